package app.construction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

/**
 * A bar that shows the value of its model, from 0 at its left end to the scale at its right end,
 * and sets it where it is pressed or dragged, within that range.
 */
public class ValueSlider extends JComponent implements Widget, MouseListener,
		MouseMotionListener {

	private ValueModel model;

	private double scale = 1;

	private Color color = Color.black;

	public ValueSlider(ValueModel model) {
		this.model = model;
	}

	public void configure(int width, int height, Color color) {
		setPreferredSize(new Dimension(width, height));
		this.color = color;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	protected void paintComponent(Graphics g) {
		g.setColor(Color.white);
		g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
		g.setColor(color);
		g.fillRect(0, 0, (int) (model.getValue() / scale * (getWidth() - 1)), getHeight() - 1);
		g.setColor(Color.black);
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
	}

	public void mousePressed(MouseEvent e) {
		model.setValue(Math.max(0, Math.min(scale, scale * e.getX() / (getWidth() - 1))));
		repaint();
	}

	public void mouseDragged(MouseEvent e) {
		mousePressed(e);
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}
}
