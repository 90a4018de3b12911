/*
 * Lets Return or Cancel clicks reach StandardDialog5's package-private handler on the dialog fixed
 * at construction, passing the event unchanged.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Action Event handler to call button2_actionPerformed
class StandardDialog5_button2_actionAdapter implements ActionListener {
  StandardDialog5 adaptee;

  StandardDialog5_button2_actionAdapter(StandardDialog5 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.button2_actionPerformed(e);
  }
}
