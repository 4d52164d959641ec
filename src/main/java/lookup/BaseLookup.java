/*
 * Lets a form pick one entity: the button runs a native query over the table named by the lookup
 * type, optionally limited by filter, and shows the rows in a modal list. OK or a double click
 * stores the choice through setEntity, which updates the read-only text field and fires "entity"
 * so bound code sees it. setLookupType must be called before the button is used, and an
 * EntityManager is opened on first use.
 */
package lookup;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Read-only field showing the chosen entity, with a button that lists the rows of the lookup
 * type's table to choose from. The choice is the bound property "entity".
 */
public class BaseLookup extends JPanel {

    /**
     * Each constant's name, lowercased, is the table the lookup reads, and its class maps the
     * rows; Adjustmenttype reads table adjustmenttype.
     */
    public enum LookupType {
        Adjustmenttype(entity.Adjustmenttype.class),
        Company(entity.Company.class),
        Employee(entity.Employee.class),
        Period(entity.Period.class),
        User(entity.User.class),
        Section(entity.Section.class);

        private final Class<?> entityClass;

        LookupType(Class<?> entityClass) {
            this.entityClass = entityClass;
        }
    }

    private Object entity;
    /**
     * When set, only rows whose type column equals this value are listed; null lists every row.
     */
    private String filter;
    private LookupType lookupType;
    private EntityManager entityManager;
    private JButton lookupButton;
    private JTextField textField;

    public BaseLookup() {
        initComponents();
    }

    private void initComponents() {

        textField = new JTextField();
        lookupButton = new JButton();

        // Read-only so the value can change only through the dialog or setEntity.
        textField.setEditable(false);
        textField.setName("textField"); // NOI18N

        lookupButton.setText("...");
        lookupButton.setName("lookupButton"); // NOI18N
        lookupButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lookupButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(textField, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lookupButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(textField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(lookupButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    /**
     * Lists the rows in a modal dialog; OK or a double click takes the selected row.
     */
    private void lookupButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (entityManager == null) {
            entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
        }
        // The table name comes from the constant, e.g. Employee gives "SELECT * FROM employee".
        String sql = "SELECT * FROM " + lookupType.name().toLowerCase();
        if (filter != null) {
            sql += " WHERE type = '" + filter + "'";
        }
        // Rows come back as entities of the lookup class, and the JList's default renderer shows
        // each by toString.
        final JList list = new JList(entityManager.createNativeQuery(sql, lookupType.entityClass).getResultList().toArray());
        // Preselects and scrolls to the current choice when the list holds an equal entity;
        // otherwise nothing is selected.
        list.setSelectedValue(entity, true);
        final BaseDialog dialog = new BaseDialog(JOptionPane.getFrameForComponent(this), true);
        JButton okButton = new JButton("OK");
        okButton.addActionListener(e -> {
            // OK with nothing selected keeps the previous choice but still closes.
            if (list.getSelectedValue() != null) {
                setEntity(list.getSelectedValue());
            }
            dialog.dispose();
        });
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    // Reuses the OK handler so a double click and OK behave alike.
                    okButton.doClick();
                }
            }
        });
        dialog.setTitle(lookupType.name());
        dialog.getContentPane().add(new JScrollPane(list));
        dialog.getContentPane().add(okButton, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        // Modal, so this call returns only after OK disposes the dialog or it is closed.
        dialog.setVisible(true);
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        Object oldEntity = this.entity;
        this.entity = entity;
        // Null shows an empty field.
        textField.setText(entity == null ? "" : entity.toString());
        // No event fires when the old and new values are equal and non-null.
        firePropertyChange("entity", oldEntity, entity);
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setLookupType(LookupType lookupType) {
        this.lookupType = lookupType;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The button is disabled too, since disabling the panel does not disable its children.
        lookupButton.setEnabled(enabled);
    }
}
