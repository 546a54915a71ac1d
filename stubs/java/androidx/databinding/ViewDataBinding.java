// Stand-in for androidx.databinding:databinding-runtime ViewDataBinding (not served): the members the generated bindings call.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class ViewDataBinding implements Observable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final WeakHashMap<View, ViewDataBinding> ROOTS = new WeakHashMap<>();
    private static final Handler UI = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStart;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();
    /**
     * This runnable checks the lifecycle only after it has been posted; the library's
     * requestRebind posts nothing while the owner is not started. The library also waits for the
     * root view to be attached before binding, which this stub does not.
     */
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) { mPendingRebind = false; }
        // a binding owned by a lifecycle that is not started waits for ON_START
        if (mLifecycleOwner != null
                && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        executePendingBindings();
    };

    /**
     * bindingComponent and localFieldCount are ignored here; the library keeps the component and
     * sizes its field observers by localFieldCount.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    /**
     * Returns false, and nothing in this stub calls it because no field observers exist; in the
     * library it is abstract and runs when an observed field changes.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public View getRoot() {
        return mRoot;
    }

    protected void setRootTag(View view) {
        ROOTS.put(view, this);
    }

    static ViewDataBinding getBinding(View root) {
        return root == null ? null : ROOTS.get(root);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.mContainingBinding = this;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) return;
        if (mLifecycleOwner != null) mLifecycleOwner.getLifecycle().removeObserver(mOnStart);
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStart == null) {
                mOnStart = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) executePendingBindings();
                };
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStart);
        }
    }

    /** Schedules executeBindings for the next pass of the main looper (the outermost binding does the work). */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        // This stub always posts to a main-looper Handler; the library uses a Choreographer frame
        // callback from API 16.
        UI.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        // No OnRebindCallbacks run here, unlike the library, where they can halt the pass.
        if (!hasPendingBindings()) return;
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback c : new ArrayList<>(mCallbacks)) c.onPropertyChanged(this, fieldId);
    }

    protected static android.graphics.drawable.Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    public static int safeUnbox(Integer boxed) { return boxed == null ? 0 : boxed; }

    public static long safeUnbox(Long boxed) { return boxed == null ? 0L : boxed; }

    public static double safeUnbox(Double boxed) { return boxed == null ? 0.0 : boxed; }

    public static float safeUnbox(Float boxed) { return boxed == null ? 0f : boxed; }

    public static boolean safeUnbox(Boolean boxed) { return boxed != null && boxed; }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Walks the view tree of a layout: the root's "layout/<name>_0" tag and the "binding_N" tags give
     * slot N, views without a tag take the slot of their id in viewsWithIds, and an included layout's
     * root is bound to its own binding class in the slot that includes names.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return; // already bound by another binding
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            // The suffix is parsed without checking that it is all digits; the library binds such
            // a root only when the suffix is numeric.
            int index = tagIndex(tag, tag.lastIndexOf('_') + 1);
            if (bindings[index] == null) bindings[index] = view;
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int index = tagIndex(tag, BINDING_TAG_PREFIX.length());
            if (bindings[index] == null) bindings[index] = view;
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && includes.layouts[indexInIncludes] != null
                    && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.startsWith("layout/") && childTag.endsWith("_0")) {
                    String name = childTag.substring(7, childTag.length() - 2);
                    String[] names = includes.layouts[indexInIncludes];
                    for (int k = 0; k < names.length; k++) {
                        if (names[k].equals(name)) {
                            int slot = includes.indexes[indexInIncludes][k];
                            if (bindings[slot] == null) {
                                // An include with a merge root spans several sibling views, but
                                // this stub binds it from this one view alone; the library binds
                                // all of those siblings together.
                                bindings[slot] = DataBindingUtil.bind(component, child,
                                        includes.layoutIds[indexInIncludes][k]);
                            }
                            isInclude = true;
                            break;
                        }
                    }
                }
            }
            if (!isInclude) mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static int tagIndex(String tag, int start) {
        int value = 0;
        for (int i = start; i < tag.length(); i++) value = value * 10 + (tag.charAt(i) - '0');
        return value;
    }

    /** The included layouts of a binding: per slot that includes, their names, slots and layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
