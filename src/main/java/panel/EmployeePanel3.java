/*
 * Shows an employee's payroll panel, a table of tax-exempt dependents and a table of fingerprints,
 * and lets the user add or remove dependents and scan or delete fingerprints. setEntity puts the
 * employee into entityContainer, whose employee property is bound read-write to the payroll panel,
 * and refills the dependents list with entries under age 21. Both tables are bound to observable
 * lists that start empty. The button handlers change the employee's own collections and these
 * lists together, and persist or remove entities through getEntityManager(). Fingerprint capture
 * goes through a lazily created Fingerprint object, and the captured data is stored with the
 * finger number chosen in the combo box.
 */
package panel;

import com.digitalpersona.uareu.Fid;

import common.Fingerprint;

import converter.FingerNoConverter;

import editor.DateEditor;

import entity.Employee;
import entity.Employeefingerprint;
import entity.Employeetaxexempt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.BindingGroup;

import renderer.DateRenderer;

public class EmployeePanel3 extends BasePanel {

    /**
     * Fingerprint reader helper; null until the first Scan click with a finger selected, then
     * reused for every later capture.
     */
    Fingerprint fingerprint;
    private JButton addTaxExemptButton;
    private JButton deleteFingerprintButton;
    private JTable employeeFingerPrintTable;
    /**
     * Backs the fingerprint table through a JTableBinding; it starts as the result of a query that
     * matches no rows and is filled only by scans made in this panel.
     */
    private List<Employeefingerprint> employeefingerprintList;
    private Query employeefingerprintQuery;
    private EmployeepayrollPanel employeepayrollPanel;
    /**
     * Backs the tax-exempt table; holds only the subset of the employee's entries that setEntity
     * keeps, so it can be shorter than the employee's own list.
     */
    private List<Employeetaxexempt> employeetaxexemptList;
    private Query employeetaxexemptQuery;
    /**
     * Holds the current employee and the fingerprint last clicked in the table; its employee
     * property is the source of the binding to employeepayrollPanel.
     */
    private EntityContainer entityContainer;
    /**
     * Used only inside initComponents to run the two empty queries and then closed there;
     * persisting and removing go through getEntityManager() instead.
     */
    private EntityManager entityManager;
    private JComboBox fingerNoField;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane8;
    private JButton removeTaxExemptButton;
    private JButton scanButton;
    private JTable taxExemptTable;
    private BindingGroup bindingGroup;

