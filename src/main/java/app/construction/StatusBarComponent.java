package app.construction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Observable;
import java.util.Observer;

/**
 * Component of the status bar. It shows the text held by an observable model
 * and repaints whenever the model changes.
 * 
 * @see java.util.Observable
 */
public class StatusBarComponent extends Component implements Observer,
		Widget {

	private ObservableModel model;

	public Dimension textSize = new Dimension(100, 10);

	public StatusBarComponent(ObservableModel model) {
		this.model = model;
		// paint and getPreferredSize cast the value to String and measure it, so it starts as the
		// empty string.
		if(model.value == null) model.value=""; 
		model.addObserver(this);
	}

	public void paint(Graphics g) {
		Dimension size = getSize();
		int h = size.height;
		int w = size.width;

		g.setFont(FontTheme.labelFont);

		if (Decorations.enabled) {
			Decorations.paintBackground(g, w, h);
		}
		else {
			g.setColor(Color.lightGray);
			g.fill3DRect(0, 0, w, h, true);

			g.setColor(Color.white);
			g.draw3DRect(3, 3, w - 7, h - 7, true);
		}

		g.setColor(Color.black);
		// The baseline uses the height set by getPreferredSize; until then textSize.height is 10.
		g.drawString((String) model.value, 11, textSize.height
				- FontTheme.descent - 4);

	}

	/**
	 * paints directly without clearing the background first.
	 * */
	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * Returns the shared textSize object, changed on every call; height is ascent plus descent
	 * plus 10.
	 */
	public Dimension getPreferredSize() {
		    textSize.width = FontTheme.metrics.stringWidth((String)model.value);
			textSize.height = FontTheme.ascent + FontTheme.descent + 10;

			return textSize;
		
	}

	public void update(Observable o, Object arg) {
		// Any model change repaints, whatever the argument.
		repaint();
	}

}
