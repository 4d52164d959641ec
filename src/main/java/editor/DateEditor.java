package editor;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.util.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a date cell with a date chooser. Picking a date ends the edit.
 */
public class DateEditor extends AbstractCellEditor implements TableCellEditor {
    private final JDateChooser dateChooser = new JDateChooser();

    public DateEditor() {
        dateChooser.setDateFormatString("MM/dd/yyyy");
        dateChooser.addPropertyChangeListener("date", evt -> {
            // Only a date picked while the editor is shown ends the edit, not the one set below.
            if (dateChooser.isShowing()) {
                stopCellEditing();
            }
        });
    }

    @Override
    public Object getCellEditorValue() {
        return dateChooser.getDate();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        dateChooser.setDate((Date) value);
        return dateChooser;
    }
}
