/*
 * Drives the back-office master forms through their buttons and fields as a user would, then
 * checks the rows they leave with native SQL. Each test starts from a rebuilt database with a
 * dialog watcher running. Every click and field edit runs on the event thread and is followed by a
 * settle, so queued events and any dialog they open finish before the next step. Dialog texts
 * collect in Dialogs.messages, which tests read to check validation messages or that none
 * appeared.
 */
package form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import entity.Employee;
import entity.Position;

import form.master.BaseMaster;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;

import lookup.BaseLookup;

import org.junit.Before;
import org.junit.Test;

import com.toedter.calendar.JDateChooser;

import panel.EmployeePanel3;
import panel.OTPanel;
import panel.PositionPanel;

import support.Dialogs;
import support.TestDatabase;

/**
 * J4 to J6: the master forms the back office opens, with their real panels.
 */
public class MasterFormsTest {

    EntityManager em;

    @Before
    public void setUp() throws Exception {
        // Drops and recreates the database from schema.sql, evicts the shared cache and signs in
        // ADMIN, so no test sees another's rows.
        em = TestDatabase.reset();
        // Starts the dialog-answering thread only on the first call; clearing messages keeps each
        // test's list to its own dialogs.
        Dialogs.watch();
        Dialogs.messages.clear();
    }

    private static void onEdt(Runnable runnable) throws Exception {
        EventQueue.invokeAndWait(runnable);
        // Settling lets events queued by the runnable, such as listeners reacting to a new value,
        // run before the caller goes on.
        Dialogs.settle();
    }

    @Test
    public void positionsAddEditDelete() throws Exception {
        BaseMaster form = new BaseMaster("Positions", new PositionPanel("Position"), Position.class, "SELECT p FROM Position p", "positionCode", "positionName");
        Dialogs.click(form, "addButton");
        // The code field stays locked on add, yet the query below requires PositionCode to be
        // non-null, so saving fills it without user input.
        assertTrue(!Dialogs.named(form, "positionCodeField").isEnabled());
        onEdt(() -> ((JTextField) Dialogs.named(form, "positionNameField")).setText("Cashier"));
        Dialogs.click(form, "saveButton");
        assertEquals(List.of("Cashier"), em.createNativeQuery("SELECT PositionName FROM `position` WHERE Status = 'A' AND PositionCode IS NOT NULL").getResultList());

        Dialogs.click(form, "editButton");
        onEdt(() -> ((JComboBox) Dialogs.named(form, "statusField")).setSelectedItem("Inactive"));
        Dialogs.click(form, "saveButton");
        // toString lets a single-character column compare with "I", the value stored for Inactive.
        assertEquals(List.of("I"), List.of(em.createNativeQuery("SELECT Status FROM `position`").getSingleResult().toString()));

        Dialogs.click(form, "deleteButton");
        // A count of zero holds because the only position row is the one added above.
        assertEquals(0L, ((Number) em.createNativeQuery("SELECT COUNT(*) FROM `position`").getSingleResult()).longValue());
    }

    @Test
    public void overtimeFilingIsSavedWithItsEncoder() throws Exception {
        TestDatabase.execute(em, "INSERT INTO employee (EmployeeCode, IDNo, LastName, FirstName, EmployeeStatus, PayType, Salary, ShiftCode, BranchCode, CompanyCode) VALUES ('O1', '401', 'Tan', 'Eva', 'A', 'D', 500, 'REG', 'MAIN', 'MAIN')");
        BaseMaster form = new BaseMaster("Overtime", new OTPanel("Overtime"), entity.Leaves.class, "SELECT l FROM Leaves l", "employeeCode", "leaveStart", "hours");
        Dialogs.click(form, "addButton");
        Dialogs.click(form, "saveButton");
        // Saving an empty form opens a message box, which the watcher records and answers.
        assertTrue(Dialogs.messages.get(0).endsWith("is required."));
        onEdt(() -> {
            ((BaseLookup) Dialogs.named(form, "employeeField")).setEntity(em.find(Employee.class, "O1"));
            ((JFormattedTextField) Dialogs.named(form, "hoursField")).setValue(2.5);
            ((JDateChooser) Dialogs.named(form, "leaveDateField")).setDate(new java.util.Date());
            ((JComboBox) Dialogs.named(form, "statusField")).setSelectedItem("Approved");
        });
        Dialogs.click(form, "saveButton");
        Object[] row = (Object[]) em.createNativeQuery("SELECT EmployeeCode, Hours, Status, CreatedID FROM leaves").getSingleResult();
        // CreatedID is ADMIN because reset signs that user in. Hours must come back as the Double
        // 2.5 for the list equality to hold.
        assertEquals(List.of("O1", 2.5, "A", "ADMIN"), List.of(row[0], row[1], row[2].toString(), row[3]));
    }

