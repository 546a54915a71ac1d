/*
 * Concrete binding for the market list screen. The root includes base_title_bar as a nested
 * BaseTitleBarBinding, and this binding passes it the presenter, the title and a fixed visibility
 * value of 0. The four public views are found by id. Setters for presenter and title set a bit and
 * request a rebind. executeBindings pushes only the values whose bits are set to the nested
 * binding, then runs that binding's pending work in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also call through to the nested binding.
 */
package melnoto.ui.module_shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.module_core.view.base.Presenter;
import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.list.viewmodel.MarketListViewModel;

import module.ui.dropmenu.FilterTextMenu;

public class MarketListActivityBindingImpl extends MarketListActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots. The root in slot 0 includes base_title_bar, and the binding of that include goes
    // into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {1},
            new int[] {melnoto.ui.module_shopping.R.layout.base_title_bar});
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 5 hold views that are found only by id and used by no expression.
    sViewsWithIds.put(melnoto.ui.module_shopping.R.id.btn_left_filter, 2);
    sViewsWithIds.put(melnoto.ui.module_shopping.R.id.btn_right_filter, 3);
    sViewsWithIds.put(melnoto.ui.module_shopping.R.id.swipe_refresh, 4);
    sViewsWithIds.put(melnoto.ui.module_shopping.R.id.recycler_list, 5);
  }
  @NonNull
  private final LinearLayout mboundView01;
  /**
   * Every use below dereferences this binding without a check, so slot 1 must hold the included
   * binding when construction ends.
   */
  @Nullable
  private final melnoto.ui.module_shopping.databinding.BaseTitleBarBinding mboundView0;

  public MarketListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MarketListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the order of the constructor parameters, not the slots: the RecyclerView
    // comes from slot 5 and the SwipeRefreshLayout from slot 4.
    super(bindingComponent, root, 0
        , (FilterTextMenu) bindings[2]
        , (FilterTextMenu) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
        );
    this.mboundView0 = (melnoto.ui.module_shopping.databinding.BaseTitleBarBinding) bindings[1];
    // Makes this binding the container of the nested one, so the nested binding's rebind requests
    // go through this binding.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit. Bit 0x1 (vm) is never set by any method here.
        mDirtyFlags = 0x8L;
    }
    // The nested title bar also redraws fully, not only the fields that this binding forwards.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the nested binding counts too, so this returns true even when this binding's
    // own flags are 0.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Three ids are accepted: vm, presenter and title. Any other id returns false, and a value of
    // the wrong type throws ClassCastException.
    if (BR.vm == variableId) {
      setVm((melnoto.ui.module_shopping.list.viewmodel.MarketListViewModel) variable);
    }
    else if (BR.presenter == variableId) {
      setPresenter((melnoto.ui.module_core.view.base.Presenter) variable);
    }
    else if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable MarketListViewModel Vm) {
    // Only stored: no dirty bit, no change notice, no rebind.
    this.mVm = Vm;
  }

  @Override
  public void setPresenter(@Nullable Presenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // OR keeps the other bits that are pending; 0x2 is the presenter bit.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.presenter);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // 0x4 is the title bit.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The nested binding gets the same lifecycle owner, so any lifecycle-aware data it observes
    // follows this screen.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
    // This constant is passed to the title bar's visible variable, but only on a full refresh.
    int Visible = 0;
    java.lang.String title = mTitle;

    // 0xa = presenter 0x2 | full 0x8. For example, setTitle alone leaves 0x4, which skips this
    // block and the next and passes only 0xc = 0x4 | 0x8.
    if ((dirtyFlags & 0xaL) != 0) {

      mboundView0.setPresenter(presenter);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      this.mboundView0.setVisible(Visible);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      this.mboundView0.setTitle(title);
    }
    // The nested binding's pending work runs now, inside this pass, so the title bar shows the new
    // values in the same frame.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): presenter
      flag 2 (0x4L): title
      flag 3 (0x8L): null
    flag mapping end*/
}
