/*
 * Hands a StandardDialog1's close-box event to that dialog's this_windowClosing handler; the other
 * window events keep WindowAdapter's empty defaults.
 */
package TextEdit;

import java.awt.event.WindowEvent;

/**
 * Forwards only windowClosing to StandardDialog1.this_windowClosing.
 */
class StandardDialog1_this_windowAdapter extends java.awt.event.WindowAdapter {
	StandardDialog1 adaptee;
	
	StandardDialog1_this_windowAdapter(StandardDialog1 adaptee) {
		this.adaptee = adaptee;
	}
	
	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
	}
}
