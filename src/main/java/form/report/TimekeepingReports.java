/*
 * Builds a window for printing timekeeping reports over either a date range or a payroll period,
 * and sends the chosen report names to ReportLoader. initComponents builds two tabs, each with its
 * own company lookup, employee filter panel and report checkboxes. It also opens the EntityManager
 * that loads the Period combo box and is later passed to every print call. The constructor hands
 * that manager to the base class once it exists and preselects the current period. When Print is
 * pressed, the selected tab's index decides which inputs go into a parameter map, and each ticked
 * checkbox prints its report with that map.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import common.ReportLoader;
import common.Variables;

import entity.Company;
import entity.Period;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.EmployeeFilterPanel;

@SuppressWarnings("serial")
public class TimekeepingReports extends BaseReport {

    /**
     * Created in initComponents but never given any buttons here, so the checkboxes stay
     * independent and several reports can be ticked at once.
     */
    private ButtonGroup buttonGroup;
    private BaseLookup companyFilter1;
    private BaseLookup companyFilter2;
    private EmployeeFilterPanel employeeFilterSummaryPanel;
    private EmployeeFilterPanel employeeFilterSummaryPanel1;
    /**
     * Created in initComponents and shared by the period query, the base class and every
     * ReportLoader call made by this window.
     */
    private EntityManager entityManager;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane tabbedPane;
    private JButton printButton;
    private JCheckBox absencesWithoutLeaveField;
    private JCheckBox dailyAttendanceReportField;
    private JCheckBox dtrAdjustmentField;
    private JCheckBox dtrSummaryField;
    private JCheckBox overtimeField;
    private JCheckBox perfectAttendanceField;
    private JCheckBox rawLogsField;
    private JCheckBox tardinessField;
    private JComboBox periodField;
    private JDateChooser endDateField;
    private JDateChooser startDateField;
    /**
     * Observable wrapper around the query result, so the combo box binding reflects changes made
     * to the list.
     */
    private List<Period> periodList;
    private Query periodQuery;
    private BindingGroup bindingGroup;

    /**
     * The order matters: initComponents must run first because it creates the entityManager, the
     * date choosers and the bound combo box that the following calls use.
     */
    public TimekeepingReports() {
        initComponents();
        // Before initComponents this field is still null, so moving this call earlier would hand
        // the base class no manager.
        setBaseEntityManager(entityManager);
        
        setFieldProperties(startDateField);
        setFieldProperties(endDateField);
        
        // JComboBox only changes the selection of a non-editable box if an equal element is in its
        // model. If the current period is missing from the list, for example because its periodID
        // is 0 or below, the box keeps whatever it already shows.
        periodField.setSelectedItem(Variables.getCurrentPeriod());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        bindingGroup = new BindingGroup();

        // At design time, such as inside a GUI builder, no database connection is opened. At run
        // time each new window builds its own EntityManagerFactory from the "PU" persistence unit.
        entityManager = java.beans.Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        buttonGroup = new ButtonGroup();
        // Only periods with an ID above zero are offered in the Period tab.
        periodQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p WHERE p.periodID > 0");
        // The list is read once here, so periods added to the database later appear only in a
        // newly opened window.
        periodList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(periodQuery.getResultList());
        tabbedPane = new JTabbedPane();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        startDateField = new JDateChooser();
        dailyAttendanceReportField = new JCheckBox();
        tardinessField = new JCheckBox();
        endDateField = new JDateChooser();
        absencesWithoutLeaveField = new JCheckBox();
        dtrAdjustmentField = new JCheckBox();
        jLabel2 = new JLabel();
        rawLogsField = new JCheckBox();
        perfectAttendanceField = new JCheckBox();
        employeeFilterSummaryPanel = new EmployeeFilterPanel();
        companyFilter1 = new BaseLookup();
        jLabel4 = new JLabel();
        jPanel3 = new JPanel();
        periodField = new JComboBox();
        jLabel3 = new JLabel();
        dtrSummaryField = new JCheckBox();
        employeeFilterSummaryPanel1 = new EmployeeFilterPanel();
        companyFilter2 = new BaseLookup();
        jLabel5 = new JLabel();
        overtimeField = new JCheckBox();
        printButton = new JButton();

        tabbedPane.setName("tabbedPane"); // NOI18N

        jPanel2.setName("jPanel2"); // NOI18N

        jLabel1.setText("From:");
        jLabel1.setName("jLabel1"); // NOI18N

        // dateFormat is not declared in this class, so it comes from BaseReport and gives both
        // date choosers the same display format.
        startDateField.setDateFormatString(dateFormat);
        startDateField.setName("startDateField"); // NOI18N

        dailyAttendanceReportField.setText("Daily Attendance Report");
        dailyAttendanceReportField.setName("dailyAttendanceReportField"); // NOI18N

        tardinessField.setText("Tardiness");
        tardinessField.setName("tardinessField"); // NOI18N

        endDateField.setDateFormatString(dateFormat);
        endDateField.setName("endDateField"); // NOI18N

        absencesWithoutLeaveField.setText("Absences without Leave");
        absencesWithoutLeaveField.setName("absencesWithoutLeaveField"); // NOI18N

        dtrAdjustmentField.setText("DTR Adjustment");
        dtrAdjustmentField.setName("dtrAdjustmentField"); // NOI18N

        jLabel2.setText("To:");
        jLabel2.setName("jLabel2"); // NOI18N

        rawLogsField.setText("Raw Logs");
        rawLogsField.setName("rawLogsField"); // NOI18N

        perfectAttendanceField.setText("Perfect Attendance");
        perfectAttendanceField.setName("perfectAttendanceField"); // NOI18N

        employeeFilterSummaryPanel.setName("employeeFilterSummaryPanel"); // NOI18N

        companyFilter1.setLookupType(BaseLookup.LookupType.Company);
        companyFilter1.setName("companyFilter1"); // NOI18N

        jLabel4.setText("Company:");
        jLabel4.setName("jLabel4"); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontal layout of the Date Range tab: the checkboxes are indented 28 pixels, the
        // labels are right-aligned against a shared field column that prefers 155 pixels, and the
        // employee filter panel is fixed at 291 pixels on the right.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(perfectAttendanceField)
                            .addComponent(rawLogsField)
                            .addComponent(tardinessField)
                            .addComponent(absencesWithoutLeaveField)
                            .addComponent(dtrAdjustmentField)
                            .addComponent(dailyAttendanceReportField)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2)
                            .addComponent(jLabel4))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(endDateField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                            .addComponent(startDateField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(companyFilter1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 59, Short.MAX_VALUE)
                .addComponent(employeeFilterSummaryPanel, GroupLayout.PREFERRED_SIZE, 291, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Vertically, the label and field rows and then the checkboxes stack down the left side,
        // while the employee filter panel spans the tab's full height in parallel with them.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(startDateField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(endDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(companyFilter1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(28, 28, 28)
                .addComponent(absencesWithoutLeaveField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dailyAttendanceReportField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dtrAdjustmentField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tardinessField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rawLogsField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(perfectAttendanceField)
                .addContainerGap(15, Short.MAX_VALUE))
            .addComponent(employeeFilterSummaryPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Forces the From label and the start date chooser to the same height so their row lines
        // up.
        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel1, startDateField});

        // Added first, so this tab has index 0, which is the index printButtonActionPerformed
        // checks for the date range reports.
        tabbedPane.addTab("Date Range", jPanel2);

        jPanel3.setName("jPanel3"); // NOI18N

        periodField.setName("periodField"); // NOI18N

        // Fills the combo box from periodList. The last argument is only the binding's name, and
        // the binding does nothing until bindingGroup.bind() runs.
        JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, periodList, periodField, "periodFieldElements");
        bindingGroup.addBinding(jComboBoxBinding);

        jLabel3.setText("Period:");
        jLabel3.setName("jLabel3"); // NOI18N

        dtrSummaryField.setText("DTR Summary");
        dtrSummaryField.setName("dtrSummaryField"); // NOI18N

        employeeFilterSummaryPanel1.setName("employeeFilterSummaryPanel1"); // NOI18N

        companyFilter2.setLookupType(BaseLookup.LookupType.Company);
        companyFilter2.setName("companyFilter2"); // NOI18N

        jLabel5.setText("Company:");
        jLabel5.setName("jLabel5"); // NOI18N

        overtimeField.setText("Overtime");
        overtimeField.setName("overtimeField"); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The company lookup and the period combo box both get a fixed width of 186 pixels, with a
        // stretchable gap of at least 18 pixels before the employee filter panel.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(companyFilter2, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(dtrSummaryField)
                            .addComponent(periodField, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
                            .addComponent(overtimeField)))).addGap(18, 18, Short.MAX_VALUE)
                .addComponent(employeeFilterSummaryPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(periodField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(companyFilter2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dtrSummaryField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(overtimeField)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(employeeFilterSummaryPanel1, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)
        );

        // Index 1, matched by the second branch of printButtonActionPerformed; reordering the tabs
        // would swap which inputs are used.
        tabbedPane.addTab("Period", jPanel3);

        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(printButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The tabbed pane is held at a fixed height of 295 pixels, with the Print button below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 295, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(printButton)
                .addContainerGap())
        );

        // Must follow every addBinding call and come before the constructor's setSelectedItem;
        // otherwise the combo box would still be empty when the current period is selected.
        bindingGroup.bind();

        // Sizes the window to the preferred sizes set by the layouts above.
        pack();


    }

    /**
     * The branch is chosen only by the selected tab index, so inputs on the hidden tab are
     * ignored. Each ticked checkbox makes a separate printGeneric call with the same map, and if
     * nothing is ticked, nothing is printed.
     */
    private void printButtonActionPerformed(ActionEvent evt) {
        // Date range
        if (tabbedPane.getSelectedIndex() == 0) {
            HashMap parameters = new HashMap();
            
            // getDate() returns null when no date is chosen, and the value is passed on as is;
            // nothing here checks that the start date comes before the end date.
            parameters.put("StartDate", startDateField.getDate());
            parameters.put("EndDate", endDateField.getDate());
            parameters.put("Employees", employeeFilterSummaryPanel.getEmployees());
            // Null when no company is picked; the reports then keep every company's employees.
            Company company = (Company) companyFilter1.getEntity();
            // The map carries the company code taken from the selected Company, not the entity
            // itself.
            parameters.put("Company", company == null ? null : company.getCompanyCode());
            
            // Reports print in the same order as their checkboxes appear top to bottom in the tab,
            // and all of them receive the same parameters.
            if (absencesWithoutLeaveField.isSelected()) ReportLoader.printGeneric("AbsencesWithoutLeave", parameters, entityManager);
            if (dailyAttendanceReportField.isSelected()) ReportLoader.printGeneric("DailyAttendanceReport", parameters, entityManager);
            if (dtrAdjustmentField.isSelected()) ReportLoader.printGeneric("DTRAdjustment", parameters, entityManager);
            if (tardinessField.isSelected()) ReportLoader.printGeneric("Tardiness", parameters, entityManager);
            if (rawLogsField.isSelected()) ReportLoader.printGeneric("RawLogs", parameters, entityManager);
            if (perfectAttendanceField.isSelected()) ReportLoader.printGeneric("PerfectAttendance", parameters, entityManager);
            
        } else if (tabbedPane.getSelectedIndex() == 1) {
            HashMap parameters = new HashMap();
            // The combo box holds the bound Period objects, so the cast matches what the binding
            // put there; getSelectedItem() is null when nothing is selected.
            Period period = (Period) periodField.getSelectedItem();
            
            // PeriodID, Employees and Company are only set when a period is selected. With no
            // selection, the reports below still run, with an empty map.
            if (period != null) {
                parameters.put("PeriodID", period.getPeriodID());
                parameters.put("Employees", employeeFilterSummaryPanel1.getEmployees());
                Company company = (Company) companyFilter2.getEntity();
                parameters.put("Company", company == null ? null : company.getCompanyCode());
            }
            
            // Both period reports share one map and the same entityManager.
            if (dtrSummaryField.isSelected()) ReportLoader.printGeneric("DTRSummary", parameters, entityManager);
            if (overtimeField.isSelected()) ReportLoader.printGeneric("OvertimeSummary", parameters, entityManager);
        }
    }
}
