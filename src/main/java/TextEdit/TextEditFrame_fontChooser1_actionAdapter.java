/*
 * TextEditFrame registers it on fontChooser1, and it passes each action event to that frame's
 * fontChooser1_actionPerformed.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextEditFrame_fontChooser1_actionAdapter implements ActionListener
{
    TextEditFrame adaptee;

    TextEditFrame_fontChooser1_actionAdapter(TextEditFrame adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.fontChooser1_actionPerformed(e);
    }
}
