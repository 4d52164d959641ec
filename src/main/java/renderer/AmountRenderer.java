package renderer;

import java.text.DecimalFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a number as an amount, e.g. 1,234.50.
 */
public class AmountRenderer extends DefaultTableCellRenderer {
    private final DecimalFormat format = new DecimalFormat("#,##0.00");

    public AmountRenderer() {
        setHorizontalAlignment(RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        setText(value == null ? "" : format.format(value));
    }
}
