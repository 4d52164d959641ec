/*
 * Builds one processed payroll period with two employees in different companies. It then fills
 * each report design through ReportLoader with the parameter map its form would pass, and checks
 * that a run of its printed text appears. setUp writes the data, runs payroll processing and then
 * edits the rows that processing made. text flattens a filled report into a pipe-joined string,
 * and map builds the parameter maps; both share the static EntityManager and period.
 */
package common;

import static org.junit.Assert.assertTrue;

import form.MainForm;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;

import org.junit.BeforeClass;
import org.junit.Test;

import support.TestDatabase;

/**
 * Fills every report design through ReportLoader, as the report forms hand it their maps, on a
 * processed period, and checks a value on each.
 */
public class ReportLoaderTest {

    /**
     * Set once in setUp and used by text for every fill, so each report reads the rows this class
     * wrote.
     */
    static EntityManager em;
    /**
     * PeriodID of the period starting 2026-03-01, read after processing; the quincena maps pass it
     * as PeriodID.
     */
    static Integer period;

    @BeforeClass
    public static void setUp() throws Exception {
        em = TestDatabase.reset();
        // E1 belongs to company MAIN and E2 to OTHER, so the company filter at the end can keep
        // only E2. The 300 adjustment is dated in the current period, which is why E1's gross
        // below is 300 higher.
        TestDatabase.execute(em,
                "UPDATE settings SET CurrentPeriod = (SELECT PeriodID FROM period WHERE PeriodStart = '2026-03-01')",
                "INSERT INTO company (CompanyCode, CompanyName) VALUES ('OTHER', 'Other Inc.')",
                "INSERT INTO employee (EmployeeCode, IDNo, LastName, FirstName, EmployeeStatus, PayType, Salary, SssAmount, PhilhealthAmount, PagibigAmount, ShiftCode, BranchCode, CompanyCode) VALUES"
                + " ('E1', '101', 'Cruz', 'Ana', 'A', 'D', 500, 500, 400, 200, 'REG', 'MAIN', 'MAIN'), ('E2', '102', 'Diaz', 'Ben', 'A', 'D', 400, NULL, NULL, NULL, 'REG', 'MAIN', 'OTHER')",
                "INSERT INTO dtr (IDNo, Date, Type) VALUES ('101', '2026-03-02 08:00', 'C/In'), ('101', '2026-03-02 17:00', 'C/Out'), ('101', '2026-03-03 08:30', 'C/In'), ('101', '2026-03-03 17:00', 'C/Out'), ('102', '2026-03-02 08:10', 'C/In')",
                "INSERT INTO employeeadjustment (EmployeeCode, AdjustmentTypeCode, AdjustmentDate, PeriodStart, Amount, Paid, Monthly, Ratio, Status) VALUES ('E1', 'ADJ', '2026-03-02', (SELECT CurrentPeriod FROM settings), 300, 0, 0, 0, 'A')");
        MainForm.processPayroll(em, false);
        period = Variables.getCurrentPeriod().getPeriodID();
        // These updates need the payroll and payrollhours rows that processing has just made: E2's
        // payroll becomes type L for the last-pay reports, and E1's 2 March gets 2.5 approved
        // overtime and an O1 edit to 18:00.
        TestDatabase.execute(em,
                "UPDATE payroll SET Type = 'L' WHERE EmployeeCode = 'E2'",
                "UPDATE payrollhours SET OvertimeApproved = 2.5 WHERE PayrollDate = '2026-03-02' AND PayrollNo LIKE '%-E1'",
                "INSERT INTO dtradjustment (PayrollHoursID, Type, EditedTime) SELECT PayrollHoursID, 'O1', '1970-01-01 18:00' FROM payrollhours WHERE PayrollDate = '2026-03-02' AND PayrollNo LIKE '%-E1'");
    }

    /**
     * Fills the named design and appends the full text of every text element, page by page, each
     * followed by '|'. Expectations are substrings of this string, so their cells must print in
     * that order.
     */
    private static String text(String name, Map map) throws Exception {
        StringBuilder text = new StringBuilder();
        for (JRPrintPage page : ReportLoader.fill(name, map, em).getPages()) {
            for (JRPrintElement element : page.getElements()) {
                if (element instanceof JRPrintText) {
                    text.append(((JRPrintText) element).getFullText()).append('|');
                }
            }
        }
        return text.toString();
    }

