/*
 * Registered on the Com Port menu item; passes each action event to menuItem8_actionPerformed,
 * which sets comPort.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextEditFrame_menuItem8_actionAdapter implements ActionListener
{
    TextEditFrame adaptee;

    TextEditFrame_menuItem8_actionAdapter(TextEditFrame adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.menuItem8_actionPerformed(e);
    }
}
