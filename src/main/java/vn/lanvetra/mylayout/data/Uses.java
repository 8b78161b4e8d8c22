/*
 * One usage rule of a tense, with its structure and example pattern, mapped to a table and to JSON
 * names such as tense_id and example_form. Its examples are not loaded directly: on first request
 * they are taken from the parent tense's list by matching each example's idUse against this id, so
 * the tense link must be set first.
 */
package vn.lanvetra.mylayout.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.lanvetra.mylayout.database.MyColumn;
import vn.lanvetra.mylayout.database.MyKey;
import vn.lanvetra.mylayout.database.MyManyToOne;
import vn.lanvetra.mylayout.database.MyOneToMany;
import vn.lanvetra.mylayout.database.MyTable;

@MyTable
public class Uses {
    @MyKey
    public int id;
    @MyColumn
    @SerializedName("tense_id")
    public int idTense;
    @MyColumn
    public String uses;
    @MyColumn
    public String structure;
    @MyColumn
    @SerializedName("example_form")
    public String exampleForm;
    /**
     * Being transient, this is not read from JSON and stays null until getExamples or setExamples
     * fills it.
     */
    @MyOneToMany(map = "tense_uses_id", ref = "idUse")
    private transient List<Example> examples;
    @MyManyToOne
    public transient Tense tense;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdTense() {
        return idTense;
    }

    public void setIdTense(int idTense) {
        this.idTense = idTense;
    }

    public String getUses() {
        return uses;
    }

    public void setUses(String uses) {
        this.uses = uses;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getExampleForm() {
        return exampleForm;
    }

    public void setExampleForm(String exampleForm) {
        this.exampleForm = exampleForm;
    }

    public void setExamples(List<Example> examples) {
        this.examples = examples;
    }

    public Tense getTense() {
        return tense;
    }

    public void setTense(Tense tense) {
        this.tense = tense;
    }

    public List<Example> getExamples() {
        // The first call filters the tense's examples, sets each match's use link back to this
        // object and caches the result. Examples that are added to the tense later are not picked
        // up unless setExamples replaces the list.
        if (examples == null) {
            examples = new ArrayList<>();
            for (Example e : tense.getExamples()) {
                if (e.idUse == id) {
                    e.setUse(this);
                    examples.add(e);
                }
            }
        }
        return examples;
    }
}
