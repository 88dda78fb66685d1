/*
 * Extends the two-input mouse mode for algorithms that also take a numeric parameter, and keeps
 * that parameter's formula text together with a small input dialog. clearSelection creates the
 * algorithm, reads its result type and current text, and opens a dialog whose text field writes
 * back through applyInput. A press goes ahead only while formula text is present. The text,
 * wrapped in the algorithm's prefix and suffix, is evaluated by a script host, and its real part
 * is stored on the algorithm before the inherited press logic runs. apply and query send the
 * parameter's own attribute id to the formula text and pass every other id to the superclass.
 */
package de.telnetec.modes;

import app.construction.DrawContext;
import app.construction.Dialog;
import app.construction.Dialogs;
import app.construction.ErrorDialog;
import app.construction.Evaluable;
import app.construction.AbstractInspector;
import app.construction.InvalidValueException;
import app.construction.AttributeException;
import app.construction.FunctionResult;
import app.construction.Messages;
import app.construction.OptionFactory;
import app.construction.ParameterType;
import app.construction.Platform;
import app.construction.QueryArgs;
import app.construction.ResultType;
import app.construction.ScriptHost;
import app.construction.StringSource;
import app.construction.TaskQueue;
import app.construction.TextInput;
import org.apache.log4j.Logger;

