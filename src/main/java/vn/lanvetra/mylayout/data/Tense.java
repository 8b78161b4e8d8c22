/*
 * One tense, mapped to a table and filled by Gson. Its id is a bit set: a grid cell combines one
 * time bit with one aspect bit, while row and column headers carry bits from one group only. It
 * requests its uses and examples through LoadData. It keeps a high-score record that is read
 * lazily from AppCache and saved back there as JSON under a per-id key. It picks its icon from its
 * aspect bits, and getSceneGame starts a quiz over its examples.
 */
package vn.lanvetra.mylayout.data;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.database.MyColumn;
import vn.lanvetra.mylayout.database.MyKey;
import vn.lanvetra.mylayout.database.MyOneToMany;
import vn.lanvetra.mylayout.database.MyTable;
import vn.lanvetra.mylayout.liblayout.AppCache;
import vn.lanvetra.mylayout.liblayout.MyItemView;
import vn.lanvetra.mylayout.utils.LoadData;
import vn.lanvetra.mylayout.utils.Params;

@MyTable
public class Tense {
    /**
     * Zero passes both header masks used in AppData.
     */
    public static final int ALL = 0x0;
    public static final int PAST = 0b0001;
    public static final int PRESENT = 0b0010;
    public static final int FUTURE = 0b0100;
    /**
     * 1 | 2 | 4 = 7.
     */
    public static final int HORIZONTAL = PAST | PRESENT | FUTURE;

    public static final int SIMPLE = 0b1000;
    public static final int PERFECT = 0b10000;
    public static final int CONTINUOUS = 0b100000;
    public static final int CONTINUOUS_PERFECT = 0b1000000;
    /**
     * 8 | 16 | 32 | 64 = 120.
     */
    public static final int VERTICAL = SIMPLE | PERFECT | CONTINUOUS | CONTINUOUS_PERFECT;
    @MyKey
    @SerializedName("id")
    public int id;
    @MyColumn
    public String title;
    @MyColumn
    public String structure;
    @MyColumn
    public String definition;
    /**
     * Being transient, these lists are not read from JSON and stay null until set.
     */
    @MyOneToMany(map = "tense_id", ref = "idTense")
    private transient List<Uses> uses;
    @MyOneToMany(map = "tense_id", ref = "idTense")
    private transient List<Example> examples;
    @MyItemView
    public transient View view;
    /**
     * This caches the record after its first read from AppCache, and it is left out of JSON.
     */
    transient TenseHighScore tenseHighScore = null;

    public Tense() {
    }

    public Tense(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public void loadUses(LoadData.OnLoadListener<Uses> loadListener) {
        Params params = new Params();
        params.add("action", "load-uses");
        params.add("tense_id", "" + this.id);
        // Passes this tense as the target and sends its id as the tense_id parameter, for example
        // "10".
        LoadData.getInstance().get(this, "http://tenses.example/gtwo/english_tense/?c=uses", params, loadListener);
    }

    public void loadExamples(LoadData.OnLoadListener<Example> loadListener) {
        Params params = new Params();
        params.add("action", "load-examples-tense");
        params.add("tense_id", "" + this.id);
        LoadData.getInstance().get(this, "http://tenses.example/gtwo/english_tense/?c=examples", params, loadListener);
    }

    public List<Example> getExamples() {
        return examples;
    }

    public List<Uses> getUses() {
        return uses;
    }

    public Uses getUse(int id) {
        // This throws if uses is unset and returns null when no use has the id.
        for (Uses u : uses) {
            if (u.id == id)
                return u;
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setUses(List<Uses> uses) {
        this.uses = uses;
    }

    public void setExamples(List<Example> examples) {
        this.examples = examples;
    }

    public TenseHighScore getTenseHighScore() {
        if (tenseHighScore == null) {
            Gson gson = new Gson();
            String highScoreJson = AppCache.getInstance().getString(getHighScoreKey());
            // When nothing is stored under the key, Gson yields null and a zero record for this
            // tense is made instead. A record parsed from JSON has no tense link, and
            // TenseHighScore.getTense restores it through AppData.
            tenseHighScore = gson.fromJson(highScoreJson, TenseHighScore.class);
            if (tenseHighScore == null) {
                tenseHighScore = new TenseHighScore(this);
            }
        }
        return tenseHighScore;
    }

    public void commitTenseHighScore() {
        if (tenseHighScore == null)
            return;
        // Records that are zero in both modes are never written, so the cache only ever holds real
        // results.
        if (tenseHighScore.isNull())
            return;
        String highScoreJson = new Gson().toJson(tenseHighScore);
        AppCache.getInstance().setString(getHighScoreKey(), highScoreJson);
    }

    public String getHighScoreKey() {
        // For example, id 10 gives "KEY_HIGH_SCORE_10".
        return "KEY_HIGH_SCORE_" + id;
    }

    public int getBackgroundColor() {
        return R.color.main_test;
    }

    public int getImageResource() {
        // The checks run in order SIMPLE, PERFECT, CONTINUOUS. CONTINUOUS_PERFECT, and any id
        // without an aspect bit, falls through to the last icon. For example, 34
        // (PRESENT|CONTINUOUS) gives ic_continue.
        if ((id & SIMPLE) == SIMPLE)
            return R.drawable.ic_circle;
        else if ((id & PERFECT) == PERFECT)
            return R.drawable.ic_perfect;
        else if ((id & CONTINUOUS) == CONTINUOUS)
            return R.drawable.ic_continue;
        return R.drawable.ic_perfect_continue;
    }

    public SceneGame getSceneGame(int typeTest) {
        // A new session is created on each call, and it reshuffles this tense's examples list.
        return new SceneGame(this, typeTest);
    }
}
