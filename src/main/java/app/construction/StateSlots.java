package app.construction;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The states of the algorithms of a construction, such as where its free points are, kept in
 * numbered slots: begin keeps the state the construction is in now, apply puts it back.
 */
public class StateSlots {

	private Construction construction;

	private Hashtable slots = new Hashtable();

	public StateSlots(Construction construction) {
		this.construction = construction;
	}

	public void begin(int slot) {
		Hashtable states = new Hashtable();
		for (int i = 0; i < construction.algorithms.size(); i++) {
			BaseFunction algorithm = (BaseFunction) construction.algorithms.elementAt(i);
			StateList state = new StateList();
			algorithm.saveState(state, state);
			states.put(algorithm, state);
		}
		slots.put(Integer.valueOf(slot), states);
	}

	public void apply(int slot) {
		Hashtable states = (Hashtable) slots.get(Integer.valueOf(slot));
		for (Enumeration e = states.keys(); e.hasMoreElements();) {
			BaseFunction algorithm = (BaseFunction) e.nextElement();
			StateList state = new StateList();
			state.addAll((StateList) states.get(algorithm));
			state.kept.addAll(((StateList) states.get(algorithm)).kept);
			algorithm.loadState(state, state);
		}
	}
}
