/*
 * Records the hours an employee logged against a section on a given date, as a JPA entity mapped
 * to the log table. Each setter stores the new value and then reports the old and new values
 * through changeSupport under the property's name, so bound listeners see every edit. Identity is
 * the generated LogID, which both equals and hashCode use. An instance that has not been saved yet
 * is equal only to itself.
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
@Table(name = "log")
public class Log extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "LogID")
    private Integer logID;
    /**
     * Many logs can point at one employee; the join column holds that employee's EmployeeCode.
     */
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode")
    @ManyToOne
    private Employee employeeCode;
    @JoinColumn(name = "SectionCode", referencedColumnName = "SectionCode")
    @ManyToOne
    private Section sectionCode;
    @Column(name = "Hours")
    private Double hours;
    @Column(name = "Date")
    @Temporal(TemporalType.DATE)
    private Date date;

    /**
     * A new log defaults to the current moment, and the DATE temporal type keeps only the calendar
     * day when it is stored.
     */
    public Log() {
        date = new Date();
    }

    public Integer getLogID() {
        return logID;
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee old = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", old, employeeCode);
    }

    public Section getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(Section sectionCode) {
        Section old = this.sectionCode;
        this.sectionCode = sectionCode;
        changeSupport.firePropertyChange("sectionCode", old, sectionCode);
    }

    public Double getHours() {
        return hours;
    }

    public void setHours(Double hours) {
        Double old = this.hours;
        this.hours = hours;
        changeSupport.firePropertyChange("hours", old, hours);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date old = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", old, date);
    }

    @Override
    public int hashCode() {
        // Hashes the id, so an unsaved log hashes as 0 and its hash changes once the database
        // assigns LogID.
        return Objects.hashCode(logID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Log)) {
            return false;
        }
        Log other = (Log) object;
        // With a null id only the same object matches, so two new logs with identical fields stay
        // distinct.
        return logID == null ? this == other : logID.equals(other.logID);
    }

    @Override
    public String toString() {
        return "entity.Log[ logID=" + logID + " ]";
    }
}
