/*
 * Gives every test a fresh database with one daily-paid employee and processes that employee's
 * payroll. The first half of March 2026 mixes worked, late, leave, holiday, rest and graveyard
 * days. The tests read the stored payroll back through payroll and day, then check days and
 * totals, rerun processing and hour generation, override punches with DTR edits and drive the
 * adjustment upload form through its dialogs.
 */
package form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import common.PayrollProcessing;
import common.Variables;

import entity.Adjustmenttype;
import entity.Dtradjustment;
import entity.Employee;
import entity.Payroll;
import entity.Payrollhours;

import form.master.AdjustmentUploadMaster;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.persistence.EntityManager;

import lookup.BaseLookup;

import org.junit.Before;
import org.junit.Test;

import support.Dialogs;
import support.TestDatabase;

/**
 * J7 Process Payroll and J1 Adjustment upload, on a period with a Sunday rest, a legal holiday, a
 * paid leave, a graveyard shift punched out after midnight and a late day.
 */
public class BackOfficeTest {

    /**
     * Replaced for each test by setUp, since tests commit changes such as edited times and
     * uploaded adjustments.
     */
    EntityManager em;

    @Before
    public void setUp() throws Exception {
        em = TestDatabase.reset();
        // GY runs 22:00 to 06:00 with a one-hour break after 02:00 and is assigned to E1 only on 5
        // March; its 06:00 out falls on the 6th but belongs to the 5th. On 3 March E1 comes in
        // late at 08:30 and punches a break out and back.
        TestDatabase.execute(em,
                "UPDATE settings SET CurrentPeriod = (SELECT PeriodID FROM period WHERE PeriodStart = '2026-03-01')",
                "INSERT INTO shift (ShiftCode, In1, Out1, In2, Out2, Status, Graveyard, PaidBreak, BreakTime, Hours, CreatedID, CreatedDate) VALUES ('GY', '22:00', '02:00', '03:00', '06:00', 'A', 1, 0, 1, 7, 'ADMIN', NOW())",
                "INSERT INTO employee (EmployeeCode, IDNo, LastName, FirstName, EmployeeStatus, PayType, Salary, SssAmount, PhilhealthAmount, PagibigAmount, ShiftCode, BranchCode, CompanyCode, CreatedID, CreatedDate) VALUES ('E1', '101', 'Cruz', 'Ana', 'A', 'D', 500, 500, 400, 200, 'REG', 'MAIN', 'MAIN', 'ADMIN', NOW())",
                "INSERT INTO shiftlistsummary (ShiftListSummaryID, EmployeeCode) VALUES (1, 'E1')",
                "INSERT INTO shiftlistdetail (ShiftListSummaryID, ShiftDate, ShiftCode) VALUES (1, '2026-03-05', 'GY')",
                "INSERT INTO holiday (Date, Description, Type) VALUES ('2026-03-09', 'Holiday', 'Legal')",
                "INSERT INTO employeeleave (EmployeeLeaveID, EmployeeCode, LeaveTypeCode, Available, Status) VALUES (1, 'E1', 'VL', 5, 'A')",
                "INSERT INTO leaves (EmployeeCode, EmployeeLeaveID, LeaveStart, LeaveEnd, Hours, Paid, Status, CreatedID, CreatedDate) VALUES ('E1', 1, '2026-03-04', '2026-03-04', 8, 1, 'A', 'ADMIN', NOW())",
                "INSERT INTO dtr (IDNo, Date, Type) VALUES ('101', '2026-03-02 08:00', 'C/In'), ('101', '2026-03-02 17:00', 'C/Out'),"
                + " ('101', '2026-03-03 08:30', 'C/In'), ('101', '2026-03-03 12:00', 'Out'), ('101', '2026-03-03 13:00', 'Out Back'), ('101', '2026-03-03 17:00', 'C/Out'),"
                + " ('101', '2026-03-05 22:00', 'C/In'), ('101', '2026-03-06 06:00', 'C/Out'), ('101', '2026-03-07 08:00', 'C/In'), ('101', '2026-03-07 17:00', 'C/Out')");
        // processPayroll returns 1 here, and 0 when the first test runs it again.
        assertEquals(1, MainForm.processPayroll(em, false));
    }

    private Payroll payroll() {
        // Clearing the persistence context makes find load the payroll from the database instead
        // of returning entities already in memory.
        em.clear();
        return em.find(Employee.class, "E1").getCurrentPayroll();
    }

    /**
     * Returns the day whose PayrollDate formats to the given yyyy-MM-dd text, or null, so a
     * missing date fails as a NullPointerException in the caller.
     */
    private Payrollhours day(Payroll payroll, String date) {
        for (Payrollhours ph : payroll.getPayrollhoursList()) {
            if (new SimpleDateFormat("yyyy-MM-dd").format(ph.getPayrollDate()).equals(date)) {
                return ph;
            }
        }
        return null;
    }

