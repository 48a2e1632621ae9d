package game.adapters;

import am.webex.game.fragment.n.FragmentOne;
import am.webex.game.fragment.n.FragmentThree;
import am.webex.game.fragment.n.FragmentTwo;
import am.webex.game.fragment.n.TrialBasicFragment;
import am.webex.game.fragment.n.TrialPremiumFragment;
import am.webex.game.fragment.n.TrialStandardFragment;
import am.webex.game.fragment.n.a.BasicFragment20;
import am.webex.game.fragment.n.a.PremiumDiscountFragment20;
import am.webex.game.fragment.n.a.StandardDiscountFragment20;

import android.view.View;

import app.game.util.AppFlags;

import e.k.a.i_2;
import e.k.a.n_2;

/**
 * Picks each page's fragment from the global mode flags. They are checked in the order regular,
 * discount, trial, so the first true flag wins.
 */
public class ModePagerAdapter
  extends n_2
{
  /**
   * The boolean constructor argument is ignored.
   */
  private int pageCount;
  
  public ModePagerAdapter(i_2 fragmentManager, int pageCount, boolean flag)
  {
    super(fragmentManager);
    this.pageCount = pageCount;
  }
  
  @Override
  public int c()
  {
    return pageCount;
  }
  
  // -2 marks every page as changed so it is recreated
  @Override
  public int d(Object object)
  {
    return -2;
  }
  
  @Override
  public boolean h(View view, Object object)
  {
    return super.h(view, object);
  }
  
  /**
   * Only positions 0 to 2 map to fragments. Any other position, or no mode flag set, returns null.
   */
  @Override
  public e.k.a.d_2 q(int position)
  {
    if (position != 0)
    {
      if (position != 1)
      {
        if (position != 2) {
          return null;
        }
        if (AppFlags.regularMode) {
          return new FragmentThree();
        }
        if (AppFlags.discountMode) {
          return new PremiumDiscountFragment20();
        }
        if (AppFlags.trialMode) {
          return new TrialPremiumFragment();
        }
      }
      else
      {
        if (AppFlags.regularMode) {
          return new FragmentTwo();
        }
        if (AppFlags.discountMode) {
          return new StandardDiscountFragment20();
        }
        if (AppFlags.trialMode) {
          return new TrialStandardFragment();
        }
      }
    }
    else
    {
      if (AppFlags.regularMode) {
        return new FragmentOne();
      }
      if (AppFlags.discountMode) {
        return new BasicFragment20();
      }
      if (AppFlags.trialMode) {
        return new TrialBasicFragment();
      }
    }
    return null;
  }
}
