/*
 * Maps one employee's balance for one leave type, holding the amount still available and a status
 * code. Setters report each change through changeSupport. Leaves rows point to an Employeeleave
 * through their employeeLeaveID field, and Employee lists these balances in its employeeleaveList.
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
@Table(name = "employeeleave")
public class Employeeleave extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "EmployeeLeaveID")
    private Integer employeeLeaveID;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode")
    @ManyToOne
    private Employee employeeCode;
    @JoinColumn(name = "LeaveTypeCode", referencedColumnName = "LeaveTypeCode")
    @ManyToOne
    private Leavetype leaveTypeCode;
    /**
     * This is a boxed Float, so it can be null, which is different from a zero balance.
     */
    @Column(name = "Available")
    private Float available;
    /**
     * No constructor sets a default here, unlike Employeeadjustment and Leaves. A new instance
     * holds the char value 0 until setStatus is called.
     */
    @Column(name = "Status")
    private char status;

    /**
     * There is no setter; the database fills the IDENTITY key on insert.
     */
    public Integer getEmployeeLeaveID() {
        return employeeLeaveID;
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee old = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", old, employeeCode);
    }

    public Leavetype getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public void setLeaveTypeCode(Leavetype leaveTypeCode) {
        Leavetype old = this.leaveTypeCode;
        this.leaveTypeCode = leaveTypeCode;
        changeSupport.firePropertyChange("leaveTypeCode", old, leaveTypeCode);
    }

    public Float getAvailable() {
        return available;
    }

    public void setAvailable(Float available) {
        Float old = this.available;
        this.available = available;
        changeSupport.firePropertyChange("available", old, available);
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
        return Objects.hashCode(employeeLeaveID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Employeeleave)) {
            return false;
        }
        Employeeleave other = (Employeeleave) object;
        // Compares by generated ID. Unsaved instances with a null ID are equal only to themselves
        // and hash to 0.
        return employeeLeaveID == null ? this == other : employeeLeaveID.equals(other.employeeLeaveID);
    }

    @Override
    public String toString() {
        return "entity.Employeeleave[ employeeLeaveID=" + employeeLeaveID + " ]";
    }
}
