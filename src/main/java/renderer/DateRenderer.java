package renderer;

import java.text.SimpleDateFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a date, e.g. 01/31/2024.
 */
public class DateRenderer extends DefaultTableCellRenderer {
    private final SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

    @Override
    protected void setValue(Object value) {
        setText(value == null ? "" : format.format(value));
    }
}
