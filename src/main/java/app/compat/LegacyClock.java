/*
 * Deprecated Clock subclass with no members of its own.
 */
package app.compat;

import app.clock.Clock;

@Deprecated
public class LegacyClock extends Clock {

}
