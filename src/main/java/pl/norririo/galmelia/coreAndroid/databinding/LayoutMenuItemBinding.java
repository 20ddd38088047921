/*
 * Binds layout_menu_item, a CardView root with an icon ImageView and a TextView, into final typed
 * references. inflate turns the resource into a view and passes it to bind, which requires both
 * children before constructing the binding.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;

public final class LayoutMenuItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuText;

  private LayoutMenuItemBinding(@NonNull CardView rootView, @NonNull ImageView menuIcon,
      @NonNull TextView menuText) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. Attaching is done separately below so that
    // bind receives the inflated CardView, not the parent.
    View root = inflater.inflate(R.layout.layout_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run menu_icon first, then menu_text; if both are missing, only menu_icon is named
   * in the exception.
   */
  @NonNull
  public static LayoutMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_text;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // The CardView cast follows both lookups, so a different root type throws ClassCastException
      // only after both children have been found.
      return new LayoutMenuItemBinding((CardView) rootView, menuIcon, menuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
