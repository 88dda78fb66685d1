package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

import java.awt.Color;

/**
 * <p>Implements the needlefield display</p>
 *
 */

public class NeedleField extends CindyFunction {

	public NeedleField(CindyScriptCompiler t) {
		super(t);
	}

	public Vec origin=new Vec();
	public Vec end=new Vec();

	public Vec center=new Vec();
	public Vec offset=new Vec();

	public Vec step=new Vec();
	public MutablePoint pointBuffer=new MutablePoint();

	public NeedleStyle needleStyle=new NeedleStyle();
	public Expression colorFormula=EmptyValue.INSTANCE;
	public boolean active;


	/**
	 * Defaults are reset on every call, so a modifier removed since the last call does not carry
	 * over.
	 */
	public void readModifiers() {

		active=false;
		needleStyle.factor=1.0;
		needleStyle.needleSize=10.0;
		needleStyle.resolution=10.0;
		needleStyle.jitter=10.0;
		needleStyle.move=0.1;
		needleStyle.streamMode=0;

		// Always calls the drawer's begin and sets active. finishDrawing is what ends it.
		active=activate(active);


		needleStyle.color1=Color.red;
		needleStyle.color2=Color.blue;

		needleStyle.useColorExpression=false;
		needleStyle.colorExpression=EmptyValue.INSTANCE;
		colorFormula=EmptyValue.INSTANCE;

		// For a repeated modifier, the later one wins.
		for (int r=0; r<getAttachments().size(); r++) {
			FunctionCall f=(FunctionCall)getAttachments().get(r);

			String para=f.getName();
			FunctionResult p=f.args[0].evaluate();

			compiler.environment.variable.set(EmptyValue.INSTANCE);

			if (para.equals("color") || para.equals("color1")) {
				// A triple gives a fixed first color. Any other defined argument is kept as a
				// color expression evaluated per needle.
				if (p.getType()==14 && ((ComplexMatrix)p).isTriple())
					needleStyle.color1=Colors.toColor((ComplexMatrix)p);
				else if (!f.args[0].isUndefined()) {
					needleStyle.colorExpression=f.args[0];
					colorFormula=f.args[0];
					needleStyle.useColorExpression=true;
				}
			}
			if (para.equals("color2")) {
				if (p.getType()==14)
					needleStyle.color2=Colors.toColor((ComplexMatrix)p);
			}
			if (para.equals("linecolor")) {
				if (p.getType()==14)
					compiler.getDrawer().setLineColor((ComplexMatrix)p);
			}
			if (para.equals("factor")) {
				if (p.getType()==2)
					needleStyle.factor=((Complex)p).real;
			}
			if (para.equals("needlesize")) {
				// The value is halved, so "needlesize" 20 gives 10, the same as the default.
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
			// true selects mode 1, false mode 0. Non-flag values leave the mode unchanged.
			if (para.equals("stream")) {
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

	public boolean activate(boolean wasActive) {
		if (!wasActive) {
			compiler.getDrawer().begin();
		}
		return true;
	}

	public void finishDrawing() {
		if (active) {
			compiler.getDrawer().end();
		}

	}

}
