// Stand-in for the JBCL BevelPanel, written from its callers in this program: a panel laid out
// by an XYLayout unless told otherwise, drawing an outer and an inner bevel (0 none, 1 lowered,
// 2 raised) and keeping action listeners, which ButtonBar fires.
package borland.jbcl.control;

import borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BevelPanel extends Panel
{
    int bevelInner = 0;
    int bevelOuter = 1;
    ActionListener actionListener;

    public BevelPanel()
    {
        super(new XYLayout());
    }

    public void setBevelInner(int bevel)
    {
        bevelInner = bevel;
        repaint();
    }

    public void setBevelOuter(int bevel)
    {
        bevelOuter = bevel;
        repaint();
    }

    public void addActionListener(ActionListener l)
    {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    void fireAction(String command)
    {
        if (actionListener != null)
            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                    command));
    }

    // The bevels are drawn over the children, so a child running to the edge does not hide them.
    public void paint(Graphics g)
    {
        super.paint(g);
        Dimension d = getSize();
        g.setColor(getBackground());
        if (bevelOuter != 0)
            g.draw3DRect(0, 0, d.width - 1, d.height - 1, bevelOuter == 2);
        if (bevelInner != 0)
            g.draw3DRect(1, 1, d.width - 3, d.height - 3, bevelInner == 2);
    }
}
