/*
 * Assigns one shift to one calendar date inside a shift list, as a JPA entity on the
 * shiftlistdetail table. Each row points to its Shiftlistsummary, which ties the list to an
 * employee, and to the Shift worked that day, so an employee's schedule is the set of details
 * under a summary. Setters report old and new values through changeSupport, and equality follows
 * the generated id.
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
@Table(name = "shiftlistdetail")
public class Shiftlistdetail extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ShiftListDetailID")
    private Integer shiftListDetailID;
    /**
     * The ShiftListSummaryID column lives in this table, so setting this field is what stores the
     * link to the summary.
     */
    @JoinColumn(name = "ShiftListSummaryID", referencedColumnName = "ShiftListSummaryID")
    @ManyToOne
    private Shiftlistsummary shiftListSummaryID;
    /**
     * The DATE type keeps only the day, so any time of day in shiftDate is dropped when it is
     * stored.
     */
    @Column(name = "ShiftDate")
    @Temporal(TemporalType.DATE)
    private Date shiftDate;
    @JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode")
    @ManyToOne
    private Shift shiftCode;

    public Integer getShiftListDetailID() {
        return shiftListDetailID;
    }

    public Shiftlistsummary getShiftListSummaryID() {
        return shiftListSummaryID;
    }

    public void setShiftListSummaryID(Shiftlistsummary shiftListSummaryID) {
        Shiftlistsummary old = this.shiftListSummaryID;
        this.shiftListSummaryID = shiftListSummaryID;
        changeSupport.firePropertyChange("shiftListSummaryID", old, shiftListSummaryID);
    }

    public Date getShiftDate() {
        return shiftDate;
    }

    public void setShiftDate(Date shiftDate) {
        Date old = this.shiftDate;
        this.shiftDate = shiftDate;
        changeSupport.firePropertyChange("shiftDate", old, shiftDate);
    }

    public Shift getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(Shift shiftCode) {
        Shift old = this.shiftCode;
        this.shiftCode = shiftCode;
        // Changing the shift only fires a change event; no hours are recomputed here, unlike in
        // Payrollhours.
        changeSupport.firePropertyChange("shiftCode", old, shiftCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(shiftListDetailID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Shiftlistdetail)) {
            return false;
        }
        Shiftlistdetail other = (Shiftlistdetail) object;
        // Unsaved details equal only themselves, and saved ones match by id alone, whatever their
        // date or shift.
        return shiftListDetailID == null ? this == other : shiftListDetailID.equals(other.shiftListDetailID);
    }

    @Override
    public String toString() {
        return "entity.Shiftlistdetail[ shiftListDetailID=" + shiftListDetailID + " ]";
    }
}
