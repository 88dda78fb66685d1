/*
 * Runs the applet as a desktop program. main turns each name=value argument into a parameter,
 * installs this object as the applet's stub, puts the applet into a frame that exits on close,
 * then calls init, pack, show and start. getCodeBase and getDocumentBase both give the working
 * directory.
 */
package de.telnetec;

import app.construction.Messages;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JFrame;

/**
 * Plays the applet host's part: a frame, the parameters given as name=value arguments, and the
 * working directory as code base.
 */
public class AppletLauncher implements AppletStub {

  private Hashtable parameters = new Hashtable();

  public static void main(String[] args) {
    AppletLauncher stub = new AppletLauncher();
    for (int i = 0; i < args.length; i++) {
      // The split is at the first '=', so "a=b=c" gives a the value "b=c". An argument without '='
      // makes substring(0, -1) throw, and a repeated name keeps its last value.
      int eq = args[i].indexOf('=');
      stub.parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
    }
    CindyApplet applet = new CindyApplet();
    // The stub must be set before init, because init reads every parameter through it.
    applet.setStub(stub);
    JFrame frame = new JFrame(Messages.getName("CindyApplet"));
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // Adding the applet to the frame before init lets init find the frame as its window ancestor
    // when it sets the menu bar and title.
    frame.getContentPane().add(applet);
    applet.init();
    frame.pack();
    frame.setVisible(true);
    applet.start();
  }

  public boolean isActive() {
    return true;
  }

  public URL getDocumentBase() {
    return getCodeBase();
  }

  public URL getCodeBase() {
    try {
      return new File(".").getAbsoluteFile().toURI().toURL();
    } catch (MalformedURLException e) {
      throw new IllegalStateException(e);
    }
  }

  public String getParameter(String name) {
    return (String) parameters.get(name);
  }

  public AppletContext getAppletContext() {
    return null;
  }

  public void appletResize(int width, int height) {
  }
}
