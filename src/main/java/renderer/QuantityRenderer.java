package renderer;

/**
 * Shows a quantity with up to two decimals, e.g. 7.5.
 */
public class QuantityRenderer extends AmountRenderer {

    public QuantityRenderer() {
        super("#,##0.##");
    }
}
