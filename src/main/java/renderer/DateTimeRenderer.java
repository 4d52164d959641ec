package renderer;

/**
 * Shows a date and time, e.g. 01/31/2024 08:05 AM.
 */
public class DateTimeRenderer extends DateRenderer {

    public DateTimeRenderer() {
        super("MM/dd/yyyy hh:mm a");
    }
}
