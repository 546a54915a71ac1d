/*
 * Turns a layout resource id plus an inflated view into the matching binding object for five
 * screen layouts, and answers the reverse lookups the binding framework asks for. getDataBinder
 * first narrows the resource id to a local code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag before it builds the Impl class. getLayoutId maps tag text back to a
 * resource id, and convertBrIdToString maps variable ids to names. collectDependencies lists
 * further mappers that the framework also consults for layouts and ids not handled here.
 */
package melnoto.ui.userprivate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.userprivate.databinding.AboutDetailActivityBindingImpl;
import melnoto.ui.userprivate.databinding.AboutUsActivityBindingImpl;
import melnoto.ui.userprivate.databinding.CancelCheckActivityBindingImpl;
import melnoto.ui.userprivate.databinding.CancelNoticeActivityBindingImpl;
import melnoto.ui.userprivate.databinding.CancelSuccessActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * stay free to mean the layout is not one of these five.
   */
  private static final int LAYOUT_ABOUTDETAILACTIVITY = 1;

  private static final int LAYOUT_ABOUTUSACTIVITY = 2;

  private static final int LAYOUT_CANCELCHECKACTIVITY = 3;

  private static final int LAYOUT_CANCELNOTICEACTIVITY = 4;

  private static final int LAYOUT_CANCELSUCCESSACTIVITY = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_detail_activity, LAYOUT_ABOUTDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_us_activity, LAYOUT_ABOUTUSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_check_activity, LAYOUT_CANCELCHECKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_notice_activity, LAYOUT_CANCELNOTICEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_success_activity, LAYOUT_CANCELSUCCESSACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.about_us_activity yields 2, while any other module's layout yields 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared below against the layout's expected text, so a view without one can
      // never match and is rejected outright.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTDETAILACTIVITY: {
          // For code 1 the tag must equal exactly this text; a different suffix, such as _1
          // instead of _0, throws rather than returning null.
          if ("layout/about_detail_activity_0".equals(tag)) {
            return new AboutDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTUSACTIVITY: {
          if ("layout/about_us_activity_0".equals(tag)) {
            return new AboutUsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_us_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCELCHECKACTIVITY: {
          if ("layout/cancel_check_activity_0".equals(tag)) {
            return new CancelCheckActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel_check_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCELNOTICEACTIVITY: {
          if ("layout/cancel_notice_activity_0".equals(tag)) {
            return new CancelNoticeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel_notice_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCELSUCCESSACTIVITY: {
          if ("layout/cancel_success_activity_0".equals(tag)) {
            return new CancelSuccessActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel_success_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no case labels, so a known layout with a tagged first view still ends at return
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and unknown tags both return 0, matching the miss value of the layout-code lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id not put in InnerBrLookup, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new melnoto.ui.module_core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds only the five ids put below; convertBrIdToString has no other source of names.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "presenter");
      sKeys.put(3, "vm");
      sKeys.put(4, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/about_detail_activity_0", R.layout.about_detail_activity);
      sKeys.put("layout/about_us_activity_0", R.layout.about_us_activity);
      sKeys.put("layout/cancel_check_activity_0", R.layout.cancel_check_activity);
      sKeys.put("layout/cancel_notice_activity_0", R.layout.cancel_notice_activity);
      sKeys.put("layout/cancel_success_activity_0", R.layout.cancel_success_activity);
    }
  }
}
