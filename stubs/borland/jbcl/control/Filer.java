// Stand-in for the JBCL Filer, written from its callers in this program: show() opens a modal
// java.awt.FileDialog with the frame, title, mode, file and filter set; afterwards getFile() is
// the file chosen (null when cancelled) and getDirectory() its directory.
package borland.jbcl.control;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.FilenameFilter;

public class Filer
{
    Frame frame;
    String title;
    int mode;
    String file;
    String directory;
    FilenameFilter filter;

    public void setFrame(Frame frame)
    {
        this.frame = frame;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public void setFile(String file)
    {
        this.file = file;
    }

    public void setFilenameFilter(FilenameFilter filter)
    {
        this.filter = filter;
    }

    // With no filter set, a file set as a mask gives the filter: TextEditFrame sets "*.map" and
    // passes this back to setFilenameFilter to limit Open to .map files.
    public FilenameFilter getFilenameFilter()
    {
        if (filter != null || file == null || ! file.startsWith("*"))
            return filter;
        String tail = file.substring(1);
        return (dir, name) -> name.endsWith(tail);
    }

    public void show()
    {
        FileDialog d = new FileDialog(frame, title, mode);
        d.setFile(file);
        d.setFilenameFilter(filter);
        d.setVisible(true);
        file = d.getFile();
        directory = d.getDirectory();
        d.dispose();
    }

    public String getFile()
    {
        return file;
    }

    public String getDirectory()
    {
        return directory;
    }
}
