package app.clock;

/**
 * Base of LegacyClock; the clock view itself is com.zenberio.kalender.ui.custom.AnalogClock.
 */
public class Clock {
}
