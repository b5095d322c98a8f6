/*
 * Callbacks a page uses to drive its host screen: loading state, titles and which menu set is
 * shown. Some menu methods carry the sura, juz, month or year they concern.
 */
package app.prayer;

import app.calendar3.DailyData;

/**
 * What a page asks of the main screen: its loading bar, toolbar title and menus; onPairLoaded
 * delivers two DailyData values in one call.
 */
public interface FragmentListener {
    void hideLoading();
    void showCalendarMenus();
    void onTitle(String title);
    void showDeclinationMenu();
    void onCalendarMenu();
    void showPrayerMenus();
    void hideMenus();
    void showSuratMenu(int surat);
    void showMonthYearMenu(int month, int year);
    void showQuranMenus();
    void showLoading();
    void showTitle(String title);
    void showJuzMenu(int juz);
    void showYearMenu(int year);
    void onPairLoaded(DailyData date, DailyData next);
}
