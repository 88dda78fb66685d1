/*
 * A text element whose label can carry a script and is exposed to scripts as a value. Attribute
 * edits arrive through apply by property id and are read back through query, which uses the same
 * ids, while getAttributes lists the descriptors. Setting the script stores the formula and parses
 * it at once through the engine's script host. compileFormula parses it again and runs it in a
 * given view, which handleClick does when a registered label is clicked. computeValue and
 * applyValue let scripts read the text and pressed flag and write the text and active flag.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.algorithms.Calculation;
import de.telnetec.geometry.AbstractDockablePG;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.StringPGPair;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.io.PrintWriter;
import java.util.Vector;

public class CindyScriptText extends AbstractDockablePG {

	private static final Logger logger =  Logger.getLogger("de.telnetec.geometry.PGText");

	public String placeholderText = "_";
	private String formula = "";
	private Expression scriptInstance;
	/**
	 * Null until the first getAttributes call, which fills it and then returns the same Vector on
	 * every later call.
	 */
	private Vector attributeTypes;
	
	private ResultType valueProperty = new IntRangeStyle(1, 0, 1, 226, 6, 24);
	
	private ScriptHost compiler;

	/**
	 * The text shown, and how it is shown.
	 */
	public TextContent content = new TextContent();

	public TextSettings settings = new TextSettings();
	
	public static final ResultType showValueProperty = new BooleanStyle(1, 7,
			2, 237, true);

	public static final ResultType decimalsProperty = new IntRangeStyle(1, 7, 201,
			238, 0, 300, true);

	public static final ResultType pressedProperty = new BooleanStyle(0, 5, 301,
			240, true);

	public static final ResultType scriptProperty = new SimpleProperty(0, 5, 303,
			242, true);

	public static final ResultType releasedProperty = new BooleanStyle(0, 5, 302,
			241, true);

	public static final ResultType labelProperty = new ResultType(0, 0, 4,
			245);

  public Vector getAttributes(){
	  // The extra descriptors are appended after the superclass's own only on this first call, so
	  // they never appear twice.
	  if(attributeTypes == null){
		  attributeTypes = super.getAttributes();
		  attributeTypes.add(PGElement.RELATIVETO);
		  attributeTypes.add(PGElement.ANCHOR);
		  attributeTypes.add(PGElement.ANCHOR2);
		  attributeTypes.add(showValueProperty);
		  attributeTypes.add(decimalsProperty);
		  attributeTypes.add(pressedProperty);
		  attributeTypes.add(scriptProperty);
		  attributeTypes.add(releasedProperty);
		  attributeTypes.add(labelProperty);
	  }
	  return attributeTypes;
  }

    /**
     * Written from scripts by applyValue for id 42 when the result has type 1; computeValue
     * reports the pressed state for id 42 only while this is also true.
     */
    public boolean active = false;
	public boolean isActive() {
	    return active;
    }
	public void setActive(boolean active) {
	    this.active = active;
    }
	
	/**
	 * Flipped by handleClick before the script runs, and also settable through apply with id 240.
	 */
	public boolean pressed = false;
	public boolean isPressed() {
	    return pressed;
    }
	public void setPressed(boolean pressed) {
	    this.pressed = pressed;
    }
	
	public boolean released = false;
	public boolean isReleased() {
	    return released;
    }
	public void setReleased(boolean released) {
	    this.released = released;
    }
	
	/**
	 * Passed to the Formatter when applyValue writes a script result as the label text.
	 */
	public int decimals = 0;
	public int getDecimals() {
	    return decimals;
    }
	public void setDecimals(int decimals) {
	    this.decimals = decimals;
    }

    /**
     * Ids 226, 240 and 241 also invalidate the content after storing their value, but 237 and 238
     * do not; any id not listed goes to the superclass.
     */
    public void apply(ResultType type, AttributeValue value) throws InvalidValueException, AttributeException{
		switch (type.getId()) {
		case 226:
			settings.setInteger(value.getInt());
			content.invalidate();
			break;

		case 237:
			settings.setShowValue(value.getBoolean());
			break;

		case 238:
			setDecimals(value.getInt());
			break;
			
		case 240: //pressedProperty
			setPressed(value.getBoolean());
			content.invalidate();
			break;
		
		case 241: //releasedProperty
			setReleased(value.getBoolean());
			content.invalidate();
			break;
		
		// Setting the script re-parses the formula at once.
		case 242: //scriptProperty
			setFormula(value.getString());
			break;
			
		case 245:
			setTextValue(value.getString());
			break;
			
		default:
			super.apply(type, value);
		}
    }
    
    /**
     * The host is fetched from the engine on every call rather than reused, then the parsed
     * expression replaces the previous one; nothing is evaluated here.
     */
    private void setFormula(String value){
      formula = value;
      compiler = engine.getScriptHost("de.telnetec.geometry.formula.CindyScriptCompiler");
      scriptInstance = compiler.parse(formula, "CindyApplet");
      compiler.setEnabled(true);
    }
    
    /**
     * Mirrors apply's ids; anything unmatched falls back to the superclass.
     */
    public Object query(ResultType type, QueryArgs args) throws AttributeException{
		switch (type.getId()) {
		case 226:
			return new Integer((int)settings.getValue());

		case 237:
			return settings.isShowValue() ? Boolean.TRUE : Boolean.FALSE;

		case 238:
			return new Integer(getDecimals());
			
		case 240:	// pressedProperty
			return isPressed() ? Boolean.TRUE : Boolean.FALSE;
			
		case 241:	// releasedProperty
			return isReleased() ? Boolean.TRUE : Boolean.FALSE;
			
		case 242:	// scriptProperty
			return formula;

		case 245:	// labelProperty
			return content.getText();

		}
		// Reached for every id without a case above, since each case returns.
		return super.query(type, args);
    }

    public  boolean isSelectable(PGElement e) {
        return false;
    }
 
    public boolean isDraggable(PGElement p){
    	return false;
    }
    
    /**
     * The superclass lines come first, then the text, then the type code only when the content is
     * a Calculation, then the script and label lines. Each line uses this object's string form as
     * the receiver.
     */
    public void writeTo(PrintWriter w, ExportContext context) {
	super.writeTo(w, context);

	w.println(this + ".setText(" + ScriptStrings.quote(content.getText()) + ");");
	if (content instanceof Calculation) {
	    w.println(this + ".setType(" + ((Calculation) content).getTypeCode() + ");");
	}

	writeExtras(w);
    }

    /**
     * Only the real part is used, and the imaginary part is ignored.
     */
    public void setType(Complex a) {
	content.setType((int) a.real);
	content.invalidate();
    }

    public void setWidth(Complex a) {
    }

    /**
     * After the text's own lines: its script, if it has one, and what it is registered at its
     * dispatcher as the label for.
     */
    public void writeExtras(PrintWriter w) {
	// "".equals is false for null as well as for any non-empty formula, so an empty formula writes
	// no setScript line.
	if (!"".equals(formula))
	    w.println(this + ".setScript(" + ScriptStrings.quote(formula) + ");");
	if (engine.labels.containsKey(this))
	    w.println(this + ".setLabelFor(" + engine.labels.get(this) + ");");
    }

    public void setScript(String script) {
	setFormula(script);
    }

    /**
     * The common path for apply id 245, setText and applyValue id 34, each of which invalidates
     * the content after the new text is set.
     */
    public void setTextValue(String text) {
	content.setText(text);
	content.invalidate();
    }

    public void setText(StringPGPair sp) {
	setTextValue(sp.text);
    }

    /**
     * The placeholder is returned whatever the content holds or the query asks.
     */
    public String getDisplayText(QueryArgs args) {
	return placeholderText;
    }

    public String getTypeName(){
        return "Text";
    }

    /**
     * Returns the first SubElement in the content's element order, or null when there is none or
     * the array is empty.
     */
    public SubElement findSubElement(){
        PGElement[] elements = content.getElements();

        for (int i = 0; i < elements.length; i++) {
            if (elements[i] instanceof SubElement) {
                return (SubElement) elements[i];
            }
        }
        
        return null;
    }

     public ElementView accept(ElementViewFactory factory){
         return factory.createTextPort(this);
     }
     
     /**
      * "val" and "text" both map to 34 and "pressed" maps to 42; these are the ids that
      * computeValue and applyValue switch on.
      */
     public int getAttributeIndex(String s) {
    	 if(s.equals("val")) 
    		 return 34;
    	 
    	 if(s.equals("text"))
    		 return 34;

    	 if(s.equals("pressed"))
    		 return 42;
    	 
    		 
    	 return super.getAttributeIndex(s);
     }

     /**
      * The slot is cleared first. Id 34 reads back the stored label text, and
      * id 42 is true only when both pressed and active.
      */
     public void computeValue(int property, ScriptValue o) {
    	 o.value = null;
    	 switch(property) {
    	 	case 34: 
    	 		o.value = o.newString();
    	 		((StringValue) o.value).setValue(content.getText());
    	 		break;
    	 	case 42: 
    	 		o.value = o.newBooleanValue();
    	 		((FlagValue) o.value).setValue(isPressed() && isActive());
    	 		break;
    	 	default:
    	 		super.computeValue(property, o);
    	 }
     }

     /**
      * For id 34 a list result leaves the text unchanged, but the fall-through can still set
      * active when the result has type 1. The superclass call below runs for every property,
      * including 34 and 42.
      */
     public void applyValue(int property, FunctionResult f, Construction cons) {
    	 switch(property) {
    	 	case 34: if(!f.isList()) setTextValue(f.format(new Formatter(decimals)));
    	 	// falls through to the pressed case
    	 	case 42: if(f.getType() == 1) setActive(((FlagValue)f).value);
    	 	break;
    	 }
    	 super.applyValue(property, f, cons);
       }

    /**
     * Marks the element of the pair as labelled and registers this text. writeExtras checks
     * engine.labels, and handleClick checks the dispatcher's labels, before either acts.
     */
    public void setLabelFor(StringPGPair t){
        engine.setLabelled(t.element);
		engine.registerLabel(this);

    }

	public String setAppearance(Complex drawn, Complex visible, Complex size,
			Complex decimals, Complex colorRGB, Complex alpha, Boolean pinned,
			Boolean labelVisible) {
		// The drawn argument is replaced with Complex.DRAWN_DEFAULT, so no caller can change it;
		// all other arguments pass through unchanged.
		return super.setAppearance(Complex.DRAWN_DEFAULT, visible, size, decimals,
				colorRGB, alpha, pinned, labelVisible);
	}
	
	public boolean isLabelable(){
		return true;
	}

	/**
	 * A click on a text registered at the dispatcher turns pressed over and runs the script in
	 * the dispatcher's view.
	 */
	public boolean handleClick(Dispatcher dispatcher, int x, int y) {
		if (!dispatcher.labels.containsKey(this))
			return false;
		// Flipped before the script runs, so during evaluation the script reads the new state
		// through id 42.
		setPressed(!isPressed());
		compileFormula(true, dispatcher.view);
		return true;
	}

	/**
	 * As a value a text is its text.
	 */
	public FunctionResult toValue() {
		return new StringValue(null, content.getText());
	}

	/**
	 * The world point the text sits at.
	 */
	public FunctionResult toCoordinates() {
		return new Vec(dockVector).flipY().toMatrix();
	}
	
	/**
	 * Does nothing unless live is true and the formula is non-null and non-empty. The context is
	 * set before evaluation so the script runs against that view. The engine is recalculated
	 * afterwards so dependent elements reflect the script's effects, and only then is the change
	 * notified.
	 */
	public void compileFormula(boolean live, DrawContext dc){
		if(live){
			if(formula != null && !"".equals(formula)){
				setFormula(formula);
				compiler.setContext(dc);
				scriptInstance.evaluate();
				engine.recalculate();
				Dispatcher.notifier.fire(engine);
			}
		}
	}

}
