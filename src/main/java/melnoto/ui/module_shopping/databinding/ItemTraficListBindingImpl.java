/*
 * Concrete binding for a track row: it finds five views and writes the track's text and time into
 * two of them. setItem and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears those bits under the lock, then sets both texts when either bit
 * is set. The constructor's invalidateAll makes the first pass write both texts, as null if no
 * item is set yet.
 */
package melnoto.ui.module_shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean;

public class ItemTraficListBindingImpl extends ItemTraficListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The two id-only views get slots 3 and 4, after the three views with binding tags in slots 0
    // to 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_trafic_dot, 3);
    sViewsWithIds.put(R.id.tv_end_line, 4);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final RTextView mboundView1;
  @NonNull
  private final TextView mboundView2;

  public ItemTraficListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 is the root LinearLayout, 1 the RTextView for the track text, 2 the TextView
    // for the time, and 3 and 4 the id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemTraficListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // super receives slots 3 and 4, so the public btnTraficDot is a different RTextView from
    // mboundView1 in slot 1.
    super(bindingComponent, root, 0
        , (RTextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Once the reference is held, each tagged view gets its tag set to null.
    this.mboundView0.setTag(null);
    this.mboundView1 = (RTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit, so both texts are written on the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 may drop a pending 0x1, which does no harm because executeBindings checks
        // both bits together with 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.item is handled, and other ids return false. A non-Track object throws
    // ClassCastException at the cast.
    if (BR.item == variableId) {
      setItem((OrderTraficBean.Track) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable OrderTraficBean.Track Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps any full-refresh bit that is already set.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so a setItem that runs during this pass is caught by the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean.Track item = mItem;
    java.lang.String itemTrack = null;
    java.lang.String itemTime = null;

    // For example, after setItem the flags are 0x1, and 0x1 & 0x3 is 0x1, which is not 0, so both
    // fields are read.
    if ((dirtyFlags & 0x3L) != 0) {



      // A null item leaves both strings null, which clears the texts below.
      if (item != null) {
        // read item.track
        itemTrack = item.getTrack();
        // read item.time
        itemTime = item.getTime();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Both texts are written in the same pass, so the track text and time always come from the
      // same item.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTrack);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTime);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
