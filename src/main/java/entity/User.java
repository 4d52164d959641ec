/*
 * Maps the user table to an entity keyed by a user code that the application sets itself, with
 * setters that report changes through the inherited changeSupport.
 */
package entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "user")
public class User extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "UserCode", length = 15)
    private String userCode;
    @Column(name = "UserName")
    private String userName;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        String old = this.userCode;
        this.userCode = userCode;
        changeSupport.firePropertyChange("userCode", old, userCode);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        String old = this.userName;
        this.userName = userName;
        changeSupport.firePropertyChange("userName", old, userName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(userCode);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof User)) {
            return false;
        }
        User other = (User) object;
        // A user without a code equals only itself; otherwise users with the same code are equal.
        return userCode == null ? this == other : userCode.equals(other.userCode);
    }

    @Override
    public String toString() {
        // Returns the name, so lists such as the lookup dialog show names; a null name gives null.
        return userName;
    }
}
