package app.game.core.user;

/**
 * The task chosen in the level screen's task list, for the screens that follow.
 */
public class TaskSelection {
    /**
     * Static, so it lasts for the process and is null until set.
     */
    private static String selectedTask;

    public static String getSelectedTask() {
        return selectedTask;
    }

    public static void setSelectedTask(String selectedTask) {
        TaskSelection.selectedTask = selectedTask;
    }
}
