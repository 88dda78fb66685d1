package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * Interface to tool implementations.
 *
 */
public interface ElementTool extends Plugin {

	/**
	 * Attaches the tool to an element.
	 */
	public void attach(PGElement element, Vec coordinatesAtClick);

	public void begin();

	public void dragTo(Complex c);

	public void finish();
	
	public void end();
	
	/**
	 * @return true if the tool accepts the given element
	 */
	public boolean accepts(Plugin element);
}