    public EmployeePanel3() {
        // The components must exist before they are registered below and before the fingerprint
        // listeners are attached, so this call comes first.
        initComponents();
        addBaseEditableOnAdd(employeepayrollPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(employeepayrollPanel.getBaseEditableAlways());

        addBaseEditableOnAdd(taxExemptTable);
        addBaseEditableAlways(taxExemptTable);

        addBaseEditableOnAdd(addTaxExemptButton);
        addBaseEditableAlways(addTaxExemptButton);

        // Scan, Delete and Remove are registered only with addBaseEditableAlways, unlike the
        // tax-exempt table and the Add button, which go to both groups.
        addBaseEditableAlways(scanButton);

        addBaseEditableAlways(deleteFingerprintButton);

        addBaseEditableAlways(removeTaxExemptButton);
        // Adds the listeners that actually scan and delete; the ActionListeners wired in
        // initComponents call empty handlers.
        addFingerprintListeners();
    }
    
    @Override
    public Object getEntity() {
        return entityContainer.getEmployee();
    }

    @Override
    public void setEntity(Object entity) {
        // Setting the employee also pushes it to employeepayrollPanel through the read-write
        // binding on entityContainer's employee property.
        entityContainer.setEmployee((Employee) entity);
        // Clearing first means a null entity leaves the tax-exempt table empty; the fingerprint
        // list is not touched here.
        employeetaxexemptList.clear();
        if(entity != null) {
            for(Employeetaxexempt ete : entityContainer.getEmployee().getEmployeetaxexemptList()) {
                // Only entries with age under 21 are kept, e.g. ages 20 and 21 give one row, for
                // the 20. getAge() is unboxed with intValue(), so each entry needs a non-null age.
                if(ete.getAge().intValue() < 21) {
                    employeetaxexemptList.add(ete);
                }
            }
        }
    }

    /**
     * Builds the widgets, opens and closes a manager to create the empty bound lists, wires the
     * bindings and listeners, lays out the panel, and binds the group at the end.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        entityContainer = new EntityContainer();
        // At design time no persistence unit is opened, and the lists below fall back to empty
        // immutable lists.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The always-false WHERE clause returns no rows; the query only gives the binding an empty
        // list of the right entity type.
        employeetaxexemptQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeetaxexempt e WHERE 1=0");
        // Wrapping in an observable list lets the JTableBinding see later add and remove calls and
        // update the table rows.
        employeetaxexemptList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeetaxexemptQuery.getResultList());
        employeefingerprintQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeefingerprint e WHERE 0 = 1");
        employeefingerprintList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeefingerprintQuery.getResultList());
        // Nothing else uses the panel's own manager, so it and its factory are closed here.
        if (entityManager != null) {
            javax.persistence.EntityManagerFactory factory = entityManager.getEntityManagerFactory();
            entityManager.close();
            factory.close();
        }
        jPanel1 = new JPanel();
        employeepayrollPanel = new EmployeepayrollPanel();
        jScrollPane4 = new JScrollPane();
        taxExemptTable = new JTable();
        addTaxExemptButton = new JButton();
        removeTaxExemptButton = new JButton();
        jPanel3 = new JPanel();
        jScrollPane8 = new JScrollPane();
        employeeFingerPrintTable = new JTable();
        deleteFingerprintButton = new JButton();
        scanButton = new JButton();
        fingerNoField = new JComboBox<String>();

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setName("jPanel1"); // NOI18N

        employeepayrollPanel.setName("employeepayrollPanel"); // NOI18N

        // READ_WRITE: a change to entityContainer.employee sets employeepayrollPanel.entity, and a
        // change to that entity property is written back.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee}"), employeepayrollPanel, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(employeepayrollPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(129, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(employeepayrollPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jScrollPane4.setBorder(BorderFactory.createTitledBorder(null, "History of Payroll Info", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Calibri", 0, 13)));
        jScrollPane4.setName("jScrollPane4"); // NOI18N

        taxExemptTable.setName("taxExemptTable"); // NOI18N

        // Each element of employeetaxexemptList becomes one row, and the list is watched live, so
        // adding to it adds a row.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeetaxexemptList, taxExemptTable, "taxExemptTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${name}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${birthdate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(java.util.Date.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane4.setViewportView(taxExemptTable);
        // Column setup is guarded because the columns exist only once the binding is bound; when
        // bound, column 0 is Name and column 1 is the birthdate, which gets the date editor and
        // renderer.
        if (taxExemptTable.getColumnModel().getColumnCount() > 0) {
            taxExemptTable.getColumnModel().getColumn(0).setPreferredWidth(200);
            taxExemptTable.getColumnModel().getColumn(1).setMaxWidth(100);
            taxExemptTable.getColumnModel().getColumn(1).setCellEditor(new DateEditor());
            taxExemptTable.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
        }

        addTaxExemptButton.setFont(new java.awt.Font("Calibri", 0, 13));
        addTaxExemptButton.setText("Add");
        addTaxExemptButton.setName("addTaxExemptButton"); // NOI18N
        addTaxExemptButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addTaxExemptButtonActionPerformed(evt);
            }
        });

        removeTaxExemptButton.setFont(new java.awt.Font("Calibri", 0, 13));
        removeTaxExemptButton.setText("Remove");
        removeTaxExemptButton.setName("removeTaxExemptButton"); // NOI18N
        removeTaxExemptButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeTaxExemptButtonActionPerformed(evt);
            }
        });

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Finger Print"));
        jPanel3.setName("jPanel3"); // NOI18N

        jScrollPane8.setBorder(null);
        jScrollPane8.setName("jScrollPane8"); // NOI18N

        employeeFingerPrintTable.setFont(new java.awt.Font("Calibri", 0, 13));
        employeeFingerPrintTable.setName("employeeFingerPrintTable"); // NOI18N

        // Both fingerprint columns are read-only; rows change only through the Scan and Delete
        // listeners.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeefingerprintList, employeeFingerPrintTable);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${fingerNo}"));
        columnBinding.setColumnName("Finger No");
        columnBinding.setColumnClass(Integer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${createdDate}"));
        columnBinding.setColumnName("Created Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        // Clicking a row stores the matching fingerprint in entityContainer.
        employeeFingerPrintTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                employeeFingerPrintTableMouseClicked(evt);
            }
        });
        jScrollPane8.setViewportView(employeeFingerPrintTable);
        if (employeeFingerPrintTable.getColumnModel().getColumnCount() > 0) {
            employeeFingerPrintTable.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
        }

        deleteFingerprintButton.setFont(new java.awt.Font("Calibri", 0, 13));
        deleteFingerprintButton.setText("Delete");
        deleteFingerprintButton.setName("deleteFingerprintButton"); // NOI18N
        // Like scanButton below, this routes to an empty handler; the delete logic is in the
        // second listener added by addFingerprintListeners.
        deleteFingerprintButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteFingerprintButtonActionPerformed(evt);
            }
        });

        scanButton.setFont(new java.awt.Font("Calibri", 0, 13));
        scanButton.setText("Scan");
        scanButton.setName("scanButton"); // NOI18N
        // This handler is empty; the scan logic is in the second listener added by
        // addFingerprintListeners, so the button carries two listeners.
        scanButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                scanButtonActionPerformed(evt);
            }
        });

        // The items come from FingerNoConverter, the same converter the scan listener uses with
        // convertReverse to turn the selected item back into an Integer finger number.
        fingerNoField.setModel(new FingerNoConverter().getModel());
        fingerNoField.setName("fingerNoField"); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane8, GroupLayout.DEFAULT_SIZE, 1147, Short.MAX_VALUE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(fingerNoField, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                        .addGap(35, 35, 35)
                        .addComponent(deleteFingerprintButton, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(scanButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(deleteFingerprintButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                    .addComponent(scanButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fingerNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane4, GroupLayout.Alignment.LEADING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(removeTaxExemptButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(addTaxExemptButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(addTaxExemptButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(removeTaxExemptButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The employee-to-payroll binding was only added to the group, so it becomes active here;
        // the two table bindings were bound one by one above.
        bindingGroup.bind();
    }//GEN-END:initComponents

    private void addTaxExemptButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addTaxExemptButtonActionPerformed
        // A blank entry is linked to the current employee and added to both the employee's
        // collection and the table list, so the two stay in step; an employee must be set first.
        Employeetaxexempt ete = new Employeetaxexempt();
        ete.setEmployeeCode(entityContainer.getEmployee());
        entityContainer.getEmployee().getEmployeetaxexemptList().add(ete);
        employeetaxexemptList.add(ete);
        // No transaction is committed in this method; persist only makes the new entity managed by
        // the manager from getEntityManager().
        getEntityManager().persist(ete);

        // Selects and scrolls to the new last row, e.g. with two rows already shown the new entry
        // is at index 2.
        taxExemptTable.setRowSelectionInterval(employeetaxexemptList.size() - 1, employeetaxexemptList.size() - 1);
        taxExemptTable.scrollRectToVisible(taxExemptTable.getCellRect(employeetaxexemptList.size() - 1, 0, true));
    }//GEN-LAST:event_addTaxExemptButtonActionPerformed

    private void removeTaxExemptButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeTaxExemptButtonActionPerformed
        // getSelectedRow() returns -1 when nothing is selected, so the click then does nothing.
        if (taxExemptTable.getSelectedRow() != -1) {
            // The view index is converted to a model index so a sorted or filtered table still
            // picks the right entry from the list.
            Employeetaxexempt ee = employeetaxexemptList.get(taxExemptTable.convertRowIndexToModel(taxExemptTable.getSelectedRow()));
            entityContainer.getEmployee().getEmployeetaxexemptList().remove(ee);
            employeetaxexemptList.remove(ee);
            // The entry leaves the employee's collection, the table list and the manager,
            // mirroring the three places Add puts it.
            getEntityManager().remove(ee);
        }
    }//GEN-LAST:event_removeTaxExemptButtonActionPerformed

    /**
     * Keeps entityContainer's selected fingerprint in step with the clicked row; clicks that leave
     * no row selected change nothing.
     */
    private void employeeFingerPrintTableMouseClicked(MouseEvent evt) {//GEN-FIRST:event_employeeFingerPrintTableMouseClicked
        if (employeeFingerPrintTable.getSelectedRow() > -1) {
            Employeefingerprint efp = employeefingerprintList.get(employeeFingerPrintTable.convertRowIndexToModel(employeeFingerPrintTable.getSelectedRow()));
            entityContainer.setEmployeefingerprint(efp);
        }
    }//GEN-LAST:event_employeeFingerPrintTableMouseClicked

    /**
     * Deletion is performed by the listener added in addFingerprintListeners().
     */
    private void deleteFingerprintButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteFingerprintButtonActionPerformed
    }//GEN-LAST:event_deleteFingerprintButtonActionPerformed

