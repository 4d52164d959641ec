/*
 * Formats date table cells with a SimpleDateFormat pattern fixed at construction, keeps the
 * default alignment, and shows a null cell as empty text.
 */
package renderer;

import java.text.SimpleDateFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a date, e.g. 01/31/2024; subclasses give other patterns.
 */
public class DateRenderer extends DefaultTableCellRenderer {
    private final SimpleDateFormat format;

    public DateRenderer() {
        this("MM/dd/yyyy");
    }

    protected DateRenderer(String pattern) {
        format = new SimpleDateFormat(pattern);
    }

    @Override
    protected void setValue(Object value) {
        setText(value == null ? "" : format.format(value));
    }
}
