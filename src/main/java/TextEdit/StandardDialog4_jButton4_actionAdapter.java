/*
 * Forwards action events from the AF -10 button to StandardDialog4.jButton4_actionPerformed, which
 * writes that 12-byte frame to the port.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StandardDialog4_jButton4_actionAdapter implements ActionListener {
    StandardDialog4 adaptee;

    StandardDialog4_jButton4_actionAdapter(StandardDialog4 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton4_actionPerformed(e);
    }
}
