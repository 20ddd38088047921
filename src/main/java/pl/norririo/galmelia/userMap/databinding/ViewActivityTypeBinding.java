/*
 * Binds a layout holding a single MaterialButton, which is inflated directly into a required
 * parent. The parent, not a view from the layout, is kept as root and returned by getRoot.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.userMap.R;

public final class ViewActivityTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton activityTypeButton;

  private ViewActivityTypeBinding(@NonNull View rootView,
      @NonNull MaterialButton activityTypeButton) {
    this.rootView = rootView;
    this.activityTypeButton = activityTypeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the NonNull parent at runtime with the message "parent", since bind is then run on
    // parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views under parent, so the button is looked up there.
    inflater.inflate(R.layout.view_activity_type, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewActivityTypeBinding bind(@NonNull View rootView) {
    // Without the button the binding is never built, and the NullPointerException names
    // activity_type_button by its resource name.
    MaterialButton activityTypeButton = ViewBindings.findChildViewById(rootView, R.id.activity_type_button);
    if (activityTypeButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.activity_type_button)));
    }

    return new ViewActivityTypeBinding(rootView, activityTypeButton);
  }
}