import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class MultiAddParameter extends MultiAdd
{
    private static final Logger log =
        Logger.getLogger(
            "de.telnetec.modes.MultiAddParameter");

    /**
     * The two algorithm classes this mode offers; the static legalParameters below hides the list
     * in MultiAdd.
     */
    private static final String[] parameterAlgorithmNames =
        new String[] {
            "algorithms.LineByFixedAngle", "algorithms.CircleByFixedRadius", };

    public static String[] legalParameters()
    {
        return parameterAlgorithmNames;
    }

    public MultiAddParameter()
    {
        super();
    }

    public void loadFormulaText()
    {
        // Only the first call copies the algorithm's text, so text entered in the dialog is not
        // overwritten later.
        if (formulaText == null)
            formulaText = ((Evaluable) algorithm).getText();

    }

    public void onMousePressed(
        MouseEvent e,
        Vec point,
        DrawContext drawContext)
    {
        // Without formula text the inherited press never runs, so no inputs are built and no
        // previews appear.
        if (formulaText != null) {
            try {
                String formula =
                    ((Evaluable) algorithm).getPrefix()
                        + formulaText
                        + ((Evaluable) algorithm).getSuffix();

                // evaluate the formula with the script compiler temporarily enabled
                boolean wasEnabled =
                    ((ScriptHost) dispatcher.getScriptHost("de.telnetec.geometry.formula.CindyScriptCompiler")).enabled;
                ((ScriptHost) dispatcher.getScriptHost("de.telnetec.geometry.formula.CindyScriptCompiler")).enabled =
                    true;
                // For example, text 30 with prefix P and suffix S is parsed as P30S. The result's
                // real part becomes the value, with imaginary part 0.
                FunctionResult res =
                    dispatcher.getScriptHost("de.telnetec.geometry.formula.CindyScriptCompiler").parse(
                        formula,
                        "Parameterizable").evaluate();
                ((ScriptHost) dispatcher.getScriptHost("de.telnetec.geometry.formula.CindyScriptCompiler")).enabled =
                    wasEnabled;
                // Any result that is not a Complex throws a ClassCastException, which is caught
                // below, and setValue is then skipped.
                Double d = new Double(((Complex) res).getReal());

                ((Evaluable) algorithm).setValue(
                    new Complex(d.doubleValue(), 0.0));

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The inherited press runs even when evaluation failed, so it works with the value the
            // algorithm already had.
            super.onMousePressed(e, point, drawContext);

            // Forcing moved makes the next release take the finishing path, so a click without a
            // drag still builds output.
            moved = true;
        }

    }

    public void clearSelection()
    {
        // Unlike MultiAdd.clearSelection, nothing is built from the selection; the method prepares
        // the parameter dialog instead.
        if (algorithm == null)
            createAlgorithm();
        if (algorithm != null) {
            algorithm.setGeometry(dispatcher.construction.getGeometry());
            // apply, query and applyInput all read parameterDef; it stays null when no algorithm
            // could be created.
            parameterDef = ((Evaluable) algorithm).getResultType();
        }
        loadFormulaText();

        if (!Platform.isAvailable()) {
            Dialogs.show(Messages.translateKey("noDialog"), 0);
        } else {
            final ResultType param = parameterDef;
            dialog =
                OptionFactory.createDialog(
                    AbstractInspector.labelKeyFor(param));
            dialog.add(new FlowLayout());

            // A copy, because the deferred task shifts the point and must not move the dispatcher's
            // position.
            Point position = new Point(dispatcher.position);

            try {
                final TextInput field =
                    OptionFactory.createTextInput(
                        query(param, QueryArgs.LABEL).toString(),
                        20);
                dialog.add("CN", field);

                // Both losing focus and pressing Enter apply the field's text, so the value is
                // taken whichever way the user leaves the field.
                field.addFocusListener(new FocusAdapter() {
                                                                        public void focusLost(FocusEvent e)
                                                                        {
                                                                            applyInputTo(MultiAddParameter.this,
                                                                                    field);
                                                                        }
                                                                    });
                field.addActionListener(new ActionListener() {
                                                                            public void actionPerformed(
                                                                                    ActionEvent e)
                                                                            {
                                                                                applyInputTo(MultiAddParameter.this,
                                                                                        field);
                                                                            };
                                                                        });
            } catch (AttributeException ex) {
                System.out.println("e = " + ex);
                ex.printStackTrace();
                // The dialog still opens, showing a label in place of the field.
                dialog.add("CN", OptionFactory.createLabel("INTERNAL ERROR"));
            }
            // show the dialog just above the dispatcher's position
            TaskQueue.runLater(new Runnable() {
                final private Point point;

                {
                    point = position;
                }

                public void run()
                {
                    getDialog(MultiAddParameter.this).pack();
                    // The shift uses the packed height, so the dialog's bottom edge lands on the
                    // copied position. For example, a dialog 120 pixels high at y=400 is placed at
                    // y=280.
                    point.translate(
                        0,
                        (int)-getDialog(MultiAddParameter.this).getBounds().getHeight());
                    getDialog(MultiAddParameter.this).setLocation(point);
                    getDialog(MultiAddParameter.this).show();
                }
            });
        }
    }

    public void reset()
    {
        // The dialog is hidden and dropped before the inherited reset runs.
        if (dialog != null) {
            dialog.setVisible(false);
            dialog = null;
        }
        super.reset();
    }

    /**
     * Built once by getAttributes and reused after that.
     */
    private Vector values;

    private ResultType parameterDef;

    private String formulaText;

    /**
     * Used by the anonymous task to reach the private dialog field.
     */
    public static Dialog getDialog(MultiAddParameter object)
    {
        return object.dialog;
    }

    private Dialog dialog;

    public static void applyInputTo(
        MultiAddParameter object,
        TextInput field)
    {
        object.applyInput(field);
    }

    private void applyInput(final TextInput field)
    {

        // When the result type is a ParameterType, the field text is applied through it. Otherwise
        // the text is only stored as the formula, which the next press evaluates.
        if (parameterDef instanceof ParameterType) {
            ParameterType param = (ParameterType) parameterDef;
            try {
                param.apply(dispatcher, new StringSource() {

                    public String getString()
                    {
                        return field.getText();
                    }

                }, algorithm);

                System.out.println(" it's magic!");

            } catch (InvalidValueException ex) {
                // An invalid value is reported in an error dialog instead of being thrown to the
                // listener.
                ErrorDialog.show(ex, false, dispatcher);
            }

        } else {

            setFormulaText(field.getText());
        }
    }

    public Vector getAttributes()
    {
        // On its first call it holds the algorithm's result type as the only attribute, so
        // algorithm must exist by then.
        if (values == null) {
            values = new Vector();
            values.add(((Evaluable) algorithm).getResultType());
        }
        return values;
    }

    public void apply(final ResultType def, final StringSource st)
        throws
            InvalidValueException,
            AttributeException
    {
        // Ids are compared, so any ResultType with the parameter's id reaches the formula text;
        // parameterDef must already be set.
        if (def.getId() == parameterDef.getId()) {
            setFormulaText(st.getString());
        } else
            super.apply(def, st);
    }

    public Object query(final ResultType def, final QueryArgs args)
        throws
            AttributeException
    {
        // Returns the raw formula text, which may be null before loadFormulaText or the dialog has
        // set it.
        if (def.getId() == parameterDef.getId()) {
            return formulaText;
        } else
            return super.query(def, args);
    }

    private void setFormulaText(String formulaText)
    {
        this.formulaText = formulaText;
    }
}
