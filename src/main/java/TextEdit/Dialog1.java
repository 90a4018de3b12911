/*
 * Shows a small dialog that offers a choice between COM1 and COM2. Accept prints the selected item
 * to standard output and closes the dialog, and Cancel only closes it. Each button reaches its
 * handler through its own listener class, which forwards the event to a package-private method of
 * this dialog.
 */
package TextEdit;

import borland.jbcl.control.BevelPanel;
import borland.jbcl.control.ChoiceControl;
import borland.jbcl.layout.PaneConstraints;
import borland.jbcl.layout.XYConstraints;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

public class Dialog1 extends JDialog {
  JPanel panel1 = new JPanel();
  BevelPanel bevelPanel1 = new BevelPanel();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  ChoiceControl choiceControl1 = new ChoiceControl();

  public Dialog1(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    // Layout failures are printed rather than thrown, so the dialog is still returned, possibly
    // empty.
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  public Dialog1() {
    // No owner frame, an empty title and modeless.
    this(null, "", false);
  }
  void jbInit() throws Exception {
    bevelPanel1.addActionListener(new Dialog1_bevelPanel1_actionAdapter(this));
    panel1.setMinimumSize(new Dimension(374, 115));
    jButton1.setText("jButton1");
    // setLabel replaces the text set on the line above, so the button shows Accept.
    jButton1.setLabel("Accept");
    jButton1.addActionListener(new Dialog1_jButton1_actionAdapter(this));
    jButton2.setText("jButton2");
    jButton2.setLabel("Cancel");
    jButton2.addActionListener(new Dialog1_jButton2_actionAdapter(this));
    choiceControl1.setItems(new String[] {"COM1","COM2"});
    getContentPane().add(panel1);
    panel1.add(bevelPanel1,   new PaneConstraints("bevelPanel1", "bevelPanel1", "Root", 1.0f));
    bevelPanel1.add(jButton2, new XYConstraints(301, 64, -1, -1));
    bevelPanel1.add(choiceControl1, new XYConstraints(34, 26, 116, -1));
    bevelPanel1.add(jButton1, new XYConstraints(212, 64, -1, -1));
  }

  void bevelPanel1_actionPerformed(ActionEvent e)
  {
  }

  void jButton2_actionPerformed(ActionEvent e)
  {
	  dispose();
  }

  void jButton1_actionPerformed(ActionEvent e)
  {
	  System.out.println(choiceControl1.getSelectedItem());
	  dispose();
  }
}
