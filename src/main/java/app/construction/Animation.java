package app.construction;

import de.telnetec.ports.Dispatcher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * The animation of a construction, started, paused and stopped by the simulation mode, the
 * controller's buttons and scripts. While it runs, its timer steps the running animated objects
 * registered with the dispatcher, itself among them: its step advances the simulation. Each goes
 * at its own speed times the speed of the controller's slider.
 */
public class Animation extends AnimatedPG implements ActionListener {

  /**
   * The steps a second the timer aims at; a step at speed 1 is one time unit of the simulation.
   */
  public static final double FPS = 25;

  /**
   * True while pause holds a running animation; start lets it go on.
   */
  public boolean paused;

  public Dispatcher dispatcher;

  public Timer timer = new Timer((int) (1000 / FPS), this);

  private long lastTick;

  public Animation(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  public void start() {
    dispatcher.simulationListeners.register(this);
    setRunning(true);
    paused = false;
    dispatcher.animationSpeed = 0;
    timer.start();
  }

  public void pause() {
    paused = animRunning.get();
  }

  public void stop() {
    setRunning(false);
    paused = false;
    timer.stop();
  }

  /**
   * A tick of the timer measures the steps a second since the last one (the first after a reset
   * of dispatcher.animationSpeed counts as FPS), then steps, unless paused, and shows the result.
   */
  public void actionPerformed(ActionEvent e) {
    long now = System.currentTimeMillis();
    dispatcher.animationSpeed = dispatcher.animationSpeed == 0 ? FPS : 1000.0 / (now - lastTick);
    lastTick = now;
    if (!paused) {
      double speed = dispatcher.controllerData.valueModel.getValue();
      for (int i = 0; i < dispatcher.simulationListeners.size(); i++) {
        AnimatedPG a = (AnimatedPG) dispatcher.simulationListeners.elementAt(i);
        if (a.animRunning.get()) {
          a.step(dispatcher.animationSpeed, dispatcher, a.getSpeed() * speed);
        }
      }
      dispatcher.recalculate();
    }
  }

  /**
   * Advances the simulation by the time of one step at the given rate.
   */
  public boolean step(double fps, Dispatcher dispatcher, double speed) {
    dispatcher.simulation.step(speed * FPS / fps);
    return true;
  }

  public FunctionResult toValue() {
    return EmptyValue.INSTANCE;
  }

  public FunctionResult toCoordinates() {
    return EmptyValue.INSTANCE;
  }
}
