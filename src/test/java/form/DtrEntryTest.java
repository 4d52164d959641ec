/*
 * Builds the punch kiosk once on the event thread, with its fingerprint read from a temporary
 * file. Each test drives it by writing a print into that file and clicking a button or sending a
 * key. All three tests share the kiosk, the database and the EntityManager, so refusals uses K2
 * and the others use K1.
 */
package form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import control.ResultSetTable;

import entity.Section;

import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.BeforeClass;
import org.junit.Test;

import support.Dialogs;
import support.TestDatabase;

/**
 * J9 and J10: the kiosk as its main builds it, with the reader stand-in reading a file.
 */
public class DtrEntryTest {

    static EntityManager em;
    static DtrEntry kiosk;
    /**
     * Temporary file whose contents each scan replaces with the print for the next click.
     */
    static File finger;

    @BeforeClass
    public static void setUp() throws Exception {
        em = TestDatabase.reset();
        // K1 has approved VL, approved FD and pending SL balances; only VL is expected in the
        // kiosk's leave table.
        TestDatabase.execute(em,
                "INSERT INTO employee (EmployeeCode, IDNo, LastName, FirstName, EmployeeStatus, PayType, Salary, ShiftCode, BranchCode, CompanyCode) VALUES ('K1', '301', 'Santos', 'Cy', 'A', 'D', 500, 'REG', 'MAIN', 'MAIN'), ('K2', '302', 'Lim', 'Dee', 'A', 'D', 500, 'REG', 'MAIN', 'MAIN')",
                "INSERT INTO employeefingerprint (EmployeeCode, FingerNo, FingerPrint) VALUES ('K1', 1, 'PRINT-K1'), ('K2', 1, 'PRINT-K2')",
                "INSERT INTO employeeleave (EmployeeCode, LeaveTypeCode, Available, Status) VALUES ('K1', 'VL', 5, 'A'), ('K1', 'FD', 2, 'A'), ('K1', 'SL', 3, 'P')");
        finger = File.createTempFile("finger", ".bin");
        // Set before the kiosk is built, so it reads prints from this file.
        System.setProperty("uareu.capture", finger.getPath());
        Dialogs.watch();
        // invokeAndWait returns only once the kiosk exists and is shown, so every test finds it
        // set.
        EventQueue.invokeAndWait(() -> {
            kiosk = new DtrEntry();
            kiosk.setVisible(true);
        });
    }

    private static void scan(String print, String button) throws Exception {
        Files.writeString(finger.toPath(), print);
        // Cleared before each click, which is why a repeated scan leaves a single refusal message.
        Dialogs.messages.clear();
        Dialogs.click(kiosk.getContentPane(), button);
    }

    private static List<?> types(String employee) {
        // Ordered by DtrID, so punches come back in the order they were saved.
        return em.createNativeQuery("SELECT Type FROM dtr WHERE IDNo = (SELECT IDNo FROM employee WHERE EmployeeCode = ?) ORDER BY DtrID").setParameter(1, employee).getResultList();
    }

    @Test
    public void punchSavesTheDayAndShowsTheLogs() throws Exception {
        scan("PRINT-K1", "IN1");
        assertEquals(List.of("C/In"), types("K1"));
        ResultSetTable logsTable = Dialogs.find(kiosk.getContentPane(), ResultSetTable.class);
        // Days counted inclusively, e.g. 1 to 15 March gives 14 + 1 = 15; the logs table shows one
        // row per day.
        int days = ((Number) em.createNativeQuery("SELECT DATEDIFF(PeriodEnd, PeriodStart) + 1 FROM period JOIN settings ON PeriodID = CurrentPeriod").getSingleResult()).intValue();
        assertEquals(days, logsTable.getRowCount());
        assertEquals(5, logsTable.getColumnCount());

        // Key 2 is OUT1.
        Files.writeString(finger.toPath(), "PRINT-K1");
        // The key release goes through the focus manager on the event thread; the punch types are
        // read only after settle.
        EventQueue.invokeAndWait(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchEvent(
                new KeyEvent(kiosk, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_2, '2')));
        Dialogs.settle();
        assertEquals(List.of("C/In", "Out"), types("K1"));
        // The leave table keeps the approved balances other than field duty.
        int leaveTables = 0;
        for (java.awt.Component pane : kiosk.getContentPane().getComponents()) {
            if (pane instanceof javax.swing.JScrollPane && ((javax.swing.JScrollPane) pane).getViewport().getView() instanceof JTable) {
                JTable table = (JTable) ((javax.swing.JScrollPane) pane).getViewport().getView();
                // The leave table is found by its first column heading, and the count after the
                // loop requires exactly one such table.
                if (table.getColumnCount() > 0 && table.getColumnName(0).equals("Leave")) {
                    assertEquals(1, table.getRowCount());
                    assertEquals("VL", table.getValueAt(0, 0));
                    leaveTables++;
                }
            }
        }
        assertEquals(1, leaveTables);
    }

    private static Object entityManager() throws Exception {
        // Reads the private entityManager field by reflection so its identity can be compared
        // after the refusals.
        java.lang.reflect.Field field = DtrEntry.class.getDeclaredField("entityManager");
        field.setAccessible(true);
        return field.get(kiosk);
    }

    @Test
    public void refusals() throws Exception {
        Object entityManager = entityManager();
        scan("PRINT-K2", "OUT1");
        assertEquals(List.of("TIME IN FIRST."), Dialogs.messages);
        scan("PRINT-K2", "IN1");
        scan("PRINT-K2", "IN1");
        assertEquals(List.of("ALREADY TIMED IN."), Dialogs.messages);
        // OUT2 saves C/Out and a second OUT2 is refused, leaving one C/In and one C/Out.
        scan("PRINT-K2", "OUT2");
        scan("PRINT-K2", "OUT2");
        assertEquals(List.of("ALREADY TIMED OUT."), Dialogs.messages);
        assertEquals(List.of("C/In", "C/Out"), types("K2"));
        // Each refusal ends its transaction, so the punches after it begin on the same manager.
        assertSame(entityManager, entityManager());
        // A print that matches no employee gets the connection error message.
        scan("NOBODY", "IN1");
        assertEquals(List.of("Connection error! Please try again or restart the program."), Dialogs.messages);
    }

    @Test
    public void projectLogSavesTheSection() throws Exception {
        // Answers the dialog the project log opens by picking section PROD and pressing OK.
        Dialogs.handler = dialog -> {
            ((BaseLookup) Dialogs.named(dialog, "sectionField")).setEntity(em.find(Section.class, "PROD"));
            ((javax.swing.AbstractButton) Dialogs.named(dialog, "OK")).doClick();
        };
        scan("PRINT-K1", "PROJECT LOG");
        // The single log row comes back as an Object[] of SectionCode and Hours and is flattened
        // into a list for comparison.
        assertEquals(List.of("PROD", 8.0), List.of(em.createNativeQuery("SELECT SectionCode, Hours FROM log WHERE EmployeeCode = 'K1'").getSingleResult()).stream().flatMap(r -> List.of((Object[]) r).stream()).toList());
    }
}
