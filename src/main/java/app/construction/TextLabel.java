/*
 * A widget that owns a script, exposes its text and can switch whether it is editable.
 */
package app.construction;

public interface TextLabel extends Widget, ScriptOwner{
	//returns current content...
	public String getText();
	public void setEditable(boolean editable);
}
