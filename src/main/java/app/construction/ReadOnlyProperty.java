/*
 * A property descriptor that reports itself as not editable under the type name
 * "String[Read-only]" and builds its editor by visiting the builder with itself.
 */
package app.construction;

public class ReadOnlyProperty extends ResultType{
	
	public ReadOnlyProperty(int tab, int layer, int order, int id){
		super(tab, layer, order, id);
	}

	public void buildEditor(EditorBuilder builder, String label){
		builder.visit(this);
	}

	public boolean isEditable(){
		return false;
	}

	public String getTypeName(){
		return "String[Read-only]";
	}

}
