package app.construction;

/**
 * A number a slider shows and sets.
 */
public class ValueModel {

	public double value;

	public ValueModel(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
