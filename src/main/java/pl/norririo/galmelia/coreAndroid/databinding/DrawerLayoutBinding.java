/*
 * Binds the drawer_layout tree, whose root is a SwipeRefreshLayout, to typed fields for its
 * images, logo text, guidelines, a ConstraintLayout, a FrameLayout and an included block. The
 * included block is exposed as its own LayoutItemsBinding. inflate creates the tree and delegates
 * to bind, which resolves every child in a fixed order before calling the private constructor.
 * Every required view must be found or bind throws. horizontal_guideline is the one lookup allowed
 * to come back empty.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;

public final class DrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView amistadLogoButton;

  @NonNull
  public final TextView amistadLogoText;

  @NonNull
  public final ImageView bottomPhoto;

  @NonNull
  public final Guideline guideline3;

  /**
   * Null when the inflated tree has no horizontal_guideline view. Every other view field is
   * non-null once bind returns, so only this one needs a check before use.
   */
  @Nullable
  public final Guideline horizontalGuideline;

  /**
   * A nested binding over the included layout's root rather than a raw view, so its children are
   * reached as items.<field>.
   */
  @NonNull
  public final LayoutItemsBinding items;

  @NonNull
  public final ConstraintLayout navigationDrawerRoot;

  /**
   * Same object that getRoot returns, because bind assigns the root view to both.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final FrameLayout userContainer;

  private DrawerLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView amistadLogoButton, @NonNull TextView amistadLogoText,
      @NonNull ImageView bottomPhoto, @NonNull Guideline guideline3,
      @Nullable Guideline horizontalGuideline, @NonNull LayoutItemsBinding items,
      @NonNull ConstraintLayout navigationDrawerRoot, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull FrameLayout userContainer) {
    this.rootView = rootView;
    this.amistadLogoButton = amistadLogoButton;
    this.amistadLogoText = amistadLogoText;
    this.bottomPhoto = bottomPhoto;
    this.guideline3 = guideline3;
    this.horizontalGuideline = horizontalGuideline;
    this.items = items;
    this.navigationDrawerRoot = navigationDrawerRoot;
    this.swipeToRefresh = swipeToRefresh;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes layout params here; adding to it happens below and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Required lookups set id before searching, so a break leaves id naming the first absent
    // required view.
    missingId: {
      id = R.id.amistad_logo_button;
      ImageView amistadLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (amistadLogoButton == null) {
        break missingId;
      }

      id = R.id.amistad_logo_text;
      TextView amistadLogoText = ViewBindings.findChildViewById(rootView, id);
      if (amistadLogoText == null) {
        break missingId;
      }

      id = R.id.bottom_photo;
      ImageView bottomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bottomPhoto == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView,
          R.id.horizontal_guideline);

      // horizontal_guideline was looked up without assigning id. Its absence neither breaks out
      // nor changes which id a later failure reports, and id tracking resumes here.
      id = R.id.items;
      View items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }
      // The nested bind runs only after the items view was found. A missing include is therefore
      // reported by its own id here, not from inside LayoutItemsBinding.
      LayoutItemsBinding binding_items = LayoutItemsBinding.bind(items);

      id = R.id.navigation_drawer_root;
      ConstraintLayout navigationDrawerRoot = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerRoot == null) {
        break missingId;
      }

      // The root itself serves as swipeToRefresh, so there is no lookup or null check. The cast
      // throws ClassCastException if bind receives a view that is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.user_container;
      FrameLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      return new DrawerLayoutBinding((SwipeRefreshLayout) rootView, amistadLogoButton,
          amistadLogoText, bottomPhoto, guideline3, horizontalGuideline, binding_items,
          navigationDrawerRoot, swipeToRefresh, userContainer);
    }
    // Example: if user_container is absent, every earlier lookup succeeded, id still holds the
    // user_container id, and the message ends in id/user_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
