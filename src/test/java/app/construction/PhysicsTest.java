package app.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.telnetec.algorithms.FreePoint;
import de.telnetec.algorithms.Segment;
import de.telnetec.animations.Environment;
import de.telnetec.animations.Floor;
import de.telnetec.animations.Mass;
import de.telnetec.animations.Spring;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.modes.Move;
import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Vector;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class PhysicsTest {

  private Dispatcher d = new Dispatcher();

  /**
   * A model file: gravity 1, friction 0.5, springiness 0.25, a motor (2, 3, 4); the masses
   * {free, x, y}; the springs {i, j, rest length, phase, amplitude}; then extra fixed points.
   */
  private String model(float[][] masses, float[][] springs, int extra) throws IOException {
    File f = File.createTempFile("model", ".soda");
    f.deleteOnExit();
    DataOutputStream out = new DataOutputStream(new FileOutputStream(f));
    out.writeInt(0x50DA111F);
    out.writeFloat(1);
    out.writeFloat(0.5f);
    out.writeFloat(0.25f);
    out.writeInt(0);
    out.writeInt(0);
    out.writeBoolean(false);
    out.writeFloat(2);
    out.writeFloat(3);
    out.writeFloat(4);
    out.writeInt(masses.length + extra);
    for (int i = 0; i < masses.length + extra; i++) {
      float[] m = i < masses.length ? masses[i] : new float[] {0, 5000, 100 * i};
      out.writeBoolean(m[0] == 1);
      out.writeFloat(m[1]);
      out.writeFloat(m[2]);
      out.writeFloat(0);
      out.writeFloat(0);
    }
    out.writeInt(springs.length);
    for (int i = 0; i < springs.length; i++) {
      out.writeInt((int) springs[i][0]);
      out.writeInt((int) springs[i][1]);
      out.writeFloat(springs[i][2]);
      out.writeFloat(springs[i][3]);
      out.writeFloat(springs[i][4]);
    }
    out.close();
    return f.getPath();
  }

  @Test
  public void loaderBuildsPointsSegmentsMassesSpringsAndFloor() throws IOException {
    // a fixed point and two masses in a row; 600 more fixed points make the file larger than 8 KB
    new SodaLoader().load(model(new float[][] {{0, 0, 200}, {1, 100, 200}, {1, 200, 200}},
        new float[][] {{0, 1, 100, 0, 0}, {1, 2, 100, 0.5f, 0.1f}}, 600), d);

    Vector masses = d.simulation.slots[5];
    assertEquals(2, masses.size());
    Mass m = (Mass) masses.elementAt(0);
    assertSame(m, d.simulation.slots[3].elementAt(0));
    assertTrue(m.active);
    // the model's y points up, the construction's down
    assertTrue(m.point.position.sameAs(new Vec(1, -2, 1)));
    assertNull(((PhysicalElement) d.construction.elements.elementAt(0)).getAnimator());
    assertEquals(0.01, d.simulation.environment.gravity, 1e-9);
    assertEquals(0.25, d.simulation.environment.springiness, 1e-9);
    assertEquals(3, d.simulation.motor.frequency, 1e-9);

    // collinear segments are two springs; only the one with a phase goes with the motor
    Spring s1 = (Spring) d.simulation.slots[2].elementAt(0);
    Spring s2 = (Spring) d.simulation.slots[2].elementAt(1);
    assertTrue(d.construction.elements.contains(s1.segment));
    assertTrue(d.construction.elements.contains(s2.segment));
    assertSame(s2, s2.segment.getAnimator());
    assertSame(m.point, s2.start);
    assertEquals(1, s2.restLength, 1e-6);
    assertEquals(Math.PI, s2.phase, 1e-6);
    assertNull(s1.motor);
    assertSame(d.simulation.motor, s2.motor);

    // 603 points, 2 segments, the floor's ends and the floor itself
    assertEquals(608, d.construction.elements.size());
    Floor floor = (Floor) d.simulation.slots[4].elementAt(0);
    assertSame(floor, floor.line.getAnimator());
    assertTrue(floor.line.coordinates.sameAs(new Vec(0, 1, 0)));
    // the floor is drawn wider in a colour of its own; the other elements keep theirs
    assertEquals(2, floor.line.appearance.getLineWidth());
    assertEquals(1, ColorKey.DEFAULT.getLineWidth());

    // a model whose spring names a mass it does not have is reported, as is a missing file
    StringWriter log = new StringWriter();
    Logger.getLogger("LoadSoda").addAppender(new WriterAppender(new SimpleLayout(), log));
    new SodaLoader().load(model(new float[][] {{1, 0, 0}}, new float[][] {{0, 5, 1, 0, 0}}, 0), d);
    new SodaLoader().load("no such model", d);
    assertEquals(2, log.toString().split("ERROR - Cannot read model").length - 1);
  }

  @Test
  public void aTickMovesAMassOnASpringUnderGravity() {
    PhysicalElement anchor = (PhysicalElement) d.addAlgorithm(new FreePoint(), new PGElement[0],
        false);
    anchor.moveTo(new Vec(0, 0, 1));
    PhysicalElement p = (PhysicalElement) d.addAlgorithm(new FreePoint(), new PGElement[0], false);
    p.moveTo(new Vec(0, 2, 1));
    ParametricCurveElement s = (ParametricCurveElement) d.addAlgorithm(new Segment(),
        new PGElement[] {anchor, p}, false);
    Environment world = new Environment();
    world.gravity = 0.1;
    world.friction = 0.1;
    world.springiness = 0.5;
    Mass m = new Mass();
    m.point = p;
    m.environment = world;
    m.active = true;
    p.setAnimation(m);
    Spring spring = new Spring();
    spring.start = anchor;
    spring.end = p;
    spring.restLength = 1;
    spring.stiffness = 1;
    spring.environment = world;
    d.simulation.add(m, 3);
    d.simulation.add(m, 5);
    d.simulation.add(spring, 2);
    Floor floor = new Floor();
    floor.groundLevel = 2.5;
    d.simulation.add(floor, 4);

    // each tick here comes after a reset of the measured rate, so it steps one time unit
    d.animation.start();
    d.animation.timer.stop();
    // the first tick finds no force yet; it gives gravity plus the spring: 0.1 - 0.5 (2 - 1)
    d.animation.actionPerformed(null);
    assertEquals(2, p.position.yr, 1e-12);
    assertEquals(-0.4, m.fy, 1e-12);
    // the second moves by it: v = (0 + f) (1 - friction), y = 2 + v, and the segment follows
    d.animationSpeed = 0;
    d.animation.actionPerformed(null);
    assertEquals(-0.36, m.vy, 1e-12);
    assertEquals(1.64, p.position.yr, 1e-12);
    assertTrue(s.end.sameAs(p.position));
    assertEquals(2, d.simulation.time, 1e-12);

    // paused, a tick moves nothing; a mass that went below the floor is put onto it
    d.animation.pause();
    d.animation.actionPerformed(null);
    assertEquals(1.64, p.position.yr, 1e-12);
    m.vy = 2;
    d.animation.start();
    d.animation.timer.stop();
    d.animation.actionPerformed(null);
    assertEquals(2.5, p.position.yr, 1e-12);
    assertEquals(0, m.vy, 1e-12);
  }

  private static void onEventThread(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  @Test
  public void controllerButtonsPlayPauseResumeAndStop() throws Exception {
    EuclideanPort port = new EuclideanPort();
    d.view = port;
    new SodaLoader().load(model(new float[][] {{1, 0, 200}, {1, 100, 200}, {1, 100, 300}},
        new float[][] {{0, 1, 100, 0, 0}, {1, 2, 100, 0, 0}}, 0), d);
    final ModeController controller = new ModeController(d);
    controller.init(d.controllerData);
    controller.setMoveMode(new MoveSupport(d));
    controller.addSelection(d.animation);
    // three masses: the play, pause and stop buttons and the speed slider lie over the view
    assertEquals(4, port.getComponentCount());

    final ObservableValue state = d.controllerData.modeState;
    final PhysicalElement p = ((Mass) d.simulation.slots[5].elementAt(2)).point;
    final Vec start = new Vec(p.position);
    onEventThread(new Runnable() {
      public void run() {
        state.setValue(0);
        assertTrue(d.modeSwitch.getValue() instanceof Move);
        assertTrue(d.animation.animRunning.get() && d.animation.timer.isRunning());
        assertEquals(4, d.state.getValue());
        d.simulation.step(1);
        d.simulation.step(1);
        assertFalse(p.position.sameAs(start));

        state.setValue(1);
        assertTrue(d.animation.paused);
        assertFalse(d.animation.timer.isRunning());
        Vec held = new Vec(p.position);
        d.animation.actionPerformed(null);
        assertTrue(p.position.sameAs(held));

        state.setValue(0);
        assertFalse(d.animation.paused);
        assertTrue(d.animation.timer.isRunning());

        // stop puts the masses back where play found them
        state.setValue(2);
        assertFalse(d.animation.animRunning.get() || d.animation.timer.isRunning());
        assertTrue(p.position.sameAs(start));
        assertEquals(0, d.simulation.time, 0);
        assertEquals(5, d.state.getValue());
        assertEquals(1, d.moveCount);
      }
    });
  }
}
