/*
 * Maps layout ids to generated data-binding classes. The static table gives activity_game_birds
 * type 1 and activity_list_view type 2. getDataBinder checks the root view's tag before it builds
 * GameBinding or DrawerBinding. Unknown layouts give null, so the data-binding framework can try
 * the mappers that collectDependencies returns.
 */
package game.binding;

import am.webex.game.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.DrawerBinding;
import app.binding.GameBinding;

import java.util.ArrayList;
import java.util.List;

public class GameDataBinderMapper
  extends DataBinderMapper
{
  private static final SparseIntArray layoutIds = new SparseIntArray(2);
  
  static
  {
    layoutIds.put(R.layout.activity_game_birds, 1);
    layoutIds.put(R.layout.activity_list_view, 2);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies()
  {
    ArrayList<DataBinderMapper> mappers = new ArrayList<>(1);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
  {
    // SparseIntArray returns 0 for a missing key, so 0 means this mapper does not handle the
    // layout.
    int layoutType = layoutIds.get(layoutId);
    if (layoutType > 0)
    {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (layoutType)
      {
      default: 
        break;
      case 2: 
        // The tag must match exactly, including the _0 suffix. Any other tag throws instead of
        // returning null.
        if ("layout/activity_list_view_0".equals(tag)) {
          return new DrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list_view is invalid. Received: " + tag);
      case 1: 
        if ("layout/activity_game_birds_0".equals(tag)) {
          return new GameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_birds is invalid. Received: " + tag);
      }
    }
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
  {
    if (views == null) {
      return null;
    }
    if (views.length == 0) {
      return null;
    }
    // Multi-root layouts are never bound here, because every path after the tag check returns
    // null.
    if ((layoutIds.get(layoutId) > 0) && (views[0].getTag() == null)) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
