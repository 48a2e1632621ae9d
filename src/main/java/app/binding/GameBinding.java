/*
 * Binds the game screen's inflated layout to typed fields. mapBindings walks the root into a
 * 28-slot array, placing each id listed in sViewsWithIds at its slot and the root RelativeLayout
 * at slot 0. The private constructor then casts those slots into GameBindingBase's parameters.
 * Nothing is data-bound, so the rebind cycle only flips mDirtyFlags: markDirty sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it under the same
 * lock.
 */
package app.binding;

import am.webex.game.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import info.hoang8f.widget.FButton;

public class GameBinding extends GameBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each game button pairs with an _explode view on the slot just below it; for example,
   * game_button_1 is slot 15 and game_button_1_explode is slot 14, and the constructor passes them
   * as gameButton1 then gameButton1Explode.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.some_text, 1);
    sViewsWithIds.put(R.id.progress_view_notepad, 2);
    sViewsWithIds.put(R.id.first_layout, 3);
    sViewsWithIds.put(R.id.pb, 4);
    sViewsWithIds.put(R.id.notepad_img, 5);
    sViewsWithIds.put(R.id.notepad_default_header_text_txt, 6);
    sViewsWithIds.put(R.id.notepad, 7);
    sViewsWithIds.put(R.id.notepad_default_fotter__text_txt, 8);
    sViewsWithIds.put(R.id.diamonds_count, 9);
    sViewsWithIds.put(R.id.img_50_50, 10);
    sViewsWithIds.put(R.id.notepad_points_tv, 11);
    sViewsWithIds.put(R.id.notepad_points_increment, 12);
    sViewsWithIds.put(R.id.web_img, 13);
    sViewsWithIds.put(R.id.game_button_1_explode, 14);
    sViewsWithIds.put(R.id.game_button_1, 15);
    sViewsWithIds.put(R.id.game_button_2_explode, 16);
    sViewsWithIds.put(R.id.game_button_2, 17);
    sViewsWithIds.put(R.id.game_button_3_explode, 18);
    sViewsWithIds.put(R.id.game_button_3, 19);
    sViewsWithIds.put(R.id.game_button_4_explode, 20);
    sViewsWithIds.put(R.id.game_button_4, 21);
    sViewsWithIds.put(R.id.second_layout, 22);
    sViewsWithIds.put(R.id.img, 23);
    sViewsWithIds.put(R.id.text_game, 24);
    sViewsWithIds.put(R.id.third_layout, 25);
    sViewsWithIds.put(R.id.img2, 26);
    sViewsWithIds.put(R.id.falseText, 27);
  }
  /**
   * Starts non-zero so a rebind counts as pending before the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public GameBinding(DataBindingComponent bindingComponent, View root) {
    // 28 is the root slot 0 plus the 27 ids above; a slot number of 28 or more would fall outside
    // the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private GameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow GameBindingBase's parameter order: bindings[7] from R.id.notepad becomes
    // notepadText and bindings[8] becomes notepadFooterText. A view of a different widget class
    // throws ClassCastException.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[9]
        , (TextView) bindings[27]
        , (LinearLayout) bindings[3]
        , (FButton) bindings[15]
        , (FButton) bindings[14]
        , (FButton) bindings[17]
        , (FButton) bindings[16]
        , (FButton) bindings[19]
        , (FButton) bindings[18]
        , (FButton) bindings[21]
        , (FButton) bindings[20]
        , (ImageView) bindings[23]
        , (ImageView) bindings[26]
        , (ImageView) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (ImageView) bindings[5]
        , (TextView) bindings[12]
        , (TextView) bindings[11]
        , (ProgressBar) bindings[4]
        , (CircularProgressView) bindings[2]
        , (RelativeLayout) bindings[22]
        , (TextView) bindings[1]
        , (TextView) bindings[24]
        , (RelativeLayout) bindings[25]
        , (ImageView) bindings[13]
        );
    // Clears the binding tag on the root RelativeLayout before setRootTag links the root to this
    // binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which clears the flags in executeBindings.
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
    // Requested after the lock is released, so the monitor covers only the flag write.
    requestRebind();
  }
}
