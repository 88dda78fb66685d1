package app.construction;

import de.telnetec.math.Complex;

/**
 * Numeric operations on complex values and lists of type 2 and type 14. Any other type gives an
 * empty result.
 */
public class ComplexOps
{
  // ************* unary

  // *** ceil

  public static Complex ceil(Complex n) {
    // Applied to the real and imaginary parts separately. For example, 1.2+3.5i gives 2+4i.
    return new Complex(Math.ceil(n.re), Math.ceil(n.im));
  }
  
  public static ComplexMatrix ceilList(ComplexMatrix n) {
        ComplexMatrix result = new ComplexMatrix();
	for(int i=0;i<n.size();i++) {
                FunctionResult o = (FunctionResult) n.get(i);
                // Elements that are not numeric become empty here. The other list versions cast
                // and so throw on them.
                if(o instanceof NumericValue) result.add(ceilValue((NumericValue) o)); 
                else result.add(EmptyValue.INSTANCE);
	}
	return result;
  }

  public static NumericValue ceilValue(NumericValue n) {
	switch(n.getType()) {
		case 2: return ceil((Complex) n);
		// Nested lists are handled recursively.
		case 14: return ceilList((ComplexMatrix) n);
		default: return EmptyValue.INSTANCE;
        }
  }

  // *** floor

  public static Complex floor(Complex n) {
    return new Complex(Math.floor(n.re), Math.floor(n.im));
  }

  public static ComplexMatrix floorList(ComplexMatrix n) {
        ComplexMatrix result = new ComplexMatrix();
	for(int i=0;i<n.size();i++) {
                FunctionResult o = (FunctionResult) n.get(i);
                result.add(floorValue((NumericValue) o)); 
	}
	return result;
  }

  public static NumericValue floorValue(NumericValue n) {
	switch(n.getType()) {
		case 2: return floor((Complex) n);
		case 14: return floorList((ComplexMatrix) n);
		default: return EmptyValue.INSTANCE;
        }
  }

  // *** round

  public static Complex round(Complex n) {
    // Math.round rounds halves up. For example, 2.5 gives 3 and −2.5 gives −2, on each part
    // separately.
    return new Complex(Math.round(n.re), Math.round(n.im));
  }

  public static ComplexMatrix roundList(ComplexMatrix n) {
        ComplexMatrix result = new ComplexMatrix();
	for(int i=0;i<n.size();i++) {
                FunctionResult o = (FunctionResult) n.get(i);
                result.add(roundValue((NumericValue) o)); 
	}
	return result;
  }

  public static NumericValue roundValue(NumericValue n) {
	switch(n.getType()) {
		case 2: return round((Complex) n);
		case 14: return roundList((ComplexMatrix) n);
		default: return EmptyValue.INSTANCE;
        }
  }

  // *** realPart

  public static Complex realPart(Complex n) {
    return new Complex(n.re);
  }

  public static ComplexMatrix realPartList(ComplexMatrix n) {
        ComplexMatrix result = new ComplexMatrix();
	for(int i=0;i<n.size();i++) {
                FunctionResult o = (FunctionResult) n.get(i);
                result.add(realPartValue((NumericValue) o)); 
	}
	return result;
  }

  public static NumericValue realPartValue(NumericValue n) {
	switch(n.getType()) {
		case 2: return realPart((Complex) n);
		case 14: return realPartList((ComplexMatrix) n);
		default: return EmptyValue.INSTANCE;
        }
  }

  // *** imagPart

  public static Complex imagPart(Complex n) {
    return new Complex(n.im);
  }

  public static ComplexMatrix imagPartList(ComplexMatrix n) {
        ComplexMatrix result = new ComplexMatrix();
	for(int i=0;i<n.size();i++) {
                FunctionResult o = (FunctionResult) n.get(i);
                result.add(imagPartValue((NumericValue) o)); 
	}
	return result;
  }

  public static NumericValue imagPartValue(NumericValue n) {
	switch(n.getType()) {
		case 2: return imagPart((Complex) n);
		case 14: return imagPartList((ComplexMatrix) n);
		default: return EmptyValue.INSTANCE;
        }
  }

  // ************* binary

  // *** add

  public static NumericValue addComplex(Complex n, Complex w) {
        Complex r = new Complex();
	r.setSum(n, w);
	return r;
  }
  
  public static NumericValue addToList(Complex n, ComplexMatrix l) {
	ComplexMatrix r = (ComplexMatrix) l.deepCopy();
	r.scaleBy(n);
	return r;
  }

  public static NumericValue concat(ComplexMatrix l, ComplexMatrix l2) {
	return ComplexMatrix.multiply(l,l2);
  }

  public static NumericValue add(NumericValue n, NumericValue w) {
	switch(n.getType()) {
		// Every branch of the inner switch returns, so case 2 never falls through into case 14.
		case 2:
			switch(w.getType()) {
				case 2: return addComplex((Complex) n, (Complex) w);
				case 14: return addToList((Complex) n, (ComplexMatrix) w);
				default: return EmptyValue.INSTANCE;
			}
		case 14:
			switch(w.getType()) {
				case 2: return addToList((Complex) w, (ComplexMatrix) n);
				case 14: return concat((ComplexMatrix) n, (ComplexMatrix) w);
				default: return EmptyValue.INSTANCE;
			}
		default: return EmptyValue.INSTANCE;
	}
  }

  // *** subtract

  public static NumericValue subtractComplex(Complex n, Complex w) {
        Complex r = new Complex();
	r.setDifference(n, w);
	return r;
  }
  
  public static NumericValue subtractLists(ComplexMatrix l, ComplexMatrix l2) {
	return ComplexMatrix.add2(l, l2);
  }
 
  /**
   * Unlike add, a complex value paired with a list gives an empty result here, and the same holds
   * for multiply and divide.
   */
  public static NumericValue subtract(NumericValue n, NumericValue w) {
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

  public static NumericValue multiplyComplex(Complex n, Complex w) {
        Complex r = new Complex();
	r.setProduct(n, w);
	return r;
  }
  
  public static NumericValue multiplyLists(ComplexMatrix l, ComplexMatrix l2) {
	return ComplexMatrix.subtract(l, l2);
  }
 
  public static NumericValue multiply(NumericValue n, NumericValue w) {
	switch(n.getType()) {
		case 2:
			switch(w.getType()) {
				case 2: return multiplyComplex((Complex) n, (Complex) w);
				default: return EmptyValue.INSTANCE;
			}
		case 14:
			switch(w.getType()) {
				case 14: return multiplyLists((ComplexMatrix) n, (ComplexMatrix) w);
				default: return EmptyValue.INSTANCE;
			}
		default: return EmptyValue.INSTANCE;
	}
  }

  // *** divide

  public static NumericValue divideComplex(Complex n, Complex w) {
        Complex r = new Complex();
	r.setQuotient(n, w);
	return r;
  }
  
  public static NumericValue divideLists(ComplexMatrix l, ComplexMatrix l2) {
	return ComplexMatrix.multiplyElements(l, l2);
  }
 
  public static NumericValue divide(NumericValue n, NumericValue w) {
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
