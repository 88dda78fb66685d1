/*
 * An interaction handler that ignores drags and clicks and never reports a hit.
 */
package app.construction;

import de.telnetec.math.Vec;

import java.awt.Point;

public class EmptyHandler extends InteractionHandler {
  public void onDrag(double x, double y, Vec p) {
    
  }

  public void onClick(Point pixel, Vec p) { 
  }
  
  
  public boolean hitTest(Vec p, HitList hits) {     
    return false;
  }  
}
