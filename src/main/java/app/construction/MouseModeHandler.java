/*
 * Routes a view's mouse and key events to a mode, mostly as pooled tasks on the shared job queue.
 * Each mouse event is first turned into a homogeneous world vector by toWorld, which also
 * publishes the dehomogenized point as the dispatcher's mouse position. modeFor picks the mode per
 * event from the button, so a right or middle press gets a menu mode while other events go to the
 * mode switch's current mode.
 */
package app.construction;

import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

/**
 * Hands the mouse and key events of a view to the mode that is on, as tasks on the job queue, each
 * with the world point under the mouse. The right button goes to the context menu mode, the
 * middle one to the radial menu of the modes.
 */
public class MouseModeHandler implements MouseListener, MouseMotionListener, KeyListener {
	public Dispatcher dispatcher;

	public MouseModeHandler(Dispatcher disp) {
		dispatcher = disp;
	}

	public void onPressed(AbstractMode mode, MouseEvent e, DrawContext dc) {
		dispatcher.position = e.getLocationOnScreen();
		// The mode's handler does not run here; it runs later, when the job queue reaches the
		// pooled task.
		Dispatcher.jobQueue.schedule(PressAction.obtain(mode, e, toWorld(e, dc), dc));
	}

	public void onReleased(AbstractMode mode, MouseEvent e, DrawContext dc) {
		Dispatcher.jobQueue.schedule(ReleaseAction.obtain(mode, e, toWorld(e, dc), dc));
	}

	public void onClicked(AbstractMode mode, MouseEvent e, DrawContext dc) {
		Dispatcher.jobQueue.schedule(ClickAction.obtain(mode, e, toWorld(e, dc), dc));
	}

	public void onDragged(AbstractMode mode, MouseEvent e, DrawContext dc) {
		Dispatcher.jobQueue.schedule(DragAction.obtain(mode, e, toWorld(e, dc), dc));
	}

	public void onMoved(AbstractMode mode, MouseEvent e, DrawContext dc) {
		Dispatcher.jobQueue.schedule(MoveAction.obtain(mode, e, toWorld(e, dc), dc));
	}

	/**
	 * The returned vector stays homogeneous because only a copy is dehomogenized. The published y
	 * is negated, because scripts see y pointing up while the construction has it pointing down.
	 */
	private Vec toWorld(MouseEvent e, DrawContext dc) {
		Vec v = new Vec();
		dc.transform.toVector(e.getX(), e.getY(), v);
		Vec p = new Vec(v).dehomogenize();
		dispatcher.mousePosition.setValue(ComplexMatrix.pairOf(p.xr, -p.yr));
		return v;
	}

	/**
	 * Right is checked before middle. A menu mode is requested from the factory on every event,
	 * not only on presses.
	 */
	private AbstractMode modeFor(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e))
			return dispatcher.modeFactory.create("modes.PopupMenuMode()", null);
		if (SwingUtilities.isMiddleMouseButton(e))
			return dispatcher.modeFactory.create("modes.RadialMenuMode()", null);
		return (AbstractMode) dispatcher.modeSwitch.getValue();
	}

	public void mousePressed(MouseEvent e) {
		// Taking focus on a press lets the key handlers below receive this view's keys.
		e.getComponent().requestFocus();
		onPressed(modeFor(e), e, (DrawContext) e.getSource());
	}

	public void mouseReleased(MouseEvent e) {
		onReleased(modeFor(e), e, (DrawContext) e.getSource());
	}

	public void mouseClicked(MouseEvent e) {
		onClicked(modeFor(e), e, (DrawContext) e.getSource());
	}

	public void mouseDragged(MouseEvent e) {
		onDragged(modeFor(e), e, (DrawContext) e.getSource());
	}

	public void mouseMoved(MouseEvent e) {
		onMoved(modeFor(e), e, (DrawContext) e.getSource());
	}

	public void mouseEntered(MouseEvent e) {
		DrawContext dc = (DrawContext) e.getSource();
		// Entering calls the mode at once instead of queuing a task, though toWorld still updates
		// the mouse position.
		modeFor(e).onMouseEntered(e, toWorld(e, dc), dc);
	}

	public void mouseExited(MouseEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		// Key releases always go to the switch's current mode, whatever the mouse buttons.
		Dispatcher.jobQueue.schedule(PooledKeyEventAction.obtain(
				(AbstractMode) dispatcher.modeSwitch.getValue(), e));
	}

	/**
	 * The Delete key deletes the selection.
	 */
	public void keyPressed(KeyEvent e) {
		// getModifiersEx must be 0, so Delete with Shift or Ctrl held deletes nothing; the
		// deletion runs at once, not on the job queue.
		if (e.getKeyCode() == KeyEvent.VK_DELETE && e.getModifiersEx() == 0)
			dispatcher.deleteSelection();
	}

	public void keyTyped(KeyEvent e) {
		dispatcher.lastKey = String.valueOf(e.getKeyChar());
	}
}
