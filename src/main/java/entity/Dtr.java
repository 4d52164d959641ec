/*
 * JPA entity for one time-record row: a raw ID number, a timestamp, a type string and a more flag.
 * The IDNo column is mapped twice, once as the writable idNo string and once as a read-only link
 * to the Employee with that IDNo. Changing idNo therefore does not change the in-memory employee,
 * and setting employeeCode writes nothing. Setters fire property changes, and identity follows the
 * generated key.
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
@Table(name = "dtr")
public class Dtr extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "DtrID")
    private Integer dtrID;
    /**
     * This string is the only mapping that writes IDNo, so a new row is tied to an employee
     * through it.
     */
    @Column(name = "IDNo")
    private String idNo;
    /**
     * Keeps the time of day as well as the date.
     */
    @Column(name = "Date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date date;
    @Column(name = "Type")
    private String type;
    /**
     * insertable and updatable set to false leave the IDNo column to the idNo field, because JPA
     * does not allow two writable mappings of one column.
     */
    @JoinColumn(name = "IDNo", referencedColumnName = "IDNo", insertable = false, updatable = false)
    @ManyToOne
    private Employee employeeCode;
    /**
     * A primitive boolean, so a new row starts as false.
     */
    @Column(name = "More")
    private boolean more;

    public Integer getDtrID() {
        return dtrID;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        String old = this.idNo;
        this.idNo = idNo;
        changeSupport.firePropertyChange("idNo", old, idNo);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date old = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", old, date);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String old = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", old, type);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee old = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", old, employeeCode);
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        boolean old = this.more;
        this.more = more;
        changeSupport.firePropertyChange("more", old, more);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(dtrID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Dtr)) {
            return false;
        }
        Dtr other = (Dtr) object;
        // While the key is null, only the same object is equal; after insert, two objects for the
        // same row are equal.
        return dtrID == null ? this == other : dtrID.equals(other.dtrID);
    }

    @Override
    public String toString() {
        return "entity.Dtr[ dtrID=" + dtrID + " ]";
    }
}
