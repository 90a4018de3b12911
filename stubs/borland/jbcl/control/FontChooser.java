// Stand-in for the JBCL FontChooser, written from its callers in this program: show() opens a
// modal dialog to pick a font's family, style and size, starting from the value set; getResult()
// is 1 when the user chose OK (getValue() is then the font picked, and action listeners hear of
// it), 8 when the dialog was cancelled or closed.
package borland.jbcl.control;

import java.awt.AWTEventMulticaster;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FontChooser
{
    static final String[] STYLES = {"Plain", "Bold", "Italic", "Bold Italic"};
    static final String[] SIZES = {"8", "9", "10", "11", "12", "14", "16", "18", "20", "24", "28",
        "36", "48", "72"};
    Frame frame;
    String title;
    Font value;
    int result;
    ActionListener actionListener;

    public void setFrame(Frame frame)
    {
        this.frame = frame;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setValue(Font value)
    {
        this.value = value;
    }

    public Font getValue()
    {
        return value;
    }

    public int getResult()
    {
        return result;
    }

    public void addActionListener(ActionListener l)
    {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public void show()
    {
        Choice family = new Choice();
        for (String name : GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getAvailableFontFamilyNames())
            family.add(name);
        Choice style = new Choice();
        for (String name : STYLES)
            style.add(name);
        Choice size = new Choice();
        for (String name : SIZES)
            size.add(name);
        if (value != null)
        {
            family.select(value.getName());
            style.select(value.getStyle());
            size.select(String.valueOf(value.getSize()));
        }
        Panel body = new Panel();
        body.add(family);
        body.add(style);
        body.add(size);
        Dialog d = new Dialog(frame, title, true);
        int[] pressed = Message.build(d, body, 1 | 8);
        d.setVisible(true);
        result = pressed[0];
        if (result == 1)
        {
            value = new Font(family.getSelectedItem(), style.getSelectedIndex(),
                    Integer.parseInt(size.getSelectedItem()));
            if (actionListener != null)
                actionListener.actionPerformed(new ActionEvent(this,
                        ActionEvent.ACTION_PERFORMED, "OK"));
        }
    }
}
