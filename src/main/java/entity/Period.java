/*
 * Describes a pay period by its start and end days, with a quincena number and a one-character
 * type, as a JPA entity on the period table. Setters report old and new values through
 * changeSupport. Equality and hashing follow the generated PeriodID, so an unsaved period equals
 * only itself and its hash changes once an id is assigned. Settings refers to one period as its
 * current one.
 */
package entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "period")
public class Period extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "PeriodID")
    private Integer periodID;
    /**
     * Only the calendar day is stored for the start and the end.
     */
    @Column(name = "PeriodStart")
    @Temporal(TemporalType.DATE)
    private Date periodStart;
    @Column(name = "PeriodEnd")
    @Temporal(TemporalType.DATE)
    private Date periodEnd;
    @Column(name = "Quincena")
    private Integer quincena;
    @Column(name = "PeriodType")
    private Character type;

    public Integer getPeriodID() {
        return periodID;
    }

    public Date getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(Date periodStart) {
        Date old = this.periodStart;
        this.periodStart = periodStart;
        changeSupport.firePropertyChange("periodStart", old, periodStart);
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        Date old = this.periodEnd;
        this.periodEnd = periodEnd;
        changeSupport.firePropertyChange("periodEnd", old, periodEnd);
    }

    public Integer getQuincena() {
        return quincena;
    }

    public void setQuincena(Integer quincena) {
        Integer old = this.quincena;
        this.quincena = quincena;
        changeSupport.firePropertyChange("quincena", old, quincena);
    }

    public Character getType() {
        return type;
    }

    public void setType(Character type) {
        Character old = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", old, type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(periodID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Period)) {
            return false;
        }
        Period other = (Period) object;
        // Two saved periods with the same id are equal even when their dates differ in memory.
        return periodID == null ? this == other : periodID.equals(other.periodID);
    }

    @Override
    public String toString() {
        // Shows the start and end in year-month-day form joined by " - ". Each call builds its own
        // formatters, and both dates must be set.
        return new SimpleDateFormat("yyyy-MM-dd").format(periodStart) + " - " + new SimpleDateFormat("yyyy-MM-dd").format(periodEnd);
    }
}
