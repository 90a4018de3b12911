/*
 * Forwards OK button clicks in Dialog2 to its jButton1_actionPerformed handler, which closes the
 * dialog.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Dialog2_jButton1_actionAdapter implements ActionListener {
  Dialog2 adaptee;

  Dialog2_jButton1_actionAdapter(Dialog2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
