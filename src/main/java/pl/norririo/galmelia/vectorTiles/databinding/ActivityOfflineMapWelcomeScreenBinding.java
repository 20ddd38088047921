/*
 * Binds the views of the offline-map welcome screen layout to typed fields, so callers reach each
 * view without repeated lookups. inflate builds the view tree from the layout resource and hands
 * it to bind, which finds every required child by id in a fixed order and fails on the first one
 * that is absent. The root view, a DrawerLayout, serves both as the binding root and as the drawer
 * field, and the help panel gets its own nested binding.
 */
package pl.norririo.galmelia.vectorTiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.screen.GalmeliaBottomAppBar;
import pl.norririo.galmelia.vectorTiles.R;

public final class ActivityOfflineMapWelcomeScreenBinding implements ViewBinding {
    public final ImageView errorLayoutBottomImage;
    public final ImageView image1;
    public final ImageView image2;
    /**
     * Nested binding over the included help panel, built from the view found under
     * layout_help_screen, so its children are reached through this object rather than directly.
     */
    public final LayoutWelcomeScreenHelpBinding layoutHelpScreen;
    public final GalmeliaBottomAppBar offlineMapsWelcomeBottomBar;
    /**
     * Same object as rootView: the layout's root element is the drawer itself.
     */
    public final DrawerLayout offlineMapsWelcomeDrawer;
    public final TextView offlineMapsWelcomeHeader;
    private final DrawerLayout rootView;
    public final CardView touristMapsCard;
    public final TextView touristMapsText;
    public final CardView vectorTilesCard;
    public final TextView vectorTilesText;

    /**
     * Private, so instances come only from bind, which passes each argument only after checking
     * that it is non-null.
     */
    private ActivityOfflineMapWelcomeScreenBinding(DrawerLayout rootView, ImageView errorLayoutBottomImage, ImageView image1, ImageView image2, LayoutWelcomeScreenHelpBinding layoutHelpScreen, GalmeliaBottomAppBar offlineMapsWelcomeBottomBar, DrawerLayout offlineMapsWelcomeDrawer, TextView offlineMapsWelcomeHeader, CardView touristMapsCard, TextView touristMapsText, CardView vectorTilesCard, TextView vectorTilesText) {
        this.rootView = rootView;
        this.errorLayoutBottomImage = errorLayoutBottomImage;
        this.image1 = image1;
        this.image2 = image2;
        this.layoutHelpScreen = layoutHelpScreen;
        this.offlineMapsWelcomeBottomBar = offlineMapsWelcomeBottomBar;
        this.offlineMapsWelcomeDrawer = offlineMapsWelcomeDrawer;
        this.offlineMapsWelcomeHeader = offlineMapsWelcomeHeader;
        this.touristMapsCard = touristMapsCard;
        this.touristMapsText = touristMapsText;
        this.vectorTilesCard = vectorTilesCard;
        this.vectorTilesText = vectorTilesText;
    }

    /**
     * Returns the DrawerLayout that the whole bound tree hangs from, the view to display or add to
     * a container.
     */
    @Override // androidx.viewbinding.ViewBinding
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params derived
     * from a container.
     */
    public static ActivityOfflineMapWelcomeScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityOfflineMapWelcomeScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach; the view is added by hand afterwards, and
        // only when attachToParent is true, so passing true with a null viewGroup fails at addView
        // with a NullPointerException.
        View inflated = layoutInflater.inflate(R.layout.activity_offline_map_welcome_screen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * The view passed in must be the layout's root: it is cast to DrawerLayout once the bottom bar
     * is found, and a root of another type throws ClassCastException there.
     */
    public static ActivityOfflineMapWelcomeScreenBinding bind(View view) {
        View helpScreenView;
        // id of the view currently looked up, reported if it is missing
        int id = R.id.error_layout_bottom_image;
        ImageView errorLayoutBottomImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (errorLayoutBottomImage != null) {
            id = R.id.image1;
            ImageView image1 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (image1 != null) {
                id = R.id.image2;
                ImageView image2 = (ImageView) ViewBindings.findChildViewById(view, id);
                // Short-circuit matters here: if image2 is null the layout_help_screen assignment
                // never runs, so id still holds image2 and the error names image2; only when
                // image2 exists but the help panel is missing does id become layout_help_screen.
                if (image2 != null && (helpScreenView = ViewBindings.findChildViewById(view, (id = R.id.layout_help_screen))) != null) {
                    LayoutWelcomeScreenHelpBinding layoutHelpScreen = LayoutWelcomeScreenHelpBinding.bind(helpScreenView);
                    // From here on the lookups do not update id first; each else branch below sets
                    // the id of the view that turned out to be missing, keeping the error message
                    // accurate.
                    GalmeliaBottomAppBar bottomBar = (GalmeliaBottomAppBar) ViewBindings.findChildViewById(view, R.id.offline_maps_welcome_bottom_bar);
                    if (bottomBar != null) {
                        DrawerLayout drawer = (DrawerLayout) view;
                        TextView header = (TextView) ViewBindings.findChildViewById(view, R.id.offline_maps_welcome_header);
                        if (header != null) {
                            CardView touristMapsCard = (CardView) ViewBindings.findChildViewById(view, R.id.tourist_maps_card);
                            if (touristMapsCard != null) {
                                TextView touristMapsText = (TextView) ViewBindings.findChildViewById(view, R.id.tourist_maps_text);
                                if (touristMapsText != null) {
                                    CardView vectorTilesCard = (CardView) ViewBindings.findChildViewById(view, R.id.vector_tiles_card);
                                    if (vectorTilesCard != null) {
                                        TextView vectorTilesText = (TextView) ViewBindings.findChildViewById(view, R.id.vector_tiles_text);
                                        if (vectorTilesText != null) {
                                            // The root drawer is passed twice, once as rootView
                                            // and once as offlineMapsWelcomeDrawer.
                                            return new ActivityOfflineMapWelcomeScreenBinding(drawer, errorLayoutBottomImage, image1, image2, layoutHelpScreen, bottomBar, drawer, header, touristMapsCard, touristMapsText, vectorTilesCard, vectorTilesText);
                                        }
                                        id = R.id.vector_tiles_text;
                                    } else {
                                        id = R.id.vector_tiles_card;
                                    }
                                } else {
                                    id = R.id.tourist_maps_text;
                                }
                            } else {
                                id = R.id.tourist_maps_card;
                            }
                        } else {
                            id = R.id.offline_maps_welcome_header;
                        }
                    } else {
                        id = R.id.offline_maps_welcome_bottom_bar;
                    }
                }
            }
        }
        // Reached whenever any lookup fails; getResourceName turns id into its full resource name,
        // so a missing tourist maps card yields a message ending in id/tourist_maps_card.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
