/*
 * Reads attribute values from a TypedArray only when the parser's current XML element carries the
 * named attribute in the android namespace, and otherwise returns the caller's default. Every
 * getNamed method first asks hasAttribute, so the parser must be on the element whose attributes
 * the TypedArray was obtained from. obtainAttributes builds that TypedArray, with or without a
 * theme.
 */
package androidx.core.content;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public class TypedArrayUtils
{
  public static boolean getNamedBoolean(TypedArray typedArray, XmlPullParser parser, String attrName, int index, boolean defaultValue)
  {
    if (!hasAttribute(parser, attrName)) {
      return defaultValue;
    }
    return typedArray.getBoolean(index, defaultValue);
  }
  
  public static int getNamedColor(TypedArray typedArray, XmlPullParser parser, String attrName, int index, int defaultValue)
  {
    if (!hasAttribute(parser, attrName)) {
      return defaultValue;
    }
    return typedArray.getColor(index, defaultValue);
  }
  
  public static ComplexColorCompat getNamedComplexColor(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme, String attrName, int index, int defaultValue)
  {
    if (hasAttribute(parser, attrName))
    {
      TypedValue value = new TypedValue();
      typedArray.getValue(index, value);
      // Inline colour literals (any type in the colour int range) become a single-colour value,
      // and anything else is passed on as a resource id to be inflated with the given theme.
      if ((value.type >= TypedValue.TYPE_FIRST_COLOR_INT) && (value.type <= TypedValue.TYPE_LAST_COLOR_INT)) {
        return ComplexColorCompat.from(value.data);
      }
      ComplexColorCompat complexColor = ComplexColorCompat.inflate(typedArray.getResources(), typedArray.getResourceId(index, 0), theme);
      if (complexColor != null) {
        return complexColor;
      }
    }
    // Reached when the attribute is absent or inflation gave null, so the default colour int is
    // wrapped the same way as an inline colour.
    return ComplexColorCompat.from(defaultValue);
  }
  
  public static float getNamedFloat(TypedArray typedArray, XmlPullParser parser, String attrName, int index, float defaultValue)
  {
    if (!hasAttribute(parser, attrName)) {
      return defaultValue;
    }
    return typedArray.getFloat(index, defaultValue);
  }
  
  public static int getNamedInt(TypedArray typedArray, XmlPullParser parser, String attrName, int index, int defaultValue)
  {
    if (!hasAttribute(parser, attrName)) {
      return defaultValue;
    }
    return typedArray.getInt(index, defaultValue);
  }
  
  public static int getNamedResourceId(TypedArray typedArray, XmlPullParser parser, String attrName, int index, int defaultValue)
  {
    if (!hasAttribute(parser, attrName)) {
      return defaultValue;
    }
    return typedArray.getResourceId(index, defaultValue);
  }
  
  public static String getNamedString(TypedArray typedArray, XmlPullParser parser, String attrName, int index)
  {
    if (!hasAttribute(parser, attrName)) {
      // An absent attribute gives null here, because this getter takes no default value.
      return null;
    }
    return typedArray.getString(index);
  }
  
  public static boolean hasAttribute(XmlPullParser parser, String attrName)
  {
    // Only the android namespace is checked, so a same-named attribute in a custom namespace
    // counts as absent.
    return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
  }
  
  public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attrs, int[] attrIds)
  {
    // Without a theme, the plain Resources lookup is used and theme references in attrs stay
    // unresolved. With a theme, the default style attribute and default style resource are both 0.
    if (theme == null) {
      return resources.obtainAttributes(attrs, attrIds);
    }
    return theme.obtainStyledAttributes(attrs, attrIds, 0, 0);
  }
  
  public static TypedValue peekNamedValue(TypedArray typedArray, XmlPullParser parser, String attrName, int index)
  {
    if (!hasAttribute(parser, attrName)) {
      return null;
    }
    return typedArray.peekValue(index);
  }
}
