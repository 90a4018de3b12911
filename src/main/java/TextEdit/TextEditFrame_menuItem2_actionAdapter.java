/*
 * An ActionListener bound at construction to one TextEditFrame; each event goes unchanged to that
 * frame's menuItem2_actionPerformed, which does all the work.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards File | Open to the frame's handler.
 */
class TextEditFrame_menuItem2_actionAdapter implements ActionListener
{
    TextEditFrame adaptee;

    TextEditFrame_menuItem2_actionAdapter(TextEditFrame adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.menuItem2_actionPerformed(e);
    }
}
