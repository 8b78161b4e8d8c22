/*
 * Checks the rules that the games and the rate prompt depend on, mostly on plain objects with a
 * Robolectric context. It covers how an Example blanks its answer and builds options and tiles,
 * and how arranged words are judged. It also covers when a high score replaces the saved one, how
 * a short example list is played, and how FlowLayout wraps tiles and FlyInfo moves them. Last, it
 * tests when DialogRate shows its prompt and what each answer does. The static helpers build
 * examples, save a played score and answer the prompt by its button label.
 */
package vn.lanvetra.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import vn.lanvetra.mylayout.data.Example;
import vn.lanvetra.mylayout.data.HighScore;
import vn.lanvetra.mylayout.data.SceneGame;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.game.complete_sentense.FlowLayout;
import vn.lanvetra.mylayout.game.complete_sentense.FlyInfo;
import vn.lanvetra.mylayout.game.examview.ItemCheckBox;
import vn.lanvetra.mylayout.liblayout.AppCache;
import vn.lanvetra.mylayout.utils.DialogRate;

/**
 * The rules that the games and the rate prompt rest on.
 */
public class RulesTest extends AppTestCase {

    /**
     * Builds an Example whose first option is the given answer and whose other three options are
     * fixed verb forms. The arrange paths are the sentence's words joined by '|', e.g.
     * "We|have|seen|it.".
     */
    static Example example(String sentence, String answer) {
        Example example = new Example();
        example.setExample(sentence);
        example.setOpt1(answer);
        example.setOpt2("goes");
        example.setOpt3("gone");
        example.setOpt4("going");
        example.setPaths(sentence.replace(' ', '|'));
        return example;
    }

    @Test
    public void theAnswerIsBlankedAndSitsAmongTheOptions() {
        // The answer is replaced by "____" with a space at each end, even when its case differs
        // ("have" blanks "Have"). With "have got/has got", the alternative that occurs in the
        // sentence is the one blanked.
        assertEquals(" She ____ here for years. ", example("She has lived here for years.", "has lived").toString());
        assertEquals(" ____ you finished? ", example("Have you finished?", "have").toString());
        assertEquals(" She ____ a cat. ", example("She has got a cat.", "have got/has got").toString());

        List<ItemCheckBox> options = example("He went home.", "went").generateMultiChoice();
        assertEquals(4, options.size());
        int right = 0;
        // Exactly one of the four generated options may be marked as right.
        for (ItemCheckBox option : options)
            if (option.onRight) right++;
        assertEquals(1, right);
    }

    @Test
    public void arrangedWordsMustStandInTheSentenceOrder() {
        Example example = example("We have seen it.", "have seen");
        // Only the full word list in sentence order passes; a swapped pair or a missing word
        // fails.
        assertTrue(example.checkPaths(List.of("We", "have", "seen", "it.")));
        assertFalse(example.checkPaths(List.of("have", "We", "seen", "it.")));
        assertFalse(example.checkPaths(List.of("We", "have", "seen")));
        // One tile is built for each word of the paths.
        assertEquals(4, example.generateArrangeWords().size());
    }

    @Test
    public void aScoreIsKeptOnlyWhenItIsBetter() {
        Tense tense = new Tense(Tense.PAST | Tense.SIMPLE, "Past Simple");
        List<Example> examples = new ArrayList<>();
        // The list is filled with exactly AMOUNT_ITEM examples, one full game's worth.
        for (int i = 0; i < SceneGame.AMOUNT_ITEM; i++)
            examples.add(example("It rained " + i + ".", "rained"));
        tense.setExamples(examples);

        play(tense, 15, 60_000);
        // A lower score, even with more time left, does not replace 15.
        play(tense, 12, 100_000);
        // A new Tense with the same id reads the record back, which shows that saveScore persisted
        // it.
        HighScore best = new Tense(tense.id, tense.title).getTenseHighScore().getScoreMultiChoice();
        assertEquals(15, best.getScore());
        play(tense, 15, 90_000);
        best = new Tense(tense.id, tense.title).getTenseHighScore().getScoreMultiChoice();
        // An equal score with more time left (90,000 ms against 60,000) replaces the record.
        assertEquals(90_000, best.getTimeRemain());
        // Only the multi-choice scene was played, so the arranging record stays empty.
        assertTrue(new Tense(tense.id, tense.title).getTenseHighScore().getScoreArrangingSentence().isNull());
    }

