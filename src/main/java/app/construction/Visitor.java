package app.construction;

/**
 * Makes the view of a term printer (TermPrinter.accept).
 */
public interface Visitor {
	public ElementView visit(TermPrinter printer);
}
