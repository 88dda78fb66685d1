package app.construction;

/**
 * Adds no behaviour. Both constructors pass straight through to SquareMatrix.
 */
public class WorkMatrix extends SquareMatrix {

    public WorkMatrix (SquareMatrix f){
    	super(f);
  }

    public WorkMatrix (int maxdim, int maxcols){
    	super(maxdim, maxcols);
    }
    
	}
