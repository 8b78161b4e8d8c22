/*
 * Robolectric tests of the main screen. They cover the tense headers and the table of twelve
 * tenses, the menu each tense opens, and how each menu entry starts its screen with intent extras.
 * They also check that the final test opens only once examples are cached, the high-score dialog,
 * the rate prompt or interstitial shown on return from a screen, and the double back press to
 * exit. ReadyInterstitial replaces the activity's interstitial so that showing an ad can be
 * counted.
 */
package vn.lanvetra.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import com.mopub.mobileads.MoPubInterstitial;

import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.data.SceneGame;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.liblayout.AppCache;
import vn.lanvetra.mylayout.mainview.ItemTenseTableView;
import vn.lanvetra.mylayout.mainview.MainTopView;
import vn.lanvetra.mylayout.utils.DialogRate;

public class MainScreenTest extends AppTestCase {
    static final int PRESENT_PERFECT = Tense.PRESENT | Tense.PERFECT;

    /**
     * An interstitial that is always ready and counts how often it is shown.
     */
    static class ReadyInterstitial extends MoPubInterstitial {
        /**
         * Counts calls to show(), so a test can tell whether a return to the main screen displayed
         * the ad.
         */
        int shown;

        ReadyInterstitial(MyAppCompatActivity activity) {
            super(activity, "test");
            setInterstitialAdListener(activity);
            // Out of the 30 s that follow the last interstitial.
            MyAppCompatActivity.lastShowAdsTime = System.currentTimeMillis() - 31_000;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public boolean show() {
            // The count goes up before the call is handed on to the library, so a failing
            // super.show() is still counted.
            shown++;
            return super.show();
        }
    }

    @Test
    public void showsTheHeadersAndTheTableWithScoreBars() throws Exception {
        MainActivity main = startApp();
        List<String> texts = texts(main.findViewById(R.id.test));
        // The top view holds exactly the three time headers, in this order.
        assertEquals(List.of("Past", "Present", "Future"), texts(main.findViewById(R.id.mainTopView)));
        assertTrue(texts.containsAll(List.of("Simple", "Perfect", "Continuous", "Perfect Continuous")));
        List<ItemTenseTableView> table = views(main.findViewById(R.id.mainTenseView), ItemTenseTableView.class);
        // The table has one row for each of the twelve tenses, from Past Simple first to Future
        // Perfect Continuous last.
        assertEquals(12, table.size());
        assertEquals("Past Simple", table.get(0).mItem.title);
        assertEquals("Future Perfect Continuous", table.get(11).mItem.title);
        // With no saved score, every progress bar has weight 0.
        for (ItemTenseTableView item : table)
            assertEquals(0f, ((LinearLayout.LayoutParams) item.findViewById(R.id.progressTenses).getLayoutParams()).weight, 0f);
    }

    @Test
    public void aTenseOpensItsMenu() throws Exception {
        startApp();
        Tense tense = AppData.getInstance().getTense(PRESENT_PERFECT);
        click(tense.view);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        List<String> texts = texts(menu.getWindow().getDecorView());
        // The menu lists the tense title, its definition, and then the three entries in a fixed
        // order.
        assertEquals(List.of("Present Perfect", tense.definition, "Example", "Multi-Choice", "Arranging Sentence"), texts);
    }