    @Test
    public void aGameWithFewerThanTwentyExamplesPlaysThemAll() {
        List<Example> examples = new ArrayList<>();
        for (int i = 0; i < 3; i++)
            examples.add(example("It rained " + i + ".", "rained"));
        SceneGame game = new SceneGame(examples, SceneGame.TEST_ALL);
        // The first of the three examples is current from the start, so two advances succeed and
        // the third reports the end.
        assertTrue(game.nextSence());
        assertTrue(game.nextSence());
        assertFalse(game.nextSence());
    }

    @Test
    public void tilesWrapOnlyWhenTheRowIsFullWhereverTheBoardStands() {
        Context context = RuntimeEnvironment.getApplication();
        FlowLayout board = new FlowLayout(context);
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View tile = new View(context);
            tile.setLayoutParams(new FrameLayout.LayoutParams(100, 40));
            board.addView(tile);
            tiles.add(tile);
        }
        // A 250 px wide board holds two 100 px tiles per row, so the third tile wraps to the next
        // row at top 40.
        board.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY), 0);
        // The board is laid out at left 100, and the tile rows must not depend on that offset.
        board.layout(100, 0, 350, board.getMeasuredHeight());
        assertEquals(0, tiles.get(1).getTop());
        assertEquals(40, tiles.get(2).getTop());

        // The second of two tiles flies into the first row, and so does it when a tile before it
        // is taken out.
        FlyInfo.with(board, new ArrayList<>(tiles.subList(0, 1)));
        // With only the first tile already placed, the second one moves up by 0 in y, i.e. it
        // stays on the first row.
        assertEquals(0, FlyInfo.getDistanceUp(tiles.get(1)).y);
        FlyInfo.with(board, new ArrayList<>(tiles));
        // When the first tile is taken out, the next tile slides left without changing rows.
        assertEquals(0, FlyInfo.getListFlyObjectPushUp(tiles.get(0)).get(1).vector.y);
    }

    static void play(Tense tense, int score, long remain) {
        SceneGame game = tense.getSceneGame(SceneGame.TEST_MULTICHOICE);
        game.score = score;
        // The remaining time is set through updateRemainTime, the path the games use, rather than
        // by writing the field.
        game.updateRemainTime(remain);
        game.saveScore();
    }

    static void answerRatePrompt(String answer) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks each button whose label matches the answer; the assertion then checks that the
        // answer closed the prompt.
        for (Button button : views(dialog.getWindow().getDecorView(), Button.class))
            if (button.getText().toString().equals(answer)) click(button);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theRatePromptAsksOnTheFifthAndEveryTenthViewUntilAnswered() throws Exception {
        MainActivity main = startApp();
        // Views one to four do not prompt; the fifth does.
        for (int view = 1; view < 5; view++)
            assertFalse(DialogRate.showDialogRate(main));
        assertTrue(DialogRate.showDialogRate(main));
        answerRatePrompt("Later");
        // After "Later", views six to nine stay quiet and the tenth prompts again.
        for (int view = 6; view < 10; view++)
            assertFalse(DialogRate.showDialogRate(main));
        assertTrue(DialogRate.showDialogRate(main));
        answerRatePrompt("Accept");
        Intent store = shadowOf(main).getNextStartedActivity();
        // Accepting opens the store page for this app's package.
        assertEquals("market://details?id=vn.lanvetra.englishgrammar", store.getDataString());
        AppCache.getInstance().setInt(DialogRate.KEY_NUM_VIEW, 19);
        // Once the prompt is accepted, it stops showing at a later view count.
        assertFalse(DialogRate.showDialogRate(main));

        AppCache.getInstance().setInt(DialogRate.KEY_STATUS_RATE, 0);
        // With the status reset to 0, the prompt shows again.
        assertTrue(DialogRate.showDialogRate(main));
        answerRatePrompt("Reject");
        AppCache.getInstance().setInt(DialogRate.KEY_NUM_VIEW, 29);
        // A rejected prompt also stays silent at a later count.
        assertFalse(DialogRate.showDialogRate(main));

        // A later main screen shows the prompt on its own window; with no store, Accept opens
        // nothing and the answer stays.
        main.finish();
        MainActivity next = startApp();
        AppCache.getInstance().setInt(DialogRate.KEY_STATUS_RATE, 0);
        AppCache.getInstance().setInt(DialogRate.KEY_NUM_VIEW, 39);
        assertTrue(DialogRate.showDialogRate(next));
        // The dialog is built on the new main activity, not on the finished one.
        assertSame(next, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // With this check on, Robolectric fails any start whose intent matches no activity, which
        // is how "no store" is simulated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        answerRatePrompt("Accept");
        assertEquals(DialogRate.ACCEPT, AppCache.getInstance().getInt(DialogRate.KEY_STATUS_RATE));
    }
}
