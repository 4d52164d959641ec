/*
 * Maps a work shift, keyed by its code, to the shift table and keeps its derived totals in step
 * with its clock times. Changing in1, out1, in2, out2 or the paid-break flag through the setters
 * recomputes hours. Changing out1 or in2 first recomputes the break between the two halves,
 * because hours add that break when it is paid. Every setter announces its change through the
 * inherited changeSupport, so bound listeners see the edited field and also any recomputed break
 * time and hours.
 */
package entity;

import java.io.Serializable;
import java.sql.Time;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "shift")
@NamedQueries({
    // Shift.findAll returns every shift row, with no ordering.
    @NamedQuery(name = "Shift.findAll", query = "SELECT s FROM Shift s")})
public class Shift extends BaseEntity implements Serializable{
    private static final long serialVersionUID = 1L;
    // The shift code is the primary key and the only value used by equals, hashCode, toString and
    // getPrimarykey. Because the mapping annotations sit on fields, JPA reads and writes the
    // fields directly, so loading a shift fires no property changes and runs no recomputation.
    @Id
    @Basic(optional = false)
    @Column(name = "ShiftCode", nullable = false, length = 15)
    private String shiftCode;
    // The first half runs from in1 to out1 and the second from in2 to out2. Any of them may be
    // null, which limits what recomputeHours and recomputeBreaktime can derive.
    @Column(name = "In1")
    private Time in1;
    @Column(name = "Out1")
    private Time out1;
    @Column(name = "In2")
    private Time in2;
    @Column(name = "Out2")
    private Time out2;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    // The graveyard flag is stored and announced but feeds no calculation here.
    @Column(name = "Graveyard", nullable = false)
    private boolean graveyard;
    @Column(name = "PaidBreak", nullable = false)
    private boolean paidBreak;
    // Break length in hours: in2 minus out1 when both are set, otherwise 0.
    @Column(name = "BreakTime", nullable = false)
    private Double breakTime;
    // Worked hours across both halves, plus the break when paidBreak is set.
    @Column(name = "Hours", nullable = false)
    private Double hours;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    // Both collections are mapped by a field named ShiftCode on the child entities. With cascade
    // ALL, persisting, merging or removing a shift does the same to its payroll hours and
    // shift-list details.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ShiftCode")
    private List<Payrollhours> payrollhoursList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ShiftCode")
    private List<Shiftlistdetail> shiftlistdetailList;

    // Defaults for a new shift: status 'A', no break, 8 hours and an unpaid break. create() is
    // called before these are assigned.
    public Shift() {
        create();
        this.status = 'A';
        this.breakTime = 0d;
        this.hours = 8d;
        this.paidBreak = false;
    }

    // Sets only the key, so breakTime and hours stay null, unlike with the no-argument
    // constructor.
    public Shift(String shiftCode) {
        this.shiftCode = shiftCode;
    }

