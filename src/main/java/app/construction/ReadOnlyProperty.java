package app.construction;

public class ReadOnlyProperty extends ResultType{
	
	public ReadOnlyProperty(int id, int pid, int order, int order2){
		super(id, pid, order, order2);
	}

	public void buildEditor(EditorBuilder v, String lang){
		v.visit(this);
	}

	/**
	 * Always false, so this property reports itself as not editable.
	 */
	public boolean isEditable(){
		return false;
	}

	public String getTypeName(){
		return "String[Read-only]";
	}

}
