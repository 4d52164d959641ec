/*
 * Heads one employee's shift list: a generated id plus the employee it belongs to, with
 * Shiftlistdetail rows pointing back to it by ShiftListSummaryID. Setting the employee reports the
 * change through changeSupport.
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
@Table(name = "shiftlistsummary")
public class Shiftlistsummary extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ShiftListSummaryID")
    private Integer shiftListSummaryID;
    /**
     * Many summaries may point to the same employee, so one employee can hold several lists.
     */
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode")
    @ManyToOne
    private Employee employeeCode;

    public Integer getShiftListSummaryID() {
        return shiftListSummaryID;
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee old = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", old, employeeCode);
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the id is generated and the id's hash afterwards.
        return Objects.hashCode(shiftListSummaryID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Shiftlistsummary)) {
            return false;
        }
        Shiftlistsummary other = (Shiftlistsummary) object;
        // Unsaved summaries equal only themselves, while saved ones match by id.
        return shiftListSummaryID == null ? this == other : shiftListSummaryID.equals(other.shiftListSummaryID);
    }

    @Override
    public String toString() {
        return "entity.Shiftlistsummary[ shiftListSummaryID=" + shiftListSummaryID + " ]";
    }
}
