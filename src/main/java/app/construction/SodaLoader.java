/*
 * Reads a binary model into the dispatcher's construction and simulation: load clears the
 * dispatcher, reads the whole source into memory, parses it and recalculates. parseSoda reads
 * environment and motor settings, then points, then springs between points by index, and finally
 * builds a long horizontal floor line. Points, springs and the floor are created as construction
 * elements through the create helpers and paired with Mass, Spring or Floor animations registered
 * with dispatcher.simulation. The dispatcher field is set by load and used by every helper, so
 * load must run first.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.algorithms.FreePoint;
import de.telnetec.algorithms.Join;
import de.telnetec.algorithms.Segment;
import de.telnetec.animations.Environment;
import de.telnetec.animations.Floor;
import de.telnetec.animations.Mass;
import de.telnetec.animations.Motor;
import de.telnetec.animations.Spring;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Vector;

public class SodaLoader {

  public static final Logger log = Logger.getLogger("LoadSoda");
  
  public Dispatcher dispatcher; 
  
  /**
   * No exception escapes: failures are logged, and recalculate still runs on whatever a failed
   * parse added before it stopped.
   */
  public void load(Object source, Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    try {
      InputStream in = ResourceLoader.openStream(source);
      // Clearing happens only after the stream opens, so a source that cannot be opened leaves the
      // dispatcher untouched.
      dispatcher.clear();
      if (!tryLoad(in))
        log.error("Cannot read model " + source);
      dispatcher.recalculate();
    } catch (Exception e) {
      log.error("Cannot read model " + source, e);
    } 
  }
  
  /**
   * Reads all bytes first and parses an in-memory copy; any exception, including a truncated
   * model, makes it return false.
   */
  public final boolean tryLoad(InputStream in) {
    try {
      byte[] bytes = readAll(in);
      in = null;
      try {
        in = new ByteArrayInputStream(bytes);
        parseSoda(in);
      } finally {
        if (in != null) in.close();
      }
      return true;
    } catch (Exception e) {
      return false;
    } 
  }
  
  /**
   * The buffer starts at 8192 bytes and doubles when full: a 20000-byte stream grows it to 16384,
   * then 32768, and the result is trimmed to the 20000 bytes read. The input is closed even on
   * failure.
   */
  public final byte[] readAll(InputStream in) throws Exception {
    byte[] target = new byte[8192];
    
    int pos = 0;
    try {
      for (;;) {
        if (pos == target.length) target = Arrays.copyOf(target, 2 * pos);
        int n = in.read(target, pos, target.length-pos);
        if (n <= 0) break;
        pos += n;
      }
    } finally {
      if (in != null) in.close();
    }
    byte[] result = new byte[pos];
    System.arraycopy(target, 0, result, 0, pos);
    return result;
  }
  
  public final void parseSoda(InputStream in) throws Exception {
    Vector points=new Vector();
    
    // Fields are read in a fixed order as big-endian ints, floats and booleans, beginning with a
    // header int.
    DataInputStream din=new DataInputStream(new BufferedInputStream(in));
    if (din.readInt()!=1356468511) log.debug("Hallo");
    double gravity=din.readFloat();
    double friction=din.readFloat();
    double springiness=din.readFloat();
    // The int read into ang is only logged.
    double ang=din.readInt();
    Environment environ=new Environment();
    environ.springiness=springiness;
    // Gravity is scaled by 0.01; friction and springiness are used as read.
    environ.gravity=gravity*0.01;
    environ.friction=friction;
    dispatcher.simulation.environment=environ;
    log.debug("Envir:"+gravity+" "+friction+" "+springiness+" "+ang);
    dispatcher.simulation.add(environ,1);
    
    // An int and a boolean ahead of the motor values are read and discarded so the following
    // fields stay aligned.
    din.readInt();
    din.readBoolean();
    double amplitude=din.readFloat();
    double frequency=din.readFloat();
      
    double phase=din.readFloat();
      
    Motor m=new Motor();
    m.amplitude=amplitude;
    m.frequency=frequency;
    m.phase=phase;
 
      log.debug("Motor:"+amplitude+" "+frequency+" "+phase);
   dispatcher.simulation.motor=m;
   dispatcher.simulation.add(m,1);
    
    
    int count=din.readInt();
    for (int i=0;i<count;i++) {
      // A stored true means the point moves and gets a Mass; false leaves a plain point.
      boolean fixed=!din.readBoolean();
      // Coordinates are scaled by 0.01 and y is negated, so a stored (250, 100) becomes (2.5,
      // -1.0); the two floats after them are skipped.
      double x=din.readFloat()*0.01;
      double y=din.readFloat()*-0.01;
      din.readFloat();
      din.readFloat();
      
      PhysicalElement p=createFreePoint(new Vec(x,y,1));
      points.addElement(p);
      
      if (!fixed) { 
        Mass mass=new Mass();
        p.setAnimation(mass);
        mass.point=p;
        mass.environment=environ;
        mass.active=true;
      
        // Each mass is registered with the simulation twice, under 3 and under 5.
        dispatcher.simulation.add(mass,3);
        dispatcher.simulation.add(mass,5);
      }
    }
    // Listeners are notified once every point exists, before the springs are added.
    Dispatcher.notifier.fire(dispatcher);
    
    count=din.readInt();
    for (int i=0;i<count;i++) {
      // Spring ends are indices into the points in file order; an index outside them throws, and
      // tryLoad returns false.
      int startIndex=din.readInt();
      int endIndex=din.readInt();
      double restLength=din.readFloat()*0.01;
      // The stored phase is multiplied by 2π, so 0.25 becomes π/2; only springs with a positive
      // phase are tied to the motor.
      double springPhase=din.readFloat()*Math.PI*2.0;
      double springAmplitude=din.readFloat();
      
      
      PhysicalElement p1=(PhysicalElement)points.elementAt(startIndex);
      PhysicalElement p2=(PhysicalElement)points.elementAt(endIndex);
      ParametricCurveElement path=createSegment(p1,p2);
        Spring spring=new Spring();
        path.setAnimation(spring);
        spring.restLength=restLength;
        // Stiffness is fixed at 1 rather than read from the model.
        spring.stiffness=1;
        spring.amplitude=springAmplitude;
        spring.phase=springPhase;
      
        spring.environment=environ;
        if (springPhase>0) spring.motor=m;

        spring.segment=path;
      spring.start=p1;
      spring.end=p2;
      spring.kind=1; 
      spring.locked=false; 

      dispatcher.simulation.add(spring,2);
    }
    
    // Two hidden points 1000 units left and right of the origin on y=0 define the floor line,
    // which then gets its own ColorKey with line size 2 and colour index 1.
    PhysicalElement left=createFreePoint(new Vec(-1000.0,0,1));
    PhysicalElement right=createFreePoint(new Vec(1000.0,0,1));
    left.appearance=ColorKey.NONE;
    right.appearance=ColorKey.NONE;
    Line join=createJoin(left,right);
        Floor f=new Floor();
        join.setAnimation(f);
        f.line=join;
        // The floor takes the simulation's groundLevel at load time.
        f.groundLevel=dispatcher.simulation.groundLevel;
        dispatcher.simulation.add(f,4);
      
    join.appearance=new ColorKey(null);
    join.appearance.setLineSize(2);
    join.appearance.setColorIndex(1);
    // A second notification covers the springs and floor added since the first.
    Dispatcher.notifier.fire(dispatcher);
    
  }
  

  /**
   * Runs the FreePoint tool through createElements, attaching the position to the first output,
   * end, finish, update, pushToView and complete, then gives the output default appearance, adds
   * it to the dispatcher and casts it to PhysicalElement.
   */
  public PhysicalElement createFreePoint(Vec vec) {
    BaseFunction a=new FreePoint();
    a.createElements();
    ((ElementTool)a).attach(a.getOutput()[0],vec);
    ((ElementTool)a).end();
    ((ElementTool)a).finish();
    a.update();
    a.pushToView();
    a.complete();
    a.getOutput()[0].appearance=ColorKey.DEFAULT;
dispatcher.addElement(a.getOutput()[0]);
    return (PhysicalElement)a.getOutput()[0]; 
  }

  /**
   * Same steps as createFreePoint, except the two endpoints are set as parents before the elements
   * are created and no position is attached.
   */
  public ParametricCurveElement createSegment(PhysicalElement a, PhysicalElement b) {
    BaseFunction c=new Segment();
    c.setParents(new PGElement[] {a, b});
    c.createElements();
    c.update();
    c.pushToView();
    c.complete();
    c.getOutput()[0].appearance=ColorKey.DEFAULT;
    dispatcher.addElement(c.getOutput()[0]);

    return (ParametricCurveElement)c.getOutput()[0]; 
  }

  /**
   * As createSegment, but with a Join, whose output is cast to Line.
   */
  public Line createJoin(PhysicalElement a, PhysicalElement b) {
    BaseFunction c=new Join();
    c.setParents(new PGElement[] {a, b});
    c.createElements();
    c.update();
    c.pushToView();
    c.complete();
    c.getOutput()[0].appearance=ColorKey.DEFAULT;
    dispatcher.addElement(c.getOutput()[0]);

    return (Line)c.getOutput()[0]; 
  }

}
