/*
 * Wraps the what's-new layout, a FrameLayout holding two text views, a logo image and a close
 * image, in typed fields. inflate builds R.layout.view_whats_new, attaches it if asked, then calls
 * bind. bind finds each required child by id and throws with the first missing id's name, so
 * callers get a full holder or an exception.
 */
package pl.solletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.solletia.R;

public final class ViewWhatsNewBinding implements ViewBinding {
  /**
   * The root returned by getRoot; galmeliaWelcomeRoot refers to the same view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView applicationText;

  @NonNull
  public final TextView hasBeenUpdatedText;

  @NonNull
  public final ImageView galmeliaLogo;

  @NonNull
  public final FrameLayout galmeliaWelcomeRoot;

  @NonNull
  public final ImageView welcomeClose;

  private ViewWhatsNewBinding(@NonNull FrameLayout rootView, @NonNull TextView applicationText,
      @NonNull TextView hasBeenUpdatedText, @NonNull ImageView galmeliaLogo,
      @NonNull FrameLayout galmeliaWelcomeRoot, @NonNull ImageView welcomeClose) {
    this.rootView = rootView;
    this.applicationText = applicationText;
    this.hasBeenUpdatedText = hasBeenUpdatedText;
    this.galmeliaLogo = galmeliaLogo;
    this.galmeliaWelcomeRoot = galmeliaWelcomeRoot;
    this.welcomeClose = welcomeClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree without a parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the tree is attached by addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhatsNewBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with the id of the missing view.
    int id;
    // The order matters only for the error. The checks run application_text,
    // has_been_updated_text, galmelia_logo, then welcome_close, and the first one absent is
    // reported.
    missingId: {
      id = R.id.application_text;
      TextView applicationText = ViewBindings.findChildViewById(rootView, id);
      if (applicationText == null) {
        break missingId;
      }

      id = R.id.has_been_updated_text;
      TextView hasBeenUpdatedText = ViewBindings.findChildViewById(rootView, id);
      if (hasBeenUpdatedText == null) {
        break missingId;
      }

      id = R.id.galmelia_logo;
      ImageView galmeliaLogo = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaLogo == null) {
        break missingId;
      }

      // The root is cast, not looked up, so id is not changed here. If the cast fails, a
      // ClassCastException escapes instead of the missing-view message.
      FrameLayout galmeliaWelcomeRoot = (FrameLayout) rootView;

      id = R.id.welcome_close;
      ImageView welcomeClose = ViewBindings.findChildViewById(rootView, id);
      if (welcomeClose == null) {
        break missingId;
      }

      // rootView and galmeliaWelcomeRoot both receive the same FrameLayout.
      return new ViewWhatsNewBinding((FrameLayout) rootView, applicationText, hasBeenUpdatedText,
          galmeliaLogo, galmeliaWelcomeRoot, welcomeClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
