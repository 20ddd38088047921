/*
 * Wraps the layout_items resource, whose root is a NestedScrollView, in a binding that holds final
 * typed references to a Guideline, nine DrawerMenuItem entries, and a CardView, ConstraintLayout,
 * ImageView and TextView. Either inflate overload inflates the resource and hands the root to
 * bind. bind looks up every child by id and calls the private constructor only after all of them
 * are found, so a built instance never has a null field. The instance keeps no state beyond these
 * references, all set once in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;
import pl.norririo.galmelia.coreAndroid.drawer.DrawerMenuItem;

/**
 * Instances come only from bind, because the constructor is private; callers read the public final
 * fields directly.
 */
public final class LayoutItemsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final DrawerMenuItem menuHome;

  @NonNull
  public final DrawerMenuItem menuMap;

  @NonNull
  public final DrawerMenuItem menuMyPoints;

  @NonNull
  public final DrawerMenuItem menuMyTrips;

  @NonNull
  public final DrawerMenuItem menuOfflineMaps;

  @NonNull
  public final DrawerMenuItem menuPlanner;

  @NonNull
  public final DrawerMenuItem menuRecording;

  @NonNull
  public final DrawerMenuItem menuSettings;

  @NonNull
  public final DrawerMenuItem menuStamps;

  @NonNull
  public final CardView proButton;

  @NonNull
  public final ConstraintLayout proLayout;

  @NonNull
  public final ImageView tryProIcon;

  @NonNull
  public final TextView tryProText;

  /**
   * Stores the references without checking them; bind is the only caller and has already rejected
   * every null.
   */
  private LayoutItemsBinding(@NonNull NestedScrollView rootView, @NonNull Guideline guideline2,
      @NonNull DrawerMenuItem menuHome, @NonNull DrawerMenuItem menuMap,
      @NonNull DrawerMenuItem menuMyPoints, @NonNull DrawerMenuItem menuMyTrips,
      @NonNull DrawerMenuItem menuOfflineMaps, @NonNull DrawerMenuItem menuPlanner,
      @NonNull DrawerMenuItem menuRecording, @NonNull DrawerMenuItem menuSettings,
      @NonNull DrawerMenuItem menuStamps, @NonNull CardView proButton,
      @NonNull ConstraintLayout proLayout, @NonNull ImageView tryProIcon,
      @NonNull TextView tryProText) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.menuHome = menuHome;
    this.menuMap = menuMap;
    this.menuMyPoints = menuMyPoints;
    this.menuMyTrips = menuMyTrips;
    this.menuOfflineMaps = menuOfflineMaps;
    this.menuPlanner = menuPlanner;
    this.menuRecording = menuRecording;
    this.menuSettings = menuSettings;
    this.menuStamps = menuStamps;
    this.proButton = proButton;
    this.proLayout = proLayout;
    this.tryProIcon = tryProIcon;
    this.tryProText = tryProText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root, and the root is not
   * attached anywhere until the caller adds it.
   */
  @NonNull
  public static LayoutItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root itself; with true it would
    // return the parent, and bind would then search the wrong tree. Passing parent still lets the
    // inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.layout_items, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from layout_items, for example one included in a larger
   * layout; the root must be a NestedScrollView, or the final cast throws ClassCastException.
   */
  @NonNull
  public static LayoutItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      id = R.id.guideline2;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when no
      // descendant has the id.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.menu_home;
      DrawerMenuItem menuHome = ViewBindings.findChildViewById(rootView, id);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.menu_map;
      DrawerMenuItem menuMap = ViewBindings.findChildViewById(rootView, id);
      if (menuMap == null) {
        break missingId;
      }

      id = R.id.menu_my_points;
      DrawerMenuItem menuMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (menuMyPoints == null) {
        break missingId;
      }

      id = R.id.menu_my_trips;
      DrawerMenuItem menuMyTrips = ViewBindings.findChildViewById(rootView, id);
      if (menuMyTrips == null) {
        break missingId;
      }

      id = R.id.menu_offline_maps;
      DrawerMenuItem menuOfflineMaps = ViewBindings.findChildViewById(rootView, id);
      if (menuOfflineMaps == null) {
        break missingId;
      }

      id = R.id.menu_planner;
      DrawerMenuItem menuPlanner = ViewBindings.findChildViewById(rootView, id);
      if (menuPlanner == null) {
        break missingId;
      }

      id = R.id.menu_recording;
      DrawerMenuItem menuRecording = ViewBindings.findChildViewById(rootView, id);
      if (menuRecording == null) {
        break missingId;
      }

      id = R.id.menu_settings;
      DrawerMenuItem menuSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuSettings == null) {
        break missingId;
      }

      id = R.id.menu_stamps;
      DrawerMenuItem menuStamps = ViewBindings.findChildViewById(rootView, id);
      if (menuStamps == null) {
        break missingId;
      }

      id = R.id.pro_button;
      CardView proButton = ViewBindings.findChildViewById(rootView, id);
      if (proButton == null) {
        break missingId;
      }

      id = R.id.pro_layout;
      ConstraintLayout proLayout = ViewBindings.findChildViewById(rootView, id);
      if (proLayout == null) {
        break missingId;
      }

      id = R.id.try_pro_icon;
      ImageView tryProIcon = ViewBindings.findChildViewById(rootView, id);
      if (tryProIcon == null) {
        break missingId;
      }

      id = R.id.try_pro_text;
      TextView tryProText = ViewBindings.findChildViewById(rootView, id);
      if (tryProText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast comes last, so a missing
      // child is reported before a wrong root type.
      return new LayoutItemsBinding((NestedScrollView) rootView, guideline2, menuHome, menuMap,
          menuMyPoints, menuMyTrips, menuOfflineMaps, menuPlanner, menuRecording, menuSettings,
          menuStamps, proButton, proLayout, tryProIcon, tryProText);
    }
    // For example, if menu_map is absent, id still holds R.id.menu_map from its last assignment
    // before the break, so the message carries that id's full resource name in package:id/menu_map
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so an incomplete layout fails at bind time, not at compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
