// Stand-in for the JBCL TextControl, written from its callers in this program: a line of text
// drawn over its parent's background, in its own font and colour. The alignment is a bit set
// whose low bits give the horizontal part, 1 left, 2 centre, 3 right (StandardDialog5 passes
// 65, left).
package borland.jbcl.control;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class TextControl extends Component
{
    String text = "";
    int alignment = 1;

    public void setText(String text)
    {
        this.text = text;
        repaint();
    }

    public void setAlignment(int alignment)
    {
        this.alignment = alignment;
        repaint();
    }

    public Dimension getPreferredSize()
    {
        FontMetrics fm = getFontMetrics(getFont());
        return new Dimension(fm.stringWidth(text), fm.getHeight());
    }

    public void paint(Graphics g)
    {
        FontMetrics fm = getFontMetrics(getFont());
        int x = 0;
        if ((alignment & 3) == 2)
            x = (getWidth() - fm.stringWidth(text)) / 2;
        if ((alignment & 3) == 3)
            x = getWidth() - fm.stringWidth(text);
        g.setFont(getFont());
        g.setColor(getForeground());
        g.drawString(text, x, (getHeight() - fm.getHeight()) / 2 + fm.getAscent());
    }
}
