/*
 * Gives typed, non-null references to the views of the fragment_hint_list layout: the category
 * chips and their scroll container, the cached-search and hint lists, the empty, error and
 * progress views, the welcome views and the action buttons. Both inflate overloads end in bind.
 * bind looks each child up by id in a fixed order inside one labelled block, leaves the block at
 * the first lookup that returns null, and then throws with that id's resource name. Only when
 * every lookup succeeds does it call the private constructor, so a binding never exists with a
 * missing field.
 */
package pl.norririo.galmelia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import pl.norririo.galmelia.search.R;

public final class FragmentHintListBinding implements ViewBinding {
  /**
   * The layout's top-level ConstraintLayout, returned by getRoot; it is the same object as
   * searchFragmentRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip categoryAll;

  @NonNull
  public final Chip categoryBike;

  @NonNull
  public final HorizontalScrollView categoryChips;

  @NonNull
  public final LinearLayout categoryChipsLayout;

  @NonNull
  public final Chip categoryFoot;

  @NonNull
  public final Chip categoryMoto;

  @NonNull
  public final Chip categoryWater;

  @NonNull
  public final Chip categoryWinter;

  @NonNull
  public final TextView emptyPhrase;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final MaterialButton findNearby;

  @NonNull
  public final TextView lookingForRoutes;

  @NonNull
  public final MaterialButton moreFilters;

  @NonNull
  public final ImageView noResultsIcon;

  @NonNull
  public final TextView phrazeTooShort;

  @NonNull
  public final MaterialButton planARoute;

  @NonNull
  public final TextView searchCacheHeader;

  @NonNull
  public final RecyclerView searchCacheList;

  /**
   * Not looked up by id: bind casts the root view and stores it here, so this field and rootView
   * always refer to one view.
   */
  @NonNull
  public final ConstraintLayout searchFragmentRoot;

  @NonNull
  public final ImageView searchHintListErrorImage;

  @NonNull
  public final TextView searchHintListErrorText;

  @NonNull
  public final RecyclerView searchHintListList;

  @NonNull
  public final ProgressBar searchHintListProgress;

  @NonNull
  public final TextView textOr;

  @NonNull
  public final ImageView welcomeLogo;

