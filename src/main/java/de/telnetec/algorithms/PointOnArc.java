/*
 * Places a point on a conic arc that is controlled by two complex parameters, startPoint and
 * endPoint. update weights the stored vectors a and b by determinants times these parameters,
 * crosses their difference with circularPoint, and reads the result from the conic transformed by
 * that vector. For interaction, begin sets pendingUpdate, attach clears it and picks a target, end
 * derives saved parameter values, dragTo interpolates toward them, and finish commits them.
 * saveState and loadState persist the two parameters.
 */
package de.telnetec.algorithms;

import app.construction.AbstractGeometry;
import app.construction.BaseFunction;
import app.construction.ConicElement;
import app.construction.ElementTool;
import app.construction.Formatter;
import app.construction.IncidenceStatement;
import app.construction.Matrix;
import app.construction.PhysicalElement;
import app.construction.Plugin;
import app.construction.Conic;
import app.construction.StateStore;
import app.construction.Storage;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

import java.util.Vector;

public class PointOnArc extends BaseFunction implements ElementTool {
    /**
     * centerA and centerB are scratch space shared by attach and describe, and each call
     * overwrites them.
     */
    public Vec centerA = new Vec(), centerB=new Vec(),
			resultVec;

    /**
     * startPoint and endPoint are the live parameters. startComplex and endComplex snapshot them
     * in end(), and the Saved pair holds the values that dragTo heads for and finish commits.
     */
    public Complex tmpComplexA = new Complex(),
		   tmpComplexB = new Complex(),startPoint = new Complex(), startComplexSaved= new Complex(),
                   endPoint = new Complex(), endComplexSaved= new Complex(),
		   tmpComplexI = new Complex(),tmpComplexJ = new Complex(), startComplex= new Complex(), endComplex= new Complex();

    public Vec tmpVecC = new Vec(),tmpVecD = new Vec(), tmpVecE = new Vec();

    public Matrix conic, transform = new Matrix();

    /**
     * A fixed vector that serves as the third argument of every determinant in this class.
     */
    public Vec circularPoint= new Vec(0,1,-1,0,0,0);

    public PhysicalElement point;

    public Vec a=new Vec(), b=new Vec(), c=new Vec();


    public PGElement[] createElements() {
        children=new PGElement[1];
        children[0] = new PhysicalElement();
	resultVec=((PhysicalElement)children[0]).position;
	children[0].algorithm = this;
	return children;
    }

    public PointOnArc() {
    }

    public void setParents(PGElement[] parents) {
	super.setParents(parents);

	conic = ((Conic)this.parents[0]).matrix;
        // b is taken from the element's c field and c from its b field.
        a=((ConicElement)this.parents[0]).a;
        b=((ConicElement)this.parents[0]).c;
        c=((ConicElement)this.parents[0]).b;
    }

    public void update() {
        // The two weights are determinants times endPoint and startPoint, so the result depends on
        // the parameters only through them.
        tmpComplexI.setDeterminant(a, c, circularPoint);
        tmpComplexI.multiply(endPoint);
        tmpVecD.assign(b).scale(tmpComplexI);
        tmpComplexI.setDeterminant(b, c, circularPoint);
        tmpComplexI.multiply(startPoint);
        tmpVecE.assign(a).scale(tmpComplexI);
        tmpVecD.subtract(tmpVecE);
        tmpVecM.cross(tmpVecD,circularPoint);
	// The point is read from entries of the transformed conic: x from a and b, y from j and −i,
	// and z from twice e and f. It is then normalized.
	transform.setTransformed(conic, tmpVecM);
        resultVec.xr=transform.a;
        resultVec.xi=transform.b;
        resultVec.yr=transform.j;
        resultVec.yi=-transform.i;
        resultVec.zr=transform.e*2;
        resultVec.zi=transform.f*2;
        resultVec.normalize();
    }

    public void dragTo(Complex where) {

        // The parameters are interpolated between the snapshot taken in end() and the saved
        // targets, according to where.
        startPoint.interpolate(startComplex, startComplexSaved, where);
        endPoint.interpolate(endComplex, endComplexSaved, where);
    }

    public void finish() {
        // Commits the saved values as the live parameters.
        startPoint.assign(startComplexSaved);
        endPoint.assign(endComplexSaved);
    }

    /**
     * Picks the conic intersection of where with the smaller squared measure; a tie picks centerB.
     * Clearing pendingUpdate makes end() compute parameters from target.
     */
    public void attach(PGElement element, Vec where) {
        where.conicIntersections(conic, centerA, centerB);
        // Example: real squared distances of 2 to centerA and 5 to centerB make centerA the
        // target.
        AbstractGeometry.defaultGeometry.computeSquaredDistance(where, centerA, tmpComplexI);
        AbstractGeometry.defaultGeometry.computeSquaredDistance(where, centerB, tmpComplexJ);
        if (tmpComplexI.real< tmpComplexJ.real) {
            target.assign(centerA);
        } else {
            target.assign(centerB);
        }
	pendingUpdate = false;
    }

