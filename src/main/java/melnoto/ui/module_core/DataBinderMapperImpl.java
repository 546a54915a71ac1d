/*
 * Answers the data binding runtime's lookups for this module: no layout id or tag maps to a
 * binding here, and BR ids turn back into variable names through a static table. The base adapters
 * mapper is listed as a dependency, so its mappings are collected too.
 */
package melnoto.ui.module_core;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * module_core has no binding layouts of its own: it only names its BR ids and hands on the base
 * adapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Null tells the caller that this mapper has no binding class for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means the tag names no layout known here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id outside the table, e.g. 22.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 22 matches the entries 0 through 21.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // 0 is the id data binding uses to signal that all properties changed.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "presenter");
      sKeys.put(3, "area");
      sKeys.put(4, "img");
      sKeys.put(5, "visible");
      sKeys.put(6, "address");
      sKeys.put(7, "data");
      sKeys.put(8, "currentPosition");
      sKeys.put(9, "count");
      sKeys.put(10, "title");
      sKeys.put(11, "totalCount");
      sKeys.put(12, "single");
      sKeys.put(13, "isDefault");
      sKeys.put(14, "total");
      sKeys.put(15, "money");
      sKeys.put(16, "success");
      sKeys.put(17, "vm");
      sKeys.put(18, "property");
      sKeys.put(19, "detail");
      sKeys.put(20, "state");
      sKeys.put(21, "trafic");
    }
  }
}
