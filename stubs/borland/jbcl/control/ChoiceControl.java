// Stand-in for the JBCL ChoiceControl, written from its callers in this program: a drop-down
// list filled from an array of items.
package borland.jbcl.control;

import java.awt.Choice;

public class ChoiceControl extends Choice
{
    public void setItems(String[] items)
    {
        removeAll();
        for (String item : items)
            add(item);
    }
}
