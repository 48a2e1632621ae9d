/*
 * Builds coloured, markup-like text for up to four answer choices. Each variant string is paired
 * with a style code, and styledVariant1 to styledVariant4 pass the pair to buildSpan, which wraps
 * the text in angle brackets, quotes or a closing tag and colours it. Styles start at 0 and are
 * set afterwards through setStyle1 to setStyle4, so the rendered text depends on when it is asked
 * for. Every instance also records the plain text of its four rendered variants in one static map
 * shared by all instances. All instances and calls share three static placeholder spans.
 */
package app.countries;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.TreeMap;

/**
 * Holds up to four answer variants for one question, each rendered by buildSpan according to its
 * style code, plus tab and enter counts.
 */
public class Answers {

    /**
     * No member of the class assigns the four flags, so getFlag1 to getFlag4 return false for
     * every instance.
     */
    private boolean flag1 = false;

    private String variant1;
    /**
     * Style code for variant1, read by buildSpan on each styledVariant1 call. It is 0 until
     * setStyle1 runs, and 0 matches no case, so it gives empty text.
     */
    private int style1;

    private boolean flag2 = false;

    private String variant2;
    private int style2;

    private boolean flag3 = false;

    private String variant3;
    private int style3;

    private boolean flag4 = false;

    private String variant4;
    private int style4;




    /**
     * Set only by setId and read only by toString.
     */
    private int id;
    private int enterCount;
    private int tabCount;
    /**
     * Null until setAnswerId is called.
     */
    private String answerId;

    private static String blankText = "__";
    private static String quotedBlankText = "\"__\"";
    /**
     * Two underscores inside two quote marks, so this is 4.
     */
    public static final int quotedBlankLength = quotedBlankText.length();
    /**
     * These spans are static and mutable, so every Answers instance and every buildSpan call work
     * on the same three objects.
     */
    public static final Spannable blankSpan = new SpannableString(blankText);
    public static final Spannable quotedBlankSpan = new SpannableString(quotedBlankText);
    public static final Spannable equalsSpan = new SpannableString("=");

