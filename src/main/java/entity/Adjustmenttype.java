/*
 * JPA entity for an adjustment type, keyed by a code of up to 15 characters that the caller
 * assigns, with a description, one-character type and status codes and a deduction flag. Setters
 * fire property changes for binding, equality and hash follow the code, and toString gives the
 * description so that lists and combo boxes show it.
 */
package entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "adjustmenttype")
public class Adjustmenttype extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * No generated value: the code must be set before persisting, and it is the only field that
     * equals and hashCode use.
     */
    @Id
    @Column(name = "AdjustmentTypeCode", length = 15)
    private String adjustmentTypeCode;
    @Column(name = "Description")
    private String description;
    /**
     * Type and status are single characters held as primitives, so a new instance holds the char
     * zero value until a setter runs.
     */
    @Column(name = "Type")
    private char type;
    @Column(name = "Deduction")
    private boolean deduction;
    @Column(name = "Status")
    private char status;

    public String getAdjustmentTypeCode() {
        return adjustmentTypeCode;
    }

    public void setAdjustmentTypeCode(String adjustmentTypeCode) {
        String old = this.adjustmentTypeCode;
        this.adjustmentTypeCode = adjustmentTypeCode;
        changeSupport.firePropertyChange("adjustmentTypeCode", old, adjustmentTypeCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String old = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", old, description);
    }

    public char getType() {
        return type;
    }

    public void setType(char type) {
        char old = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", old, type);
    }

    public boolean isDeduction() {
        return deduction;
    }

    public void setDeduction(boolean deduction) {
        boolean old = this.deduction;
        this.deduction = deduction;
        changeSupport.firePropertyChange("deduction", old, deduction);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char old = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", old, status);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(adjustmentTypeCode);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Adjustmenttype)) {
            return false;
        }
        Adjustmenttype other = (Adjustmenttype) object;
        // Two instances with null codes are equal only when they are the same object.
        return adjustmentTypeCode == null ? this == other : adjustmentTypeCode.equals(other.adjustmentTypeCode);
    }

    @Override
    public String toString() {
        // Returns the description, which is null until set, so a type shows by its description
        // wherever it is listed.
        return description;
    }
}
