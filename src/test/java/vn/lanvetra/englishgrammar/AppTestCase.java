package vn.lanvetra.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import example.tenses.TenseServer;
import vn.lanvetra.englishgrammar.util.InApp;
import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.database.SQLHelper;
import vn.lanvetra.mylayout.mainview.ItemPracticeView;
import vn.lanvetra.mylayout.utils.DialogRate;
import vn.lanvetra.mylayout.utils.Player;

/**
 * Starts the data server stand-in and, per test, forgets the singletons that a new process would
 * not have; then drives the app from its launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void newProcess() throws Exception {
        TenseServer.start(80);
        AppData.appData = null;
        forget(SQLHelper.class, "sqlHelper");
        forget(DialogRate.class, "dialogRate");
        forget(Player.class, "ins");
        forget(InApp.class, "ins");
    }

    static void forget(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper until done, for at most 10 s: the HTTP answers come from another thread.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Counted in real sleeps: Robolectric's clock stands still while the looper idles.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * Opens the activity that from has started last, which must be of type next.
     */
    static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /**
     * Starts the app from its launcher and follows it to the main screen.
     */
    static MainActivity startApp() throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idleUntil(splash::isFinishing);
        return follow(splash, MainActivity.class);
    }

    /**
     * Taps a table tense, then the practice of that title in its menu, and follows the app to
     * the screen that the practice opens.
     */
    static <T extends Activity> T openPractice(MainActivity main, int tenseId, String practice, Class<T> screen)
            throws InterruptedException {
        click(AppData.getInstance().getTense(tenseId).view);
        clickPractice(ShadowDialog.getLatestDialog(), practice);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, screen);
    }

    /**
     * Leaves screen and hands its result back to main, as the back key does.
     */
    static void back(MainActivity main, Activity screen) {
        screen.finish();
        shadowOf(main).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickPractice(Dialog menu, String practice) {
        for (ItemPracticeView item : views(menu.getWindow().getDecorView(), ItemPracticeView.class)) {
            if (item.mItem.title.equals(practice)) {
                click(item);
                return;
            }
        }
        fail("no practice " + practice);
    }

    /**
     * The shown views of that type under root, in drawing order.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> rs = new ArrayList<>();
        if (!root.isShown()) return rs;
        if (type.isInstance(root)) rs.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                rs.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return rs;
    }

    /**
     * The texts that root shows.
     */
    static List<String> texts(View root) {
        List<String> rs = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) rs.add(view.getText().toString());
        return rs;
    }

    static void click(View view) {
        assertTrue(view.isShown() && view.isEnabled());
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
