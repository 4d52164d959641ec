/*
 * Mapped superclass that gives audited entities real fields for the creator, the last updater and
 * both timestamps, overriding BaseEntity's no-op audit accessors. BaseEntity.create and its update
 * listener call these setters, so the stamps are kept only in subclasses of this class. Each
 * setter fires a property change like any other property.
 */
package entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Base of the entities that keep who created and last updated them, and when.
 */
@MappedSuperclass
public abstract class AuditedEntity extends BaseEntity {

    /**
     * Holds the user code that BaseEntity looks up from LoginInfo, or null when nobody is signed
     * in.
     */
    @Column(name = "CreatedID", length = 15)
    private String createdID;
    /**
     * TIMESTAMP keeps the time of day as well as the date.
     */
    @Column(name = "CreatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String old = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", old, createdID);
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        Date old = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", old, createdDate);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String old = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", old, updatedID);
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date old = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", old, updatedDate);
    }
}
