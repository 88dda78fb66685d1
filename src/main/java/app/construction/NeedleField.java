/*
 * Draws a needle field for a script expression that maps a point # to a vector. evaluate reads the
 * modifiers into a NeedleStyle, which also pushes the canvas drawing state, hands the canvas a
 * callback that binds # per point and evaluates the field and optional color formula, and then
 * pops the state in finishDrawing. Every call resets the style to defaults before applying
 * modifiers, so settings do not carry over between calls.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;

import java.awt.Color;

/**
 * <p>Implements the needlefield display</p>
 *
 */

public class NeedleField extends CindyFunction {

	public NeedleField(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public Vec origin=new Vec();
	public Vec end=new Vec();

	public Vec center=new Vec();
	public Vec offset=new Vec();

	public Vec step=new Vec();
	public MutablePoint pointBuffer=new MutablePoint();

	public NeedleStyle needleStyle=new NeedleStyle();
	public ScriptValue colorFormula=EmptyValue.INSTANCE;
	public boolean active;


	public void readModifiers() {

		// active starts false so activate always pushes; the pop in finishDrawing depends on this
		// flag.
		active=false;
		needleStyle.factor=1.0;
		needleStyle.needleSize=10.0;
		needleStyle.resolution=10.0;
		needleStyle.jitter=10.0;
		needleStyle.move=0.1;
		needleStyle.streamMode=0;

		// Always pushes the drawing state and sets active. finishDrawing is what pops it.
		active=activate(active);


		needleStyle.color1=Color.red;
		needleStyle.color2=Color.blue;

		needleStyle.useColorExpression=false;
		needleStyle.colorExpression=EmptyValue.INSTANCE;
		colorFormula=EmptyValue.INSTANCE;

		for (int r=0; r<getAttachments().size(); r++) {
			FunctionCall f=(FunctionCall)getAttachments().get(r);

			String para=f.getName();
			FunctionResult p=f.args[0].evaluate();

			// # is cleared after each modifier is evaluated, leaving it empty until valueAt binds
			// a point.
			compiler.variableTable.variable.setValue(EmptyValue.INSTANCE);

			if (para.equals("color") || para.equals("color1")) {
				// A color triple sets the fixed first color; any other defined argument is kept
				// unevaluated as a per-point color formula.
				if (p.getType()==14 && ((ComplexMatrix)p).isTriple())
					needleStyle.color1=ColorUtil.toColor((ComplexMatrix)p);
				else if (!f.args[0].isUndefined()) {
					needleStyle.colorExpression=f.args[0];
					colorFormula=f.args[0];
					needleStyle.useColorExpression=true;
				}
			}
			if (para.equals("color2")) {
				if (p.getType()==14)
					needleStyle.color2=ColorUtil.toColor((ComplexMatrix)p);
			}
			if (para.equals("linecolor")) {
				// Changes the canvas line color while the pushed drawing state is in effect.
				if (p.getType()==14)
					compiler.getCanvas().setLineColor((ComplexMatrix)p);
			}
			if (para.equals("factor")) {
				if (p.getType()==2)
					needleStyle.factor=((Complex)p).real;
			}
			if (para.equals("needlesize")) {
				// The given size is halved, so needlesize 20 stores 10.
				if (p.getType()==2)
					needleStyle.needleSize=((Complex)p).real/2.0;
			}
			if (para.equals("jitter")) {
				if (p.getType()==2)
					needleStyle.jitter=((Complex)p).real;
			}
			if (para.equals("move")) {
				if (p.getType()==2)
					needleStyle.move=((Complex)p).real;
			}
			if (para.equals("resolution")) {
				if (p.getType()==2)
					needleStyle.resolution=((Complex)p).real;
			}
			if (para.equals("stream")) {
				// Only a flag value is read: true selects stream mode 1, false mode 0.
				if (p.getType()==1) {
					if (((FlagValue)p).value) {
						needleStyle.streamMode=1;
					} else {
						needleStyle.streamMode=0;
					}
				}
			}
		}
	}

	/**
	 * Draws the field of args[0], which gives the vector [u, v] at the point # = [x, y], while the
	 * host is enabled; the result is always EmptyValue.
	 */
	public FunctionResult evaluate() {
		if (((ScriptHost) compiler).enabled) {
			prepare();
			compiler.getCanvas().plot(new FieldCallback() {

				// # is bound to each point and restored at the end.
				public void begin() {
					compiler.variableTable.variable.save();
				}

				public void end() {
					compiler.variableTable.variable.restore();
				}

				public ComplexMatrix colorAt(Vec v, MutablePoint value) {
					// colorAt does not bind #, so the formula sees whatever # holds when it is
					// called; a non-triple result gives null.
					if (!colorFormula.isUndefined()) {
						FunctionResult result=colorFormula.evaluate();
						if (result.getType()==14 && ((ComplexMatrix)result).isTriple()) {
							return (ComplexMatrix)result;
						}
					}
					return null;
				}

				// A result that is no pair gives the zero vector.
				public MutablePoint valueAt(Vec v) {
					// Dehomogenizes v in place, then binds # to (x, -y), matching the sign used by
					// the curve sampler.
					v.dehomogenize();
					compiler.variableTable.variable.setValue(
							new Vec2().assign(v.xr, v.xi, -v.yr, -v.yi).toValue());
					FunctionResult r=args[0].evaluate();
					// Only real parts are kept, so a result [3+1i, 4] gives (3, 4); the single
					// pointBuffer is overwritten by the next call.
					if (r.getType()==14 && ((ComplexMatrix)r).isPair()) {
						Vec2 w=((ComplexMatrix)r).toVec2();
						pointBuffer.setLocation(w.xr, w.yr);
					} else {
						pointBuffer.setLocation(0.0, 0.0);
					}
					return pointBuffer;
				}
			}, needleStyle);
			finishDrawing();
		}
		return EmptyValue.INSTANCE;
	}

	/**
	 * Reads the modifiers into the style; the drawing state they change is pushed here.
	 */
	public void prepare() {
		readModifiers();
	}

	public boolean activate(boolean wasActive) {
		// Pushes only when not already active, and reports active in every case.
		if (!wasActive) {
			compiler.getCanvas().push();
		}
		return true;
	}

	public void finishDrawing() {
		if (active) {
			compiler.getCanvas().pop();
		}

	}

}