    /**
     * If attach did not run, the saved values are the current ones shifted by .02. A nonzero
     * target status then overrides both branches with the current values.
     */
    public void end() {
	// The snapshot is taken before either branch, so the status override below can fall back to
	// it.
	startComplex.assign(startPoint);
	endComplex.assign(endPoint);
	if (pendingUpdate) {
	    startComplexSaved.assign(startComplex).shift(.02);
	    endComplexSaved.assign(endComplex).shift(.02);
	} else {
            // computeEndpoints overwrites the live startPoint and endPoint. The saved pair copies
            // them, and the live values keep the computed numbers after end returns.
            computeEndpoints(target);
	    startComplexSaved.assign(startPoint);
	    endComplexSaved.assign(endPoint);
	}
	if (target.status!=0) {
	    startComplexSaved.assign(startComplex);
	    endComplexSaved.assign(endComplex);
	}
    }

    public Vec target = new Vec();

    public void begin() {
	 // The child is cached, and pendingUpdate stays set until attach clears it.
	 point = (PhysicalElement) children[0];
	 pendingUpdate = true;
    }

    public int getParamCount() {
        return 2;
    }



    /**
     * Expects two Complex values at indices 0 and 1.
     */
    public void setParamValues(Vector v) {
        startPoint.assign((Complex)v.elementAt(0));
        endPoint.assign((Complex)v.elementAt(1));
        // update runs at once, so the child's position reflects the new parameters right away.
        update();
    }

    public void getParamValues(Vector v) {
        // The parameter objects themselves are added, not copies, so any later change to the
        // vector's entries changes this arc's parameters.
        v.addElement(startPoint);
        v.addElement(endPoint);
    }

     private void computeEndpoints(Vec where) {
        // start = det(a,c,C)·det(b,where,C) and end = det(a,where,C)·det(b,c,C), where C is
        // circularPoint. They are then scaled so that one of them equals 1.
        startPoint.setDeterminant(a, c, circularPoint);
        tmpComplexI.setDeterminant(b, where, circularPoint);
        startPoint.multiply(tmpComplexI);

        endPoint.setDeterminant(a, where, circularPoint);
        tmpComplexI.setDeterminant(b, c, circularPoint);
        endPoint.multiply(tmpComplexI);

        if (!startPoint.isZero()) {

            endPoint.divide(startPoint);
            startPoint.assign(1);
        } else {
            startPoint.divide(endPoint);
            endPoint.assign(1);
        }

        // The pair is divided by its Euclidean length over four real parts, with a sign that
        // leaves a positive real part of startPoint positive. Example: start = 1 and end = 1
        // become about 0.7071 each.
        double norm = Math.sqrt(startPoint.real * startPoint.real + startPoint.imag*startPoint.imag + endPoint.real * endPoint.real+ endPoint.imag * endPoint.imag);
        double signum=(startPoint.real>0)?1:-1;
        startPoint.divideBy(norm*signum);
        endPoint.divideBy(norm*signum);

	// opposite signs: snap to the endpoint nearer to the given point
	if (startPoint.real*endPoint.real < 0) {
	    AbstractGeometry.defaultGeometry.computeSquaredDistance(where, a, tmpComplexI);
	    AbstractGeometry.defaultGeometry.computeSquaredDistance(where, b, tmpComplexJ);
	    if (tmpComplexI.real< tmpComplexJ.real) {
		startPoint.assign(1);
		endPoint.assign(0);
	    } else {
		startPoint.assign(0);
		endPoint.assign(1);
	    }
	}
    }

    public Vec tmpVecM=new Vec();

    public boolean accepts(Plugin element) {
	// Only PointOnCircle elements that share this element's first parent are accepted.
	return element instanceof PointOnCircle &&
	    element.getParents()[0]==parents[0];
    }

    public void addDependents(Vector v, PGElement current) {
        BaseFunction algo = new IncidenceStatement();
        algo.setParents(new PGElement[] { parents[0], children[0] });
        algo.createElements();
        algo.update();
        v.addElement(algo);
    }

    public boolean pendingUpdate;

    public void saveState(Storage stream, StateStore state) {
        // The stream write and the state save both use the order startPoint then endPoint, and
        // loadState reads back in the same order.
        super.saveState(stream, state);
        stream.write(startPoint);
        stream.write(endPoint);
	state.save(startPoint);
	state.save(endPoint);
    }

    public void loadState(Storage stream, StateStore state) {
        super.loadState(stream, state);
        stream.read(startPoint);
        stream.read(endPoint);
	state.restore(startPoint);
	state.restore(endPoint);
    }


    public String describe(Formatter formatter) {
	StringBuffer result = new StringBuffer();
	result.append(super.describe(formatter));
	result.append(";");

	// The conic's center and the current point are dehomogenized into the scratch vectors. The
	// appended number is atan2(center.y − point.y, point.x − center.x). Example: center (0,0) and
	// point (0,1) give −π/2.
	centerA.setCenterOf(conic).dehomogenize();
	centerB.assign(resultVec).dehomogenize();

	Complex temp = tmpComplexI;
	temp.assign(Math.atan2(centerA.yr-centerB.yr, -centerA.xr+centerB.xr));
	// A null formatter falls back to Formatter.defaultFormatter.
	if (formatter != null)
	    formatter.appendComplex(result, temp);
	else
	    Formatter.defaultFormatter.appendComplex(result, temp);

	return result.toString();
    }

}
