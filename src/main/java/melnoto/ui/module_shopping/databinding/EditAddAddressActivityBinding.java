/*
 * Declares the add/edit address screen binding: seven views exposed as public fields and six
 * bindable values with getters, with the setters left abstract for
 * EditAddAddressActivityBindingImpl. The inflate and bind overloads all resolve to the
 * edit_add_address_activity layout, using the default component when none is passed.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ruffian.library.widget.RTextView;
import melnoto.ui.module_shopping.R;

/**
 * 添加、编辑收货地址
 */
public abstract class EditAddAddressActivityBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnSaveAddress;

  /**
   * A LinearLayout used as the area picker's click target; its clicks go to the presenter with
   * callback id 1.
   */
  @NonNull
  public final LinearLayout btnSelectArea;

  @NonNull
  public final CheckBox ckAddressDefault;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhone;

  /**
   * Editable text for the detail part of the address, written back into the bound bean's detail as
   * the user types.
   */
  @NonNull
  public final EditText tvAddress;

  @NonNull
  public final TextView tvArea;

  @Bindable
  protected String mTitle;

  /**
   * Held for the activity; the implementation's binding pass never reads it.
   */
  @Bindable
  protected melnoto.ui.module_shopping.shopping.address.viewmodel.EditAddAddressViewModel mVm;

  /**
   * Source of the name, phone and detail fields; the implementation copies them into the views and
   * writes edits back into this object while it is non-null.
   */
  @Bindable
  protected melnoto.ui.module_shopping.shopping.address.AddressPostBean mData;

  /**
   * Shown in tvArea, one way only.
   */
  @Bindable
  protected String mArea;

  /**
   * Drives the checkbox's checked state one way; null counts as unchecked, and toggling the
   * checkbox does not change this value.
   */
  @Bindable
  protected Boolean mIsDefault;

  /**
   * Receives clicks from the area picker, the save button and the included title bar.
   */
  @Bindable
  protected melnoto.ui.module_core.view.base.Presenter mPresenter;

  /**
   * The view parameters arrive in this order from the implementation, which takes them from fixed
   * slots of the mapped view array.
   */
  protected EditAddAddressActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RTextView btnSaveAddress, LinearLayout btnSelectArea, CheckBox ckAddressDefault, EditText editName, EditText editPhone, EditText tvAddress, TextView tvArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveAddress = btnSaveAddress;
    this.btnSelectArea = btnSelectArea;
    this.ckAddressDefault = ckAddressDefault;
    this.editName = editName;
    this.editPhone = editPhone;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setVm(@Nullable melnoto.ui.module_shopping.shopping.address.viewmodel.EditAddAddressViewModel vm);

  @Nullable
  public melnoto.ui.module_shopping.shopping.address.viewmodel.EditAddAddressViewModel getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable melnoto.ui.module_shopping.shopping.address.AddressPostBean data);

  @Nullable
  public melnoto.ui.module_shopping.shopping.address.AddressPostBean getData() {
    return mData;
  }

  public abstract void setArea(@Nullable String area);

  @Nullable
  public String getArea() {
    return mArea;
  }

  public abstract void setIsDefault(@Nullable Boolean isDefault);

  @Nullable
  public Boolean getIsDefault() {
    return mIsDefault;
  }

  public abstract void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter presenter);

  @Nullable
  public melnoto.ui.module_core.view.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static EditAddAddressActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditAddAddressActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads do the inflating; the non-deprecated ones only supply the default
    // component.
    return ViewDataBinding.<EditAddAddressActivityBinding>inflateInternal(inflater, R.layout.edit_add_address_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EditAddAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditAddAddressActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EditAddAddressActivityBinding>inflateInternal(inflater, R.layout.edit_add_address_activity, null, false, component);
  }

  public static EditAddAddressActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditAddAddressActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditAddAddressActivityBinding)bind(component, view, R.layout.edit_add_address_activity);
  }
}
