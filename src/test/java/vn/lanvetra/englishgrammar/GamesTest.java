/*
 * Robolectric tests that play each grammar game for the Present Perfect tense through the app's
 * own screens: the sample screen, the timed Multi-Choice test, the arranging game and the final
 * mixed test. Each test starts the app, opens a screen from the tense menu, and answers by tapping
 * views found by type. It moves the main looper's virtual clock forward so the delayed steps and
 * timers run. It then checks the shown texts, the visibility of views, the lit stars and the high
 * scores kept in AppData. The static helpers pick right or wrong options, place word tiles in a
 * given order, and count active stars.
 */
package vn.lanvetra.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.data.Example;
import vn.lanvetra.mylayout.data.HighScore;
import vn.lanvetra.mylayout.data.Irregular;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.game.OverScreen;
import vn.lanvetra.mylayout.game.complete_sentense.FlyBackgroundTop;
import vn.lanvetra.mylayout.game.complete_sentense.FlyView;
import vn.lanvetra.mylayout.game.complete_sentense.PickView;
import vn.lanvetra.mylayout.game.examview.MyCheckBox;
import vn.lanvetra.mylayout.sampleview.ItemExampleView;
import vn.lanvetra.mylayout.sampleview.ItemUsesView;

public class GamesTest extends AppTestCase {
    /**
     * Tense ids are bit flags, so OR-ing PRESENT and PERFECT gives the id that AppData.getTense
     * and the intent extras use for this tense.
     */
    static final int PRESENT_PERFECT = Tense.PRESENT | Tense.PERFECT;

    static void idleFor(int seconds) {
        // The main looper is paused under Robolectric, so only this virtual time moves the game
        // timers and the one-second delay before the next sentence; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void pickOption(View root, boolean right) {
        // Clicks the first option whose item matches the wanted side: true picks the right answer
        // and false picks a wrong one. If no box matches, nothing is clicked and the check button
        // stays disabled.
        for (MyCheckBox box : views(root, MyCheckBox.class)) {
            if (box.mItem.onRight == right) {
                click(box);
                return;
            }
        }
    }

    /**
     * Taps the word tiles in the order of words.
     */
    static void placeWords(View pickView, List<String> words) {
        for (String word : words) {
            for (TextView tile : views(pickView, TextView.class)) {
                // Only tiles tagged FLY_UP are still free to place; placed tiles carry FLY_DOWN,
                // as the first round of the arranging test shows.
                if (FlyView.FLY_UP == (Integer) tile.getTag() && tile.getText().toString().equals(word)) {
                    click(tile);
                    // The break makes each word cost exactly one click, so a word listed twice
                    // needs two matching free tiles.
                    break;
                }
            }
        }
    }

    static List<String> rotated(List<String> words) {
        // Moves the first word to the end to build a wrong order, e.g. [We, have, seen] becomes
        // [have, seen, We] and [a, b] becomes [b, a]. The list needs at least one word, or
        // subList(1, 0) throws.
        List<String> rs = new ArrayList<>(words.subList(1, words.size()));
        rs.add(words.get(0));
        return rs;
    }

    static int starsOn(View root) {
        int on = 0;
        for (int id : new int[]{R.id.star_1, R.id.star_2, R.id.star_3}) {
            // Robolectric records which resource each drawable was inflated from, so a star counts
            // as lit only when its image came from star_active.
            if (shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.star_active)
                on++;
        }
        return on;
    }

    @Test
    public void samplesShowTheUsesTheirExamplesAndStartPracticeGames() throws Exception {
        MainActivity main = startApp();
        SampleActivity sample = openPractice(main, PRESENT_PERFECT, "Example", SampleActivity.class);
        Tense tense = AppData.getInstance().getTense(PRESENT_PERFECT);
        View root = sample.findViewById(R.id.example);
        // The sample header must show the title and structure held by the tense's data.
        assertEquals(tense.title, text(root, R.id.sampleTitle));
        assertEquals(tense.structure, text(root, R.id.sampleStruct));
        List<ItemUsesView> uses = views(root, ItemUsesView.class);
        // The screen builds one ItemUsesView for each use of the tense.
        assertEquals(tense.getUses().size(), uses.size());

        click(uses.get(0));
        Dialog examples = ShadowDialog.getLatestDialog();
        ItemExampleView first = views(examples.getWindow().getDecorView(), ItemExampleView.class).get(0);
        // The example dialog opens on its first page, so the index reads "1/n", where n is the
        // number of examples of that use.
        assertEquals("1/" + uses.get(0).mItem.getExamples().size(), first.examplePageIndex.getText().toString());
        assertEquals(uses.get(0).mItem.getExamples().get(0).getExample(), text(first, R.id.exampleTitle));
        examples.dismiss();

        click(root.findViewById(R.id.samplePractice));
        Dialog menu = ShadowDialog.getLatestDialog();
        // From the sample screen the practice menu offers only the two games; the sample entry
        // itself is not listed.
        assertEquals(List.of("Multi-Choice", "Arrange-Sentence"), texts(menu.getWindow().getDecorView()));
        clickPractice(menu, "Arrange-Sentence");
        CompleteSentenceActivity arrange = follow(sample, CompleteSentenceActivity.class);
        // A game started from the sample screen is marked as practice, and in that mode the
        // countdown is hidden.
        assertTrue(arrange.getIntent().getBooleanExtra(MainActivity.KEY_PRACTICE, false));
        assertFalse(arrange.findViewById(R.id.timeCounter).isShown());
    }

