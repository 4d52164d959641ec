/*
 * Lists the entities returned by a JPQL query in a read-only bound table and edits the selected
 * one in a BasePanel that shares this window's EntityManager. Selecting a row hands the entity to
 * the panel; Add appends a new instance, Edit unlocks the panel, Save persists or merges inside a
 * transaction, Delete removes after confirming, and Cancel drops or reloads. isNew and setEditing
 * carry the state between these handlers: while editing, the table and Add, Edit and Delete are
 * locked and only Save and Cancel work.
 */
package form.master;

import entity.BaseEntity;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.BasePanel;

/**
 * Master form: a table of entities and, below it, a panel that edits the selected one, with Add,
 * Edit, Save, Delete and Cancel. Subclasses that build their own window use the no-arg
 * constructor.
 */
public class BaseMaster extends JFrame {
    private JTable baseTable;
    private EntityManager entityManager;
    private BasePanel panel;
    private Class<?> entityClass;
    /**
     * Observable list bound to baseTable; adding, removing or setting an element updates the
     * table, and model row indexes match list indexes.
     */
    private List<Object> list;
    /**
     * Set by Add and cleared after a successful Save or any Cancel; it decides persist versus
     * merge and remove versus refresh.
     */
    private boolean isNew;
    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    private JButton saveButton;

    public BaseMaster() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Lists the rows of the JPQL query, one column per EL property name in columns.
     */
    public BaseMaster(String title, BasePanel panel, Class<?> entityClass, String jpql, String... columns) {
        this();
        this.panel = panel;
        this.entityClass = entityClass;
        setTitle(title);
        // Each master window opens its own EntityManager from a new factory; the panel and every
        // save, delete and cancel use this one.
        EntityManager em = Persistence.createEntityManagerFactory("PU").createEntityManager();
        list = ObservableCollections.observableList(em.createQuery(jpql).getResultList());
        JTable table = new JTable();
        table.setName("baseTable"); // NOI18N
        // READ keeps the table following the list without writing cell values back.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, list, table);
        for (String column : columns) {
            // A column name such as "lastName" becomes the EL expression ${lastName}, and the
            // header shows the raw name.
            jTableBinding.addColumnBinding(ELProperty.create("${" + column + "}")).setColumnName(column);
        }
        jTableBinding.setEditable(false);
        jTableBinding.bind();
        setBaseTable(table);
        setBaseEntityManager(em);
        setFieldProperties(table);
        panel.setEntityManager(em);
        // Ignores intermediate events while the selection is moving; a cleared selection hands
        // null to the panel.
        table.getSelectionModel().addListSelectionListener(evt -> {
            if (!evt.getValueIsAdjusting()) {
                panel.setEntity(getSelected());
            }
        });
        // Runs after panel is assigned, since the layout places it below the table.
        initComponents(new JScrollPane(table));
        // Starts in browse mode: panel components disabled, table and Add, Edit and Delete
        // enabled, Save and Cancel disabled.
        setEditing(false, false);
    }

