package app.construction;

import de.telnetec.ports.Dispatcher;

public class UpdateJob extends Task
{

	/**
	 * Instances are pooled; create overwrites every field of a reused job.
	 */
	private static ObjectPool POOL = new ObjectPool(new Factory() {

		public Task create() {
			return new UpdateJob();
		}
	});

	private Updatable source;
	private ResultType type;
	private AttributeValue value;
	private boolean flag;
	private Object payload;

	// the dispatcher is required; after each run() the owner is added to
	// its listeners.
	private Dispatcher dispatcher;
	private AttributeListener owner;

	public static Task create(Updatable source, ResultType type,
			AttributeValue value, boolean flag, Object payload,
			Dispatcher dispatcher, AttributeListener owner) {
		UpdateJob job = (UpdateJob) POOL.acquire();
		job.source = source;
		job.type = type;
		job.value = value;
		job.dispatcher = dispatcher;
		job.owner = owner;
		job.flag = flag;
		job.payload = payload;
		if (dispatcher == null)
			throw new IllegalAccessError("UpdateJob needs dispatcher != null");
		return job;
	}

	/**
	 * Private, so jobs come only from the pool through create.
	 */
	private UpdateJob() {
	}

	public void run() {
		source.update(type, value, flag, payload, dispatcher);
		// The owner is added only after source.update has returned.
		if (dispatcher != null) {
			dispatcher.listeners.add(owner);
		}
	}

	/**
	 * After release the pool may hand this object to another caller, so it must not be run again.
	 */
	public void release() {
		POOL.release(this);
	}

}
