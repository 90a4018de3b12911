/*
 * Builds the modal Upload/Cancel question and reports the answer through button1's action command.
 * jbInit places every control at fixed pixel positions on an XYLayout and wires both buttons and
 * the window's close box to their handlers. Upload disposes with no command set, so
 * getActionCommand falls back to the label "Upload". Cancel and the close box first overwrite the
 * command with "OK". The caller must read the command only after the modal show has returned.
 */
package TextEdit;

import borland.jbcl.control.BevelPanel;
import borland.jbcl.control.TextControl;
import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

/**
 * Asks whether to upload the maps held in the ECU's buffer. The frame reads button1's action
 * command after the dialog closes: "Upload" when Upload was pressed, "OK" when the dialog was
 * cancelled or closed, which also cancels an upload in progress.
 */
public class StandardDialog3 extends Dialog
{
    Panel panel1 = new Panel();
    XYLayout xYLayout1 = new XYLayout();
    BevelPanel bevelPanel1 = new BevelPanel();
    Button button1 = new Button();
    Button button2 = new Button();
    TextControl textControl1 = new TextControl();
    TextControl textControl2 = new TextControl();

    public StandardDialog3(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        // If jbInit fails, the stack trace is printed and the dialog is still packed with whatever
        // controls were added before the failure.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        add(panel1);
        pack();
    }

    private void jbInit() throws Exception
    {
        xYLayout1.setWidth(320);
        xYLayout1.setHeight(160);
        button1.setLabel("Upload");
        button1.addActionListener(new StandardDialog3_button1_actionAdapter(this));
        button2.setLabel("Cancel");
        button2.addActionListener(new StandardDialog3_button2_actionAdapter(this));
        this.addWindowListener(new StandardDialog3_this_windowAdapter(this));
        textControl1.setText("Upload reads the maps from the ECU.");
        textControl2.setText("Cancel ends an upload in progress.");
        panel1.setLayout(xYLayout1);
        panel1.add(bevelPanel1, new XYConstraints(9, 10, 298, 105));
        bevelPanel1.add(textControl1, new XYConstraints(10, 25, 276, -1));
        bevelPanel1.add(textControl2, new XYConstraints(10, 50, 276, -1));
        panel1.add(button1, new XYConstraints(67, 125, 74, 25));
        panel1.add(button2, new XYConstraints(163, 125, 77, 25));
    }

    void button1_actionPerformed(ActionEvent e)
    {
        // No command is set here, so button1 still reports its label, "Upload".
        dispose();
    }

    void button2_actionPerformed(ActionEvent e)
    {
        // The command must be written before dispose, which ends the modal show and lets the
        // caller read it.
        button1.setActionCommand("OK");
        dispose();
    }

    void this_windowClosing(WindowEvent e)
    {
        // The close box answers the same as Cancel, so the caller cannot tell the two apart.
        button1.setActionCommand("OK");
        dispose();
    }
}
