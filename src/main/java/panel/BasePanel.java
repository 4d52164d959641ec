package panel;

import converter.StatusConverter;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel that edits one entity inside a master form. The master enables the components listed as
 * editable on add (new entities only) and editable always (new and edited entities).
 */
public abstract class BasePanel extends JPanel {
    protected String dateFormat = "MM/dd/yyyy";
    protected StatusConverter statusConverter = new StatusConverter();
    private final List<JComponent> baseEditableOnAdd = new ArrayList<>();
    private final List<JComponent> baseEditableAlways = new ArrayList<>();
    private EntityManager entityManager;

    public abstract Object getEntity();

    public abstract void setEntity(Object entity);

    public void addBaseEditableOnAdd(JComponent component) {
        baseEditableOnAdd.add(component);
    }

    public void addBaseEditableOnAdd(List<JComponent> components) {
        baseEditableOnAdd.addAll(components);
    }

    public void addBaseEditableAlways(JComponent component) {
        baseEditableAlways.add(component);
    }

    public void addBaseEditableAlways(List<JComponent> components) {
        baseEditableAlways.addAll(components);
    }

    public List<JComponent> getBaseEditableOnAdd() {
        return baseEditableOnAdd;
    }

    public List<JComponent> getBaseEditableAlways() {
        return baseEditableAlways;
    }

    /**
     * The master form's EntityManager, which saves the entity.
     */
    public EntityManager getEntityManager() {
        return entityManager;
    }

    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }
}
