package androidx.databinding.library;

/**
 * Generated view id constants. The values must match the compiled resource table, so edit the
 * resources rather than these numbers.
 */
public final class R
{
  public static final class id
  {
    public static final int action_container = 2131361880;
    public static final int action_divider = 2131361882;
    public static final int action_image = 2131361883;
    public static final int action_text = 2131361890;
    public static final int actions = 2131361891;
    public static final int async = 2131361991;
    public static final int blocking = 2131362007;
    public static final int bottom = 2131362008;
    public static final int chronometer = 2131362049;
    /**
     * Assigned in the static block rather than inline, so its value is not a compile-time constant
     * and is not copied into callers.
     */
    public static final int dataBinding;
    public static final int end = 2131362140;
    public static final int forever = 2131362193;
    public static final int icon = 2131362273;
    public static final int icon_group = 2131362274;
    public static final int info = 2131362290;
    public static final int italic = 2131362302;
    public static final int left = 2131362332;
    public static final int line1 = 2131362340;
    public static final int line3 = 2131362341;
    public static final int none = 2131362414;
    public static final int normal = 2131362415;
    public static final int notification_background = 2131362422;
    public static final int notification_main_column = 2131362423;
    public static final int notification_main_column_container = 2131362424;
    public static final int right = 2131362513;
    public static final int right_icon = 2131362514;
    public static final int right_side = 2131362515;
    public static final int start = 2131362613;
    public static final int tag_transition_group = 2131362627;
    public static final int tag_unhandled_key_event_manager = 2131362628;
    public static final int tag_unhandled_key_listeners = 2131362629;
    public static final int text = 2131362671;
    public static final int text2 = 2131362673;
    public static final int time = 2131362697;
    public static final int title = 2131362700;
    public static final int top = 2131362720;
  
    static
    {
      dataBinding = 2131362101;
    }
  }
}
