/*
 * Converts one-character status codes to display names by position: the code at index i of the
 * codes string pairs with names[i] in both directions. The no-argument form uses 'A' and 'I',
 * subclasses pass other codes, and getModel lists the names for a combo box.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.jdesktop.beansbinding.Converter;

/**
 * Status: 'A', 'I' shown as "Active", "Inactive"; subclasses name other codes.
 */
public class StatusConverter extends Converter<Character, Object> {
    private final String codes;
    private final String[] names;

    public StatusConverter() {
        this("AI", "Active", "Inactive");
    }

    protected StatusConverter(String codes, String... names) {
        this.codes = codes;
        this.names = names;
    }

    @Override
    public Object convertForward(Character value) {
        // A null code or a code not in the string gives index -1 and so null; for "PAD", 'A' gives
        // index 1, "Approved".
        int i = value == null ? -1 : codes.indexOf(value);
        return i < 0 ? null : names[i];
    }

    @Override
    public Character convertReverse(Object value) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(value)) {
                return codes.charAt(i);
            }
        }
        return null;
    }

    public ComboBoxModel getModel() {
        return new DefaultComboBoxModel(names);
    }
}
