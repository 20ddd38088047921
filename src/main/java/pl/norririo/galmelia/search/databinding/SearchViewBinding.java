/*
 * Holds typed references to the four child views of the search_view layout, so callers do not
 * repeat lookups by id. An instance is made either by inflate, which builds the layout and hands
 * its root to bind, or by calling bind on a view tree that already exists. bind checks that every
 * required child is present before the private constructor runs, so each public field of a built
 * binding is non-null. The root of the tree must be a ConstraintLayout, because bind casts it to
 * that type.
 */
package pl.norririo.galmelia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import pl.norririo.galmelia.search.R;
import pl.norririo.galmelia.search.searchView.field.SearchField;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View marginView;

  @NonNull
  public final ChipGroup searchViewChipGroup;

  @NonNull
  public final SearchField searchViewField;

  @NonNull
  public final HorizontalScrollView searchViewFilterMenu;

  /**
   * Private, so an instance can only come from bind, after all four children have been found.
   */
  private SearchViewBinding(@NonNull ConstraintLayout rootView, @NonNull View marginView,
      @NonNull ChipGroup searchViewChipGroup, @NonNull SearchField searchViewField,
      @NonNull HorizontalScrollView searchViewFilterMenu) {
    this.rootView = rootView;
    this.marginView = marginView;
    this.searchViewChipGroup = searchViewChipGroup;
    this.searchViewField = searchViewField;
    this.searchViewFilterMenu = searchViewFilterMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but return the inflated root itself, which is then added by hand. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching. On the first null, the break leaves id naming
    // that view and skips the remaining lookups. For example, if search_view_field is missing, id
    // holds that id and search_view_filter_menu is never looked up.
    missingId: {
      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.search_view_chip_group;
      ChipGroup searchViewChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchViewChipGroup == null) {
        break missingId;
      }

      id = R.id.search_view_field;
      SearchField searchViewField = ViewBindings.findChildViewById(rootView, id);
      if (searchViewField == null) {
        break missingId;
      }

      id = R.id.search_view_filter_menu;
      HorizontalScrollView searchViewFilterMenu = ViewBindings.findChildViewById(rootView, id);
      if (searchViewFilterMenu == null) {
        break missingId;
      }

      return new SearchViewBinding((ConstraintLayout) rootView, marginView, searchViewChipGroup,
          searchViewField, searchViewFilterMenu);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
