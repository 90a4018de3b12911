// Stand-in for the JBCL ExceptionDialog, written from its callers in this program: a modal
// dialog showing an exception (with its stack trace if asked) until OK or the close box;
// getShowCount() is the number of them showing now.
package borland.jbcl.control;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextArea;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExceptionDialog extends Dialog
{
    static int showCount;

    public ExceptionDialog(Frame frame, String title, Exception ex, boolean showStackTrace)
    {
        super(frame, title, true);
        // Through a PrintStream, so an exception that prints its chained causes there shows them too.
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        if (showStackTrace)
            ex.printStackTrace(new PrintStream(trace, true));
        TextArea area = new TextArea(showStackTrace ? trace.toString() : ex.toString(), showStackTrace ? 12 : 3, 60);
        area.setEditable(false);
        Message.build(this, area, 1);
    }

    public static int getShowCount()
    {
        return showCount;
    }

    // Showing blocks until the dialog closes (it is modal); the count covers that time.
    public void setVisible(boolean visible)
    {
        if (! visible)
        {
            super.setVisible(false);
            return;
        }
        showCount++;
        try
        {
            super.setVisible(true);
        }
        finally
        {
            showCount--;
        }
    }
}
