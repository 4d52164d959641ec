package form.transaction;

import javax.persistence.EntityManager;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import renderer.DateRenderer;

/**
 * Base window of the transaction forms.
 */
public class BaseTransaction extends JFrame {
    protected TableCellRenderer dateRenderer = new DateRenderer();
    private EntityManager entityManager;

    public void setBaseEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    /**
     * Selects the row (a model index) and scrolls it into view.
     */
    public void selectRow(JTable table, int row) {
        int viewRow = table.convertRowIndexToView(row);
        table.setRowSelectionInterval(viewRow, viewRow);
        table.scrollRectToVisible(table.getCellRect(viewRow, 0, true));
    }
}
