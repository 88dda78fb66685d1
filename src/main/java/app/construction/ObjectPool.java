/*
 * Pool of Task objects kept as a singly linked free list through Task.next. acquire takes from the
 * head or creates a new Task through the factory when the list is empty. release appends at the
 * tail, or drops the Task once size reaches maxSize. outstanding counts acquires minus releases.
 */
package app.construction;

import org.apache.log4j.Logger;

public class ObjectPool {

  private static final Logger logger    = Logger.getLogger("de.telnetec.kernel.JobCache");

  private String              name;

  private int                 logCounter;

  private Factory             factory;

  private Task                head;
  private Task                tail;

  private int                 size;

  private int                 outstanding;

  private int                 maxSize;

  public ObjectPool(Factory factory) {
    this(factory, 5, 50);
  }

  public ObjectPool(Factory factory, int capacity, int maxSz) {
    this.factory = factory;
    this.maxSize = maxSz;

    for (int i = 0; i < capacity; i++)
      release(factory.create());

    if (logger.isDebugEnabled()) {
      name = factory.getClass().getName();

    }
    // Pre-filling used release, which took outstanding down to −capacity, so it is reset here.
    // With the defaults that is −5 back to 0.
    outstanding = 0;
  }

  public synchronized void release(Task j) {
    outstanding--;
    // Once the list holds maxSize Tasks, a returned Task is not kept but is still counted in
    // outstanding.
    if (size >= maxSize)
      return;

    j.next = null;
    if (head == null) {
      head = j;
      tail = j;
    } else {
      tail.next = j;
      tail = j;
    }
    size++;
    if (logger.isDebugEnabled()) {
      logCounter++;
      if (logCounter % 50 == 0)
        logger.debug(name + "/" + logCounter + "/ret: " + size);
    }
  }

  public synchronized Task acquire() {
    outstanding++;
    if (head != null) {
      Task retval = head;
      head = head.next;
      size--;
      if (logger.isDebugEnabled()) {
        logCounter++;
        if (logCounter % 50 == 0)
          logger.debug(name + "/" + logCounter + "/get: " + size);
      }

      
      return retval;
    }
    if (logger.isDebugEnabled()) {
      logCounter++;
      logger.debug(name + "/" + logCounter + ": Create.");
    }
    return factory.create();
  }

  public int getOutstanding() {
    return outstanding;
  }

}
