package de.telnetec.modes;

import app.construction.AbstractMode;
import app.construction.ColorKey;
import app.construction.Drawable;
import app.construction.DrawContext;
import app.construction.MutablePoint;
import app.construction.ObservableFlag;
import app.construction.Palette;
import app.construction.Scribble;

import de.telnetec.algorithms.FreePoint;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Freehand scribble mode. Each scribble is attached to a free point placed where it starts. Stroke
 * points are stored relative to that start, in screen pixels divided by the view scale.
 */
public class ScribbleBB extends AbstractMode {	

	public ObservableFlag scribbleAll = new ObservableFlag("scribbleAll", false);

	/**
	 * the starting point of this black board line, it's a microaction
	 */
	public Point startPoint = new Point();
	
	/**
	 * the current point where the end of the line is located (while add another line-part)
	 */
	public Point currentPoint = new Point();
	/**
	 * Draws a dot 10 pixels wide in the current colour, centred 10 pixels in from the bottom-right
	 * corner.
	 */
	private Drawable painter = new Drawable() {
	    public void paintBackground(Graphics2D g, DrawContext d) {
			int x = d.getWidth() - 10;
			int y = d.getHeight() - 10;
			g.setColor(ScribbleBB.getColor());
			g.fillOval(x-5, y-5, 10, 10);
	    
	    }
	    	     public void paintForeground(Graphics2D g, DrawContext d) {}
	};
    


    /**
     * color, at the moment the same for all
     */
	private static int colorIndex = 0;
	private DrawContext drawContext;
	private static Palette palette;
	/**
	 * The colour index and palette are shared by all instances; the palette is set again on each
	 * press.
	 */
	private static Color pickColor() {
		return palette.colors[colorIndex];
	}
	
    /**
     * world position where the scribble starts
     */
	public Vec pointVec = new Vec(); 
	public Scribble scribble; //the scribble while make
	public double scale;	
	public int lastIndex = 0; //index of point in scribble thats last, before a new microaction took place
	public long now, lastTime; //when a new microaction took place;

	public boolean allowsDrag() { return true; }
	
	/**
	 * forgets the current scribble, so the next one starts new
	 */
	public void clearSelection(){
		super.clearSelection();
		scribble=null;
	}
	
	public void onMousePressed(MouseEvent e, Vec pointer, DrawContext drawport) {
		
		// The drawport must be a EuclideanPort, since its scaling factor is needed.
		scale = ((EuclideanPort)drawport).transform.scale;
		
		//a pause of more than three seconds starts a new scribble
		now = System.currentTimeMillis();
		// Presses more than 3000 ms apart start a new scribble and clear the selection.
		if (now-lastTime >3000) {
			dispatcher.construction.deselectAll();
			scribble = null;
		}
		lastTime = now;
		
		// When scribbleAll is set, presses and drags update only the timing and draw nothing.
		if(scribbleAll.value) return;

		//finds out initial position of the microaction
		if(scribble == null)
		{ 
			startPoint.x = e.getX();
			startPoint.y = e.getY();
			
			drawport.transform.toVector(startPoint, pointVec);
					
			FreePoint free = new FreePoint();
			free.createElements();
			free.attach(free.getOutput()[0], pointVec);
			free.end();
			free.finish();
			free.prepare();
			free.update();
			free.complete();
			de.telnetec.geometry.PGElement[] output = free.getOutput();
			
			scribble = new Scribble();
			lastIndex = -1;
			output[0].attachScribble(scribble, dispatcher);
			int known = dispatcher.construction.elements.size();
			de.telnetec.geometry.PGElement point = dispatcher.addElement(output[0]);
			dispatcher.recordAdd(known);
			point.appearance = new ColorKey(null);
			point.appearance.filled = true;
			point.appearance.setColorIndex(colorIndex);
			
			dispatcher.construction.setSelected(point, true);
			
		}

		scribble.startStroke();
		// Example: 50 pixels right of the start at scale 25 gives x = 2.
		scribble.addPoint(
				new MutablePoint(
						(e.getX() - startPoint.x) / scale,
						(e.getY() - startPoint.y) / scale));		
		Dispatcher.notifier.fire(dispatcher);
		
		//shows the current colour in the corner
		this.drawContext = drawport;
		palette = this.dispatcher.palette;
		this.drawContext.addDrawable(painter);
		
	}
	public void reset(){
		if (drawContext != null) drawContext.removeDrawable(painter);
	}
	
	public void onMouseDragged(MouseEvent e, Vec pointer, DrawContext drawport) {

	    if(scribbleAll.value || scribble == null) return;
	    
		currentPoint.x = e.getX();
		currentPoint.y = e.getY();
		
		scribble.addPoint(
				new MutablePoint(
						(currentPoint.x - startPoint.x) / scale,
						(currentPoint.y - startPoint.y) / scale));		
		dispatcher.view.repaint();
		Dispatcher.notifier.fire(dispatcher);	
	}
	
	public void onMouseReleased(
			MouseEvent e,
			Vec pointer,
			DrawContext drawport) {
	   
		// The release position is added as the final point of the stroke.
		this.onMouseDragged(e, pointer, drawport);
		dispatcher.construction.deselectAll();
	}
	public void onMouseEntered(
		    MouseEvent e,
			Vec pointer,
			DrawContext d) {
	    // Entering the view moves to the next palette colour, wrapping at the end of the palette,
	    // and starts a new scribble.
	    colorIndex += 1;
	    colorIndex %= dispatcher.palette.colors.length;
	    scribble = null;
	    dispatcher.construction.deselectAll();
	}
	public static Color getColor() {
		return pickColor();
	}
	
}
