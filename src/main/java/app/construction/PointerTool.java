package app.construction;

import de.telnetec.math.Vec;

import java.awt.event.MouseEvent;

public abstract class PointerTool extends Task {

	/**
	 * The fields below hold the event and its place only after this has run.
	 */
	public void start(AbstractMode mode,MouseEvent e,Vec v,DrawContext context) {
		target=mode;
		event=e;
		position.assign(v);
		drawContext=context;
	}

	public AbstractMode target;

	// state saved by start()
	public MouseEvent event;
	public Vec position=new Vec();
	public DrawContext drawContext;

}
