package app.construction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

/**
 * A button that sets the mode state to its target: 0 play (a triangle), 1 pause (two bars), 2 stop
 * (a square). It is shown pressed while the state is its target.
 */
public class ModeButton extends JComponent implements Widget, MouseListener,
		MouseMotionListener {

	private ObservableValue modeState;

	private int target;

	public ModeButton(ObservableValue modeState, int target) {
		this.modeState = modeState;
		this.target = target;
		setPreferredSize(new Dimension(24, 24));
	}

	protected void paintComponent(Graphics g) {
		g.setColor(modeState.getValue() == target ? Color.gray : Color.lightGray);
		g.fill3DRect(0, 0, getWidth(), getHeight(), modeState.getValue() != target);
		g.setColor(Color.black);
		int s = getWidth() / 4;
		if (target == 0) {
			g.fillPolygon(new int[] { s, 3 * s, s }, new int[] { s, 2 * s, 3 * s }, 3);
		} else if (target == 1) {
			g.fillRect(s, s, s * 2 / 3, 2 * s);
			g.fillRect(3 * s - s * 2 / 3, s, s * 2 / 3, 2 * s);
		} else {
			g.fillRect(s, s, 2 * s, 2 * s);
		}
	}

	/**
	 * The other buttons of the row show the new state too.
	 */
	public void mousePressed(MouseEvent e) {
		modeState.setValue(target);
		getParent().repaint();
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}
}