    @Test
    public void aMultiChoiceTestScoresShowsTheResultAndKeepsTheBest() throws Exception {
        MainActivity main = startApp();
        ExamActivity exam = openPractice(main, PRESENT_PERFECT, "Multi-Choice", ExamActivity.class);
        View check = exam.findViewById(R.id.examCheck);
        // Twenty rounds: the first 15 answers are right and the last 5 wrong, which gives the
        // 15/20 checked below.
        for (int i = 0; i < 20; i++) {
            Example example = exam.examView.mItem.getCurrentSence();
            assertTrue(text(exam.examView, R.id.examSentense).contains("____"));
            assertEquals(4, views(exam.examView, MyCheckBox.class).size());
            // The check button stays disabled until an option is chosen.
            assertFalse(check.isEnabled());
            pickOption(exam.examView, i < 15);
            click(check);
            assertEquals(i < 15 ? "Right" : "Wrong", text(exam.examView, R.id.detailTitle));
            assertEquals(example.getExample(), text(exam.examView, R.id.detailSentense));
            // The first check press shows the verdict, and after one second the second press moves
            // on to the next sentence.
            idleFor(1);
            click(check);
        }
        View over = exam.findViewById(R.id.examOverScreen);
        assertTrue(over.isShown());
        assertEquals(OverScreen.TITLE_WIN, text(over, R.id.overTitle));
        assertEquals("15/20 Right sentences ", text(over, R.id.overScore));
        // Twenty one-second idles have passed, and the pattern accepts any remainder from 210 to
        // 229 seconds.
        assertTrue(text(over, R.id.overTimeout).matches("2[12]\\ds Remain "));
        // A score of 15 out of 20 earns two of the three stars.
        assertEquals(2, starsOn(over));

        click(over.findViewById(R.id.overBtnExit));
        assertTrue(exam.isFinishing());
        back(main, exam);
        Tense tense = AppData.getInstance().getTense(PRESENT_PERFECT);
        assertEquals(15, tense.getTenseHighScore().getScoreMultiChoice().getScore());
        View bar = tense.view.findViewById(R.id.progressTenses);
        // The bar's weight follows the saved record; the expected 37.5 equals 15/20 × 50.
        assertEquals(37.5f, ((LinearLayout.LayoutParams) bar.getLayoutParams()).weight, 0.01f);

        // A worse round does not replace the record.
        exam = openPractice(main, PRESENT_PERFECT, "Multi-Choice", ExamActivity.class);
        for (int i = 0; i < 20; i++) {
            pickOption(exam.examView, false);
            click(exam.findViewById(R.id.examCheck));
            idleFor(1);
            click(exam.findViewById(R.id.examCheck));
        }
        // Twenty wrong answers give the lost title and no lit star.
        assertEquals(OverScreen.TITLE_LOST, text(exam.examView, R.id.overTitle));
        assertEquals(0, starsOn(exam.examView));
        click(exam.findViewById(R.id.overBtnPlayAgain));
        assertFalse(exam.findViewById(R.id.examOverScreen).isShown());
        // Play Again hides the over screen and resets the round's score to 0, while the saved
        // record stays at 15.
        assertEquals(0, exam.examView.mItem.score);
        assertEquals(15, tense.getTenseHighScore().getScoreMultiChoice().getScore());
    }

