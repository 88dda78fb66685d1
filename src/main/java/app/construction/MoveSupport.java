package app.construction;

import de.telnetec.animations.Mass;
import de.telnetec.math.Vec;
import de.telnetec.modes.Move;
import de.telnetec.ports.Dispatcher;

import java.util.Vector;

/**
 * What the animation controller's buttons drive: the dispatcher's animation, run in the Move mode
 * move, and its timer. The points it moves, dragPoints, are those of the simulation's masses when
 * it is made; finish puts them back where begin found them.
 */
public class MoveSupport {

	public Move move;

	public Vector dragPoints = new Vector();

	private Vector starts = new Vector();

	private Dispatcher dispatcher;

	public MoveSupport(Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
		Vector masses = dispatcher.simulation.slots[5];
		for (int i = 0; i < masses.size(); i++) {
			dragPoints.addElement(((Mass) masses.elementAt(i)).point);
		}
	}

	public void begin() {
		starts.removeAllElements();
		for (int i = 0; i < dragPoints.size(); i++) {
			starts.addElement(new Vec(((PhysicalElement) dragPoints.elementAt(i)).position));
		}
		dispatcher.animation.start();
	}

	public void pause() {
		dispatcher.animation.pause();
	}

	public void resume() {
		dispatcher.animation.start();
	}

	public void stop() {
		dispatcher.animation.stop();
	}

	/**
	 * The points go back to where begin found them, at rest, and the simulation's time starts
	 * again; a step of no time gives the masses their forces there.
	 */
	public void finish() {
		for (int i = 0; i < starts.size(); i++) {
			PhysicalElement p = (PhysicalElement) dragPoints.elementAt(i);
			p.position.assign((Vec) starts.elementAt(i));
			((Mass) p.getAnimator()).vx = 0;
			((Mass) p.getAnimator()).vy = 0;
		}
		dispatcher.simulation.time = 0;
		dispatcher.simulation.step(0);
		Dispatcher.notifier.fire(dispatcher);
	}

	public void startTimer() {
		dispatcher.animation.timer.start();
	}

	public void stopTimer() {
		dispatcher.animation.timer.stop();
	}
}
