package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;

public class CurveSampler extends CindyFunction {
	public CurveSampler(CindyScriptCompiler compiler) {
		super(compiler);
		for (int i=0; i<points.length; i++) {
			points[i]=new Vec();
		}

	}

	// internal storage
	public Vec[] points=new Vec[1000];
	public Vec transform=new Vec();
	public Vec2 segment=new Vec2();
	public Complex scratch=new Complex();

	// sampling settings
	public double delta=0.02;
	public int maxpoint=1000;

	public FunctionResult evaluate() {
		if (args[0].isUndefined()) return EmptyValue.INSTANCE;

		FunctionResult result=args[0].evaluate();
		Construction construction=compiler.getEngine();

		ComplexMatrix conicmatrix=newList();;

		// When not plotting, the matrix comes back from createMatrix without sampled segments.
		if (!((ScriptHost) compiler).enabled) return conicmatrix;

		if (result.getType()==11) {
			if (result instanceof SampledCurve) {

				readParameters();
				int n=((SampledCurve)result).sample(maxpoint,delta,points,construction);
				for (int r=0; r<n; r++) {
					transform.assign(points[r]);
					scratch.assign(transform.zr,transform.zi);
					// Points with zero z are skipped. The others are divided by z, with y negated,
					// so (2, 4, 2) becomes (1, -2).
					if (!scratch.isZero()) {
						scratch.assign(transform.xr,transform.xi);
						scratch.divide(transform.zr,transform.zi);
						segment.xr=scratch.getReal();
						segment.xi=scratch.getImag();
						scratch.assign(-transform.yr,-transform.yi);
						scratch.divide(transform.zr,transform.zi);
						segment.yr=scratch.getReal();
						segment.yi=scratch.getImag();

						ComplexMatrix cc=segment.toValue();
						conicmatrix.add(cc);
					}
				}
			}
		}
		return conicmatrix;
	}

	/**
	 * Unlike NeedleField, values are not reset, so a removed modifier keeps its last value.
	 */
	public void readParameters() {
		// read object parameters
		for (int r=0; r<getAttachments().size(); r++) {
			FunctionCall f=(FunctionCall)getAttachments().get(r);

			String para=f.getName();
			FunctionResult p=f.args[0].evaluate();

			if (para.equals("delta")) {
				if (p.getType()==2)
					delta=((Complex)p).real;
			}
			if (para.equals("maxpoints")) {
				if (p.getType()==2)
					maxpoint=(int)((Complex)p).real;
			}
		}
	}

}
