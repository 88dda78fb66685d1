package app.construction;

/**
 * The animation of a construction, started, paused and stopped by the simulation mode and by
 * scripts. It moves while it is running and not paused; what moves comes with the physics.
 */
public class Animation {

  /**
   * True from start to stop.
   */
  public boolean running;

  /**
   * True while pause holds a running animation; start lets it go on.
   */
  public boolean paused;

  public void start() {
    running = true;
    paused = false;
  }

  public void pause() {
    paused = running;
  }

  public void stop() {
    running = false;
    paused = false;
  }
}
