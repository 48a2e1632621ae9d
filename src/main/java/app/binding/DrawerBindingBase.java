/*
 * Holds one public final reference per view of the drawer layout, typed to its widget class, so
 * callers reach views through fields instead of lookups. A subclass resolves the views and passes
 * them in one constructor call, while ViewDataBinding receives the binding component, the root and
 * the observable field count. Each field is assigned once from its argument and never changes, and
 * the subclass must pass the views in exactly the parameter order declared here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public abstract class DrawerBindingBase extends ViewDataBinding {
  /**
   * Bound from all_relative (slot 1).
   */
  public final RelativeLayout allRelative;

  public final AdView bannerAdView;

  /**
   * Bound from coins_image_view (slot 12); coinsText and coinsProgressBar come from
   * coins_text_view and coins_progress_bar.
   */
  public final ImageView coinsImage;

  public final ProgressBar coinsProgressBar;

  public final TextView coinsText;

  public final ProgressBar coursesProgressBar;

  /**
   * Bound from diamond_img (slot 11); not the same view as diamondsImage, which comes from
   * diamonds_image_view (slot 15).
   */
  public final ImageView diamondImage;

  public final ProgressBar diamondProgressBar;

  public final ImageView diamondsImage;

  public final TextView diamondsText;

  /**
   * The root view, taken from slot 0 rather than from an id entry.
   */
  public final DrawerLayout drawerLayout;

  public final ImageView drawerOpenIcon;

  /**
   * Bound from fragment_items_container (slot 27).
   */
  public final FrameLayout fragmentContainer;

  /**
   * Bound from get_diamonds_img (slot 8), inside the group whose relative layout is
   * get_diamonds_relative (slot 7).
   */
  public final ImageView getDiamondsImage;

  public final RelativeLayout getDiamondsRelative;

  public final TextView hoursText;

  public final LinearLayout infoLayout;

  /**
   * lessonsList comes from lessonslv (slot 20), and lv2List below comes from lv2 (slot 19).
   */
  public final ListView lessonsList;

  public final ListView lv2List;

  /**
   * Bound from minuts_txt (slot 23); hoursText and secondsText come from hours_txt and
   * seconds_txt.
   */
  public final TextView minutesText;

  public final RelativeLayout navigationRelative;

  public final NavigationView navigationView;

  public final TextView plusText;

  /**
   * The CircularProgressView from progress_view (slot 2), separate from the three ProgressBar
   * fields.
   */
  public final CircularProgressView progressView;

  public final TextView secondsText;

  /**
   * Bound from time_linear_layout (slot 21).
   */
  public final LinearLayout timeLayout;

  /**
   * Bound from upgrade_to_pro_img (slot 5); upgradeText comes from upgrade_to_pro_txt (slot 6).
   */
  public final ImageView upgradeImage;

  public final RelativeLayout upgradeToProRelative;

  public final TextView upgradeText;

  public final ImageView videoIconImage;

  protected DrawerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout allRelative, AdView bannerAdView, ImageView coinsImage,
      ProgressBar coinsProgressBar, TextView coinsText, ProgressBar coursesProgressBar,
      ImageView diamondImage, ProgressBar diamondProgressBar, ImageView diamondsImage,
      TextView diamondsText, DrawerLayout drawerLayout, ImageView drawerOpenIcon,
      FrameLayout fragmentContainer, ImageView getDiamondsImage,
      RelativeLayout getDiamondsRelative, TextView hoursText, LinearLayout infoLayout,
      ListView lessonsList, ListView lv2List, TextView minutesText,
      RelativeLayout navigationRelative, NavigationView navigationView, TextView plusText,
      CircularProgressView progressView, TextView secondsText, LinearLayout timeLayout,
      ImageView upgradeImage, RelativeLayout upgradeToProRelative, TextView upgradeText,
      ImageView videoIconImage) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the drawer
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.allRelative = allRelative;
    this.bannerAdView = bannerAdView;
    this.coinsImage = coinsImage;
    this.coinsProgressBar = coinsProgressBar;
    this.coinsText = coinsText;
    this.coursesProgressBar = coursesProgressBar;
    this.diamondImage = diamondImage;
    this.diamondProgressBar = diamondProgressBar;
    this.diamondsImage = diamondsImage;
    this.diamondsText = diamondsText;
    this.drawerLayout = drawerLayout;
    this.drawerOpenIcon = drawerOpenIcon;
    this.fragmentContainer = fragmentContainer;
    this.getDiamondsImage = getDiamondsImage;
    this.getDiamondsRelative = getDiamondsRelative;
    this.hoursText = hoursText;
    this.infoLayout = infoLayout;
    this.lessonsList = lessonsList;
    this.lv2List = lv2List;
    this.minutesText = minutesText;
    this.navigationRelative = navigationRelative;
    this.navigationView = navigationView;
    this.plusText = plusText;
    this.progressView = progressView;
    this.secondsText = secondsText;
    this.timeLayout = timeLayout;
    this.upgradeImage = upgradeImage;
    this.upgradeToProRelative = upgradeToProRelative;
    this.upgradeText = upgradeText;
    this.videoIconImage = videoIconImage;
  }
}
