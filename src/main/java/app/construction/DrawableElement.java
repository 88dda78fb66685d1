/*
 * A contract for elements that are set up and attached through a dispatcher, painted into a given
 * rectangle and split into analyzer parts.
 */
package app.construction;

import de.telnetec.ports.Dispatcher;

import java.awt.Graphics2D;

public interface DrawableElement extends AttributedObject{
	public void update(StrokeManager owner);
	public int getKind();
	public void paint(Graphics2D g, int x, int y, int width, int height);
	public void init(Dispatcher dispatcher, DrawContext context);
	public AnalyzerPart[] getParts();
	public String getName();
	public void attach(Dispatcher dispatcher);
	public int getFlags();
}
