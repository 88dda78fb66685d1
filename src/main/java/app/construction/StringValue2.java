package app.construction;

public class StringValue2 extends ValueBase implements FunctionResult{

	private String value;
	
	public StringValue2(String msg){
		value = msg;
	}
	
	public int getType(){
		return 13;
	}

	public boolean isNumeric(){
		return false;
	}
	
	/**
	 * Compares lexicographically with compareTo, but only against another type-13 value. For any
	 * other type the result is false.
	 */
	public boolean lessThan(FunctionResult b){
		if(b.getType() == 13){
			String r = b.getString();
			return value.compareTo(r) < 0;
		}
		return false;
	}
	
	public String getString(){
		return value;
	}

	/**
	 * Never a list: asList returns null and isList returns false.
	 */
	public ComplexMatrix asList(){
		return null;
	}
	
	public FunctionResult getValue(){
		return this;
	}
	
	public FunctionResult getResult(){
		return this;
	}
	
	public boolean isList(){
		return false;
	}
	
	public boolean isConstant(){
		return false;
	}

	
	public String evaluateText(PropertyQuery query){
		return getString();
	}
}
