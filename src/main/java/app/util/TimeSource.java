/*
 * Reports a start time, an end time and a duration as long values.
 */
package app.util;

public interface TimeSource {
    long getStartTime();

    long getEndTime();

    long getDuration();
}
