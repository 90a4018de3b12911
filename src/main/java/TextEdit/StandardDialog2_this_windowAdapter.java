/*
 * Turns the dialog's window-closing event into a call to StandardDialog2.this_windowClosing, which
 * closes any open port and disposes the dialog.
 */
package TextEdit;

import java.awt.event.WindowEvent;

class StandardDialog2_this_windowAdapter extends java.awt.event.WindowAdapter {
  StandardDialog2 adaptee;

  StandardDialog2_this_windowAdapter(StandardDialog2 adaptee) {
    this.adaptee = adaptee;
  }

  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
