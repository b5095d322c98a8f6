package app.prayer;

import app.calendar3.DailyData;

/**
 * Playback event callbacks; onPairLoaded delivers two DailyData values in one call.
 */
public interface PlayerCallbacks {
    void onBegin();
    void onEnd();
    void onTitle(String title);
    void onPlay();
    void onCalendarMenu();
    void onSkip();
    void onReset();
    void onSeek(int sec);
    void onRange(int sec, int count);
    void onFinish();
    void onRetry();
    void onError(String message);
    void onVolume(int volume);
    void onSpeed(int speed);
    void onPairLoaded(DailyData date, DailyData next);
}
