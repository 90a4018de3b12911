// Stand-in for the JBCL DecoratedFrame, written from its callers in this program: the Frame
// TextEditFrame extends; it takes window events so TextEditFrame's processWindowEvent sees the
// close box.
package borland.jbcl.control;

import java.awt.AWTEvent;
import java.awt.Frame;

public class DecoratedFrame extends Frame
{
    public DecoratedFrame()
    {
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }
}
