// Stand-in for the JBCL StatusBar, written from its callers in this program: a line of text
// along the bottom of the frame, changed by setText.
package borland.jbcl.control;

import java.awt.Label;

public class StatusBar extends Label
{
}
