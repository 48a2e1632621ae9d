package br.ixdavio.codeview;

/**
 * Single-method contract returning a string, stored and returned by SyntaxHighlighter.
 */
public abstract interface Theme
{
  /**
   * SyntaxHighlighter stores a Theme but never calls this itself.
   */
  public abstract String getPath();
}