    @Test
    public void processPayrollBuildsTheDaysAndTotals() throws Exception {
        Payroll payroll = payroll();
        // One row per calendar day from 1 to 15 March, rest days and the holiday included.
        assertEquals(15, payroll.getPayrollhoursList().size());
        assertTrue(day(payroll, "2026-03-01").getRest());
        assertTrue(day(payroll, "2026-03-09").getLegal());
        assertEquals(8, day(payroll, "2026-03-02").getTotal(), 1e-9);
        assertEquals(8, day(payroll, "2026-03-03").getTotal(), 1e-9);
        assertEquals(0.5, day(payroll, "2026-03-03").getLate(), 1e-9);
        assertEquals("GY", day(payroll, "2026-03-05").getShiftCode().getShiftCode());
        // The graveyard day counts its 7 shift hours, and all 8 hours from 22:00 to 06:00 are
        // night hours; the 6th gets nothing, as its 06:00 out went to the 5th.
        assertEquals(7, day(payroll, "2026-03-05").getTotal(), 1e-9);
        assertEquals(8, day(payroll, "2026-03-05").getNight(), 1e-9);
        assertEquals(0, day(payroll, "2026-03-06").getTotal(), 1e-9);
        assertEquals(8, day(payroll, "2026-03-04").getLeaveID().getHours(), 1e-9);

        // 11 regular days, 3 rest days, the holiday paid (the working day before it was worked).
        assertEquals(11, payroll.getRegular(), 1e-9);
        // 1, 8 and 15 March are the Sundays.
        assertEquals(3, payroll.getRest(), 1e-9);
        assertEquals(1, payroll.getLegal(), 1e-9);
        assertEquals(8, payroll.getLeaves(), 1e-9);
        // 8 on the 2nd, 7.5 on the 3rd after the late half hour, 7 on the 5th and 8 on the 7th
        // make 30.5.
        assertEquals(30.5, payroll.getRegularWork(), 1e-9);
        assertEquals(8, payroll.getRegularWorkNight(), 1e-9);
        assertEquals(56, payroll.getAbsent(), 1e-9);
        // Late is kept in minutes, so the half hour on the 3rd is 30.
        assertEquals(30, payroll.getLate(), 1e-9);
        // 30.5 h x 62.50 + 8 night h x 6.25 + holiday 500 + leave 8 h x 62.50
        assertEquals(2956.25, payroll.getTotalWages(), 1e-9);
        // Each contribution is half of SssAmount, PhilhealthAmount and PagibigAmount: 500, 400 and
        // 200 become 250, 200 and 100.
        assertEquals(250, payroll.getSss(), 1e-9);
        assertEquals(200, payroll.getPhilhealth(), 1e-9);
        assertEquals(100, payroll.getPagibig(), 1e-9);
        // 2,956.25 gross less 550 in contributions.
        assertEquals(2406.25, payroll.getNet(), 1e-9);

        // Processing again makes nothing new, and generating the hours again reuses the days.
        assertEquals(0, MainForm.processPayroll(em, false));
        // Run on the list already loaded; the unchanged size shows the days are reused, not
        // appended.
        new PayrollProcessing().generateHours(payroll, em, payroll.getPayrollhoursList());
        assertEquals(15, payroll.getPayrollhoursList().size());
    }

    @Test
    public void filledDaysAllowanceAndTaxOfANewPayroll() throws Exception {
        // The ALLOW adjustment has a Monthly of 2,000 at Ratio 0.5, which is the 1,000 allowance
        // in the expected total.
        TestDatabase.execute(em,
                "INSERT INTO employee (EmployeeCode, IDNo, LastName, FirstName, EmployeeStatus, PayType, Salary, SssAmount, PhilhealthAmount, PagibigAmount, ShiftCode, BranchCode, CompanyCode, CreatedID, CreatedDate) VALUES ('E2', '102', 'Lim', 'Rey', 'A', 'D', 900, 450, 400, 200, 'REG', 'MAIN', 'MAIN', 'ADMIN', NOW())",
                "INSERT INTO employeeadjustment (EmployeeCode, AdjustmentTypeCode, Monthly, Ratio, Status) VALUES ('E2', 'ALLOW', 2000, 0.5, 'A')",
                "INSERT INTO dtr (IDNo, Date, Type) VALUES ('102', '2026-03-02 08:00', 'C/In'), ('102', '2026-03-02 17:00', 'C/Out')");
        // Only E2's payroll is new, since E1's was made in setUp.
        assertEquals(1, MainForm.processPayroll(em, true));
        em.clear();
        Payroll payroll = em.find(Employee.class, "E2").getCurrentPayroll();
        // 11 days filled from the shift x 8 h x 112.50 + the holiday 900 + the allowance 1,000.
        assertEquals(11800, payroll.getTotalWages(), 1e-9);
        // 900 / 8 = 112.50 an hour; 11 x 8 x 112.50 = 9,900, plus 900 and 1,000. The tax stored by
        // processing must come out the same after a recompute.
        double tax = payroll.getTax();
        payroll.recomputeTotalWages();
        assertEquals(tax, payroll.getTax(), 1e-9);
    }

