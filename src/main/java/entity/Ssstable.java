/*
 * Holds one row of contribution amounts under a generated id, mapped to the ssstable table: an
 * employee share, an employer contribution and an employee compensation figure. Setters report old
 * and new values through changeSupport, and equality and hashing follow the id.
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
@Table(name = "ssstable")
public class Ssstable extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "SssTableID")
    private Integer sssTableID;
    /**
     * The amounts are primitive doubles, so each starts at 0.0 on a new row and none can be null
     * in memory.
     */
    @Column(name = "EmployeeShare")
    private double employeeShare;
    @Column(name = "EmployerContribution")
    private double employerContribution;
    @Column(name = "EmployeeCompensation")
    private double employeeCompensation;

    public Integer getSssTableID() {
        return sssTableID;
    }

    public double getEmployeeShare() {
        return employeeShare;
    }

    public void setEmployeeShare(double employeeShare) {
        double old = this.employeeShare;
        this.employeeShare = employeeShare;
        changeSupport.firePropertyChange("employeeShare", old, employeeShare);
    }

    public double getEmployerContribution() {
        return employerContribution;
    }

    public void setEmployerContribution(double employerContribution) {
        double old = this.employerContribution;
        this.employerContribution = employerContribution;
        changeSupport.firePropertyChange("employerContribution", old, employerContribution);
    }

    public double getEmployeeCompensation() {
        return employeeCompensation;
    }

    public void setEmployeeCompensation(double employeeCompensation) {
        double old = this.employeeCompensation;
        this.employeeCompensation = employeeCompensation;
        changeSupport.firePropertyChange("employeeCompensation", old, employeeCompensation);
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the id is assigned and the id's hash afterwards.
        return Objects.hashCode(sssTableID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Ssstable)) {
            return false;
        }
        Ssstable other = (Ssstable) object;
        // An unsaved row equals only itself; two saved rows with the same id are equal whatever
        // their amounts.
        return sssTableID == null ? this == other : sssTableID.equals(other.sssTableID);
    }

    @Override
    public String toString() {
        // Shows only the id, not the amounts.
        return "entity.Ssstable[ sssTableID=" + sssTableID + " ]";
    }
}
