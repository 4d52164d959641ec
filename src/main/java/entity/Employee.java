/*
 * Holds one employee row as a JPA entity keyed by a code the caller assigns. Besides names, status
 * and pay figures, it links to a shift, branch, company and photo, and it holds child lists of
 * payrolls, leave balances, fingerprints and tax exemptions. Each setter stores the new value and
 * then passes the old and new values to the inherited changeSupport under the property's name, so
 * listeners can follow every edit. getSaveError is the check to run before saving.
 * getCurrentPayroll picks this employee's payroll for the period that Variables reports as
 * current.
 */
package entity;

import common.Variables;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "employee")
public class Employee extends AuditedEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The primary key is set by the caller, not generated, and the column definition limits it to
     * 15 characters. equals, hashCode and getPrimarykey all read it.
     */
    @Id
    @Column(name = "EmployeeCode", length = 15)
    private String employeeCode;
    @Column(name = "IDNo")
    private String iDNo;
    @Column(name = "LastName")
    private String lastName;
    @Column(name = "FirstName")
    private String firstName;
    /**
     * This is a primitive char, so it can never be null, and the constructor starts it at 'A'.
     * payType below is a boxed Character and may stay null.
     */
    @Column(name = "EmployeeStatus")
    private char employeeStatus;
    @Column(name = "PayType")
    private Character payType;
    /**
     * The pay amounts are boxed Doubles, so each may be null until it is set. Any arithmetic on
     * them has to allow for null.
     */
    @Column(name = "Salary")
    private Double salary;
    @Column(name = "Cola")
    private Double cola;
    @Column(name = "AddCola")
    private Double addCola;
    @Column(name = "SssAmount")
    private Double sssAmount;
    @Column(name = "PhilhealthAmount")
    private Double philhealthAmount;
    @Column(name = "PagibigAmount")
    private Double pagibigAmount;
    @JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode")
    @ManyToOne
    private Shift shiftCode;
    @JoinColumn(name = "BranchCode", referencedColumnName = "BranchCode")
    @ManyToOne
    private Branch branchCode;
    @JoinColumn(name = "CompanyCode", referencedColumnName = "CompanyCode")
    @ManyToOne
    private Company companyCode;
    @JoinColumn(name = "ImageID", referencedColumnName = "ImageID")
    @ManyToOne
    private Image imageID;
    /**
     * mappedBy makes the employeeCode field on Payroll and Employeeleave the owning side. Adding
     * an item to these lists alone does not write its foreign key; the child's own employeeCode
     * must be set. No cascade is declared, so these children are saved and deleted on their own.
     */
    @OneToMany(mappedBy = "employeeCode")
    private List<Payroll> payrollList;
    @OneToMany(mappedBy = "employeeCode")
    private List<Employeeleave> employeeleaveList;
    /**
     * Fingerprints and tax exemptions cascade every operation from the employee. With
     * orphanRemoval, an item taken out of either list is deleted when the change is flushed.
     */
    @OneToMany(mappedBy = "employeeCode", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Employeefingerprint> employeefingerprintList;
    @OneToMany(mappedBy = "employeeCode", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Employeetaxexempt> employeetaxexemptList;

    /**
     * Calls the inherited create() first, then fills in defaults: status 'A' and four empty lists.
     * A new instance therefore never hands out a null child list.
     */
    public Employee() {
        create();
        employeeStatus = 'A';
        payrollList = new ArrayList<>();
        employeeleaveList = new ArrayList<>();
        employeefingerprintList = new ArrayList<>();
        employeetaxexemptList = new ArrayList<>();
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    /**
     * Changing the key changes hashCode. Only change it while the object is not held in a HashSet
     * or used as a HashMap key.
     */
    public void setEmployeeCode(String employeeCode) {
        String old = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", old, employeeCode);
    }

    public String getiDNo() {
        return iDNo;
    }

    public void setiDNo(String iDNo) {
        String old = this.iDNo;
        this.iDNo = iDNo;
        changeSupport.firePropertyChange("iDNo", old, iDNo);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        String old = this.lastName;
        this.lastName = lastName;
        changeSupport.firePropertyChange("lastName", old, lastName);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        String old = this.firstName;
        this.firstName = firstName;
        changeSupport.firePropertyChange("firstName", old, firstName);
    }

    public char getEmployeeStatus() {
        return employeeStatus;
    }

    public void setEmployeeStatus(char employeeStatus) {
        char old = this.employeeStatus;
        this.employeeStatus = employeeStatus;
        changeSupport.firePropertyChange("employeeStatus", old, employeeStatus);
    }

    public Character getPayType() {
        return payType;
    }

    public void setPayType(Character payType) {
        Character old = this.payType;
        this.payType = payType;
        changeSupport.firePropertyChange("payType", old, payType);
    }

    public Double getSalary() {
        return salary;
    }

    public void setSalary(Double salary) {
        Double old = this.salary;
        this.salary = salary;
        changeSupport.firePropertyChange("salary", old, salary);
    }

    public Double getCola() {
        return cola;
    }

    public void setCola(Double cola) {
        Double old = this.cola;
        this.cola = cola;
        changeSupport.firePropertyChange("cola", old, cola);
    }

    public Double getAddCola() {
        return addCola;
    }

    public void setAddCola(Double addCola) {
        Double old = this.addCola;
        this.addCola = addCola;
        changeSupport.firePropertyChange("addCola", old, addCola);
    }

    public Double getSssAmount() {
        return sssAmount;
    }

    public void setSssAmount(Double sssAmount) {
        Double old = this.sssAmount;
        this.sssAmount = sssAmount;
        changeSupport.firePropertyChange("sssAmount", old, sssAmount);
    }

    public Double getPhilhealthAmount() {
        return philhealthAmount;
    }

    public void setPhilhealthAmount(Double philhealthAmount) {
        Double old = this.philhealthAmount;
        this.philhealthAmount = philhealthAmount;
        changeSupport.firePropertyChange("philhealthAmount", old, philhealthAmount);
    }

    public Double getPagibigAmount() {
        return pagibigAmount;
    }

    public void setPagibigAmount(Double pagibigAmount) {
        Double old = this.pagibigAmount;
        this.pagibigAmount = pagibigAmount;
        changeSupport.firePropertyChange("pagibigAmount", old, pagibigAmount);
    }

    public Shift getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(Shift shiftCode) {
        Shift old = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", old, shiftCode);
    }

    public Branch getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(Branch branchCode) {
        Branch old = this.branchCode;
        this.branchCode = branchCode;
        changeSupport.firePropertyChange("branchCode", old, branchCode);
    }

    public Company getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(Company companyCode) {
        Company old = this.companyCode;
        this.companyCode = companyCode;
        changeSupport.firePropertyChange("companyCode", old, companyCode);
    }

    public Image getImageID() {
        return imageID;
    }

    public void setImageID(Image imageID) {
        Image old = this.imageID;
        this.imageID = imageID;
        changeSupport.firePropertyChange("imageID", old, imageID);
    }

    /**
     * These getters return the live lists, not copies. There are no list setters, so callers
     * change relationships by editing these lists in place.
     */
    public List<Payroll> getPayrollList() {
        return payrollList;
    }

    public List<Employeeleave> getEmployeeleaveList() {
        return employeeleaveList;
    }

    public List<Employeefingerprint> getEmployeefingerprintList() {
        return employeefingerprintList;
    }

    public List<Employeetaxexempt> getEmployeetaxexemptList() {
        return employeetaxexemptList;
    }

    /**
     * Hashes only the code. Objects.hashCode gives 0 while the code is null, which stays
     * consistent with equals falling back to identity for unsaved objects.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(employeeCode);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Employee)) {
            return false;
        }
        Employee other = (Employee) object;
        // With a code, two instances are equal when their codes match, whatever their other fields
        // hold. Without a code, only the same instance is equal, so two new employees with null
        // codes never count as the same.
        return employeeCode == null ? this == other : employeeCode.equals(other.employeeCode);
    }

    @Override
    public String toString() {
        return lastName + ", " + firstName;
    }

    // The payroll of the current period, or null.
    public Payroll getCurrentPayroll() {
        // Scans payrollList in order and returns the first payroll whose period equals the current
        // one. An empty list or no match falls through to null, so callers must check the result.
        Period current = Variables.getCurrentPeriod();
        for (Payroll payroll : payrollList) {
            if (payroll.getPeriodID().equals(current)) {
                return payroll;
            }
        }
        return null;
    }

    @Override
    public Object getPrimarykey() {
        return employeeCode;
    }

    @Override
    public String getSaveError() {
        // The checks run in order and return at the first null field, so with both code and last
        // name missing, only the Employee Code message comes back. Only null is tested; an empty
        // string passes.
        if (employeeCode == null) return msgValueRequired("Employee Code");
        if (iDNo == null) return msgValueRequired("ID No");
        if (lastName == null) return msgValueRequired("Last Name");
        return msgNoError();
    }
}
