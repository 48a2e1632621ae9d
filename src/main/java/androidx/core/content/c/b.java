package androidx.core.content.c;

import android.content.res.Resources;

import androidx.core.content.res.ComplexColorCompat;

/**
 * ComplexColorCompat under the shrunk name g_2 uses, with only the members g_2 calls: the real
 * androidx.core.content.res.ComplexColorCompat keeps from(int) package-private, so g_2 cannot reach
 * it there. Holds a plain colour, or the colour state list or gradient inflated from a resource.
 */
public final class b
{
  private final int color;
  private final ComplexColorCompat complexColor;
  
  private b(int color, ComplexColorCompat complexColor)
  {
    this.color = color;
    this.complexColor = complexColor;
  }
  
  /**
   * ComplexColorCompat.from(int): a plain colour.
   */
  public static b b(int color)
  {
    return new b(color, null);
  }
  
  /**
   * ComplexColorCompat.inflate: the colour resource as a state list or gradient, or null when it
   * cannot be read.
   */
  public static b g(Resources resources, int resId, Resources.Theme theme)
  {
    ComplexColorCompat complexColor = ComplexColorCompat.inflate(resources, resId, theme);
    if (complexColor == null) {
      return null;
    }
    return new b(complexColor.getColor(), complexColor);
  }
}
