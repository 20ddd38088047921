/*
 * Binds the compact profile row, where the ConstraintLayout root doubles as the profile layout and
 * only the circular image is looked up. inflate creates the views and then relies on bind for the
 * lookup and the error on a missing image.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.norririo.galmelia.userAccount.R;

/**
 * Unlike the full profile row, this binding has a ConstraintLayout root with no card around it.
 */
public final class RowUserProfileSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field reach the same
   * view.
   */
  @NonNull
  public final ConstraintLayout myProfileLayout;

  @NonNull
  public final CircleImageView userProfileImage;

  private RowUserProfileSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout myProfileLayout, @NonNull CircleImageView userProfileImage) {
    this.rootView = rootView;
    this.myProfileLayout = myProfileLayout;
    this.userProfileImage = userProfileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserProfileSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserProfileSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view the row's own root, and a given parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.row_user_profile_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserProfileSimpleBinding bind(@NonNull View rootView) {
    // The root view itself serves as myProfileLayout.
    ConstraintLayout myProfileLayout = (ConstraintLayout) rootView;

    // user_profile_image is the only id that can be missing, so it is the only one this can
    // report.
    int id;
    missingId: {
      id = R.id.user_profile_image;
      // findChildViewById searches below the root, which is why the root itself is used for
      // myProfileLayout instead of a lookup.
      CircleImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      // Both the root and myProfileLayout come from the same cast, so a root that is not a
      // ConstraintLayout has already thrown.
      return new RowUserProfileSimpleBinding((ConstraintLayout) rootView, myProfileLayout,
          userProfileImage);
    }
    // Reached only when the image lookup returned null, so the message always names
    // user_profile_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
