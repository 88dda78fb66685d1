package app.construction;

public class BooleanValue extends BaseValue
{

	private boolean value;
	private static final DebugLog LOG = DebugLog
			.getLogger("de.telnetec.inspector.BooleanAttributeValue");

	public BooleanValue(boolean v) {
		value = v;
	}

	public boolean getValue() throws EvalException {
		return value;
	}

	/**
	 * True maps to 1 and false to 0, so a boolean can be read numerically.
	 */
	public int getIntValue() throws EvalException {
		LOG.debug("getting int value from BooleanValue");
		if (value)
			return 1;
		return 0;
	}

	/**
	 * Same mapping as getIntValue: true gives 1.0 and false 0.0.
	 */
	public double getDoubleValue() throws EvalException {
		LOG.debug("getting int value from BooleanValue");
		if (value)
			return 1;
		return 0;
	}

}
