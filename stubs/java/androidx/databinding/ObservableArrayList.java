// Stand-in for androidx.databinding:databinding-runtime ObservableArrayList (not served): an ArrayList that reports its changes.
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;

/**
 * addAll at an index and removeRange are not overridden here, so they change the list without
 * telling listeners; the library class reports both.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private final ArrayList<OnListChangedCallback<? extends ObservableList<T>>> mListeners = new ArrayList<>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener) {
        mListeners.remove(listener);
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notifyAdd(size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notifyAdd(index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int oldSize = size();
        boolean added = super.addAll(collection);
        if (added) notifyAdd(oldSize, size() - oldSize);
        return added;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        if (oldSize != 0) notifyRemove(0, oldSize);
    }

    @Override
    public T remove(int index) {
        T val = super.remove(index);
        notifyRemove(index, 1);
        return val;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) return false;
        remove(index);
        return true;
    }

    @Override
    public T set(int index, T object) {
        T val = super.set(index, object);
        for (OnListChangedCallback l : new ArrayList<>(mListeners)) l.onItemRangeChanged(this, index, 1);
        return val;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void notifyAdd(int start, int count) {
        for (OnListChangedCallback l : new ArrayList<>(mListeners)) l.onItemRangeInserted(this, start, count);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void notifyRemove(int start, int count) {
        for (OnListChangedCallback l : new ArrayList<>(mListeners)) l.onItemRangeRemoved(this, start, count);
    }
}
