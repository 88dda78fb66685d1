/*
 * Tests of the console and of what surrounds the view: a Jython line run through ConsoleAction,
 * Ctrl letters that GreekKeyListener turns into Greek letters, toolbar labels that follow the
 * locale set in Messages, and wires that are drawn over the view and written out as hardware text.
 * Every test gets its own Dispatcher whose view is a 100x100 EuclideanPort, set up in the instance
 * initializer.
 */
package app.construction;

import static org.junit.Assert.assertEquals;

import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ProgramsTest {

  private Dispatcher d = new Dispatcher();

  private EuclideanPort port = new EuclideanPort();

  {
    port.setViewSize(100, 100);
    d.view = port;
  }

  @Test
  public void pythonLinePrintsThroughTheConsole() {
    InputField input = new InputField();
    ConsoleAction action = new ConsoleAction(d, input, "app.construction.ScriptConsole");
    input.setText("print 'hi', 6 * 7");
    action.actionPerformed(null);
    // The console echoes the input after "> ", then prints the output, then a "<Jython>" line.
    assertEquals("> print 'hi', 6 * 7\nhi 42\n<Jython>\n", d.console.getText());
  }

  /**
   * The console's input line, given a letter key as it has focus: pressed, then typed, with the
   * control character the key gives with Ctrl.
   */
  private static class Line extends InputField {
    void key(int modifiers, int code) {
      // Ctrl plus a letter gives the control character for its place in the alphabet: VK_A gives 1
      // and VK_D gives 4.
      char c = (char) (code - KeyEvent.VK_A + 1);
      processKeyEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, modifiers, code, c));
      // The typed event carries no key code, only the character, as a real typed event does.
      processKeyEvent(new KeyEvent(this, KeyEvent.KEY_TYPED, 0, modifiers, 0, c));
    }
  }

  @Test
  public void ctrlLettersTypeGreekLetters() throws Exception {
    final Line input = new Line();
    input.addKeyListener(new GreekKeyListener());
    // on the event thread, where the caret follows the text
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        input.setText("x");
        // Ctrl+A types alpha instead of selecting all
        input.key(InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_A);
        input.key(InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_D);
      }
    });
    // Without Shift, A gives a lowercase alpha; with Shift, D gives a capital delta.
    assertEquals("x\u03b1\u0394", input.getText());
  }

  @Test
  public void theLanguageChosenRenamesTheToolbar() {
    new PortLayoutInitializer().initialize(null, d, new JPanel());
    ToolBar bar = (ToolBar) ((JPanel) port.getParent()).getComponent(0);
    // The finally block restores English even when the German assertion fails, and the last check
    // shows that the same button is relabelled back.
    try {
      Messages.setLocale(Locale.GERMAN);
      assertEquals("Bewegen", ((ImageButton) bar.getComponent(1)).getLabel());
    } finally {
      Messages.setLocale(Locale.ENGLISH);
    }
    assertEquals("Move", ((ImageButton) bar.getComponent(1)).getLabel());
  }

  @Test
  public void wiresAreDrawnOverTheViewAndExported() {
    // The hardware port is only drawn because it is added to the view as a drawable.
    port.addDrawable(d.hardwarePort);
    WireEdge wire = new WireEdge();
    wire.startVertex = new HardwareVertex(10, 50, 1);
    wire.endVertex = new HardwareVertex(90, 50, 2);
    wire.colorIndex = 3;
    d.hardwarePort.add(wire);
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
    port.paint(image.createGraphics());
    // The wire runs along y = 50 from x 10 to 90, so (50, 50) lies on it, and colour index 3
    // paints it red.
    assertEquals(Color.red.getRGB(), image.getRGB(50, 50));
    StringWriter text = new StringWriter();
    d.hardwarePort.writeHardware(new PrintWriter(text, true));
    // setPos lists both vertex positions first, then the third numbers that the vertices were
    // built with.
    assertEquals("hardware { WireEdge();\n   setPos(10,50,90,50,1,2);\n   }\n", text.toString());
  }
}
