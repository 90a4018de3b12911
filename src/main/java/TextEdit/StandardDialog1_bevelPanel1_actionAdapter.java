/*
 * Forwards bevel panel action events to StandardDialog1's bevelPanel1_actionPerformed, whose body
 * is empty.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StandardDialog1_bevelPanel1_actionAdapter implements ActionListener {
  StandardDialog1 adaptee;

  StandardDialog1_bevelPanel1_actionAdapter(StandardDialog1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.bevelPanel1_actionPerformed(e);
  }
}
