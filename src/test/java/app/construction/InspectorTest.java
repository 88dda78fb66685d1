package app.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.telnetec.algorithms.FreePoint;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.Dispatcher;

import java.awt.Color;
import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Vector;

import org.junit.Test;

/**
 * The inspector of a dispatcher on a free point. Its controls are built on the user interface's
 * thread, without a window.
 */
public class InspectorTest {

  private Dispatcher d = new Dispatcher();

  private Inspector inspector = d.inspector;

  private PGElement p = d.addAlgorithm(new FreePoint(), new PGElement[0], false);

  private PGElement q = d.addAlgorithm(new FreePoint(), new PGElement[0], false);

  private static void onUiThread(Runnable r) throws Throwable {
    try {
      EventQueue.invokeAndWait(r);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }

  private static Vector names(InspectorTab tab) {
    Vector v = new Vector();
    for (Iterator it = tab.attributes(); it.hasNext();) {
      v.add(AttributeNames.nameOf(((ResultType) it.next()).getId()));
    }
    return v;
  }

  @Test
  public void inspectingAPointListsItsAttributesByTab() throws Throwable {
    onUiThread(new Runnable() {
      public void run() {
        // a point has nothing under definition (4): the tab shows no control
        inspector.tabGroup.setValue(4);
        inspector.inspect(p);
        // the tabs are appearance, general, definition and text, each ordered by layer and order
        assertEquals("[defaultstyle, width, linesize, opacity, size, colorenabled, color]",
            names(inspector.tabs[0]).toString());
        assertEquals("[hidden]", names(inspector.tabs[1]).toString());
        assertEquals(new Integer(3), inspector.tabs[0].getValue(PGElement.sizeStyle));
        inspector.uninspect(p);
        assertFalse(inspector.tabs[0].attributes().hasNext());
      }
    });
  }

  /**
   * Builds the field of an attribute and binds it to the tab, as the inspector does, and types the
   * text into it.
   */
  private void edit(ResultType type, String text) {
    EditorBuilder builder = new EditorBuilder();
    type.buildEditor(builder, AbstractInspector.labelKeyFor(type));
    inspector.applyAttribute(builder.getEditor(), inspector.tabs[0], type);
    InspectorField field = (InspectorField) builder.getValueComponent();
    field.setText(text);
    field.postActionEvent();
  }

  @Test
  public void anEditSetsTheAttributeOfTheInspectedPointOnly() throws Throwable {
    onUiThread(new Runnable() {
      public void run() {
        inspector.tabGroup.setValue(4);
        inspector.inspect(p);
        edit(PGElement.sizeStyle, "7");
        edit(PGElement.colorStyle, "0");
      }
    });
    assertEquals(7, p.appearance.getSize());
    assertEquals(Color.red, p.getColor());
    assertEquals(3, q.appearance.getSize());
    assertEquals(ColorKey.DEFAULT.getColor(), q.getColor());
  }

  @Test
  public void aValueTheAttributeCannotTakeIsRefusedAndNamed() throws Throwable {
    final String[] refusal = new String[1];
    onUiThread(new Runnable() {
      public void run() {
        inspector.tabGroup.setValue(4);
        inspector.inspect(p);
        edit(PGElement.sizeStyle, "big");
        refusal[0] = (String) d.status.value;
        edit(PGElement.sizeStyle, "50");
      }
    });
    assertEquals(3, p.appearance.getSize());
    assertTrue(refusal[0], refusal[0].indexOf("big") >= 0);
    // the size takes 1 to 20
    String status = (String) d.status.value;
    assertTrue(status, status.indexOf("50") >= 0 && status.indexOf("20") >= 0);
  }
}
