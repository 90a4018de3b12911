/*
 * Passes only the window-closing event to this_windowClosing on the StandardDialog3 given at
 * construction; other window events use WindowAdapter's empty defaults.
 */
package TextEdit;

import java.awt.event.WindowEvent;

class StandardDialog3_this_windowAdapter extends java.awt.event.WindowAdapter {
  StandardDialog3 adaptee;

  StandardDialog3_this_windowAdapter(StandardDialog3 adaptee) {
    this.adaptee = adaptee;
  }

  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
