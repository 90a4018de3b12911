/*
 * Forwards action events from the Update button to StandardDialog4.jButton12_actionPerformed,
 * which writes the AT 00000 frame to the port.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StandardDialog4_jButton12_actionAdapter implements ActionListener {
    StandardDialog4 adaptee;

    StandardDialog4_jButton12_actionAdapter(StandardDialog4 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton12_actionPerformed(e);
    }
}
