package android.databinding;

import android.view.View;

import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.databinding.ResultListRowDbBinding;

/**
 * Maps layout ids and view tags to generated binding classes. Only result_list_row_db is known
 * here.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The root tag must read "layout/result_list_row_db_0". A missing or different tag throws
    // rather than binding the wrong view. Any other layout id returns null.
    if(layoutId == R.layout.result_list_row_db) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/result_list_row_db_0".equals(tag)) {
        return new ResultListRowDbBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for result_list_row_db is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // No layout here binds several root views, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means no known layout, for both a null tag and an unrecognised one.
    if (tag == null) {
      return 0;
    }
    if (!tag.equals("layout/result_list_row_db_0")) {
      return 0;
    }
    return R.layout.result_list_row_db;
  }

  @Override
  public String convertBrIdToString(int id) {
    // The array position is the id: 0 gives "_all" and 3 gives "viewListener". Ids outside 0..3
    // give null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"
      ,"dlListener"
      ,"model"
      ,"viewListener"};
  }
}
