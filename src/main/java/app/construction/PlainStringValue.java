/*
 * A script value of type 13 that holds a plain string and is never numeric, a list or constant;
 * both format methods return the string, ignoring any formatter.
 */
package app.construction;

public class PlainStringValue extends StringValue implements FunctionResult{

	private String value;
	
	public PlainStringValue(String msg){
		super(null, msg);
		value = msg;
	}
	
	public int getType(){
		return 13;
	}

	public boolean isNumeric(){
		return false;
	}
	
	/**
	 * Orders only against other type-13 values by String.compareTo on their formatted text, so "a"
	 * before "b" gives true; any other type gives false.
	 */
	public boolean isLessThan(FunctionResult b){
		if(b.getType() == 13){
			String r = b.format();
			return value.compareTo(r) < 0;
		}
		return false;
	}
	
	public String format(){
		return value;
	}

	/**
	 * Never a list: getList returns null and isList returns false.
	 */
	public ComplexMatrix getList(){
		return null;
	}
	
	public FunctionResult self(){
		return this;
	}
	
	/**
	 * Returns the same object rather than a copy.
	 */
	public FunctionResult deepCopy(){
		return this;
	}
	
	public boolean isList(){
		return false;
	}
	
	public boolean isConstant(){
		return false;
	}

	
	public String format(Formatter query){
		return format();
	}
}
