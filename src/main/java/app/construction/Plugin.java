package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * An algorithm that plugs into the tools and painters: its input elements can be asked for.
 */
public interface Plugin {
	public PGElement[] getParents();
}
