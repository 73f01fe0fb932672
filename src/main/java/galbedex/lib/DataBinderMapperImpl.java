/*
 * Turns a layout resource id and its inflated root view into the binding class for ten data
 * binding layouts of this package. LAYOUT_CODES maps each resource id to a local code, and
 * getDataBinder switches on that code and checks the root view's tag before constructing the Impl
 * class. LayoutTags answers the reverse lookup from tag to resource id, BrIds turns the BR
 * variable ids back into names, and collectDependencies supplies the base adapters mapper as a
 * further mapper.
 */
package galbedex.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.databinding.BasemoduleCustomSplashAdFragmentBindingImpl;
import galbedex.lib.databinding.BasemoduleOnlineCustomerServiceActivityBindingImpl;
import galbedex.lib.databinding.BasemoduleRefundActivityBindingImpl;
import galbedex.lib.databinding.BasemoduleWebviewActivityBindingImpl;
import galbedex.lib.databinding.MyRefundRequestActivityBindingImpl;
import galbedex.lib.databinding.PermissionFragmentBindingImpl;
import galbedex.lib.databinding.PermissionItemBindingImpl;
import galbedex.lib.databinding.RecommendAppFragmentBindingImpl;
import galbedex.lib.databinding.RefundFragmentBindingImpl;
import galbedex.lib.databinding.RefundRequestItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this package's data binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 marks a
   * layout this mapper does not handle.
   */
  private static final int LAYOUT_BASEMODULECUSTOMSPLASHADFRAGMENT = 1;

  private static final int LAYOUT_BASEMODULEONLINECUSTOMERSERVICEACTIVITY = 2;

  private static final int LAYOUT_BASEMODULEREFUNDACTIVITY = 3;

  private static final int LAYOUT_BASEMODULEWEBVIEWACTIVITY = 4;

  private static final int LAYOUT_MYREFUNDREQUESTACTIVITY = 5;

  private static final int LAYOUT_PERMISSIONFRAGMENT = 6;

  private static final int LAYOUT_PERMISSIONITEM = 7;

  private static final int LAYOUT_RECOMMENDAPPFRAGMENT = 8;

  private static final int LAYOUT_REFUNDFRAGMENT = 9;

  private static final int LAYOUT_REFUNDREQUESTITEM = 10;

  /**
   * Sized for the ten layouts; it must stay in step with the switch in getDataBinder and with
   * LayoutTags.
   */
  private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(10);

  static {
    LAYOUT_CODES.put(galbedex.lib.R.layout.basemodule_custom_splash_ad_fragment, LAYOUT_BASEMODULECUSTOMSPLASHADFRAGMENT);
    LAYOUT_CODES.put(galbedex.lib.R.layout.basemodule_online_customer_service_activity, LAYOUT_BASEMODULEONLINECUSTOMERSERVICEACTIVITY);
    LAYOUT_CODES.put(galbedex.lib.R.layout.basemodule_refund_activity, LAYOUT_BASEMODULEREFUNDACTIVITY);
    LAYOUT_CODES.put(galbedex.lib.R.layout.basemodule_webview_activity, LAYOUT_BASEMODULEWEBVIEWACTIVITY);
    LAYOUT_CODES.put(galbedex.lib.R.layout.my_refund_request_activity, LAYOUT_MYREFUNDREQUESTACTIVITY);
    LAYOUT_CODES.put(galbedex.lib.R.layout.permission_fragment, LAYOUT_PERMISSIONFRAGMENT);
    LAYOUT_CODES.put(galbedex.lib.R.layout.permission_item, LAYOUT_PERMISSIONITEM);
    LAYOUT_CODES.put(galbedex.lib.R.layout.recommend_app_fragment, LAYOUT_RECOMMENDAPPFRAGMENT);
    LAYOUT_CODES.put(galbedex.lib.R.layout.refund_fragment, LAYOUT_REFUNDFRAGMENT);
    LAYOUT_CODES.put(galbedex.lib.R.layout.refund_request_item, LAYOUT_REFUNDREQUESTITEM);
  }

  /**
   * For example, the permission_item resource id maps to 7, the tag must be
   * "layout/permission_item_0", and a PermissionItemBindingImpl is built on that view; a layout
   * missing from the table, such as basemodule_app_update_dialog, yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag and a wrong tag are both errors, reported with RuntimeException here and with
      // IllegalArgumentException in the cases below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASEMODULECUSTOMSPLASHADFRAGMENT: {
          // The tag must equal this exact string; the same string is the key in LayoutTags, so
          // changing one means changing both.
          if("layout/basemodule_custom_splash_ad_fragment_0".equals(tag)) {
            return new BasemoduleCustomSplashAdFragmentBindingImpl(component, view);
          }
          // Reaching here means the resource id was known but the view's tag belongs to another
          // layout; the message includes the tag received.
          throw new IllegalArgumentException("The tag for basemodule_custom_splash_ad_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEMODULEONLINECUSTOMERSERVICEACTIVITY: {
          if("layout/basemodule_online_customer_service_activity_0".equals(tag)) {
            return new BasemoduleOnlineCustomerServiceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for basemodule_online_customer_service_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEMODULEREFUNDACTIVITY: {
          if("layout/basemodule_refund_activity_0".equals(tag)) {
            return new BasemoduleRefundActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for basemodule_refund_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEMODULEWEBVIEWACTIVITY: {
          if("layout/basemodule_webview_activity_0".equals(tag)) {
            return new BasemoduleWebviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for basemodule_webview_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MYREFUNDREQUESTACTIVITY: {
          if("layout/my_refund_request_activity_0".equals(tag)) {
            return new MyRefundRequestActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_refund_request_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONFRAGMENT: {
          if("layout/permission_fragment_0".equals(tag)) {
            return new PermissionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONITEM: {
          if("layout/permission_item_0".equals(tag)) {
            return new PermissionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDAPPFRAGMENT: {
          if("layout/recommend_app_fragment_0".equals(tag)) {
            return new RecommendAppFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_app_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REFUNDFRAGMENT: {
          if("layout/refund_fragment_0".equals(tag)) {
            return new RefundFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for refund_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REFUNDREQUESTITEM: {
          if("layout/refund_request_item_0".equals(tag)) {
            return new RefundRequestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for refund_request_item is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids with no local code fall through to here; null means this mapper has no binding
    // for the id.
    return null;
  }

  /**
   * Variant for a root made of several views: for a known id it only checks that the first view
   * has a tag, and it returns null in every case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag such as "layout/refund_fragment_0" to its resource id; a null
   * or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing key gives a null Integer, which is mapped to 0 rather than unboxed.
    Integer tmpVal = LayoutTags.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id not among the four in BrIds yields null.
    return BrIds.namesById.get(localId);
  }

  /**
   * Returns a new list with one new base adapters mapper each time it is called.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the name table is filled only when convertBrIdToString first touches it.
   */
  private static class BrIds {
    static final SparseArray<String> namesById = new SparseArray<String>(4);
    static {
      // Keys are the BR constants 0 to 3 and values their field names, so
      // convertBrIdToString(BR.item) returns "item".
      namesById.put(BR._all, "_all");
      namesById.put(BR.allowed, "allowed");
      namesById.put(BR.item, "item");
      namesById.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Loaded on the first getLayoutId call, like BrIds.
   */
  private static class LayoutTags {
    /**
     * One entry per layout in LAYOUT_CODES, keyed by the same tag strings getDataBinder compares.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(10);
    static {
      idsByTag.put("layout/basemodule_custom_splash_ad_fragment_0", galbedex.lib.R.layout.basemodule_custom_splash_ad_fragment);
      idsByTag.put("layout/basemodule_online_customer_service_activity_0", galbedex.lib.R.layout.basemodule_online_customer_service_activity);
      idsByTag.put("layout/basemodule_refund_activity_0", galbedex.lib.R.layout.basemodule_refund_activity);
      idsByTag.put("layout/basemodule_webview_activity_0", galbedex.lib.R.layout.basemodule_webview_activity);
      idsByTag.put("layout/my_refund_request_activity_0", galbedex.lib.R.layout.my_refund_request_activity);
      idsByTag.put("layout/permission_fragment_0", galbedex.lib.R.layout.permission_fragment);
      idsByTag.put("layout/permission_item_0", galbedex.lib.R.layout.permission_item);
      idsByTag.put("layout/recommend_app_fragment_0", galbedex.lib.R.layout.recommend_app_fragment);
      idsByTag.put("layout/refund_fragment_0", galbedex.lib.R.layout.refund_fragment);
      idsByTag.put("layout/refund_request_item_0", galbedex.lib.R.layout.refund_request_item);
    }
  }
}
