// Stand-in for CodeView (br.tiagohm.codeview 0.1.4, here under br.ixdavio.codeview), not the real
// library: it is not served. A text view that shows the code as plain text (no highlighting) when
// apply() is called, with the setters the app calls.
package br.ixdavio.codeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class CodeView extends TextView {

    /** Highlight callbacks; both do nothing unless an implementer overrides them. */
    public interface OnHighlightListener {
        default void onStartCodeHighlight() {
        }

        default void onFinishCodeHighlight() {
        }
    }

    private SyntaxHighlighter syntaxHighlighter;
    private String code = "";
    private Theme theme;
    private boolean showLineNumber;
    private int textSize = 14;

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE);
    }

    public CodeView setSyntaxHighlighter(SyntaxHighlighter syntaxHighlighter) {
        this.syntaxHighlighter = syntaxHighlighter;
        return this;
    }

    public CodeView setCode(String code) {
        this.code = code == null ? "" : code;
        return this;
    }

    /**
     * The language is ignored here, unlike CodeView, which highlights the code in it.
     */
    public CodeView setLanguage(Language language) {
        return this;
    }

    public CodeView setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }

    public CodeView setShowLineNumber(boolean showLineNumber) {
        this.showLineNumber = showLineNumber;
        return this;
    }

    public CodeView setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** Shows the code; a theme given to the view or its highlighter draws it light on dark. */
    public void apply() {
        if (syntaxHighlighter != null) {
            if (theme != null) {
                syntaxHighlighter.setTheme(theme);
            }
            syntaxHighlighter.setShowLineNumber(showLineNumber);
        }
        if (theme != null || (syntaxHighlighter != null && syntaxHighlighter.getTheme() != null)) {
            setBackgroundColor(Color.rgb(0x20, 0x20, 0x1d));
            setTextColor(Color.rgb(0xe8, 0xe4, 0xcf));
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setText(code);
    }
}
