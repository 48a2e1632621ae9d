package br.ixdavio.codeview;

/**
 * Single-method contract returning a string; any meaning comes from the implementers.
 */
public abstract interface b
{
  public abstract String a();
}
