/*
 * Passes each action event unchanged to button1_actionPerformed on the StandardDialog3 given at
 * construction, and adds no logic of its own.
 */
package TextEdit;

import java.awt.event.ActionEvent;

class StandardDialog3_button1_actionAdapter implements java.awt.event.ActionListener {
  StandardDialog3 adaptee;

  StandardDialog3_button1_actionAdapter(StandardDialog3 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.button1_actionPerformed(e);
  }
}
