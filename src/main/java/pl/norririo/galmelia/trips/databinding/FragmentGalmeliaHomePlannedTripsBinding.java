/*
 * Maps the planned-trips fragment layout onto typed fields. inflate builds the tree from
 * R.layout.fragment_galmelia_home_planned_trips and calls bind. bind finds six children by id in a
 * fixed order and reuses the root, cast to ConstraintLayout, as homeTripListRoot. A missing child
 * stops bind at the first gap and throws NullPointerException naming that id.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.trips.R;

/**
 * Holds the views of fragment_galmelia_home_planned_trips. All fields are set together by bind, or
 * bind throws and no binding exists.
 */
public final class FragmentGalmeliaHomePlannedTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bannerBottomMargin;

  /**
   * Same object as the private root, filled in by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout homeTripListRoot;

  @NonNull
  public final CardView introRouteBanner;

  @NonNull
  public final TextView introRoutePlannerLabel;

  @NonNull
  public final GalmeliaActionButton letsGoButton;

  @NonNull
  public final TextView routePlannerTitleText;

  @NonNull
  public final ImageView galmeliaProLogo;

  private FragmentGalmeliaHomePlannedTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bannerBottomMargin, @NonNull ConstraintLayout homeTripListRoot,
      @NonNull CardView introRouteBanner, @NonNull TextView introRoutePlannerLabel,
      @NonNull GalmeliaActionButton letsGoButton, @NonNull TextView routePlannerTitleText,
      @NonNull ImageView galmeliaProLogo) {
    this.rootView = rootView;
    this.bannerBottomMargin = bannerBottomMargin;
    this.homeTripListRoot = homeTripListRoot;
    this.introRouteBanner = introRouteBanner;
    this.introRoutePlannerLabel = introRoutePlannerLabel;
    this.letsGoButton = letsGoButton;
    this.routePlannerTitleText = routePlannerTitleText;
    this.galmeliaProLogo = galmeliaProLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalmeliaHomePlannedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent for layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalmeliaHomePlannedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root. Attaching,
    // if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_galmelia_home_planned_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalmeliaHomePlannedTripsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break from the labeled block, it names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.banner_bottom_margin;
      View bannerBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottomMargin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // later lookup runs.
      ConstraintLayout homeTripListRoot = (ConstraintLayout) rootView;

      id = R.id.intro_route_banner;
      CardView introRouteBanner = ViewBindings.findChildViewById(rootView, id);
      if (introRouteBanner == null) {
        break missingId;
      }

      id = R.id.intro_route_planner_label;
      TextView introRoutePlannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (introRoutePlannerLabel == null) {
        break missingId;
      }

      id = R.id.lets_go_button;
      GalmeliaActionButton letsGoButton = ViewBindings.findChildViewById(rootView, id);
      if (letsGoButton == null) {
        break missingId;
      }

      id = R.id.route_planner_title_text;
      TextView routePlannerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (routePlannerTitleText == null) {
        break missingId;
      }

      // The last lookup. A missing logo is reported only when the five earlier views were all
      // found, since bind names just the first gap.
      id = R.id.galmelia_pro_logo;
      ImageView galmeliaProLogo = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaProLogo == null) {
        break missingId;
      }

      return new FragmentGalmeliaHomePlannedTripsBinding((ConstraintLayout) rootView,
          bannerBottomMargin, homeTripListRoot, introRouteBanner, introRoutePlannerLabel,
          letsGoButton, routePlannerTitleText, galmeliaProLogo);
    }
    // Only a break reaches here, and every break follows an assignment to id, so the resource name
    // always refers to a real lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
