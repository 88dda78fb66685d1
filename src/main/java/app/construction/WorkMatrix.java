/*
 * A SquareMatrix subclass that only passes its two constructors on to the superclass.
 */
package app.construction;

public class WorkMatrix extends SquareMatrix {

    public WorkMatrix (SquareMatrix m){
    	super(m);
  }

    public WorkMatrix (int rows, int cols){
    	super(rows, cols);
    }
    
	}
