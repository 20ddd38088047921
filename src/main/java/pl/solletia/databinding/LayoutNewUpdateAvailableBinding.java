/*
 * Binds layout_new_update_available: a FrameLayout root with an AppCompatTextView, an ImageView
 * and a TextView. The home binding calls bind here on its included new_version_available view, so
 * an id missing from that include surfaces as this class's exception. inflate offers the same path
 * for standalone use.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.solletia.R;

/**
 * Built only by bind after all three lookups succeed, so its fields are non-null.
 */
public final class LayoutNewUpdateAvailableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView openPlayStore;

  @NonNull
  public final ImageView updateAvailableCloseIc;

  @NonNull
  public final TextView updateAvailableText;

  private LayoutNewUpdateAvailableBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView openPlayStore, @NonNull ImageView updateAvailableCloseIc,
      @NonNull TextView updateAvailableText) {
    this.rootView = rootView;
    this.openPlayStore = openPlayStore;
    this.updateAvailableCloseIc = updateAvailableCloseIc;
    this.updateAvailableText = updateAvailableText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root.
    // Attaching then happens by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_new_update_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUpdateAvailableBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks out with id still set to the view being searched for, which the
    // code after the block turns into the exception message.
    missingId: {
      id = R.id.open_play_store;
      AppCompatTextView openPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (openPlayStore == null) {
        break missingId;
      }

      id = R.id.update_available_close_ic;
      ImageView updateAvailableCloseIc = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailableCloseIc == null) {
        break missingId;
      }

      id = R.id.update_available_text;
      TextView updateAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailableText == null) {
        break missingId;
      }

      // The order of lookups only decides which id is reported when several are missing; here
      // open_play_store is checked first.
      return new LayoutNewUpdateAvailableBinding((FrameLayout) rootView, openPlayStore,
          updateAvailableCloseIc, updateAvailableText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
