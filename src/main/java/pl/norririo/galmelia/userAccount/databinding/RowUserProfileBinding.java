/*
 * Binds the user-profile card row, finding eight descendant views under a MaterialCardView root,
 * including a nested ConstraintLayout, a follow button and a circular image. inflate creates the
 * tree and calls bind, which looks up each id in a fixed order and builds the binding only when
 * all are present. The fields are final, so one binding serves one inflated card.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.norririo.galmelia.userAccount.R;

/**
 * Unlike the simple profile row, this one looks up myProfileLayout as a child, because its root is
 * the card.
 */
public final class RowUserProfileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView isProIcon;

  /**
   * Found by id under the card, so the layout must contain a ConstraintLayout with
   * my_profile_layout below the root.
   */
  @NonNull
  public final ConstraintLayout myProfileLayout;

  @NonNull
  public final MaterialButton userProfileFollow;

  /**
   * Typed as CircleImageView, so the view under user_profile_image must be that class.
   */
  @NonNull
  public final CircleImageView userProfileImage;

  @NonNull
  public final TextView userProfileJoinedAt;

  @NonNull
  public final TextView userProfileLogin;

  @NonNull
  public final TextView userProfileName;

  /**
   * Kept as AppCompatTextView rather than TextView, so the layout's view must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatTextView userProfileTotalRoutes;

  private RowUserProfileBinding(@NonNull MaterialCardView rootView, @NonNull ImageView isProIcon,
      @NonNull ConstraintLayout myProfileLayout, @NonNull MaterialButton userProfileFollow,
      @NonNull CircleImageView userProfileImage, @NonNull TextView userProfileJoinedAt,
      @NonNull TextView userProfileLogin, @NonNull TextView userProfileName,
      @NonNull AppCompatTextView userProfileTotalRoutes) {
    this.rootView = rootView;
    this.isProIcon = isProIcon;
    this.myProfileLayout = myProfileLayout;
    this.userProfileFollow = userProfileFollow;
    this.userProfileImage = userProfileImage;
    this.userProfileJoinedAt = userProfileJoinedAt;
    this.userProfileLogin = userProfileLogin;
    this.userProfileName = userProfileName;
    this.userProfileTotalRoutes = userProfileTotalRoutes;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because nothing is attached during inflation, the returned root is the card and not the
    // parent.
    View root = inflater.inflate(R.layout.row_user_profile, parent, false);
    // A true flag needs a non-null parent, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The eight lookups run top to bottom, and a break leaves id set to the first one that failed.
    missingId: {
      // Checked first, so it is named in the error whenever it is missing, no matter what else is
      // absent.
      id = R.id.is_pro_icon;
      ImageView isProIcon = ViewBindings.findChildViewById(rootView, id);
      if (isProIcon == null) {
        break missingId;
      }

      id = R.id.my_profile_layout;
      ConstraintLayout myProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLayout == null) {
        break missingId;
      }

      id = R.id.user_profile_follow;
      MaterialButton userProfileFollow = ViewBindings.findChildViewById(rootView, id);
      if (userProfileFollow == null) {
        break missingId;
      }

      id = R.id.user_profile_image;
      CircleImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      id = R.id.user_profile_joined_at;
      TextView userProfileJoinedAt = ViewBindings.findChildViewById(rootView, id);
      if (userProfileJoinedAt == null) {
        break missingId;
      }

      id = R.id.user_profile_login;
      TextView userProfileLogin = ViewBindings.findChildViewById(rootView, id);
      if (userProfileLogin == null) {
        break missingId;
      }

      id = R.id.user_profile_name;
      TextView userProfileName = ViewBindings.findChildViewById(rootView, id);
      if (userProfileName == null) {
        break missingId;
      }

      // Only reached when the seven earlier views were found, so a miss here names
      // user_profile_total_routes.
      id = R.id.user_profile_total_routes;
      AppCompatTextView userProfileTotalRoutes = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTotalRoutes == null) {
        break missingId;
      }

      // The card cast throws ClassCastException if bind is given a root of another type.
      return new RowUserProfileBinding((MaterialCardView) rootView, isProIcon, myProfileLayout,
          userProfileFollow, userProfileImage, userProfileJoinedAt, userProfileLogin,
          userProfileName, userProfileTotalRoutes);
    }
    // If user_profile_follow is absent, the message names that id, and the five ids after it are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
