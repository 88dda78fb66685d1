package app.construction;

import java.awt.Component;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A window of controls beside the main window, such as the inspector. The controls lie in this
 * panel, which is put into a dialog when it is first shown; the title, the resizability and the
 * window listeners given before then go to that dialog.
 */
public class ToolDialog extends JPanel implements DialogWindow {

	private Frame owner;

	private String title;

	private boolean resizable = true;

	private Vector windowListeners = new Vector();

	private JDialog dialog;

	public ToolDialog(Frame owner, String title) {
		this.owner = owner;
		this.title = title;
	}

	public void addComponent(String constraints, Widget component) {
		add((Component) component, constraints);
	}

	public void setPanelLayout(LayoutManager layout) {
		setLayout(layout);
	}

	public void setTitle(String title) {
		this.title = title;
		if (dialog != null)
			dialog.setTitle(title);
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	public void addWindowListener(WindowListener l) {
		windowListeners.addElement(l);
	}

	public void pack() {
		if (dialog != null)
			dialog.pack();
	}

	public void show() {
		setVisible(true);
	}

	/**
	 * Shows or hides the dialog, which is made on the first show.
	 */
	public void setVisible(boolean visible) {
		if (dialog == null) {
			if (!visible)
				return;
			dialog = new JDialog(owner, title);
			dialog.setResizable(resizable);
			for (int i = 0; i < windowListeners.size(); i++)
				dialog.addWindowListener((WindowListener) windowListeners.elementAt(i));
			dialog.getContentPane().add(this);
			dialog.pack();
		}
		dialog.setVisible(visible);
	}
}
