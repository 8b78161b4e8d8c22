/*
 * Checks startup under Robolectric in two cases. After startApp, the same 19 tenses must be in the
 * AppData singleton and in SQLHelper's Tense table, and a second offline start must still resolve
 * a tense. With no network from the start, the splash screen must show a toast and open nothing.
 */
package vn.lanvetra.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.database.SQLHelper;

public class StartTest extends AppTestCase {

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network in Robolectric's shadow, the device looks offline, so this must
        // run before startApp or buildActivity for them to meet that case.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void startsFromTheServerThenFromTheCache() throws Exception {
        startApp();
        assertEquals(19, AppData.getInstance().getTenses().size());
        assertEquals(19, SQLHelper.getInstance().query(Tense.class, "").size());
        assertEquals("went", AppData.getInstance().findIrregular("gone").get(0).pastSimple);

        // A new start with no network is served from the SQLite cache.
        AppData.appData = null;
        goOffline();
        startApp();
        assertEquals("Present Perfect", AppData.getInstance().getTense(Tense.PRESENT | Tense.PERFECT).title);
    }

    @Test
    public void offlineWithoutCacheShowsTheMessageAndStays() throws Exception {
        goOffline();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals("Data offline null", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        // A null next started activity means the splash screen never moved on to another screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
