/*
 * Mapped superclass of the entities. It owns the PropertyChangeSupport that every setter fires
 * through, audit hooks that stamp the signed-in user from LoginInfo, and helpers for save checks.
 * The audit accessors here do nothing, so create and the update listener record a stamp only where
 * a subclass such as AuditedEntity overrides them. getSaveError returns null unless a subclass
 * overrides it.
 */
package entity;

import common.LoginInfo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * Common base of the entities: property change support for binding, audit stamps and the save
 * check. The audit accessors do nothing here; entities with those columns override them.
 */
@MappedSuperclass
public abstract class BaseEntity {

    /**
     * Marked transient for both JPA and serialization, so listeners are neither persisted nor
     * serialized.
     */
    @Transient
    protected transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Gives null when nobody is signed in, so the audit stamps then carry a null user.
     */
    private static String userCode() {
        User user = LoginInfo.getUser();
        return user == null ? null : user.getUserCode();
    }

    protected void create() {
        setCreatedID(userCode());
        setCreatedDate(new Date());
    }

    // Stamps updatedID/updatedDate on every later change of another property.
    public void addUpdateListener() {
        // Each call registers one more listener. The stamping setters fire updatedID and
        // updatedDate events, which the name check skips, so stamping does not call itself again.
        changeSupport.addPropertyChangeListener(evt -> {
            if (!"updatedID".equals(evt.getPropertyName()) && !"updatedDate".equals(evt.getPropertyName())) {
                setUpdatedID(userCode());
                setUpdatedDate(new Date());
            }
        });
    }

    /**
     * Rounds to cents by scaling: 3.14159 becomes 314.159, Math.round gives 314, and the division
     * gives 3.14.
     */
    protected double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    protected String msgValueRequired(String field) {
        return field + " is required.";
    }

    protected String msgNoError() {
        return null;
    }

    // null means the entity may be saved.
    public String getSaveError() {
        return msgNoError();
    }

    public Object getPrimarykey() {
        return null;
    }

    public String getCreatedID() {
        return null;
    }

    public void setCreatedID(String createdID) {
    }

    public Date getCreatedDate() {
        return null;
    }

    public void setCreatedDate(Date createdDate) {
    }

    public String getUpdatedID() {
        return null;
    }

    public void setUpdatedID(String updatedID) {
    }

    public Date getUpdatedDate() {
        return null;
    }

    public void setUpdatedDate(Date updatedDate) {
    }
}
