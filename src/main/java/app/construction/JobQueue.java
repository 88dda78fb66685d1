package app.construction;

import de.telnetec.ports.Dispatcher;

/**
 * Runs the jobs one after the other, in the order they were scheduled: a job scheduled while
 * another runs waits until that one is done. Each job is released after it ran.
 */
public class JobQueue {
	private Task first, last;

	private boolean running;

	public void schedule(Task task) {
		synchronized (this) {
			task.next = null;
			if (last == null)
				first = task;
			else
				last.next = task;
			last = task;
			if (running)
				return;
			running = true;
		}
		Task t = take();
		try {
			while (t != null) {
				t.run();
				t.release();
				t = take();
			}
		} finally {
			// a job that failed leaves the others for the next schedule
			if (t != null)
				synchronized (this) {
					running = false;
				}
		}
	}

	/**
	 * Schedules the dispatcher to compute its construction anew, show it and tell its listeners.
	 */
	public void schedule(final Dispatcher dispatcher) {
		schedule(new Task() {
			public void run() {
				Dispatcher.notifier.fire(dispatcher);
			}
		});
	}

	private synchronized Task take() {
		Task t = first;
		if (t == null) {
			last = null;
			running = false;
		} else {
			first = t.next;
			if (first == null)
				last = null;
		}
		return t;
	}
}
