/*
 * Holds typed references to the views of the navigation bottom status bar layout, so callers need
 * no findViewById calls. Either inflate overload creates the layout and finishes through bind, or
 * bind can be called directly on a view already inflated from that layout. bind looks up each
 * child by id, stops at the first required one that is absent and throws; otherwise it returns an
 * instance whose public final fields stay fixed for its lifetime. getRoot returns the outer
 * ConstraintLayout for adding to a container or setting as content.
 */
package pl.norririo.library.navigationViewLibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.navigationViewLibrary.R;

public final class LayoutNavigationBottomStatusBarBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout there, so the layout's outer element must be
   * a ConstraintLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attributesLayout;

  /**
   * The only nullable field. Readers must check it for null before use, because bind builds the
   * binding even when the layout has no barrier.
   */
  @Nullable
  public final Barrier barrier;

  @NonNull
  public final View bottomMargin;

  /**
   * Found among the root's descendants by bottom_panel_root, so it is a separate ConstraintLayout
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout bottomPanelRoot;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnRoute;

  @NonNull
  public final ImageView btnReverse;

  @NonNull
  public final TextView infoArriveTime;

  @NonNull
  public final TextView infoDistance;

  @NonNull
  public final TextView infoTextSeparator;

  @NonNull
  public final TextView infoTime;

  /**
   * Private so that instances come only from bind, which has already checked every argument except
   * the barrier for null.
   */
  private LayoutNavigationBottomStatusBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attributesLayout, @Nullable Barrier barrier,
      @NonNull View bottomMargin, @NonNull ConstraintLayout bottomPanelRoot,
      @NonNull ImageView btnClose, @NonNull ImageView btnRoute, @NonNull ImageView btnReverse, @NonNull TextView infoArriveTime,
      @NonNull TextView infoDistance, @NonNull TextView infoTextSeparator,
      @NonNull TextView infoTime) {
    this.rootView = rootView;
    this.attributesLayout = attributesLayout;
    this.barrier = barrier;
    this.bottomMargin = bottomMargin;
    this.bottomPanelRoot = bottomPanelRoot;
    this.btnClose = btnClose;
    this.btnRoute = btnRoute;
    this.btnReverse = btnReverse;
    this.infoArriveTime = infoArriveTime;
    this.infoDistance = infoDistance;
    this.infoTextSeparator = infoTextSeparator;
    this.infoTime = infoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationBottomStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams from the root's layout attributes,
    // so the container that later adds the root supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationBottomStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. The parent is passed only so LayoutInflater can create
    // LayoutParams matching that parent's type. Attaching by hand afterwards keeps the inflated
    // root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.layout_navigation_bottom_status_bar, parent, false);
    // Precondition: attachToParent true needs a non-null parent, else addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationBottomStatusBarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Lookups run in a fixed order, so with several views absent only the first is reported; if
    // both btn_close and info_time are missing, the message names btn_close.
    missingId: {
      id = R.id.attributes_layout;
      // findChildViewById returns null when no descendant has the id. A view with the id but of
      // another class fails with ClassCastException at this assignment instead of reaching the
      // null check.
      LinearLayout attributesLayout = ViewBindings.findChildViewById(rootView, id);
      if (attributesLayout == null) {
        break missingId;
      }

      // The barrier is optional and may be null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);

      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.bottom_panel_root;
      ConstraintLayout bottomPanelRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelRoot == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_route;
      ImageView btnRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnRoute == null) {
        break missingId;
      }

      id = R.id.btn_reverse;
      ImageView btnReverse = ViewBindings.findChildViewById(rootView, id);
      if (btnReverse == null) {
        break missingId;
      }

      id = R.id.info_arrive_time;
      TextView infoArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (infoArriveTime == null) {
        break missingId;
      }

      id = R.id.info_distance;
      TextView infoDistance = ViewBindings.findChildViewById(rootView, id);
      if (infoDistance == null) {
        break missingId;
      }

      id = R.id.info_text_separator;
      TextView infoTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (infoTextSeparator == null) {
        break missingId;
      }

      id = R.id.info_time;
      TextView infoTime = ViewBindings.findChildViewById(rootView, id);
      if (infoTime == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded.
      return new LayoutNavigationBottomStatusBarBinding((ConstraintLayout) rootView, attributesLayout,
          barrier, bottomMargin, bottomPanelRoot, btnClose, btnRoute, btnReverse, infoArriveTime, infoDistance,
          infoTextSeparator, infoTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that tolerates a layout mismatch
    // has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
