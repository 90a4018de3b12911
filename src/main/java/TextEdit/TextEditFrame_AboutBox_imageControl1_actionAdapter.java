/*
 * Passes each action event it receives to imageControl1_actionPerformed on the
 * TextEditFrame_AboutBox given to its constructor.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextEditFrame_AboutBox_imageControl1_actionAdapter implements ActionListener
{
    TextEditFrame_AboutBox adaptee;

    TextEditFrame_AboutBox_imageControl1_actionAdapter(TextEditFrame_AboutBox adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.imageControl1_actionPerformed(e);
    }
}
