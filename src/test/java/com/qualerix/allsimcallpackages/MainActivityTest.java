/*
 * Drives MainActivity as a user would: each test picks a page, finds the grid inside the fragment
 * the pager shows, taps a cell, takes the intent that tap started and builds the detail activity
 * from it. It then checks the texts, the dial intent, a toast or the ad area. The helpers chain as
 * shownFragment, grid, tap, detail, and all of them go through the field main. A test that
 * rebuilds main therefore changes what later helper calls see. The only state shared between tests
 * is the static InterstitialAd.servedForTest.
 */
package com.qualerix.allsimcallpackages;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.qualerix.allsimcallpackages.Mobilink.SMSFragment;
import com.qualerix.allsimcallpackages.Mobilink.SmsDetailActivity;
import com.qualerix.allsimcallpackages.Ufone.OfferDetailActivity;
import com.qualerix.allsimcallpackages.Ufone.OffersFragment;
import com.qualerix.allsimcallpackages.Zong.GDetailActivity;
import com.qualerix.allsimcallpackages.Zong.GFragment;
import com.qualerix.allsimcallpackages.warid.WaridDetailActivity;
import com.qualerix.allsimcallpackages.warid.WaridFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each job of the app, started from MainActivity as its users start it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Mobilink and Warid detail screens are both checked with these ids. assertTexts pairs
     * them by index with the expected strings, title first and code last.
     */
    private static final int[] SMS_IDS = {R.id.sms_title, R.id.sms_detail, R.id.sms_validity,
            R.id.sms_volume, R.id.sms_charges, R.id.sms_code};

    /**
     * JUnit creates a new test object for each test, so each test starts from a freshly created
     * and resumed MainActivity.
     */
    private MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startShowsOnePagePerOperator() {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager().getAdapter();
        assertEquals(4, pages.getCount());
        String[] titles = {"Mobilink", "Ufone", "Zong", "Warid"};
        Class<?>[] fragments = {SMSFragment.class, OffersFragment.class, GFragment.class, WaridFragment.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], pages.getPageTitle(i));
            // getItem builds a new fragment on every call, so this checks the adapter's mapping
            // from position to class, not what the pager displays. The shownFragment call below
            // checks that, for page 0 only.
            assertEquals(fragments[i], pages.getItem(i).getClass());
        }
        assertEquals(SMSFragment.class, shownFragment(0).getClass());
    }

    @Test
    public void mobilinkGridShowsItsBundles() {
        assertCells(grid(0, R.id.gridViewS), 12, "Day Bundle(12am-7pm)", "Rs. 10/-",
                "On-net Unlimited Minutes +200 Mb + 150 SMS");
    }

    @Test
    public void mobilinkTapOpensBundleDetails() {
        GridView grid = grid(0, R.id.gridViewS);
        // Cell 0 is checked only through the title extra of its intent, while cell 1 is opened in
        // full. The grid shows "Rs. 10/-" but the detail screen shows "Rs.10/-", without the
        // space.
        assertEquals("Student Bundle", tap(grid, 0, SmsDetailActivity.class).getStringExtra("title"));
        assertTexts(detail(grid, 1, SmsDetailActivity.class), SMS_IDS, "Day Bundle(12am-7pm)",
                "Call Setup fee of R.0.12 will be charged on the first + for each call", "1 Day (12am-7pm)",
                "On-net Unlimited Minutes +200 Mb + 150 SMS", "Rs.10/-", "*340#");
    }

    @Test
    public void mobilinkActivateDialsCode() {
        // The code *340# arrives as tel:*340%23 because the # is percent-encoded in the call URI.
        assertDials(detail(grid(0, R.id.gridViewS), 1, SmsDetailActivity.class), "tel:*340%23");
    }

    @Test
    public void ufoneGridShowsItsOffers() {
        assertCells(grid(1, R.id.gridViewO), 21, "24 Ghanty Offer", "Rs. 11.99/-", "Unlimited on-net minutes.");
    }

    @Test
    public void ufoneTapOpensOfferDetails() {
        GridView grid = grid(1, R.id.gridViewO);
        assertEquals("UWon", tap(grid, 0, OfferDetailActivity.class).getStringExtra("title"));
        Activity detail = detail(grid, 1, OfferDetailActivity.class);
        assertEquals("Offers", detail.getTitle());
        assertTexts(detail, new int[]{R.id.offer_title, R.id.offer_detail, R.id.offer_validity,
                        R.id.offer_volume, R.id.offer_charges, R.id.offer_code}, "24 Ghanty Offer",
                "Additional charges of 15 paisaper call will be charged.", "24 Hours",
                "Unlimited on-net minutes.", "Rs.11.99/-", "*2424#");
    }

    @Test
    public void ufoneActivateDialsCode() {
        assertDials(detail(grid(1, R.id.gridViewO), 1, OfferDetailActivity.class), "tel:*2424%23");
    }

    @Test
    public void zongGridShowsItsPackages() {
        assertCells(grid(2, R.id.gridViewG), 25, "Hello", "Rs. 8/-", "Onnet Min,SMS:100, 50 MBs Facebook");
    }

    @Test
    public void zongTapOpensPackageDetails() {
        GridView grid = grid(2, R.id.gridViewG);
        assertEquals("Student Bundle", tap(grid, 0, GDetailActivity.class).getStringExtra("title"));
        assertTexts(detail(grid, 1, GDetailActivity.class), new int[]{R.id.gg_title, R.id.gg_detail,
                        R.id.gg_validity, R.id.gg_volume, R.id.gg_charges, R.id.gg_code}, "Hello",
                "The offer will be auto-recursive.", "Midnight same day", "Onnet Min,SMS:100, 50 MBs Facebook",
                "Rs.8/-", "*2200*1#");
    }

    @Test
    public void zongActivateDialsCode() {
        assertDials(detail(grid(2, R.id.gridViewG), 1, GDetailActivity.class), "tel:*2200*1%23");
    }

    @Test
    public void waridGridShowsItsPackages() {
        // Warid's grid has the same id as Zong's, gridViewG. grid() looks only inside the fragment
        // of page 3, so the two are told apart by page, not by id.
        assertCells(grid(3, R.id.gridViewG), 9, "Warid Ghanta Offer", "Rs. 2.99+tax/-",
                "RS 5 Daily charges+12 am-6pm (Rs 2.9 tax/hour)");
    }

    @Test
    public void waridTapOpensPackageDetails() {
        GridView grid = grid(3, R.id.gridViewG);
        assertEquals("Warid Hourly Package", tap(grid, 0, WaridDetailActivity.class).getStringExtra("title"));
        // Warid's detail screen reuses the Mobilink view ids. Its code field holds the same
        // instruction as its detail text rather than a dial code.
        assertTexts(detail(grid, 1, WaridDetailActivity.class), SMS_IDS, "Warid Ghanta Offer",
                "Type gh and send to 3333", "Daily", "RS 5 Daily charges+12 am-6pm (Rs 2.9 tax/hour)",
                "Rs.2.99+tax/-", "Type gh and send to 3333");
    }

    @Test
    public void waridActivateShowsToast() {
        Activity detail = detail(grid(3, R.id.gridViewG), 1, WaridDetailActivity.class);
        detail.findViewById(R.id.bt_activate).performClick();
        // Warid's activate button is expected to show this toast instead of starting a call.
        // getTextOfLatestToast reads the last toast shown.
        assertEquals("See Above Subscription", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adAreaShownOnlyWhenANetworkIsConnected() {
        // Under Robolectric's default network state, both the first page and a detail screen show
        // the ad area.
        assertAdArea(shownFragment(0).getView(), View.VISIBLE);
        Intent details = tap(grid(0, R.id.gridViewS), 1, SmsDetailActivity.class);
        assertAdArea(smsDetailScreen(details), View.VISIBLE);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network is set to disconnected, not only the active one, so the result does not
        // depend on which network the app asks about.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        // Screens already built are not rechecked. A new MainActivity, and below it a new detail
        // screen from the saved intent, are created so the network state is read again.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertAdArea(shownFragment(0).getView(), View.GONE);
        assertAdArea(smsDetailScreen(details), View.GONE);
    }

    @Test
    public void evenTapWithLoadedInterstitialOpensDetailsWhenAdCloses() {
        // Makes every InterstitialAd report isLoaded as true. tap() then asserts that the first
        // cell of each page still starts its detail activity once the stub closes the ad.
        InterstitialAd.servedForTest = true;
        try {
            tap(grid(0, R.id.gridViewS), 0, SmsDetailActivity.class);
            tap(grid(1, R.id.gridViewO), 0, OfferDetailActivity.class);
            tap(grid(2, R.id.gridViewG), 0, GDetailActivity.class);
            tap(grid(3, R.id.gridViewG), 0, WaridDetailActivity.class);
        } finally {
            // The flag is static and shared by all tests, so it is cleared in finally even when an
            // assertion above fails.
            InterstitialAd.servedForTest = false;
        }
    }

    private ViewPager pager() {
        return main.findViewById(R.id.pager);
    }

    /** The fragment that MainActivity shows on the given page. */
    private Fragment shownFragment(int position) {
        // Jumping without animation and idling the main looper let the pager create and attach the
        // page's fragment before the search below.
        pager().setCurrentItem(position, false);
        shadowOf(getMainLooper()).idle();
        // Fragments are told apart by class: getItem returns a new, unattached instance, so only
        // its class says which attached fragment to look for.
        Object expected = ((FragmentPagerAdapter) pager().getAdapter()).getItem(position).getClass();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == expected) {
                return fragment;
            }
        }
        throw new AssertionError("page " + position + " shows no fragment");
    }

    private GridView grid(int position, int gridId) {
        return shownFragment(position).getView().findViewById(gridId);
    }

    /** The cell at position 1 shows the title, the price as "Rs. price/-", the volume and "Activate". */
    private static void assertCells(GridView grid, int count, String title, String price, String volume) {
        assertEquals(count, grid.getCount());
        // getChildAt(1) is adapter position 1 only while the grid is scrolled to its top, as it is
        // on a freshly built screen.
        assertTexts(grid.getChildAt(1), new int[]{R.id.pkg_title, R.id.price, R.id.volume, R.id.activate},
                title, price, volume, "Activate");
    }

    /** Taps a cell, as the user does, and returns the intent it started. */
    private Intent tap(GridView grid, int position, Class<? extends Activity> detail) {
        // Runs the grid's item click listener as a real tap does. The started intent is recorded
        // on MainActivity, the fragment's host.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        // getNextStartedActivity removes the intent it returns, so the next tap reads its own
        // intent, not this one.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(detail.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Taps a cell and opens the detail screen with the intent that the tap started. */
    private Activity detail(GridView grid, int position, Class<? extends Activity> detail) {
        // The detail screen gets exactly the intent the tap produced, not one assembled by the
        // test.
        return Robolectric.buildActivity(detail, tap(grid, position, detail)).setup().get();
    }

    private static View smsDetailScreen(Intent details) {
        return Robolectric.buildActivity(SmsDetailActivity.class, details).setup().get().getWindow().getDecorView();
    }

    private static void assertTexts(Activity screen, int[] ids, String... texts) {
        assertTexts(screen.getWindow().getDecorView(), ids, texts);
    }

    private static void assertTexts(View screen, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            // Pairs by index up to ids.length. Extra texts are ignored, and fewer texts than ids
            // throw ArrayIndexOutOfBoundsException.
            assertEquals(texts[i], ((TextView) screen.findViewById(ids[i])).getText().toString());
        }
    }

    private static void assertDials(Activity detail, String uri) {
        detail.findViewById(R.id.bt_activate).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        // Activation must start a call directly with ACTION_CALL, not merely open the dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(uri, call.getDataString());
    }

    private static void assertAdArea(View screen, int visibility) {
        assertEquals(visibility, screen.findViewById(R.id.AddRelativeLayout).getVisibility());
        // The AdView stays in adLayout whether or not a network is connected; only the visibility
        // of AddRelativeLayout differs.
        assertTrue(((ViewGroup) screen.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
    }
}
