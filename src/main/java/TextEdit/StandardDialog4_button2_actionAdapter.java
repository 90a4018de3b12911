/*
 * Forwards action events from the Return button to StandardDialog4.button2_actionPerformed, which
 * closes the port and disposes the dialog.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StandardDialog4_button2_actionAdapter implements ActionListener 
{
  StandardDialog4 adaptee;

  StandardDialog4_button2_actionAdapter(StandardDialog4 adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.button2_actionPerformed(e);
  }
}
