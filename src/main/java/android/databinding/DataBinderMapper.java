/*
 * Maps the app's eight layouts between layout resource ids, layout tag strings and their binding
 * classes, and maps binding-field ids to names. A caller turns a view's tag into a layout id with
 * getLayoutId, then passes that id and the view to getDataBinder, which hands the view to that
 * layout's static bind method. Unknown input is signalled by 0 for a tag and by null for a layout
 * id.
 */
package android.databinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;
  public DataBinderMapper() {
  }
  /**
   * Each case passes the single root view and the component straight to that layout's bind method.
   * Any layout id outside these eight cases falls through to null, so callers must check the
   * result.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    switch (layoutId) {
                case com.zennora.meter.R.layout.activity_main:
                    return com.zennora.meter.databinding.ActivityMainBinding.bind(view, bindingComponent);
                case com.zennora.meter.R.layout.activity_scan_result:
                    return com.zennora.meter.databinding.ActivityScanResultBinding.bind(view, bindingComponent);
                case com.zennora.meter.R.layout.activity_signal_intensity:
                    return com.zennora.meter.databinding.ActivitySignalIntensityBinding.bind(view, bindingComponent);
                case com.zennora.meter.R.layout.activity_singal_info:
                    return com.zennora.meter.databinding.ActivitySingalInfoBinding.bind(view, bindingComponent);
                case com.zennora.meter.R.layout.activity_splash:
                    return com.zennora.meter.databinding.ActivitySplashBinding.bind(view, bindingComponent);
                case com.zennora.meter.R.layout.activity_splash1:
                    return com.zennora.meter.databinding.ActivitySplash1Binding.bind(view, bindingComponent);
                case com.zennora.meter.R.layout.activity_wifi_info:
                    return com.zennora.meter.databinding.ActivityWifiInfoBinding.bind(view, bindingComponent);
                case com.zennora.meter.R.layout.view_title:
                    return com.zennora.meter.databinding.ViewTitleBinding.bind(view, bindingComponent);
    }
    return null;
  }
  /**
   * No layout is matched in this multi-root overload, so every call returns null whatever views
   * are passed.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    return null;
  }
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on the hash code narrows the lookup to one candidate. The equals check in each
    // case then rejects any other string that shares that hash, letting it fall through to 0.
    final int hashCode = tag.hashCode();
    switch(hashCode) {
        case -1968992460: {
            if(tag.equals("layout/view_title_0")) {
                return com.zennora.meter.R.layout.view_title;
            }
            break;
        }
        case -1769103515: {
            if(tag.equals("layout/activity_scan_result_0")) {
                return com.zennora.meter.R.layout.activity_scan_result;
            }
            break;
        }
        case 280559897: {
            if(tag.equals("layout/activity_singal_info_0")) {
                return com.zennora.meter.R.layout.activity_singal_info;
            }
            break;
        }
        case 423753077: {
            if(tag.equals("layout/activity_main_0")) {
                return com.zennora.meter.R.layout.activity_main;
            }
            break;
        }
        case 1127107032: {
            if(tag.equals("layout/activity_signal_intensity_0")) {
                return com.zennora.meter.R.layout.activity_signal_intensity;
            }
            break;
        }
        case 1547113904: {
            if(tag.equals("layout/activity_splash1_0")) {
                return com.zennora.meter.R.layout.activity_splash1;
            }
            break;
        }
        case 1573928931: {
            if(tag.equals("layout/activity_splash_0")) {
                return com.zennora.meter.R.layout.activity_splash;
            }
            break;
        }
        case 2027938270: {
            if(tag.equals("layout/activity_wifi_info_0")) {
                return com.zennora.meter.R.layout.activity_wifi_info;
            }
            break;
        }
    }
    return 0;
  }
  String convertBrIdToString(int localId) {
    // The bounds check keeps out negative and too-large ids. With the single entry in sKeys, id 0
    // yields "_all" and any other id, such as 1 or -1, yields null.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    String tmpVal = InnerBrLookup.sKeys[localId];
    return tmpVal;
  }
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
        "_all"
            };
  }
}
