package control;

import javax.swing.JLabel;

/**
 * Label that shows an employee's photo through its bound icon property.
 */
public class ImageLabel extends JLabel {

    public ImageLabel() {
        setHorizontalAlignment(CENTER);
    }
}
