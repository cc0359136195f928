/*
 * Lets the data binding runtime turn a layout resource id and a root view into the matching
 * binding object, and convert between layout tags, layout ids and binding resource ids.
 * getDataBinder first maps the resource id to a local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * It then checks the root view's tag against the one string that layout accepts before
 * constructing its binding. getLayoutId runs the other way through InnerLayoutIdLookup, so the two
 * tables must list the same layouts and tag strings, and collectDependencies names the
 * base-adapters mapper as the only dependency.
 */
package com.zennora.meter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennora.meter.databinding.ActivityAppGuideBindingImpl;
import com.zennora.meter.databinding.ActivityMainBindingImpl;
import com.zennora.meter.databinding.ActivityProBindingImpl;
import com.zennora.meter.databinding.ActivityScanResultBindingImpl;
import com.zennora.meter.databinding.ActivitySignalIntensityBindingImpl;
import com.zennora.meter.databinding.ActivitySingalInfoBindingImpl;
import com.zennora.meter.databinding.ActivitySplash1Binding;
import com.zennora.meter.databinding.ActivityWifiInfoBindingImpl;
import com.zennora.meter.databinding.ViewTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids and view tags to the binding classes for this module's nine data-bound
 * layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSCANRESULT = 2;

  private static final int LAYOUT_ACTIVITYSIGNALINTENSITY = 3;

  private static final int LAYOUT_ACTIVITYSINGALINFO = 4;

  private static final int LAYOUT_ACTIVITYSPLASH1 = 5;

  private static final int LAYOUT_ACTIVITYWIFIINFO = 6;

  private static final int LAYOUT_VIEWTITLE = 7;

  private static final int LAYOUT_ACTIVITYPRO = 8;

  private static final int LAYOUT_ACTIVITYAPPGUIDE = 9;

  /**
   * Sized for the nine entries below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Keys are R.layout resource ids; values are the local constants switched on in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_result, LAYOUT_ACTIVITYSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signal_intensity, LAYOUT_ACTIVITYSIGNALINTENSITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_singal_info, LAYOUT_ACTIVITYSINGALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash1, LAYOUT_ACTIVITYSPLASH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_info, LAYOUT_ACTIVITYWIFIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title, LAYOUT_VIEWTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pro, LAYOUT_ACTIVITYPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_guide, LAYOUT_ACTIVITYAPPGUIDE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id outside the nine, get yields 0, the if is skipped and the method returns null
    // instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name wrapped as layout/<name>_0; for
      // example, an activity_main root tagged layout/view_title_0 throws IllegalArgumentException
      // naming activity_main.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANRESULT: {
          if ("layout/activity_scan_result_0".equals(tag)) {
            return new ActivityScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNALINTENSITY: {
          if ("layout/activity_signal_intensity_0".equals(tag)) {
            return new ActivitySignalIntensityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signal_intensity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGALINFO: {
          if ("layout/activity_singal_info_0".equals(tag)) {
            return new ActivitySingalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_singal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH1: {
          if ("layout/activity_splash1_0".equals(tag)) {
            // Unlike the other cases, the class built here has no Impl suffix.
            return new ActivitySplash1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFIINFO: {
          if ("layout/activity_wifi_info_0".equals(tag)) {
            return new ActivityWifiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTITLE: {
          if ("layout/view_title_0".equals(tag)) {
            return new ViewTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRO: {
          if ("layout/activity_pro_0".equals(tag)) {
            return new ActivityProBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPGUIDE: {
          if ("layout/activity_app_guide_0".equals(tag)) {
            return new ActivityAppGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_guide is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot fail on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked; after that every path returns null, and a known layout
    // with an untagged first view throws.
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
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing tag gives null from the map, turned into 0 here so that null is never unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 is absent and yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The single dependency this mapper reports to the runtime.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * One entry, matching BR._all at id 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of the tag check: maps each tag string to its layout resource id for the same nine
     * layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // These strings must equal those tested in getDataBinder; otherwise a tag accepted there
      // would map to 0 here.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_scan_result_0", R.layout.activity_scan_result);
      sKeys.put("layout/activity_signal_intensity_0", R.layout.activity_signal_intensity);
      sKeys.put("layout/activity_singal_info_0", R.layout.activity_singal_info);
      sKeys.put("layout/activity_splash1_0", R.layout.activity_splash1);
      sKeys.put("layout/activity_wifi_info_0", R.layout.activity_wifi_info);
      sKeys.put("layout/view_title_0", R.layout.view_title);
      sKeys.put("layout/activity_pro_0", R.layout.activity_pro);
      sKeys.put("layout/activity_app_guide_0", R.layout.activity_app_guide);
    }
  }
}