    @Test
    public void theTestTimerPausesWithTheScreenAndEndsTheTestAtTimeOut() throws Exception {
        MainActivity main = startApp();
        // The menu is opened by hand rather than through openPractice, because this test needs an
        // ActivityController to pause and resume the exam.
        click(AppData.getInstance().getTense(PRESENT_PERFECT).view);
        clickPractice(ShadowDialog.getLatestDialog(), "Multi-Choice");
        // The menu starts the exam asynchronously, so the test waits until the start intent is
        // recorded before it builds the activity from that intent.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<ExamActivity> controller =
                Robolectric.buildActivity(ExamActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ProgressBar timer = controller.get().findViewById(R.id.examTimer);
        idleFor(10);
        // The timer's progress counts elapsed seconds, so ten idle seconds give 10.
        assertEquals(10, timer.getProgress());
        controller.pause();
        idleFor(60);
        controller.resume();
        idleFor(1);
        // The 60 seconds spent paused are not counted; only the one second after resume adds, so
        // 10 becomes 11.
        assertEquals(11, timer.getProgress());
        // A pause and resume before the timer's next poll lose no time.
        controller.pause().resume();
        idleFor(1);
        assertEquals(12, timer.getProgress());

        // An option is chosen but never checked, so the round is still open when the clock runs
        // out.
        pickOption(controller.get().examView, true);
        idleFor(240);
        View over = controller.get().findViewById(R.id.examOverScreen);
        assertTrue(over.isShown());
        assertEquals(OverScreen.TITLE_TIMEOUT, text(over, R.id.overTitle));
        // At time-out the check button is disabled even though an option is selected.
        assertFalse(controller.get().findViewById(R.id.examCheck).isEnabled());
    }

    @Test
    public void thePracticeHasNoTimerAndLooksUpIrregularVerbs() throws Exception {
        MainActivity main = startApp();
        SampleActivity sample = openPractice(main, PRESENT_PERFECT, "Example", SampleActivity.class);
        click(sample.findViewById(R.id.samplePractice));
        clickPractice(ShadowDialog.getLatestDialog(), "Multi-Choice");
        ExamActivity exam = follow(sample, ExamActivity.class);
        // Opened from the sample screen, the exam runs as practice, so the timer bar is hidden.
        assertFalse(exam.findViewById(R.id.examTimer).isShown());
        EditText search = exam.findViewById(R.id.researchText);
        View table = exam.findViewById(R.id.tableIrregular);
        ListView list = exam.findViewById(R.id.listPast);
        // The irregular-verb search field stays hidden until its icon is tapped.
        assertFalse(search.isShown());

        click(exam.findViewById(R.id.researchImage));
        search.setText("gone");
        assertTrue(table.isShown());
        // "gone" finds the verb by its past participle, and the first row holds all three forms of
        // "go".
        Irregular go = (Irregular) list.getAdapter().getItem(0);
        assertEquals(List.of("go", "went", "gone"), List.of(go.original, go.pastSimple, go.pastParticiple));
        search.setText("xyz");
        // A query with no match hides the table, and so does an empty query below.
        assertFalse(table.isShown());
        search.setText("go");
        assertTrue(table.isShown());
        // A tap in the open field keeps the query.
        click(search);
        assertEquals("go", search.getText().toString());
        assertTrue(table.isShown());
        search.setText("");
        assertFalse(table.isShown());

        search.setText("go");
        // Choosing a row closes both the search field and the table.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertFalse(search.isShown());
        assertFalse(table.isShown());

        click(exam.findViewById(R.id.researchImage));
        TextView sentence = exam.findViewById(R.id.examSentense);
        int[] at = new int[2];
        sentence.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // A touch down 5 px inside the sentence, given in window coordinates, counts as a tap
        // outside the search and closes it.
        exam.examView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        assertFalse(search.isShown());

        click(exam.findViewById(R.id.researchImage));
        // The first back press only closes the open search, and the second one finishes the exam.
        exam.onBackPressed();
        assertFalse(search.isShown());
        assertFalse(exam.isFinishing());
        exam.onBackPressed();
        assertTrue(exam.isFinishing());
    }

    @Test
    public void arrangingPlacesTilesChecksTheOrderAndSavesTheScore() throws Exception {
        MainActivity main = startApp();
        CompleteSentenceActivity arrange = openPractice(main, PRESENT_PERFECT, "Arranging Sentence", CompleteSentenceActivity.class);
        PickView pick = arrange.findViewById(R.id.sentencePick);
        View button = arrange.findViewById(R.id.sentenceButton);
        // Opened from the main menu, the arranging game is a timed test, so the countdown is
        // visible.
        assertTrue(arrange.findViewById(R.id.timeCounter).isShown());
        for (int i = 0; i < 20; i++) {
            List<String> words = arrange.examView.mItem.getCurrentSence().getArrPaths();
            if (i == 0) {
                // A placed tile goes back and the later ones close the gap.
                placeWords(pick, words.subList(0, 2));
                for (TextView tile : views(pick, TextView.class))
                    if (FlyView.FLY_DOWN == (Integer) tile.getTag() && tile.getText().toString().equals(words.get(0)))
                        click(tile);
                // After the first tile goes back, only the second word is left in the result.
                assertEquals(words.subList(1, 2), pick.getArrResult());
                placeWords(pick, words.subList(0, 1));
                // The first word is placed again and so lands after the second; the rest of the
                // words follow except the last.
                placeWords(pick, words.subList(2, words.size() - 1));
                // The button stays disabled while one tile is still unplaced.
                assertFalse(button.isEnabled());
                placeWords(pick, words.subList(words.size() - 1, words.size()));
                // The first two words now stand swapped, so round 0 is judged wrong.
                assertEquals(rotated(words.subList(0, 2)), pick.getArrResult().subList(0, 2));
            } else {
                // Rounds 1 to 11 use the true order and rounds 12 to 19 a rotated one, which gives
                // 11 right answers in all.
                placeWords(pick, i < 12 ? words : rotated(words));
            }
            click(button);
            assertEquals(i > 0 && i < 12 ? "Right" : "Wrong", text(arrange.examView, R.id.detailTitle));
            idleFor(1);
            click(button);
        }
        View over = arrange.findViewById(R.id.sentenceOverScreen);
        assertEquals("11/20 Right sentences ", text(over, R.id.overScore));
        // The timer stopped with the last sentence: no time-out follows.
        idleFor(360);
        // 11 of 20 is enough for the win title here.
        assertEquals(OverScreen.TITLE_WIN, text(over, R.id.overTitle));
        // The game has measured a line height by now, so FlyBackgroundTop reports a positive
        // value.
        assertTrue(FlyBackgroundTop.getLineHeight(arrange) > 0);
        click(over.findViewById(R.id.overBtnExit));
        back(main, arrange);
        HighScore record = AppData.getInstance().getTense(PRESENT_PERFECT).getTenseHighScore().getScoreArrangingSentence();
        assertEquals(11, record.getScore());
        // The high scores show the time used out of the 6 minutes.
        click(main.findViewById(R.id.myToolbarScore));
        ProgressBar used = ShadowDialog.getLatestDialog().findViewById(R.id.scoreArrangingRemain);
        // The bar shows milliseconds used, i.e. 360,000 minus the saved remaining time; the twenty
        // one-second idles make it at least 20,000.
        assertEquals(6 * 60_000 - record.getTimeRemain(), used.getProgress());
        assertTrue(used.getProgress() >= 20_000);
    }

    @Test
    public void theFinalTestMixesBothGamesOverTwentyCachedExamples() throws Exception {
        MainActivity main = startApp();
        // Opening the Example screen once caches this tense's examples; without that step the exam
        // image only shows an "Invalid data cache" toast.
        back(main, openPractice(main, PRESENT_PERFECT, "Example", SampleActivity.class));
        click(((vn.lanvetra.mylayout.mainview.MainTopView) main.findViewById(R.id.mainTopView)).twelveTense);
        AllExamActivity all = follow(main, AllExamActivity.class);
        View button = all.findViewById(R.id.myButton);
        for (int i = 0; i < 20; i++) {
            Example example = all.allExamView.mItem.getCurrentSence();
            // Each round shows either the multi-choice board or the tile board, and the test
            // answers whichever one is visible.
            if (all.findViewById(R.id.multiChoice).isShown())
                pickOption(all.allExamView, true);
            else
                placeWords(all.findViewById(R.id.pickView), example.getArrPaths());
            click(button);
            assertEquals("Right", text(all.allExamView, R.id.detailTitle));
            idleFor(1);
            click(button);
        }
        View over = all.findViewById(R.id.overScreen);
        assertTrue(over.isShown());
        assertEquals("20/20 Right sentences ", text(over, R.id.overScore));
        // A perfect 20/20 lights all three stars.
        assertEquals(3, starsOn(over));
        // The timer stopped with the last sentence, so six more minutes do not turn the win into a
        // time-out.
        idleFor(360);
        assertEquals(OverScreen.TITLE_WIN, text(over, R.id.overTitle));
    }
}
