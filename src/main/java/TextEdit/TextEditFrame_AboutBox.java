/*
 * Lays out the About box: the image and a two-row grid of labels side by side in a centre panel,
 * with the OK button in its own south panel. OK and the close box both just dispose the box, so
 * nothing is reported back to the opener. The constructor runs jbInit and then pack, so the box
 * takes the preferred size of what jbInit added; a jbInit failure is printed and the box still
 * packs.
 */
package TextEdit;

import borland.jbcl.control.ImageControl;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Help | About: the program's name beside its image, and an OK button that closes the box.
 */
public class TextEditFrame_AboutBox extends Dialog
{
    Panel panel1 = new Panel();
    Panel panel2 = new Panel();
    ImageControl imageControl1 = new ImageControl();
    Label label1 = new Label("Map Edit");
    Label label2 = new Label("Fuel, ignition and trim maps for the ECU");
    Button button1 = new Button();

    public TextEditFrame_AboutBox(Frame parent)
    {
        super(parent, "About");
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        pack();
    }

    private void jbInit() throws Exception
    {
        imageControl1.addActionListener(new TextEditFrame_AboutBox_imageControl1_actionAdapter(this));
        button1.setLabel("OK");
        button1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dispose();
            }
        });
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                dispose();
            }
        });
        // One column of two rows stacks the name above the description.
        panel2.setLayout(new GridLayout(2, 1));
        panel2.add(label1);
        panel2.add(label2);
        panel1.add(imageControl1);
        panel1.add(panel2);
        add(panel1, BorderLayout.CENTER);
        // A Panel's default FlowLayout keeps the button at its preferred size instead of
        // stretching it along the south edge.
        Panel panel3 = new Panel();
        panel3.add(button1);
        add(panel3, BorderLayout.SOUTH);
    }

    void imageControl1_actionPerformed(ActionEvent e)
    {
    }
}
