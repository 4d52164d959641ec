/*
 * JPA entity recording an edit to a day's payroll hours: which Payrollhours row was edited, a type
 * string and the edited time. The many-to-one join lets one Payrollhours row carry several
 * adjustments. Setters fire property changes for binding, and equality and hash follow the key
 * that the database generates.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "dtradjustment")
public class Dtradjustment extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Generated on insert, so it is null until flushed; while it is null, equals falls back to
     * object identity.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "DtrAdjustmentID")
    private Integer dtrAdjustmentID;
    @JoinColumn(name = "PayrollHoursID", referencedColumnName = "PayrollHoursID")
    @ManyToOne
    private Payrollhours payrollHoursID;
    @Column(name = "Type")
    private String type;
    /**
     * Stored with the time of day, not only the date.
     */
    @Column(name = "EditedTime")
    @Temporal(TemporalType.TIMESTAMP)
    private Date editedTime;

    public Integer getDtrAdjustmentID() {
        return dtrAdjustmentID;
    }

    public Payrollhours getPayrollHoursID() {
        return payrollHoursID;
    }

    public void setPayrollHoursID(Payrollhours payrollHoursID) {
        Payrollhours old = this.payrollHoursID;
        this.payrollHoursID = payrollHoursID;
        changeSupport.firePropertyChange("payrollHoursID", old, payrollHoursID);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String old = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", old, type);
    }

    public Date getEditedTime() {
        return editedTime;
    }

    public void setEditedTime(Date editedTime) {
        Date old = this.editedTime;
        this.editedTime = editedTime;
        changeSupport.firePropertyChange("editedTime", old, editedTime);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(dtrAdjustmentID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Dtradjustment)) {
            return false;
        }
        Dtradjustment other = (Dtradjustment) object;
        // Keyed instances compare by key, so two objects loaded separately for the same row are
        // equal.
        return dtrAdjustmentID == null ? this == other : dtrAdjustmentID.equals(other.dtrAdjustmentID);
    }

    @Override
    public String toString() {
        return "entity.Dtradjustment[ dtrAdjustmentID=" + dtrAdjustmentID + " ]";
    }
}
