package app.construction;

import de.telnetec.geometry.AbstractDockablePG;
import de.telnetec.ports.Dispatcher;

public abstract class AnimatedPG extends AbstractDockablePG {

	public DoubleParameter animSpeed = new DoubleParameter("AnimSpeed", 1.0);

	public BooleanParameter animRunning = new BooleanParameter("AnimRunning",
			false);

	public String getTypeName() {
		return "Anim";
	}

	public boolean isAnimatable() {
		return true;
	}

	public void init(Dispatcher dispatcher) {
		super.init(dispatcher);
		// Taken out of the dispatcher's timer and repaint lists right after base init.
		dispatcher.timers.remove(this);
		dispatcher.repaintListeners.remove(this);
	}

	/** tell the object whether it should stay activated */
	public void setRunning(boolean v) { 
		// The hook runs before the flag changes, so it still sees the old running state.
		beforeRunningChange();
		animRunning.set(v);
	}

	/** called when the animated object is clicked; toggles the running state */
	public boolean handleClick(Dispatcher dispatcher,  int x, int y) {
		// Same hook order as setRunning; a click is always reported as handled.
		beforeRunningChange();
		animRunning.set(!animRunning.get());
		return true;
	}

	/** return the speed of the object */
	public double getSpeed() {
		return animSpeed.get();
	}

	/** set the speed of the object */
	public void setSpeed(double s) {
		animSpeed.set(s);
	}

	/** advance the animation by one timestep. everything which should be animated needs to override this. */
	public abstract boolean step(double fps, Dispatcher dispatcher,  double speed);

	/**
	 * hook called before the running state changes; does nothing by default.
	 * */
	public void beforeRunningChange() {
	}

}
