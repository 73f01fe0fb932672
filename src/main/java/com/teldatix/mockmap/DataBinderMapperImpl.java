/*
 * Creates the data-binding object for the root view of an inflated layout of this app.
 * getDataBinder maps the resource id to a small local code through LAYOUT_CODES, checks the view's
 * tag against the expected "layout/<name>_0" string and constructs the matching binding class.
 * getLayoutId goes the other way, from tag to resource id, through LayoutTags, and
 * convertBrIdToString names variable ids through BrIds, whose numbers match BR. Layouts and ids
 * not registered here give null or 0. All three tables are filled in static initializers, so they
 * are complete before any method can read them.
 */
package com.teldatix.mockmap;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldatix.mockmap.databinding.AboutActivityBindingImpl;
import com.teldatix.mockmap.databinding.AccountActivityBindingImpl;
import com.teldatix.mockmap.databinding.AmapCreatePolygonActivityBindingImpl;
import com.teldatix.mockmap.databinding.AmapLocationActivityBindingImpl;
import com.teldatix.mockmap.databinding.AmapMockMapMainActivityBindingImpl;
import com.teldatix.mockmap.databinding.BindPhoneActivityBindingImpl;
import com.teldatix.mockmap.databinding.FeedbackActivityBindingImpl;
import com.teldatix.mockmap.databinding.GoodsItemBindingImpl;
import com.teldatix.mockmap.databinding.HelpActivityBindingImpl;
import com.teldatix.mockmap.databinding.LoginActivityBindingImpl;
import com.teldatix.mockmap.databinding.MainActivityBindingImpl;
import com.teldatix.mockmap.databinding.MapCellItemBindingImpl;
import com.teldatix.mockmap.databinding.MarkPointActivityBindingImpl;
import com.teldatix.mockmap.databinding.MockMapMemberAddActivityBindingImpl;
import com.teldatix.mockmap.databinding.MockPathItemBindingImpl;
import com.teldatix.mockmap.databinding.MsgActivityBindingImpl;
import com.teldatix.mockmap.databinding.MsgItemBindingImpl;
import com.teldatix.mockmap.databinding.OpenVipActivityBindingImpl;
import com.teldatix.mockmap.databinding.PhoneLoginActivityBindingImpl;
import com.teldatix.mockmap.databinding.PrivacySettingsActivityBindingImpl;
import com.teldatix.mockmap.databinding.RefundActivityBindingImpl;
import com.teldatix.mockmap.databinding.RoutePointMarkerBindingImpl;
import com.teldatix.mockmap.databinding.SearchAddrActivityBindingImpl;
import com.teldatix.mockmap.databinding.SearchResultItemBindingImpl;
import com.teldatix.mockmap.databinding.SettingItemBindingImpl;
import com.teldatix.mockmap.databinding.SettingsActivityBindingImpl;
import com.teldatix.mockmap.databinding.SplashActivityBindingImpl;
import com.teldatix.mockmap.databinding.TitleViewBindingImpl;
import com.teldatix.mockmap.databinding.WebViewActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's layouts to their binding classes; the libraries' layouts come from the mappers in
 * collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The first group of local codes runs from 1 to 29. The codes only need to be distinct and
   * positive, because getDataBinder treats 0, SparseIntArray's default for a missing key, as a
   * layout this mapper does not handle.
   */
  private static final int LAYOUT_ABOUTACTIVITY = 1;

  private static final int LAYOUT_ACCOUNTACTIVITY = 2;

  private static final int LAYOUT_AMAPCREATEPOLYGONACTIVITY = 3;

  private static final int LAYOUT_AMAPLOCATIONACTIVITY = 4;

  private static final int LAYOUT_AMAPMOCKMAPMAINACTIVITY = 5;

  private static final int LAYOUT_BINDPHONEACTIVITY = 6;

  private static final int LAYOUT_FEEDBACKACTIVITY = 7;

  private static final int LAYOUT_GOODSITEM = 8;

  private static final int LAYOUT_HELPACTIVITY = 9;

  private static final int LAYOUT_LOGINACTIVITY = 10;

  private static final int LAYOUT_MAINACTIVITY = 11;

  private static final int LAYOUT_MAPCELLITEM = 12;

  private static final int LAYOUT_MARKPOINTACTIVITY = 13;

  private static final int LAYOUT_MOCKMAPMEMBERADDACTIVITY = 14;

  private static final int LAYOUT_MOCKPATHITEM = 15;

  private static final int LAYOUT_MSGACTIVITY = 16;

  private static final int LAYOUT_MSGITEM = 17;

  private static final int LAYOUT_OPENVIPACTIVITY = 18;

  private static final int LAYOUT_PHONELOGINACTIVITY = 19;

  private static final int LAYOUT_PRIVACYSETTINGSACTIVITY = 20;

  private static final int LAYOUT_REFUNDACTIVITY = 21;

  private static final int LAYOUT_ROUTEPOINTMARKER = 22;

  private static final int LAYOUT_SEARCHADDRACTIVITY = 23;

  private static final int LAYOUT_SEARCHRESULTITEM = 24;

  private static final int LAYOUT_SETTINGITEM = 25;

  private static final int LAYOUT_SETTINGSACTIVITY = 26;

  private static final int LAYOUT_SPLASHACTIVITY = 27;

  private static final int LAYOUT_TITLEVIEW = 28;

  private static final int LAYOUT_WEBVIEWACTIVITY = 29;

  // Main screen and mock map layouts (issues 9 and 10).
  private static final int LAYOUT_CELLDETAILDIALOG = 100;

  /**
   * The second group starts at 100, so a new code for the first group still fits below it. Each
   * code must appear both in LAYOUT_CODES and as a case in getDataBinder.
   */
  private static final int LAYOUT_CREATEUPDATEMAPACTIVITY = 101;

  private static final int LAYOUT_CREATEUPDATEPATHACTIVITY = 102;

  private static final int LAYOUT_MEMBERITEM = 103;

  private static final int LAYOUT_MEMBERMGRACTIVITY = 104;

  private static final int LAYOUT_MENUPOPUPITEM = 105;

  private static final int LAYOUT_MOCKMAPITEM = 106;

  private static final int LAYOUT_PICKUPACTIVITY = 107;

  private static final int LAYOUT_SAVEPOLYGONDIALOG = 108;

  private static final int LAYOUT_TENCENTMAPCREATEPOLYGONACTIVITY = 109;

  private static final int LAYOUT_TENCENTMAPLOCATIONACTIVITY = 110;

  private static final int LAYOUT_TENCENTMAPMOCKMAPMAINACTIVITY = 111;

  /**
   * 29 is only an initial capacity, matching the 29 codes of the first group; the array grows to
   * hold all 41 entries put below.
   */
  private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(29);

  static {
    // The key is the R.layout resource id and the value is the local code. A layout missing from
    // this table gets 0 and is never matched by the switch, even if it has a case there.
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.about_activity, LAYOUT_ABOUTACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.account_activity, LAYOUT_ACCOUNTACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.amap_create_polygon_activity, LAYOUT_AMAPCREATEPOLYGONACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.amap_location_activity, LAYOUT_AMAPLOCATIONACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.amap_mock_map_main_activity, LAYOUT_AMAPMOCKMAPMAINACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.bind_phone_activity, LAYOUT_BINDPHONEACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.feedback_activity, LAYOUT_FEEDBACKACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.goods_item, LAYOUT_GOODSITEM);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.help_activity, LAYOUT_HELPACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.map_cell_item, LAYOUT_MAPCELLITEM);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.mark_point_activity, LAYOUT_MARKPOINTACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.mock_map_member_add_activity, LAYOUT_MOCKMAPMEMBERADDACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.mock_path_item, LAYOUT_MOCKPATHITEM);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.msg_activity, LAYOUT_MSGACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.msg_item, LAYOUT_MSGITEM);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.open_vip_activity, LAYOUT_OPENVIPACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.phone_login_activity, LAYOUT_PHONELOGINACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.privacy_settings_activity, LAYOUT_PRIVACYSETTINGSACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.refund_activity, LAYOUT_REFUNDACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.route_point_marker, LAYOUT_ROUTEPOINTMARKER);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.search_addr_activity, LAYOUT_SEARCHADDRACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.search_result_item, LAYOUT_SEARCHRESULTITEM);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.setting_item, LAYOUT_SETTINGITEM);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.title_view, LAYOUT_TITLEVIEW);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.web_view_activity, LAYOUT_WEBVIEWACTIVITY);
    // These entries add the 100-and-up codes to the same table, so lookup does not depend on which
    // group a layout belongs to.
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.cell_detail_dialog, LAYOUT_CELLDETAILDIALOG);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.create_update_map_activity, LAYOUT_CREATEUPDATEMAPACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.create_update_path_activity, LAYOUT_CREATEUPDATEPATHACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.member_item, LAYOUT_MEMBERITEM);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.member_mgr_activity, LAYOUT_MEMBERMGRACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.menu_popup_item, LAYOUT_MENUPOPUPITEM);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.mock_map_item, LAYOUT_MOCKMAPITEM);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.pickup_activity, LAYOUT_PICKUPACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.save_polygon_dialog, LAYOUT_SAVEPOLYGONDIALOG);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.tencent_map_create_polygon_activity, LAYOUT_TENCENTMAPCREATEPOLYGONACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.tencent_map_location_activity, LAYOUT_TENCENTMAPLOCATIONACTIVITY);
    LAYOUT_CODES.put(com.teldatix.mockmap.R.layout.tencent_map_mock_map_main_activity, LAYOUT_TENCENTMAPMOCKMAPMAINACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so a layout id from another
    // module comes back as 0 and skips the switch.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view's tag is read only for registered layouts, so a view from another module is never
      // checked here.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag is an error here, not a null result, so the
      // caller cannot fall through to another mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code put in LAYOUT_CODES has a case below, and each case either returns or throws.
      switch(localizedLayoutId) {
        // Each case follows one pattern: the tag must be exactly "layout/" plus the layout's
        // resource name plus "_0", and the binding is built from the component and the root view.
        // For about_activity, any other tag, such as "layout/about_activity_1", throws.
        case  LAYOUT_ABOUTACTIVITY: {
          if("layout/about_activity_0".equals(tag)) {
            return new AboutActivityBindingImpl(component, view);
          }
          // The message carries the tag that was received, so a view inflated from an unexpected
          // layout can be traced.
          throw new IllegalArgumentException("The tag for about_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTACTIVITY: {
          if("layout/account_activity_0".equals(tag)) {
            return new AccountActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_AMAPCREATEPOLYGONACTIVITY: {
          if("layout/amap_create_polygon_activity_0".equals(tag)) {
            return new AmapCreatePolygonActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amap_create_polygon_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_AMAPLOCATIONACTIVITY: {
          if("layout/amap_location_activity_0".equals(tag)) {
            return new AmapLocationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amap_location_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_AMAPMOCKMAPMAINACTIVITY: {
          if("layout/amap_mock_map_main_activity_0".equals(tag)) {
            return new AmapMockMapMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amap_mock_map_main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDPHONEACTIVITY: {
          if("layout/bind_phone_activity_0".equals(tag)) {
            return new BindPhoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_phone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKACTIVITY: {
          if("layout/feedback_activity_0".equals(tag)) {
            return new FeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSITEM: {
          if("layout/goods_item_0".equals(tag)) {
            return new GoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPACTIVITY: {
          if("layout/help_activity_0".equals(tag)) {
            return new HelpActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPCELLITEM: {
          if("layout/map_cell_item_0".equals(tag)) {
            return new MapCellItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_cell_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKPOINTACTIVITY: {
          if("layout/mark_point_activity_0".equals(tag)) {
            return new MarkPointActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mark_point_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MOCKMAPMEMBERADDACTIVITY: {
          if("layout/mock_map_member_add_activity_0".equals(tag)) {
            return new MockMapMemberAddActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mock_map_member_add_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MOCKPATHITEM: {
          if("layout/mock_path_item_0".equals(tag)) {
            return new MockPathItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mock_path_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGACTIVITY: {
          if("layout/msg_activity_0".equals(tag)) {
            return new MsgActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGITEM: {
          if("layout/msg_item_0".equals(tag)) {
            return new MsgItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENVIPACTIVITY: {
          if("layout/open_vip_activity_0".equals(tag)) {
            return new OpenVipActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for open_vip_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONELOGINACTIVITY: {
          if("layout/phone_login_activity_0".equals(tag)) {
            return new PhoneLoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYSETTINGSACTIVITY: {
          if("layout/privacy_settings_activity_0".equals(tag)) {
            return new PrivacySettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REFUNDACTIVITY: {
          if("layout/refund_activity_0".equals(tag)) {
            return new RefundActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for refund_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUTEPOINTMARKER: {
          if("layout/route_point_marker_0".equals(tag)) {
            return new RoutePointMarkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_point_marker is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHADDRACTIVITY: {
          if("layout/search_addr_activity_0".equals(tag)) {
            return new SearchAddrActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_addr_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTITEM: {
          if("layout/search_result_item_0".equals(tag)) {
            return new SearchResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEM: {
          if("layout/setting_item_0".equals(tag)) {
            return new SettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACTIVITY: {
          if("layout/settings_activity_0".equals(tag)) {
            return new SettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHACTIVITY: {
          if("layout/splash_activity_0".equals(tag)) {
            return new SplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEVIEW: {
          if("layout/title_view_0".equals(tag)) {
            return new TitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWACTIVITY: {
          if("layout/web_view_activity_0".equals(tag)) {
            return new WebViewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_activity is invalid. Received: " + tag);
        }
        // From here on, the cases handle the codes from 100 up and name their binding classes
        // fully qualified instead of through imports; the tag check works the same way.
        case  LAYOUT_CELLDETAILDIALOG: {
          if("layout/cell_detail_dialog_0".equals(tag)) {
            return new com.teldatix.mockmap.databinding.CellDetailDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_detail_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEUPDATEMAPACTIVITY: {
          if("layout/create_update_map_activity_0".equals(tag)) {
            // This case constructs the binding class named without Impl directly, with the same
            // two arguments as the Impl classes. The cases for create_update_path_activity,
            // member_mgr_activity, menu_popup_item, mock_map_item, pickup_activity and the three
            // tencent_map layouts do the same.
            return new com.teldatix.mockmap.databinding.CreateUpdateMapActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for create_update_map_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEUPDATEPATHACTIVITY: {
          if("layout/create_update_path_activity_0".equals(tag)) {
            return new com.teldatix.mockmap.databinding.CreateUpdatePathActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for create_update_path_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEM: {
          if("layout/member_item_0".equals(tag)) {
            // member_item, like cell_detail_dialog and save_polygon_dialog, uses an Impl class, so
            // the kind of class in this group differs from layout to layout.
            return new com.teldatix.mockmap.databinding.MemberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERMGRACTIVITY: {
          if("layout/member_mgr_activity_0".equals(tag)) {
            return new com.teldatix.mockmap.databinding.MemberMgrActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_mgr_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUPOPUPITEM: {
          if("layout/menu_popup_item_0".equals(tag)) {
            return new com.teldatix.mockmap.databinding.MenuPopupItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_popup_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MOCKMAPITEM: {
          if("layout/mock_map_item_0".equals(tag)) {
            return new com.teldatix.mockmap.databinding.MockMapItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mock_map_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKUPACTIVITY: {
          if("layout/pickup_activity_0".equals(tag)) {
            return new com.teldatix.mockmap.databinding.PickupActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pickup_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SAVEPOLYGONDIALOG: {
          if("layout/save_polygon_dialog_0".equals(tag)) {
            return new com.teldatix.mockmap.databinding.SavePolygonDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for save_polygon_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TENCENTMAPCREATEPOLYGONACTIVITY: {
          if("layout/tencent_map_create_polygon_activity_0".equals(tag)) {
            return new com.teldatix.mockmap.databinding.TencentMapCreatePolygonActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tencent_map_create_polygon_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TENCENTMAPLOCATIONACTIVITY: {
          if("layout/tencent_map_location_activity_0".equals(tag)) {
            return new com.teldatix.mockmap.databinding.TencentMapLocationActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tencent_map_location_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TENCENTMAPMOCKMAPMAINACTIVITY: {
          if("layout/tencent_map_mock_map_main_activity_0".equals(tag)) {
            return new com.teldatix.mockmap.databinding.TencentMapMockMapMainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tencent_map_mock_map_main_activity is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when LAYOUT_CODES has no entry for layoutId, because every registered
    // code returns or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. A registered layout whose first view is untagged
    // throws, while an unregistered one skips the check.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even for a registered layout with a tagged first view, this method returns null; no binding
    // is built from several views here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The lookup is an exact string match: "layout/msg_item_0" gives R.layout.msg_item, and any
    // other variant of the tag gives 0. The null check avoids unboxing a missing entry.
    Integer tmpVal = LayoutTags.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold, so any id outside 0 to 13 yields
    // null.
    String tmpVal = BrIds.namesById.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The libraries' mappers are joined by name in androidx.databinding.DataBinderMapperImpl.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new list and a new mapper are built on every call; this app's mapper depends only on the
    // base adapters module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * These names and numbers must match com.teldatix.mockmap.BR one for one. If a variable is added
   * to BR and not here, convertBrIdToString returns null or the wrong name for it.
   */
  private static class BrIds {
    /**
     * The capacity of 14 equals the number of entries, ids 0 to 13.
     */
    static final SparseArray<String> namesById = new SparseArray<String>(14);
    static {
      namesById.put(0, "_all");
      namesById.put(1, "agree");
      namesById.put(2, "allowed");
      namesById.put(3, "goods");
      namesById.put(4, "item");
      namesById.put(5, "map");
      namesById.put(6, "member");
      namesById.put(7, "msg");
      namesById.put(8, "payMethod");
      namesById.put(9, "point");
      namesById.put(10, "recommendPayMethod");
      namesById.put(11, "selectedPayMethod");
      namesById.put(12, "showAgree");
      namesById.put(13, "viewModel");
    }
  }

  /**
   * Each key must be the exact string that the matching case in getDataBinder compares against, so
   * that getLayoutId and getDataBinder stay inverses for every registered layout.
   */
  private static class LayoutTags {
    /**
     * 29 is only an initial capacity; the map resizes to hold all 41 tags put below.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(29);
    static {
      idsByTag.put("layout/about_activity_0", com.teldatix.mockmap.R.layout.about_activity);
      idsByTag.put("layout/account_activity_0", com.teldatix.mockmap.R.layout.account_activity);
      idsByTag.put("layout/amap_create_polygon_activity_0", com.teldatix.mockmap.R.layout.amap_create_polygon_activity);
      idsByTag.put("layout/amap_location_activity_0", com.teldatix.mockmap.R.layout.amap_location_activity);
      idsByTag.put("layout/amap_mock_map_main_activity_0", com.teldatix.mockmap.R.layout.amap_mock_map_main_activity);
      idsByTag.put("layout/bind_phone_activity_0", com.teldatix.mockmap.R.layout.bind_phone_activity);
      idsByTag.put("layout/feedback_activity_0", com.teldatix.mockmap.R.layout.feedback_activity);
      idsByTag.put("layout/goods_item_0", com.teldatix.mockmap.R.layout.goods_item);
      idsByTag.put("layout/help_activity_0", com.teldatix.mockmap.R.layout.help_activity);
      idsByTag.put("layout/login_activity_0", com.teldatix.mockmap.R.layout.login_activity);
      idsByTag.put("layout/main_activity_0", com.teldatix.mockmap.R.layout.main_activity);
      idsByTag.put("layout/map_cell_item_0", com.teldatix.mockmap.R.layout.map_cell_item);
      idsByTag.put("layout/mark_point_activity_0", com.teldatix.mockmap.R.layout.mark_point_activity);
      idsByTag.put("layout/mock_map_member_add_activity_0", com.teldatix.mockmap.R.layout.mock_map_member_add_activity);
      idsByTag.put("layout/mock_path_item_0", com.teldatix.mockmap.R.layout.mock_path_item);
      idsByTag.put("layout/msg_activity_0", com.teldatix.mockmap.R.layout.msg_activity);
      idsByTag.put("layout/msg_item_0", com.teldatix.mockmap.R.layout.msg_item);
      idsByTag.put("layout/open_vip_activity_0", com.teldatix.mockmap.R.layout.open_vip_activity);
      idsByTag.put("layout/phone_login_activity_0", com.teldatix.mockmap.R.layout.phone_login_activity);
      idsByTag.put("layout/privacy_settings_activity_0", com.teldatix.mockmap.R.layout.privacy_settings_activity);
      idsByTag.put("layout/refund_activity_0", com.teldatix.mockmap.R.layout.refund_activity);
      idsByTag.put("layout/route_point_marker_0", com.teldatix.mockmap.R.layout.route_point_marker);
      idsByTag.put("layout/search_addr_activity_0", com.teldatix.mockmap.R.layout.search_addr_activity);
      idsByTag.put("layout/search_result_item_0", com.teldatix.mockmap.R.layout.search_result_item);
      idsByTag.put("layout/setting_item_0", com.teldatix.mockmap.R.layout.setting_item);
      idsByTag.put("layout/settings_activity_0", com.teldatix.mockmap.R.layout.settings_activity);
      idsByTag.put("layout/splash_activity_0", com.teldatix.mockmap.R.layout.splash_activity);
      idsByTag.put("layout/title_view_0", com.teldatix.mockmap.R.layout.title_view);
      idsByTag.put("layout/web_view_activity_0", com.teldatix.mockmap.R.layout.web_view_activity);
      // The tags of the second group are added to the same map, so getLayoutId resolves them the
      // same way as the first group.
      idsByTag.put("layout/cell_detail_dialog_0", com.teldatix.mockmap.R.layout.cell_detail_dialog);
      idsByTag.put("layout/create_update_map_activity_0", com.teldatix.mockmap.R.layout.create_update_map_activity);
      idsByTag.put("layout/create_update_path_activity_0", com.teldatix.mockmap.R.layout.create_update_path_activity);
      idsByTag.put("layout/member_item_0", com.teldatix.mockmap.R.layout.member_item);
      idsByTag.put("layout/member_mgr_activity_0", com.teldatix.mockmap.R.layout.member_mgr_activity);
      idsByTag.put("layout/menu_popup_item_0", com.teldatix.mockmap.R.layout.menu_popup_item);
      idsByTag.put("layout/mock_map_item_0", com.teldatix.mockmap.R.layout.mock_map_item);
      idsByTag.put("layout/pickup_activity_0", com.teldatix.mockmap.R.layout.pickup_activity);
      idsByTag.put("layout/save_polygon_dialog_0", com.teldatix.mockmap.R.layout.save_polygon_dialog);
      idsByTag.put("layout/tencent_map_create_polygon_activity_0", com.teldatix.mockmap.R.layout.tencent_map_create_polygon_activity);
      idsByTag.put("layout/tencent_map_location_activity_0", com.teldatix.mockmap.R.layout.tencent_map_location_activity);
      idsByTag.put("layout/tencent_map_mock_map_main_activity_0", com.teldatix.mockmap.R.layout.tencent_map_mock_map_main_activity);
    }
  }
}
