/*
 * Holds the app-wide tense catalogue, a random batch of cached examples and the irregular-verb
 * list behind one lazily created singleton. Tenses come in through loadTenses or setTenses, and
 * every tense query then loops over that list, so it must be filled before getTensesHorizontal,
 * getTensesVertical, getTensesTable, getTense or getTenseHighScores is called, or the loop throws.
 * Examples are read from the local SQL store, and irregular verbs are read row by row from a
 * bundled file. Tenses are sorted into grid headers or grid cells by masking their bit-set ids
 * with Tense.HORIZONTAL and Tense.VERTICAL.
 */
package vn.lanvetra.mylayout.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import vn.lanvetra.mylayout.database.MyOneToMany;
import vn.lanvetra.mylayout.database.SQLHelper;
import vn.lanvetra.mylayout.utils.FileUtils;
import vn.lanvetra.mylayout.utils.LoadData;
import vn.lanvetra.mylayout.utils.Params;

public class AppData {
    public static AppData appData = null;
    @MyOneToMany
    private List<Tense> tenses;
    private List<Example> examples;
    private List<Irregular> irregulars;

    /**
     * Hands this AppData to LoadData as the target together with the listener, and sends the
     * action "load-all-tenses" as a request parameter.
     */
    public void loadTenses(LoadData.OnLoadListener<Tense> loadListener) {
        Params params = new Params();
        params.add("action", "load-all-tenses");
        LoadData.getInstance().get(this,
                "http://tenses.example/gtwo/english_tense/?c=tenses", params, loadListener);
    }

    public AppData() {
        examples = null;
        irregulars = null;
    }

    /**
     * The lock makes sure that even when two threads make the first call at the same time, only
     * one instance is ever created.
     */
    public static synchronized AppData getInstance() {
        if (appData == null)
            appData = new AppData();
        return appData;
    }

    public List<Tense> getTensesHorizontal() {
        List<Tense> rs = new ArrayList<>();
        for (Tense tense : tenses) {
            // This keeps an id only if it has no bits outside PAST|PRESENT|FUTURE (mask 7). For
            // example, PRESENT (2) gives 2 & 7 = 2 and is kept, while PRESENT|SIMPLE (10) gives 10
            // & 7 = 2, which is not 10, so it is dropped. An id of 0 also passes.
            if ((tense.id & Tense.HORIZONTAL) == tense.id) {
                rs.add(tense);
            }
        }
        return rs;
    }

    public List<Tense> getTensesVertical() {
        List<Tense> rs = new ArrayList<>();
        for (Tense tense : tenses) {
            // This is the same test against the aspect mask 120. For example, SIMPLE (8) is kept
            // and PRESENT|SIMPLE (10) is dropped, because 10 & 120 = 8.
            if ((tense.id & Tense.VERTICAL) == tense.id) {
                rs.add(tense);
            }
        }
        return rs;
    }

    /**
     * Only ids that mix both groups are kept, for example 10. An id of 0 is dropped because it
     * passes both header tests.
     */
    public List<Tense> getTensesTable() {
        List<Tense> rs = new ArrayList<>();
        for (Tense tense : tenses) {
            // skip the row and column headers, keep only combined tenses
            if ((((tense.id & Tense.VERTICAL) == tense.id) || ((tense.id & Tense.HORIZONTAL) == tense.id)))
                continue;
            rs.add(tense);
        }
        return rs;
    }

    /**
     * This is a linear search. The first match wins when ids repeat, and it returns null when no
     * tense has the id.
     */
    public Tense getTense(int id) {
        for (Tense tense : tenses) {
            if (tense.id == id)
                return tense;
        }
        return null;
    }

    public List<Tense> getTenses() {
        return tenses;
    }

    public void setTenses(List<Tense> tenses) {
        this.tenses = tenses;
    }

    public List<Example> getExamples() {
        return examples;
    }

    public void loadExample(LoadData.OnLoadListener<Example> listener) {
        // Fetches at most 20 stored rows in random order. A null result and an empty result are
        // both reported to the listener as failure, and the listener is called before this method
        // returns.
        examples = SQLHelper.getInstance().query(Example.class, "order by RANDOM() limit 20");
        if (examples == null) listener.onDataFail(false, "Invalid data cache");
        else if (examples.size() <= 0) listener.onDataFail(false, "Invalid data cache");
        else listener.onDataOk(false, "Load data ok", examples);
    }

    public List<Irregular> getIrregulars() {
        return irregulars;
    }

    /**
     * The list is replaced before the read starts. Irregular reads fields 0 to 2, so every parsed
     * row needs at least three fields.
     */
    public void loadIrregulars(Context context) {
        irregulars = new ArrayList<>();
        FileUtils.loadString(context, "my_data", new FileUtils.ReadFileListener() {
            @Override
            public void onCatched(String[] data) {
                irregulars.add(new Irregular(data));
            }
        });
    }

    /**
     * Returns null only when the list was never loaded, so callers can tell that case apart from
     * an empty match list. The match is a case-sensitive substring test on each of the three
     * trimmed forms.
     */
    public List<Irregular> findIrregular(CharSequence text) {
        if (irregulars == null) return null;
        List<Irregular> rs = new ArrayList<>();
        for (Irregular irregular : irregulars) {
            if (irregular.original.trim().contains(text) ||
                    irregular.pastParticiple.trim().contains(text) ||
                    irregular.pastSimple.trim().contains(text)) {
                rs.add(irregular);
            }
        }
        return rs;
    }

    /**
     * Each tense lazily loads its record from the cache, and tenses whose scores are zero in both
     * modes are left out.
     */
    public List<TenseHighScore> getTenseHighScores() {
        List<TenseHighScore> rs = new ArrayList<>();
        for (Tense tense : tenses) {
            TenseHighScore tenseHighScore = tense.getTenseHighScore();
            if (!tenseHighScore.isNull())
                rs.add(tenseHighScore);
        }
        return rs;
    }
}
