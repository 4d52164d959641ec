package common;

import entity.Employee;
import entity.Leaves;
import entity.Payrollhours;
import entity.Period;
import entity.Settings;
import entity.Ssstable;
import entity.Taxtable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.TemporalType;

/**
 * Settings and table look-ups shared by the payroll rules, read through their own EntityManager.
 */
public class Variables {

    private static EntityManager entityManager;

    private static synchronized EntityManager em() {
        if (entityManager == null) {
            entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
        }
        return entityManager;
    }

    // Read anew from the database on each call.
    public static Settings getSettings() {
        return em().createQuery("SELECT s FROM Settings s", Settings.class)
                .setHint("eclipselink.refresh", "true").getSingleResult();
    }

    public static Period getCurrentPeriod() {
        return getSettings().getCurrentPeriod();
    }

    public static double getDaysInYear() {
        return getSettings().getDaysInYear();
    }

    // The SSS row whose employee share equals the amount, or null.
    public static Ssstable getEmployerContribution(Double employeeShare) {
        List<Ssstable> list = em().createQuery("SELECT s FROM Ssstable s WHERE s.employeeShare = :share", Ssstable.class)
                .setParameter("share", employeeShare).getResultList();
        return list.isEmpty() ? null : list.get(0);
    }

    // Tax of the bracket with the highest floor not above the amount: base + excess * rate.
    // A semi-monthly amount is taxed as a month (doubled) and the tax halved.
    public static double getTax(String type, Double taxable, boolean semiMonthly) {
        double amount = semiMonthly ? taxable * 2 : taxable;
        List<Taxtable> list = em().createQuery("SELECT t FROM Taxtable t WHERE t.type = :type AND t.over <= :amount ORDER BY t.over DESC", Taxtable.class)
                .setParameter("type", type).setParameter("amount", amount).setMaxResults(1).getResultList();
        if (list.isEmpty()) {
            return 0;
        }
        Taxtable t = list.get(0);
        double tax = t.getBaseTax() + (amount - t.getOver()) * t.getRate();
        return semiMonthly ? tax / 2 : tax;
    }

    // Answered by the employee's latest day before the date that gives an answer; none: TRUE.
    public static Boolean isHolidayValid(Employee employee, Date date) {
        List<Payrollhours> list = em().createQuery("SELECT p FROM Payrollhours p WHERE p.payrollNo.employeeCode = :employee AND p.payrollDate < :date ORDER BY p.payrollDate DESC", Payrollhours.class)
                .setParameter("employee", employee).setParameter("date", date, TemporalType.DATE)
                .setHint("eclipselink.refresh", "true").getResultList();
        for (Payrollhours ph : list) {
            Boolean valid = isHolidayValid(ph);
            if (valid != null) {
                return valid;
            }
        }
        return Boolean.TRUE;
    }

    // null on rest days and holidays; else whether the day was worked or on approved paid leave.
    public static Boolean isHolidayValid(Payrollhours ph) {
        if (ph.getRest() || ph.getLegal() || ph.getSpecial()) {
            return null;
        }
        Leaves leave = ph.getLeaveID();
        return (ph.getTotal() != null && ph.getTotal() > 0) || (leave != null && leave.isPaid() && leave.getStatus() == 'A');
    }

    public static Period getStartPeriodOfMonth(Date date) {
        return periodOfMonth(date, "ASC");
    }

    public static Period getEndPeriodOfMonth(Date date) {
        return periodOfMonth(date, "DESC");
    }

    // The first (ASC) or last (DESC) period starting in the date's month, or null.
    private static Period periodOfMonth(Date date, String order) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DATE, 1);
        Date first = cal.getTime();
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        List<Period> list = em().createQuery("SELECT p FROM Period p WHERE p.periodStart BETWEEN :first AND :last ORDER BY p.periodStart " + order, Period.class)
                .setParameter("first", first, TemporalType.DATE).setParameter("last", cal.getTime(), TemporalType.DATE)
                .setMaxResults(1).getResultList();
        return list.isEmpty() ? null : list.get(0);
    }
}
