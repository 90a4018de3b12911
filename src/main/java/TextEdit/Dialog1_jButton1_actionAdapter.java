package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Accept button to the dialog's handler, which closes it.
 */
class Dialog1_jButton1_actionAdapter implements ActionListener {
  Dialog1 adaptee;

  Dialog1_jButton1_actionAdapter(Dialog1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
