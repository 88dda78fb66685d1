/*
 * Moves a dragged element to its target by continuation. trace advances a parameter from 0 to 1 in
 * adaptive steps, drags the element to a point on a half-circle path and runs its tracing program.
 * It shrinks the step whenever a function reports it lost the path. move wraps trace with
 * bookkeeping of the current element, state slot 0 and the construction's tracing and busy flags,
 * then rebuilds and refreshes the element's program.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.algorithms.Locus;
import de.telnetec.math.Complex;

import java.util.Vector;

public class PathTracer {

	private static final Logger log= Logger.getLogger("de.telnetec.geometry.TracingMover");

	private Construction construction;

	public Complex lambdaValue= new Complex();

	public BaseFunction tracer;

	public PathTracer(final Construction construction) {

		this.construction= construction;
	}

	public void move(final ElementTool pe) {

		// Switching to another element first completes the previous element's program, or the
		// active program when none was current, and starts slot 0 afresh.
		if (construction.tracingState.current != pe) {
			if (construction.tracingState.current != null) {
				finishAll((Vector) construction.getPrograms().get(construction.tracingState.current));
			} else {
				finishAll(construction.getActiveProgram());
			}
			construction.tracingState.current= pe;
			construction.stateSlots.begin(0);
		} else if (construction.tracing) {
			construction.stateSlots.apply(0);
		}

		pe.end();

		final Vector program= construction.getProgram(pe);

		// without a program an empty one is used
		final Vector fullProgram= program != null ? program : new Vector();
		construction.busy= false;
		if (trace(pe)) {
			construction.rebuild(fullProgram);
			// With restarts enabled, the saved state in slot 0 is restored and the program is
			// rebuilt a second time.
			if (construction.restartEnabled && construction.options.enabled && !Construction.disabled) {
				construction.stateSlots.apply(0);
				construction.rebuild(fullProgram);
				construction.busy= true;
			} else {
				construction.stateSlots.begin(0);
			}
			construction.tracing= false;
		} else {
			construction.rebuild(fullProgram);
			construction.tracing= true;
		}
		construction.refresh(fullProgram);

	}

	/**
	 * tries to move the given element step by step to its target position.
	 * 
	 * @param pe The element to be dragged
	 * @return true if the element was traced without failures
	 */
	public boolean trace(final ElementTool pe) {

		// A missing tracing program counts as success, so nothing is traced.
		final Vector primary= (Vector) construction.getPrograms().get(pe);

		if (primary == null) {
			PathTracer.log.error("tracingprogram of " + pe + " is null");
			return true;
		}

		final Vector program= construction.getProgram(pe);
		Vector toExecute= program;
		double lambda= 0;
		double maxLambda= 1;
		double minLambda= 0;
		// The first step is 0.5, so an unhindered trace tries lambda 0.5, then 1.125 clamped to 1.
		double step= (maxLambda - lambda) / 2.0;

		resetAll(primary);

		boolean traced= true;
		double lastLambda;

		int iterations= 0;
		while (lambda < maxLambda) {

			lastLambda= lambda;
			iterations++;
			int res;

			construction.setStatus(iterations);

			lambda+= step;
			if (lambda >= maxLambda) {
				lambda= maxLambda;
				pe.finish();
				toExecute= program;
			} else {
				// Maps lambda onto a half circle from 0 to 1 through the upper half plane, e.g.
				// lambda 0.5 gives 0.5+0.5i.
				lambdaValue.assign(1.0 / 2.0 * (1.0 - Math.cos(lambda * Math.PI)), 1.0 / 2.0 * Math.sin(lambda * Math.PI));

				toExecute= primary;
				pe.dragTo(lambdaValue);
			}

			res= stepAll(toExecute);

			if (res == 1) {
				lambda= lastLambda;
				step/= 2.0;
				// This holds only once step is below the floating-point resolution at lambda, so
				// the loop then gives up and ends.
				if (lambda + step <= lastLambda) {
					logLost(lambda, lambdaValue, pe, tracer, primary, program, toExecute);
					traced= false;
					lambda= maxLambda;
					construction.tracingState.current= null;
				}
			} else {
				// A failure marks the trace as failed but does not stop it; in both cases the step
				// grows by 1.25.
				if (res == 2) {
					traced= false;
					step*= 1.25;
				} else {
					step*= 1.25;
				}
			}

		}

		activateAll(toExecute);

		if (iterations > 100 && Construction.lastFailure != null) {
			construction.setStatus(205);
		}
		Construction.lastIterations= iterations;
		return traced;
	}

	private boolean activateAll(final Vector c) {
		for (int i= 0, n= c.size(); i < n; i++) {
			((BaseFunction) c.elementAt(i)).complete();
		}
		return true;
	}

	private void resetAll(final Vector c) {
		for (int i= 0, n= c.size(); i < n; i++) {
			((BaseFunction) c.elementAt(i)).reset();
		}
	}

	// result flags: 0 traced, 1 lost, 2 failed
	private int stepAll(final Vector c) {
		int res;
		int ret= 0;
		final int n= c.size();
		BaseFunction e;
		// tracer keeps the last function checked so logLost can report it; a lost flag returns at
		// once, skipping the release loop.
		for (int i= 0; i < n; i++) {
			e= (BaseFunction) c.elementAt(i);
			if (!(e instanceof Locus)) { // loci are skipped
				e.update();
				if (construction.flushTracers) {
					e.pushToView();
				}

				tracer= e;
				res= e.check();
				if ((res & 1) != 0) {
					return 1;
				}
				if ((res & 2) != 0) {
					ret= 2;
				}
			}
		}
		for (int i= 0; i < n; i++) {
			((BaseFunction) c.elementAt(i)).release();
		}
		return ret;
	}

	private void logLost(final double lambda, final Complex lambdavalue, final ElementTool pe, final BaseFunction tracer, final Vector tracingprogram, final Vector program, final Vector usedProgram) {
		PathTracer.log.info("=======================");
		PathTracer.log.info("I AM LOST!");
		PathTracer.log.info("Step too small at " + lambda);
		PathTracer.log.info("Lambda is " + lambdavalue);
		PathTracer.log.info("Moving " + pe);
		PathTracer.log.info("Tracer is " + tracer);
		PathTracer.log.info("\nTracingprogram:\n" + tracingprogram);
		PathTracer.log.info("\nProgram:\n" + program);
		PathTracer.log.info("\nUsing:\n" + usedProgram);
		// After logging, the element is finished and every function of the full program is
		// updated, released and checked once.
		BaseFunction m= null;
		final int l= program.size();
		pe.finish();
		for (int i= 0; i < l; i++) {
			m= (BaseFunction) program.elementAt(i);
			m.update();
			m.release();
			m.check();
		}
	}

	private void finishAll(final Vector c) {
		for (int i= 0, n= c.size(); i < n; i++) {
			((BaseFunction) c.elementAt(i)).complete();
		}
	}
}