    // colour the shared placeholder spans once when the class is loaded
    static {
        // Each colour covers the whole placeholder text, and EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge uncoloured.
        blankSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, blankSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        quotedBlankSpan.setSpan(new ForegroundColorSpan(0xFFF0007C), 0, quotedBlankSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        equalsSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, equalsSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Shared by all instances: keys are the plain text of rendered variants and values are the
     * choice number 1 to 4. It is created on the first construction and never cleared.
     */
    private static TreeMap<String, Integer> variantMap;
    private static int initCount = 0;

    private static void initVariantMap () { variantMap = new TreeMap<>(); }



    public Answers(String variant1, String variant2, String variant3, String variant4, int tabCount, int enterCount) {
        // initCount becomes 1 after the first call, so later constructions add to the same map
        // instead of replacing it.
        if (initCount == 0) { initVariantMap(); initCount++; }
        //
        this.variant1 = variant1;
        this.variant2 = variant2;
        this.variant3 = variant3;
        this.variant4 = variant4;
        this.tabCount = tabCount;
        this.enterCount = enterCount;
        //
        variantMap.put(styledVariant1().toString(), 1);
        variantMap.put(styledVariant2().toString(), 2);
        variantMap.put(styledVariant3().toString(), 3);
        variantMap.put(styledVariant4().toString(), 4);
    }

    /**
     * Renders one choice: the style code picks the wrapping and the colour, and the result is a
     * new spanned string. The colours used are #221199, Color.RED, Color.BLACK and 0xFFF0007C.
     * Codes without a case, such as 0, 9, 10 or 23, give an empty string. Where the value is
     * concatenated with brackets or quotes, a null value is joined in as the text "null".
     */
    private CharSequence buildSpan(String value, int style) {
        CharSequence result = new SpannableString("");
        Spannable forSpan;

        switch (style) {
            case 1: // <open>
                // Opening tag: value p gives <p>, all in #221199.
                forSpan = new SpannableString("<" + value + ">");
                forSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#221199")), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 2:
                forSpan = new SpannableString("<" + value);
                // The shared placeholders get their colours again before being joined.
                // TextUtils.concat copies their spans into the new result rather than returning
                // the shared objects themselves.
                blankSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, blankSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                quotedBlankSpan.setSpan(new ForegroundColorSpan(0xFFF0007C), 0, quotedBlankSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                equalsSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, equalsSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                forSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#221199")), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Opening tag with an attribute placeholder: value a gives <a __="__". The tag is
                // in #221199, the name blank in red, = in black and the quoted blank in
                // 0xFFF0007C.
                result = TextUtils.concat(forSpan, " ", blankSpan, equalsSpan, quotedBlankSpan);
                break;
            case 3:
                blankSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, blankSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                quotedBlankSpan.setSpan(new ForegroundColorSpan(0xFFF0007C), 0, quotedBlankSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                equalsSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, equalsSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Bare value in red.
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 4:
                blankSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, blankSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                quotedBlankSpan.setSpan(new ForegroundColorSpan(0xFFF0007C), 0, quotedBlankSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                equalsSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, equalsSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Quoted value: x becomes "x" with its quote marks, all in 0xFFF0007C.
                forSpan = new SpannableString("\"" + value + "\"");
                forSpan.setSpan(new ForegroundColorSpan(0xFFF0007C), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 5: // with quotes and closing tag
                blankSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, blankSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                quotedBlankSpan.setSpan(new ForegroundColorSpan(0xFFF0007C), 0, quotedBlankSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                equalsSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, equalsSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Quoted value in red followed by a #221199 closing bracket, so x gives "x"> and
                // ends an open tag.
                forSpan = new SpannableString("\"" + value + "\"");
                forSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Spannable bracketSpan = new SpannableString(">");
                bracketSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#221199")), 0, bracketSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan, bracketSpan);
                break;
            case 6: // close
                // Closing tag: p gives </p>.
                forSpan = new SpannableString("</" + value + ">");
                forSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#221199")), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 7:
                // Bare value in black.
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 8:
                // Self-closing tag: br gives <br/>.
                forSpan = new SpannableString("<" + value + "/>");
                forSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#221199")), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            // Codes 11, 13, 14, 15, 21, 22, 24 and 25 give the bare value in red, codes 12, 16, 17
            // and 20 give it in #221199, and codes 18 and 19 give it in black.
            case 11:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 12:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#221199")), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 13:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 14:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 15:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 16:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#221199")), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 17:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#221199")), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 18:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 19:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 20:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#221199")), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 21:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 22:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 24:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            case 25:
                forSpan = new SpannableString(value);
                forSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, forSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = TextUtils.concat(forSpan);
                break;
            // Any other code leaves result as the empty string it started with.
            default:
                break;
        }
        return result;
    }

    public String getAnswerId() { return answerId; }

    /**
     * Both counts come only from the constructor and have no setters, so they never change.
     */
    public int getEnter() { return enterCount; }

    public int getTab() { return tabCount; }

    /**
     * Rebuilds the span on every call from the current style1. A setStyle1 made after construction
     * changes what later calls return, but not the key already stored in the static map.
     */
    public CharSequence styledVariant1() {
        return buildSpan(variant1,style1);
    }

    public int getStyle1() { return style1; }

    public CharSequence styledVariant2() {
        return buildSpan(variant2,style2);
    }

    public int getStyle2() { return style2; }

    public CharSequence styledVariant3() {
        return buildSpan(variant3,style3);
    }

    public int getStyle3() { return style3; }

    public CharSequence styledVariant4() {
        return buildSpan(variant4,style4);
    }

    public int getStyle4() { return style4; }

    public boolean getFlag1 () { return flag1; }

    public boolean getFlag2 () { return flag2; }

    public boolean getFlag3 () { return flag3; }

    public boolean getFlag4 () { return flag4; }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setId(int id) { this.id = id; }

    /**
     * Takes effect at the next styledVariant1 call; the constructor's map entry keeps the text
     * rendered with the earlier style.
     */
    public void setStyle1(int style1) { this.style1 = style1; }

    public void setStyle2(int style2) { this.style2 = style2; }

    public void setStyle3(int style3) { this.style3 = style3; }

    public void setStyle4(int style4) { this.style4 = style4; }

    /**
     * Lists id and the four raw variants only; styles, counts, flags and answerId are left out.
     */
    @Override
    public String toString() {
        return "Answers{" +
                "id=" + id +
                ", variant1='" + variant1 + '\'' +
                ", variant2='" + variant2 + '\'' +
                ", variant3='" + variant3 + '\'' +
                ", variant4='" + variant4 + '\'' +
                '}';
    }
}
