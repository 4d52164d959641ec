/*
 * Maps one row of the taxtable table to a JPA entity whose setters report each change through the
 * changeSupport inherited from BaseEntity, so bound views follow edits. Identity is the generated
 * key once it is set, and object identity before that.
 */
package entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "taxtable")
public class Taxtable extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "TaxTableID")
    private Integer taxTableID;
    @Column(name = "Type")
    private String type;
    /**
     * The escaped quotes make this a delimited identifier, so the provider sends the name Over
     * quoted.
     */
    @Column(name = "\"Over\"")
    private double over;
    @Column(name = "BaseTax")
    private double baseTax;
    @Column(name = "Rate")
    private double rate;

    public Integer getTaxTableID() {
        return taxTableID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String old = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", old, type);
    }

    public double getOver() {
        return over;
    }

    public void setOver(double over) {
        double old = this.over;
        this.over = over;
        changeSupport.firePropertyChange("over", old, over);
    }

    public double getBaseTax() {
        return baseTax;
    }

    public void setBaseTax(double baseTax) {
        double old = this.baseTax;
        this.baseTax = baseTax;
        changeSupport.firePropertyChange("baseTax", old, baseTax);
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        double old = this.rate;
        this.rate = rate;
        changeSupport.firePropertyChange("rate", old, rate);
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null, so the hash of a new row changes once it is saved.
        return Objects.hashCode(taxTableID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Taxtable)) {
            return false;
        }
        Taxtable other = (Taxtable) object;
        // Two unsaved rows are equal only if they are the same object; saved rows compare by key,
        // so an unsaved row never equals a saved one.
        return taxTableID == null ? this == other : taxTableID.equals(other.taxTableID);
    }

    @Override
    public String toString() {
        return "entity.Taxtable[ taxTableID=" + taxTableID + " ]";
    }
}
