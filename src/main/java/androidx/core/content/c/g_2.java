package androidx.core.content.c;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

/**
 * Helpers that read a styled attribute only when the parser shows the attribute in the android
 * namespace, and otherwise return the caller's default.
 */
public class g_2
{
  public static boolean a(TypedArray typedArray, XmlPullParser parser, String attrName, int index, boolean defaultValue)
  {
    if (!h(parser, attrName)) {
      return defaultValue;
    }
    return typedArray.getBoolean(index, defaultValue);
  }
  
  public static int b(TypedArray typedArray, XmlPullParser parser, String attrName, int index, int defaultValue)
  {
    if (!h(parser, attrName)) {
      return defaultValue;
    }
    return typedArray.getColor(index, defaultValue);
  }
  
  /**
   * Inline color values become a plain color. Anything else is resolved as a resource id, which
   * may be a color state list or gradient. If that yields null, the default color is wrapped
   * instead.
   */
  public static b c(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme, String attrName, int index, int defaultValue)
  {
    if (h(parser, attrName))
    {
      TypedValue value = new TypedValue();
      typedArray.getValue(index, value);
      // 28..31 are the inline color value types
      if ((value.type >= 28) && (value.type <= 31)) {
        return b.b(value.data);
      }
      b complexColor = b.g(typedArray.getResources(), typedArray.getResourceId(index, 0), theme);
      if (complexColor != null) {
        return complexColor;
      }
    }
    return b.b(defaultValue);
  }
  
  public static float d(TypedArray typedArray, XmlPullParser parser, String attrName, int index, float defaultValue)
  {
    if (!h(parser, attrName)) {
      return defaultValue;
    }
    return typedArray.getFloat(index, defaultValue);
  }
  
  public static int e(TypedArray typedArray, XmlPullParser parser, String attrName, int index, int defaultValue)
  {
    if (!h(parser, attrName)) {
      return defaultValue;
    }
    return typedArray.getInt(index, defaultValue);
  }
  
  public static int f(TypedArray typedArray, XmlPullParser parser, String attrName, int index, int defaultValue)
  {
    if (!h(parser, attrName)) {
      return defaultValue;
    }
    return typedArray.getResourceId(index, defaultValue);
  }
  
  public static String g(TypedArray typedArray, XmlPullParser parser, String attrName, int index)
  {
    if (!h(parser, attrName)) {
      return null;
    }
    return typedArray.getString(index);
  }
  
  /**
   * An attribute counts as present only when its android-namespace lookup returns non-null.
   * Attributes set through a style or theme alone are not seen here.
   */
  public static boolean h(XmlPullParser parser, String attrName)
  {
    return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
  }
  
  /**
   * Without a theme, theme attributes cannot be resolved, so plain resource attributes are read
   * instead.
   */
  public static TypedArray i(Resources resources, Resources.Theme theme, AttributeSet attrs, int[] attrIds)
  {
    if (theme == null) {
      return resources.obtainAttributes(attrs, attrIds);
    }
    return theme.obtainStyledAttributes(attrs, attrIds, 0, 0);
  }
  
  /**
   * Returns null both when the attribute is absent and when peekValue finds no value.
   */
  public static TypedValue j(TypedArray typedArray, XmlPullParser parser, String attrName, int index)
  {
    if (!h(parser, attrName)) {
      return null;
    }
    return typedArray.peekValue(index);
  }
}
