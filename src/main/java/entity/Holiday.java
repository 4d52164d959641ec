/*
 * Maps one holiday: its date, a description and a free-text type. The database supplies the ID on
 * insert, and setters report each change through changeSupport.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "holiday")
public class Holiday extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * An IDENTITY key with no setter. It is null until the row is inserted, and equals and
     * hashCode follow it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "HolidayID")
    private Integer holidayID;
    /**
     * Stored as a date only, so any time of day on the Date passed in is not kept in the column.
     */
    @Column(name = "Date")
    @Temporal(TemporalType.DATE)
    private Date date;
    @Column(name = "Description")
    private String description;
    /**
     * A plain String; nothing here limits which values are allowed.
     */
    @Column(name = "Type")
    private String type;

    public Integer getHolidayID() {
        return holidayID;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date old = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", old, date);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String old = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", old, description);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String old = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", old, type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(holidayID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Holiday)) {
            return false;
        }
        Holiday other = (Holiday) object;
        // Before insert, a holiday is equal only to itself; after insert, it is equal to any
        // Holiday with the same ID.
        return holidayID == null ? this == other : holidayID.equals(other.holidayID);
    }

    @Override
    public String toString() {
        return "entity.Holiday[ holidayID=" + holidayID + " ]";
    }
}
