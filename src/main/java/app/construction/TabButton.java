package app.construction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JToggleButton;

/**
 * The button of a tab: pressed while the group shows its tab; a click shows its tab. Its title
 * follows the language.
 */
public class TabButton extends JToggleButton implements Widget {

	public TabButton(final ObservableValue group, final int tab) {
		super(Messages.translateKey("inspector." + AttributeNames.tabName(tab)));
		Messages.addListener(new LocaleListener() {
			public void onLocale(Locale l) {
				setText(Messages.translateKey("inspector." + AttributeNames.tabName(tab)));
			}
		});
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
