/*
 * A broadcast receiver whose onReceive returns at once. Tick, time and zone broadcasts reaching it
 * change no state.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by AnalogClock for time ticks and time or zone changes while it is attached. The
 * clock shows the time set on it, so a broadcast changes nothing here.
 */
public class TimeChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
