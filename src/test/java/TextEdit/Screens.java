package TextEdit;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.AbstractButton;

/**
 * Test helper: finds the windows the program shows and presses their buttons as a user would,
 * on the event thread.
 */
final class Screens
{
    private Screens()
    {
    }

    /** Waits up to five seconds for a showing dialog whose title is the given one. */
    static Dialog dialog(String title) throws InterruptedException
    {
        for (int i = 0; i < 100; i++)
        {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
                    return (Dialog) w;
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog titled " + title);
    }

    /** Waits until no dialog titled so is showing. */
    static void gone(String title) throws InterruptedException
    {
        for (int i = 0; i < 100; i++)
        {
            boolean showing = false;
            for (Window w : Window.getWindows())
                showing |= w instanceof Dialog && w.isShowing()
                        && title.equals(((Dialog) w).getTitle());
            if (! showing)
                return;
            Thread.sleep(50);
        }
        throw new AssertionError("dialog still showing: " + title);
    }

    /** The first component in the tree of c that is a button with the given label. */
    static Component button(Container c, String label)
    {
        for (Component child : c.getComponents())
        {
            if (child instanceof Button && label.equals(((Button) child).getLabel()))
                return child;
            if (child instanceof AbstractButton && label.equals(((AbstractButton) child).getText()))
                return child;
            if (child instanceof Container)
            {
                Component found = button((Container) child, label);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Presses the button labelled so in window w, on the event thread, without waiting. */
    static void press(Container w, String label)
    {
        Component b = button(w, label);
        if (b == null)
            throw new AssertionError("no button " + label);
        EventQueue.invokeLater(() ->
        {
            if (b instanceof AbstractButton)
                ((AbstractButton) b).doClick();
            else
                for (ActionListener l : ((Button) b).getActionListeners())
                    l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED,
                            ((Button) b).getActionCommand()));
        });
    }

    /** Selects item in the first drop-down list in the tree of c that offers it. */
    static boolean choose(Container c, String item) throws Exception
    {
        for (Component child : c.getComponents())
        {
            if (child instanceof Choice)
            {
                Choice list = (Choice) child;
                for (int i = 0; i < list.getItemCount(); i++)
                    if (item.equals(list.getItem(i)))
                    {
                        onEdt(() -> list.select(item));
                        return true;
                    }
            }
            if (child instanceof Container && choose((Container) child, item))
                return true;
        }
        return false;
    }

    /**
     * Answers the showing file dialog titled so as a user would: picks file, named from the
     * working directory where a file dialog starts, or cancels when file is null; then waits
     * until the handler that showed it has gone on. Gives the path the program is handed.
     */
    static String file(String title, Path file) throws Exception
    {
        FileDialog d = (FileDialog) dialog(title);
        String dir = System.getProperty("user.dir") + File.separator;
        String name = file == null ? null : Path.of(dir).relativize(file).toString();
        EventQueue.invokeLater(() ->
        {
            d.setDirectory(dir);
            d.setFile(name);
            d.setVisible(false);
        });
        gone(title);
        // A task that runs inside the dialog's modal loop runs before the handler goes on; once one
        // runs outside it the handler has returned, and one more runs after what it queued.
        boolean[] modal = {true};
        while (modal[0])
            onEdt(() -> modal[0] = Arrays.stream(new Throwable().getStackTrace())
                    .anyMatch(f -> f.getClassName().equals("java.awt.Dialog")
                            && f.getMethodName().equals("show")));
        onEdt(() -> {});
        return dir + name;
    }

    /** Runs r on the event thread and waits for it: the frame's handlers run there for a user. */
    static void onEdt(Runnable r) throws Exception
    {
        EventQueue.invokeAndWait(r);
    }

    /** Runs r on the event thread without waiting, for handlers that open a modal dialog. */
    static void later(Runnable r)
    {
        EventQueue.invokeLater(r);
    }
}
