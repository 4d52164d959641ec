/*
 * Stores a job position with a generated code, a name and a one-character status, mapped to a
 * table whose name is written as a quoted identifier. Setters report changes through
 * changeSupport. getPrimarykey exposes the code to the base class, and getSaveError reports a
 * missing name before saving.
 */
package entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "\"position\"")
public class Position extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "PositionCode")
    private Integer positionCode;
    @Column(name = "PositionName")
    private String positionName;
    @Column(name = "Status")
    private char status;

    /**
     * Status is a primitive char, so every instance has one, and a new position starts at 'A'
     * rather than the blank char.
     */
    public Position() {
        status = 'A';
    }

    public Integer getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(Integer positionCode) {
        Integer old = this.positionCode;
        this.positionCode = positionCode;
        changeSupport.firePropertyChange("positionCode", old, positionCode);
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        String old = this.positionName;
        this.positionName = positionName;
        changeSupport.firePropertyChange("positionName", old, positionName);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char old = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", old, status);
    }

    @Override
    public int hashCode() {
        // The hash follows the generated code, so it changes when a new position is first saved.
        return Objects.hashCode(positionCode);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Position)) {
            return false;
        }
        Position other = (Position) object;
        return positionCode == null ? this == other : positionCode.equals(other.positionCode);
    }

    @Override
    public String toString() {
        // Returns the bare name, which stays null until one is set.
        return positionName;
    }

    @Override
    public Object getPrimarykey() {
        return positionCode;
    }

    @Override
    public String getSaveError() {
        // Only a null or empty name fails, so a name made only of spaces passes; every other case
        // returns msgNoError().
        if (positionName == null || positionName.isEmpty()) return msgValueRequired("Position Name");
        return msgNoError();
    }
}