    // Fills the non-null audit columns but also leaves breakTime and hours null.
    public Shift(String shiftCode, char status, String createdID, Date createdDate) {
        this.shiftCode = shiftCode;
        this.status = status;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public String getShiftCode() {
        return shiftCode;
    }

    // The code drives equals and hashCode, so a shift held in a hash-based set or map must not
    // have its code changed while it is there.
    public void setShiftCode(String shiftCode) {
        String oldShiftCode = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", oldShiftCode, shiftCode);
    }

    public Time getIn1() {
        return in1;
    }

    // Only hours follow, since in1 plays no part in the break.
    public void setIn1(Time in1) {
        Time oldIn1 = this.in1;
        this.in1 = in1;
        changeSupport.firePropertyChange("in1", oldIn1, in1);
        recomputeHours();
    }

    public Time getOut1() {
        return out1;
    }

    // Break time is recomputed before hours, so a paid break adds the new length rather than the
    // old one.
    public void setOut1(Time out1) {
        Time oldOut1 = this.out1;
        this.out1 = out1;
        changeSupport.firePropertyChange("out1", oldOut1, out1);
        recomputeBreaktime();
        recomputeHours();
    }

    public Time getIn2() {
        return in2;
    }

    // Same order as setOut1, because in2 is the other end of the break.
    public void setIn2(Time in2) {
        Time oldIn2 = this.in2;
        this.in2 = in2;
        changeSupport.firePropertyChange("in2", oldIn2, in2);
        recomputeBreaktime();
        recomputeHours();
    }

    public Time getOut2() {
        return out2;
    }

    public void setOut2(Time out2) {
        Time oldOut2 = this.out2;
        this.out2 = out2;
        changeSupport.firePropertyChange("out2", oldOut2, out2);
        recomputeHours();
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public boolean isPaidBreak() {
        return paidBreak;
    }

    // Toggling the flag recomputes hours. With all four times set, turning it on adds breakTime to
    // the total and turning it off leaves it out.
    public void setPaidBreak(boolean paidBreak) {
        boolean oldPaidBreak = this.paidBreak;
        this.paidBreak = paidBreak;
        changeSupport.firePropertyChange("paidBreak", oldPaidBreak, paidBreak);
        recomputeHours();
    }

    public boolean isGraveyard() {
        return graveyard;
    }

    public void setGraveyard(boolean graveyard) {
        boolean oldGraveyard = this.graveyard;
        this.graveyard = graveyard;
        changeSupport.firePropertyChange("graveyard", oldGraveyard, graveyard);
    }

    public Double getBreakTime() {
        return breakTime;
    }

    // Setting the break directly does not recompute hours. The new value counts only at the next
    // recompute, which a time or paid-break setter triggers.
    public void setBreakTime(Double breakTime) {
        Double oldBreakTime = this.breakTime;
        this.breakTime = breakTime;
        changeSupport.firePropertyChange("breakTime", oldBreakTime, breakTime);
    }

    public Double getHours() {
        return hours;
    }

    // recomputeHours also calls this, so listeners on "hours" see derived changes as well as
    // direct edits.
    public void setHours(Double hours) {
        Double oldHours = this.hours;
        this.hours = hours;
        changeSupport.firePropertyChange("hours", oldHours, hours);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash depends on the code alone, matching equals, and a null code hashes to 0.
        hash += (shiftCode != null ? shiftCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // This also rejects null, since null is not an instance of Shift.
        if (!(object instanceof Shift)) {
            return false;
        }
        Shift other = (Shift) object;
        // Two shifts are equal when their codes are equal or both null. No other field is
        // compared.
        if ((this.shiftCode == null && other.shiftCode != null) || (this.shiftCode != null && !this.shiftCode.equals(other.shiftCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return shiftCode;
    }
    
    @Override
    public Object getPrimarykey(){
        return shiftCode;
    }

    @Override
    public String getSaveError() {
        // A missing code is the only save error checked here.
        if (shiftCode==null) return this.msgValueRequired("Shift Code");
        return this.msgNoError();
    }

    // Spans over 12 hours are taken as (span - 12) / 2
    private void recomputeHours() {
        // Both halves count only when all four times are set, and a paid break between them
        // counts too. With just in1 and out1 the second half is ignored. Without them, hours keep
        // their previous value.
        if (in1 != null && out1 != null && in2 != null && out2 != null) {
            // Each half becomes hours as milliseconds / 1000 / 60 in long arithmetic, which drops
            // seconds, then / 60.0 for fractional hours, so 08:00 to 12:30 is 270 minutes, or 4.5.
            // The sign is removed: 22:00 to 06:00 is -16 hours, absolute 16, which is over 12 and
            // becomes (16 - 12) / 2 = 2.
            double total = (Math.abs((out2.getTime() - in2.getTime()) / 1000L / 60L / 60.0) > 12.0) ? ((Math.abs((out2.getTime() - in2.getTime()) / 1000L / 60L / 60.0) - 12.0) / 2.0) : Math.abs((out2.getTime() - in2.getTime()) / 1000L / 60L / 60.0);
            total += (Math.abs((out1.getTime() - in1.getTime()) / 1000L / 60L / 60.0) > 12.0) ? ((Math.abs((out1.getTime() - in1.getTime()) / 1000L / 60L / 60.0) - 12.0) / 2.0) : Math.abs((out1.getTime() - in1.getTime()) / 1000L / 60L / 60.0);
            // Example: 08:00-12:00 and 13:00-17:00 give 4 + 4 = 8. recomputeBreaktime has already
            // set 1 hour, so a paid break makes 9.
            if (paidBreak) {
                total += breakTime;
            }
            setHours(total);
        }else if (in1 != null && out1 != null) {
            // With only the first half set, hours equal that half, so 09:00 to 17:00 gives 8.
            setHours((Math.abs((out1.getTime() - in1.getTime()) / 1000L / 60L / 60.0) > 12.0) ? ((Math.abs((out1.getTime() - in1.getTime()) / 1000L / 60L / 60.0) - 12.0) / 2.0) : Math.abs((out1.getTime() - in1.getTime()) / 1000L / 60L / 60.0));
        }
    }

    private void recomputeBreaktime() {
        if (out1!=null && in2!=null){
            // This is a signed difference, not an absolute one: out1 12:00 and in2 13:00 give 1.0.
            // Seconds are dropped the same way as in recomputeHours.
            setBreakTime((in2.getTime() - out1.getTime())/1000L/60L/60.0);
        }else{
            // With either end of the break missing, the break is reset to 0.
            setBreakTime(0d);
        }
    }

    public List<Payrollhours> getPayrollhoursList() {
        return payrollhoursList;
    }

    // Unlike the scalar setters, the collection setters fire no property change.
    public void setPayrollhoursList(List<Payrollhours> payrollhoursList) {
        this.payrollhoursList = payrollhoursList;
    }

    public List<Shiftlistdetail> getShiftlistdetailList() {
        return shiftlistdetailList;
    }

    public void setShiftlistdetailList(List<Shiftlistdetail> shiftlistdetailList) {
        this.shiftlistdetailList = shiftlistdetailList;
    }
    
}
