/*
 * Declares a text field widget for script owners: reading and replacing text, selecting all, caret
 * position, editability and foreground color, plus action, key and focus listeners.
 */
package app.construction;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

public interface TextInput extends Widget, ScriptOwner
{
	public String getText();

	public void setText(String string);

	public void selectAll();

	public void addActionListener(ActionListener listener);

	public void setEditable(boolean b);

	public void addKeyListener(KeyListener l);

	public void setForeground(Color c);

	public int getCaretPosition();

	public void setCaretPosition(int pos);

	public void addFocusListener(FocusListener listener);
}
