/*
 * Forwards clicks on the dialog's OK button to StandardDialog2.button1_actionPerformed, which
 * closes any open port and disposes the dialog.
 */
package TextEdit;

import java.awt.event.ActionEvent;

class StandardDialog2_button1_actionAdapter implements java.awt.event.ActionListener {
  StandardDialog2 adaptee;

  StandardDialog2_button1_actionAdapter(StandardDialog2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.button1_actionPerformed(e);
  }
}
