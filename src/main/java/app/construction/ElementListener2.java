/*
 * Callback contract through which a construction reports element events, updates and selections to
 * listeners.
 */
package app.construction;

import de.telnetec.geometry.PGElement;

public interface ElementListener2 {

	void handleEvent(Construction construction, PGElement element, String type);

	void handleUpdate(Construction construction);

	void handleSelect(Construction construction, PGElement element);
}