  @NonNull
  public final TextView welcomeSearch;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling this.
   */
  private FragmentHintListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip categoryAll,
      @NonNull Chip categoryBike, @NonNull HorizontalScrollView categoryChips,
      @NonNull LinearLayout categoryChipsLayout, @NonNull Chip categoryFoot,
      @NonNull Chip categoryMoto, @NonNull Chip categoryWater, @NonNull Chip categoryWinter,
      @NonNull TextView emptyPhrase, @NonNull TextView emptyText,
      @NonNull MaterialButton findNearby, @NonNull TextView lookingForRoutes,
      @NonNull MaterialButton moreFilters, @NonNull ImageView noResultsIcon,
      @NonNull TextView phrazeTooShort, @NonNull MaterialButton planARoute,
      @NonNull TextView searchCacheHeader, @NonNull RecyclerView searchCacheList,
      @NonNull ConstraintLayout searchFragmentRoot, @NonNull ImageView searchHintListErrorImage,
      @NonNull TextView searchHintListErrorText, @NonNull RecyclerView searchHintListList,
      @NonNull ProgressBar searchHintListProgress, @NonNull TextView textOr,
      @NonNull ImageView welcomeLogo, @NonNull TextView welcomeSearch) {
    this.rootView = rootView;
    this.categoryAll = categoryAll;
    this.categoryBike = categoryBike;
    this.categoryChips = categoryChips;
    this.categoryChipsLayout = categoryChipsLayout;
    this.categoryFoot = categoryFoot;
    this.categoryMoto = categoryMoto;
    this.categoryWater = categoryWater;
    this.categoryWinter = categoryWinter;
    this.emptyPhrase = emptyPhrase;
    this.emptyText = emptyText;
    this.findNearby = findNearby;
    this.lookingForRoutes = lookingForRoutes;
    this.moreFilters = moreFilters;
    this.noResultsIcon = noResultsIcon;
    this.phrazeTooShort = phrazeTooShort;
    this.planARoute = planARoute;
    this.searchCacheHeader = searchCacheHeader;
    this.searchCacheList = searchCacheList;
    this.searchFragmentRoot = searchFragmentRoot;
    this.searchHintListErrorImage = searchHintListErrorImage;
    this.searchHintListErrorText = searchHintListErrorText;
    this.searchHintListList = searchHintListList;
    this.searchHintListProgress = searchHintListProgress;
    this.textOr = textOr;
    this.welcomeLogo = welcomeLogo;
    this.welcomeSearch = welcomeSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent the root gets no layout params
   * from a container and is not attached anywhere.
   */
  @NonNull
  public static FragmentHintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns the parent, not the
    // layout root, when it attaches. Attaching by hand below keeps root as the inflated
    // ConstraintLayout that bind expects.
    View root = inflater.inflate(R.layout.fragment_hint_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentHintListBinding.bind(root);
  }

  /**
   * Accepts any view that already holds this layout's hierarchy. Each lookup takes the declared
   * type from the generic return of findChildViewById, so a view of another type under the
   * expected id fails with ClassCastException rather than returning null.
   */
  @NonNull
  public static FragmentHintListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skips the constructor call and falls through to
    // the error path with id still holding the id that was missing. Example: if category_moto is
    // absent, the lookups for category_all through category_foot succeed, id is set to
    // R.id.category_moto, that lookup returns null, and the exception names category_moto.
    missingId: {
      // Lookups run in a fixed order that follows the id names rather than where the views sit in
      // the layout. Only the first missing view is reported, even when several are absent.
      id = R.id.category_all;
      Chip categoryAll = ViewBindings.findChildViewById(rootView, id);
      if (categoryAll == null) {
        break missingId;
      }

      id = R.id.category_bike;
      Chip categoryBike = ViewBindings.findChildViewById(rootView, id);
      if (categoryBike == null) {
        break missingId;
      }

      id = R.id.category_chips;
      HorizontalScrollView categoryChips = ViewBindings.findChildViewById(rootView, id);
      if (categoryChips == null) {
        break missingId;
      }

      id = R.id.category_chips_layout;
      LinearLayout categoryChipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryChipsLayout == null) {
        break missingId;
      }

      id = R.id.category_foot;
      Chip categoryFoot = ViewBindings.findChildViewById(rootView, id);
      if (categoryFoot == null) {
        break missingId;
      }

      id = R.id.category_moto;
      Chip categoryMoto = ViewBindings.findChildViewById(rootView, id);
      if (categoryMoto == null) {
        break missingId;
      }

      id = R.id.category_water;
      Chip categoryWater = ViewBindings.findChildViewById(rootView, id);
      if (categoryWater == null) {
        break missingId;
      }

      id = R.id.category_winter;
      Chip categoryWinter = ViewBindings.findChildViewById(rootView, id);
      if (categoryWinter == null) {
        break missingId;
      }

      id = R.id.empty_phrase;
      TextView emptyPhrase = ViewBindings.findChildViewById(rootView, id);
      if (emptyPhrase == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.find_nearby;
      MaterialButton findNearby = ViewBindings.findChildViewById(rootView, id);
      if (findNearby == null) {
        break missingId;
      }

      id = R.id.looking_for_routes;
      TextView lookingForRoutes = ViewBindings.findChildViewById(rootView, id);
      if (lookingForRoutes == null) {
        break missingId;
      }

      id = R.id.more_filters;
      MaterialButton moreFilters = ViewBindings.findChildViewById(rootView, id);
      if (moreFilters == null) {
        break missingId;
      }

      id = R.id.no_results_icon;
      ImageView noResultsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noResultsIcon == null) {
        break missingId;
      }

      id = R.id.phraze_too_short;
      TextView phrazeTooShort = ViewBindings.findChildViewById(rootView, id);
      if (phrazeTooShort == null) {
        break missingId;
      }

      id = R.id.plan_a_route;
      MaterialButton planARoute = ViewBindings.findChildViewById(rootView, id);
      if (planARoute == null) {
        break missingId;
      }

      id = R.id.search_cache_header;
      TextView searchCacheHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchCacheHeader == null) {
        break missingId;
      }

      id = R.id.search_cache_list;
      RecyclerView searchCacheList = ViewBindings.findChildViewById(rootView, id);
      if (searchCacheList == null) {
        break missingId;
      }

      // The root is taken by a cast instead of a lookup, so id is not updated and the root can
      // never be the reported missing view. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout searchFragmentRoot = (ConstraintLayout) rootView;

      id = R.id.search_hint_list_error_image;
      ImageView searchHintListErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (searchHintListErrorImage == null) {
        break missingId;
      }

      id = R.id.search_hint_list_error_text;
      TextView searchHintListErrorText = ViewBindings.findChildViewById(rootView, id);
      if (searchHintListErrorText == null) {
        break missingId;
      }

      id = R.id.search_hint_list_list;
      RecyclerView searchHintListList = ViewBindings.findChildViewById(rootView, id);
      if (searchHintListList == null) {
        break missingId;
      }

      id = R.id.search_hint_list_progress;
      ProgressBar searchHintListProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchHintListProgress == null) {
        break missingId;
      }

      id = R.id.text_or;
      TextView textOr = ViewBindings.findChildViewById(rootView, id);
      if (textOr == null) {
        break missingId;
      }

      id = R.id.welcome_logo;
      ImageView welcomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogo == null) {
        break missingId;
      }

      id = R.id.welcome_search;
      TextView welcomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSearch == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so the first and the searchFragmentRoot
      // arguments are the same object.
      return new FragmentHintListBinding((ConstraintLayout) rootView, categoryAll, categoryBike,
          categoryChips, categoryChipsLayout, categoryFoot, categoryMoto, categoryWater,
          categoryWinter, emptyPhrase, emptyText, findNearby, lookingForRoutes, moreFilters,
          noResultsIcon, phrazeTooShort, planARoute, searchCacheHeader, searchCacheList,
          searchFragmentRoot, searchHintListErrorImage, searchHintListErrorText, searchHintListList,
          searchHintListProgress, textOr, welcomeLogo, welcomeSearch);
    }
    // Reached only through a break, so id is the id whose lookup returned null. getResourceName
    // turns the numeric id into its package:type/entry name for the message, and it throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at bind time as an unchecked NullPointerException, so callers
    // fail before using any field rather than later on a null reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
