/*
 * A mouse-mode handler that posts a capture event to the script event queue for each press,
 * release, click and drag, and for each move only when capturing moves is enabled. In every case
 * it then lets the superclass handle the event. getInstance keeps one recorder for each dispatcher
 * in a static map and creates one on first request.
 */
package app.construction;

import de.telnetec.ports.Dispatcher;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

public class MouseEventRecorder extends MouseModeHandler{

	public ArrayList recordedEvents = new ArrayList();
	/**
	 * Read once when each recorder is created, so a later change to the setting does not affect
	 * recorders that already exist.
	 */
	public boolean captureMoves = Settings.getBoolean("cinderella.capture.moves");
	
	public MouseEventRecorder(Dispatcher disp){
		super(disp);
	}
	
	public void onPressed(AbstractMode mode, MouseEvent e, DrawContext dc){
		// The event is queued before the superclass sees it, and the same order holds in each
		// handler below.
		enqueue("pressed",mode,dc,e);
		super.onPressed(mode, e, dc);
	}
	public void onReleased(AbstractMode mode, MouseEvent e, DrawContext dc){
		enqueue("released",mode,dc,e);
		super.onReleased(mode, e, dc);
	}
	public void onClicked(AbstractMode mode, MouseEvent e, DrawContext dc){
		enqueue("clicked",mode,dc,e);
		super.onClicked(mode, e, dc);
	}
	public void onDragged(AbstractMode mode, MouseEvent e, DrawContext dc){
		enqueue("dragged",mode,dc,e);
		super.onDragged(mode, e, dc);
	}
	public void onMoved(AbstractMode mode, MouseEvent e, DrawContext dc){
		if(captureMoves) enqueue("moved",mode,dc,e);
		super.onMoved(mode, e, dc);
	}
	
	private void enqueue(String action, AbstractMode mode, DrawContext dc, MouseEvent e){
		ScriptEventQueue.post(new MouseCaptureEvent(dispatcher,action,mode,dc,e));
	}

	private static HashMap instances = new HashMap();	
	//this method always returns an instance of MouseEventRecorder, one per dispatcher
	public static MouseModeHandler getInstance(Dispatcher disp){
		MouseEventRecorder r = (MouseEventRecorder)instances.get(disp);
		if(r == null){
			r = new MouseEventRecorder(disp);
			instances.put(disp, r);
		}
		return r;
	}
}
