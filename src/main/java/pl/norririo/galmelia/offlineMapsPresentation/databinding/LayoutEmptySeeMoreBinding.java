/*
 * Gives callers typed access to the views of the empty "see more" layout, so they do not have to
 * look each one up by id. The only way to get a binding is bind. It takes an existing view tree,
 * checks that the icon, info text, title and action button are all present, and only then lets the
 * private constructor store them. Both inflate overloads create the tree from
 * layout_empty_see_more and then delegate to bind. getRoot returns the top ConstraintLayout, which
 * is the same object as layoutEmptyRoot.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class LayoutEmptySeeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyInfo;

  @NonNull
  public final TextView emptyTitle;

  /**
   * Filled from the root view itself rather than from a child lookup, so it refers to the same
   * object as getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutEmptyRoot;

  @NonNull
  public final GalmeliaActionButton offlineMapsSeeMoreMaps;

  private LayoutEmptySeeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyInfo, @NonNull TextView emptyTitle,
      @NonNull ConstraintLayout layoutEmptyRoot,
      @NonNull GalmeliaActionButton offlineMapsSeeMoreMaps) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyInfo = emptyInfo;
    this.emptyTitle = emptyTitle;
    this.layoutEmptyRoot = layoutEmptyRoot;
    this.offlineMapsSeeMoreMaps = offlineMapsSeeMoreMaps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptySeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptySeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies the root's layout params.
    // The inflater then returns the layout's own root, which is what bind must search. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_empty_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptySeeMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id before searching, so after a break id names the first
    // view that was absent, and no later view is looked up. For example, if empty_icon and
    // empty_info exist but empty_title does not, the exception names empty_title.
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_info;
      TextView emptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (emptyInfo == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // This cast runs before the last lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if offline_maps_see_more_maps is also missing.
      ConstraintLayout layoutEmptyRoot = (ConstraintLayout) rootView;

      id = R.id.offline_maps_see_more_maps;
      GalmeliaActionButton offlineMapsSeeMoreMaps = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapsSeeMoreMaps == null) {
        break missingId;
      }

      return new LayoutEmptySeeMoreBinding((ConstraintLayout) rootView, emptyIcon, emptyInfo,
          emptyTitle, layoutEmptyRoot, offlineMapsSeeMoreMaps);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
