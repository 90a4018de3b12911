package TextEdit;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * Forwards text area edits to the frame, which marks the text modified.
 */
class TextEditFrame_textArea1_textAdapter implements TextListener
{
    TextEditFrame adaptee;

    TextEditFrame_textArea1_textAdapter(TextEditFrame adaptee)
    {
        this.adaptee = adaptee;
    }

    public void textValueChanged(TextEvent e)
    {
        adaptee.textArea1_textValueChanged(e);
    }
}
