/*
 * Maps one tax-exemption entry for an employee: a named person with a birthdate. Rows are attached
 * through Employee's list, which cascades all operations and removes orphans. Besides accessors
 * that report each change through changeSupport, the entity works out that person's age in whole
 * years.
 */
package entity;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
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
@Table(name = "employeetaxexempt")
public class Employeetaxexempt extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "EmployeeTaxExemptID")
    private Integer employeeTaxExemptID;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode")
    @ManyToOne
    private Employee employeeCode;
    @Column(name = "Name")
    private String name;
    /**
     * TemporalType.DATE keeps only the day, not a time of day.
     */
    @Column(name = "Birthdate")
    @Temporal(TemporalType.DATE)
    private Date birthdate;

    public Integer getEmployeeTaxExemptID() {
        return employeeTaxExemptID;
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee old = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", old, employeeCode);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        changeSupport.firePropertyChange("name", old, name);
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        Date old = this.birthdate;
        this.birthdate = birthdate;
        changeSupport.firePropertyChange("birthdate", old, birthdate);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(employeeTaxExemptID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Employeetaxexempt)) {
            return false;
        }
        Employeetaxexempt other = (Employeetaxexempt) object;
        return employeeTaxExemptID == null ? this == other : employeeTaxExemptID.equals(other.employeeTaxExemptID);
    }

    @Override
    public String toString() {
        return "entity.Employeetaxexempt[ employeeTaxExemptID=" + employeeTaxExemptID + " ]";
    }

    // Whole years since the birthdate; 0 when there is none.
    public Integer getAge() {
        // A missing birthdate gives 0, the same value as someone under one year old, so callers
        // cannot tell the two cases apart from the result.
        if (birthdate == null) return 0;
        // Wrapping the value in java.sql.Date gives toLocalDate, which works whether the field
        // holds a java.util.Date or a java.sql.Date; the latter throws on toInstant. YEARS.between
        // counts completed years only: one day before the 24th birthday it gives 23, and on the
        // birthday it gives 24. A future birthdate gives a negative number.
        return (int) ChronoUnit.YEARS.between(new java.sql.Date(birthdate.getTime()).toLocalDate(), LocalDate.now());
    }
}
