/*
 * Formats numeric table cells with a DecimalFormat pattern fixed at construction, right-aligned,
 * and shows a null cell as empty text.
 */
package renderer;

import java.text.DecimalFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a number as an amount, e.g. 1,234.50; subclasses give other patterns.
 */
public class AmountRenderer extends DefaultTableCellRenderer {
    private final DecimalFormat format;

    public AmountRenderer() {
        this("#,##0.00");
    }

    protected AmountRenderer(String pattern) {
        format = new DecimalFormat(pattern);
        setHorizontalAlignment(RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        // Null is checked first, because DecimalFormat.format throws on a value that is not a
        // number.
        setText(value == null ? "" : format.format(value));
    }
}
