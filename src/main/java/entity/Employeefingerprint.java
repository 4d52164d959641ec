/*
 * Maps one stored fingerprint of an employee: the finger number, the fingerprint bytes, and who
 * created the row and when. It keeps its own CreatedID and CreatedDate columns, and it overrides
 * the inherited accessors to read and write them, firing a change event for each. Employee
 * cascades every operation, including orphan removal, to these rows through its fingerprint list.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "employeefingerprint")
public class Employeefingerprint extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "EmployeeFingerprintID")
    private Integer employeeFingerprintID;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode")
    @ManyToOne
    private Employee employeeCode;
    /**
     * Boxed, so it may be null until set. No range is checked here.
     */
    @Column(name = "FingerNo")
    private Integer fingerNo;
    @Lob
    @Column(name = "FingerPrint")
    private byte[] fingerPrint;
    /**
     * These are the entity's own copies of the creation fields; the column definition limits the
     * creator ID to 15 characters.
     */
    @Column(name = "CreatedID", length = 15)
    private String createdID;
    @Column(name = "CreatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;

    /**
     * Calls the inherited create() before any field is set.
     */
    public Employeefingerprint() {
        create();
    }

    public Integer getEmployeeFingerprintID() {
        return employeeFingerprintID;
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee old = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", old, employeeCode);
    }

    public Integer getFingerNo() {
        return fingerNo;
    }

    public void setFingerNo(Integer fingerNo) {
        Integer old = this.fingerNo;
        this.fingerNo = fingerNo;
        changeSupport.firePropertyChange("fingerNo", old, fingerNo);
    }

    public byte[] getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(byte[] fingerPrint) {
        byte[] old = this.fingerPrint;
        this.fingerPrint = fingerPrint;
        changeSupport.firePropertyChange("fingerPrint", old, fingerPrint);
    }

    /**
     * Overrides the inherited accessors so the values live in this entity's own columns.
     */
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
    public int hashCode() {
        return Objects.hashCode(employeeFingerprintID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Employeefingerprint)) {
            return false;
        }
        Employeefingerprint other = (Employeefingerprint) object;
        // Compares by generated ID. Before insert the ID is null, so only the same instance is
        // equal and the hash is 0.
        return employeeFingerprintID == null ? this == other : employeeFingerprintID.equals(other.employeeFingerprintID);
    }

    @Override
    public String toString() {
        return "entity.Employeefingerprint[ employeeFingerprintID=" + employeeFingerprintID + " ]";
    }
}
