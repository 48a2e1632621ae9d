package game.adapters;

import am.webex.game.fragment.plan.FragmentOne;
import am.webex.game.fragment.plan.FragmentThree;
import am.webex.game.fragment.plan.FragmentTwo;
import am.webex.game.fragment.plan.TrialBasicFragment;
import am.webex.game.fragment.plan.TrialPremiumFragment;
import am.webex.game.fragment.plan.TrialStandardFragment;
import am.webex.game.fragment.plan.discount.BasicFragment20;
import am.webex.game.fragment.plan.discount.PremiumDiscountFragment20;
import am.webex.game.fragment.plan.discount.StandardDiscountFragment20;

import android.view.View;

import app.game.util.AppFlags;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Picks each page's fragment from the global mode flags. They are checked in the order regular
 * (no promo code), discount (promo code), trial, so the first true flag wins.
 */
public class ModePagerAdapter
  extends FragmentStatePagerAdapter
{
  /**
   * The boolean constructor argument is ignored.
   */
  private int pageCount;
  
  public ModePagerAdapter(FragmentManager fragmentManager, int pageCount, boolean flag)
  {
    super(fragmentManager);
    this.pageCount = pageCount;
  }
  
  @Override
  public int getCount()
  {
    return pageCount;
  }
  
  // POSITION_NONE marks every page as changed so it is recreated
  @Override
  public int getItemPosition(Object object)
  {
    return POSITION_NONE;
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return super.isViewFromObject(view, object);
  }
  
  /**
   * Only positions 0 to 2 map to fragments. Any other position returns null.
   */
  @Override
  public androidx.fragment.app.Fragment getItem(int position)
  {
    if (position != 0)
    {
      if (position != 1)
      {
        if (position != 2) {
          return null;
        }
        if (!AppFlags.promoActive) {
          return new FragmentThree();
        }
        if (AppFlags.promoActive) {
          return new PremiumDiscountFragment20();
        }
        if (AppFlags.trialMode) {
          return new TrialPremiumFragment();
        }
      }
      else
      {
        if (!AppFlags.promoActive) {
          return new FragmentTwo();
        }
        if (AppFlags.promoActive) {
          return new StandardDiscountFragment20();
        }
        if (AppFlags.trialMode) {
          return new TrialStandardFragment();
        }
      }
    }
    else
    {
      if (!AppFlags.promoActive) {
        return new FragmentOne();
      }
      if (AppFlags.promoActive) {
        return new BasicFragment20();
      }
      if (AppFlags.trialMode) {
        return new TrialBasicFragment();
      }
    }
    return null;
  }
}
