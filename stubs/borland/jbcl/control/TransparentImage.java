// Stand-in for the JBCL TransparentImage, written from its callers in this program: draws the
// class-path image named (nothing if missing) over its parent's background, with an optional
// edge in the edge colour.
package borland.jbcl.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class TransparentImage extends Component
{
    Image image;
    boolean drawEdge = true;
    Color edgeColor = Color.black;

    public void setImageName(String name)
    {
        URL url = getClass().getClassLoader().getResource(name);
        image = url == null ? null : new ImageIcon(url).getImage();
        repaint();
    }

    public void setDrawEdge(boolean drawEdge)
    {
        this.drawEdge = drawEdge;
        repaint();
    }

    public void setEdgeColor(Color edgeColor)
    {
        this.edgeColor = edgeColor;
        repaint();
    }

    public void paint(Graphics g)
    {
        if (image != null)
            g.drawImage(image, 0, 0, this);
        if (drawEdge)
        {
            g.setColor(edgeColor);
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
    }
}
