/*
 * Binds the point detail name layout: a name text, a category image, and a distance text with its
 * icon, all found by id under a ConstraintLayout root. inflate creates the tree from
 * R.layout.layout_my_point_detail_name and passes the root to bind, which fills the fields or
 * throws. getRoot hands the root back to the caller.
 */
package pl.norririo.galmelia.wayPoints.databinding;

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

import pl.norririo.galmelia.wayPoints.R;

public final class LayoutMyPointDetailNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceFromUser;

  @NonNull
  public final ImageView distanceFromUserIcon;

  @NonNull
  public final ImageView myPointCategoryImage;

  @NonNull
  public final TextView myPointDetailName;

  /**
   * Private; instances come only from bind, which has already checked every view.
   */
  private LayoutMyPointDetailNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceFromUser, @NonNull ImageView distanceFromUserIcon,
      @NonNull ImageView myPointCategoryImage, @NonNull TextView myPointDetailName) {
    this.rootView = rootView;
    this.distanceFromUser = distanceFromUser;
    this.distanceFromUserIcon = distanceFromUserIcon;
    this.myPointCategoryImage = myPointCategoryImage;
    this.myPointDetailName = myPointDetailName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyPointDetailNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyPointDetailNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but not attaching lets layout parameters come from parent while the returned
    // view is still the layout root.
    View root = inflater.inflate(R.layout.layout_my_point_detail_name, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, fails in addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyPointDetailNameBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      // Lookups run distance text, distance icon, category image, then name, so if the first and
      // last are missing only distance_from_user is reported.
      id = R.id.distance_from_user;
      TextView distanceFromUser = ViewBindings.findChildViewById(rootView, id);
      if (distanceFromUser == null) {
        break missingId;
      }

      id = R.id.distance_from_user_icon;
      ImageView distanceFromUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceFromUserIcon == null) {
        break missingId;
      }

      id = R.id.my_point_category_image;
      ImageView myPointCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (myPointCategoryImage == null) {
        break missingId;
      }

      id = R.id.my_point_detail_name;
      TextView myPointDetailName = ViewBindings.findChildViewById(rootView, id);
      if (myPointDetailName == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root; otherwise ClassCastException is
      // thrown.
      return new LayoutMyPointDetailNameBinding((ConstraintLayout) rootView, distanceFromUser,
          distanceFromUserIcon, myPointCategoryImage, myPointDetailName);
    }
    // The unmatched id becomes a resource name, e.g. package:id/my_point_detail_name when only the
    // name text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
