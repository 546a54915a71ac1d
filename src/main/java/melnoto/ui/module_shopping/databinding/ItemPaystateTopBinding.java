/*
 * Binds the pay state top row layout and exposes only its store name text view. No variables are
 * bindable, so the store name is set by writing tvStoreName directly. Every inflate overload and
 * both bind overloads use the layout item_paystate_top, and the shorter overloads just add the
 * default binding component.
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

public abstract class ItemPaystateTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvStoreName;

  protected ItemPaystateTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvStoreName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStoreName = tvStoreName;
  }

  @NonNull
  public static ItemPaystateTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPaystateTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; with false, root supplies only its
    // layout params.
    return ViewDataBinding.<ItemPaystateTopBinding>inflateInternal(inflater, R.layout.item_paystate_top, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaystateTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPaystateTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row is not attached, and the caller has to add it to a container.
    return ViewDataBinding.<ItemPaystateTopBinding>inflateInternal(inflater, R.layout.item_paystate_top, null, false, component);
  }

  public static ItemPaystateTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaystateTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view given must be the root of item_paystate_top, since bind uses that id to choose what
    // to build.
    return (ItemPaystateTopBinding)bind(component, view, R.layout.item_paystate_top);
  }
}
