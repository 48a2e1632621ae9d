package br.ixdavio.codeview;

/**
 * Abstract base holding a boolean flag, default false, and an optional Theme, null until set.
 */
public abstract class SyntaxHighlighter
{
  private boolean showLineNumber = false;
  private Theme theme;
  
  /**
   * fontSize is passed as given, so any unit or range is up to the subclass.
   */
  public abstract String getHtmlCode(String code, Language language, int fontSize);
  
  public Theme getTheme()
  {
    return theme;
  }
  
  public boolean isShowLineNumber()
  {
    return showLineNumber;
  }
  
  public void setShowLineNumber(boolean showLineNumber)
  {
    this.showLineNumber = showLineNumber;
  }
  
  public void setTheme(Theme theme)
  {
    this.theme = theme;
  }
}
