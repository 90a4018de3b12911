/*
 * An ActionListener bound at construction to one TextEditFrame; each event it gets goes unchanged
 * to that frame's fileExit_actionPerformed, which does all the work.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards File | Exit to the frame's handler.
 */
class TextEditFrame_menuFileExit_ActionAdapter implements ActionListener
{
    TextEditFrame adaptee;

    TextEditFrame_menuFileExit_ActionAdapter(TextEditFrame adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.fileExit_actionPerformed(e);
    }
}
