package app.construction;

/**
 * Builds the controls of an attribute for the inspector: the editor that shows and changes its
 * value, and a label with its name. ResultType.buildEditor calls the visit method of the
 * attribute's kind; the controls are read right after.
 */
public class EditorBuilder {
	private ScriptOwner editor;

	private TextLabel label;

	public void visit(ResultType type) {
		field(type, -Double.MAX_VALUE, Double.MAX_VALUE);
	}

	public void visit(BooleanStyle type) {
		build(type, new ObservableCheckBox(AbstractInspector.labelKeyFor(type)));
	}

	public void visit(IntRangeStyle type) {
		field(type, type.min, type.max);
	}

	public void visit(DoubleRangeStyle type) {
		field(type, type.min, type.max);
	}

	/**
	 * A field for numbers from min to max and for text, or only a label when the attribute cannot
	 * be edited.
	 */
	private void field(ResultType type, double min, double max) {
		if (type.isEditable()) {
			build(type, new InspectorField(min, max));
		} else {
			build(type, OptionFactory.createLabel(""));
		}
	}

	private void build(ResultType type, ScriptOwner editor) {
		this.editor = editor;
		label = OptionFactory.createLabel(AbstractInspector.labelKeyFor(type));
	}

	/**
	 * No editor needs more than one line.
	 */
	public boolean needsLargeText(ResultType type) {
		return false;
	}

	/**
	 * A check box shows its label itself.
	 */
	public boolean showsValueOnly(ResultType type, String label) {
		return type instanceof BooleanStyle;
	}

	public ScriptOwner getEditor() {
		return editor;
	}

	public Widget getValueComponent() {
		return (Widget) editor;
	}

	public Widget getLabelComponent() {
		return label;
	}
}
