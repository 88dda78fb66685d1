/*
 * Rounding, part extraction and arithmetic are defined on script values, dispatching on
 * `getType()`. Values of type 2 are cast to `Complex`, and values of type 14 to `ComplexMatrix`
 * and treated as lists. The unary list versions build a new list by calling the matching value
 * method on each entry, so nested lists recurse to any depth. Each binary method checks the first
 * operand's type and then the second's. Any type or pairing not handled gives
 * `EmptyValue.INSTANCE` rather than an error.
 */
package app.construction;

import de.telnetec.math.Complex;

public class ComplexOps
{
  // ************* unary

  // *** ceil

  public static Complex ceil(Complex n) {
    // Real and imaginary parts are rounded up independently, e.g. (1.2, -1.5) gives (2, -1).
    return new Complex(Math.ceil(n.real), Math.ceil(n.imag));
  }
  
  public static ComplexMatrix ceilList(ComplexMatrix n) {
        ComplexMatrix result = new ComplexMatrix();
	for(int i=0;i<n.size();i++) {
                // The cast throws `ClassCastException` for an entry that is not a
                // `FunctionResult`.
                FunctionResult o = (FunctionResult) n.get(i);
                // Elements that are not numeric become empty, and so does a null entry here, on
                // which the other list versions throw.
                if(o != null) result.add(ceilValue(o)); 
                else result.add(EmptyValue.INSTANCE);
	}
	return result;
  }

  public static FunctionResult ceilValue(FunctionResult n) {
	// A list recurses into `ceilList`, so [1.5, [2.2]] becomes [2, [3]].
	switch(n.getType()) {
		case 2: return ceil((Complex) n);
		case 14: return ceilList((ComplexMatrix) n);
		default: return EmptyValue.INSTANCE;
        }
  }

  // *** floor

  public static Complex floor(Complex n) {
    // Each part is floored on its own, e.g. (-1.5, 2.7) gives (-2, 2).
    return new Complex(Math.floor(n.real), Math.floor(n.imag));
  }

  public static ComplexMatrix floorList(ComplexMatrix n) {
        ComplexMatrix result = new ComplexMatrix();
	for(int i=0;i<n.size();i++) {
                FunctionResult o = (FunctionResult) n.get(i);
                result.add(floorValue(o)); 
	}
	return result;
  }

  public static FunctionResult floorValue(FunctionResult n) {
	switch(n.getType()) {
		case 2: return floor((Complex) n);
		case 14: return floorList((ComplexMatrix) n);
		default: return EmptyValue.INSTANCE;
        }
  }

  // *** round

  public static Complex round(Complex n) {
    // `Math.round` rounds halves upward and returns a long that is widened back to double, so 2.5
    // gives 3 and -2.5 gives -2.
    return new Complex(Math.round(n.real), Math.round(n.imag));
  }

  public static ComplexMatrix roundList(ComplexMatrix n) {
        ComplexMatrix result = new ComplexMatrix();
	for(int i=0;i<n.size();i++) {
                FunctionResult o = (FunctionResult) n.get(i);
                result.add(roundValue(o)); 
	}
	return result;
  }

  public static FunctionResult roundValue(FunctionResult n) {
	switch(n.getType()) {
		case 2: return round((Complex) n);
		case 14: return roundList((ComplexMatrix) n);
		default: return EmptyValue.INSTANCE;
        }
  }

  // *** realPart

  public static Complex realPart(Complex n) {
    return new Complex(n.real);
  }

  public static ComplexMatrix realPartList(ComplexMatrix n) {
        ComplexMatrix result = new ComplexMatrix();
	for(int i=0;i<n.size();i++) {
                FunctionResult o = (FunctionResult) n.get(i);
                result.add(realPartValue(o)); 
	}
	return result;
  }

  public static FunctionResult realPartValue(FunctionResult n) {
	switch(n.getType()) {
		case 2: return realPart((Complex) n);
		case 14: return realPartList((ComplexMatrix) n);
		default: return EmptyValue.INSTANCE;
        }
  }

  // *** imagPart

  public static Complex imagPart(Complex n) {
    // The imaginary component goes into the same one-argument constructor that `realPart` uses, so
    // it lands where `realPart` puts the real component.
    return new Complex(n.imag);
  }

  public static ComplexMatrix imagPartList(ComplexMatrix n) {
        ComplexMatrix result = new ComplexMatrix();
	for(int i=0;i<n.size();i++) {
                FunctionResult o = (FunctionResult) n.get(i);
                result.add(imagPartValue(o)); 
	}
	return result;
  }

  public static FunctionResult imagPartValue(FunctionResult n) {
	switch(n.getType()) {
		case 2: return imagPart((Complex) n);
		case 14: return imagPartList((ComplexMatrix) n);
		default: return EmptyValue.INSTANCE;
        }
  }

  // ************* binary

  // *** add

