// Stand-in for the JBCL XYLayout, written from its callers in this program: each child sits at
// its XYConstraints (x, y, width, height), -1 meaning its preferred width or height. The
// preferred size is the width and height set, else the extent of the children.
package borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;

public class XYLayout implements LayoutManager2
{
    int width;
    int height;
    HashMap<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    // A child added without constraints sits at 0, 0 in its preferred size.
    Rectangle place(Component comp)
    {
        XYConstraints c = constraints.get(comp);
        if (c == null)
            c = new XYConstraints(0, 0, -1, -1);
        Dimension p = comp.getPreferredSize();
        return new Rectangle(c.x, c.y, c.width < 0 ? p.width : c.width,
                c.height < 0 ? p.height : c.height);
    }

    public void layoutContainer(Container parent)
    {
        Insets in = parent.getInsets();
        for (Component comp : parent.getComponents())
        {
            Rectangle r = place(comp);
            comp.setBounds(in.left + r.x, in.top + r.y, r.width, r.height);
        }
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        Rectangle extent = new Rectangle();
        for (Component comp : parent.getComponents())
            extent = extent.union(place(comp));
        Insets in = parent.getInsets();
        return new Dimension((width > 0 ? width : extent.width) + in.left + in.right,
                (height > 0 ? height : extent.height) + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent)
    {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void addLayoutComponent(Component comp, Object c)
    {
        constraints.put(comp, (XYConstraints) c);
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
        constraints.remove(comp);
    }

    public float getLayoutAlignmentX(Container parent)
    {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent)
    {
        return 0.5f;
    }

    public void invalidateLayout(Container parent)
    {
    }
}
