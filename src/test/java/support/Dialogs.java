package support;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Answers the modal dialogs a form opens: a message box is answered OK (Yes) and its text kept; any other
 * dialog is handed to the handler a test set.
 */
public final class Dialogs {

    public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    public static volatile Consumer<JDialog> handler = JDialog::dispose;
    private static Thread watcher;

    public static synchronized void watch() {
        if (watcher != null) {
            return;
        }
        watcher = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(100);
                    EventQueue.invokeAndWait(Dialogs::answer);
                } catch (Exception ex) {
                    return;
                }
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    private static void answer() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
                JOptionPane pane = find((Container) window);
                if (pane == null) {
                    handler.accept((JDialog) window);
                } else {
                    Object message = pane.getMessage();
                    messages.add(message instanceof JLabel ? ((JLabel) message).getText() : String.valueOf(message));
                    pane.setValue(JOptionPane.YES_OPTION);
                }
            }
        }
    }

    /** The first component of the type in the container's tree, or null. */
    public static <T> T find(Container container, Class<T> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The component with this name, or the button with this text, in the container's tree. */
    public static Component named(Container container, String name) {
        for (Component component : container.getComponents()) {
            if (name.equals(component.getName()) || component instanceof AbstractButton && name.equals(((AbstractButton) component).getText())) {
                return component;
            }
            if (component instanceof Container && named((Container) component, name) != null) {
                return named((Container) component, name);
            }
        }
        return null;
    }

    /** Clicks the named button on the event thread; a dialog it opens is answered meanwhile. */
    public static void click(Container container, String name) throws Exception {
        EventQueue.invokeAndWait(() -> ((AbstractButton) named(container, name)).doClick());
        settle();
    }

    private static JOptionPane find(Container container) {
        return find(container, JOptionPane.class);
    }

    /** Waits until the events queued so far, and those they queue, have run. */
    public static void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            EventQueue.invokeAndWait(() -> { });
            Thread.sleep(50);
        }
    }
}
