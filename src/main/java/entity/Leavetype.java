/*
 * Maps a leave type keyed by a caller-assigned code of up to 15 characters, with a description
 * that also serves as its display text. Setters report each change through changeSupport.
 */
package entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "leavetype")
public class Leavetype extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Not generated, so the code must be set with setLeaveTypeCode before saving. equals and
     * hashCode follow it.
     */
    @Id
    @Column(name = "LeaveTypeCode", length = 15)
    private String leaveTypeCode;
    @Column(name = "Description")
    private String description;

    public String getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public void setLeaveTypeCode(String leaveTypeCode) {
        String old = this.leaveTypeCode;
        this.leaveTypeCode = leaveTypeCode;
        changeSupport.firePropertyChange("leaveTypeCode", old, leaveTypeCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String old = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", old, description);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(leaveTypeCode);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Leavetype)) {
            return false;
        }
        Leavetype other = (Leavetype) object;
        return leaveTypeCode == null ? this == other : leaveTypeCode.equals(other.leaveTypeCode);
    }

    @Override
    public String toString() {
        return description;
    }
}