    /**
     * Scanning is performed by the listener added in addFingerprintListeners().
     */
    private void scanButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_scanButtonActionPerformed
    }//GEN-LAST:event_scanButtonActionPerformed
    /**
     * Attaches the working Scan and Delete listeners; called once from the constructor, after
     * initComponents has created the buttons.
     */
    private void addFingerprintListeners() {

        scanButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // capture fingerprint
                if (fingerNoField.getSelectedItem() != null) {
                    // Created on first use and kept in the field, so later scans reuse the same
                    // object.
                    if (fingerprint == null) {
                        fingerprint = new Fingerprint();
                    }
                    final Employee employee = entityContainer.getEmployee();
                    Employeefingerprint efp = new Employeefingerprint();
                    efp.setEmployeeCode(employee);
                    // A null Fid means nothing was captured, and the prepared entity is then
                    // dropped without being persisted.
                    Fid fid = fingerprint.Capture();
                    if (fid != null) {
                        // Only the raw data bytes of the Fid are stored; the finger number comes
                        // from the combo box through FingerNoConverter.convertReverse.
                        efp.setFingerPrint(fid.getData());
                        efp.setFingerNo((Integer) new FingerNoConverter().convertReverse(fingerNoField.getSelectedItem()));
                        // Persisted first, then added to the table list and the employee's
                        // collection so all three agree.
                        getEntityManager().persist(efp);
                        employeefingerprintList.add(efp);
                        employee.getEmployeefingerprintList().add(efp);
                    }
                }else {
                    JOptionPane.showMessageDialog(null, "Select finger first.");
                }
            }
        });
        deleteFingerprintButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // The employee is read before the selection check but used only when a row is
                // selected.
                final Employee employee = entityContainer.getEmployee();
                if (employeeFingerPrintTable.getSelectedRow() > -1) {
                    // As in the tax-exempt table, the selected view row is mapped to a model index
                    // before indexing the list.
                    Employeefingerprint efp = employeefingerprintList.get(employeeFingerPrintTable.convertRowIndexToModel(employeeFingerPrintTable.getSelectedRow()));
                    employee.getEmployeefingerprintList().remove(efp);
                    // The fingerprint leaves the employee's collection, the shared manager and the
                    // table list; removing it from the table list also removes its row.
                    getEntityManager().remove(efp);
                    employeefingerprintList.remove(efp);
                    employee.getEmployeefingerprintList().remove(efp);
                }


            }
        });
    }

    /**
     * Returns the live observable list behind the fingerprint table, not a copy, so callers see
     * scans and deletes made here and their own changes show in the table.
     */
    public List<Employeefingerprint> getEmployeeFingerPrintList() {
        return employeefingerprintList;
    }
}
