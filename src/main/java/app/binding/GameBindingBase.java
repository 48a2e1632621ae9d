/*
 * Exposes every view of the game layout as a public final field of its widget type, for code that
 * drives the screen. A subclass resolves the views and supplies them in one constructor call in
 * the parameter order declared here, and ViewDataBinding receives the binding component, root and
 * observable field count. Fields are set once in the constructor and never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import info.hoang8f.widget.FButton;

public abstract class GameBindingBase extends ViewDataBinding {
  /**
   * The root view, passed from slot 0.
   */
  public final RelativeLayout rootLayout;

  public final TextView diamondsCount;

  public final TextView falseText;

  public final LinearLayout firstLayout;

  /**
   * Paired with gameButton1Explode below; the same pattern repeats for buttons 2 to 4, each from
   * game_button_N and game_button_N_explode.
   */
  public final FButton gameButton1;

  public final FButton gameButton1Explode;

  public final FButton gameButton2;

  public final FButton gameButton2Explode;

  public final FButton gameButton3;

  public final FButton gameButton3Explode;

  public final FButton gameButton4;

  public final FButton gameButton4Explode;

  /**
   * img comes from R.id.img (slot 23) and img2 from R.id.img2 (slot 26).
   */
  public final ImageView img;

  public final ImageView img2;

  /**
   * Bound from img_50_50 (slot 10).
   */
  public final ImageView img50x50;

  /**
   * Bound from R.id.notepad (slot 7); the header and footer texts come from slots 6 and 8.
   */
  public final TextView notepadText;

  public final TextView notepadFooterText;

  public final TextView notepadHeaderText;

  public final ImageView notepadImg;

  /**
   * Bound from notepad_points_increment (slot 12), while pointsText comes from notepad_points_tv
   * (slot 11).
   */
  public final TextView pointsIncrementText;

  public final TextView pointsText;

  /**
   * The ProgressBar from pb (slot 4), separate from the CircularProgressView progressViewNotepad
   * (slot 2).
   */
  public final ProgressBar progressBar;

  public final CircularProgressView progressViewNotepad;

  public final RelativeLayout secondLayout;

  public final TextView someText;

  public final TextView textGame;

  public final RelativeLayout thirdLayout;

  public final ImageView webImg;

  protected GameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView diamondsCount, TextView falseText,
      LinearLayout firstLayout, FButton gameButton1, FButton gameButton1Explode,
      FButton gameButton2, FButton gameButton2Explode, FButton gameButton3,
      FButton gameButton3Explode, FButton gameButton4, FButton gameButton4Explode, ImageView img,
      ImageView img2, ImageView img50x50, TextView notepadText, TextView notepadFooterText,
      TextView notepadHeaderText, ImageView notepadImg, TextView pointsIncrementText,
      TextView pointsText, ProgressBar progressBar, CircularProgressView progressViewNotepad,
      RelativeLayout secondLayout, TextView someText, TextView textGame,
      RelativeLayout thirdLayout, ImageView webImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.diamondsCount = diamondsCount;
    this.falseText = falseText;
    this.firstLayout = firstLayout;
    this.gameButton1 = gameButton1;
    this.gameButton1Explode = gameButton1Explode;
    this.gameButton2 = gameButton2;
    this.gameButton2Explode = gameButton2Explode;
    this.gameButton3 = gameButton3;
    this.gameButton3Explode = gameButton3Explode;
    this.gameButton4 = gameButton4;
    this.gameButton4Explode = gameButton4Explode;
    this.img = img;
    this.img2 = img2;
    this.img50x50 = img50x50;
    this.notepadText = notepadText;
    this.notepadFooterText = notepadFooterText;
    this.notepadHeaderText = notepadHeaderText;
    this.notepadImg = notepadImg;
    this.pointsIncrementText = pointsIncrementText;
    this.pointsText = pointsText;
    this.progressBar = progressBar;
    this.progressViewNotepad = progressViewNotepad;
    this.secondLayout = secondLayout;
    this.someText = someText;
    this.textGame = textGame;
    this.thirdLayout = thirdLayout;
    this.webImg = webImg;
  }
}
