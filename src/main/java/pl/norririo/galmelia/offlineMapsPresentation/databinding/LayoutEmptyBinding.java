/*
 * Binds the empty-state layout. inflate creates the tree, and bind finds its icon, info text and
 * title by id, then wraps them with the root in a holder. A missing child ends bind with a
 * NullPointerException naming its id. A root that is not a ConstraintLayout ends it with a
 * ClassCastException.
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

import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyInfo;

  @NonNull
  public final TextView emptyTitle;

  /**
   * This is the same object as rootView; it is public, while rootView is reached only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutEmptyRoot;

  /**
   * The constructor is private, so only bind creates instances. emptyInfo and emptyTitle share the
   * type TextView, so swapping them would still compile.
   */
  private LayoutEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyInfo, @NonNull TextView emptyTitle,
      @NonNull ConstraintLayout layoutEmptyRoot) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyInfo = emptyInfo;
    this.emptyTitle = emptyTitle;
    this.layoutEmptyRoot = layoutEmptyRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. Attaching is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With only three lookups, if empty_info and empty_title are both absent, empty_info is named
    // because it is looked up first.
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

      // The cast runs only after all three children are found, so a missing child is reported
      // before a wrong root type.
      ConstraintLayout layoutEmptyRoot = (ConstraintLayout) rootView;

      return new LayoutEmptyBinding((ConstraintLayout) rootView, emptyIcon, emptyInfo, emptyTitle,
          layoutEmptyRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
