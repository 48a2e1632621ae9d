/*
 * Contract for objects that report a language name as a string.
 */
package br.ixdavio.codeview;

public abstract interface Language
{
  public abstract String getLanguageName();
}
