/*
 * Forwards action events from the AF -1 button to StandardDialog4.jButton2_actionPerformed, which
 * writes that 12-byte frame to the port.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StandardDialog4_jButton2_actionAdapter implements ActionListener {
    StandardDialog4 adaptee;

    StandardDialog4_jButton2_actionAdapter(StandardDialog4 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton2_actionPerformed(e);
    }
}
