package common;

import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.query.JRJpaQueryExecuterFactory;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Fills the designs in /reports on the class path and prints or shows them. JPQL ("ejbql")
 * designs query through the EntityManager, SQL designs through its JDBC connection.
 */
public class ReportLoader {

    public static void printGeneric(String name, Map params, EntityManager em) {
        try {
            JasperPrintManager.printReport(fill(name, params, em), true);
        } catch (JRException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    public static void showGeneric(String name, Map params, EntityManager em) {
        try {
            JasperViewer.viewReport(fill(name, params, em), false);
        } catch (JRException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    public static void showPayrollRegisterDaily(Map params, EntityManager em) throws IOException {
        showGeneric("PayrollRegisterDaily", params, em);
    }

    public static void showDeductions(Map params, EntityManager em) throws IOException {
        showGeneric("Deductions", params, em);
    }

    /**
     * Uses the compiled .jasper when present, else compiles the .jrxml. The map is copied, so
     * callers may share one map between reports.
     */
    static JasperPrint fill(String name, Map params, EntityManager em) throws JRException {
        URL compiled = ReportLoader.class.getResource("/reports/" + name + ".jasper");
        JasperReport report = compiled != null ? (JasperReport) JRLoader.loadObject(compiled)
                : JasperCompileManager.compileReport(ReportLoader.class.getResourceAsStream("/reports/" + name + ".jrxml"));
        Map map = new HashMap(params);
        if ("ejbql".equalsIgnoreCase(report.getQuery().getLanguage())) {
            map.put(JRJpaQueryExecuterFactory.PARAMETER_JPA_ENTITY_MANAGER, em);
            return JasperFillManager.fillReport(report, map);
        }
        // As in DtrEntry.loadLogs: the connection is only handed out inside a transaction, which
        // is rolled back, since a report writes nothing.
        em.getTransaction().begin();
        try {
            return JasperFillManager.fillReport(report, map, em.unwrap(Connection.class));
        } finally {
            em.getTransaction().rollback();
        }
    }
}
