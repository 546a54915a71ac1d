/*
 * Binds the item_trafic_list row layout to one OrderTraficBean.Track value. It exposes two views
 * that callers reach directly: an RTextView and a TextView. The subclass implements setItem and
 * fills two other text views from the track. The inflate and bind overloads each come in a pair,
 * and the short form passes DataBindingUtil.getDefaultComponent() to the full form.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;

import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean;

public abstract class ItemTraficListBinding extends ViewDataBinding {
  /**
   * Track last passed to setItem, which getItem returns; it stays null until setItem is called.
   */
  @Bindable
  protected OrderTraficBean.Track mItem;
  /**
   * These two views are looked up by id, not written by any binding expression, so changing them
   * is left to calling code.
   */
  @NonNull
  public final RTextView btnTraficDot;
  @NonNull
  public final TextView tvEndLine;

  protected ItemTraficListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnTraficDot, TextView tvEndLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTraficDot = btnTraficDot;
    this.tvEndLine = tvEndLine;
  }

  /**
   * The subclass stores the track and requests a rebind. Its text appears on the next binding
   * pass.
   */
  public abstract void setItem(@Nullable OrderTraficBean.Track item);

  @Nullable
  public OrderTraficBean.Track getItem() {
    return mItem;
  }

  @NonNull
  public static ItemTraficListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTraficListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every path ends here, with the layout id fixed to item_trafic_list.
    return ViewDataBinding.<ItemTraficListBinding>inflateInternal(inflater, R.layout.item_trafic_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTraficListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTraficListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<ItemTraficListBinding>inflateInternal(inflater, R.layout.item_trafic_list, null, false, component);
  }

  public static ItemTraficListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTraficListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_trafic_list, so that the binding found for
    // it has this class.
    return (ItemTraficListBinding)bind(component, view, R.layout.item_trafic_list);
  }
}