    @Test
    public void employeeDetailsDependentsAndFinger() throws Exception {
        TestDatabase.execute(em,
                "INSERT INTO employee (EmployeeCode, IDNo, LastName, FirstName, EmployeeStatus, PayType, Salary, ShiftCode, BranchCode, CompanyCode) VALUES ('P1', '501', 'Go', 'Fe', 'A', 'D', 500, 'REG', 'MAIN', 'MAIN')",
                "INSERT INTO employeetaxexempt (EmployeeCode, Name, Birthdate) VALUES ('P1', 'Grown Child', '1990-01-01'), ('P1', 'Young Child', '2020-01-01')");
        // The reader's capture returns the bytes of the file named by uareu.capture, so a scan
        // yields "PRINT-P1".
        File finger = File.createTempFile("finger", ".bin");
        Files.writeString(finger.toPath(), "PRINT-P1");
        System.setProperty("uareu.capture", finger.getPath());
        BaseMaster form = new BaseMaster("Employees", new EmployeePanel3(), Employee.class, "SELECT e FROM Employee e ORDER BY e.lastName", "employeeCode", "lastName", "firstName");
        // P1 is the only employee, so row 0 loads its details.
        onEdt(() -> ((JTable) Dialogs.named(form, "baseTable")).setRowSelectionInterval(0, 0));
        JTable dependents = (JTable) Dialogs.named(form, "taxExemptTable");
        assertEquals(1, dependents.getRowCount());
        Dialogs.click(form, "editButton");
        onEdt(() -> ((JFormattedTextField) Dialogs.named(form, "salaryField")).setValue(650d));
        Dialogs.click(form, "addTaxExemptButton");
        onEdt(() -> {
            // The added row lands at index 1, after the listed one; column 0 holds the name and
            // column 1 the birthdate.
            dependents.setValueAt("Baby", 1, 0);
            try {
                dependents.setValueAt(new SimpleDateFormat("yyyy-MM-dd").parse("2024-05-01"), 1, 1);
            } catch (Exception ex) {
                // Runnable cannot throw the checked ParseException, so it is wrapped.
                throw new RuntimeException(ex);
            }
            ((JComboBox) Dialogs.named(form, "fingerNoField")).setSelectedIndex(1);
        });
        Dialogs.click(form, "scanButton");
        Dialogs.click(form, "saveButton");
        assertEquals(List.of(), Dialogs.messages);

        assertEquals(650.0, ((Number) em.createNativeQuery("SELECT Salary FROM employee WHERE EmployeeCode = 'P1'").getSingleResult()).doubleValue(), 1e-9);
        assertEquals(List.of("Baby", "Grown Child", "Young Child"), em.createNativeQuery("SELECT Name FROM employeetaxexempt WHERE EmployeeCode = 'P1' ORDER BY Name").getResultList());
        Object[] print = (Object[]) em.createNativeQuery("SELECT FingerNo, FingerPrint FROM employeefingerprint WHERE EmployeeCode = 'P1'").getSingleResult();
        // Selecting index 1 in fingerNoField is stored as finger number 2.
        assertEquals(2, ((Number) print[0]).intValue());
        assertEquals("PRINT-P1", new String((byte[]) print[1]));

        // The finger saved above is deleted in the same visit.
        Dialogs.click(form, "editButton");
        // Row 0 is the print saved above, the only one for P1.
        onEdt(() -> ((JTable) Dialogs.named(form, "employeeFingerPrintTable")).setRowSelectionInterval(0, 0));
        Dialogs.click(form, "deleteFingerprintButton");
        Dialogs.click(form, "saveButton");
        assertEquals(List.of(), em.createNativeQuery("SELECT FingerNo FROM employeefingerprint").getResultList());
    }
}
