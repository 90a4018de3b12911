/*
 * An ActionListener bound at construction to one TextEditFrame; each event goes unchanged to that
 * frame's helpAbout_actionPerformed, which does all the work.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Help | About to the frame's handler.
 */
class TextEditFrame_menuHelpAbout_ActionAdapter implements ActionListener
{
    TextEditFrame adaptee;

    TextEditFrame_menuHelpAbout_ActionAdapter(TextEditFrame adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.helpAbout_actionPerformed(e);
    }
}
