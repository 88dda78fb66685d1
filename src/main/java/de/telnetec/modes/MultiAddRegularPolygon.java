/*
 * Drag tool that builds a regular polygon from a first point and a second point. While the mouse
 * is dragged, the second point follows the pointer and the construction is recalculated. The
 * polygon algorithm's measure then chooses a side count; where the algorithm can snap, the pointer
 * is pulled onto a circle of radius radiusFor(sides) around the first point, and the count is
 * painted next to the mouse. On release, the tool adds the first point, a fixed-radius circle when
 * a count was snapped, and the second point. In Euclidean or projective geometry it also adds a
 * join and a line at a fixed angle, then applies the polygon algorithm and adds its outputs. The
 * sides, snapDistance and label values are written during the drag and read at release and when
 * painting.
 */
package de.telnetec.modes;

import app.construction.AbstractGeometry;
import app.construction.BaseFunction;
import app.construction.ColorKey;
import app.construction.DegenerateGeometry;
import app.construction.Drawable;
import app.construction.ElementFactory;
import app.construction.FontTheme;
import app.construction.Matrix;
import app.construction.PhysicalElement;
import app.construction.DrawContext;

import de.telnetec.algorithms.CircleByFixedRadius;
import de.telnetec.algorithms.Join;
import de.telnetec.algorithms.LineByFixedAngle;
import de.telnetec.algorithms.MultiAddable;
import de.telnetec.algorithms.PolygonMP;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.awt.Font;
import java.awt.Graphics2D;
import java.util.Vector;

