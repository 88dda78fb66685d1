package app.construction;

import de.telnetec.math.Vec;

import java.awt.event.MouseEvent;

public abstract class PointerTool extends Task {

	/**
	 * The fields below hold the press state only after this has run.
	 */
	public void start(AbstractMode mode,MouseEvent e,Vec v,DrawContext context) {
		target=mode;
		pressEvent=e;
		startPoint.assign(v);
		grabbed=context;
	}

	public AbstractMode target;

	// state saved by start()
	public MouseEvent pressEvent;
	public Vec startPoint=new Vec();
	public DrawContext grabbed;

}
