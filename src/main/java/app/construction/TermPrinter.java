/*
 * Renders the term's root as text by letting the sink write into a buffer.
 */
package app.construction;

public class TermPrinter extends TermBase {

	public String toText(TextSink sink) {
        StringBuffer sb = new StringBuffer(30);
        sink.write(sb, root);
        return sb.toString();
    }

	
	public ElementView accept(Visitor visitor) {
		return visitor.visit(this);
	}

	
}
