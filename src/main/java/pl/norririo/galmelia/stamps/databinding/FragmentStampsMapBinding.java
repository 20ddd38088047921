/*
 * Binds the stamps map fragment layout: a CoordinatorLayout holding a map view, a bottom sheet, a
 * Compose host, a scale bar, a back button, a user-location button, a guideline and a spacer view.
 * inflate builds the tree and passes it to bind. bind resolves each child by id in a fixed order
 * and throws on the first one it cannot find, so after it returns every public field is non-null.
 */
package pl.norririo.galmelia.stamps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.mapboxEngine.MapboxView;
import pl.norririo.galmelia.stamps.R;

public final class FragmentStampsMapBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final ComposeView composeView;
    /**
     * Typed as a plain View, so bind takes it without a cast and any view class under this id is
     * accepted.
     */
    @NonNull
    public final View marginTopView;
    @NonNull
    public final MapScaleView scaleBar;
    @NonNull
    public final FloatingActionButton stampMapBackButton;
    @NonNull
    public final MapboxView stampMapMapboxView;
    @NonNull
    public final UserLocationButton userMapLocationButton;

    private FragmentStampsMapBinding(@NonNull CoordinatorLayout rootView,
                                     @NonNull Guideline bottomGuideline,
                                     @NonNull LinearLayout bottomSheet,
                                     @NonNull ComposeView composeView,
                                     @NonNull View marginTopView,
                                     @NonNull MapScaleView scaleBar,
                                     @NonNull FloatingActionButton stampMapBackButton,
                                     @NonNull MapboxView stampMapMapboxView,
                                     @NonNull UserLocationButton userMapLocationButton) {
        this.rootView = rootView;
        this.bottomGuideline = bottomGuideline;
        this.bottomSheet = bottomSheet;
        this.composeView = composeView;
        this.marginTopView = marginTopView;
        this.scaleBar = scaleBar;
        this.stampMapBackButton = stampMapBackButton;
        this.stampMapMapboxView = stampMapMapboxView;
        this.userMapLocationButton = userMapLocationButton;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStampsMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStampsMapBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // As in the other bindings, the parent supplies layout parameters but attaching happens
        // through addView below. Passing attachToParent as true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_stamps_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStampsMapBinding bind(@NonNull View view) {
        // viewId is set again before each lookup so that, on failure, missingId reports the id
        // being searched for. For example, if the bottom sheet is absent, bottom_guideline has
        // already passed its check and the message names bottom_sheet.
        int viewId;
        viewId = R.id.bottom_guideline;
        // A child of the wrong class under any of these ids causes ClassCastException at its cast,
        // not the missing-view error.
        Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(view, viewId);
        if (bottomGuideline == null) {
            throw missingId(view, viewId);
        }
        viewId = R.id.bottom_sheet;
        LinearLayout bottomSheet = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (bottomSheet == null) {
            throw missingId(view, viewId);
        }
        viewId = R.id.compose_view;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, viewId);
        if (composeView == null) {
            throw missingId(view, viewId);
        }
        viewId = R.id.marginTopView;
        View marginTopView = ViewBindings.findChildViewById(view, viewId);
        if (marginTopView == null) {
            throw missingId(view, viewId);
        }
        viewId = R.id.scale_bar;
        MapScaleView scaleBar = (MapScaleView) ViewBindings.findChildViewById(view, viewId);
        if (scaleBar == null) {
            throw missingId(view, viewId);
        }
        viewId = R.id.stamp_map_back_button;
        FloatingActionButton stampMapBackButton =
                (FloatingActionButton) ViewBindings.findChildViewById(view, viewId);
        if (stampMapBackButton == null) {
            throw missingId(view, viewId);
        }
        viewId = R.id.stamp_map_mapbox_view;
        MapboxView stampMapMapboxView = (MapboxView) ViewBindings.findChildViewById(view, viewId);
        if (stampMapMapboxView == null) {
            throw missingId(view, viewId);
        }
        viewId = R.id.user_map_location_button;
        UserLocationButton userMapLocationButton =
                (UserLocationButton) ViewBindings.findChildViewById(view, viewId);
        if (userMapLocationButton == null) {
            throw missingId(view, viewId);
        }
        // The root must itself be a CoordinatorLayout. The eight resolved children are passed in
        // the constructor's parameter order.
        return new FragmentStampsMapBinding((CoordinatorLayout) view, bottomGuideline, bottomSheet,
                composeView, marginTopView, scaleBar, stampMapBackButton, stampMapMapboxView,
                userMapLocationButton);
    }

    /**
     * Returns the exception rather than throwing it, so each call site reads throw missingId(...)
     * and Java's flow analysis treats that branch as ending. The message carries the resource name
     * looked up through the view's Resources.
     */
    private static NullPointerException missingId(View view, int viewId) {
        return new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(viewId));
    }
}
