/*
 * Base window for report forms, which closes by disposing and holds an EntityManager that
 * subclasses set.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import javax.persistence.EntityManager;
import javax.swing.JFrame;

/**
 * Base window of the report forms.
 */
public class BaseReport extends JFrame {
    protected String dateFormat = "MM/dd/yyyy";
    private EntityManager entityManager;

    public BaseReport() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public void setBaseEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    /**
     * Makes the chooser display dates in dateFormat, month/day/year unless a subclass changes it.
     */
    public void setFieldProperties(JDateChooser field) {
        field.setDateFormatString(dateFormat);
    }
}
