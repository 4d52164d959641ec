package renderer;

import java.text.SimpleDateFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the time of a date, e.g. 08:05 AM.
 */
public class TimeRenderer extends DefaultTableCellRenderer {
    private final SimpleDateFormat format = new SimpleDateFormat("hh:mm a");

    @Override
    protected void setValue(Object value) {
        setText(value == null ? "" : format.format(value));
    }
}
