package app.construction;

/**
 * Starts work on a thread of its own.
 */
public class ThreadLauncher {

  public static void launch(Runnable r, ThreadGroup group) {
    new Thread(group, r).start();
  }
}
