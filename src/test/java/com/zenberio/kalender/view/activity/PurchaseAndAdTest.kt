/*
 * Runs remove-ads purchases and ad gates end to end through MainActivity. Each test sets the
 * static fields on BillingClient, AdLoader and RewardedAd, starts a fresh activity, clicks through
 * dialogs and idles the main looper. It then reads what CalendarSettings stored. Purchases are
 * stored per product (home, quran or calendar), and each one hides only its own pages' native ad
 * card. Years on the month page stay locked behind a rewarded ad whatever is bought. Because those
 * fields are static, teardown resets them after every test.
 */
package com.zenberio.kalender.view.activity

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.calendar3.UserData
import app.prayer.CalendarSettings
import app.quran.QuranRepository
import app.quran.data.buildQuranDatabase
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.zenberio.kalender.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.TimeZone

/** Remove-ads purchases and the ad gates, through MainActivity and its home page, on the billing and ad stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PurchaseAndAdTest {
    private val settings by lazy { CalendarSettings(RuntimeEnvironment.getApplication()) }

    @Before
    fun signedIn() {
        // QuranRepository keeps its first instance, and with it an earlier test's application.
        QuranRepository::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        // The default time zone is fixed so that day and year calculations do not depend on the
        // machine running the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        // Every test starts with the same stored user.
        settings.setUser(UserData("u-1", "Ani", "ani@example.org", "", "", "", "c-1", ""))
    }

    @After
    fun supplyNothing() {
        // These fields are static, so an ad, a rewarded ad or a missing Play Store set by one test
        // would otherwise carry into the next.
        AdLoader.nextNativeAd = null
        RewardedAd.nextAd = null
        BillingClient.playStoreAvailable = true
    }

    /**
     * Two seconds of looper time also runs work the code posts with a delay, not only work that is
     * due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()
    /**
     * Button presses reach their listeners through the looper, hence the idle after the click.
     */
    private fun AlertDialog.press(which: Int) { getButton(which).performClick(); idle() }
    private fun buy(button: View, token: String) {
        button.performClick()
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        // Completes the flow that the confirmation launched, with order id "GPA." plus the token;
        // for example, "token-2" gives "GPA.token-2". The idle lets the result be handled and
        // stored.
        BillingClient.completeLaunchedFlow("GPA.$token", token)
        idle()
    }

    /** Opens a page from the drawer; its ad load fills with the given ad. */
    private fun MainActivity.open(navId: Int, ad: NativeAd? = null): View {
        AdLoader.nextNativeAd = ad
        // performIdentifierAction runs the drawer item's navigation the way a tap would.
        getBinding().navView.menu.performIdentifierAction(navId, 0)
        idle()
        // The nav host is the primary navigation fragment, and the page it shows is its first
        // child.
        return supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0].requireView()
    }

    /** Picks a year on the toolbar's year spinner, after the month page has set it up for the shown year. */
    private fun MainActivity.pickYear(shown: Int, year: Int) {
        // onCalendarMenu and showYearMenu set up the spinner for the shown year, so its entries
        // exist before one is picked.
        onCalendarMenu()
        showYearMenu(shown)
        idle()
        val spinner = findViewById<Spinner>(R.id.spinYear)
        // first throws if the year is not among the spinner's entries.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == year.toString() })
        idle()
    }

    @Test
    fun removeAdsButtonOffersThePurchaseOrSaysTheServiceIsNotAvailable() {
        start().findViewById<View>(R.id.purchaseButton).performClick()
        // With the Play Store available, the home button's dialog offers the purchase and names
        // "halaman Beranda".
        assertTrue(dialog().message().contains("halaman Beranda"))

        BillingClient.playStoreAvailable = false
        start().findViewById<View>(R.id.purchaseButton).performClick()
        assertEquals("Saat ini layanan belum tersedia", dialog().message())
    }

    @Test
    fun completedPurchaseIsAcknowledgedStoredAndRemovesThePagesAds() {
        start().findViewById<View>(R.id.purchaseButton).performClick()
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        // "token-1" is the token checked below, and "GPA.0001" is the order id.
        BillingClient.completeLaunchedFlow("GPA.0001", "token-1")
        idle()
        // single() also proves that exactly one purchase was stored.
        val stored = settings.getPurchases()!!.getPurchases().single()
        assertEquals("com.zenberio.kalender.home", stored.getSkuId())
        assertEquals("token-1", stored.getPurchaseToken())

        AdLoader.nextNativeAd = ad()
        // A new activity reads the stored purchase, so even a supplied ad leaves the home card
        // hidden.
        assertEquals(View.GONE, start().findViewById<View>(R.id.adLayout).visibility)
    }

    @Test
    fun quranPurchaseRemovesTheQuranPagesAd() {
        // The Quran page needs its database built before it opens.
        buildQuranDatabase(RuntimeEnvironment.getApplication())
        buy(start().open(R.id.nav_quran).findViewById(R.id.btnAdRemove), "token-2")
        assertEquals("com.zenberio.kalender.quran", settings.getPurchases()!!.getPurchases().single().getSkuId())
        assertEquals(View.GONE, start().open(R.id.nav_quran, ad()).findViewById<View>(R.id.cardAd).visibility)
    }

    @Test
    fun monthPageShowsItsAdAndItsRemoveButtonBuysTheCalendarProduct() {
        // No ad is supplied, so the card stays hidden.
        assertEquals(View.GONE, start().open(R.id.nav_calendar).findViewById<View>(R.id.cardAd).visibility)
        val page = start().open(R.id.nav_calendar, ad())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.cardAd).visibility)
        assertEquals("Kopi Tubruk", page.findViewById<TextView>(R.id.ad_headline).text)
        buy(page.findViewById(R.id.btnAdRemove), "token-3")
        assertEquals("com.zenberio.kalender.calendar", settings.getPurchases()!!.getPurchases().single().getSkuId())
        assertEquals(View.GONE, start().open(R.id.nav_calendar, ad()).findViewById<View>(R.id.cardAd).visibility)
    }

    @Test
    fun cancelledPurchaseSaysSoAndStoresNothing() {
        start().findViewById<View>(R.id.purchaseButton).performClick()
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        // Cancelling shows a toast and stores nothing: getPurchases stays null rather than
        // returning an empty list.
        BillingClient.cancelLaunchedFlow()
        assertEquals("Pembelian dibatalkan", ShadowToast.getTextOfLatestToast())
        assertNull(settings.getPurchases())
    }

    @Test
    fun lockedYearOpensAfterAWatchedAd() {
        val ad = RewardedAd()
        RewardedAd.nextAd = ad
        // The month page shows 2026 and 2030 is picked, a year that asks for an ad.
        start().pickYear(2026, 2030)
        assertEquals("Tonton iklan untuk melihat kalender tahun 2030", dialog().message())
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        // Rewards are stored as strings, and the value is still "0" before the ad is closed as
        // watched.
        assertEquals("0", settings.getReward(0, 2030))
        ad.close(watched = true)
        idle()
        // Only after the watched close and an idle does the reward become "1" and the year switch
        // to 2030.
        assertEquals("1", settings.getReward(0, 2030))
        assertEquals("2030", settings.getYear())
    }

    @Test
    fun homePurchaseLeavesTheMonthPagesYearsLocked() {
        // Buys only the home product, from the home button.
        buy(start().findViewById(R.id.purchaseButton), "token-1")
        val activity = start()
        activity.open(R.id.nav_calendar)
        activity.pickYear(2026, 2035)
        assertEquals("Tonton iklan untuk melihat kalender tahun 2035", dialog().message())
        // The home purchase neither skips the ad prompt nor sets a reward.
        assertEquals("0", settings.getReward(0, 2035))
    }

    @Test
    fun noAdToWatchSaysSoAndLeavesTheYearLocked() {
        // RewardedAd.nextAd is null here, so there is no ad to show.
        start().pickYear(2026, 2030)
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Sayangnya tidak ada video untuk ditonton saat ini", dialog().message())
        // The neutral button closes the message, and the year stays locked.
        dialog().press(DialogInterface.BUTTON_NEUTRAL)
        assertEquals("0", settings.getReward(0, 2030))
    }

    @Test
    fun nativeAdFillsTheCardOnlyWhenOneIsSupplied() {
        assertEquals(View.GONE, start().findViewById<View>(R.id.adLayout).visibility)

        AdLoader.nextNativeAd = ad()
        val filled = start()
        assertEquals(View.VISIBLE, filled.findViewById<View>(R.id.adLayout).visibility)
        assertEquals("Kopi Tubruk", filled.findViewById<TextView>(R.id.ad_headline).text)
    }

    @Test
    fun adWithoutIconOrRatingStillFillsEachPagesCard() {
        buildQuranDatabase(RuntimeEnvironment.getApplication())
        AdLoader.nextNativeAd = bareAd()
        val activity = start()
        val pages = listOf(activity.findViewById<View>(R.id.adLayout)) +
            listOf(R.id.nav_holiday, R.id.nav_prayer, R.id.nav_quran).map { activity.open(it, bareAd()) }
        for (page in pages) {
            assertEquals("Warung Ani", page.findViewById<TextView>(R.id.ad_advertiser).text)
            // Without an icon the icon view is hidden, while the advertiser still shows.
            assertEquals(View.GONE, page.findViewById<View>(R.id.ad_app_icon).visibility)
        }
    }

    /**
     * Same text as ad(), but without the image, the "Rp10.000" value and the rating.
     */
    private fun bareAd() = NativeAd("Kopi Tubruk", "Diseduh tiap pagi", "Pesan", null, null, "Toko Kopi", null, "Warung Ani")

    private fun ad() = NativeAd("Kopi Tubruk", "Diseduh tiap pagi", "Pesan", NativeAd.Image(ColorDrawable(Color.DKGRAY)),
        "Rp10.000", "Toko Kopi", 4.5, "Warung Ani")
}
