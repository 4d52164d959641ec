/*
 * Records one leave of an employee: start and end dates, hours, whether it is paid, a status, and
 * the Employeeleave balance it belongs to. New records start with status 'P' and unpaid.
 * getSaveError is the check to run before saving, and it only demands an employee, a start date
 * and hours. Equality and the reported primary key both follow the generated LeaveID.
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
@Table(name = "leaves")
public class Leaves extends AuditedEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "LeaveID")
    private Integer leaveID;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode")
    @ManyToOne
    private Employee employeeCode;
    /**
     * Links to the Employeeleave balance by that balance's own ID column. It may be left null,
     * since getSaveError does not check it.
     */
    @JoinColumn(name = "EmployeeLeaveID", referencedColumnName = "EmployeeLeaveID")
    @ManyToOne
    private Employeeleave employeeLeaveID;
    @Column(name = "LeaveStart")
    @Temporal(TemporalType.DATE)
    private Date leaveStart;
    @Column(name = "LeaveEnd")
    @Temporal(TemporalType.DATE)
    private Date leaveEnd;
    /**
     * This is a boxed Double, so null means not yet entered, and getSaveError refuses to save
     * while it is null.
     */
    @Column(name = "Hours")
    private Double hours;
    /**
     * A primitive boolean, so a new record is false.
     */
    @Column(name = "Paid")
    private boolean paid;
    @Column(name = "Status")
    private char status;

    /**
     * Calls the inherited create() first, then sets status 'P'.
     */
    public Leaves() {
        create();
        status = 'P';
    }

    public Integer getLeaveID() {
        return leaveID;
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee old = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", old, employeeCode);
    }

    public Employeeleave getEmployeeLeaveID() {
        return employeeLeaveID;
    }

    public void setEmployeeLeaveID(Employeeleave employeeLeaveID) {
        Employeeleave old = this.employeeLeaveID;
        this.employeeLeaveID = employeeLeaveID;
        changeSupport.firePropertyChange("employeeLeaveID", old, employeeLeaveID);
    }

    public Date getLeaveStart() {
        return leaveStart;
    }

    public void setLeaveStart(Date leaveStart) {
        Date old = this.leaveStart;
        this.leaveStart = leaveStart;
        changeSupport.firePropertyChange("leaveStart", old, leaveStart);
    }

    public Date getLeaveEnd() {
        return leaveEnd;
    }

    public void setLeaveEnd(Date leaveEnd) {
        Date old = this.leaveEnd;
        this.leaveEnd = leaveEnd;
        changeSupport.firePropertyChange("leaveEnd", old, leaveEnd);
    }

    public Double getHours() {
        return hours;
    }

    public void setHours(Double hours) {
        Double old = this.hours;
        this.hours = hours;
        changeSupport.firePropertyChange("hours", old, hours);
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        boolean old = this.paid;
        this.paid = paid;
        changeSupport.firePropertyChange("paid", old, paid);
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
        return Objects.hashCode(leaveID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Leaves)) {
            return false;
        }
        Leaves other = (Leaves) object;
        return leaveID == null ? this == other : leaveID.equals(other.leaveID);
    }

    @Override
    public String toString() {
        return "entity.Leaves[ leaveID=" + leaveID + " ]";
    }

    /**
     * Returns the generated ID, which is null until the row is inserted.
     */
    @Override
    public Object getPrimarykey() {
        return leaveID;
    }

    @Override
    public String getSaveError() {
        // Returns at the first missing field in this order, so with no employee and no start date,
        // only the Employee message is returned. The start date is reported under the label
        // "Date". leaveEnd is not checked and may be null.
        if (employeeCode == null) return msgValueRequired("Employee");
        if (leaveStart == null) return msgValueRequired("Date");
        if (hours == null) return msgValueRequired("Hours");
        return msgNoError();
    }
}
