/*
 * An ActionListener bound at construction to one TextEditFrame; each event goes unchanged to that
 * frame's menuItem4_actionPerformed, which does all the work.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards File | Save As to the frame's handler.
 */
class TextEditFrame_menuItem4_actionAdapter implements ActionListener
{
    TextEditFrame adaptee;

    TextEditFrame_menuItem4_actionAdapter(TextEditFrame adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.menuItem4_actionPerformed(e);
    }
}
