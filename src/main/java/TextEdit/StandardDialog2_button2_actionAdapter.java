/*
 * Forwards clicks on the dialog's Cancel button to StandardDialog2.button2_actionPerformed, which
 * closes any open port and disposes the dialog.
 */
package TextEdit;

import java.awt.event.ActionEvent;

class StandardDialog2_button2_actionAdapter implements java.awt.event.ActionListener {
  StandardDialog2 adaptee;

  StandardDialog2_button2_actionAdapter(StandardDialog2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.button2_actionPerformed(e);
  }
}
