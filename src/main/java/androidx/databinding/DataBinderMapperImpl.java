/*
 * Translates between layout resource ids, root view tag strings and binding classes for fourteen
 * layouts. getDataBinder takes a layout id and a root view, checks the view's tag against the one
 * string expected for that layout, and builds the matching binding implementation. getLayoutId
 * goes the other way, from a tag string back to a layout id. convertBrIdToString turns small
 * integer ids into names from a fixed array in a nested holder class. The methods share no mutable
 * instance state, but the tag strings in getDataBinder and getLayoutId must stay identical for a
 * layout to map both ways.
 */
package androidx.databinding;

import android.view.View;

import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.databinding.AboutHeaderBindingImpl;
import com.meltavo.result.tracker.databinding.AboutListRowBindingImpl;
import com.meltavo.result.tracker.databinding.ActivityAboutBindingImpl;
import com.meltavo.result.tracker.databinding.ActivityMainBindingImpl;
import com.meltavo.result.tracker.databinding.ActivityWelcomeBindingImpl;
import com.meltavo.result.tracker.databinding.BottomSheetBindingImpl;
import com.meltavo.result.tracker.databinding.EmptyViewBindingImpl;
import com.meltavo.result.tracker.databinding.FastScrollerBindingImpl;
import com.meltavo.result.tracker.databinding.FragmentResultBindingImpl;
import com.meltavo.result.tracker.databinding.FragmentRevalBindingImpl;
import com.meltavo.result.tracker.databinding.ResultListRowDbBindingImpl;
import com.meltavo.result.tracker.databinding.ToolbarBindingImpl;
import com.meltavo.result.tracker.databinding.WelcomeSlide1BindingImpl;
import com.meltavo.result.tracker.databinding.WelcomeSlide2BindingImpl;

/**
 * Maps layout ids and view tags to generated binding classes, one case per bound layout.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no fields, so every instance behaves the same and the constructor has nothing to set up.
   */
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The root tag must read "layout/NAME_0". A missing or different tag throws rather than
    // binding the wrong view. Any other layout id returns null.
    if(layoutId == R.layout.about_header) {
      // The tag is read from the root view itself. A null tag gets a RuntimeException, which is
      // kept apart from the IllegalArgumentException for a tag that is present but wrong.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Calling equals on the literal means a tag object that is not a String simply fails the
      // match and reaches the throw below. It never causes a ClassCastException or
      // NullPointerException here.
      if("layout/about_header_0".equals(tag)) {
        return new AboutHeaderBindingImpl(bindingComponent, view);
      }
      // Once a branch is entered it either returns or throws, so a wrong tag never falls through
      // to a later case. For example, layoutId about_header with tag "layout/toolbar_0" throws
      // here rather than producing a ToolbarBindingImpl.
      throw new IllegalArgumentException("The tag for about_header is invalid. Received: " + tag);
    }
    // Each branch below repeats the same check-then-build pattern. Adding a layout means adding a
    // branch here and a matching case in getLayoutId.
    if(layoutId == R.layout.about_list_row) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/about_list_row_0".equals(tag)) {
        return new AboutListRowBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for about_list_row is invalid. Received: " + tag);
    }
    if(layoutId == R.layout.activity_about) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/activity_about_0".equals(tag)) {
        return new ActivityAboutBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
    }
    if(layoutId == R.layout.activity_main) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/activity_main_0".equals(tag)) {
        return new ActivityMainBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
    }
    if(layoutId == R.layout.activity_welcome) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/activity_welcome_0".equals(tag)) {
        return new ActivityWelcomeBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
    }
    if(layoutId == R.layout.bottom_sheet) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/bottom_sheet_0".equals(tag)) {
        return new BottomSheetBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
    }
    if(layoutId == R.layout.empty_view) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/empty_view_0".equals(tag)) {
        return new EmptyViewBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
    }
    if(layoutId == R.layout.fast_scroller) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/fast_scroller_0".equals(tag)) {
        return new FastScrollerBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fast_scroller is invalid. Received: " + tag);
    }
    if(layoutId == R.layout.fragment_result) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/fragment_result_0".equals(tag)) {
        return new FragmentResultBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
    }
    if(layoutId == R.layout.fragment_reval) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/fragment_reval_0".equals(tag)) {
        return new FragmentRevalBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fragment_reval is invalid. Received: " + tag);
    }
    // Same pattern; the expected tag keeps the full layout name, "result_list_row_db", followed by
    // the "_0" suffix.
    if(layoutId == R.layout.result_list_row_db) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/result_list_row_db_0".equals(tag)) {
        return new ResultListRowDbBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for result_list_row_db is invalid. Received: " + tag);
    }
    if(layoutId == R.layout.toolbar) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/toolbar_0".equals(tag)) {
        return new ToolbarBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
    }
    if(layoutId == R.layout.welcome_slide_1) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/welcome_slide_1_0".equals(tag)) {
        return new WelcomeSlide1BindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for welcome_slide_1 is invalid. Received: " + tag);
    }
    // Last known layout. A layoutId that matched none of the fourteen checks above goes straight
    // on to the null return.
    if(layoutId == R.layout.welcome_slide_2) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/welcome_slide_2_0".equals(tag)) {
        return new WelcomeSlide2BindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for welcome_slide_2 is invalid. Received: " + tag);
    }
    // An unknown layout id yields null instead of an exception, unlike a known id with a bad tag.
    // Callers must therefore check for null.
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
      // This check has to come before the switch, because switching on a null String throws a
      // NullPointerException.
      return 0;
    }
    // A String switch matches by exact content, so case and the "_0" suffix both matter. For
    // example, "layout/toolbar_1" or "Layout/toolbar_0" matches no case and ends at the final
    // return.
    switch (tag) {
      case "layout/about_header_0":
        return R.layout.about_header;
      case "layout/about_list_row_0":
        return R.layout.about_list_row;
      case "layout/activity_about_0":
        return R.layout.activity_about;
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/activity_welcome_0":
        return R.layout.activity_welcome;
      case "layout/bottom_sheet_0":
        return R.layout.bottom_sheet;
      case "layout/empty_view_0":
        return R.layout.empty_view;
      case "layout/fast_scroller_0":
        return R.layout.fast_scroller;
      case "layout/fragment_result_0":
        return R.layout.fragment_result;
      case "layout/fragment_reval_0":
        return R.layout.fragment_reval;
      case "layout/result_list_row_db_0":
        return R.layout.result_list_row_db;
      case "layout/toolbar_0":
        return R.layout.toolbar;
      case "layout/welcome_slide_1_0":
        return R.layout.welcome_slide_1;
      case "layout/welcome_slide_2_0":
        return R.layout.welcome_slide_2;
    }
    // Reached for any non-null tag that is not one of the fourteen strings listed above. It is the
    // same value as for a null tag, so callers cannot tell the two apart.
    return 0;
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

  /**
   * The nested holder's static array is built when InnerBrLookup is first used, which is the first
   * convertBrIdToString call, and not when this mapper is created.
   */
  private static class InnerBrLookup {
    /**
     * The order of this array is the id mapping itself. Inserting a name in the middle shifts the
     * ids of every name after it, while appending at the end leaves existing ids unchanged.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"dlListener"
      ,"model"
      ,"viewListener"};
  }
}
