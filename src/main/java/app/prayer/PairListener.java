/*
 * A single callback that receives two DailyData values together whenever the pair changes.
 */
package app.prayer;

import app.calendar3.DailyData;

public interface PairListener {
    void onPairChanged(DailyData date, DailyData next);
}
