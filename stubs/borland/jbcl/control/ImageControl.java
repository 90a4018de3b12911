// Stand-in for the JBCL ImageControl, written from its callers in this program: the About box's
// image area (no image is set on it); a click on it fires an ActionEvent.
package borland.jbcl.control;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ImageControl extends Component
{
    public void addActionListener(ActionListener l)
    {
        addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                l.actionPerformed(new ActionEvent(ImageControl.this,
                        ActionEvent.ACTION_PERFORMED, null));
            }
        });
    }
}
