package renderer;

import java.text.SimpleDateFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a date and time, e.g. 01/31/2024 08:05 AM.
 */
public class DateTimeRenderer extends DefaultTableCellRenderer {
    private final SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm a");

    @Override
    protected void setValue(Object value) {
        setText(value == null ? "" : format.format(value));
    }
}
