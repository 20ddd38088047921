/*
 * Binds the tile-picking layout: two sets of four cards, each card paired with a text view, plus
 * two dividers, a more button with icon and text, a no-internet message, an error text, a message
 * text and a progress bar. inflate creates the tree. bind resolves twenty-seven child views by id
 * in a fixed order and stores them, with the root, in a holder whose constructor is private. The
 * first id not found ends the walk and is reported by name, so bind either returns a fully filled
 * holder or throws.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.galmelia.coreAndroid.view.NewDivider;
import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class FragmentTilePickBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot. It is the same object that tilesPickRoot
   * holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both dividers are typed as NewDivider. A view with this id but a different class fails the
   * typed assignment in bind.
   */
  @NonNull
  public final NewDivider divider1;

  @NonNull
  public final NewDivider divider2;

  /**
   * The container for the mapbox cards. Like every other field, it is found by searching from the
   * root, not from inside another container.
   */
  @NonNull
  public final ConstraintLayout mapboxTiles;

  /**
   * This is a LinearLayout, not a button widget. Its icon and text are separate fields, each
   * looked up on its own from the root.
   */
  @NonNull
  public final LinearLayout moreButton;

  @NonNull
  public final ImageView moreButtonIcon;

  @NonNull
  public final TextView moreButtonText;

  /**
   * The no-internet message is a required view, so bind fails if the layout lacks it, whatever the
   * connection state.
   */
  @NonNull
  public final TextView noInternetInfo;

  /**
   * Each card field has a matching Text field. The two are separate lookups, so a card present
   * without its text still makes bind throw.
   */
  @NonNull
  public final MaterialCardView tileMapboxHybrid;

  @NonNull
  public final TextView tileMapboxHybridText;

  @NonNull
  public final MaterialCardView tileMapboxSatellite;

  @NonNull
  public final TextView tileMapboxSatelliteText;

  @NonNull
  public final MaterialCardView tileMapboxStandard;

  @NonNull
  public final TextView tileMapboxStandardText;

  @NonNull
  public final MaterialCardView tileMapboxTerrain;

  @NonNull
  public final TextView tileMapboxTerrainText;

  /**
   * The error text, message text and progress bar are three distinct views, and bind requires all
   * three.
   */
  @NonNull
  public final TextView tilePickError;

  @NonNull
  public final TextView tilePickMessageText;

  @NonNull
  public final ProgressBar tilePickProgress;

  /**
   * The galmelia cards mirror the mapbox ones: four cards, each with its own required text field.
   */
  @NonNull
  public final MaterialCardView tileGalmeliaDark;

  @NonNull
  public final TextView tileGalmeliaDarkText;

  @NonNull
  public final MaterialCardView tileGalmeliaRoutes;

  @NonNull
  public final TextView tileGalmeliaRoutesText;

  @NonNull
  public final MaterialCardView tileGalmeliaStandard;

  @NonNull
  public final TextView tileGalmeliaStandardText;

  @NonNull
  public final MaterialCardView tileGalmeliaWinter;

  @NonNull
  public final TextView tileGalmeliaWinterText;

  /**
   * This is a public alias of rootView. Both refer to the one root passed to bind, so a change
   * made through either affects the same view.
   */
  @NonNull
  public final ConstraintLayout tilesPickRoot;

  /**
   * Container of the four galmelia cards, which are likewise looked up from the root.
   */
  @NonNull
  public final ConstraintLayout galmeliaTiles;

  /**
   * Takes twenty-nine view arguments, one per field plus the root. Many share the type TextView or
   * MaterialCardView, so swapping two of them still compiles; order must match the parameter list
   * exactly.
   */
  private FragmentTilePickBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewDivider divider1, @NonNull NewDivider divider2,
      @NonNull ConstraintLayout mapboxTiles, @NonNull LinearLayout moreButton,
      @NonNull ImageView moreButtonIcon, @NonNull TextView moreButtonText,
      @NonNull TextView noInternetInfo, @NonNull MaterialCardView tileMapboxHybrid,
      @NonNull TextView tileMapboxHybridText, @NonNull MaterialCardView tileMapboxSatellite,
      @NonNull TextView tileMapboxSatelliteText, @NonNull MaterialCardView tileMapboxStandard,
      @NonNull TextView tileMapboxStandardText, @NonNull MaterialCardView tileMapboxTerrain,
      @NonNull TextView tileMapboxTerrainText, @NonNull TextView tilePickError,
      @NonNull TextView tilePickMessageText, @NonNull ProgressBar tilePickProgress,
      @NonNull MaterialCardView tileGalmeliaDark, @NonNull TextView tileGalmeliaDarkText,
      @NonNull MaterialCardView tileGalmeliaRoutes, @NonNull TextView tileGalmeliaRoutesText,
      @NonNull MaterialCardView tileGalmeliaStandard, @NonNull TextView tileGalmeliaStandardText,
      @NonNull MaterialCardView tileGalmeliaWinter, @NonNull TextView tileGalmeliaWinterText,
      @NonNull ConstraintLayout tilesPickRoot, @NonNull ConstraintLayout galmeliaTiles) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.mapboxTiles = mapboxTiles;
    this.moreButton = moreButton;
    this.moreButtonIcon = moreButtonIcon;
    this.moreButtonText = moreButtonText;
    this.noInternetInfo = noInternetInfo;
    this.tileMapboxHybrid = tileMapboxHybrid;
    this.tileMapboxHybridText = tileMapboxHybridText;
    this.tileMapboxSatellite = tileMapboxSatellite;
    this.tileMapboxSatelliteText = tileMapboxSatelliteText;
    this.tileMapboxStandard = tileMapboxStandard;
    this.tileMapboxStandardText = tileMapboxStandardText;
    this.tileMapboxTerrain = tileMapboxTerrain;
    this.tileMapboxTerrainText = tileMapboxTerrainText;
    this.tilePickError = tilePickError;
    this.tilePickMessageText = tilePickMessageText;
    this.tilePickProgress = tilePickProgress;
    this.tileGalmeliaDark = tileGalmeliaDark;
    this.tileGalmeliaDarkText = tileGalmeliaDarkText;
    this.tileGalmeliaRoutes = tileGalmeliaRoutes;
    this.tileGalmeliaRoutesText = tileGalmeliaRoutesText;
    this.tileGalmeliaStandard = tileGalmeliaStandard;
    this.tileGalmeliaStandardText = tileGalmeliaStandardText;
    this.tileGalmeliaWinter = tileGalmeliaWinter;
    this.tileGalmeliaWinterText = tileGalmeliaWinterText;
    this.tilesPickRoot = tilesPickRoot;
    this.galmeliaTiles = galmeliaTiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTilePickBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTilePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. This keeps the returned view
    // the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_tile_pick, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTilePickBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id naming the view that was not found. Only the return at the
    // end exits without an exception.
    missingId: {
      // Lookups run top to bottom, and the first null decides which id is reported. For example,
      // if both divider2 and tile_galmelia_winter are absent, the message names divider2, and the
      // winter card is never searched for.
      id = R.id.divider1;
      // The generic return is cast to the declared type, so a view with this id but another class
      // throws ClassCastException rather than causing a break.
      NewDivider divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      NewDivider divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.mapbox_tiles;
      ConstraintLayout mapboxTiles = ViewBindings.findChildViewById(rootView, id);
      if (mapboxTiles == null) {
        break missingId;
      }

      id = R.id.more_button;
      LinearLayout moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.more_button_icon;
      ImageView moreButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonIcon == null) {
        break missingId;
      }

      id = R.id.more_button_text;
      TextView moreButtonText = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonText == null) {
        break missingId;
      }

      id = R.id.no_internet_info;
      TextView noInternetInfo = ViewBindings.findChildViewById(rootView, id);
      if (noInternetInfo == null) {
        break missingId;
      }

      // Cards and their texts are searched for from rootView, not from mapboxTiles, so these
      // lookups succeed wherever in the tree the views sit.
      id = R.id.tile_mapbox_hybrid;
      MaterialCardView tileMapboxHybrid = ViewBindings.findChildViewById(rootView, id);
      if (tileMapboxHybrid == null) {
        break missingId;
      }

      id = R.id.tile_mapbox_hybrid_text;
      TextView tileMapboxHybridText = ViewBindings.findChildViewById(rootView, id);
      if (tileMapboxHybridText == null) {
        break missingId;
      }

      id = R.id.tile_mapbox_satellite;
      MaterialCardView tileMapboxSatellite = ViewBindings.findChildViewById(rootView, id);
      if (tileMapboxSatellite == null) {
        break missingId;
      }

      id = R.id.tile_mapbox_satellite_text;
      TextView tileMapboxSatelliteText = ViewBindings.findChildViewById(rootView, id);
      if (tileMapboxSatelliteText == null) {
        break missingId;
      }

      id = R.id.tile_mapbox_standard;
      MaterialCardView tileMapboxStandard = ViewBindings.findChildViewById(rootView, id);
      if (tileMapboxStandard == null) {
        break missingId;
      }

      id = R.id.tile_mapbox_standard_text;
      TextView tileMapboxStandardText = ViewBindings.findChildViewById(rootView, id);
      if (tileMapboxStandardText == null) {
        break missingId;
      }

      id = R.id.tile_mapbox_terrain;
      MaterialCardView tileMapboxTerrain = ViewBindings.findChildViewById(rootView, id);
      if (tileMapboxTerrain == null) {
        break missingId;
      }

      id = R.id.tile_mapbox_terrain_text;
      TextView tileMapboxTerrainText = ViewBindings.findChildViewById(rootView, id);
      if (tileMapboxTerrainText == null) {
        break missingId;
      }

      // Lookups of the error, message and progress views come between the two card sets. A missing
      // error text is therefore reported even if every galmelia card is also absent.
      id = R.id.tile_pick_error;
      TextView tilePickError = ViewBindings.findChildViewById(rootView, id);
      if (tilePickError == null) {
        break missingId;
      }

      id = R.id.tile_pick_message_text;
      TextView tilePickMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tilePickMessageText == null) {
        break missingId;
      }

      id = R.id.tile_pick_progress;
      ProgressBar tilePickProgress = ViewBindings.findChildViewById(rootView, id);
      if (tilePickProgress == null) {
        break missingId;
      }

      // The galmelia cards are looked up before their container galmelia_tiles. A missing
      // container is reported only when all eight galmelia cards and texts were found.
      id = R.id.tile_galmelia_dark;
      MaterialCardView tileGalmeliaDark = ViewBindings.findChildViewById(rootView, id);
      if (tileGalmeliaDark == null) {
        break missingId;
      }

      id = R.id.tile_galmelia_dark_text;
      TextView tileGalmeliaDarkText = ViewBindings.findChildViewById(rootView, id);
      if (tileGalmeliaDarkText == null) {
        break missingId;
      }

      id = R.id.tile_galmelia_routes;
      MaterialCardView tileGalmeliaRoutes = ViewBindings.findChildViewById(rootView, id);
      if (tileGalmeliaRoutes == null) {
        break missingId;
      }

      id = R.id.tile_galmelia_routes_text;
      TextView tileGalmeliaRoutesText = ViewBindings.findChildViewById(rootView, id);
      if (tileGalmeliaRoutesText == null) {
        break missingId;
      }

      id = R.id.tile_galmelia_standard;
      MaterialCardView tileGalmeliaStandard = ViewBindings.findChildViewById(rootView, id);
      if (tileGalmeliaStandard == null) {
        break missingId;
      }

      id = R.id.tile_galmelia_standard_text;
      TextView tileGalmeliaStandardText = ViewBindings.findChildViewById(rootView, id);
      if (tileGalmeliaStandardText == null) {
        break missingId;
      }

      id = R.id.tile_galmelia_winter;
      MaterialCardView tileGalmeliaWinter = ViewBindings.findChildViewById(rootView, id);
      if (tileGalmeliaWinter == null) {
        break missingId;
      }

      id = R.id.tile_galmelia_winter_text;
      TextView tileGalmeliaWinterText = ViewBindings.findChildViewById(rootView, id);
      if (tileGalmeliaWinterText == null) {
        break missingId;
      }

      // Taken from the root rather than looked up. A non-ConstraintLayout root throws
      // ClassCastException here, before galmelia_tiles is checked.
      ConstraintLayout tilesPickRoot = (ConstraintLayout) rootView;

      id = R.id.galmelia_tiles;
      ConstraintLayout galmeliaTiles = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaTiles == null) {
        break missingId;
      }

      // rootView is passed both as the first argument and, through tilesPickRoot, as the
      // twenty-eighth; both are the same object.
      return new FragmentTilePickBinding((ConstraintLayout) rootView, divider1, divider2,
          mapboxTiles, moreButton, moreButtonIcon, moreButtonText, noInternetInfo,
          tileMapboxHybrid, tileMapboxHybridText, tileMapboxSatellite, tileMapboxSatelliteText,
          tileMapboxStandard, tileMapboxStandardText, tileMapboxTerrain, tileMapboxTerrainText,
          tilePickError, tilePickMessageText, tilePickProgress, tileGalmeliaDark, tileGalmeliaDarkText,
          tileGalmeliaRoutes, tileGalmeliaRoutesText, tileGalmeliaStandard, tileGalmeliaStandardText,
          tileGalmeliaWinter, tileGalmeliaWinterText, tilesPickRoot, galmeliaTiles);
    }
    // This runs only after a break. For example, when tile_mapbox_terrain_text is absent, the name
    // ends with id/tile_mapbox_terrain_text in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it needs no throws clause and propagates through both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