    @Test
    public void eachPracticeLoadsTheTenseAndOpensItsScreenAsATest() throws Exception {
        MainActivity main = startApp();
        Activity sample = openPractice(main, PRESENT_PERFECT, "Example", SampleActivity.class);
        // Opening a screen loads the tense's examples, 22 of them for Present Perfect.
        assertEquals(22, AppData.getInstance().getTense(PRESENT_PERFECT).getExamples().size());
        // The default here is true, so a false result proves the main menu set KEY_PRACTICE to
        // false rather than leaving it out.
        assertFalse(sample.getIntent().getBooleanExtra(MainActivity.KEY_PRACTICE, true));
        back(main, sample);
        Activity exam = openPractice(main, PRESENT_PERFECT, "Multi-Choice", ExamActivity.class);
        assertFalse(exam.getIntent().getBooleanExtra(MainActivity.KEY_PRACTICE, true));
        back(main, exam);
        Activity arrange = openPractice(main, PRESENT_PERFECT, "Arranging Sentence", CompleteSentenceActivity.class);
        // The started screen receives the tense id under KEY_TENSE; the default 0 matches no
        // tense.
        assertEquals(PRESENT_PERFECT, arrange.getIntent().getIntExtra(MainActivity.KEY_TENSE, 0));
    }

    @Test
    public void theExamImageOpensTheFinalTestOnceExamplesAreCached() throws Exception {
        MainActivity main = startApp();
        MainTopView top = main.findViewById(R.id.mainTopView);
        click(top.twelveTense);
        // No tense's examples are loaded yet, so the final test refuses to open and shows this
        // toast.
        assertEquals("Invalid data cache", ShadowToast.getTextOfLatestToast());

        back(main, openPractice(main, PRESENT_PERFECT, "Example", SampleActivity.class));
        click(top.twelveTense);
        follow(main, AllExamActivity.class);
        // The final test keeps 20 examples, although Present Perfect alone has 22.
        assertEquals(20, AppData.getInstance().getExamples().size());
    }

    @Test
    public void theScoreIconListsTheTensesWithARecord() throws Exception {
        MainActivity main = startApp();
        click(main.findViewById(R.id.myToolbarScore));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no record, the dialog shows the notice and hides the list.
        assertTrue(dialog.findViewById(R.id.scoreNotify).isShown());
        assertFalse(dialog.findViewById(R.id.scoreList).isShown());
        click(dialog.findViewById(R.id.scoreClose));
        assertFalse(dialog.isShowing());

        back(main, openPractice(main, PRESENT_PERFECT, "Example", SampleActivity.class));
        SceneGame game = AppData.getInstance().getTense(PRESENT_PERFECT).getSceneGame(SceneGame.TEST_MULTICHOICE);
        // A record is written directly through the scene game, with no game played, so that the
        // dialog has a row to list.
        game.score = 15;
        game.remainTime = 60_000;
        game.saveScore();
        click(main.findViewById(R.id.myToolbarScore));
        List<String> texts = texts(dialog.getWindow().getDecorView());
        assertEquals(List.of("High scores", "Present Perfect", "Multi-Choice: time used", "15/20"), texts);
    }

    @Test
    public void aReturnFromAGameAsksForTheRatePromptOrAnInterstitial() throws Exception {
        MainActivity main = startApp();
        // The view count starts at 4, so the next return is the fifth view and brings up the rate
        // prompt.
        AppCache.getInstance().setInt(DialogRate.KEY_NUM_VIEW, 4);
        ReadyInterstitial interstitial = new ReadyInterstitial(main);
        main.mInterstitial = interstitial;

        back(main, openPractice(main, PRESENT_PERFECT, "Example", SampleActivity.class));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(DialogRate.RATE_MESSAGE));
        // While the rate prompt is shown, the interstitial is held back.
        assertEquals(0, interstitial.shown);

        ShadowDialog.getLatestDialog().dismiss();
        back(main, openPractice(main, PRESENT_PERFECT, "Example", SampleActivity.class));
        // The two returns raised the count from 4 to 6, and the second one showed the ad once.
        assertEquals(6, AppCache.getInstance().getInt(DialogRate.KEY_NUM_VIEW));
        assertEquals(1, interstitial.shown);
    }

    @Test
    public void backTwiceExitsAndOnceShowsTheHint() throws Exception {
        MainActivity main = startApp();
        main.onBackPressed();
        // The hint toast is shown once the looper has run for 600 ms after the first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Double click to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // Two presses with no idle between them finish the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
