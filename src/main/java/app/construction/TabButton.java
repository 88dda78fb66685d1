package app.construction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JToggleButton;

/**
 * The button of a tab: pressed while the group shows its tab; a click shows its tab.
 */
public class TabButton extends JToggleButton implements Paintable2 {

	public TabButton(final ObservableValue group, final int tab) {
		super(Messages.translateKey("inspector." + AttributeNames.tabName(tab)));
		setSelected(group.getValue() == tab);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				group.setValue(tab);
				setSelected(true);
			}
		});
		group.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				setSelected(group.getValue() == tab);
			}
		});
	}
}
