/*
 * Plugs into the data-binding library as a mapper that binds none of its own layouts and lists
 * twenty-five other mappers for the library to consult. Every lookup reads static tables shared by
 * all instances: tagCounts gates a tag check in both getDataBinder overloads, InnerLayoutIdLookup
 * backs getLayoutId, and InnerBrLookup backs convertBrIdToString, which knows three binding ids.
 */
package co.cyteto.agent;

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
  /**
   * Maps a layout id to a positive count when that layout's view must carry a tag; nothing in this
   * class adds entries, so get falls back to its default 0 for any id.
   */
  public static final SparseIntArray tagCounts = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 25 equals the number of mappers added below; each call builds a fresh list of new
    // instances.
    ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(25);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new co.cyteto.api.DataBinderMapperImpl());
    list.add(new co.cyteto.appdeps.DataBinderMapperImpl());
    list.add(new co.cyteto.awaittrip.DataBinderMapperImpl());
    list.add(new co.cyteto.cache.DataBinderMapperImpl());
    list.add(new co.cyteto.co.data.DataBinderMapperImpl());
    list.add(new co.cyteto.common.DataBinderMapperImpl());
    list.add(new co.cyteto.di.DataBinderMapperImpl());
    list.add(new co.cyteto.domain.DataBinderMapperImpl());
    list.add(new co.cyteto.help.DataBinderMapperImpl());
    list.add(new co.cyteto.home.DataBinderMapperImpl());
    list.add(new co.cyteto.login.DataBinderMapperImpl());
    list.add(new co.cyteto.mycredit.DataBinderMapperImpl());
    list.add(new co.cyteto.notification.DataBinderMapperImpl());
    list.add(new co.cyteto.ownerprofile.DataBinderMapperImpl());
    list.add(new co.cyteto.ownerprofileupdate.DataBinderMapperImpl());
    list.add(new co.cyteto.paymentgateway.DataBinderMapperImpl());
    list.add(new co.cyteto.resources.DataBinderMapperImpl());
    list.add(new co.cyteto.sharedpref.DataBinderMapperImpl());
    list.add(new co.cyteto.signup.DataBinderMapperImpl());
    list.add(new co.cyteto.splash.DataBinderMapperImpl());
    list.add(new co.cyteto.ticketingcompany.DataBinderMapperImpl());
    list.add(new co.cyteto.triphistory.DataBinderMapperImpl());
    list.add(new co.cyteto.triprequest.DataBinderMapperImpl());
    list.add(new com.example.verifyoptcode.DataBinderMapperImpl());
    return list;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With tagCounts empty, any layoutId (for example 7) yields 0, so the tag check is skipped and
    // null tells the caller this mapper has no binding for the layout.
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
    // A null or empty array returns null before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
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
    // Any tag missing from the empty map, such as "layout/x_0", gives null, which is turned into 0
    // so unboxing never meets null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Absent ids give null: 2 returns "profile" but 3 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "appConstant");
      sKeys.put(2, "profile");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
