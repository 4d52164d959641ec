package renderer;

/**
 * Shows a time of day, e.g. 08:05 AM.
 */
public class TimeRenderer extends DateRenderer {

    public TimeRenderer() {
        super("hh:mm a");
    }
}
