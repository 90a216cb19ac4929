/*
 * Resolves data binding objects for this module's seven layouts. A layout resource id is first
 * mapped to a small local code, and then the root view's tag is checked against the one expected
 * "layout/<name>_0" string before the matching binding class is built. Ids this mapper does not
 * know give null. For a known id, a missing tag throws RuntimeException and a wrong tag throws
 * IllegalArgumentException. Two static tables serve the reverse lookups: tag to layout id, and
 * binding variable id to name. The mappers from collectDependencies cover bindings declared in
 * other libraries.
 */
package com.quavalio.taillist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityInbrowserWebBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.DialogCloseAdBindingImpl;
import app.databinding.DialogStartAdBindingImpl;
import app.databinding.FragmentIntroBindingImpl;
import app.databinding.FragmentPermissionBindingImpl;
import app.databinding.FragmentWebBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 7 and never use 0, because a miss in INTERNAL_LAYOUT_ID_LOOKUP
   * returns 0 and is read as "not one of this module's layouts".
   */
  public static final int LAYOUT_ACTIVITYINBROWSERWEB = 1;

  public static final int LAYOUT_ACTIVITYMAIN = 2;

  public static final int LAYOUT_DIALOGCLOSEAD = 3;

  public static final int LAYOUT_DIALOGSTARTAD = 4;

  public static final int LAYOUT_FRAGMENTINTRO = 5;

  public static final int LAYOUT_FRAGMENTPERMISSION = 6;

  public static final int LAYOUT_FRAGMENTWEB = 7;

  /**
   * Maps each generated R.layout id to its local code; the capacity of 7 matches the seven puts in
   * the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inbrowser_web, LAYOUT_ACTIVITYINBROWSERWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_close_ad, LAYOUT_DIALOGCLOSEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_start_ad, LAYOUT_DIALOGSTARTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission, LAYOUT_FRAGMENTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown id yields 0, so the tag check and switch are skipped and the method falls through
    // to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the layout root names the layout plus a variant index; for activity_main the
      // only accepted value is "layout/activity_main_0".
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, so a tag for another layout or variant reaches the
      // throw instead of building a mismatched binding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINBROWSERWEB: {
          if ("layout/activity_inbrowser_web_0".equals(tag)) {
            return new ActivityInbrowserWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_inbrowser_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLOSEAD: {
          if ("layout/dialog_close_ad_0".equals(tag)) {
            return new DialogCloseAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_close_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTARTAD: {
          if ("layout/dialog_start_ad_0".equals(tag)) {
            return new DialogStartAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_start_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if ("layout/fragment_intro_0".equals(tag)) {
            return new FragmentIntroBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSION: {
          if ("layout/fragment_permission_0".equals(tag)) {
            return new FragmentPermissionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null and empty arrays return null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and no binding is built: every path
    // that does not throw returns null, since none of the seven layouts has a case here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Reverse lookup from a root tag to its R.layout id; both null and unknown tags give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.LAYOUT_IDS_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Maps a binding variable id to its name: 0 gives "_all", 1 gives "viewModel", and any other
    // id gives null.
    String tmpVal = IdNameLookup.NAMES_BY_ID.get(localId);
    return tmpVal == null ? null : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added. They let bindings from the base adapters
    // library and the two module libraries be resolved as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zendelio.module.adapter.DataBinderMapperImpl());
    result.add(new com.zendelio.module.architecture.DataBinderMapperImpl());
    return result;
  }

  /**
   * Because the table sits in a nested class, it is built on the first getLayoutId call rather
   * than when the outer class loads.
   */
  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG;

    static {
      LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(7);
      LAYOUT_IDS_BY_TAG.put("layout/activity_inbrowser_web_0", R.layout.activity_inbrowser_web);
      LAYOUT_IDS_BY_TAG.put("layout/activity_main_0", R.layout.activity_main);
      LAYOUT_IDS_BY_TAG.put("layout/dialog_close_ad_0", R.layout.dialog_close_ad);
      LAYOUT_IDS_BY_TAG.put("layout/dialog_start_ad_0", R.layout.dialog_start_ad);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_intro_0", R.layout.fragment_intro);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_permission_0", R.layout.fragment_permission);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_web_0", R.layout.fragment_web);
    }
  }

  /**
   * Names for binding variable ids 0 and 1, sized for exactly those two entries.
   */
  public static class IdNameLookup {
    public static final SparseArray<String> NAMES_BY_ID;

    static {
      NAMES_BY_ID = new SparseArray<String>(2);
      NAMES_BY_ID.put(0, "_all");
      NAMES_BY_ID.put(1, "viewModel");
    }
  }
}
