/*
 * Declares the title bar binding: the back, right-top menu and title views plus three bindable
 * values with getters, while the setters are left abstract for BaseTitleBarBindingImpl. Every
 * inflate and bind overload ends in the base class's inflateInternal or bind with the
 * base_title_bar layout; the overloads without a component pass the default one.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import melnoto.ui.module_shopping.R;

/**
 * 标题栏：返回、标题与右上角菜单（visible 为 0 时显示菜单）
 */
public abstract class BaseTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnFinish;

  @NonNull
  public final ImageView btnRightTopMenu;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mTitle;

  /**
   * Receives clicks from both icons; the implementation reads it at click time.
   */
  @Bindable
  protected melnoto.ui.module_core.view.base.Presenter mPresenter;

  /**
   * The implementation shows the right-top menu only when this unboxes to 0; null also unboxes to
   * 0, so an unset value shows the menu.
   */
  @Bindable
  protected Integer mVisible;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks; the implementation
   * passes 0.
   */
  protected BaseTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnFinish, ImageView btnRightTopMenu, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.btnRightTopMenu = btnRightTopMenu;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter presenter);

  @Nullable
  public melnoto.ui.module_core.view.base.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setVisible(@Nullable Integer visible);

  @Nullable
  public Integer getVisible() {
    return mVisible;
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseTitleBarBinding>inflateInternal(inflater, R.layout.base_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false the inflated view is not attached anywhere; the
    // caller must add getRoot() itself.
    return ViewDataBinding.<BaseTitleBarBinding>inflateInternal(inflater, R.layout.base_title_bar, null, false, component);
  }

  public static BaseTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseTitleBarBinding)bind(component, view, R.layout.base_title_bar);
  }
}
