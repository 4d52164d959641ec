/*
 * Holds one each of an employee, a leave, a position and a fingerprint record, each behind a
 * getter and a setter. Every setter keeps the old value, stores the new one and then fires a
 * property change named after the field. Listeners added through addPropertyChangeListener
 * therefore hear whenever one of the four references is replaced.
 */
package panel;

import entity.Employee;
import entity.Employeefingerprint;
import entity.Leaves;
import entity.Position;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Bean that panels bind their fields to, so the edited entity can be swapped.
 */
public class EntityContainer {
    /**
     * Uses this object as the event source; PropertyChangeSupport sends no event when old and new
     * values are equal and non-null, so setting the same instance again notifies no one.
     */
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private Employee employee;
    private Leaves leave;
    private Position position;
    private Employeefingerprint employeefingerprint;

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        // The old value is read before the assignment so the event can carry both, and the event
        // fires only after the field changes, so a listener calling getEmployee already sees the
        // new employee.
        Employee oldEmployee = this.employee;
        this.employee = employee;
        changeSupport.firePropertyChange("employee", oldEmployee, employee);
    }

    public Leaves getLeave() {
        return leave;
    }

    public void setLeave(Leaves leave) {
        Leaves oldLeave = this.leave;
        this.leave = leave;
        changeSupport.firePropertyChange("leave", oldLeave, leave);
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        Position oldPosition = this.position;
        this.position = position;
        changeSupport.firePropertyChange("position", oldPosition, position);
    }

    public Employeefingerprint getEmployeefingerprint() {
        return employeefingerprint;
    }

    public void setEmployeefingerprint(Employeefingerprint employeefingerprint) {
        Employeefingerprint oldEmployeefingerprint = this.employeefingerprint;
        this.employeefingerprint = employeefingerprint;
        changeSupport.firePropertyChange("employeefingerprint", oldEmployeefingerprint, employeefingerprint);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
