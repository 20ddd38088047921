/*
 * Binds the cloud_map_route layout: a LinearLayout root holding an ImageView and an
 * AppCompatTextView. bind finds the two children by id. The root is exposed both through getRoot
 * and through the cloudTripRoot field, which point to the same object. A missing child ends
 * binding with a NullPointerException that names its id.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class CloudMapRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cloudMapRouteIcon;

  @NonNull
  public final AppCompatTextView cloudMapRouteName;

  /**
   * The same object as rootView. It is taken from the cast root rather than found by id.
   */
  @NonNull
  public final LinearLayout cloudTripRoot;

  /**
   * Only bind calls this, after both child lookups have returned non-null views.
   */
  private CloudMapRouteBinding(@NonNull LinearLayout rootView, @NonNull ImageView cloudMapRouteIcon,
      @NonNull AppCompatTextView cloudMapRouteName, @NonNull LinearLayout cloudTripRoot) {
    this.rootView = rootView;
    this.cloudMapRouteIcon = cloudMapRouteIcon;
    this.cloudMapRouteName = cloudMapRouteName;
    this.cloudTripRoot = cloudTripRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudMapRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while keeping attach false lets the inflater build the root's layout params
   * for that parent. attachToParent true then adds the root with addView and needs a non-null
   * parent.
   */
  @NonNull
  public static CloudMapRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_map_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudMapRouteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // If cloud_map_route_icon is missing, the name lookup is skipped and the message names only
    // the icon's id.
    missingId: {
      id = R.id.cloud_map_route_icon;
      ImageView cloudMapRouteIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudMapRouteIcon == null) {
        break missingId;
      }

      id = R.id.cloud_map_route_name;
      AppCompatTextView cloudMapRouteName = ViewBindings.findChildViewById(rootView, id);
      if (cloudMapRouteName == null) {
        break missingId;
      }

      // This has to come from a cast, because findChildViewById searches only below the root. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout cloudTripRoot = (LinearLayout) rootView;

      return new CloudMapRouteBinding((LinearLayout) rootView, cloudMapRouteIcon, cloudMapRouteName,
          cloudTripRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
