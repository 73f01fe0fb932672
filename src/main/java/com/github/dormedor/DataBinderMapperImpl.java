/*
 * Maps layout resource ids to their data binding classes. getDataBinder turns a layout id into a
 * local code, checks the root view's tag against the one expected tag string, and then builds the
 * matching binding. LayoutTags maps tag strings back to layout ids, and BrIds maps bindable ids to
 * property names. collectDependencies returns two further mappers from other packages.
 */
package com.github.dormedor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.dormedor.databinding.H5payResultConfirmDialogBindingImpl;
import com.github.dormedor.databinding.OrderConfirmDialogBindingImpl;
import com.github.dormedor.databinding.PayMethodItemBindingImpl;
import com.github.dormedor.databinding.SelectPayMethodDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means a
   * layout this mapper does not handle.
   */
  private static final int LAYOUT_H5PAYRESULTCONFIRMDIALOG = 1;

  private static final int LAYOUT_ORDERCONFIRMDIALOG = 2;

  private static final int LAYOUT_PAYMETHODITEM = 3;

  private static final int LAYOUT_SELECTPAYMETHODDIALOG = 4;

  /**
   * Filled once in the static block below; the capacity of 4 matches the four layouts.
   */
  private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(4);

  static {
    LAYOUT_CODES.put(com.github.dormedor.R.layout.h5pay_result_confirm_dialog, LAYOUT_H5PAYRESULTCONFIRMDIALOG);
    LAYOUT_CODES.put(com.github.dormedor.R.layout.order_confirm_dialog, LAYOUT_ORDERCONFIRMDIALOG);
    LAYOUT_CODES.put(com.github.dormedor.R.layout.pay_method_item, LAYOUT_PAYMETHODITEM);
    LAYOUT_CODES.put(com.github.dormedor.R.layout.select_pay_method_dialog, LAYOUT_SELECTPAYMETHODDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the whole block and ends in the null return.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag names the layout the view was inflated from; without it the layout cannot be
        // verified.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_H5PAYRESULTCONFIRMDIALOG: {
          // The tag must match exactly; for example, a view tagged
          // layout/h5pay_result_confirm_dialog_1 gets an IllegalArgumentException.
          if("layout/h5pay_result_confirm_dialog_0".equals(tag)) {
            return new H5payResultConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for h5pay_result_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERCONFIRMDIALOG: {
          if("layout/order_confirm_dialog_0".equals(tag)) {
            return new OrderConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMETHODITEM: {
          if("layout/pay_method_item_0".equals(tag)) {
            return new PayMethodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_method_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPAYMETHODDIALOG: {
          if("layout/select_pay_method_dialog_0".equals(tag)) {
            return new SelectPayMethodDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_pay_method_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is no root to inspect.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    // Whatever the layout, this overload returns null after the check; a known layout whose first
    // view has no tag still throws.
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
      // 0 is the not-found result for both a null tag and an unknown tag.
      return 0;
    }
    Integer tmpVal = LayoutTags.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for any id outside 0 to 8.
    String tmpVal = BrIds.namesById.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new galbedex.lib.DataBinderMapperImpl());
    return result;
  }

  private static class BrIds {
    /**
     * Ids 0 to 8 map to the bindable property names, with 0 reserved for _all.
     */
    static final SparseArray<String> namesById = new SparseArray<String>(9);
    static {
      namesById.put(0, "_all");
      namesById.put(1, "agree");
      namesById.put(2, "allowed");
      namesById.put(3, "item");
      namesById.put(4, "payMethod");
      namesById.put(5, "recommendPayMethod");
      namesById.put(6, "selectedPayMethod");
      namesById.put(7, "showAgree");
      namesById.put(8, "viewModel");
    }
  }

  private static class LayoutTags {
    /**
     * Keyed by the same tag strings that getDataBinder checks, each giving back the layout's
     * resource id.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(4);
    static {
      idsByTag.put("layout/h5pay_result_confirm_dialog_0", com.github.dormedor.R.layout.h5pay_result_confirm_dialog);
      idsByTag.put("layout/order_confirm_dialog_0", com.github.dormedor.R.layout.order_confirm_dialog);
      idsByTag.put("layout/pay_method_item_0", com.github.dormedor.R.layout.pay_method_item);
      idsByTag.put("layout/select_pay_method_dialog_0", com.github.dormedor.R.layout.select_pay_method_dialog);
    }
  }
}
