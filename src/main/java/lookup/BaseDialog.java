package lookup;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Plain dialog that a caller fills through its content pane.
 */
public class BaseDialog extends JDialog {

    public BaseDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
