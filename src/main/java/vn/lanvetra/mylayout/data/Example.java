/*
 * One exercise sentence, stored through the annotated table mapping and filled from JSON by Gson.
 * opt1 holds the correct answer and opt2 to opt4 hold the wrong choices. paths holds the
 * sentence's words joined by "|" for the arranging exercise. toString blanks out the answer for
 * display, generateMultiChoice and generateArrangeWords build shuffled exercise input, and
 * checkPaths compares the user's word order with paths.
 */
package vn.lanvetra.mylayout.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.lanvetra.mylayout.database.MyColumn;
import vn.lanvetra.mylayout.database.MyKey;
import vn.lanvetra.mylayout.database.MyManyToOne;
import vn.lanvetra.mylayout.database.MyTable;
import vn.lanvetra.mylayout.game.examview.ItemCheckBox;

@MyTable
public class Example {
    @MyKey
    public int id;
    @MyColumn
    @SerializedName("tense_uses_id")
    public int idUse;
    /**
     * Gson skips this field because it is transient. getIdTense reads the linked tense instead of
     * this field.
     */
    @MyColumn
    private transient int idTense;
    @MyColumn
    public String example;
    @MyColumn
    public String opt1;
    @MyColumn
    public String opt2;
    @MyColumn
    public String opt3;
    @MyColumn
    public String opt4;
    @MyColumn
    public String paths;
    @MyManyToOne
    private transient Uses use;
    @MyManyToOne
    private transient Tense tense;

    @Override
    public String toString() {
        // blank out each accepted answer in the sentence
        String rs = " " + new String(example) + " ";
        // opt1 may list several accepted words separated by "/". Each one replaces only its first
        // match, in order.
        String[] opts = opt1.trim().split("/");
        int count = opts.length;
        for (int i = 0; i < count; i++) {
            String option = opts[i];
            // The padding spaces let the first and last words match. The option is placed in the
            // pattern unquoted, and the "+" repeats its last character. For example, "went" in "
            // She went home. " matches " went " and becomes " ____ ", which also consumes the
            // following space or punctuation mark.
            rs = rs.replaceFirst("(?i)" + " " + option.trim() + "+[ .?,!]", " ____ ");
        }
        return rs;
    }

    public List<ItemCheckBox> generateMultiChoice() {
        List<ItemCheckBox> rs = new ArrayList<>();
        // Exactly one item, opt1, is marked correct, and shuffling hides its position.
        rs.add(new ItemCheckBox(true, opt1));
        rs.add(new ItemCheckBox(false, opt2));
        rs.add(new ItemCheckBox(false, opt3));
        rs.add(new ItemCheckBox(false, opt4));
        Collections.shuffle(rs);
        return rs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdUse() {
        return idUse;
    }

    public void setIdUse(int idUse) {
        this.idUse = idUse;
    }

    public int getIdTense() {
        // The tense must have been linked first, or this throws.
        return tense.getId();
    }

    public void setIdTense(int idTense) {
        this.idTense = idTense;
    }

    public String getExample() {
        return example.trim();
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getOpt1() {
        return opt1;
    }

    public void setOpt1(String opt1) {
        this.opt1 = opt1;
    }

    public String getOpt2() {
        return opt2;
    }

    public void setOpt2(String opt2) {
        this.opt2 = opt2;
    }

    public String getOpt3() {
        return opt3;
    }

    public void setOpt3(String opt3) {
        this.opt3 = opt3;
    }

    public String getOpt4() {
        return opt4;
    }

    public void setOpt4(String opt4) {
        this.opt4 = opt4;
    }

    public Uses getUse() {
        return use;
    }

    public void setUse(Uses use) {
        this.use = use;
    }

    public Tense getTense() {
        return tense;
    }

    public void setTense(Tense tense) {
        this.tense = tense;
    }

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public List<String> getArrPaths() {
        List<String> rs = new ArrayList<>();
        // The pipe is escaped because split takes a regex, so "I|am|here" gives [I, am, here]. A
        // new list is built on each call, which means the shuffle in generateArrangeWords never
        // changes the stored order.
        String[] words = paths.split("\\|");
        for (String word : words) {
            rs.add(word);
        }
        return rs;
    }

    public List<String> generateArrangeWords() {
        List<String> rs = getArrPaths();
        Collections.shuffle(rs);
        return rs;
    }

    /**
     * The comparison is case-sensitive and position by position. A different word count fails at
     * once.
     */
    public boolean checkPaths(List<String> words) {
        List<String> paths = getArrPaths();
        int count = words.size();
        if (count!= paths.size()) return false;
        for (int i = 0; i < count; i++) {
            if (!paths.get(i).equals(words.get(i))) return false;
        }
        return true;
    }
}
