package TextEdit;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Starts the map editor: builds the main frame, centres it on the screen and shows it.
 */
public class TextEditApp
{
    TextEditFrame frame = new TextEditFrame();

    public TextEditApp()
    {
        frame.validate();
        // Centre the window, kept within the screen.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
        frame.setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        frame.setVisible(true);
    }

    public static void main(String[] args)
    {
        new TextEditApp();
    }
}