    /**
     * Pairs alternate arguments as key and value; an odd count throws
     * ArrayIndexOutOfBoundsException. A HashMap accepts the null values passed for Company and the
     * dates.
     */
    private static Map map(Object... keysAndValues) {
        Map map = new HashMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void everyDesignFillsWithItsRows() throws Exception {
        List<String> both = List.of("E1", "E2");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Map quincena = map("PeriodID", period, "Employees", both);
        // start and end are the processed period's ID and the one after it.
        Map monthly = map("DatePeriod", day.parse("2026-03-10"), "YearMonth", "202603", "Employees", both, "PreparedBy", "Administrator", "start", period, "end", period + 1);
        Map summary = map("Employees", both);
        Map range = map("StartDate", day.parse("2026-03-01"), "EndDate", day.parse("2026-03-15"), "Employees", both, "Company", null);
        // Each row holds a design, its map and the text it must contain. For E1: 968.75 plus the
        // 300 adjustment is 1,268.75 gross. Half of the 500, 400 and 200 contributions gives 250 +
        // 200 + 100 = 550, so net is 718.75; 13thMonth2 shows 968.75 / 12 = 80.73.
        Object[][] expected = {
            {"PayrollRegisterDaily", quincena, "E1|Cruz, Ana|500.00|968.75|0.00|0.00|1,268.75|550.00|718.75|"},
            {"PayrollRegisterLastPay", quincena, "|E2|Diaz, Ben|400.00|"},
            {"BankTransmittal", quincena, "Cruz, Ana|718.75|E2|Diaz, Ben|0.00|718.75|"},
            {"PayslipAnseca", quincena, "Cruz, Ana|1,268.75|550.00|718.75|"},
            {"AdjustmentMonitoring", quincena, "SALARY ADJUSTMENT|300.00|0.00|300.00|"},
            {"PayrollEntries", quincena, "Cruz, Ana|1,268.75|250.00|200.00|100.00|0.00|0.00|0.00|718.75|"},
            {"PayrollEntriesAll", quincena, "Cruz, Ana|1,268.75|250.00|200.00|100.00|0.00|0.00|0.00|718.75|"},
            {"PayrollEntriesLastPay", quincena, "|E2|Diaz, Ben|0.00|"},
            {"PayrollEntriesLastPayAll", quincena, "|E2|Diaz, Ben|0.00|"},
            {"SSSContribution2", monthly, "Cruz, Ana|250.00|530.00|5.00|785.00|"},
            {"PhilhealthContribution2", monthly, "Cruz, Ana|200.00|200.00|400.00|"},
            {"HMDF", monthly, "Cruz, Ana|100.00|100.00|200.00|"},
            {"AlphalistOfEmployeeWithNoPreviousEmployer", monthly, "Cruz, Ana|1,268.75|550.00|0.00|"},
            {"13thMonth2", summary, "Cruz, Ana|968.75|80.73|"},
            {"LastPay", summary, "Last Pay|Code|Employee|Gross|Deductions|Net Pay|E2|Diaz, Ben|0.00|"},
            {"Deductions", summary, "Cruz, Ana|250.00|200.00|100.00|0.00|0.00|0.00|550.00|"},
            {"AlphalistBreakdown", map("Employees", both, "PeriodStart", period, "PeriodEnd", period), "Cruz, Ana|1,268.75|250.00|200.00|100.00|0.00|"},
            {"AbsencesWithoutLeave", range, "Cruz, Ana|2026-03-04|REG|"},
            {"DailyAttendanceReport", range, "Cruz, Ana|2026-03-03|08:30|17:00|"},
            {"DTRAdjustment", range, "Cruz, Ana|2026-03-02|O1|18:00|"},
            {"Tardiness", range, "Cruz, Ana|2026-03-03|08:30|0.50|"},
            {"RawLogs", range, "Cruz, Ana|2026-03-03 17:00:00|C/Out|E2|Diaz, Ben|2026-03-02 08:10:00|C/In|"},
            {"PerfectAttendance", range, "Working Days|"},
            {"DTRSummary", quincena, "Cruz, Ana|2|16.00|0.50|0.00|"},
            {"OvertimeSummary", quincena, "Cruz, Ana|2.50|"},
        };
        for (Object[] report : expected) {
            String text = text((String) report[0], (Map) report[1]);
            // contains rather than equals lets titles and headers vary; the message carries the
            // report name and its whole text when a row fails.
            assertTrue(report[0] + ": " + text, text.contains((String) report[2]));
        }
        // The employees ticked and the company chosen narrow the rows.
        assertTrue(text("BankTransmittal", map("PeriodID", period, "Employees", List.of("E2"))).endsWith("Net Pay|E2|Diaz, Ben|0.00|0.00|"));
        // With both dates null and Company OTHER, only E2's one punch follows the header, so the
        // text ends with it.
        assertTrue(text("RawLogs", map("StartDate", null, "EndDate", null, "Employees", both, "Company", "OTHER")).endsWith("Type|E2|Diaz, Ben|2026-03-02 08:10:00|C/In|"));
    }
}
