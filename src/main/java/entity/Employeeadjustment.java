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
public class Employeeadjustment extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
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
    @JoinColumn(name = "PeriodStart", referencedColumnName = "PeriodID")
    @ManyToOne
    private Period periodStart;
    @Column(name = "Amount")
    private double amount;
    @Column(name = "Paid")
    private double paid;
    @Column(name = "Monthly")
    private double monthly;
    @Column(name = "Ratio")
    private double ratio;
    @Column(name = "Status")
    private char status;
    @OneToMany(mappedBy = "employeeAdjustmentID", cascade = CascadeType.ALL)
    private List<Adjustment> adjustmentList;
    @Column(name = "CreatedID", length = 15)
    private String createdID;
    @Column(name = "CreatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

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

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String old = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", old, createdID);
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        Date old = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", old, createdDate);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String old = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", old, updatedID);
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date old = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", old, updatedDate);
    }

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
        return employeeAdjustmentID == null ? this == other : employeeAdjustmentID.equals(other.employeeAdjustmentID);
    }

    @Override
    public String toString() {
        return "entity.Employeeadjustment[ employeeAdjustmentID=" + employeeAdjustmentID + " ]";
    }
}
