/*
 * Holds one level's score data for the list adapters: level, mark, full mark, title, icon and
 * background resources, a lock flag and a bonus flag. The star count is derived once in the
 * constructor.
 */
package app.countries;

import am.webex.game.R;

public class ScoreItem {

    private int level;
    private int lockLogoRes = R.drawable.lock_logo;
    public int backgroundRes = R.drawable.item_backgr;
    private int fullMark;
    private int iconRes;
    private int mark;
    private String title;
    private int stars;
    private boolean locked;
    private boolean bonus;

    /**
     * Leaves the numbers at 0, title null and stars 0, with the default background and lock logo.
     */
    public ScoreItem(){}

    public ScoreItem(int level, int fullMark, int mark, String title, int iconRes){
        this.level = level;
        this.fullMark = fullMark;
        this.iconRes = iconRes;
        this.mark = mark;
        this.title = title;
        // When mark is 0 the stars are set to 0, which avoids dividing by zero. A full mark of 3 sets
        // stars to mark. Otherwise the stars are fullMark's share of mark, in thirds.
        if(mark != 0) {
            // Examples: fullMark 3 and mark 2 give 2 stars; fullMark 4 and mark 6 give 3 * 4 / 6 =
            // 2; fullMark 10 and mark 5 give 6, which the adapters show as three empty stars.
            if (fullMark == 3)
            this.stars = mark;
            else this.stars = (3 * fullMark / mark);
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

    int getMark() {
        return mark;
    }

    public int getFullMark() {
        return fullMark;
    }

    public int getLockLogoRes() {
        return lockLogoRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    int getStars() {
        return stars;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isBonus() {
        return bonus;
    }


    /**
     * Replaces the background drawable; backgroundRes is also public and can be assigned directly.
     */
    public void setImage(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setName(String title) {
        this.title = title;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setBonus(boolean bonus) {
        this.bonus = bonus;
    }
}
