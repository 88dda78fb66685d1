package app.construction;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * A small window of controls, such as the formula field of a mode.
 */
public class Dialog extends JDialog {

	public Dialog(String title) {
		super((Frame) null, title);
	}

	public void add(FlowLayout layout) {
		getContentPane().setLayout(layout);
	}

	public void add(String constraints, Widget control) {
		getContentPane().add((Component) control, constraints);
	}
}
