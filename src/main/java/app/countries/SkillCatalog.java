/*
 * Builds a fixed list of five skills. Each one is assembled through Skill's builder from a literal
 * name, description, points text, drawable icon, mark, level text and color resource, and the list
 * is returned in insertion order: Html, Css, Bootstrap, PhP, Java Script.
 */
package app.countries;

import am.webex.game.R;

import app.model.Skill;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SkillCatalog {
    public static Collection<Skill> buildSkills() {
        // Capacity 5 matches the five skills added, and each call builds a new list.
        List<Skill> skills = new ArrayList<>(5);

        Skill.SkillBuilder html = Skill.builder();
        html.setName("Html");
        html.setDescription("Markup Language");
        // Points and level are passed as text, such as "1500 points" and "3", not as numbers.
        html.setPoints("1500 points");
        html.setIcon(R.drawable.html);
        html.setMark("mark");
        html.setLevel("3");
        // Icon and color take resource ids, not drawables or color values.
        html.setColor(R.color.mantis);
        skills.add(html.build());

        Skill.SkillBuilder css = Skill.builder();
        css.setName("Css");
        css.setDescription("cascade esiminch");
        css.setPoints("1000 points");
        css.setIcon(R.drawable.css);
        css.setMark("mark");
        css.setLevel("2");
        css.setColor(R.color.bg_main);
        skills.add(css.build());

        Skill.SkillBuilder bootstrap = Skill.builder();
        bootstrap.setName("Bootstrap");
        bootstrap.setDescription("Build easy");
        bootstrap.setPoints("850 points");
        bootstrap.setIcon(R.drawable.bootstrap);
        bootstrap.setMark("mark");
        bootstrap.setLevel("2");
        bootstrap.setColor(R.color.usc_gold);
        skills.add(bootstrap.build());

        Skill.SkillBuilder php = Skill.builder();
        php.setName("PhP");
        php.setDescription("It's very easy");
        // PhP is the only entry at zero points and level 0.
        php.setPoints("0 points");
        php.setIcon(R.drawable.php);
        php.setMark("mark");
        php.setLevel("0");
        php.setColor(R.color.dodger_blue);
        skills.add(php.build());

        Skill.SkillBuilder js = Skill.builder();
        js.setName("Java Script");
        js.setDescription("Node and more");
        js.setPoints("900 points");
        js.setIcon(R.drawable.js);
        js.setMark("mark");
        js.setLevel("2");
        js.setColor(R.color.fbutton_color_peter_river);
        skills.add(js.build());

        // Returned as a Collection, so callers get no index access through this type even though
        // the object is an ArrayList.
        return skills;
    }
}
