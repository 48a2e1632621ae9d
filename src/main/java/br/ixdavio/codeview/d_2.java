package br.ixdavio.codeview;

/**
 * Abstract base holding a boolean flag, default false, and an optional e_2, null until set.
 */
public abstract class d_2
{
  private boolean b_3 = false;
  private e_2 a_4;
  
  public abstract String a(String text, b source, int value);
  
  public e_2 b()
  {
    return a_4;
  }
  
  public boolean c()
  {
    return b_3;
  }
  
  public void d(boolean flag)
  {
    b_3 = flag;
  }
  
  public void e(e_2 value)
  {
    a_4 = value;
  }
}
