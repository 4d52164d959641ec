/*
 * JPA entity for a branch, keyed by a code of up to 15 characters that the caller assigns, with a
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
@Table(name = "branch")
public class Branch extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Not generated, so the code must be set before the branch is persisted.
     */
    @Id
    @Column(name = "BranchCode", length = 15)
    private String branchCode;
    @Column(name = "BranchName")
    private String branchName;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        String old = this.branchCode;
        this.branchCode = branchCode;
        changeSupport.firePropertyChange("branchCode", old, branchCode);
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        String old = this.branchName;
        this.branchName = branchName;
        changeSupport.firePropertyChange("branchName", old, branchName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(branchCode);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Branch)) {
            return false;
        }
        Branch other = (Branch) object;
        // A branch without a code equals only itself.
        return branchCode == null ? this == other : branchCode.equals(other.branchCode);
    }

    @Override
    public String toString() {
        // Returns null while no name is set.
        return branchName;
    }
}
