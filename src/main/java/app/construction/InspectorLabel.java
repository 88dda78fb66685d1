/*
 * A Swing label in 11-point plain font that shows values as text; setEditable turns it bold
 * whatever its argument.
 */
package app.construction;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * Special labels for inspector panel.
 */
public class InspectorLabel extends JLabel implements TextLabel {
    public InspectorLabel(String name) {
        setFont(new Font(getFont().getName(), Font.PLAIN, 11));
        setText(name);
    }

    public void setDefaults(Defaults defaults) {
    }

    public void setEditable(boolean editable) {
        setFont(new Font(getFont().getName(), Font.BOLD, 11));
    }

    /**
     * Null shows as empty text.
     */
    public void setValue(Object value) {
        if (value == null)
            setText("");
        else
            setText(value.toString());
    }
}
