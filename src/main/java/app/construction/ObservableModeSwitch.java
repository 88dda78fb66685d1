package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.ports.Dispatcher;

public class ObservableModeSwitch extends ObservableModel {

	public static final Logger logger = Logger
			.getLogger("toolkit.ObservableMode");

	private Dispatcher dispatcher;

	public ObservableModeSwitch(String label, boolean saveable, Dispatcher disp) {
		super(label, saveable);
		dispatcher = disp;
	}

	/** mode switches arent reentrant */
	private boolean locked = true;

	/** return true if the mode switch could be locked */
	public synchronized boolean tryLock() {
		if (locked) {
			locked = false;
			return true;
		} else
			return false;
	}

	public synchronized void unlock() {
		locked = true;
	}

	/** performs a mode switch. it submits the appropiate tasks 
	 * to reset and activate the modes */
	public void setValue(final Object p) {
		/*
		 * we can silently ignore incomplete mode selections. keep the old mode.
		 */
		if (p == null)
			return;

		try {
			// A concurrent or reentrant switch fails here and is only logged; the old mode stays.
			if (tryLock()) {
				if (value != null) {
					final AbstractMode previousMode = (AbstractMode) value;
					// 1. reset previous mode
					Dispatcher.jobQueue.schedule(new Task() {

						public void run() {
							previousMode.reset();

						}

						public void onFinish() {
							// no feedback needed on reset.
						}
					});
				}

				// 2. reactivate newly selected mode
				Dispatcher.jobQueue.schedule(new Task() {
					private final AbstractMode mode = (AbstractMode) p;

					public void run() {
						mode.clearSelection();
						mode.dispatchLabel(getDispatcher(ObservableModeSwitch.this));

					}

					public void onFinish() {
						// mute
					}
				});

				// The value changes only after both tasks are queued.
				super.setValue(p);

				unlock();
			} else {

				logger.warn(
						"warning: could not obtain mode switch lock, not switching to: "
								+ p);
				if (logger.isDebugEnabled()) {
					logger.trace("stack trace:", new Exception());
				}
			}
		}
		catch (Exception e) {
			// The lock is released so a failed switch does not block every later one.
			ErrorDialog.show(e, false, dispatcher);
			unlock();
		}
	}

	public static Dispatcher getDispatcher(ObservableModeSwitch modeSwitch) {
		return modeSwitch.dispatcher;
	}
}
