package app.game.core.model;

/**
 * A course's progress as login.php reports it in "course_status": the course name and its sum.
 */
public class CourseStatus {

    private String courseName;
    /**
     * Kept as the text received, with no parsing as a number.
     */
    private String sum;

    public CourseStatus() {
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
