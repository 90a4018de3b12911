// Stand-in for the JBCL XYConstraints, written from its callers in this program: a child's
// place in an XYLayout; a width or height of -1 means the child's preferred one.
package borland.jbcl.layout;

public class XYConstraints
{
    int x;
    int y;
    int width;
    int height;

    public XYConstraints(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
