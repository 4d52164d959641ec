/*
 * Runs the payroll back office: main asks for a user code until signIn finds a matching User or
 * the prompt is cancelled, then opens a menu window on the event thread. Each menu item opens a
 * master, upload or report form through show, which positions it over this window. Process Payroll
 * asks whether missing punches should be filled, then processPayroll builds one payroll per active
 * employee that has none, each in its own transaction on the window's EntityManager, and reports
 * how many were made.
 */
package form;

import common.LoginInfo;
import common.PayrollProcessing;
import common.Variables;

import entity.Employee;
import entity.Leaves;
import entity.Payroll;
import entity.Period;
import entity.Position;
import entity.User;

import form.master.AdjustmentUploadMaster;
import form.master.BaseMaster;
import form.report.PayrollReports;
import form.report.TimekeepingReports;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import panel.EmployeePanel3;
import panel.OTPanel;
import panel.PositionPanel;

/**
 * The back office: one menu item a job, each form opening as its own window. Sign-in is a
 * stand-in that asks only for a user code (see README).
 */
public class MainForm extends JFrame {

    public MainForm() {
        initComponents();
    }

    private void initComponents() {
        // Skipped at design time so a GUI builder can show the form without opening the "PU"
        // persistence unit; at run time this is a second EntityManager, separate from the one main
        // used to sign in.
        entityManager = java.beans.Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        menuBar = new javax.swing.JMenuBar();
        transactionMenu = new javax.swing.JMenu();
        masterMenu = new javax.swing.JMenu();
        reportMenu = new javax.swing.JMenu();
        adjustmentUploadItem = new javax.swing.JMenuItem();
        processPayrollItem = new javax.swing.JMenuItem();
        employeesItem = new javax.swing.JMenuItem();
        positionsItem = new javax.swing.JMenuItem();
        overtimeItem = new javax.swing.JMenuItem();
        leavesItem = new javax.swing.JMenuItem();
        payrollReportsItem = new javax.swing.JMenuItem();
        timekeepingReportsItem = new javax.swing.JMenuItem();

        // Closing this window ends the program, unlike the child forms, which show sets to
        // dispose.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Payroll - " + LoginInfo.getUser());

        transactionMenu.setText("Transactions");
        processPayrollItem.setText("Process Payroll");
        processPayrollItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                processPayrollItemActionPerformed(evt);
            }
        });
        transactionMenu.add(processPayrollItem);
        adjustmentUploadItem.setText("Adjustment Upload");
        adjustmentUploadItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                show(new AdjustmentUploadMaster());
            }
        });
        transactionMenu.add(adjustmentUploadItem);
        menuBar.add(transactionMenu);

        masterMenu.setText("Masters");
        employeesItem.setText("Employees");
        employeesItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The trailing strings are EL property names that become the table's columns, in
                // this order.
                show(new BaseMaster("Employees", new EmployeePanel3(), Employee.class, "SELECT e FROM Employee e ORDER BY e.lastName", "employeeCode", "lastName", "firstName"));
            }
        });
        masterMenu.add(employeesItem);
        positionsItem.setText("Positions");
        positionsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                show(new BaseMaster("Positions", new PositionPanel("Position"), Position.class, "SELECT p FROM Position p", "positionCode", "positionName"));
            }
        });
        masterMenu.add(positionsItem);
        overtimeItem.setText("Overtime");
        overtimeItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Overtime and Leaves both list every Leaves row with the same query; they differ
                // only in the title and the label passed to OTPanel.
                show(new BaseMaster("Overtime", new OTPanel("Overtime"), Leaves.class, "SELECT l FROM Leaves l", "employeeCode", "leaveStart", "hours"));
            }
        });
        masterMenu.add(overtimeItem);
        leavesItem.setText("Leaves");
        leavesItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                show(new BaseMaster("Leaves", new OTPanel("Leave"), Leaves.class, "SELECT l FROM Leaves l", "employeeCode", "leaveStart", "hours"));
            }
        });
        masterMenu.add(leavesItem);
        menuBar.add(masterMenu);

        reportMenu.setText("Reports");
        payrollReportsItem.setText("Payroll Reports");
        payrollReportsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                show(new PayrollReports());
            }
        });
        reportMenu.add(payrollReportsItem);
        timekeepingReportsItem.setText("Timekeeping Reports");
        timekeepingReportsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                show(new TimekeepingReports());
            }
        });
        reportMenu.add(timekeepingReportsItem);
        menuBar.add(reportMenu);

        setJMenuBar(menuBar);
        setSize(480, 120);
    }

    /**
     * Each call opens a new window, so choosing a menu item twice gives two independent forms.
     */
    private void show(JFrame form) {
        form.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        form.setLocationRelativeTo(this);
        form.setVisible(true);
    }

    private void processPayrollItemActionPerformed(java.awt.event.ActionEvent evt) {
        // Yes gives true; No or closing the dialog gives false, and processing still runs.
        boolean assumePresent = JOptionPane.showConfirmDialog(this, "Fill missing punches from the shift?", "Process Payroll", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
        int count = processPayroll(entityManager, assumePresent);
        JOptionPane.showMessageDialog(this, count + " payroll(s) processed.");
    }

    /**
     * Builds a payroll for the current period for each active employee who has none yet, and
     * returns how many were made.
     */
    public static int processPayroll(EntityManager entityManager, boolean assumePresent) {
        // Looked up through this EntityManager so the payrolls reference a managed Period rather
        // than the object Variables returns.
        Period period = entityManager.find(Period.class, Variables.getCurrentPeriod().getPeriodID());
        List<Employee> employeeList = entityManager.createQuery("SELECT e FROM Employee e WHERE e.employeeStatus = 'A'").getResultList();
        PayrollProcessing payrollProcessing = new PayrollProcessing();
        int count = 0;
        for (Employee employee : employeeList) {
            // Employees for whom getCurrentPayroll is non-null are skipped and not counted, so a
            // rerun only builds payrolls for those for whom it still returns null.
            if (employee.getCurrentPayroll() != null) {
                continue;
            }
            // One transaction per employee: payrolls committed for earlier employees stay saved
            // even if a later one fails.
            entityManager.getTransaction().begin();
            Payroll payroll = new Payroll();
            // Period ID and employee code joined by a dash, e.g. period 12 and code E001 give
            // "12-E001".
            payroll.setPayrollNo(period.getPeriodID() + "-" + employee.getEmployeeCode());
            payroll.setPayrollhoursList(new ArrayList<>());
            payroll.setAdjustmentList(new ArrayList<>());
            payroll.setPeriodID(period);
            payroll.setEmployeeCode(employee);
            payroll.setBranchCode(employee.getBranchCode());
            // Managed before the processing queries flush, since its new days and adjustments
            // point at it.
            entityManager.persist(payroll);
            // Keeps the employee's in-memory payroll list in step with the new row, so this
            // EntityManager sees it without a reload.
            employee.getPayrollList().add(payroll);
            // The three hour loaders share the payroll's hours list and run in this order;
            // assumePresent then works on that list only when the user answered Yes.
            payrollProcessing.generateHours(payroll, entityManager, payroll.getPayrollhoursList());
            payrollProcessing.loadLeaves(payroll, entityManager, payroll.getPayrollhoursList());
            payrollProcessing.loadDTR(payroll, entityManager, payroll.getPayrollhoursList());
            if (assumePresent) {
                payrollProcessing.assumePresent(entityManager, payroll.getPayrollhoursList());
            }
            // Loans, adjustments and allowances are given the payroll rather than the hours list.
            payrollProcessing.loadLoans(payroll, entityManager);
            payrollProcessing.loadAdjustments(payroll, entityManager);
            payrollProcessing.loadAllowances(payroll, entityManager);
            // Recomputed only after every loader has run, so the totals see all loaded data.
            payroll.recomputeOvertimeApproved();
            payroll.recomputeHours();
            entityManager.getTransaction().commit();
            // Counted only after a successful commit; an exception leaves the loop and no count is
            // returned.
            count++;
        }
        return count;
    }

    /**
     * Finds the user with this code and signs it in; an unknown code is refused.
     */
    public static boolean signIn(EntityManager entityManager, String userCode) {
        // A null code means no lookup; otherwise surrounding spaces are trimmed, so " admin "
        // finds the user "admin".
        User user = userCode == null ? null : entityManager.find(User.class, userCode.trim());
        if (user != null) {
            // The signed-in user is stored only on success; a failed attempt leaves any earlier
            // user in place.
            LoginInfo.setUser(user);
        }
        return user != null;
    }

    public static void main(String args[]) {
        EntityManager entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
        String userCode = JOptionPane.showInputDialog(null, "User code:", "Sign in", JOptionPane.QUESTION_MESSAGE);
        // Cancel returns null and ends the loop; an unknown code prompts again.
        while (userCode != null && !signIn(entityManager, userCode)) {
            userCode = JOptionPane.showInputDialog(null, "Unknown user. User code:", "Sign in", JOptionPane.WARNING_MESSAGE);
        }
        if (userCode == null) {
            // Exits before any window is built when sign-in is cancelled.
            System.exit(0);
        }
        // The window is built and shown on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new MainForm().setVisible(true);
            }
        });
    }

    private javax.swing.JMenuItem adjustmentUploadItem;
    private javax.swing.JMenuItem employeesItem;
    private EntityManager entityManager;
    private javax.swing.JMenuItem leavesItem;
    private javax.swing.JMenu masterMenu;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenuItem overtimeItem;
    private javax.swing.JMenuItem payrollReportsItem;
    private javax.swing.JMenuItem positionsItem;
    private javax.swing.JMenuItem processPayrollItem;
    private javax.swing.JMenu reportMenu;
    private javax.swing.JMenuItem timekeepingReportsItem;
    private javax.swing.JMenu transactionMenu;
}
