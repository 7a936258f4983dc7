/*
 * Acts as a data-binding mapper without layouts of its own that lists nine dependency mappers, one
 * of them from outside the app's own packages. Each instance reads the same static tables:
 * tagCounts for the tag check in getDataBinder, the layout map for getLayoutId and the id map,
 * holding only id 0, for convertBrIdToString.
 */
package co.cyteto.awaittrip;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray tagCounts = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The nine entries match the capacity and keep the order in which they are added, base
    // adapters first; every call returns a new list.
    ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(9);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new co.cyteto.api.DataBinderMapperImpl());
    list.add(new co.cyteto.appdeps.DataBinderMapperImpl());
    list.add(new co.cyteto.common.DataBinderMapperImpl());
    list.add(new co.cyteto.di.DataBinderMapperImpl());
    list.add(new co.cyteto.domain.DataBinderMapperImpl());
    list.add(new co.cyteto.resources.DataBinderMapperImpl());
    list.add(new co.cyteto.sharedpref.DataBinderMapperImpl());
    list.add(new com.iamkamrul.errorui.DataBinderMapperImpl());
    return list;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout with a positive count, a view without a tag throws RuntimeException; since
    // tagCounts is empty here, any id reads 0 and the result is null.
    int localizedLayoutId = tagCounts.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only views[0] is checked; the other views in the array are not looked at.
    int localizedLayoutId = tagCounts.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The empty map returns null for any tag, which becomes 0 instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
