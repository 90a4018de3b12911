package TextEdit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

  // Window Adaptor handler to close dialog with Exit button on top right corner
  class StandardDialog5_this_windowAdapter extends WindowAdapter {
  StandardDialog5 adaptee;

  StandardDialog5_this_windowAdapter(StandardDialog5 adaptee) {
  this.adaptee = adaptee;
  }

  /**
   * The dialog closes the port first if it is open, then disposes.
   */
  public void windowClosing(WindowEvent e) {
  adaptee.this_windowClosing(e);
  }
}
