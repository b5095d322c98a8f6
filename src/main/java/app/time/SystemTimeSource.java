/*
 * Supplies wall-clock milliseconds from System.currentTimeMillis as a TimeSource, with a shared
 * instance that getInstance creates on first use.
 */
package app.time;

public class SystemTimeSource implements TimeSource {

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }


    public static SystemTimeSource instance;

    public static SystemTimeSource getInstance() {
        if (instance == null) {
            instance = new SystemTimeSource();
        }
        return instance;
    }
}
