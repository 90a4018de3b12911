/*
 * Passes each toolbar action event to toolBar_actionPerformed, which dispatches on the action
 * command.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextEditFrame_toolBar_actionAdapter implements ActionListener
{
    TextEditFrame adaptee;

    TextEditFrame_toolBar_actionAdapter(TextEditFrame adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.toolBar_actionPerformed(e);
    }
}
