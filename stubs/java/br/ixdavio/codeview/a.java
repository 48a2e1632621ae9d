// Stand-in for CodeView's HightlightJs (br.tiagohm.codeview.highlight 0.1.4; here the shrunk
// br.ixdavio.codeview.a), not the real library: a SyntaxHighlighter (the first commit's d_2) with
// the language and theme values the app uses. getHtmlCode (d_2.a) gives the code HTML-escaped in
// a <pre> block; nothing is highlighted.
package br.ixdavio.codeview;

public class a extends d_2 {

    /** HightlightJs.Languages: the Language (b) values used. */
    public enum Languages implements b {
        AUTO("auto");

        private final String name;

        Languages(String name) {
            this.name = name;
        }

        @Override
        public String a() {
            return name;
        }
    }

    /** HightlightJs.Themes: the Theme (e_2) values used. */
    public enum Themes implements e_2 {
        ATELIER_DUNE_DARK("atelier-dune-dark");

        private final String name;

        Themes(String name) {
            this.name = name;
        }

        @Override
        public String a() {
            return "highlightjs/styles/" + name + ".css";
        }
    }

    @Override
    public String a(String text, b source, int value) {
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<pre style=\"font-size:" + value + "px\">" + escaped + "</pre>";
    }
}
