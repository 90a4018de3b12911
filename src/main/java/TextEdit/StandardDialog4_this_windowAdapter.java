package TextEdit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Window Adaptor handler forwarding the window closing event to the dialog
class StandardDialog4_this_windowAdapter extends WindowAdapter {
  StandardDialog4 adaptee;

  StandardDialog4_this_windowAdapter(StandardDialog4 adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Closing the window goes through the dialog's handler, not a plain dispose.
   */
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
