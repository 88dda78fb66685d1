/*
 * A pooled task that calls its dispatcher when run, but only while the clock reports less than 10
 * elapsed.
 */
package app.construction;

import de.telnetec.ports.Dispatcher;

public class PooledThresholdTask extends Task {
	private int limit = 10;

	private static ObjectPool pool = new ObjectPool(new Factory() {
		public Task create() {
			return new PooledThresholdTask();
		}
	});

	private Dispatcher dispatcher;
	private Clock clock;

	private PooledThresholdTask() {}

	/**
	 * Instances come only from the shared pool, and each acquire rebinds both fields. A task must
	 * not be used after release returns it to the pool.
	 */
	public static Task obtain(Dispatcher dispatcher, Clock clock) {
		PooledThresholdTask task = (PooledThresholdTask) pool.acquire();
		task.dispatcher = dispatcher;
		task.clock = clock;
		return task;
	}

	// Dispatches only while the clock value is below the limit.
	public void run() {
		if (this.clock.elapsed() < this.limit) {
			this.dispatcher.dispatch();
		}
	}

	public void release() {
		pool.release(this);
	}

	public Dispatcher getDispatcher() {
		return this.dispatcher;
	}
}
