package app.construction;

public class NotifyingTask extends BaseAction {
	private Task task;
	private final Object lock;

	public NotifyingTask(Task task, Object lock) {
		super();
		this.task = task;
		this.lock = lock;
	}

	@Override
	public void run() {
		try {
			task.run();
		} finally {
			// notify needs the lock's monitor; waiters are woken also when task.run throws.
			synchronized (lock) {
				lock.notify();
			}
		}
	}

}
