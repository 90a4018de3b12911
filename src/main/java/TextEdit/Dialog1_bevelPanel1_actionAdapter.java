/*
 * Forwards action events from the bevel panel to Dialog1's bevelPanel1_actionPerformed, whose body
 * is empty.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Dialog1_bevelPanel1_actionAdapter implements ActionListener {
  Dialog1 adaptee;

  Dialog1_bevelPanel1_actionAdapter(Dialog1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.bevelPanel1_actionPerformed(e);
  }
}