  public static FunctionResult addComplex(Complex n, Complex w) {
        Complex r = new Complex();
	r.add(n, w);
	return r;
  }
  
  public static FunctionResult scaleList(Complex n, ComplexMatrix l) {
	// The scaling is applied to the copy returned by `deepCopy`, not to `l` itself.
	ComplexMatrix r = (ComplexMatrix) l.deepCopy();
	r.scaleBy(n);
	return r;
  }

  public static FunctionResult addToList(Complex n, ComplexMatrix l) {
	ComplexMatrix r = new ComplexMatrix();
	// Each entry goes through `add`, so nested lists recurse and non-numeric entries become empty,
	// e.g. 1 + [2, [3]] gives [3, [4]].
	for(int i=0;i<l.size();i++)
		r.add(add(n, (FunctionResult) l.get(i)));
	return r;
  }

  public static FunctionResult addLists(ComplexMatrix l, ComplexMatrix l2) {
	return ComplexMatrix.addElements(l,l2);
  }

  /**
   * Complex plus list is handled in both orders by `addToList`, with the complex value passed
   * first, so the operation is symmetric.
   */
  public static FunctionResult add(FunctionResult n, FunctionResult w) {
	switch(n.getType()) {
		case 2:
			switch(w.getType()) {
				case 2: return addComplex((Complex) n, (Complex) w);
				case 14: return addToList((Complex) n, (ComplexMatrix) w);
				default: return EmptyValue.INSTANCE;
			}
		case 14:
			switch(w.getType()) {
				case 2: return addToList((Complex) w, (ComplexMatrix) n);
				case 14: return addLists((ComplexMatrix) n, (ComplexMatrix) w);
				default: return EmptyValue.INSTANCE;
			}
		default: return EmptyValue.INSTANCE;
	}
  }

  // *** subtract

  public static FunctionResult subtractComplex(Complex n, Complex w) {
        Complex r = new Complex();
	r.subtract(n, w);
	return r;
  }
  
  public static FunctionResult subtractLists(ComplexMatrix l, ComplexMatrix l2) {
	return ComplexMatrix.subtract(l, l2);
  }
 
  /**
   * A complex value paired with a list gives an empty result here, as in divide; add adds it to
   * each entry and multiply scales the list.
   */
  public static FunctionResult subtract(FunctionResult n, FunctionResult w) {
	switch(n.getType()) {
		case 2:
			switch(w.getType()) {
				case 2: return subtractComplex((Complex) n, (Complex) w);
				default: return EmptyValue.INSTANCE;
			}
		case 14:
			switch(w.getType()) {
				case 14: return subtractLists((ComplexMatrix) n, (ComplexMatrix) w);
				default: return EmptyValue.INSTANCE;
			}
		default: return EmptyValue.INSTANCE;
	}
  }

  // *** multiply

  public static FunctionResult multiplyComplex(Complex n, Complex w) {
        Complex r = new Complex();
	r.assignProduct(n, w);
	return r;
  }
  
  public static FunctionResult multiplyLists(ComplexMatrix l, ComplexMatrix l2) {
	return ComplexMatrix.multiply(l, l2);
  }
 
  /**
   * A complex value times a list scales the list in either order; list times list is left to
   * `ComplexMatrix.multiply`.
   */
  public static FunctionResult multiply(FunctionResult n, FunctionResult w) {
	switch(n.getType()) {
		case 2:
			switch(w.getType()) {
				case 2: return multiplyComplex((Complex) n, (Complex) w);
				case 14: return scaleList((Complex) n, (ComplexMatrix) w);
				default: return EmptyValue.INSTANCE;
			}
		case 14:
			switch(w.getType()) {
				case 2: return scaleList((Complex) w, (ComplexMatrix) n);
				case 14: return multiplyLists((ComplexMatrix) n, (ComplexMatrix) w);
				default: return EmptyValue.INSTANCE;
			}
		default: return EmptyValue.INSTANCE;
	}
  }

  // *** divide

  public static FunctionResult divideComplex(Complex n, Complex w) {
        Complex r = new Complex();
	r.setQuotient(n, w);
	return r;
  }
  
  public static FunctionResult divideLists(ComplexMatrix l, ComplexMatrix l2) {
	return ComplexMatrix.divideElements(l, l2);
  }
 
  /**
   * Only same-type pairs are divided; a mixed complex/list pair gives an empty result.
   */
  public static FunctionResult divide(FunctionResult n, FunctionResult w) {
	switch(n.getType()) {
		case 2:
			switch(w.getType()) {
				case 2: return divideComplex((Complex) n, (Complex) w);
				default: return EmptyValue.INSTANCE;
			}
		case 14:
			switch(w.getType()) {
				case 14: return divideLists((ComplexMatrix) n, (ComplexMatrix) w);
				default: return EmptyValue.INSTANCE;
			}
		default: return EmptyValue.INSTANCE;
	}
  }
  

}
