package TextEdit;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
