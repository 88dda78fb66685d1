/*
 * Drives a three-valued mode (0, 1, 2) for animating selected objects. init subscribes to the mode
 * state, and update turns each change into starting, pausing, resuming or ending a move run
 * through the MoveSupport given to setMoveMode. While more than one object is selected, or drag
 * points exceed two, four overlays go on the dispatcher: three buttons setting mode values and a
 * value slider. The value model is this object's only attribute, id 42.
 */
package app.construction;

import de.telnetec.geometry.StringPGPair;
import de.telnetec.modes.Move;
import de.telnetec.ports.Dispatcher;

import java.awt.Point;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

final public class ModeController extends ControllerBase implements
		AttributedObject, Observer {

	/**
	 * Button for value 1, one button width right of button0; the width is read from a freshly
	 * created handler on every getLocation call.
	 */
	public final Overlay button1 = new Overlay() {
		private final ModeController owner = ModeController.this;

		public MouseHandlerSource createHandler() {
			return new ModeControllerButtonHandler(owner,
					owner.dispatcher.controllerData.modeState, 1);
		}

		public Point getLocation() {
			return new Point(5 + (int) createHandler().getMouseHandler().getPreferredSize().getWidth(),
					5);
		}

		public int getLayer() {
			return 1;
		}
	};

	public final Overlay button0 = new Overlay() {
		private final ModeController owner = ModeController.this;

		public MouseHandlerSource createHandler() {
			return new ModeControllerButtonHandler(owner,
					owner.dispatcher.controllerData.modeState, 0);
		}

		public Point getLocation() {
			return new Point(5, 5);
		}

		public int getLayer() {
			return 1;
		}
	};

	public final Overlay button2 = new Overlay() {
		private final ModeController owner = ModeController.this;

		public MouseHandlerSource createHandler() {
			return new ModeControllerButtonHandler(owner,
					owner.dispatcher.controllerData.modeState, 2);
		}

		public Point getLocation() {
			return new Point(
					5 + 2 * (int) createHandler().getMouseHandler().getPreferredSize().getWidth(), 5);
		}

		public int getLayer() {
			return 1;
		}
	};

	/**
	 * Slider overlay for the value model, at the left margin just below the button row; it takes
	 * its height from a new button2 handler.
	 */
	public final Overlay dockButton = new Overlay() {
		private final ModeController owner = ModeController.this;

		public MouseHandlerSource createHandler() {
			return new ModeControllerDockHandler(owner,
					owner.dispatcher.controllerData.valueModel);
		}

		public Point getLocation() {
			return new Point(5, (int) (5 + owner.button2.createHandler().getMouseHandler()
					.getPreferredSize().getHeight()));
		}

		public int getLayer() {
			return 1;
		}
	};

	public ObservableValue activeMode = null;
	/**
	 * Mode seen by the previous update, starting at 2; update picks each transition from the pair
	 * of this value and the new one.
	 */
	public int state = 2;

	public Dispatcher dispatcher;

	public static Vector tempList = new Vector();
	public Vector dragPointList = new Vector();
	public Vector selectedObjects = new Vector();

	private MoveSupport moveMode = null;

	private ListenerList listenerSupport = new ListenerList();

	public final static ResultType DEFAULT_ATTRIBUTE = new DoubleRangeStyle(4, 1, 1, 42,
			-10.0, 10.0);

	public static Vector attributes = new Vector();

	private AttributedObject[] children = new AttributedObject[0];

	public void addListener(AttributeListener l) {
		listenerSupport.add(l);
	}

	public void removeListener(AttributeListener l) {
		listenerSupport.remove(l);
	}

	public Vector getAttributes() {
		return attributes;
	}

	public void setAttribute(StringPGPair attr, StringPGPair value) {
		throw new UnsupportedOperationException();
	}

	public void setStringAttribute(String attr, String value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * dataModel is null until init, so init must come first. Any id other than 42 throws.
	 */
	public Object query(ResultType type, QueryArgs args) throws AttributeException {
		switch (type.getId()) {

		case 42:
			return new Double(dataModel.getValue());

		default:
			throw new AttributeException(this, type, null);
		}
	}

	public void apply(ResultType type, AttributeValue content) throws InvalidValueException,
			AttributeException {
		switch (type.getId()) {

		case 42:
			dataModel.setValue(content.getDouble());
			break;

		default:
			throw new AttributeException(this, type, content);
		}

	}

	public AttributedObject[] getChildren() {
		return children;
	}

	public void setMoveMode(MoveSupport m) {
		moveMode = m;
	}

	public ModeController(Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	public ValueModel dataModel = null;

	/**
	 * Registers as observer; before this call update never sees a matching source.
	 */
	public void init(ControllerData data) {
		dataModel = data.valueModel;
		activeMode = data.modeState;
		activeMode.addObserver(this);
	}

	private void resetSpeed() {
		dispatcher.animationSpeed = 0;
	}

	private void resetAndClear() {
		resetModeFlags();
		resetSpeed();
	}

	private void startMoveMode() {
		// An empty selection starts nothing, though update still records state 0.
		if (selectedObjects.size() == 0) {
			return;
		}

		dispatcher.fireStateChange(4);

		resetModeFlags();

		updateAllSelected();

		dispatcher.moveCount++;

		// Keeps the current mode if it is already a Move, otherwise installs a new one from the
		// factory.
		if (!(dispatcher.modeSwitch.getValue() instanceof Move)) {
			dispatcher.modeSwitch.setValue(dispatcher.modeFactory.create("modes.Move()", null));
		}
		// This path does not test moveMode for null, so setMoveMode must have run.
		moveMode.move = (Move) dispatcher.modeSwitch.getValue();

		moveMode.begin();

		resetSpeed();
		moveMode.startTimer();
	}

	/**
	 * Leaves a running move: stops it, restores flags and display, finishes it, then notifies
	 * through the static notifier.
	 */
	private void endMoveMode() {
		dispatcher.fireStateChange(5);

		if (moveMode != null) {
			moveMode.stop();
			moveMode.stopTimer();
		}

		resetSpeed();
		resetDisplay();
		if (moveMode != null) {
			moveMode.finish();
		}

		Dispatcher.notifier.fire(dispatcher);
	}

	private void pauseMoveMode() {
		if (moveMode != null) {
			moveMode.pause();
			moveMode.stopTimer();
		}
	}

	/**
	 * Ends from the paused state. It differs from endMoveMode by firing no state change and
	 * calling resetModeFlags, not resetDisplay.
	 */
	private void finishMode() {
		if (moveMode != null) {
			moveMode.stop();
			moveMode.stopTimer();
		}

		if (moveMode != null) {
			moveMode.finish();
		}
		resetSpeed();
		resetModeFlags();
	}

	private void resumeMoveMode() {
		updateAllSelected();
		if (moveMode != null) {
			moveMode.resume();
			moveMode.startTimer();
		}
	}

	/**
	 * Each change between different values 0 to 2 has one branch. 2 to 0 starts, 0 to 1 pauses, 1
	 * to 0 resumes, 0 to 2 ends, 1 to 2 finishes, and 2 to 1 resets flags and speed. An unchanged
	 * or other value only updates state.
	 */
	public void update(Observable source, Object data) {

		if (source == activeMode) {
			int newState = ((ObservableValue) source).value;

			if (newState == 2 && state == 1) {
				finishMode();
			}
			if (newState == 2 && state == 0) {
				endMoveMode();
			}

			if (newState == 1 && state == 2) {
				resetAndClear();
			}
			if (newState == 1 && state == 0) {
				pauseMoveMode();
			}

			if (newState == 0 && state == 2) {
				startMoveMode();
			}

			if (newState == 0 && state == 1) {
				resumeMoveMode();
			}

			state = newState;

		}

	}

	/**
	 * resetDisplay reverses both steps, clearing flag 5 and calling replace with swapped
	 * arguments. It then updates the construction and repaints.
	 */
	public void resetModeFlags() {
		dispatcher.construction.modeFlags.set(5);
		dispatcher.construction.modeFlags.replace(0, 6);
	}

	public void resetDisplay() {
		dispatcher.construction.modeFlags.clear(5);
		dispatcher.construction.modeFlags.replace(6, 0);
		dispatcher.construction.update();

		dispatcher.view.repaint();
	}

	public void updateAllSelected() {
		for (int i = 0; i < selectedObjects.size(); i++) {
			AnimatedPG pg = (AnimatedPG) selectedObjects.elementAt(i);

			if (pg instanceof Refreshable) {
				((Refreshable) pg).refresh();
			}
		}

	}

	/**
	 * A repeated object is not added twice. Overlays appear only with a multiple selection and the
	 * overlay toggle enabled.
	 */
	public void addSelection(AnimatedPG p) {
		if (!selectedObjects.contains(p)) {
			selectedObjects.addElement(p);
		}
		addOverlays();
	}

	public void addOverlays() {
		if (hasMultipleSelection() && dispatcher.overlayToggle.isEnabled()) {
			dispatcher.addOverlay(dockButton);
			dispatcher.addOverlay(button0);
			dispatcher.addOverlay(button1);
			dispatcher.addOverlay(button2);
		}
	}

	public void removeSelection(AnimatedPG p) {
		if (selectedObjects.contains(p)) {
			selectedObjects.removeElement(p);
		}
		removeOverlaysIfIdle();

	}

	/**
	 * Unlike removeAllOverlays, the overlays stay while a multiple selection remains.
	 */
	public void removeOverlaysIfIdle() {
		if (!hasMultipleSelection()) {
			dispatcher.removeOverlay(dockButton);
			dispatcher.removeOverlay(button0);
			dispatcher.removeOverlay(button1);
			dispatcher.removeOverlay(button2);
		}
	}

	public void removeAllOverlays() {

		dispatcher.removeOverlay(dockButton);
		dispatcher.removeOverlay(button0);
		dispatcher.removeOverlay(button1);
		dispatcher.removeOverlay(button2);

	}

	/**
	 * Overlays survive this while moveMode holds more than two drag points.
	 */
	public void clearSelection() {
		selectedObjects.removeAllElements();
		removeOverlaysIfIdle();
	}

	private boolean hasMultipleSelection() {
		return selectedObjects.size() > 1 || hasDragPoints();
	}

	/**
	 * Three or more drag points count as a multiple selection even with one selected object.
	 */
	private boolean hasDragPoints() {
		return moveMode != null && moveMode.dragPoints != null
				&& moveMode.dragPoints.size() > 2;
	}

	/**
	 * Static vector that both overlay handler classes return as their attribute list.
	 */
	private static Vector sharedElements = new Vector(0);

	public static Vector getSharedElements() {
		return sharedElements;
	}

}