    private void initComponents(JScrollPane jScrollPane1) {
        addButton = new JButton();
        editButton = new JButton();
        saveButton = new JButton();
        deleteButton = new JButton();
        cancelButton = new JButton();

        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N
        addButton.addActionListener(evt -> addButtonActionPerformed());

        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N
        editButton.addActionListener(evt -> editButtonActionPerformed());

        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N
        saveButton.addActionListener(evt -> saveButtonActionPerformed());

        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N
        deleteButton.addActionListener(evt -> deleteButtonActionPerformed());

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(evt -> cancelButtonActionPerformed());

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                    .addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(editButton)
                    .addComponent(saveButton)
                    .addComponent(deleteButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        pack();
    }

    public void setBaseTable(JTable baseTable) {
        this.baseTable = baseTable;
    }

    public void setBaseEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    public void setFieldProperties(JTable table) {
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Hook for subclasses; returning false makes Save do nothing.
     */
    protected boolean canSave() {
        return true;
    }

    /**
     * Hook for subclasses; returning false makes Delete do nothing.
     */
    protected boolean canDelete() {
        return true;
    }

    private Object getSelected() {
        int row = baseTable.getSelectedRow();
        // The view index is converted because a sorted table may show rows in another order than
        // the list; no selection gives null.
        return row < 0 ? null : list.get(baseTable.convertRowIndexToModel(row));
    }

    /**
     * Enables the panel's on-add components, then its always-editable ones; locks the table and
     * the other buttons while editing.
     */
    private void setEditing(boolean onAdd, boolean always) {
        // Add calls this with (true, true), Edit with (false, true), and Save, Cancel and
        // construction with (false, false), so on-add components open only for new entities.
        for (JComponent component : panel.getBaseEditableOnAdd()) {
            component.setEnabled(onAdd);
        }
        for (JComponent component : panel.getBaseEditableAlways()) {
            component.setEnabled(always);
        }
        baseTable.setEnabled(!always);
        addButton.setEnabled(!always);
        editButton.setEnabled(!always);
        deleteButton.setEnabled(!always);
        saveButton.setEnabled(always);
        cancelButton.setEnabled(always);
    }

    /**
     * Shows values set without a property change event (generated keys, a refresh).
     */
    private void reshow(Object entity) {
        // Setting the element to itself makes the bound table redraw that row; the entity must be
        // in the list, as indexOf uses equals.
        list.set(list.indexOf(entity), entity);
        // Clearing first means the panel receives a different value before the same object is set
        // again.
        panel.setEntity(null);
        panel.setEntity(entity);
    }

    private void addButtonActionPerformed() {
        try {
            // Needs an accessible no-argument constructor; any failure here is shown as the
            // exception text.
            Object entity = entityClass.getDeclaredConstructor().newInstance();
            list.add(entity);
            // The new entity is the last model row; selecting it fires the listener that gives it
            // to the panel.
            int row = baseTable.convertRowIndexToView(list.size() - 1);
            baseTable.setRowSelectionInterval(row, row);
            baseTable.scrollRectToVisible(baseTable.getCellRect(row, 0, true));
            isNew = true;
            setEditing(true, true);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.toString());
        }
    }

    private void editButtonActionPerformed() {
        Object entity = panel.getEntity();
        if (entity != null) {
            ((BaseEntity) entity).addUpdateListener();
            setEditing(false, true);
        }
    }

    private void saveButtonActionPerformed() {
        if (!canSave()) {
            return;
        }
        BaseEntity entity = (BaseEntity) panel.getEntity();
        // A non-null message blocks the save and is shown as it is.
        String error = entity.getSaveError();
        if (error != null) {
            JOptionPane.showMessageDialog(this, error);
            return;
        }
        try {
            entityManager.getTransaction().begin();
            // A new entity is inserted; an edited one is merged back into this EntityManager.
            if (isNew) {
                entityManager.persist(entity);
            } else {
                entityManager.merge(entity);
            }
            entityManager.getTransaction().commit();
            isNew = false;
            // Editing closes and isNew resets only when the commit succeeds; on failure the form
            // stays in edit mode.
            setEditing(false, false);
            reshow(entity);
        } catch (Exception e) {
            // Rolls back only when the transaction is still active, since a failed commit may
            // already have ended it.
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    private void deleteButtonActionPerformed() {
        Object entity = panel.getEntity();
        // Checks run in order: no selection, then the subclass hook, then the confirmation that
        // names the entity by its toString.
        if (entity == null || !canDelete()
                || JOptionPane.showConfirmDialog(this, "Delete " + entity + "?", getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        try {
            entityManager.getTransaction().begin();
            entityManager.remove(entity);
            entityManager.getTransaction().commit();
            // Dropped from the table only after the commit, so a failed delete keeps the row.
            list.remove(entity);
        } catch (Exception e) {
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    /**
     * Drops a new entity, or reloads the edited one from the database.
     */
    private void cancelButtonActionPerformed() {
        Object entity = panel.getEntity();
        try {
            if (isNew) {
                // A new entity was never persisted, so removing it from the list is enough.
                list.remove(entity);
            } else if (entity != null) {
                // Overwrites the unsaved edits with the database state.
                entityManager.refresh(entity);
                reshow(entity);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
        // Runs even after an error, so the form always returns to browse mode.
        isNew = false;
        setEditing(false, false);
    }
}
