package br.ixdavio.codeview;

/**
 * Single-method contract returning a string, stored and returned by d_2.
 */
public abstract interface e_2
{
  public abstract String a();
}
