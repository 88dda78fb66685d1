/*
 * An element base class that adds default-style, width, line-size, opacity and color-enabled
 * attributes. It also adds a hidden flag for elements whose algorithm is an ElementTool or Text.
 * apply writes and query reads these attributes by ResultType id, and both hand every other id to
 * PGElement.
 */
package app.construction;

import de.telnetec.algorithms.Text;
import de.telnetec.geometry.PGElement;

import java.util.Vector;

public abstract class StyledElement extends PGElement {
	public static final ResultType styleDefault = new BooleanStyle(2, 0, 1, 7, true);
	public static final ResultType styleWidth = new IntRangeStyle(2, 0, 2, 8, 10, 200, true);
	public static final ResultType styleLineSize = new IntRangeStyle(2, 0, 3, 9, 1, 10, true);
	public static final ResultType styleOpacity = new DoubleRangeStyle(2, 0, 4, 10, 0, 1, true);
	public static final ResultType styleColor = new BooleanStyle(2, 2, 1, 11, true);
	/**
	 * Not in styleList; only addTextStyles adds it, per instance.
	 */
	public static final ResultType styleHidden = new BooleanStyle(1, 0, 8, 6, true);

	private static Vector styleList = new Vector();

	/**
	 * Filled on the first getAttributes call and never rebuilt, so a later change of algorithm
	 * does not change whether the hidden style appears.
	 */
	private Vector cachedStyles;

	static {
		styleList.addAll(PGElement.baseStyles);
		styleList.add(styleDefault);
		styleList.add(styleWidth);
		styleList.add(styleLineSize);
		styleList.add(styleOpacity);
		styleList.add(styleColor);
	}

	public void addTextStyles(Vector styles) {
		if ((algorithm instanceof ElementTool) || (algorithm instanceof Text)) {
			styles.add(styleHidden);
		}
	}

	public Vector getAttributes() {
		if (this.cachedStyles == null) {
			this.cachedStyles = new Vector();
			this.cachedStyles.addAll(styleList);
			this.addTextStyles(this.cachedStyles);
		}
		// The same Vector is returned each time, so a caller that changes it changes what later
		// calls see.
		return this.cachedStyles;
	}

	public void apply(ResultType vt, AttributeValue val)
		throws InvalidValueException, AttributeException {
		// Ids 6 to 11 match the fourth constructor argument of the styles above.
		switch (vt.getId()) {
			case 6: {
				appearance.setHidden(val.getBoolean());
				break;
			}
			case 7: {
				super.defaultStyle = val.getBoolean();
				break;
			}
			case 8: {
				width = val.getInt();
				break;
			}
			case 9: {
				lineSize = val.getInt();
				break;
			}
			case 10: {
				opacity = val.getDouble();
				break;
			}
			case 11: {
				appearance.setColorEnabled(val.getBoolean());
				break;
			}
			default:
				super.apply(vt, val);
				break;
		}
	}

	public Object query(ResultType vt, QueryArgs args)
		throws AttributeException {
		switch (vt.getId()) {
			case 6: {
				return appearance.isHidden() ? Boolean.TRUE : Boolean.FALSE;
			}
			case 7: {
				return super.defaultStyle ? Boolean.TRUE : Boolean.FALSE;
			}
			case 8: {
				// A new boxed value is made on every query.
				return new Integer(width);
			}
			case 9: {
				return new Integer(lineSize);
			}
			case 10: {
				return new Double(opacity);
			}
			case 11: {
				return appearance.isColorEnabled() ? Boolean.TRUE : Boolean.FALSE;
			}
			default:
				return super.query(vt, args);
		}
	}

	public ElementView accept(ElementViewFactory v) {
		return v.createDefaultPort(this);
	}
}
