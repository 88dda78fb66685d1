package app.construction;

public interface TextLabel extends Paintable2, ScriptOwner{
	//returns current content...
	public String getText();
	/**
	 * Controls whether the user may change the text returned by getText.
	 */
	public void setEditable(boolean editable);
}
