/*
 * Lets button clicks reach a package-private handler on the one StandardDialog4 instance fixed at
 * construction, passing the event through unchanged.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Action Event handler to call jButton8_actionPerformed
class StandardDialog4_jButton8_actionAdapter implements ActionListener {
  StandardDialog4 adaptee;

  StandardDialog4_jButton8_actionAdapter(StandardDialog4 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton8_actionPerformed(e);
  }
}
