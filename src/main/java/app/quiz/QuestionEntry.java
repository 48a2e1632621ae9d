package app.quiz;

/**
 * One notepad question as the 50/50 help sees it: the question's id and the number ("1".."4") of
 * its right answer button.
 */
public class QuestionEntry {

    private final String id;
    /**
     * Kept as text, for example "3" for the third answer button, with no parsing.
     */
    private final String trueId;

    public QuestionEntry(String id, String trueId) {
        this.id = id;
        this.trueId = trueId;
    }

    public String getId() {
        return id;
    }

    public String getTrueId() {
        return trueId;
    }
}
