/*
 * Fixed menu entries for exercise types, each pairing a type constant with a display title. They
 * are built once, on first request, into two shared static lists.
 */
package vn.lanvetra.mylayout.data;

import java.util.ArrayList;
import java.util.List;

public class Practice {
    public static final int EXAMPLE = 0;
    public static final int MULTI_CHOICE = 1;
    public static final int ARRANGE_SENTENCE = 2;

    private static List<Practice> mainExams = null;
    private static List<Practice> sampleExams = null;

    public int id;
    public String title;

    public Practice(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * The lock means the list is built only once. Every caller gets the same list object, so any
     * change a caller makes to it is seen by later callers.
     */
    public synchronized static List<Practice> getMainPractices() {
        if (mainExams == null) {
            mainExams = new ArrayList<>();
            mainExams.add(new Practice(EXAMPLE, "Example"));
            mainExams.add(new Practice(MULTI_CHOICE, "Multi-Choice"));
            mainExams.add(new Practice(ARRANGE_SENTENCE, "Arranging Sentence"));
        }
        return mainExams;
    }

    /**
     * This list leaves out EXAMPLE and uses the same ids as the main list, so callers can switch
     * on id for either one.
     */
    public synchronized static List<Practice> getSamplePractices() {
        if (sampleExams == null) {
            sampleExams = new ArrayList<>();
            sampleExams.add(new Practice(MULTI_CHOICE, "Multi-Choice"));
            sampleExams.add(new Practice(ARRANGE_SENTENCE, "Arrange-Sentence"));
        }
        return sampleExams;
    }
}
