/*
 * Builds a tabbed Swing window for printing or showing payroll reports, with tabs for Weekly,
 * Quincena, Monthly, Summary and Period reports. initComponents lays out the tabs and opens the
 * form's own entity manager. It also loads the periods with a positive ID once and binds that list
 * to the Weekly and Quincena period combos. The constructor then preselects the current period and
 * today's date. Pressing Print reads the selected tab index and collects that tab's parameters
 * into one HashMap, including its employee filter. It then passes the map and the entity manager
 * to ReportLoader once for each ticked report.
 */
package form.report;

import common.LoginInfo;
import common.ReportLoader;
import common.Variables;

import entity.Period;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PayrollReports extends BaseReport {

    /**
     * Creates new form PayrollReports
     */
    public PayrollReports() {
        // Must run first, because it creates entityManager, both period combos, the date chooser
        // and the last-pay checkboxes that the following lines use. Every one of them is null
        // before it runs.
        initComponents();
        // Hands the form's entity manager to BaseReport. initComponents has just assigned it, so
        // it is null here only at design time, when no persistence unit is opened.
        setBaseEntityManager(entityManager);
        // Must run after initComponents, whose bindingGroup.bind() fills both period combos from
        // periodList. On a non-editable JComboBox, setSelectedItem only takes effect if an equal
        // item is already in the list. So a current period that the query excluded leaves the
        // selection unchanged.
        periodField.setSelectedItem(Variables.getCurrentPeriod());
        periodField1.setSelectedItem(Variables.getCurrentPeriod());
        // Defaults the Monthly tab to today's date. The Monthly branch of the print handler reads
        // this chooser each time Print is pressed, so the user can change it freely before
        // printing.
        dateField.setDate(new Date());
        // Hides the two last-pay checkboxes on the Quincena tab only; the Weekly copies stay
        // visible. The user cannot tick a hidden box, so the Quincena branch of the print handler
        // skips both last-pay reports unless something sets them selected.
        payrollRegisterLastPayField.setVisible(false);
        payrollEntriesLastPayField.setVisible(false);

    }

    /**
     * Creates every component, then builds the five tabs in the order Weekly, Quincena, Monthly,
     * Summary, Period, then the Print button, and finally binds the combos. The print handler
     * picks its branch by tab index, so this tab order is what links each index to its controls.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Collects the two period-combo bindings. None of them takes effect until
        // bindingGroup.bind() is called near the end of this method.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // At design time the manager stays null. At run time each form instance builds its own
        // factory from the persistence unit named PU and opens one manager from it. That manager
        // serves the period query and every report call made from this form.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        buttonGroup = new javax.swing.ButtonGroup();
        // Only periods whose periodID is greater than zero are offered, so IDs of zero or below
        // never appear in either combo.
        periodQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p WHERE p.periodID > 0");
        // getResultList runs here once per form. Periods added to the database after the window
        // opens are not offered until a new form is built. At design time the list is an empty
        // list instead.
        periodList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(periodQuery.getResultList());
        tabbedPane = new javax.swing.JTabbedPane();
        jPanel5 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        // Controls whose names end in 1 belong to the Weekly tab, and the same names without the
        // suffix belong to the Quincena tab. The print handler pairs them by that rule.
        periodField1 = new javax.swing.JComboBox();
        payslipField1 = new javax.swing.JCheckBox();
        salaryAdjustmentsField1 = new javax.swing.JCheckBox();
        payrollEntriesField1 = new javax.swing.JCheckBox();
        // Each tab gets its own employee filter panel. Whatever its getEmployees returns is stored
        // under the Employees key for that tab's reports.
        employeeFilterPanelWeekly = new panel.EmployeeFilterPanel();
        payrollRegisterLastPayField1 = new javax.swing.JCheckBox();
        payrollEntriesLastPayField1 = new javax.swing.JCheckBox();
        payrollRegisterDailyField1 = new javax.swing.JCheckBox();
        bankTransferField1 = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        periodField = new javax.swing.JComboBox();
        payslipField = new javax.swing.JCheckBox();
        salaryAdjustmentsField = new javax.swing.JCheckBox();
        payrollEntriesField = new javax.swing.JCheckBox();
        employeeFilterPanelQuincena = new panel.EmployeeFilterPanel();
        payrollRegisterLastPayField = new javax.swing.JCheckBox();
        payrollEntriesLastPayField = new javax.swing.JCheckBox();
        payrollRegisterDailyField = new javax.swing.JCheckBox();
        bankTransferField = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        dateField = new com.toedter.calendar.JDateChooser();
        sssListField = new javax.swing.JCheckBox();
        philhealthListField = new javax.swing.JCheckBox();
        pagibigListField = new javax.swing.JCheckBox();
        employeeFilterPanelMonthly = new panel.EmployeeFilterPanel();
        alphaListField = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        employeeFilterPanelSummary = new panel.EmployeeFilterPanel();
        thirteenthMonthField = new javax.swing.JCheckBox();
        lastPayField = new javax.swing.JCheckBox();
        deductionsField = new javax.swing.JCheckBox();
        jPanel4 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        employeeFilterPanelPeriod = new panel.EmployeeFilterPanel();
        alphalistBreakdownField = new javax.swing.JCheckBox();
        // The Start and End fields of the Period tab are lookups rather than combos. They are not
        // bound to periodList, so they do not share the filter applied by periodQuery.
        periodStartField = new lookup.BaseLookup();
        periodEndField = new lookup.BaseLookup();
        printButton = new javax.swing.JButton();

        tabbedPane.setName("tabbedPane"); // NOI18N

        jPanel5.setName("jPanel5"); // NOI18N

        jLabel5.setText("Period:");
        jLabel5.setName("jLabel5"); // NOI18N

        // This combo receives no items here. Its contents come from the second JComboBoxBinding,
        // which is created in the Quincena section below.
        periodField1.setName("periodField1"); // NOI18N

        payslipField1.setText("Payslips");
        payslipField1.setName("payslipField1"); // NOI18N
        // The listener only forwards to an empty handler. The checkbox toggles its own selected
        // state, and only the print handler acts on it, by reading isSelected.
        payslipField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payslipField1ActionPerformed(evt);
            }
        });

        salaryAdjustmentsField1.setText("Salary Adjustments");
        salaryAdjustmentsField1.setName("salaryAdjustmentsField1"); // NOI18N

        payrollEntriesField1.setText("Payroll Entries");
        payrollEntriesField1.setName("payrollEntriesField1"); // NOI18N

        employeeFilterPanelWeekly.setName("employeeFilterPanelWeekly"); // NOI18N

        payrollRegisterLastPayField1.setText("Payroll Register Last Pay");
        payrollRegisterLastPayField1.setName("payrollRegisterLastPayField1"); // NOI18N
        payrollRegisterLastPayField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payrollRegisterLastPayField1ActionPerformed(evt);
            }
        });

        payrollEntriesLastPayField1.setText("Payroll Entries Last Pay");
        payrollEntriesLastPayField1.setName("payrollEntriesLastPayField1"); // NOI18N

        payrollRegisterDailyField1.setText("Payroll Register");
        payrollRegisterDailyField1.setName("payrollRegisterDailyField1"); // NOI18N

        bankTransferField1.setText("Bank Transfer");
        bankTransferField1.setName("bankTransferField1"); // NOI18N
        bankTransferField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bankTransferField1ActionPerformed(evt);
            }
        });

        // The label sits at the left and one column holds the combo and all seven checkboxes. The
        // filter panel is fixed at 324 pixels wide on the right, and the gap before it, 130 pixels
        // preferred, absorbs any extra width.
        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(salaryAdjustmentsField1)
                    .addComponent(periodField1, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(payslipField1)
                    .addComponent(payrollEntriesField1)
                    .addComponent(payrollRegisterLastPayField1)
                    .addComponent(payrollEntriesLastPayField1)
                    .addComponent(payrollRegisterDailyField1)
                    .addComponent(bankTransferField1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 130, Short.MAX_VALUE)
                .addComponent(employeeFilterPanelWeekly, javax.swing.GroupLayout.PREFERRED_SIZE, 324, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Vertically, the checkboxes appear as salary adjustments, register, register last pay,
        // payslips, entries, entries last pay, bank transfer. This differs from the order in which
        // the print handler runs the reports. The filter panel spans the full height, preferring
        // 361 pixels.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(periodField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(salaryAdjustmentsField1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(payrollRegisterDailyField1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollRegisterLastPayField1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payslipField1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollEntriesField1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollEntriesLastPayField1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bankTransferField1)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(employeeFilterPanelWeekly, javax.swing.GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE)
        );

        // The Weekly tab becomes index 0, which the print handler tests for to select the suffixed
        // controls.
        tabbedPane.addTab("Weekly", jPanel5);

        jPanel1.setName("jPanel1"); // NOI18N

        jLabel3.setText("Period:");
        jLabel3.setName("jLabel3"); // NOI18N

        periodField.setName("periodField"); // NOI18N

        // Binds periodList as the items of the Quincena combo. The same list object is bound again
        // to the Weekly combo below, so both offer the same periods but keep separate selections.
        org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, periodList, periodField, "periodFieldElements");
        // If the source list is null or cannot be read, the binding gives the combo null rather
        // than failing.
        jComboBoxBinding.setSourceNullValue(null);
        jComboBoxBinding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(jComboBoxBinding);
        // The variable is reused for the Weekly combo's binding. Both bindings are added to the
        // group before bind(), so both combos are filled in the same step.
        jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, periodList, periodField1, "periodField1Elements");
        jComboBoxBinding.setSourceNullValue(null);
        jComboBoxBinding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(jComboBoxBinding);

        payslipField.setText("Payslips");
        payslipField.setName("payslipField"); // NOI18N
        payslipField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payslipFieldActionPerformed(evt);
            }
        });

        salaryAdjustmentsField.setText("Salary Adjustments");
        salaryAdjustmentsField.setName("salaryAdjustmentsField"); // NOI18N

        payrollEntriesField.setText("Payroll Entries");
        payrollEntriesField.setName("payrollEntriesField"); // NOI18N

        employeeFilterPanelQuincena.setName("employeeFilterPanelQuincena"); // NOI18N

        payrollRegisterLastPayField.setText("Payroll Register Last Pay");
        payrollRegisterLastPayField.setName("payrollRegisterLastPayField"); // NOI18N
        payrollRegisterLastPayField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payrollRegisterLastPayFieldActionPerformed(evt);
            }
        });

        payrollEntriesLastPayField.setText("Payroll Entries Last Pay");
        payrollEntriesLastPayField.setName("payrollEntriesLastPayField"); // NOI18N

        payrollRegisterDailyField.setText("Payroll Register");
        payrollRegisterDailyField.setName("payrollRegisterDailyField"); // NOI18N

        bankTransferField.setText("Bank Transfer");
        bankTransferField.setName("bankTransferField"); // NOI18N
        bankTransferField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bankTransferFieldActionPerformed(evt);
            }
        });

        // Quincena layout mirrors the Weekly one line for line, including the 324-pixel filter
        // panel and the same vertical checkbox order.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(salaryAdjustmentsField)
                    .addComponent(periodField, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(payslipField)
                    .addComponent(payrollEntriesField)
                    .addComponent(payrollRegisterLastPayField)
                    .addComponent(payrollEntriesLastPayField)
                    .addComponent(payrollRegisterDailyField)
                    .addComponent(bankTransferField))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 130, Short.MAX_VALUE)
                .addComponent(employeeFilterPanelQuincena, javax.swing.GroupLayout.PREFERRED_SIZE, 324, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(periodField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(salaryAdjustmentsField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(payrollRegisterDailyField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollRegisterLastPayField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payslipField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollEntriesField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollEntriesLastPayField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bankTransferField)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(employeeFilterPanelQuincena, javax.swing.GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE)
        );

        // The Quincena tab becomes index 1, which shares the print handler's first branch with
        // Weekly.
        tabbedPane.addTab("Quincena", jPanel1);

        jPanel2.setName("jPanel2"); // NOI18N

        jLabel1.setText("Month:");
        jLabel1.setName("jLabel1"); // NOI18N

        // The chooser shows only the abbreviated month and year. The stored Date still carries a
        // day, and DatePeriod passes that full Date to the reports.
        dateField.setDateFormatString("MMM yyyy");
        dateField.setName("dateField"); // NOI18N

        sssListField.setText("SSS Premium");
        sssListField.setName("sssListField"); // NOI18N

        philhealthListField.setText("Philhealth Premium");
        philhealthListField.setName("philhealthListField"); // NOI18N

        pagibigListField.setText("Pagibig Premium");
        pagibigListField.setName("pagibigListField"); // NOI18N

        employeeFilterPanelMonthly.setName("employeeFilterPanelMonthly"); // NOI18N

        alphaListField.setText("Alpha List");
        alphaListField.setName("alphaListField"); // NOI18N

        // The Monthly tab has one column, the month chooser above four checkboxes, with the filter
        // panel at the right. The 154-pixel gap before the panel stretches with the window.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, 176, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pagibigListField)
                    .addComponent(sssListField)
                    .addComponent(philhealthListField)
                    .addComponent(alphaListField))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 154, Short.MAX_VALUE)
                .addComponent(employeeFilterPanelMonthly, javax.swing.GroupLayout.PREFERRED_SIZE, 324, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(sssListField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(philhealthListField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pagibigListField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(alphaListField)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(employeeFilterPanelMonthly, javax.swing.GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE)
        );

        // Gives the month label and the date chooser the same height so they line up in the first
        // row.
        jPanel2Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {dateField, jLabel1});

        // The Monthly tab becomes index 2.
        tabbedPane.addTab("Monthly", jPanel2);

        jPanel3.setName("jPanel3"); // NOI18N

        employeeFilterPanelSummary.setName("employeeFilterPanelSummary"); // NOI18N

        thirteenthMonthField.setText("13th Month");
        thirteenthMonthField.setName("thirteenthMonthField"); // NOI18N

        lastPayField.setText("Last Pay");
        lastPayField.setName("lastPayField"); // NOI18N

        deductionsField.setText("Deductions");
        deductionsField.setName("deductionsField"); // NOI18N
        // Like the other checkbox listeners, this only calls an empty handler. Deductions runs
        // only when Print finds the box selected on tab index 3.
        deductionsField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deductionsFieldActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(thirteenthMonthField, javax.swing.GroupLayout.PREFERRED_SIZE, 154, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastPayField)
                    .addComponent(deductionsField))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 218, Short.MAX_VALUE)
                .addComponent(employeeFilterPanelSummary, javax.swing.GroupLayout.PREFERRED_SIZE, 324, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(employeeFilterPanelSummary, javax.swing.GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(thirteenthMonthField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lastPayField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deductionsField)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The Summary tab becomes index 3. It has no period or date control, so its reports
        // receive only the Employees parameter.
        tabbedPane.addTab("Summary", jPanel3);

        jPanel4.setName("jPanel4"); // NOI18N

        jLabel2.setText("Start:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel4.setText("End:");
        jLabel4.setName("jLabel4"); // NOI18N

        employeeFilterPanelPeriod.setName("employeeFilterPanelPeriod"); // NOI18N

        alphalistBreakdownField.setText("Alphalist Breakdown");
        alphalistBreakdownField.setName("alphalistBreakdownField"); // NOI18N

        // Setting the lookup type to Period is what the print handler relies on when it casts
        // getEntity() to Period.
        periodStartField.setLookupType(lookup.BaseLookup.LookupType.Period);
        periodStartField.setName("periodStartField"); // NOI18N

        periodEndField.setLookupType(lookup.BaseLookup.LookupType.Period);
        periodEndField.setName("periodEndField"); // NOI18N

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(alphalistBreakdownField)
                    .addComponent(periodStartField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(periodEndField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 136, Short.MAX_VALUE)
                .addComponent(employeeFilterPanelPeriod, javax.swing.GroupLayout.PREFERRED_SIZE, 324, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Labels and lookups sit in parallel sequential groups. The RELATED gap between the two
        // labels may stretch so that End lines up with the end lookup, which sits below the start
        // lookup.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel4))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(periodStartField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(periodEndField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addComponent(alphalistBreakdownField)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(employeeFilterPanelPeriod, javax.swing.GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE)
        );

        // Ties each label's height to its lookup, so Start and End stay level with their fields
        // even if a lookup grows.
        jPanel4Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel2, periodStartField});

        jPanel4Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel4, periodEndField});

        // The Period tab becomes index 4. The print handler has no test for 4: any index other
        // than 0 to 3 falls into its last branch.
        tabbedPane.addTab("Period", jPanel4);

        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        // This is the only listener in the form whose handler has a body. All report output starts
        // from this button.
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        // The tabbed pane fills the width, and the Print button stretches across below it, inset
        // by container gaps.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(printButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(tabbedPane)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(printButton)
                .addContainerGap())
        );

        // Fills both period combos from periodList. The constructor's setSelectedItem calls come
        // after this and depend on the items already being present.
        bindingGroup.bind();

        // Sizes the window to the preferred sizes of the laid-out tabs and button.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Dispatches on the selected tab index: 0 and 1 share one branch, then 2, 3, and everything
     * else. Each branch builds a fresh raw HashMap of parameters and runs every ticked report of
     * that tab in a fixed order. The order is independent of how the checkboxes are laid out.
     */
    private void printButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed
        if (tabbedPane.getSelectedIndex() == 0 || tabbedPane.getSelectedIndex() == 1) {
            // The Weekly tab has its own set of these controls. These locals pick the visible
            // tab's set, so the code below serves both tabs.
            boolean weekly = tabbedPane.getSelectedIndex() == 0;
            // The locals shadow the fields of the same name. Inside this branch, periodField means
            // the Weekly combo when index 0 is selected and the Quincena combo otherwise.
            javax.swing.JComboBox periodField = weekly ? periodField1 : this.periodField;
            panel.EmployeeFilterPanel employeeFilterPanelQuincena = weekly ? employeeFilterPanelWeekly : this.employeeFilterPanelQuincena;
            javax.swing.JCheckBox payrollRegisterDailyField = weekly ? payrollRegisterDailyField1 : this.payrollRegisterDailyField;
            javax.swing.JCheckBox payrollRegisterLastPayField = weekly ? payrollRegisterLastPayField1 : this.payrollRegisterLastPayField;
            javax.swing.JCheckBox bankTransferField = weekly ? bankTransferField1 : this.bankTransferField;
            javax.swing.JCheckBox payslipField = weekly ? payslipField1 : this.payslipField;
            javax.swing.JCheckBox salaryAdjustmentsField = weekly ? salaryAdjustmentsField1 : this.salaryAdjustmentsField;
            javax.swing.JCheckBox payrollEntriesField = weekly ? payrollEntriesField1 : this.payrollEntriesField;
            javax.swing.JCheckBox payrollEntriesLastPayField = weekly ? payrollEntriesLastPayField1 : this.payrollEntriesLastPayField;
            // The combo's items come from periodList, so a selected item is an entity.Period. The
            // branch needs a selection to read its periodID.
            Period period = (Period) periodField.getSelectedItem();
            // One map instance is passed to every report run by this click, so each of them
            // receives the same PeriodID and Employees values.
            HashMap map = new HashMap();

            map.put("PeriodID", period.getPeriodID());
            map.put("Employees", employeeFilterPanelQuincena.getEmployees());

            // Each checkbox is tested on its own, so ticking several runs several reports in
            // sequence, and ticking none does nothing.
            if (payrollRegisterDailyField.isSelected()) {
                try {
                    // showPayrollRegisterDaily declares IOException. It is caught and logged at
                    // SEVERE, so a failure there does not stop the reports checked after it.
                    ReportLoader.showPayrollRegisterDaily(map, entityManager);
                } catch (IOException ex) {
                    Logger.getLogger(PayrollReports.class.getName()).
                            log(Level.SEVERE, null, ex);
                }
            }
            if (payrollRegisterLastPayField.isSelected()) {
                // The report name string selects the report. This one goes through printGeneric,
                // while bank transfer and payslips below go through showGeneric.
                ReportLoader.printGeneric("PayrollRegisterLastPay", map,
                                          entityManager);
            }
            if (bankTransferField.isSelected()) {
                ReportLoader.showGeneric("BankTransmittal", map, entityManager);
            }
            if (payslipField.isSelected()) {
                ReportLoader.showGeneric("PayslipAnseca", map, entityManager);
            }
            if (salaryAdjustmentsField.isSelected()) {
                ReportLoader.printGeneric("AdjustmentMonitoring", map,
                                          entityManager);
            }
            // One checkbox drives two reports: PayrollEntries and then PayrollEntriesAll, both
            // with the same map.
            if (payrollEntriesField.isSelected()) {
                ReportLoader.printGeneric("PayrollEntries", map, entityManager);
                ReportLoader.printGeneric("PayrollEntriesAll", map,
                                          entityManager);
            }
            // Like payroll entries, this checkbox runs two reports in order, the LastPay one and
            // then its All counterpart.
            if (payrollEntriesLastPayField.isSelected()) {
                ReportLoader.printGeneric("PayrollEntriesLastPay", map,
                                          entityManager);
                ReportLoader.printGeneric("PayrollEntriesLastPayAll", map,
                                          entityManager);
            }
        }
        else if (tabbedPane.getSelectedIndex() == 2) {
            // The Monthly branch builds its own map from the date chooser, the monthly filter
            // panel and the logged-in user.
            HashMap map = new HashMap();
            map.put("DatePeriod", dateField.getDate());
            // The yyyyMM pattern yields a four-digit year followed by a zero-padded two-digit
            // month. A day in May of year Y therefore becomes Y followed by 05, the same string
            // for every day of that month.
            final String yearMonth = new SimpleDateFormat("yyyyMM").format(
                    dateField.getDate());
            map.put("YearMonth", yearMonth);
            map.put("Employees", employeeFilterPanelMonthly.getEmployees());
            // Records the logged-in user, as its toString text, under PreparedBy for every monthly
            // report.
            map.put("PreparedBy", LoginInfo.getUser().toString());
            map.put("DatePeriod", dateField.getDate());

            // Variables turns the chosen date into the first and last periods of its month. Only
            // their IDs are stored, under the lower-case keys start and end.
            Period start = Variables.getStartPeriodOfMonth(dateField.getDate());
            map.put("start", start.getPeriodID());
            
            Period end = Variables.getEndPeriodOfMonth(dateField.getDate());
            map.put("end", end.getPeriodID());

            // SSS, Philhealth, Pagibig and Alpha List are checked independently and all go through
            // printGeneric with the same map.
            if (sssListField.isSelected()) {
                ReportLoader.printGeneric("SSSContribution2", map, entityManager);
            }
            if (philhealthListField.isSelected()) {
                ReportLoader.printGeneric("PhilhealthContribution2", map,
                                          entityManager);
            }
            if (pagibigListField.isSelected()) {
                ReportLoader.printGeneric("HMDF", map, entityManager);
            }
            if (alphaListField.isSelected()) {
                ReportLoader.printGeneric(
                        "AlphalistOfEmployeeWithNoPreviousEmployer", map,
                        entityManager);
            }
        }
        else if (tabbedPane.getSelectedIndex() == 3) {
            // Summary reports receive only the employee filter and no period or date keys.
            HashMap map = new HashMap();
            map.put("Employees", employeeFilterPanelSummary.getEmployees());

            if (thirteenthMonthField.isSelected()) {
                ReportLoader.printGeneric("13thMonth2", map, entityManager);
            }
            if (lastPayField.isSelected()) {
                ReportLoader.printGeneric("LastPay", map, entityManager);
            }
            if (deductionsField.isSelected()) {
                // showDeductions declares IOException, which is logged at SEVERE the same way as
                // the daily register above. The earlier Summary reports have already run by then.
                try {
                    ReportLoader.showDeductions(map, entityManager);
                } catch (IOException ex) {
                    Logger.getLogger(PayrollReports.class.getName()).
                            log(Level.SEVERE, null, ex);
                }
            }
        }
        else {
            // The Period branch handles index 4 and any other index not matched above. Its map
            // starts with the Period tab's own employee filter.
            HashMap map = new HashMap();
            map.put("Employees", employeeFilterPanelPeriod.getEmployees());
            // Both lookups must hold a selected entity of type Period; without one no report
            // runs. The order of start and end is passed through as chosen.
            if (periodStartField.getEntity() == null || periodEndField.getEntity() == null) {
                javax.swing.JOptionPane.showMessageDialog(this, "Select a start and an end period.");
                return;
            }
            // The casts rely on both lookups having LookupType.Period, which is set in
            // initComponents. Only the period IDs are passed on, under PeriodStart and PeriodEnd.
            map.put("PeriodStart",
                    ((Period) periodStartField.getEntity()).getPeriodID());
            map.put("PeriodEnd",
                    ((Period) periodEndField.getEntity()).getPeriodID());

            // Alphalist Breakdown is the only report on this tab. With it unticked, Print
            // validates the lookups and then does nothing.
            if (alphalistBreakdownField.isSelected()) {
                ReportLoader.printGeneric("AlphalistBreakdown", map,
                                          entityManager);
            }
        }

    }//GEN-LAST:event_printButtonActionPerformed

    /**
     * This handler and the six below are empty targets for the checkbox listeners wired in
     * initComponents. Report selection is read only when Print is pressed.
     */
    private void payslipFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payslipFieldActionPerformed
    }//GEN-LAST:event_payslipFieldActionPerformed

    private void payrollRegisterLastPayFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payrollRegisterLastPayFieldActionPerformed
    }//GEN-LAST:event_payrollRegisterLastPayFieldActionPerformed

    private void bankTransferFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bankTransferFieldActionPerformed
    }//GEN-LAST:event_bankTransferFieldActionPerformed

    private void deductionsFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deductionsFieldActionPerformed
    }//GEN-LAST:event_deductionsFieldActionPerformed

    private void payslipField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payslipField1ActionPerformed
    }//GEN-LAST:event_payslipField1ActionPerformed

    private void payrollRegisterLastPayField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payrollRegisterLastPayField1ActionPerformed
    }//GEN-LAST:event_payrollRegisterLastPayField1ActionPerformed

    private void bankTransferField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bankTransferField1ActionPerformed
    }//GEN-LAST:event_bankTransferField1ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox alphaListField;
    /**
     * Each report checkbox is read only through isSelected in the print handler. Ticking one has
     * no immediate effect.
     */
    private javax.swing.JCheckBox alphalistBreakdownField;
    private javax.swing.JCheckBox bankTransferField;
    private javax.swing.JCheckBox bankTransferField1;
    private javax.swing.ButtonGroup buttonGroup;
    /**
     * The Monthly tab's date. It is set to today in the constructor and read three times per
     * print, for DatePeriod, YearMonth and the month's start and end periods.
     */
    private com.toedter.calendar.JDateChooser dateField;
    private javax.swing.JCheckBox deductionsField;
    private panel.EmployeeFilterPanel employeeFilterPanelMonthly;
    private panel.EmployeeFilterPanel employeeFilterPanelPeriod;
    /**
     * Employee filter of the Quincena tab. In the print handler a local of the same name refers to
     * the Weekly panel when index 0 is selected.
     */
    private panel.EmployeeFilterPanel employeeFilterPanelQuincena;
    private panel.EmployeeFilterPanel employeeFilterPanelWeekly;
    private panel.EmployeeFilterPanel employeeFilterPanelSummary;
    /**
     * Created once per form in initComponents. It serves periodQuery and is passed to every
     * ReportLoader call and to BaseReport.
     */
    private javax.persistence.EntityManager entityManager;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JCheckBox lastPayField;
    private javax.swing.JCheckBox pagibigListField;
    private javax.swing.JCheckBox payrollEntriesField;
    private javax.swing.JCheckBox payrollEntriesField1;
    private javax.swing.JCheckBox payrollEntriesLastPayField;
    private javax.swing.JCheckBox payrollEntriesLastPayField1;
    private javax.swing.JCheckBox payrollRegisterDailyField;
    private javax.swing.JCheckBox payrollRegisterDailyField1;
    private javax.swing.JCheckBox payrollRegisterLastPayField;
    private javax.swing.JCheckBox payrollRegisterLastPayField1;
    private javax.swing.JCheckBox payslipField;
    private javax.swing.JCheckBox payslipField1;
    /**
     * Lookup for the last period of the Period tab's range. Print refuses to run while it has no
     * entity.
     */
    private lookup.BaseLookup periodEndField;
    /**
     * Quincena period combo, filled by binding from periodList and preselected with the current
     * period.
     */
    private javax.swing.JComboBox periodField;
    /**
     * Weekly period combo, bound to the same periodList as the Quincena combo.
     */
    private javax.swing.JComboBox periodField1;
    /**
     * A snapshot of the period query taken at construction, wrapped as an observable list for the
     * combo bindings.
     */
    private java.util.List<entity.Period> periodList;
    /**
     * Query selecting periods with a positive ID. It is executed only once, when periodList is
     * built.
     */
    private javax.persistence.Query periodQuery;
    /**
     * Lookup for the first period of the Period tab's range. It and the end lookup must both hold
     * an entity before anything runs.
     */
    private lookup.BaseLookup periodStartField;
    private javax.swing.JCheckBox philhealthListField;
    private javax.swing.JButton printButton;
    private javax.swing.JCheckBox salaryAdjustmentsField;
    private javax.swing.JCheckBox salaryAdjustmentsField1;
    private javax.swing.JCheckBox sssListField;
    private javax.swing.JTabbedPane tabbedPane;
    private javax.swing.JCheckBox thirteenthMonthField;
    /**
     * Holds the two JComboBoxBindings. bind() is called once at the end of initComponents, and
     * nothing in the form unbinds them.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