    @Test
    public void dtrAdjustmentOverridesThePunch() throws Exception {
        Payroll payroll = payroll();
        // The 6th has no hours of its own, so any total after loadDTR comes from the edits.
        Payrollhours friday = day(payroll, "2026-03-06");
        // The edits are persisted in a transaction that stays open through loadDTR and is
        // committed after it.
        em.getTransaction().begin();
        Dtradjustment in = new Dtradjustment();
        in.setPayrollHoursID(friday);
        in.setType("I1");
        in.setEditedTime(new SimpleDateFormat("HH:mm").parse("08:00"));
        Dtradjustment out = new Dtradjustment();
        out.setPayrollHoursID(friday);
        out.setType("O1");
        out.setEditedTime(new SimpleDateFormat("HH:mm").parse("16:00"));
        friday.getDtradjustmentList().add(in);
        friday.getDtradjustmentList().add(out);
        em.persist(in);
        em.persist(out);
        new PayrollProcessing().loadDTR(payroll, em, payroll.getPayrollhoursList());
        em.getTransaction().commit();
        // 08:00 to 16:00 is 8 hours less the shift's 1-hour unpaid break, which gives 7; stopping
        // at 16:00 against a 17:00 out leaves 1 hour of undertime.
        assertEquals(7, friday.getTotal(), 1e-9);
        assertEquals(1, friday.getUndertime(), 1e-9);

        // With no punch in the period, the edited times still make the day.
        TestDatabase.execute(em, "DELETE FROM dtr");
        new PayrollProcessing().loadDTR(payroll, em, payroll.getPayrollhoursList());
        assertEquals(7, friday.getTotal(), 1e-9);
    }

    @Test
    public void adjustmentUploadRaisesTheCurrentPayroll() throws Exception {
        // messages is cleared so the expected list holds only this test's dialogs, in order.
        Dialogs.watch();
        Dialogs.messages.clear();
        AdjustmentUploadMaster form = new AdjustmentUploadMaster();
        ((BaseLookup) Dialogs.named(form, "adjustmentTypeField")).setEntity(em.find(Adjustmenttype.class, "ADJ"));
        // Upload before any check is refused with "Check first.".
        Dialogs.click(form, "uploadButton");
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("E1\t300\n"), null);
        Dialogs.click(form, "pasteButton");
        Dialogs.click(form, "checkButton");
        // A row pasted after the check is not uploaded unchecked.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("E9\t50\n"), null);
        Dialogs.click(form, "pasteButton");
        // The unchecked E9 row makes Upload ask for a check again, and the next check reports E9
        // as not found.
        Dialogs.click(form, "uploadButton");
        Dialogs.click(form, "checkButton");
        // A second form checks the same E1 row, with the adjustment type still empty at its first
        // Upload.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("E1\t300\n"), null);
        AdjustmentUploadMaster second = new AdjustmentUploadMaster();
        Dialogs.click(second, "pasteButton");
        Dialogs.click(second, "checkButton");
        Dialogs.click(second, "uploadButton");
        ((BaseLookup) Dialogs.named(second, "adjustmentTypeField")).setEntity(em.find(Adjustmenttype.class, "ADJ"));
        // Only this Upload succeeds, adding the 300 to E1's current payroll.
        Dialogs.click(second, "uploadButton");
        // A second Upload does not add the rows again.
        Dialogs.click(second, "uploadButton");
        assertEquals(List.of("Check first.", "OK", "Check first.", "Not Found : E9  Not In Payroll : ", "OK", "Adjustment type empty", "upload Successful", "Check first."), Dialogs.messages);

        Payroll payroll = payroll();
        assertEquals(1, payroll.getAdjustmentList().size());
        assertEquals(Variables.getCurrentPeriod(), payroll.getAdjustmentList().get(0).getEmployeeAdjustmentID().getPeriodStart());
        // 2,956.25 + 300 = 3,256.25 gross and 2,706.25 net with contributions unchanged; late is
        // still 30 minutes after the recompute.
        assertEquals(3256.25, payroll.getTotalWages(), 1e-9);
        assertEquals(2706.25, payroll.getNet(), 1e-9);
        assertEquals(30, payroll.getLate(), 1e-9);
    }
}
