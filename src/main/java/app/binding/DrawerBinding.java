/*
 * Binds the drawer screen's inflated view tree to typed fields. The public constructor has the
 * data-binding library's mapBindings walk the root into a 30-slot array, placing each view whose
 * id is listed in sViewsWithIds at that id's slot and the root at slot 0. The private constructor
 * then casts each slot and hands it to DrawerBindingBase. No variables or observable fields are
 * bound, so the rebind cycle only manages mDirtyFlags: markDirty sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, all under the instance lock.
 */
package app.binding;

import am.webex.game.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class DrawerBinding extends DrawerBindingBase {
  /**
   * Null tells mapBindings there are no included layouts to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot numbers must stay unique and below
   * the size passed to mapBindings, and each must match the cast in the private constructor; for
   * example, coins_text_view goes to slot 13, which is cast to TextView and becomes coinsText.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.all_relative, 1);
    sViewsWithIds.put(R.id.progress_view, 2);
    sViewsWithIds.put(R.id.info_layout, 3);
    sViewsWithIds.put(R.id.upgrade_to_pro_relative, 4);
    sViewsWithIds.put(R.id.upgrade_to_pro_img, 5);
    sViewsWithIds.put(R.id.upgrade_to_pro_txt, 6);
    sViewsWithIds.put(R.id.get_diamonds_relative, 7);
    sViewsWithIds.put(R.id.get_diamonds_img, 8);
    sViewsWithIds.put(R.id.video_icon_img, 9);
    sViewsWithIds.put(R.id.plus_txt, 10);
    sViewsWithIds.put(R.id.diamond_img, 11);
    sViewsWithIds.put(R.id.coins_image_view, 12);
    sViewsWithIds.put(R.id.coins_text_view, 13);
    sViewsWithIds.put(R.id.coins_progress_bar, 14);
    sViewsWithIds.put(R.id.diamonds_image_view, 15);
    sViewsWithIds.put(R.id.diamonds_txt, 16);
    sViewsWithIds.put(R.id.diamond_progress_bar, 17);
    sViewsWithIds.put(R.id.courses_progress_bar, 18);
    sViewsWithIds.put(R.id.lv2, 19);
    sViewsWithIds.put(R.id.lessonslv, 20);
    sViewsWithIds.put(R.id.time_linear_layout, 21);
    sViewsWithIds.put(R.id.hours_txt, 22);
    sViewsWithIds.put(R.id.minuts_txt, 23);
    sViewsWithIds.put(R.id.seconds_txt, 24);
    sViewsWithIds.put(R.id.banner_adview, 25);
    sViewsWithIds.put(R.id.drawer_open_icon_img, 26);
    sViewsWithIds.put(R.id.fragment_items_container, 27);
    sViewsWithIds.put(R.id.navigation_relative, 28);
    sViewsWithIds.put(R.id.navigation_view, 29);
  }
  /**
   * Starts non-zero so hasPendingBindings reports work before the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DrawerBinding(DataBindingComponent bindingComponent, View root) {
    // 30 is the array size: slot 0 for the root plus the 29 ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private DrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local observable field count. The casts follow DrawerBindingBase's parameter
    // order, not slot order, and a view of a different class at a slot throws ClassCastException
    // here.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (AdView) bindings[25]
        , (ImageView) bindings[12]
        , (ProgressBar) bindings[14]
        , (TextView) bindings[13]
        , (ProgressBar) bindings[18]
        , (ImageView) bindings[11]
        , (ProgressBar) bindings[17]
        , (ImageView) bindings[15]
        , (TextView) bindings[16]
        , (DrawerLayout) bindings[0]
        , (ImageView) bindings[26]
        , (FrameLayout) bindings[27]
        , (ImageView) bindings[8]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[22]
        , (LinearLayout) bindings[3]
        , (ListView) bindings[20]
        , (ListView) bindings[19]
        , (TextView) bindings[23]
        , (RelativeLayout) bindings[28]
        , (NavigationView) bindings[29]
        , (TextView) bindings[10]
        , (CircularProgressView) bindings[2]
        , (TextView) bindings[24]
        , (LinearLayout) bindings[21]
        , (ImageView) bindings[5]
        , (RelativeLayout) bindings[4]
        , (TextView) bindings[6]
        , (ImageView) bindings[9]
        );
    // Clears the binding tag on the root DrawerLayout, then setRootTag marks the root as belonging
    // to this binding.
    this.drawerLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass so executeBindings runs and clears the flags.
    markDirty();
  }

  // Clears the dirty flags once the bindings have run.
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // Reports whether a rebind is still pending.
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void markDirty() {
    synchronized(this) {
        // Sets a single bit, which is enough because hasPendingBindings only tests for non-zero.
        mDirtyFlags = 1;
    }
    // Called after leaving the synchronized block, so the lock is held only while the flag is
    // written.
    requestRebind();
  }
}
