package de.telnetec.math;

/**
 * A value that can be read as a Vec, as Vec.interpolate takes its ends.
 */
public interface VecLike {
}
