package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.jdesktop.beansbinding.Converter;

/**
 * Status: 'A', 'I' shown as "Active", "Inactive".
 */
public class StatusConverter extends Converter<Character, Object> {
    private static final String CODES = "AI";
    private static final String[] NAMES = {"Active", "Inactive"};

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
