/*
 * Lets code read the current time in milliseconds from a replaceable clock.
 */
package app.time;

/**
 * Where the current time comes from; SystemTimeSource reads the system clock.
 */
public interface TimeSource {
    long currentTimeMillis();
}
