package app.construction;

public interface StringTranslator {

	// callback function for strings
	public String translate(String string, int no);

}
