package app.countries;

import am.webex.game.R;

/**
 * Row model for a level: its resource ids, marks, star count and the flags read by the adapters.
 */
public class ScoreItem {

    private int level;
    private int lockLogoRes = R.drawable.lock_logo;
    public int backgroundRes = R.drawable.item_backgr;
    private int score;
    private int number;
    private int total;
    private String title;
    private int stars;
    private boolean completed;
    private boolean bonus;

    public ScoreItem(){}

    public ScoreItem(int level, int score, int total, String title, int number){
        this.level = level;
        this.score = score;
        this.number = number;
        this.total = total;
        this.title = title;
        // When total is 0 the stars are set to 0, which avoids dividing by zero. A score of 3 sets
        // stars to total. Otherwise the stars are the score's share of the total, in thirds.
        if(total != 0) {
            if (score == 3)
            this.stars = total;
            else this.stars = (3 * score / total);
        }else this.stars = 0;

    }


    int getBackgroundRes() {
        return backgroundRes;
    }

    int getLevel() {
        return level;
    }

    public String getName() {
        return title;
    }

    int getTotal() {
        return total;
    }

    public int getScore() {
        return score;
    }

    public int getLockLogoRes() {
        return lockLogoRes;
    }

    public int getNumber() {
        return number;
    }

    int getStars() {
        return stars;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isBonus() {
        return bonus;
    }


    public void setImage(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setName(String title) {
        this.title = title;
    }

    public void setLocked(boolean completed) {
        this.completed = completed;
    }

    public void setBonus(boolean bonus) {
        this.bonus = bonus;
    }
}
