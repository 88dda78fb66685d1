/*
 * Turns a sampled curve argument into a script list of plane points. evaluate checks the argument
 * and the host's plotting flag, applies the modifiers through readParameters, lets the curve fill
 * the shared points array, and converts each homogeneous sample to an affine pair. Samples with a
 * zero z part are dropped, so the list can be shorter than the count the curve returns.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;

public class CurveSampler extends CindyFunction {
	public CurveSampler(CindyScriptCompiler compiler) {
		super(compiler);
		// Every slot holds a Vec before any sampling, so no entry read back in evaluate is null.
		for (int i=0; i<points.length; i++) {
			points[i]=new Vec();
		}

	}

	// internal storage
	public Vec[] points=new Vec[1000];
	public Vec sample=new Vec();
	public Vec2 point=new Vec2();
	public Complex scratch=new Complex();

	// sampling settings
	public double delta=0.02;
	public int maxpoint=1000;

	public FunctionResult evaluate() {
		if (args[0].isUndefined()) return EmptyValue.INSTANCE;

		FunctionResult result=args[0].evaluate();
		Construction construction=compiler.getEngine();

		ComplexMatrix curve=newList();

		// When not plotting, the list comes back empty.
		if (!((ScriptHost) compiler).enabled) return curve;

		// Only a result with type code 11 that is also a SampledCurve is sampled; anything else
		// yields the empty list.
		if (result.getType()==11) {
			if (result instanceof SampledCurve) {

				readParameters();
				int n=((SampledCurve)result).sample(maxpoint,delta,points,construction);
				for (int r=0; r<n; r++) {
					sample.assign(points[r]);
					scratch.assign(sample.zr,sample.zi);
					// Dividing by z gives the point (x/z, -y/z); for example x=2, y=4, z=2 becomes
					// (1, -2).
					if (!scratch.isZero()) {
						scratch.assign(sample.xr,sample.xi);
						scratch.divide(sample.zr,sample.zi);
						point.xr=scratch.getReal();
						point.xi=scratch.getImag();
						scratch.assign(-sample.yr,-sample.yi);
						scratch.divide(sample.zr,sample.zi);
						point.yr=scratch.getReal();
						point.yi=scratch.getImag();

						ComplexMatrix entry=point.toValue();
						curve.add(entry);
					}
				}
			}
		}
		return curve;
	}

	/**
	 * Values are never reset here, so a delta or maxpoints from an earlier call stays in effect;
	 * maxpoints keeps the truncated real part, 12.7 giving 12.
	 */
	public void readParameters() {
		// read object parameters
		for (int r=0; r<getAttachments().size(); r++) {
			FunctionCall modifier=(FunctionCall)getAttachments().get(r);

			String name=modifier.getName();
			FunctionResult value=modifier.args[0].evaluate();

			if (name.equals("delta")) {
				if (value.getType()==2)
					delta=((Complex)value).real;
			}
			if (name.equals("maxpoints")) {
				if (value.getType()==2)
					maxpoint=(int)((Complex)value).real;
			}
		}
	}

}
