package entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import common.PayrollProcessing;
import common.Variables;

import form.MainForm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.BeforeClass;
import org.junit.Test;

import support.TestDatabase;

/**
 * The rules the payroll rests on: a day's hours against its shift, the holiday rule, the SSS
 * and tax tables, and late kept in minutes.
 */
public class PayrollRulesTest {

    static EntityManager em;

    @BeforeClass
    public static void setUp() throws Exception {
        em = TestDatabase.reset();
    }

    private static Date time(String hhmm) throws Exception {
        return new SimpleDateFormat("HH:mm").parse(hhmm);
    }

    private static Payrollhours day(String shift, String... punches) throws Exception {
        Payrollhours ph = new Payrollhours();
        ph.setShiftCode(em.find(Shift.class, shift));
        ph.setIn1Original(time(punches[0]));
        ph.setOut1Original(time(punches[1]));
        if (punches.length > 2) {
            ph.setIn2Original(time(punches[2]));
            ph.setOut2Original(time(punches[3]));
        }
        return ph;
    }

    @Test
    public void dayHoursAgainstTheShift() throws Exception {
        // 08:30 in, a 1.5 h break, out at 16:00 on an 08:00-17:00 shift with a 1 h unpaid break:
        // the day counts from 08:00 (Payroll takes the late half hour off).
        Payrollhours ph = day("REG", "08:30", "12:00", "13:30", "16:00");
        assertEquals(6.5, ph.getTotal(), 1e-9);
        assertEquals(0.5, ph.getLate(), 1e-9);
        assertEquals(1, ph.getUndertime(), 1e-9);
        assertEquals(0.5, ph.getOverbreak(), 1e-9);
        assertEquals(0, ph.getNight(), 1e-9);

        // Early in and late out are clipped to the shift; a paid break loses only the overbreak,
        // and it counts in the shift's hours.
        Shift paid = em.find(Shift.class, "REG");
        paid.setPaidBreak(true);
        assertEquals(9, paid.getHours(), 1e-9);
        ph = day("REG", "07:00", "12:00", "13:30", "18:00");
        em.refresh(paid);
        assertEquals(8.5, ph.getTotal(), 1e-9);

        // A morning half day takes no break.
        assertEquals(4, day("REG", "08:00", "12:00").getTotal(), 1e-9);

        // In and out only, filled from the shift (back from break at 13:00, before 17:00 out):
        // the shift's break counts.
        ph = day("REG", "08:00", "17:00");
        new PayrollProcessing().assumePresent(em, List.of(ph));
        assertEquals(8, ph.getTotal(), 1e-9);

        // The REST shift has no times: the whole span counts; night hours from 22:00.
        ph = day("REST", "18:00", "23:30");
        assertEquals(5.5, ph.getTotal(), 1e-9);
        assertEquals(1.5, ph.getNight(), 1e-9);
        assertEquals(0, ph.getLate(), 1e-9);

        // A cleared punch leaves no hours.
        ph.setIn1Original(null);
        assertNull(ph.getIn1());
        assertEquals(0, ph.getTotal(), 1e-9);
    }

    @Test
    public void holidayIsPaidAfterAWorkedOrPaidLeaveDay() throws Exception {
        Payrollhours ph = new Payrollhours();
        ph.setRest(true);
        assertNull(Variables.isHolidayValid(ph));
        ph.setRest(false);
        assertFalse(Variables.isHolidayValid(ph));
        Leaves leave = new Leaves();
        leave.setHours(8d);
        leave.setStatus('A');
        ph.setLeaveID(leave);
        assertFalse(Variables.isHolidayValid(ph));
        leave.setPaid(true);
        assertTrue(Variables.isHolidayValid(ph));

        // Absent the day before a legal holiday: the holiday counts as an absent regular day.
        TestDatabase.execute(em,
                "UPDATE settings SET CurrentPeriod = (SELECT PeriodID FROM period WHERE PeriodStart = '2026-03-01')",
                "INSERT INTO employee (EmployeeCode, IDNo, LastName, FirstName, EmployeeStatus, PayType, Salary, ShiftCode, BranchCode, CompanyCode) VALUES ('H1', '201', 'Reyes', 'Ben', 'A', 'D', 500, 'REG', 'MAIN', 'MAIN')",
                "INSERT INTO holiday (Date, Description, Type) VALUES ('2026-03-11', 'Holiday', 'Legal')",
                "INSERT INTO dtr (IDNo, Date, Type) VALUES ('201', '2026-03-09 08:00', 'C/In'), ('201', '2026-03-09 17:00', 'C/Out')");
        MainForm.processPayroll(em, false);
        Payroll payroll = em.find(Employee.class, "H1").getCurrentPayroll();
        assertEquals(0, payroll.getLegal(), 1e-9);
        assertEquals(12, payroll.getRegular(), 1e-9);
        assertEquals(11 * 8, payroll.getAbsent(), 1e-9);
        // The next period opens with the flag of the last working day before it (15th: absent).
        assertFalse(Variables.isHolidayValid(payroll.getEmployeeCode(), new SimpleDateFormat("yyyy-MM-dd").parse("2026-03-16")));
    }

    @Test
    public void sssAndTaxTables() {
        assertEquals(1060, Variables.getEmployerContribution(500d).getEmployerContribution(), 1e-9);
        assertNull(Variables.getEmployerContribution(123d));
        // 20,000 a half month is 40,000 a month: 1,875 + 20% of 6,667, halved.
        assertEquals(1604.2, Variables.getTax("M", 20000d, true), 1e-6);
        assertEquals(0, Variables.getTax("M", 10000d, true), 1e-9);
    }

    @Test
    public void lateStaysInMinutesAcrossRecomputes() {
        Employee employee = new Employee();
        employee.setPayType('M');
        employee.setSalary(13083.5);
        Payroll payroll = new Payroll();
        payroll.setPayrollhoursList(new ArrayList<>());
        payroll.setAdjustmentList(new ArrayList<>());
        payroll.setPeriodID(Variables.getCurrentPeriod());
        payroll.setEmployeeCode(employee);
        payroll.setLate(30);
        payroll.recomputeTotalWages();
        payroll.recomputeTotalWages();
        assertEquals(30, payroll.getLate(), 1e-9);
        // Half the month less 30 minutes at 62.50 an hour.
        assertEquals(6510.5, payroll.getRegularRate(), 1e-9);
    }
}
