/*
 * Binds the views of the fragment_route_too_far layout to typed fields so callers reach each child
 * without repeated lookups. Either inflate overload creates the layout unattached, optionally adds
 * it to the given parent, then passes the root to bind. bind looks up nine required children by id
 * in a fixed order and stops at the first one absent, turning that id into a resource name for the
 * exception message. Once built, the binding only holds final references to the root and its
 * children.
 */
package pl.norririo.library.navigationViewLibrary.databinding;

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

import com.google.android.material.button.MaterialButton;

import pl.norririo.library.navigationViewLibrary.R;
import pl.norririo.mapbox_engine.MapboxView;

/**
 * Each public field refers to a child found under the root, and all are set once in the
 * constructor.
 */
public final class FragmentRouteTooFarBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the passed view to ConstraintLayout, so a root of any
   * other type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView handIcon;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView letterCircle;

  @NonNull
  public final TextView letterInfo;

  @NonNull
  public final MapboxView mapView;

  @NonNull
  public final TextView navigateWith;

  @NonNull
  public final MaterialButton startWithApp;

  @NonNull
  public final MaterialButton startWithMaps;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentRouteTooFarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView handIcon, @NonNull TextView headerText, @NonNull TextView infoText,
      @NonNull TextView letterCircle, @NonNull TextView letterInfo, @NonNull MapboxView mapView,
      @NonNull TextView navigateWith, @NonNull MaterialButton startWithApp,
      @NonNull MaterialButton startWithMaps) {
    this.rootView = rootView;
    this.handIcon = handIcon;
    this.headerText = headerText;
    this.infoText = infoText;
    this.letterCircle = letterCircle;
    this.letterInfo = letterInfo;
    this.mapView = mapView;
    this.navigateWith = navigateWith;
    this.startWithApp = startWithApp;
    this.startWithMaps = startWithMaps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteTooFarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteTooFarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params; attaching happens explicitly below, so
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_route_too_far, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required child is missing, so a layout lacking one fails here rather than
    // on first use of a field.
    return bind(root);
  }

  @NonNull
  public static FragmentRouteTooFarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Example: if info_text is absent, id still holds R.id.info_text when the break lands, the
    // exception names that resource, and letter_circle and later views are never looked up.
    missingId: {
      id = R.id.hand_icon;
      ImageView handIcon = ViewBindings.findChildViewById(rootView, id);
      if (handIcon == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.letter_circle;
      TextView letterCircle = ViewBindings.findChildViewById(rootView, id);
      if (letterCircle == null) {
        break missingId;
      }

      id = R.id.letter_info;
      TextView letterInfo = ViewBindings.findChildViewById(rootView, id);
      if (letterInfo == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapboxView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.navigate_with;
      TextView navigateWith = ViewBindings.findChildViewById(rootView, id);
      if (navigateWith == null) {
        break missingId;
      }

      id = R.id.start_with_app;
      MaterialButton startWithApp = ViewBindings.findChildViewById(rootView, id);
      if (startWithApp == null) {
        break missingId;
      }

      id = R.id.start_with_maps;
      MaterialButton startWithMaps = ViewBindings.findChildViewById(rootView, id);
      if (startWithMaps == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new FragmentRouteTooFarBinding((ConstraintLayout) rootView, handIcon, headerText,
          infoText, letterCircle, letterInfo, mapView, navigateWith, startWithApp, startWithMaps);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
