/*
 * Maps one adjustment recorded against an employee. It holds the adjustment type, a date, a
 * starting period, an amount, the amounts paid and per month, a ratio and a status, plus the
 * Adjustment rows that point back to it. The database generates the ID, and setters report each
 * change through changeSupport. Equality and hashing follow the generated ID, so both change when
 * the row is first inserted.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "employeeadjustment")
public class Employeeadjustment extends AuditedEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * With IDENTITY, the database assigns the value on insert. It is null before then, and there
     * is no setter, so callers never choose it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "EmployeeAdjustmentID")
    private Integer employeeAdjustmentID;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode")
    @ManyToOne
    private Employee employeeCode;
    @JoinColumn(name = "AdjustmentTypeCode", referencedColumnName = "AdjustmentTypeCode")
    @ManyToOne
    private Adjustmenttype adjustmentTypeCode;
    @Column(name = "AdjustmentDate")
    @Temporal(TemporalType.DATE)
    private Date adjustmentDate;
    /**
     * Joins the PeriodStart column to a Period by that period's PeriodID.
     */
    @JoinColumn(name = "PeriodStart", referencedColumnName = "PeriodID")
    @ManyToOne
    private Period periodStart;
    /**
     * Amount, paid, monthly and ratio are primitive doubles. They read 0.0 until set and can never
     * be null in Java.
     */
    @Column(name = "Amount")
    private double amount;
    @Column(name = "Paid")
    private double paid;
    @Column(name = "Monthly")
    private double monthly;
    @Column(name = "Ratio")
    private double ratio;
    /**
     * The constructor defaults this to 'A'.
     */
    @Column(name = "Status")
    private char status;
    /**
     * Cascades every operation to the Adjustment rows, but without orphanRemoval, so removing an
     * item from the list does not delete it. The Adjustment side owns the foreign key through its
     * employeeAdjustmentID field.
     */
    @OneToMany(mappedBy = "employeeAdjustmentID", cascade = CascadeType.ALL)
    private List<Adjustment> adjustmentList;

    /**
     * Calls the inherited create() first, then sets status 'A' and an empty adjustment list.
     */
    public Employeeadjustment() {
        create();
        status = 'A';
        adjustmentList = new ArrayList<>();
    }

    public Integer getEmployeeAdjustmentID() {
        return employeeAdjustmentID;
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee old = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", old, employeeCode);
    }

    public Adjustmenttype getAdjustmentTypeCode() {
        return adjustmentTypeCode;
    }

    public void setAdjustmentTypeCode(Adjustmenttype adjustmentTypeCode) {
        Adjustmenttype old = this.adjustmentTypeCode;
        this.adjustmentTypeCode = adjustmentTypeCode;
        changeSupport.firePropertyChange("adjustmentTypeCode", old, adjustmentTypeCode);
    }

    public Date getAdjustmentDate() {
        return adjustmentDate;
    }

    public void setAdjustmentDate(Date adjustmentDate) {
        Date old = this.adjustmentDate;
        this.adjustmentDate = adjustmentDate;
        changeSupport.firePropertyChange("adjustmentDate", old, adjustmentDate);
    }

    public Period getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(Period periodStart) {
        Period old = this.periodStart;
        this.periodStart = periodStart;
        changeSupport.firePropertyChange("periodStart", old, periodStart);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        double old = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", old, amount);
    }

    public double getPaid() {
        return paid;
    }

    public void setPaid(double paid) {
        double old = this.paid;
        this.paid = paid;
        changeSupport.firePropertyChange("paid", old, paid);
    }

    public double getMonthly() {
        return monthly;
    }

    public void setMonthly(double monthly) {
        double old = this.monthly;
        this.monthly = monthly;
        changeSupport.firePropertyChange("monthly", old, monthly);
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        double old = this.ratio;
        this.ratio = ratio;
        changeSupport.firePropertyChange("ratio", old, ratio);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char old = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", old, status);
    }

    public List<Adjustment> getAdjustmentList() {
        return adjustmentList;
    }

    /**
     * Hashes the generated ID: 0 before insert, and the ID's hash after. An instance put into a
     * hash-based collection before saving therefore cannot be found there after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(employeeAdjustmentID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Employeeadjustment)) {
            return false;
        }
        Employeeadjustment other = (Employeeadjustment) object;
        // An unsaved instance, with a null ID, is equal only to itself. Saved instances compare by
        // ID alone.
        return employeeAdjustmentID == null ? this == other : employeeAdjustmentID.equals(other.employeeAdjustmentID);
    }

    @Override
    public String toString() {
        return "entity.Employeeadjustment[ employeeAdjustmentID=" + employeeAdjustmentID + " ]";
    }
}
