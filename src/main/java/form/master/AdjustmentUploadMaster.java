/*
 * Lets a user paste employee codes and amounts from the clipboard into a table, check them, and
 * save each row as an employee adjustment with a payroll adjustment line. The rows live in an
 * observable list of Adjustmenttemp bound read-write to the table, so pasting, cell edits and
 * clearing all go through that list. Check must pass before Upload runs: it sets isChecked, and a
 * table model listener clears the flag on any later change to the rows. Upload works row by row,
 * committing the adjustment in one transaction and recalculating the employee's current payroll in
 * a second.
 */
package form.master;

import common.Variables;

import entity.Adjustment;
import entity.Adjustmenttemp;
import entity.Adjustmenttype;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Payroll;
import entity.Period;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * The window owns its EntityManager, uses it for both lookups and writes, and hands it to
 * BaseMaster along with the table.
 */
public class AdjustmentUploadMaster extends BaseMaster {

    /**
     * True only after a Check in which every row passed, and only until the table next changes.
     */
    boolean isChecked = false;
    /**
     * Both message fields collect names during a Check and are reset at its start, so they
     * describe only the latest run.
     */
    String notFoundMessage = "Not Found : ";
    String notInPayrollMessage = "Not In Payroll : ";
    private List<Adjustmenttemp> adjustmentList;
    private BaseLookup adjustmentTypeField;
    private JTable adjustmentTable;
    private JButton checkButton;
    private EntityManager entityManager;
    private JButton pasteButton;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private BaseLookup periodField;
    private List<Period> periodList;
    private Query periodQuery;
    private JButton uploadButton;
    private BindingGroup bindingGroup;
    public AdjustmentUploadMaster() {
        initComponents();

        setBaseTable(adjustmentTable);
        setBaseEntityManager(entityManager);
        setFieldProperties(adjustmentTable);

        // The period lookup shows the current period and is disabled in initComponents, so the
        // user cannot pick another one.
        periodField.setEntity(Variables.getCurrentPeriod());
        // A pasted row or an edited cell has not been checked.
        adjustmentTable.getModel().addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent evt) {
                isChecked = false;
            }
        });

    }

    private void initComponents() {
        bindingGroup = new BindingGroup();
        // At design time no persistence unit is opened and the lists stay empty, so the form can
        // be shown in a GUI builder. At run time the EntityManager comes from the "PU" unit.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // An observable list is used so that adds and clears reach the bound table and, through
        // its model, the listener that resets isChecked.
        adjustmentList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList());
        periodQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p");
        periodList = Beans.isDesignTime() ? Collections.emptyList() : periodQuery.getResultList();

        jScrollPane1 = new JScrollPane();
        adjustmentTable = new JTable();
        adjustmentTypeField = new BaseLookup();
        jLabel1 = new JLabel();
        pasteButton = new JButton();
        checkButton = new JButton();
        uploadButton = new JButton();
        jLabel3 = new JLabel();
        periodField = new BaseLookup();

        jScrollPane1.setName("jScrollPane1");

        adjustmentTable.setName("adjustmentTable");

        // With READ_WRITE, a cell edit writes back into its Adjustmenttemp, so Check and Upload
        // read the corrected code or amount.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, adjustmentList, adjustmentTable, "adjustmentTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee Code");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        bindingGroup.addBinding(jTableBinding);

        jTableBinding.bind();
        jScrollPane1.setViewportView(adjustmentTable);

        adjustmentTypeField.setFilter("S\' OR type = \'A");
        adjustmentTypeField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        adjustmentTypeField.setLookupType(BaseLookup.LookupType.Adjustmenttype);
        adjustmentTypeField.setName("adjustmentTypeField"); // NOI18N

        jLabel1.setText("Adjustment Type ;");
        jLabel1.setName("jLabel1"); // NOI18N

        pasteButton.setText("Paste");
        pasteButton.setName("pasteButton"); // NOI18N
        pasteButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                pasteButtonActionPerformed(evt);
            }
        });

        checkButton.setText("Check");
        checkButton.setName("checkButton"); // NOI18N
        checkButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                checkButtonActionPerformed(evt);
            }
        });

        uploadButton.setText("Upload");
        uploadButton.setName("uploadButton"); // NOI18N
        uploadButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                uploadButtonActionPerformed(evt);
            }
        });

        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Period:");
        jLabel3.setName("jLabel3"); // NOI18N

        periodField.setEnabled(false);
        periodField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        periodField.setLookupType(BaseLookup.LookupType.Period);
        periodField.setName("periodField"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(pasteButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(uploadButton))
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(adjustmentTypeField, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(periodField, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 25, Short.MAX_VALUE)))
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(adjustmentTypeField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1))
                .addComponent(periodField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(pasteButton)
                .addComponent(checkButton)
                .addComponent(uploadButton))
                .addContainerGap())
                );

        bindingGroup.bind();

        pack();
    }

    /**
     * Pasted rows are appended to those already in the table rather than replacing them, so
     * pasting the same text twice doubles the rows.
     */
    private void pasteButtonActionPerformed(ActionEvent evt) {
        try {
            Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();
            Transferable trans = system.getContents(this);
            String trstring = (String) trans.getTransferData(DataFlavor.stringFlavor);
            System.out.println("String is:" + trstring);
            // A quote directly followed by a newline is dropped and the line ends there. All
            // remaining quotes are then dropped.
            trstring = trstring.replace("\"\n", "\n");
            trstring = trstring.replace("\"", "");
            // StringTokenizer treats consecutive newlines as one delimiter, so blank lines yield
            // no rows.
            StringTokenizer lines = new StringTokenizer(trstring, "\n");
            // One row per line: employee code, then amount, tab separated
            while (lines.hasMoreTokens()) {
                Adjustmenttemp adjustmenttemp = new Adjustmenttemp();
                String rowstring = lines.nextToken();
                // split drops trailing empty fields. "E001\t" therefore gives one value and leaves
                // the amount unset, while "E001\t\t5" gives an empty second value that becomes 0.
                // Columns after the second are ignored.
                String[] values = rowstring.split("\t");
                for (int j = 0; j < values.length; ++j) {
                    String value = values[j];
                    switch (j) {
                        case 0: {
                            // The code is stored exactly as pasted, without trimming, and is later
                            // used as the Employee primary key.
                            adjustmenttemp.setEmployeeCode(value);
                            break;
                        }
                        case 1: {
                            // An empty amount counts as 0. A non-empty one goes through
                            // Double.valueOf, which ignores surrounding whitespace, so a trailing
                            // carriage return from Windows line endings still parses.
                            if (value == null || value.isEmpty()) {
                                adjustmenttemp.setAmount(0d);
                                break;
                            }
                            // Commas are stripped as thousands separators, so "1,234.50" becomes
                            // 1234.5. A non-numeric value throws and ends the paste with a
                            // message, but rows already added remain.
                            adjustmenttemp.setAmount(Double.valueOf(value.replaceAll(",", "")));
                            break;
                        }
                    }
                }
                // Every line adds a row even when its code is empty. The add is also what fires
                // the table change that clears isChecked.
                adjustmentList.add(adjustmenttemp);
            }
        } catch (Exception e) {
            // A clipboard that holds no text also ends up here.
            System.out.println(e.getMessage());
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    private void checkButtonActionPerformed(ActionEvent evt) {
        // Reset so that names from an earlier Check are not repeated.
        notFoundMessage = "Not Found : ";
        notInPayrollMessage = "Not In Payroll : ";
        StringBuilder builder = new StringBuilder();
        // isOk starts false, so an empty table fails Check, shows only the two labels and keeps
        // Upload blocked.
        boolean isOk = false;
        Adjustmenttemp adjustmenttemp = null;
        for (int i = 0; i < adjustmentList.size(); ++i) {
            adjustmenttemp = adjustmentList.get(i);
            // The loop stops at the first failing row, so each Check reports at most one name and
            // does not look at later rows.
            if (!checkEmployee(adjustmenttemp)) {
                isOk = false;
                break;
            }
            this.isChecked = true;
            isOk = true;
        }
        // The flag ends up true only if the loop reached the end with every row passing.
        this.isChecked = isOk;
        if (isOk) {
            JOptionPane.showMessageDialog(this, "OK");
        } else {
            // Both labels always appear, because neither message is ever empty; only the one that
            // caught the failure carries a name.
            JOptionPane.showMessageDialog(this, this.notFoundMessage + " " + (this.notInPayrollMessage.isEmpty() ? "" : this.notInPayrollMessage));
        }
    }

    private void uploadButtonActionPerformed(ActionEvent evt) {
        // Rows edited or added after their Check are refused here as well, because the listener
        // has already reset the flag.
        if (isChecked) {
            try {
                if (adjustmentTypeField.getEntity() != null) {
                    // Only the period's presence is checked. The period written to each adjustment
                    // comes from Variables.getCurrentPeriod(), the same source the field was
                    // filled from in the constructor.
                    if (periodField.getEntity() != null) {
                        for (Adjustmenttemp adjustmenttemp : adjustmentList) {
                            // Each row commits on its own. A failure partway through leaves
                            // earlier rows saved, while the list and isChecked stay as they were.
                            entityManager.getTransaction().begin();
                            Employeeadjustment empAdj = new Employeeadjustment();
                            // The employee is looked up again by code. Check already confirmed
                            // then that it existed and had a current payroll.
                            Employee employee = entityManager.find(Employee.class, adjustmenttemp.getEmployeeCode());
                            empAdj.setAdjustmentDate(new Date());
                            empAdj.setAdjustmentTypeCode((Adjustmenttype) adjustmentTypeField.getEntity());
                            empAdj.setEmployeeCode(employee);
                            empAdj.setPeriodStart(Variables.getCurrentPeriod());
                            empAdj.setAmount(adjustmenttemp.getAmount());
                            // The Adjustment is linked both ways, to its Employeeadjustment and in
                            // that adjustment's list. It carries the same amount, points at the
                            // employee's current payroll, and is persisted explicitly alongside
                            // its parent.
                            Adjustment ad = new Adjustment();
                            ad.setEmployeeAdjustmentID(empAdj);
                            empAdj.getAdjustmentList().add(ad);
                            ad.setPayrollNo(employee.getCurrentPayroll());
                            ad.setAmount(adjustmenttemp.getAmount());
                            entityManager.persist(empAdj);
                            entityManager.persist(ad);
                            entityManager.getTransaction().commit();
                            // A second transaction reloads the payroll after the new adjustment
                            // has been committed, so the wage recalculation sees the stored rows.
                            entityManager.getTransaction().begin();
                            Payroll p = employee.getCurrentPayroll();
                            // refresh reloads the managed payroll's state from the database. p is
                            // then set to the managed instance that merge returns, so the changes
                            // made below are tracked and written at commit.
                            entityManager.refresh(entityManager.merge(p));
                            p = entityManager.merge(p);
                            p.addUpdateListener();
                            p.recomputeTotalWages();
                            entityManager.getTransaction().commit();
                        }
                        // The uploaded rows leave the table, and the change asks for a new check.
                        adjustmentList.clear();
                        JOptionPane.showMessageDialog(null, "upload Successful");
                    } else {
                        JOptionPane.showMessageDialog(null, "period empty");
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "Adjustment type empty");
                }
            } catch (Exception e) {
                // Only the row in progress is rolled back. Rows committed before it stay saved,
                // and later rows are not attempted.
                JOptionPane.showMessageDialog(this, e.getMessage());
                entityManager.getTransaction().rollback();

            }
        } else {
            // Shown both when Check was never run and when it failed or the rows changed after it.
            JOptionPane.showMessageDialog(null, "Check first.");
        }
    }

    @Override
    protected boolean canDelete() {
        return true;
    }

    @Override
    protected boolean canSave() {
        return true;
    }

    /**
     * A missing employee appends its code to the not-found message. An employee with no current
     * payroll appends their last name to the not-in-payroll message. Either case returns false.
     */
    private boolean checkEmployee(Adjustmenttemp adjustmenttemp) {
        Employee emp = entityManager.find(Employee.class, adjustmenttemp.getEmployeeCode());
        if (emp != null) {
            if (emp.getCurrentPayroll() == null) {
                this.notInPayrollMessage = this.notInPayrollMessage + emp.getLastName() + " ";
                return false;
            }
            return true;
        }
        this.notFoundMessage = this.notFoundMessage + adjustmenttemp.getEmployeeCode() + " ";
        return false;
    }
}
