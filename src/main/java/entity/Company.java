/*
 * JPA entity for a company, keyed by a code of up to 15 characters that the caller assigns, with a
 * display name. Setters fire property changes through BaseEntity for binding, equals and hashCode
 * use only the code, and toString returns the name so that lists show it.
 */
package entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "company")
public class Company extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Not generated, so the code must be set before the company is persisted.
     */
    @Id
    @Column(name = "CompanyCode", length = 15)
    private String companyCode;
    @Column(name = "CompanyName")
    private String companyName;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        String old = this.companyCode;
        this.companyCode = companyCode;
        changeSupport.firePropertyChange("companyCode", old, companyCode);
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        String old = this.companyName;
        this.companyName = companyName;
        changeSupport.firePropertyChange("companyName", old, companyName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(companyCode);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Company)) {
            return false;
        }
        Company other = (Company) object;
        // A company without a code equals only itself.
        return companyCode == null ? this == other : companyCode.equals(other.companyCode);
    }

    @Override
    public String toString() {
        // Returns null while no name is set.
        return companyName;
    }
}
