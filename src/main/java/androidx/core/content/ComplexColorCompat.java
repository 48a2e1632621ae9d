package androidx.core.content;

import android.content.res.Resources;

/**
 * ComplexColorCompat with only the members TypedArrayUtils calls: the real
 * androidx.core.content.res.ComplexColorCompat keeps from(int) package-private, so TypedArrayUtils
 * cannot reach it there. Holds a plain colour, or the colour state list or gradient inflated from a
 * resource.
 */
public final class ComplexColorCompat
{
  /**
   * For a state list or gradient, this is the colour getColor gave at inflate time; otherwise it
   * is the plain colour.
   */
  private final int color;
  /**
   * Null for a plain colour.
   */
  private final androidx.core.content.res.ComplexColorCompat complexColor;
  
  private ComplexColorCompat(int color, androidx.core.content.res.ComplexColorCompat complexColor)
  {
    this.color = color;
    this.complexColor = complexColor;
  }
  
  /**
   * A plain colour.
   */
  public static ComplexColorCompat from(int color)
  {
    return new ComplexColorCompat(color, null);
  }
  
  /**
   * The colour resource as a state list or gradient, or null when it cannot be read.
   */
  public static ComplexColorCompat inflate(Resources resources, int resId, Resources.Theme theme)
  {
    androidx.core.content.res.ComplexColorCompat complexColor = androidx.core.content.res.ComplexColorCompat.inflate(resources, resId, theme);
    if (complexColor == null) {
      return null;
    }
    return new ComplexColorCompat(complexColor.getColor(), complexColor);
  }
}
