/*
 * Holds two static Shared references, first and second, null until assigned.
 */
package app.construction;

public class Shared {
    public static Shared first;
    public static Shared second;
}
