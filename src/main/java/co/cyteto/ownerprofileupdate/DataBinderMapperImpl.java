/*
 * Maps the edit-profile layout to its data binding. getDataBinder looks the layout id up in
 * INTERNAL_LAYOUT_ID_LOOKUP and checks the root view's tag before constructing
 * ActivityEditOwnerProfileBinding, and getLayoutId maps that tag back. collectDependencies returns
 * the base adapters mapper as the one further mapper this depends on.
 */
package co.cyteto.ownerprofileupdate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.cyteto.busexpress.countermaster.R;

import java.util.ArrayList;
import java.util.List;

import ui.profile.ActivityEditOwnerProfileBinding;

/**
 * The edit-profile module's binding mapper, in the form the data-binding compiler gives it: its one
 * layout, activity_edit_owner_profile (root tagged layout/activity_edit_owner_profile_0), is bound
 * by ActivityEditOwnerProfileBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYEDITOWNERPROFILE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_owner_profile, LAYOUT_ACTIVITYEDITOWNERPROFILE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so any layout other than
    // activity_edit_owner_profile falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Any other tag, for example layout/activity_edit_owner_profile_1, throws
      // IllegalArgumentException below.
      if ("layout/activity_edit_owner_profile_0".equals(tag)) {
        return new ActivityEditOwnerProfileBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_edit_owner_profile is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is bound from several root views, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag gives 0, the same value the lookup yields for an unknown layout.
    return "layout/activity_edit_owner_profile_0".equals(tag) ? R.layout.activity_edit_owner_profile : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR ids 0 and 1 give _all and profile. Any other id gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(1);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "profile");
    }
  }
}
