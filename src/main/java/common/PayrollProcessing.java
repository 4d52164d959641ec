/*
 * Builds one Payrollhours row per day of an employee's pay period and fills it with shift,
 * holiday, leave and time-clock data, then attaches loan, one-time and allowance Adjustment rows
 * to the Payroll through JPA queries. The methods share no fields and work only on the passed
 * Payroll and hours list. generateHours sets the shift, rest and holiday flags that loadLeaves and
 * assumePresent read. loadLeaves sets the leave that assumePresent checks, so both should run
 * after generateHours. The three adjustment loaders add new Adjustment rows to the payroll's list
 * and call recomputeNet after each addition.
 */
package common;

import entity.Adjustment;
import entity.Dtr;
import entity.Dtradjustment;
import entity.Employeeadjustment;
import entity.Holiday;
import entity.Leaves;
import entity.Payroll;
import entity.Payrollhours;
import entity.Shift;
import entity.Shiftlistdetail;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class PayrollProcessing {

    private final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    /**
     * Generate all the hours excluding DTR related stuff
     * @param payroll
     * @param entityManager
     * @param payrollhoursList
     */
    @SuppressWarnings("empty-statement")
    public void generateHours(Payroll payroll, EntityManager entityManager, List<Payrollhours> payrollhoursList) {
        // Without a start date no rows are built. The loop below also needs a non-null period end.
        if (payroll.getPeriodID().getPeriodStart() == null) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        Payrollhours p;
        // The walk is inclusive of both ends, so a period from the 1st to the 15th yields 15 days.
        cal.setTime(payroll.getPeriodID().getPeriodStart());

        Query holidayQuery = entityManager.createQuery("SELECT h FROM Holiday h WHERE h.date = :date");
        // The employee parameter is bound once here; only the date changes per iteration.
        Query shiftQuery = entityManager.createQuery("SELECT s FROM Shiftlistdetail s WHERE s.shiftDate = :Date AND s.shiftListSummaryID.employeeCode = :employeeCode");
        shiftQuery.setParameter("employeeCode", payroll.getEmployeeCode());
        while (!cal.getTime().after(payroll.getPeriodID().getPeriodEnd())) {
            //Check if there's an existing day in the payroll transaction
            boolean found = false;
            p = null;
            // The scan does not stop at the first hit, so if two rows share a date, the last one
            // is reused. Dates match only when they are exactly equal, including any time part.
            for (Payrollhours existing : payrollhoursList) {
                if (existing.getPayrollDate().equals(cal.getTime())) {
                    p = existing;
                    found = true;
                }
            }
            if (p == null) {
                p = new Payrollhours(payroll, cal.getTime());
            }
            shiftQuery.setParameter("Date", p.getPayrollDate());
            List<Shiftlistdetail> employeeShiftList = shiftQuery.getResultList();
            //Shift Determination
            if (!employeeShiftList.isEmpty()) {
                // Only the first schedule row counts. A row with a null shift code leaves the
                // day's shift and rest flag unchanged.
                if (employeeShiftList.get(0).getShiftCode() != null) {
                    p.setShiftCode(employeeShiftList.get(0).getShiftCode());
                    if ("REST".equals(employeeShiftList.get(0).getShiftCode().getShiftCode())) {
                        p.setRest(true);
                    } else {
                        p.setRest(false);
                    }
                }
            } else {
                // With no schedule entry, Sunday becomes the REST shift looked up by primary key.
                // Any other day takes the employee's default shift, and its rest flag is left as
                // it was.
                if (isSunday(p.getPayrollDate())) { //If is official REST and there's no entry, then it will be shifted with REST
                    p.setShiftCode(entityManager.find(Shift.class, "REST"));
                    p.setRest(true);
                } else {
                    p.setShiftCode(payroll.getEmployeeCode().getShiftCode());
                }
            }

            //Holiday Determination (Via Override)
            holidayQuery.setParameter("date", cal.getTime());
            List<Holiday> holidayList = holidayQuery.getResultList();
            // Only the first holiday for the date is used. Neither flag is set to false here, so a
            // reused row keeps a flag set on an earlier run.
            if (!holidayList.isEmpty()) {
                Holiday holiday = holidayList.get(0);
                if (holiday.getType().equals("Legal")) {
                    p.setLegal(true);
                } else if (holiday.getType().equals("Special")) {
                    p.setSpecial(true);
                }
            }

            // A reused row is in the lists already. If the caller passed the payroll's own list, a
            // new p is already in it, so it is not added a second time.
            if (!found) {
                payrollhoursList.add(p);
                if (!payrollhoursList.equals(payroll.getPayrollhoursList())) {
                    payroll.getPayrollhoursList().add(p);
                }
            }

            cal.add(Calendar.DATE, 1);
        }
    }

    /**
     * Truncates to midnight in the default time zone so that a punch timestamp can be compared
     * with a payroll date using equals.
     */
    private Date removeTime(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime();
    }

    /**
     * Keeps the time of day and moves it onto the 1970 epoch day, so punches from different days
     * become comparable times. A later 24-hour shift can then place a time on the following day.
     */
    private Time removeDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.YEAR, 1970);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DATE, 1);
        return new Time(cal.getTime().getTime());
    }

    /**
     * Attaches at most one approved leave to each day in the list, matching the day's date against
     * the leave's start and end range.
     */
    public void loadLeaves(Payroll payroll, EntityManager entityManager, List<Payrollhours> payrollhoursList) {
        Query leaveQuery = entityManager.createQuery("SELECT l FROM Leaves l WHERE :date BETWEEN l.leaveStart AND l.leaveEnd AND l.employeeLeaveID.employeeCode = :employee AND l.status = 'A' ");
        // The refresh hint and the explicit refresh below make the query return the database's
        // current leave status rather than cached entities.
        leaveQuery.setHint("eclipselink.refresh", "true");
        leaveQuery.setParameter("employee", payroll.getEmployeeCode());
        for (int i = 0; i < payrollhoursList.size(); i++) {
            Payrollhours ph = payrollhoursList.get(i);
            // Clearing first means a leave that is no longer approved, or a day that is now a
            // legal holiday, ends up with no leave on a rerun.
            ph.setLeaveID(null);

            if (!ph.getLegal()) { //No leave is applied on a legal holiday
                //Check if Leave Exists
                leaveQuery.setParameter("date", ph.getPayrollDate());
                List<Leaves> leaveList = leaveQuery.getResultList();
                if (!leaveList.isEmpty()) {
                    Leaves leave = leaveList.get(0);
                    entityManager.refresh(leave);
                    ph.setLeaveID(leave);
                }
            }
        }
    }

    /**
     * Tags each active loan with an unpaid balance whose starting period ends on or before this
     * payroll's period end. Each loan gets one Adjustment for the period's share of its monthly
     * amortization.
     */
    public void loadLoans(Payroll payroll, EntityManager entityManager) {
        //Tag Loans to payroll
        Query loanQuery = entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode = :employee AND e.adjustmentTypeCode.type = :type AND e.amount > e.paid AND e.status = 'A' AND :payrollDate >= e.periodStart.periodEnd");
        loanQuery.setParameter("type", 'L');
        loanQuery.setParameter("employee", payroll.getEmployeeCode());
        loanQuery.setParameter("payrollDate", payroll.getPeriodID().getPeriodEnd());
        List<Employeeadjustment> loanList = loanQuery.getResultList();
        for (int i = 0; i < loanList.size(); i++) {
            Employeeadjustment loan = loanList.get(i);
            boolean found = false;
            // A loan that already has an Adjustment on this payroll is skipped, so running the
            // method again adds nothing twice.
            for (Adjustment adjustment : payroll.getAdjustmentList()) {
                if (adjustment.getEmployeeAdjustmentID().equals(loan)) {
                    found = true;
                }
            }
            if (!found) {
                Adjustment adjustment = new Adjustment();
                // The new Adjustment is linked from both the loan side and the payroll side.
                loan.getAdjustmentList().add(adjustment);
                adjustment.setEmployeeAdjustmentID(loan);
                adjustment.setPayrollNo(payroll);

                double balance = loan.getAmount() - loan.getPaid();
                double payable = loan.getMonthly();

                //If Quincena 1 the pay has been chosen
                if (payroll.getPeriodID().getQuincena() == 1) {
                    payable *= loan.getRatio();
                } else {
                    payable *= (1f - loan.getRatio());
                }

                // The payment is capped at the remaining balance. With amount 5000, paid 4800 and
                // payable 600, the balance of 200 is charged.
                if (balance > payable) {
                    adjustment.setAmount(payable);
                } else {
                    adjustment.setAmount(balance);
                }

                // A zero amount, such as a zero ratio share, is not added to the payroll and the
                // net is left as it was.
                if (adjustment.getAmount() != 0) {
                    payroll.getAdjustmentList().add(adjustment);
                    payroll.recomputeNet();
                }
            }
        }

    }

    /**
     * Handles one-time ('S') adjustments for the current period. Each one is charged its whole
     * unpaid balance once.
     */
    public void loadAdjustments(Payroll payroll, EntityManager entityManager) {
        Query adjustmentQuery = entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode = :employee AND e.adjustmentTypeCode.type = :type AND e.periodStart = :period");
        adjustmentQuery.setParameter("type", 'S');
        // The period comes from the global current period in Variables, not from this payroll's
        // own period.
        adjustmentQuery.setParameter("period", Variables.getCurrentPeriod());
        adjustmentQuery.setParameter("employee", payroll.getEmployeeCode());
        List<Employeeadjustment> employeeadjustmentList = adjustmentQuery.getResultList();
        for (int i = 0; i < employeeadjustmentList.size(); i++) {
            Employeeadjustment employeeadjustment = employeeadjustmentList.get(i);
            boolean found = false;
            for (Adjustment adjustment : payroll.getAdjustmentList()) {
                if (adjustment.getEmployeeAdjustmentID().equals(employeeadjustment)) {
                    found = true;
                }
            }

            // An adjustment that already has a child row is never given a new one. Its first child
            // is claimed for this payroll only if it has no payroll yet, and it is not added to
            // this payroll's adjustment list here.
            if (!employeeadjustment.getAdjustmentList().isEmpty()) {
                //If tagged to a previous payroll
                Adjustment adjustment = employeeadjustment.getAdjustmentList().get(0);
                if (adjustment.getPayrollNo() == null) {
                    adjustment.setPayrollNo(payroll);
                }
            } else {
                if (!found) {
                    Adjustment adjustment = new Adjustment();
                    employeeadjustment.getAdjustmentList().add(adjustment);
                    adjustment.setEmployeeAdjustmentID(employeeadjustment);
                    adjustment.setPayrollNo(payroll);

                    // The full unpaid balance is charged: amount 300 with paid 100 gives 200.
                    double balance = employeeadjustment.getAmount() - employeeadjustment.getPaid();
                    adjustment.setAmount(balance);

                    if (adjustment.getAmount() != 0) {
                        payroll.getAdjustmentList().add(adjustment);
                        payroll.recomputeNet();
                    }
                }
            }
        }
    }

    /**
     * Allowances are not capped by a balance. Every active allowance of an active type is charged
     * its period share on every run.
     */
    public void loadAllowances(Payroll payroll, EntityManager entityManager) {
        //Tag Allowances to payroll
        Query allowanceQuery = entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode = :employee AND e.adjustmentTypeCode.type = 'A' AND e.adjustmentTypeCode.status = 'A' AND e.status = 'A'");
        allowanceQuery.setParameter("employee", payroll.getEmployeeCode());
        List<Employeeadjustment> allowanceList = allowanceQuery.getResultList();
        for (int i = 0; i < allowanceList.size(); i++) {
            Employeeadjustment allowance = allowanceList.get(i);

            //If Already Exist
            boolean found = false;
            Adjustment adjustment = null;
            // As in generateHours, the last matching Adjustment on the payroll is the one that
            // gets updated.
            for (int j = 0; j < payroll.getAdjustmentList().size(); j++) {
                if (payroll.getAdjustmentList().get(j).getEmployeeAdjustmentID().equals(allowance)) {
                    adjustment = payroll.getAdjustmentList().get(j);
                }
            }

            if (adjustment == null) { //If Allowance Not exists of the payroll
                adjustment = new Adjustment();
                adjustment.setEmployeeAdjustmentID(allowance);
                adjustment.setPayrollNo(payroll);
                double payable = allowance.getMonthly();
                //If Quincena 1 the pay has been chosen
                if (payroll.getPeriodID().getQuincena() == 1) {
                    payable *= allowance.getRatio();
                } else {
                    payable *= (1f - allowance.getRatio());
                }
                adjustment.setAmount(payable);

                payroll.getAdjustmentList().add(adjustment);
                payroll.recomputeNet();
            } else { //If it exists on payroll
                double payable = allowance.getMonthly();
                //If Quincena 1 the pay has been chosen
                if (payroll.getPeriodID().getQuincena() == 1) {
                    payable *= allowance.getRatio();
                } else {
                    payable *= (1f - allowance.getRatio());
                }
                adjustment.setAmount(payable);
            }
        }
    }

    
    /**
     * Distributes raw clock punches onto the day rows as the four original in/out times, then
     * applies manual DTR edits on top of them.
     */
    public void loadDTR(Payroll payroll, EntityManager entityManager, List<Payrollhours> payrollhoursList) {
        // findLastDayOfCutOff takes the last element of this sorted list as the cut-off's final
        // day.
        Collections.sort(payrollhoursList);
        for (int i = 0; i < payrollhoursList.size(); i++) {
            Payrollhours ph = payrollhoursList.get(i);
            // Clearing the originals lets a rerun rebuild them from the punches alone.
            ph.setIn1Original(null);
            ph.setIn2Original(null);
            ph.setOut1Original(null);
            ph.setOut2Original(null);
        }

        Query query = entityManager.createQuery("SELECT DISTINCT d FROM Dtr d WHERE d.date BETWEEN :start AND :end AND d.idNo = :id ORDER BY d.date");
        query.setParameter("start", payroll.getPeriodID().getPeriodStart());
        Calendar cal = Calendar.getInstance();
        cal.setTime(payroll.getPeriodID().getPeriodEnd());
        // The query end is pushed one day past the period end, so punches after midnight that
        // close the last day's shift are fetched too.
        cal.add(Calendar.DATE, 1);
        query.setParameter("end", cal.getTime());

        // Hyphens and leading zeros are stripped from the ID, but one digit is always kept:
        // "00-0123" becomes "123", and "000" becomes "0".
        query.setParameter("id", payroll.getEmployeeCode().getiDNo().replaceAll("-", "").replaceFirst("^0+(?!$)", ""));
        List<Dtr> dtrList = query.getResultList();

        //Get last item of the cut off
        Calendar lastDayofCutOffPlusOne = Calendar.getInstance();
        // On an empty hours list this lookup returns null.
        lastDayofCutOffPlusOne.setTime(this.findLastDayOfCutOff(payrollhoursList).getPayrollDate());
        lastDayofCutOffPlusOne.add(Calendar.DATE, 1);
        for (Dtr dtr : dtrList) {
            String type = dtr.getType().trim();
            Payrollhours prev = null;
            boolean addDay = false;
            for (int i = 0; i < payrollhoursList.size(); i++) {
                Payrollhours ph = payrollhoursList.get(i);
                
                Date date = dtr.getDate();
                cal.setTime(date);
                Calendar punchDay = Calendar.getInstance();
                punchDay.setTime(date);
                // A punch dated the day after the last row is treated as belonging to that last
                // row's date, so it can still be matched.
                if (lastDayofCutOffPlusOne.getTime().equals(removeTime(dtr.getDate()))) {
                    punchDay.add(Calendar.DATE, -1);
                }
                if (ph.getPayrollDate().equals(removeTime(punchDay.getTime()))) {
                    // When the previous day runs a graveyard shift, a punch before 17:00 is taken
                    // as the end of that shift and goes to the previous row.
                    if ((prev != null) && (prev.getShiftCode() != null) && (prev.getShiftCode().isGraveyard())) {
                        if (cal.get(Calendar.HOUR_OF_DAY) < 17) {

                            ph = prev;
                            addDay = true;
                        }
                    } else {
                        addDay = false;
                    }
                    Date punchTime = removeDate(dtr.getDate());

                    // Punches moved onto the previous day are stored 24 hours later. For example,
                    // 02:00 after a 22:00 start becomes 02:00 on the day after the epoch day, so
                    // it sorts after the start time.
                    if ((prev != null) && ((ph.equals(prev)) || (addDay))) {
                        punchTime = new Date(punchTime.getTime() + (24L * 60L * 60L * 1000L));
                    }
                    // The punch fills the first slot whose current value reads null, in the order
                    // In1, Out1, In2, Out2. When all four are filled, further punches for that day
                    // are not stored.
                    if (ph.getIn1() == null) {
                        ph.setIn1Original(punchTime);
                    } else if (ph.getOut1() == null) {
                        ph.setOut1Original(punchTime);
                    } else if (ph.getIn2() == null) {
                        ph.setIn2Original(punchTime);
                    } else if (ph.getOut2() == null) {
                        ph.setOut2Original(punchTime);
                    }
                    
                }

                //Remember the current day as the previous one
                prev = payrollhoursList.get(i);
                
            }
        }
        // Edited times are applied once, after all the punches, so they override whatever the
        // punches set, also on a day without punches.
        for (Payrollhours ph : payrollhoursList) {
            for (int j = 0; j < ph.getDtradjustmentList().size(); j++) {
                Dtradjustment da = ph.getDtradjustmentList().get(j);
                // Unknown types change nothing. When several edits share a type, the later one in
                // the list wins.
                switch (da.getType()) {
                    case "I1":
                        ph.setIn1Original(da.getEditedTime());
                        break;
                    case "O1":
                        ph.setOut1Original(da.getEditedTime());
                        break;
                    case "I2":
                        ph.setIn2Original(da.getEditedTime());
                        break;
                    case "O2":
                        ph.setOut2Original(da.getEditedTime());
                        break;
                }
            }
        }
    }

    /**
     * Treats an employee as present on ordinary working days by filling each empty time slot from
     * the shift's scheduled time.
     */
    public void assumePresent(EntityManager entityManager, List<Payrollhours> payrollhoursList) {
        //Fill missing punches from the shift on regular working days without leave
        for (Payrollhours ph : payrollhoursList) {
            // Days that are holidays, rest days, on leave or without a shift keep their empty
            // slots, so no attendance is implied there.
            if (!ph.getLegal() && !ph.getRest() && !ph.getSpecial() && ph.getLeaveID() == null && ph.getShiftCode() != null) {
                if (ph.getIn1() == null) {
                    ph.setIn1(ph.getShiftCode().getIn1());
                }
                if (ph.getOut1() == null) {
                    ph.setOut1(ph.getShiftCode().getOut1());
                }
                if (ph.getIn2() == null) {
                    ph.setIn2(ph.getShiftCode().getIn2());
                }
                if (ph.getOut2() == null) {
                    ph.setOut2(ph.getShiftCode().getOut2());
                }
            }
        }
    }

    private boolean isSaturday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            return true;
        }
        return false;
    }

    /**
     * Uses the default time zone's calendar, the same as removeTime.
     */
    private boolean isSunday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return true;
        }
        return false;
    }

    /**
     * Returns the final element, or null for an empty list. It gives the latest day only when the
     * list has already been sorted by date, as loadDTR does first.
     */
    private Payrollhours findLastDayOfCutOff(List<Payrollhours> phList) {
        Payrollhours last = null;
        for (Payrollhours ph : phList) {
            last = ph;
        }

        return last;
    }
}
