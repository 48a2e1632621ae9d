/*
 * Parses level and mark from a JSON row and tracks the highest level seen in the static maxLevel.
 */
package app.countries;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelStats {

    private int level;
    private int mark;
    public static int maxLevel = 1;

    public LevelStats(JSONObject obj){

        try{
            this.level = Integer.parseInt(obj.getString("level"));
            this.mark = Integer.parseInt(obj.getString("mark"));
            // task is parsed only as a check: a non-numeric value throws NumberFormatException,
            // which the catch does not take.
            Integer.parseInt(obj.getString("task"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(level > maxLevel)
            maxLevel = level;
    }

    public int getLevel() {
        return level;
    }

    public int getMark() {
        return mark;
    }
}
