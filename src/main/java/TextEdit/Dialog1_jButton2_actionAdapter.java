package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Cancel button to the dialog's handler, which closes it.
 */
class Dialog1_jButton2_actionAdapter implements ActionListener {
  Dialog1 adaptee;

  Dialog1_jButton2_actionAdapter(Dialog1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
