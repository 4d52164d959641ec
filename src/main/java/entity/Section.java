/*
 * Names a section under a text code of up to 15 characters chosen by the caller. Because the key
 * is not generated, the code must be set before saving. Equality and hashing use that code, and
 * changes go out through changeSupport.
 */
package entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "section")
public class Section extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "SectionCode", length = 15)
    private String sectionCode;
    @Column(name = "SectionName")
    private String sectionName;

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        String old = this.sectionCode;
        this.sectionCode = sectionCode;
        changeSupport.firePropertyChange("sectionCode", old, sectionCode);
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        String old = this.sectionName;
        this.sectionName = sectionName;
        changeSupport.firePropertyChange("sectionName", old, sectionName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(sectionCode);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Section)) {
            return false;
        }
        Section other = (Section) object;
        // Two section objects with the same code are equal; with no code, only the same object
        // matches.
        return sectionCode == null ? this == other : sectionCode.equals(other.sectionCode);
    }

    @Override
    public String toString() {
        // Returns the bare name, which stays null until one is set.
        return sectionName;
    }
}
