/*
 * Maps finger numbers 1 to 10 to names by array position and back, and offers the same names as a
 * combo box model so that the choice shown and the bound number agree.
 */
package converter;

import java.util.Arrays;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.jdesktop.beansbinding.Converter;

/**
 * Finger numbers 1 to 10 (right thumb to left little finger) and their names.
 */
public class FingerNoConverter extends Converter {
    private static final String[] NAMES = {"Right Thumb", "Right Index", "Right Middle", "Right Ring", "Right Little",
        "Left Thumb", "Left Index", "Left Middle", "Left Ring", "Left Little"};

    @Override
    public Object convertForward(Object value) {
        // Number n maps to NAMES[n - 1], so 3 gives "Right Middle"; a number outside 1 to 10
        // throws.
        return value == null ? null : NAMES[(Integer) value - 1];
    }

    @Override
    public Integer convertReverse(Object value) {
        // An unknown name gives -1 and so null; "Left Thumb" at index 5 gives 6.
        int i = Arrays.asList(NAMES).indexOf(value);
        return i < 0 ? null : i + 1;
    }

    public ComboBoxModel getModel() {
        return new DefaultComboBoxModel(NAMES);
    }
}
