// Stand-in for the JBCL Message, written from its callers in this program: show() opens a modal
// dialog with the message and the buttons of the button set (bits OK 1, Yes 2, No 4,
// Cancel 8) and returns when it closes; getResult() is the bit of the button pressed, Cancel
// when the dialog is closed by its close box. FontChooser and ExceptionDialog build on build().
package borland.jbcl.control;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Message
{
    static final String[] BUTTONS = {"OK", "Yes", "No", "Cancel"};
    Frame frame;
    String title;
    String message;
    int buttonSet = 1;
    int result;

    public void setFrame(Frame frame)
    {
        this.frame = frame;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setButtonSet(int buttonSet)
    {
        this.buttonSet = buttonSet;
    }

    public void show()
    {
        Dialog d = new Dialog(frame, title, true);
        int[] pressed = build(d, new Label(message), buttonSet);
        d.setVisible(true);
        result = pressed[0];
    }

    public int getResult()
    {
        return result;
    }

    // Lays out d with body above the buttons of the set. The returned cell holds the bit of the
    // button that closes d, 8 (Cancel) until then.
    static int[] build(Dialog d, Component body, int buttons)
    {
        int[] pressed = {8};
        Panel row = new Panel();
        for (int i = 0; i < BUTTONS.length; i++)
            if ((buttons & 1 << i) != 0)
            {
                int bit = 1 << i;
                Button button = new Button(BUTTONS[i]);
                button.addActionListener(e ->
                {
                    pressed[0] = bit;
                    d.dispose();
                });
                row.add(button);
            }
        d.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                d.dispose();
            }
        });
        Panel center = new Panel();
        center.add(body);
        d.add(center, BorderLayout.CENTER);
        d.add(row, BorderLayout.SOUTH);
        d.pack();
        d.setLocationRelativeTo(d.getOwner());
        return pressed;
    }
}
