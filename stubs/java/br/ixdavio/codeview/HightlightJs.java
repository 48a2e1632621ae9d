// Stand-in for CodeView's HightlightJs (br.tiagohm.codeview.highlight 0.1.4; here under
// br.ixdavio.codeview), not the real library: a SyntaxHighlighter with the language and theme
// values the app uses. getHtmlCode gives the code HTML-escaped in a <pre> block; nothing is
// highlighted.
package br.ixdavio.codeview;

public class HightlightJs extends SyntaxHighlighter {

    /** The Language values used. */
    public enum Languages implements Language {
        AUTO("auto");

        private final String name;

        Languages(String name) {
            this.name = name;
        }

        @Override
        public String getLanguageName() {
            return name;
        }
    }

    /** The Theme values used. */
    public enum Themes implements Theme {
        ATELIER_DUNE_DARK("atelier-dune-dark");

        private final String name;

        Themes(String name) {
            this.name = name;
        }

        @Override
        public String getPath() {
            return "highlightjs/styles/" + name + ".css";
        }
    }

    @Override
    public String getHtmlCode(String code, Language language, int fontSize) {
        String escaped = code.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<pre style=\"font-size:" + fontSize + "px\">" + escaped + "</pre>";
    }
}
