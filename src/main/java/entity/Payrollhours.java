/*
 * Holds one employee-day of a payroll: the day's shift, its holiday and rest flags, up to two
 * in/out punch pairs with their original values, and the hours derived from them. Setting any
 * working punch or the shift runs recompute. Recompute rebuilds total, late, undertime, overbreak
 * and night and passes each through its own setter, so listeners also see the derived changes.
 * Setting an original punch also sets the matching working punch. Mapping annotations sit on the
 * fields, so JPA reads and writes the fields directly, and loading a row runs no setter and no
 * recompute.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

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

/**
 * One day of a payroll. The plain in/out times follow the original punches, and every
 * change of a time or the shift recomputes total, late, undertime, overbreak and night (hours).
 */
@Entity
@Table(name = "payrollhours")
public class Payrollhours extends BaseEntity implements Serializable, Comparable<Payrollhours> {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "PayrollHoursID")
    private Integer payrollHoursID;
    @JoinColumn(name = "PayrollNo", referencedColumnName = "PayrollNo")
    @ManyToOne
    private Payroll payrollNo;
    @Column(name = "PayrollDate")
    @Temporal(TemporalType.DATE)
    private Date payrollDate;
    @JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode")
    @ManyToOne
    private Shift shiftCode;
    /**
     * The legal, special and rest flags are only stored; changing them does not recompute any
     * hours.
     */
    @Column(name = "Legal")
    private boolean legal;
    @Column(name = "Special")
    private boolean special;
    @Column(name = "Rest")
    private boolean rest;
    @Column(name = "In1")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in1;
    @Column(name = "Out1")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out1;
    @Column(name = "In2")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in2;
    @Column(name = "Out2")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out2;
    @Column(name = "In1Original")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in1Original;
    @Column(name = "Out1Original")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out1Original;
    @Column(name = "In2Original")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in2Original;
    @Column(name = "Out2Original")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out2Original;
    @Column(name = "Total")
    private Double total;
    @Column(name = "Late")
    private Double late;
    @Column(name = "Undertime")
    private Double undertime;
    @Column(name = "Overbreak")
    private Double overbreak;
    /**
     * Unlike the other derived hours, night is a primitive, so it reads 0 rather than null before
     * any recompute.
     */
    @Column(name = "Night")
    private double night;
    @Column(name = "OvertimeApproved")
    private Double overtimeApproved;
    @Column(name = "OvertimeApprovedEarly")
    private Double overtimeApprovedEarly;
    @JoinColumn(name = "LeaveID", referencedColumnName = "LeaveID")
    @ManyToOne
    private Leaves leaveID;
    /**
     * This is the inverse side of the adjustment link, owned by Dtradjustment's payrollHoursID
     * field, so adding to this list alone changes no row.
     */
    @OneToMany(mappedBy = "payrollHoursID")
    private List<Dtradjustment> dtradjustmentList;

    // Local midnight of 1970-01-01: punch times are clock times on that day (+24h past midnight).
    private static final long EPOCH = new GregorianCalendar(1970, 0, 1).getTimeInMillis();

    /**
     * Leaves total and the adjustment list null until JPA loads them or a setter fills them.
     */
    public Payrollhours() {
    }

    /**
     * Starts a blank day with an empty adjustment list and a zero total; the shift and punches
     * come later through setters.
     */
    public Payrollhours(Payroll payrollNo, Date payrollDate) {
        this.payrollNo = payrollNo;
        this.payrollDate = payrollDate;
        this.dtradjustmentList = new ArrayList<>();
        this.total = 0d;
    }

    public Integer getPayrollHoursID() {
        return payrollHoursID;
    }

    public Payroll getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(Payroll payrollNo) {
        Payroll old = this.payrollNo;
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payrollNo", old, payrollNo);
    }

    public Date getPayrollDate() {
        return payrollDate;
    }

    public void setPayrollDate(Date payrollDate) {
        Date old = this.payrollDate;
        this.payrollDate = payrollDate;
        changeSupport.firePropertyChange("payrollDate", old, payrollDate);
    }

    public Shift getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(Shift shiftCode) {
        Shift old = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", old, shiftCode);
        // The shift supplies the start, end and break that recompute uses, so the derived hours
        // are rebuilt right after the change is announced.
        recompute();
    }

    public boolean getLegal() {
        return legal;
    }

    public void setLegal(boolean legal) {
        boolean old = this.legal;
        this.legal = legal;
        changeSupport.firePropertyChange("legal", old, legal);
    }

    public boolean getSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        boolean old = this.special;
        this.special = special;
        changeSupport.firePropertyChange("special", old, special);
    }

    public boolean getRest() {
        return rest;
    }

    public void setRest(boolean rest) {
        boolean old = this.rest;
        this.rest = rest;
        changeSupport.firePropertyChange("rest", old, rest);
    }

    public Date getIn1() {
        return in1;
    }

    public void setIn1(Date in1) {
        Date old = this.in1;
        this.in1 = in1;
        changeSupport.firePropertyChange("in1", old, in1);
        // Every working punch setter recomputes, so setting all four punches in turn recomputes
        // four times, each pass using only the punches set so far.
        recompute();
    }

    public Date getOut1() {
        return out1;
    }

    public void setOut1(Date out1) {
        Date old = this.out1;
        this.out1 = out1;
        changeSupport.firePropertyChange("out1", old, out1);
        recompute();
    }

    public Date getIn2() {
        return in2;
    }

    public void setIn2(Date in2) {
        Date old = this.in2;
        this.in2 = in2;
        changeSupport.firePropertyChange("in2", old, in2);
        recompute();
    }

    public Date getOut2() {
        return out2;
    }

    public void setOut2(Date out2) {
        Date old = this.out2;
        this.out2 = out2;
        changeSupport.firePropertyChange("out2", old, out2);
        recompute();
    }

    public Date getIn1Original() {
        return in1Original;
    }

    public void setIn1Original(Date in1Original) {
        Date old = this.in1Original;
        this.in1Original = in1Original;
        changeSupport.firePropertyChange("in1Original", old, in1Original);
        // The original is kept as entered and copied into the working in1, which then recomputes;
        // editing in1 later leaves in1Original untouched.
        setIn1(in1Original);
    }

    public Date getOut1Original() {
        return out1Original;
    }

    public void setOut1Original(Date out1Original) {
        Date old = this.out1Original;
        this.out1Original = out1Original;
        changeSupport.firePropertyChange("out1Original", old, out1Original);
        setOut1(out1Original);
    }

    public Date getIn2Original() {
        return in2Original;
    }

    public void setIn2Original(Date in2Original) {
        Date old = this.in2Original;
        this.in2Original = in2Original;
        changeSupport.firePropertyChange("in2Original", old, in2Original);
        setIn2(in2Original);
    }

    public Date getOut2Original() {
        return out2Original;
    }

    public void setOut2Original(Date out2Original) {
        Date old = this.out2Original;
        this.out2Original = out2Original;
        changeSupport.firePropertyChange("out2Original", old, out2Original);
        setOut2(out2Original);
    }

    public Double getTotal() {
        return total;
    }

    /**
     * Recompute itself calls setTotal, setLate, setUndertime, setOverbreak and setNight, so a
     * value set here by hand lasts only until the next punch or shift change.
     */
    public void setTotal(Double total) {
        Double old = this.total;
        this.total = total;
        changeSupport.firePropertyChange("total", old, total);
    }

    public Double getLate() {
        return late;
    }

    public void setLate(Double late) {
        Double old = this.late;
        this.late = late;
        changeSupport.firePropertyChange("late", old, late);
    }

    public Double getUndertime() {
        return undertime;
    }

    public void setUndertime(Double undertime) {
        Double old = this.undertime;
        this.undertime = undertime;
        changeSupport.firePropertyChange("undertime", old, undertime);
    }

    public Double getOverbreak() {
        return overbreak;
    }

    public void setOverbreak(Double overbreak) {
        Double old = this.overbreak;
        this.overbreak = overbreak;
        changeSupport.firePropertyChange("overbreak", old, overbreak);
    }

    public double getNight() {
        return night;
    }

    public void setNight(double night) {
        double old = this.night;
        this.night = night;
        changeSupport.firePropertyChange("night", old, night);
    }

    public Double getOvertimeApproved() {
        return overtimeApproved;
    }

    public void setOvertimeApproved(Double overtimeApproved) {
        Double old = this.overtimeApproved;
        this.overtimeApproved = overtimeApproved;
        changeSupport.firePropertyChange("overtimeApproved", old, overtimeApproved);
    }

    public Double getOvertimeApprovedEarly() {
        return overtimeApprovedEarly;
    }

    public void setOvertimeApprovedEarly(Double overtimeApprovedEarly) {
        Double old = this.overtimeApprovedEarly;
        this.overtimeApprovedEarly = overtimeApprovedEarly;
        changeSupport.firePropertyChange("overtimeApprovedEarly", old, overtimeApprovedEarly);
    }

    public Leaves getLeaveID() {
        return leaveID;
    }

    public void setLeaveID(Leaves leaveID) {
        Leaves old = this.leaveID;
        this.leaveID = leaveID;
        changeSupport.firePropertyChange("leaveID", old, leaveID);
    }

    public List<Dtradjustment> getDtradjustmentList() {
        return dtradjustmentList;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(payrollHoursID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Payrollhours)) {
            return false;
        }
        Payrollhours other = (Payrollhours) object;
        return payrollHoursID == null ? this == other : payrollHoursID.equals(other.payrollHoursID);
    }

    @Override
    public String toString() {
        return "entity.Payrollhours[ payrollHoursID=" + payrollHoursID + " ]";
    }

    @Override
    public int compareTo(Payrollhours o) {
        // Orders days by payrollDate, which must be set on both sides; two different rows with the
        // same date compare as 0.
        return payrollDate.compareTo(o.payrollDate);
    }

    /**
     * Converts a punch to hours after local midnight of 1970-01-01: 08:15 on that day gives 8.25,
     * and 06:00 on the next day gives 30.
     */
    private static double hours(Date d) {
        return (d.getTime() - EPOCH) / 3600000.0;
    }

    // Hours of [a, b] that fall inside [c, d].
    private static double overlap(double a, double b, double c, double d) {
        // A negative span becomes 0: [8, 12] against [22, 30] gives min(12, 30) - max(8, 22) =
        // -10, which becomes 0.
        return Math.max(0, Math.min(b, d) - Math.max(a, c));
    }

    // Hours of [a, b] between 22:00 and 06:00.
    private static double night(double a, double b) {
        // Three windows cover the night running into day one (-2 to 6), into day two (22 to 30)
        // and into day three (46 to 54); a day from 20 to 30 gets 0 + 8 + 0 = 8 hours.
        return overlap(a, b, -2, 6) + overlap(a, b, 22, 30) + overlap(a, b, 46, 54);
    }

    // The day runs from the shift's start to the last out within its end: late time stays in the
    // total, since Payroll takes late hours off the day's work itself. A shift without times
    // doesn't clip. An unpunched break, or one whose return is before its start (a day punched
    // only in and out, filled from the shift), counts where the day covers the shift's break.
    private void recompute() {
        // The day ends at out2 when it is present, otherwise at out1, so a day punched with only
        // in1 and out1 still counts.
        Date lastOut = out2 != null ? out2 : out1;
        double t = 0, l = 0, u = 0, o = 0, n = 0;
        // Without a first in or any out, every derived value stays 0 and is written back as zero.
        if (in1 != null && lastOut != null) {
            Shift s = shiftCode;
            double a = hours(in1), b = hours(lastOut);
            // A missing shift or break length means no break is allowed, so any break taken counts
            // fully as overbreak.
            double breakTime = s == null || s.getBreakTime() == null ? 0 : s.getBreakTime();
            boolean punchedBreak = out1 != null && in2 != null && out2 != null && !in2.before(out1);
            // Night hours between the punched out1 and in2, clipped to the day, are subtracted
            // because that break is off the clock.
            n = night(a, b) - (punchedBreak ? night(Math.max(a, hours(out1)), Math.min(b, hours(in2))) : 0);
            // For example, out1 at 12:00 and in2 at 13:30 give 1.5 hours taken; without a punched
            // break the full allowance counts as taken.
            double taken = punchedBreak ? hours(in2) - hours(out1) : breakTime;
            if (s != null && s.getIn1() != null && (s.getOut2() != null || s.getOut1() != null)) {
                double start = hours(s.getIn1());
                double end = hours(s.getOut2() != null ? s.getOut2() : s.getOut1());
                // An end at or before the start means an overnight shift, so 22:00 to 06:00
                // becomes 22 to 30.
                if (end <= start) {
                    end += 24;
                }
                // Late and undertime are measured on the raw punches before a and b are clipped,
                // so an in at 08:15 against an 08:00 start gives 0.25 late.
                l = Math.max(0, a - start);
                u = Math.max(0, end - b);
                // Moving a back to the shift start keeps late time inside the total and gives no
                // credit for arriving early; b likewise drops any hours past the shift end.
                a = start;
                b = Math.min(b, end);
                if (!punchedBreak && s.getOut1() != null && s.getIn2() != null && s.getOut2() != null) {
                    double breakStart = hours(s.getOut1()), breakEnd = hours(s.getIn2());
                    // A break time earlier than the shift start is taken as next-day, and a break
                    // end earlier than its start also wraps, so overnight shifts line up.
                    breakStart += breakStart < start ? 24 : 0;
                    breakEnd += breakEnd < breakStart ? 24 : 0;
                    // Only the part of the shift break that the clipped day covers is charged, so
                    // a day worked from 08:00 to 12:00 against a 12:00–13:00 break is charged 0.
                    taken = overlap(a, b, breakStart, breakEnd);
                }
            }
            // Overbreak is whatever the break taken exceeds the allowance by, so a short break
            // gives 0, never a negative value.
            o = Math.max(0, taken - breakTime);
            // A paid break subtracts only the overbreak, and an unpaid break subtracts the whole
            // break taken. For a shift of 08:00–12:00/13:00–17:00 with a 1-hour break and punches
            // at 08:15, 12:00, 13:30 and 17:00, the results are total 17 - 8 - 1.5 = 7.5, late
            // 0.25, undertime 0 and overbreak 0.5.
            t = Math.max(0, b - a - (s != null && s.isPaidBreak() ? o : taken));
        }
        // The setters fire one at a time, total first and night last, so a listener that reacts to
        // total still reads the older late, undertime, overbreak and night values.
        setTotal(t);
        setLate(l);
        setUndertime(u);
        setOverbreak(o);
        setNight(Math.max(0, n));
    }
}
