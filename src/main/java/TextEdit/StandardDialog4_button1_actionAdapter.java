/*
 * Forwards action events from the Save button to StandardDialog4.button1_actionPerformed, which
 * closes the port and shows the next dialog.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StandardDialog4_button1_actionAdapter implements ActionListener 
{
  StandardDialog4 adaptee;

  StandardDialog4_button1_actionAdapter(StandardDialog4 adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.button1_actionPerformed(e);
  }
}
