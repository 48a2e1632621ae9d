/*
 * Supplies the fragments of a tabbed ViewPager of ratings. Position 0 creates the total rating
 * fragment, and positions 1 to 8 each create a different rating fragment class.
 * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only the
 * first time a position is needed.
 */
package game.adapters;

import am.webex.game.fragment.rating.BootstrapRatingFragment;
import am.webex.game.fragment.rating.CssRatingFragment;
import am.webex.game.fragment.rating.HtmlRatingFragment;
import am.webex.game.fragment.rating.JQueryRatingFragment;
import am.webex.game.fragment.rating.JavaScriptRatingFragment;
import am.webex.game.fragment.rating.MysqlRatingFragment;
import am.webex.game.fragment.rating.PhpRatingFragment;
import am.webex.game.fragment.rating.ReactJsRatingFragment;
import am.webex.game.fragment.rating.TotalRatingFragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter
  extends FragmentPagerAdapter
{
  private int tabCount;
  
  public TabPagerAdapter(FragmentManager fragmentManager, int tabCount)
  {
    super(fragmentManager);
    this.tabCount = tabCount;
  }
  
  @Override
  public int getCount()
  {
    // The tab count comes from the caller and must stay at 9 or below, because getItem returns
    // null for any position past 8.
    return tabCount;
  }
  
  @Override
  public int getItemPosition(Object object)
  {
    return super.getItemPosition(object);
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return super.isViewFromObject(view, object);
  }
  
  @Override
  public androidx.fragment.app.Fragment getItem(int position)
  {
    switch (position)
    {
    case 0: 
      return new TotalRatingFragment();
    case 1: 
      return new HtmlRatingFragment();
    case 2: 
      return new CssRatingFragment();
    case 3: 
      return new BootstrapRatingFragment();
    case 4: 
      return new JavaScriptRatingFragment();
    case 5: 
      return new JQueryRatingFragment();
    case 6: 
      return new PhpRatingFragment();
    case 7: 
      return new MysqlRatingFragment();
    case 8: 
      return new ReactJsRatingFragment();
    default: 
      return null;
    }
  }
}
