/*
 * Shows a two-line notice that an upload must be cancelled before this function can be used, with
 * an OK button that closes the dialog. Clicks reach jButton1_actionPerformed through a separate
 * adapter class.
 */
package TextEdit;

import borland.jbcl.control.TextControl;
import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;

public class Dialog2 extends JDialog {
  JPanel panel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JButton jButton1 = new JButton();
  TextControl textControl1 = new TextControl();
  TextControl textControl2 = new TextControl();

  public Dialog2(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    // Any exception from building the layout is printed, and the partly built dialog is still
    // returned.
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  public Dialog2() {
    this(null, "", false);
  }
  void jbInit() throws Exception {
    // XYLayout places each child at the fixed pixel coordinates given in its XYConstraints.
    panel1.setLayout(xYLayout1);
    xYLayout1.setHeight(125);
    xYLayout1.setWidth(255);
    jButton1.setText("OK");
    jButton1.addActionListener(new Dialog2_jButton1_actionAdapter(this));
    // Both text lines share the same bold dark-red look.
    textControl1.setFont(new Font("Dialog", Font.BOLD, 12));
    textControl1.setForeground(new Color(147, 0, 0));
    textControl1.setText("Must Cancel Upload");
    textControl2.setForeground(new Color(147, 0, 0));
    textControl2.setFont(new Font("Dialog", Font.BOLD, 12));
    textControl2.setText("to use this function!");
    getContentPane().add(panel1);
    panel1.add(jButton1,  new XYConstraints(102, 86, -1, -1));
    panel1.add(textControl1, new XYConstraints(75, 28, -1, -1));
    panel1.add(textControl2, new XYConstraints(75, 47, -1, -1));
  }

  void jButton1_actionPerformed(ActionEvent e)
  {
	  // Only disposes the dialog; no choice or state is passed back to the caller.
	  dispose();
  }
}
