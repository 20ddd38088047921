/*
 * Binds the category list error layout, a message text and a GalmeliaActionButton under a
 * ConstraintLayout root. inflate creates the tree from
 * R.layout.layout_error_my_points_category_list and bind fills the two fields, throwing if either
 * id is absent; callers then reach the button and text through the fields.
 */
package pl.norririo.galmelia.wayPoints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.wayPoints.R;

public final class LayoutErrorMyPointsCategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView myPointCategoryErrorListText;

  @NonNull
  public final GalmeliaActionButton myPointCategoryErrorListTryAgain;

  /**
   * Called only from bind once both views are found.
   */
  private LayoutErrorMyPointsCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView myPointCategoryErrorListText,
      @NonNull GalmeliaActionButton myPointCategoryErrorListTryAgain) {
    this.rootView = rootView;
    this.myPointCategoryErrorListText = myPointCategoryErrorListText;
    this.myPointCategoryErrorListTryAgain = myPointCategoryErrorListTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorMyPointsCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached; the caller places getRoot where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorMyPointsCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attachment, if asked for, happens in the
    // next step so inflate still returns the layout root.
    View root = inflater.inflate(R.layout.layout_error_my_points_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorMyPointsCategoryListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      // The text is checked before the button, so a layout missing both reports
      // my_point_category_error_list_text.
      id = R.id.my_point_category_error_list_text;
      TextView myPointCategoryErrorListText = ViewBindings.findChildViewById(rootView, id);
      if (myPointCategoryErrorListText == null) {
        break missingId;
      }

      id = R.id.my_point_category_error_list_try_again;
      // A view with this id that is not a GalmeliaActionButton throws ClassCastException here.
      GalmeliaActionButton myPointCategoryErrorListTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (myPointCategoryErrorListTryAgain == null) {
        break missingId;
      }

      // Cast of the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new LayoutErrorMyPointsCategoryListBinding((ConstraintLayout) rootView,
          myPointCategoryErrorListText, myPointCategoryErrorListTryAgain);
    }
    // Resolves the failing id to a readable name such as
    // package:id/my_point_category_error_list_try_again for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
