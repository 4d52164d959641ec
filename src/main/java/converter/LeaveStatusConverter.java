package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.jdesktop.beansbinding.Converter;

/**
 * Leave status: 'P', 'A', 'D' shown as "Pending", "Approved", "Disapproved".
 */
public class LeaveStatusConverter extends Converter<Character, Object> {
    private static final String CODES = "PAD";
    private static final String[] NAMES = {"Pending", "Approved", "Disapproved"};

    @Override
    public Object convertForward(Character value) {
        int i = value == null ? -1 : CODES.indexOf(value);
        return i < 0 ? null : NAMES[i];
    }

    @Override
    public Character convertReverse(Object value) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(value)) {
                return CODES.charAt(i);
            }
        }
        return null;
    }

    public ComboBoxModel getModel() {
        return new DefaultComboBoxModel(NAMES);
    }
}
