/*
 * JPA entity for one amount row of the adjustment table, joining an employee adjustment to a
 * payroll through two many-to-one links. Its setters fire property change events through
 * BaseEntity's support so bound views follow edits, and identity rests on the generated key.
 */
package entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "adjustment")
public class Adjustment extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The database assigns the key on insert, so it stays null until the row is flushed, and no
     * setter exists for it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "AdjustmentID")
    private Integer adjustmentID;
    @JoinColumn(name = "EmployeeAdjustmentID", referencedColumnName = "EmployeeAdjustmentID")
    @ManyToOne
    private Employeeadjustment employeeAdjustmentID;
    @JoinColumn(name = "PayrollNo", referencedColumnName = "PayrollNo")
    @ManyToOne
    private Payroll payrollNo;
    /**
     * A primitive double, so a new instance starts at 0 rather than null.
     */
    @Column(name = "Amount")
    private double amount;

    public Integer getAdjustmentID() {
        return adjustmentID;
    }

    public Employeeadjustment getEmployeeAdjustmentID() {
        return employeeAdjustmentID;
    }

    public void setEmployeeAdjustmentID(Employeeadjustment employeeAdjustmentID) {
        // The old value is kept before the assignment so the event carries both values;
        // PropertyChangeSupport fires nothing when old and new are equal and non-null.
        Employeeadjustment old = this.employeeAdjustmentID;
        this.employeeAdjustmentID = employeeAdjustmentID;
        changeSupport.firePropertyChange("employeeAdjustmentID", old, employeeAdjustmentID);
    }

    public Payroll getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(Payroll payrollNo) {
        Payroll old = this.payrollNo;
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payrollNo", old, payrollNo);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        double old = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", old, amount);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(adjustmentID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Adjustment)) {
            return false;
        }
        Adjustment other = (Adjustment) object;
        // An instance without a key equals only itself; once keyed, any two Adjustment objects
        // with the same key are equal, matching hashCode, which uses the same key.
        return adjustmentID == null ? this == other : adjustmentID.equals(other.adjustmentID);
    }

    @Override
    public String toString() {
        return "entity.Adjustment[ adjustmentID=" + adjustmentID + " ]";
    }
}
