// Stand-in for the JBCL ButtonBar, written from its callers in this program: one button per
// label, each showing the class-path image of the same place in the image names (none if
// missing); a press fires an ActionEvent whose command is the button's label.
package borland.jbcl.control;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ButtonBar extends BevelPanel
{
    FlowLayout flow = new FlowLayout();

    public ButtonBar()
    {
        setLayout(flow);
    }

    public void setLabels(String[] labels)
    {
        removeAll();
        for (String label : labels)
        {
            JButton button = new JButton(label);
            button.setMargin(new Insets(2, 2, 2, 2));
            button.addActionListener(e -> fireAction(label));
            add(button);
        }
    }

    public void setImageNames(String[] names)
    {
        for (int i = 0; i < names.length; i++)
        {
            URL url = getClass().getClassLoader().getResource(names[i]);
            if (url != null)
                ((JButton) getComponent(i)).setIcon(new ImageIcon(url));
        }
    }

    // The buttons sit in a row, the only orientation (0) this program asks for.
    public void setButtonOrientation(int orientation)
    {
    }

    // The low bits align the row: 1 left, 2 centre, 3 right (17 is left).
    public void setButtonAlignment(int alignment)
    {
        flow.setAlignment((alignment & 3) - 1);
    }

    public void setVgap(int vgap)
    {
        flow.setVgap(vgap);
    }
}
