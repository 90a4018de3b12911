/*
 * Relays ancestor events from the dialog's first value label: additions go to
 * StandardDialog2.jLabel1_ancestorAdded, which is empty, while removals and moves are ignored
 * here.
 */
package TextEdit;

import javax.swing.event.AncestorEvent;

class StandardDialog2_jLabel1_ancestorAdapter implements javax.swing.event.AncestorListener {
  StandardDialog2 adaptee;

  StandardDialog2_jLabel1_ancestorAdapter(StandardDialog2 adaptee) {
    this.adaptee = adaptee;
  }

  public void ancestorAdded(AncestorEvent e) {
    adaptee.jLabel1_ancestorAdded(e);
  }

  public void ancestorRemoved(AncestorEvent e) {
  }

  public void ancestorMoved(AncestorEvent e) {
  }
}
