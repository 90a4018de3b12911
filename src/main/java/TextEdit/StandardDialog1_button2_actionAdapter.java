package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Return/Cancel button to the handler that closes an open port and the dialog.
 */
class StandardDialog1_button2_actionAdapter implements ActionListener {
	StandardDialog1 adaptee;
	
	StandardDialog1_button2_actionAdapter(StandardDialog1 adaptee) {
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.button2_actionPerformed(e);
	}
}
