/*
 * Binds the user point category list layout: inflate builds the tree from
 * R.layout.fragment_user_point_category_list and passes its root to bind. bind fetches seven child
 * views by id, among them the SelectedUserPointCategoryList, a progress bar and an error text, and
 * stores them in final fields. getRoot returns the ConstraintLayout root for a caller to show or
 * attach. A layout lacking any of those ids makes bind throw, so no half-filled binding reaches a
 * caller.
 */
package pl.norririo.galmelia.wayPoints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.wayPoints.R;
import pl.norririo.galmelia.wayPoints.intro.categories.SelectedUserPointCategoryList;

public final class FragmentUserPointCategoryListBinding implements ViewBinding {
  /**
   * Root view of this binding; every public field holds a view found below it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTextInfo;

  @NonNull
  public final ImageView userPointCategoryAddIcon;

  @NonNull
  public final TextView userPointCategoryAddText;

  @NonNull
  public final ImageView userPointCategoryIcon;

  /**
   * The field type is the list class itself, so callers reach its own methods without a cast.
   */
  @NonNull
  public final SelectedUserPointCategoryList userPointCategoryList;

  @NonNull
  public final ProgressBar userPointCategoryProgress;

  @NonNull
  public final TextView userPointCategoryText;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private FragmentUserPointCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorTextInfo, @NonNull ImageView userPointCategoryAddIcon,
      @NonNull TextView userPointCategoryAddText, @NonNull ImageView userPointCategoryIcon,
      @NonNull SelectedUserPointCategoryList userPointCategoryList,
      @NonNull ProgressBar userPointCategoryProgress, @NonNull TextView userPointCategoryText) {
    this.rootView = rootView;
    this.errorTextInfo = errorTextInfo;
    this.userPointCategoryAddIcon = userPointCategoryAddIcon;
    this.userPointCategoryAddText = userPointCategoryAddText;
    this.userPointCategoryIcon = userPointCategoryIcon;
    this.userPointCategoryList = userPointCategoryList;
    this.userPointCategoryProgress = userPointCategoryProgress;
    this.userPointCategoryText = userPointCategoryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPointCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the layout root gets no layout parameters from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPointCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout root, not parent; a null
    // parent is allowed here as long as attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_user_point_category_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where a null parent fails in addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPointCategoryListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      // errorTextInfo is checked first; if it is absent, the six later ids are never looked up and
      // the message names error_text_info.
      id = R.id.error_text_info;
      TextView errorTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (errorTextInfo == null) {
        break missingId;
      }

      id = R.id.user_point_category_add_icon;
      ImageView userPointCategoryAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (userPointCategoryAddIcon == null) {
        break missingId;
      }

      id = R.id.user_point_category_add_text;
      TextView userPointCategoryAddText = ViewBindings.findChildViewById(rootView, id);
      if (userPointCategoryAddText == null) {
        break missingId;
      }

      id = R.id.user_point_category_icon;
      ImageView userPointCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (userPointCategoryIcon == null) {
        break missingId;
      }

      // findChildViewById returns the view cast to SelectedUserPointCategoryList; a view of
      // another class with this id throws ClassCastException instead of returning null.
      id = R.id.user_point_category_list;
      SelectedUserPointCategoryList userPointCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (userPointCategoryList == null) {
        break missingId;
      }

      id = R.id.user_point_category_progress;
      ProgressBar userPointCategoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (userPointCategoryProgress == null) {
        break missingId;
      }

      id = R.id.user_point_category_text;
      TextView userPointCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (userPointCategoryText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast still requires a
      // ConstraintLayout root.
      return new FragmentUserPointCategoryListBinding((ConstraintLayout) rootView, errorTextInfo,
          userPointCategoryAddIcon, userPointCategoryAddText, userPointCategoryIcon,
          userPointCategoryList, userPointCategoryProgress, userPointCategoryText);
    }
    // The id left by the break is turned into its resource name, for example
    // package:id/user_point_category_progress when the progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
