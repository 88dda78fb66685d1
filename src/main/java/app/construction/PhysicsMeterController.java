/*
 * Feeds up to three script expressions into a shared meter display. Text inputs deliver expression
 * source through actionPerformed, which parses it with the dispatcher's script host and stores it
 * in the matching slot. refresh then evaluates each filled slot, keeps the real part and pushes
 * all three values to the meter in one call. The oszi value and Choice selections set the meter
 * type, and clearButton clears the meter. meter and dispatcher must be assigned before any of
 * these callbacks run.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.math.Complex;
import de.telnetec.ports.Dispatcher;

import java.awt.Choice;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;

public class PhysicsMeterController extends ControllerBase implements
		ActionListener, ItemListener, Observer {

	public static Logger logger = Logger.getLogger("PhysMeter");

	public double firstValue = 0.0D;
	public double secondValue = 0.0D;
	public double thirdValue = 0.0D;

	public final ObservableValue oszi = new ObservableValue("OsziType", 0);

	public ValueMarker firstTypeOption = OptionFactory.createOption(oszi, 0);

	public ValueMarker secondTypeOption = OptionFactory.createOption(oszi, 1);

	public ValueMarker thirdTypeOption = OptionFactory.createOption(oszi, 2);

	public ButtonItem clearButton = OptionFactory.createButton(
			Messages.translateKey("clearOszi"), Messages
					.getDescription("clearOszi"));

	public Expression firstExpression;

	public Expression secondExpression;

	public Expression thirdExpression;

	public TextInput firstInput;

	public TextInput secondInput;

	public TextInput thirdInput;

	/**
	 * Static, so every controller instance drives the same meter.
	 */
	public static MeterDevice meter;

	public Dispatcher dispatcher;

	/**
	 * Slots are numbered 1 to 3; any other type is ignored.
	 */
	public void setValue(int type, double value) {
		switch (type) {
		case 1:
			firstValue = value;
			break;

		case 2:
			secondValue = value;
			break;

		case 3:
			thirdValue = value;
			break;
		}
	}

	public void updateMeter() {
		meter.setValues(firstValue, secondValue, thirdValue);
		
	}

	@Override
	public void refresh(Dispatcher disp) {
		// An empty slot keeps its previous value, initially 0.0. An expression that does not
		// return a Complex throws ClassCastException.
		if (firstExpression != null) {
			setValue(1, ((Complex) firstExpression.evaluate()).real);
		}
		
		if (secondExpression != null) {
			setValue(2, ((Complex) secondExpression.evaluate()).real);
		}

		if (thirdExpression != null) {
			setValue(3, ((Complex) thirdExpression.evaluate()).real);
		}

		updateMeter();
	}
	
	@Override
	public void update(Observable observable, Object o) {
	      if (observable == oszi) {
	            meter.setType(oszi.getValue());
	          }
		
	}

	@Override
	public void itemStateChanged(ItemEvent itemevent) {
		meter.setType(((Choice) itemevent.getSource()).getSelectedIndex());
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		if (actionEvent.getSource() == clearButton) {
			meter.clear();
		} else {
			// Every source other than clearButton is cast to TextInput, and the parsed expression
			// replaces only the slot of the input that fired.
			Expression expression = dispatcher.getScriptHost(
					"de.telnetec.geometry.formula.CindyScriptCompiler").parse(
					((TextInput) actionEvent.getSource()).getText(),
					"PhysicsMeter");

			if (actionEvent.getSource() == firstInput) {
				this.firstExpression = expression;
			}
			if (actionEvent.getSource() == this.secondInput) {
				this.secondExpression = expression;
			}

			if (actionEvent.getSource() == thirdInput) {
				this.thirdExpression = expression;
			}
		}
	}
}
