/*
 * Holds settings rows keyed by an assigned SettingsID. Each row names a current pay period and
 * carries minimum and daysInYear values. Setters report old and new values through changeSupport,
 * and equality and hashing follow the id.
 */
package entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "settings")
public class Settings extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The key has no generated value, so the id must be assigned before the row is persisted.
     */
    @Id
    @Column(name = "SettingsID")
    private Integer settingsID;
    /**
     * The join column stores the period's PeriodID, which ties these settings to one Period row.
     */
    @JoinColumn(name = "CurrentPeriod", referencedColumnName = "PeriodID")
    @ManyToOne
    private Period currentPeriod;
    /**
     * Both figures are boxed Doubles, so minimum and daysInYear may be null until they are set.
     */
    @Column(name = "Minimum")
    private Double minimum;
    @Column(name = "DaysInYear")
    private Double daysInYear;

    public Integer getSettingsID() {
        return settingsID;
    }

    public void setSettingsID(Integer settingsID) {
        Integer old = this.settingsID;
        this.settingsID = settingsID;
        changeSupport.firePropertyChange("settingsID", old, settingsID);
    }

    public Period getCurrentPeriod() {
        return currentPeriod;
    }

    public void setCurrentPeriod(Period currentPeriod) {
        Period old = this.currentPeriod;
        this.currentPeriod = currentPeriod;
        changeSupport.firePropertyChange("currentPeriod", old, currentPeriod);
    }

    public Double getMinimum() {
        return minimum;
    }

    public void setMinimum(Double minimum) {
        Double old = this.minimum;
        this.minimum = minimum;
        changeSupport.firePropertyChange("minimum", old, minimum);
    }

    public Double getDaysInYear() {
        return daysInYear;
    }

    public void setDaysInYear(Double daysInYear) {
        Double old = this.daysInYear;
        this.daysInYear = daysInYear;
        changeSupport.firePropertyChange("daysInYear", old, daysInYear);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(settingsID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Settings)) {
            return false;
        }
        Settings other = (Settings) object;
        // A null id makes a settings object equal only to itself; otherwise, equal ids mean equal
        // objects.
        return settingsID == null ? this == other : settingsID.equals(other.settingsID);
    }

    @Override
    public String toString() {
        return "entity.Settings[ settingsID=" + settingsID + " ]";
    }
}
