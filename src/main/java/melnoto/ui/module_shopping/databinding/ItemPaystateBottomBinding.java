/*
 * Binds the pay state bottom row layout and exposes its order money text view. It has no bindable
 * variables, so callers write the text view directly after getting an instance. Instances are made
 * by inflating item_paystate_bottom with an inflate overload or by wrapping an existing view with
 * bind.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.module_shopping.R;

public abstract class ItemPaystateBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOrderMoney;

  protected ItemPaystateBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOrderMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOrderMoney = tvOrderMoney;
  }

  @NonNull
  public static ItemPaystateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so it matches the four-argument overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPaystateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_paystate_bottom; with attachToRoot true the new view is added to root,
    // otherwise root only supplies layout params.
    return ViewDataBinding.<ItemPaystateBottomBinding>inflateInternal(inflater, R.layout.item_paystate_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaystateBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPaystateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the caller must attach the returned root view to a container.
    return ViewDataBinding.<ItemPaystateBottomBinding>inflateInternal(inflater, R.layout.item_paystate_bottom, null, false, component);
  }

  public static ItemPaystateBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaystateBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from item_paystate_bottom, because that layout id chooses the
    // binding class that bind builds.
    return (ItemPaystateBottomBinding)bind(component, view, R.layout.item_paystate_bottom);
  }
}
