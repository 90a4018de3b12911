/*
 * Lets OK clicks reach StandardDialog5's package-private handler on the dialog instance fixed at
 * construction, passing the event unchanged.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Action Event handler to call button1_actionPerformed
class StandardDialog5_button1_actionAdapter implements ActionListener {
  StandardDialog5 adaptee;

  StandardDialog5_button1_actionAdapter(StandardDialog5 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.button1_actionPerformed(e);
  }
}