public class MultiAddRegularPolygon extends MultiAdd
	implements Drawable {
		 
	/**
	 * Names returned by legalParameters; each names a polygon algorithm this mode can be
	 * configured with.
	 */
	private static final String[] polygonAlgorithmNames = { 
	    "algorithms.PolygonMP3",
	    "algorithms.PolygonMP4", 
	    "algorithms.PolygonMP5", 
	    "algorithms.PolygonMP6", 
	    "algorithms.PolygonMP7",
	    "algorithms.PolygonMP8",
	    "algorithms.PolygonMP9",
	    "algorithms.PolygonMP5_2",
		"algorithms.PolygonMP6_2",
	    "algorithms.PolygonMP7_2",
		"algorithms.PolygonMP7_3",
		"algorithms.PolygonMP8_2",
		"algorithms.PolygonMP8_3"
	};
	
	public static String[] legalParameters() { return polygonAlgorithmNames; }

    /**
     * Prefixes the configured algorithm's class name, so each polygon variant gets its own mode
     * name.
     */
    public String getClassName() {
	return "multiaddregpoly."+algorithmClass.getName();
	
	}
		
    /**
     * Side count shown beside the mouse, or empty when nothing was snapped.
     */
    public String label = "";
    /**
     * Screen pixel position of the last drag event, used by paintForeground to place the label.
     */
    public int mouseX = 0;
    public int mouseY = 0;
    /**
     * Circle added at release when a side count was snapped; it becomes the parent of a newly
     * created second point.
     */
    public de.telnetec.geometry.PGElement  radiusCircle;
    /**
     * Zero means no side count matched at the last drag; a nonzero value makes release add
     * radiusCircle.
     */
    public int sides = 0;
      

    /**
     * Working point shared by snapping and bisection; after bisectAngle it holds the last point
     * tried, which snapToAngle copies into the pointer.
     */
    public  Vec scratchVec = new Vec();
    public  Vec startPoint = new Vec();
    public Vec endPoint = new Vec();
    /**
     * Geometry distance from the first point to the snapped pointer, reused at release as the
     * radius of radiusCircle.
     */
    public Complex snapDistance = new Complex();
    /**
     * Squared snap radius passed to geo.circle; for a radius of 2 it holds 4.
     */
    public  Complex squaredRadius = new Complex();
    /**
     * Filled by geo.circle in updateSides and then queried with closestPoint to project the
     * pointer onto that circle.
     */
    public  Matrix solver = new Matrix();
     
    public  Vec anchorPoint = new Vec();
    public  Vec tangentVec = new Vec();


       
    /**
     * Holds pointer minus first point, the input handed to solver.closestPoint.
     */
    public Vec reflectedPoint = new Vec();


    public void onMousePressed(java.awt.event.MouseEvent e, Vec pointer, DrawContext drawport) { 
	// Registering here lets paintForeground draw the side label for the whole drag; release
	// removes it again.
	drawport.addDrawable(this); //the drawport knows of this drawer. 

        super.onMousePressed(e, pointer, drawport);		
    }

	

	
	public void onMouseReleased(java.awt.event.MouseEvent e, Vec pointer, DrawContext drawport) {
	
	// Unregisters the label painter on every release, whether or not anything is built.
	drawport.removeDrawable(this);  
	finishing = false;
	
	// Builds only after a real drag from a set first point; a click without movement is handled by
	// the block at the end.
	if (firstPointSet && moved) {
	    // A last drag at the release position makes the second point, sides and snapDistance match
	    // where the button came up.
	    onMouseDragged(e, pointer, drawport);
	    dispatcher.commit();
	    // Element count before this step adds anything, handed to recordAdd once all additions are
	    // done.
	    int known = dispatcher.construction.elements.size();
			
	    finishing = true;
	    // A free first point is stored with default appearance; addElement's return value replaces
	    // the local reference, so later inputs use the stored element.
	    if (firstPointFree && (firstPoint != null)) {
		firstPoint.appearance = ColorKey.DEFAULT;
		firstPoint = dispatcher.addElement(firstPoint);
	    }
	    
	    ElementFactory factory = new ElementFactory();
	    // Only when updateSides matched a count: a fixed-radius circle is built on the first
	    // point, with its value taken from snapDistance, and run through prepare, update and
	    // complete before being added.
	    if(sides != 0){
	    CircleByFixedRadius c;
	    c = new CircleByFixedRadius();
	    Complex radius = new Complex(snapDistance);
	    c.setValue(radius);
	    factory.add(firstPoint);
	    c.setGeometry(dispatcher.construction.getGeometry());
	    c.applyConstruction(factory);
	    c.createElements();
	    de.telnetec.geometry.PGElement[] cir = c.getOutput();
	    c.prepare();
                              
				
	    c.update();
	    c.complete();

	    cir[0].appearance = ColorKey.DEFAULT;
	    radiusCircle = dispatcher.addElement(cir[0]);
	    // Once pickResult holds this circle, updateSides returns before snapping, because it stops
	    // whenever pickResult counts any point, line or circle.
	    pickResult.add(radiusCircle);

	    }
	  
	    // An element hit by the second builder is reused; otherwise a new point is created, on
	    // radiusCircle as parent when a count was snapped.
	    if (secondBuilder.hasHit()) {
		      secondPoint = secondBuilder.pickTopElement();
		      secondPointNew = false;
		  } else {       
		      if((sides!=0) && (radiusCircle!= null)){
				    secondBuilder.setParents(new de.telnetec.geometry.PGElement[] { radiusCircle });
				    secondPoint = secondBuilder.pickWithBase(dispatcher.construction.getGeometry());
			}
			else{
				secondPoint = secondBuilder.pickAndClear(dispatcher.construction.getGeometry());
		     }
		     secondPointNew = true;
		     secondPoint.algorithm.prepare();
		  }
		  if (secondPointNew && (secondPoint != null)) {
		      secondPoint.appearance = ColorKey.DEFAULT;
		      secondPoint = dispatcher.addElement(secondPoint);
		  }
  	  // Input list for the polygon algorithm, in the order first point, second point, then the
  	  // join and the angled line where they apply.
  	  AbstractGeometry geo = dispatcher.construction.getGeometry();	
	  ElementFactory f = new ElementFactory();
	  f.add(firstPoint);
	  f.add(secondPoint);
	    
	   if ((geo == AbstractGeometry.EUCLIDEAN) 
		||
		    (geo == AbstractGeometry.PROJECTIVE)) {
		BaseFunction j = new Join();
		de.telnetec.geometry.PGElement[] joinArgs = {firstPoint, secondPoint};
    		de.telnetec.geometry.PGElement seg = dispatcher.addAlgorithm(j, joinArgs, false);

		// The angle is pi divided by the algorithm's order; an order of 5 gives pi/5, that is 36
		// degrees, measured against the join at the first point.
		Complex c = new Complex(Math.PI / ((PolygonMP)algorithm).getOrder());
		LineByFixedAngle larb = new LineByFixedAngle();
		larb.setValue(c);
		de.telnetec.geometry.PGElement[] angleArgs = {seg, firstPoint};
		larb.setGeometry(geo);
		j.setGeometry(geo);
		de.telnetec.geometry.PGElement arb = dispatcher.addAlgorithm(larb, angleArgs, false);
		f.add(seg);
		f.add(arb);
	       }
	    algorithm.isConstructible(f);
	    // Same setup sequence as in commit: inputs, then geometry, then prepare, update and
	    // complete, before the outputs are read.
	    algorithm.applyConstruction(f);
	    algorithm.setGeometry(dispatcher.construction.getGeometry());
	     
	    algorithm.prepare();
	       
   
	    algorithm.update();
	    algorithm.complete();
	     
     
	     de.telnetec.geometry.PGElement[] n = algorithm.getOutput();   
	     
     
	     // Each output gets default appearance and is added in output order.
	     for (int i =0;i < n.length; i++) {
	         	n[i].appearance = ColorKey.DEFAULT;
		        dispatcher.addElement(n[i]);
	     }
     
	      dispatcher.construction.registerOutput(n);
	      // the polygon is drawn filled, and so can be hit
	      dispatcher.addElement(n[0]).appearance.filled = true;
	      dispatcher.recordAdd(known);

	      dispatcher.construction.deselectAll();

	      Dispatcher.notifier.fire(dispatcher);

	      createAlgorithm();

	  }


 // A plain click with a set first point only commits and notifies listeners; no polygon is added
 // here.
 if ((!moved) && (firstPointSet)) {
	     dispatcher.commit();
 	    Dispatcher.notifier.fire(dispatcher); 
	   createAlgorithm();
 	}
		
	    


      }
		
	/**
	 * True when e lies strictly between e1 and e2 in either order, since the product is positive
	 * only then; for 2.8, 3, 3.2 it is 0.04. A value equal to either end gives 0 and returns
	 * false.
	 */
	private boolean isBetween(double e1, double e, double e2) {
	    return ((e1-e) * (e-e2)) > 0.0;
	}
	
	
	/**
	 * Bisects the parameter range left..right on the segment from start to end to find where the
	 * measure crosses side. Each step moves the second point and recalculates the whole
	 * construction. Recursion stops once the midpoint equals an endpoint in double precision,
	 * leaving scratchVec at the last point tried.
	 */
	private Vec bisectAngle(int side, Vec start, Vec end, double value, double lastval, double left, double right) {
	    double center = (left + right) / 2.0;
	    if ((left == center) || (right == center)) {
		System.err.println("vals "+value+"  "+lastval);
		return scratchVec;
	    }
	    double half = (left + right) / 2.0;
	    // Places the trial point at parameter half along start to end, where 0 is start and 1 is
	    // end.
	    scratchVec.interpolate(start, end, half); 
	    
	    secondBuilder.moveTo(scratchVec);
	    dispatcher.recalculate();
	     
	    PolygonMP p = (PolygonMP)algorithm;
	    Complex n = p.measure();
	    double newvalue = n.real;
	    // A near-zero reading is treated as 50, so it counts as a large side count instead of a
	    // small one.
	    if (newvalue < 0.000001) newvalue = 50.0;
	    // If side lies between the left-end value and the new value, the crossing is in the left
	    // half and value is kept; otherwise the new value becomes the left-end value for the right
	    // half. lastval is only passed on for the diagnostic print.
	    if (isBetween(value, side, newvalue)) {
		return bisectAngle(side, start, end, value, newvalue, left, half);
	    } else {
		return bisectAngle(side, start, end, newvalue, lastval, half, right);
	    }
	}
	 

	
	/**
	 * Samples the measure at parameters 0.9 and 1.1 along the line from the normalized first point
	 * to the normalized pointer, bisects between them for the place where the measure crosses
	 * side, stores the distance in snapDistance and moves the pointer there.
	 */
	private void snapToAngle(int side, Vec pointer) {
	
	    startPoint.assign(((PhysicalElement)firstBuilder.getOutput()[0]).position).normalize();
	    endPoint.assign(pointer).normalize();


	    // Parameter 1 is the pointer itself, so this bracket reaches 10 percent of the span on
	    // either side of it.
	    double d1 = 0.9;
	    double d2 = 1.1;

	    scratchVec.interpolate(startPoint, endPoint, d1);
	    secondBuilder.moveTo(scratchVec);

	 
	    dispatcher.recalculate();
	    double val1 = ((PolygonMP)algorithm).measure().real;

	    scratchVec.interpolate(startPoint, endPoint, d2);
	    secondBuilder.moveTo(scratchVec);

	 
	    dispatcher.recalculate();	
	    double val2 = ((PolygonMP)algorithm).measure().real;

	    System.err.println(side+"  "+val1+" "+val2);	

	   bisectAngle(side, startPoint, endPoint, val1, val2, d1, d2);
	   dispatcher.construction.getGeometry().distance(scratchVec, startPoint, snapDistance);
	   System.err.println("SnapACT "+side+" Dist "+snapDistance.real);
	   pointer.assign(scratchVec);
	}



	public void onMouseDragged(java.awt.event.MouseEvent e, Vec pointer, DrawContext drawport) {
	    
	    // Only with a second point and a set first point does the drag move anything; moved is set
	    // in every case, so release still sees a drag.
	    if ((secondPoint != null) && (firstPointSet)) {
		
		mouseX = e.getX();
		mouseY = e.getY();
		secondBuilder.moveTo(pointer);
		dispatcher.recalculate();

		PolygonMP p = (PolygonMP)algorithm;
		Complex n = p.measure();
		double value = n.real;
		// Label and count are cleared on each drag, so they show only what updateSides finds for
		// this position.
		label = "";
		sides = 0;
		updateSides(value, pointer);
		
    }
    moved = true;
	
    }
		 

	/**
	 * Picks the side count for the measured value and, where the algorithm can snap, projects the
	 * pointer onto the circle of matching radius around the first point. It moves the second point
	 * there and stores the distance in snapDistance. It stops early while pickResult holds any
	 * point, line or circle, or in degenerate geometry.
	 */
	private void updateSides(double value, Vec pointer) {
	
	      if((pickResult.getPointCount() > 0) || (pickResult.getLineCount() > 0) || (pickResult.getCircleCount() >0)){
	      return;
	      }
	      
	      sides = 0;
	      AbstractGeometry geo = dispatcher.construction.getGeometry();
	      if (geo instanceof DegenerateGeometry) 
		 return;


	      PolygonMP p = (PolygonMP)algorithm;
	      // With algstep at 0, the first branch runs exactly when canSnap is true; when canSnap is
	      // false, neither branch runs.
	      int algstep = 0;
	      if ((algstep == 0) && p.canSnap()) {
		  startPoint.assign(((PhysicalElement)firstBuilder.getOutput()[0]).position).normalize();
		  endPoint.assign(pointer).normalize();
		 
		  sides = p.sidesFor(value);  

		  // If r is 0, the method returns after sides and label are set, so the count is shown but
		  // the pointer is not moved and snapDistance is not updated.
		  if (sides == 0) return;  //makes no sense to bisect
		  label = (new Integer(sides)).toString();
		  double r = p.radiusFor(sides);
		  if (r == 0) return;

		 

		  squaredRadius.assign(r*r);  

		  geo.circle(startPoint, squaredRadius, solver);

		  reflectedPoint.setDifference(pointer, startPoint);

		  solver.closestPoint(reflectedPoint, anchorPoint, tangentVec);


		  double dist = 1.0;
		  pointer.assign(pointer.pointAlong(anchorPoint, tangentVec, dist));
		  secondBuilder.moveTo(pointer);
	
		  dispatcher.recalculate();
		  geo.distance(pointer, startPoint, snapDistance);
     
		 

	      } else if (algstep != 0) {
		
	          // Each count n matches a value within 0.1 of n, so 4.05 gives 4 while 4.2 leaves
	          // sides at 0; only 3 to 15 are recognised.
	          if ((value > 2.9) && (value < 3.1)) {
	              sides = 3;
	            
		  }
		  if ((value > 3.9) && (value < 4.1)) {
	              sides = 4;
	             
		  }
		  if ((value > 4.9) && (value < 5.1)) {
	              sides = 5;
	            
		  }
		  if ((value > 5.9) && (value < 6.1)) {
	              sides = 6;
	        
		  }
		  if ((value > 6.9) && (value < 7.1)) {
	              sides = 7;
	          
		  }
		  if ((value > 7.9) && (value < 8.1)) {
	              sides = 8;
		     
		  }
		  if ((value > 8.9) && (value < 9.1)) {
	              sides = 9;
		     
		  }
		  if ((value > 9.9) && (value < 10.1)) {
	              sides = 10;
		     
		  }
		  if ((value > 10.9) && (value < 11.1)) {
	              sides = 11;
		     
		  }
		  if ((value > 11.9) && (value < 12.1)) {
	              sides = 12;
		     
		  }
		  if ((value > 12.9) && (value < 13.1)) {
	              sides = 13;
		     
		  }
		  if ((value > 13.9) && (value < 14.1)) {
	              sides = 14;
		     
		  }
		  if ((value > 14.9) && (value < 15.1)) {
	              sides = 15;
		     
		  }
		  if (sides != 0) {
	              label = (new Integer(sides)).toString();
		      snapToAngle(sides, pointer);
		      secondBuilder.moveTo(pointer);
		      geo.distance(pointer, startPoint, snapDistance);
		  }				  
	      }

	  }
	  
	  /**
	   * Builds a polygon from the currently selected elements when the algorithm accepts them. It
	   * adds every output, fills the first one, records the additions and installs a fresh
	   * instance of algorithmClass. If the selection is not constructible, it only notifies
	   * listeners.
	   */
	  public void commit() {
		ElementFactory factory;
	    factory = dispatcher.construction.elements.selectedElements();
	  
	
	      if (algorithm.isConstructible(factory)){
	      
			algorithm.createElements();
			algorithm.applyConstruction(factory);
			algorithm.setGeometry(dispatcher.construction.getGeometry());
		
			algorithm.prepare();
		
			algorithm.update();
			algorithm.complete();                
			de.telnetec.geometry.PGElement[] n = algorithm.getOutput();
		    Vector v = new Vector();
		    int known = dispatcher.construction.elements.size();
			for (int i =0;i < n.length; i++) {
		    	  
			      de.telnetec.geometry.PGElement e = dispatcher.addElement(n[i]);
			      v.add(e);
		        }
		  dispatcher.construction.registerOutput(n);
		  dispatcher.addElement(n[0]).appearance.filled = true;
		  dispatcher.recordAdd(known);
		
		       
		  try {
			  // If instantiation throws, the trace is printed and the old instance stays in place,
			  // so the following setGeometry applies to it.
			  algorithm = (MultiAddable)algorithmClass.newInstance();
		  } catch (Exception e) {
	    	   	e.printStackTrace();
		  }
		
		  algorithm.setGeometry(dispatcher.construction.getGeometry());
		  
		  dispatcher.construction.elements.selectedElements();
		  dispatcher.construction.deselectAll();
  
		  Dispatcher.notifier.fire(dispatcher);   
		  
			
	    } else {
        
		Dispatcher.notifier.fire(dispatcher);    
	    }
	  }
	  	

      public void paintForeground(Graphics2D g, DrawContext drawport) {
	    // The caller's font is saved and restored, so painting the label leaves the graphics state
	    // as it found it.
	    Font f = g.getFont();
	    
	    g.setColor(drawport.palette.getForeground());
	    g.setFont(FontTheme.labelFont);
	    // The label is drawn 10 pixels right of and below the last drag position.
	    g.drawString(label, mouseX+10, mouseY+10);
	    g.setFont(f);
      }
	    
      public void paintBackground(Graphics2D g, DrawContext drawport) {
      }

 
	      
    }
