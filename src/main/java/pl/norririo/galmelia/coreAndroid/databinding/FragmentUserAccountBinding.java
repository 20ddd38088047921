/*
 * Maps the fragment_user_account layout onto typed fields: a sign-out icon, a notification
 * background and text, a badge, a sign-in button, a round user image, name and profile texts, and
 * the root layout. inflate builds the tree and forwards it to bind, which searches for each child
 * by id in the order below. The constructor runs only if every search succeeded. userLayout needs
 * no search, so the binding exposes the root ConstraintLayout twice.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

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

import de.hdodenhof.circleimageview.CircleImageView;

import pl.norririo.galmelia.coreAndroid.R;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;

public final class FragmentUserAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logOut;

  /**
   * Declared only as View, so any view class carrying the notification_bg id satisfies the lookup.
   */
  @NonNull
  public final View notificationBg;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final ImageView proBadge;

  @NonNull
  public final GalmeliaActionButton userAccountSignIn;

  @NonNull
  public final CircleImageView userImage;

  /**
   * Same instance as getRoot returns; bind assigns the root to it rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewProfile;

  private FragmentUserAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logOut,
      @NonNull View notificationBg, @NonNull TextView notificationText,
      @NonNull ImageView proBadge, @NonNull GalmeliaActionButton userAccountSignIn,
      @NonNull CircleImageView userImage, @NonNull ConstraintLayout userLayout,
      @NonNull TextView userName, @NonNull TextView viewProfile) {
    this.rootView = rootView;
    this.logOut = logOut;
    this.notificationBg = notificationBg;
    this.notificationText = notificationText;
    this.proBadge = proBadge;
    this.userAccountSignIn = userAccountSignIn;
    this.userImage = userImage;
    this.userLayout = userLayout;
    this.userName = userName;
    this.viewProfile = viewProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs the layout params only; with attachToParent true it must be non-null, since
    // the view is then added to it below.
    View root = inflater.inflate(R.layout.fragment_user_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required step sets id before the search, so leaving this block through a break means id
    // names the first view found missing, and the rest are not searched.
    missingId: {
      id = R.id.log_out;
      ImageView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.notification_bg;
      View notificationBg = ViewBindings.findChildViewById(rootView, id);
      if (notificationBg == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.pro_badge;
      ImageView proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = R.id.user_account_sign_in;
      GalmeliaActionButton userAccountSignIn = ViewBindings.findChildViewById(rootView, id);
      if (userAccountSignIn == null) {
        break missingId;
      }

      id = R.id.user_image;
      // The lookup's result is cast to CircleImageView at this assignment. If user_image is
      // declared as another class in the layout, ClassCastException is thrown here instead of the
      // missing-view error.
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The root itself is userLayout, so it skips the lookup and id is left on user_image. The
      // cast fails with ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout userLayout = (ConstraintLayout) rootView;

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view_profile;
      TextView viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every @NonNull field is actually
      // filled.
      return new FragmentUserAccountBinding((ConstraintLayout) rootView, logOut, notificationBg,
          notificationText, proBadge, userAccountSignIn, userImage, userLayout, userName,
          viewProfile);
    }
    // The int id becomes a readable package:type/name string. A missing view_profile, for example,
    // gives a message ending in id/view_profile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
