/*
 * Gives typed access to the views of the premium purchase screen layout, whose root is a
 * DrawerLayout. The inflate methods inflate that layout and pass its root to bind. bind finds each
 * required view by id in a fixed order, and wraps included sub-layouts in their own binding
 * classes. It then hands every result to the private constructor. The first view that cannot be
 * found stops binding with a NullPointerException naming that view's resource. So a built instance
 * holds a reference for every field, and callers can use any field without null checks.
 */
package pl.norririo.galmelia.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.ErrorDetailView;
import pl.norririo.galmelia.coreAndroid.view.ErrorNoInternetConnectionDetailView;
import pl.norririo.galmelia.coreAndroid.view.ErrorServerConnectionDetailView;
import pl.norririo.galmelia.pro.R;

/**
 * Immutable holder of views. Instances come only from bind, directly or through inflate, so every
 * field is already checked to be present when the object exists.
 */
public final class ActivityBuyPremiumBinding implements ViewBinding {
    /**
     * The layout's root DrawerLayout, returned by getRoot. bind passes the same object in as
     * buyPremiumDrawer, so the two fields always refer to one instance.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final FrameLayout alreadyPremiumView;

    @NonNull
    public final ImageView buyPremiumBgImg;

    @NonNull
    public final ImageView buyPremiumBottomImage;

    @NonNull
    public final DrawerLayout buyPremiumDrawer;

    @NonNull
    public final TextView buyPremiumIntroText2;

    @NonNull
    public final ImageView buyPremiumLogo;

    @NonNull
    public final ConstraintLayout buyPremiumRootView;

    @NonNull
    public final TextView buyPremiumTitleText;

    @NonNull
    public final FrameLayout cannotBuySubscriptionView;

    @NonNull
    public final CardView errorBottomSheet;

    @NonNull
    public final FrameLayout errorCouldNotConfirmView;

    @NonNull
    public final FrameLayout errorNotLoggedView;

    /**
     * Unlike the plain view fields, this field and the other Layout...Binding fields hold nested
     * bindings. Each is built by calling that binding's own bind on the included view's root, so
     * its inner views are reached through it.
     */
    @NonNull
    public final LayoutAlreadyPremiumBinding layoutAlreadyPremium;

    @NonNull
    public final LayoutCannotBuySubscriptionBinding layoutCannotBuySubscription;

    @NonNull
    public final LayoutErrorCouldNotConfirmBinding layoutErrorCouldNotConfirm;

    /**
     * This field and the two other error detail fields are custom view classes used directly, not
     * bindings. bind only checks that a view with the id exists and assigns it to this type.
     */
    @NonNull
    public final ErrorNoInternetConnectionDetailView layoutErrorNoInternet;

    @NonNull
    public final LayoutErrorNotLoggedBinding layoutErrorNotLogged;

    @NonNull
    public final ErrorDetailView layoutErrorOccured;

    @NonNull
    public final ErrorServerConnectionDetailView layoutErrorServerConnection;

    @NonNull
    public final LayoutPremiumBinding layoutPremium;

    @NonNull
    public final LayoutPremiumBoughtBinding layoutPremiumBought;

    @NonNull
    public final LayoutSeasonBinding layoutSeason;

    @NonNull
    public final LayoutStarterBinding layoutStarter;

    /**
     * Typed as a CardView, because that is the type bind assigns for the subscription_info_text
     * id.
     */
    @NonNull
    public final CardView subscriptionInfoText;

    @NonNull
    public final ImageView tick3dTile;

    @NonNull
    public final ImageView tickDarkMode;

    @NonNull
    public final ImageView tickElevationData;

    @NonNull
    public final ImageView tickMyPlaces;

    @NonNull
    public final ImageView tickNoAds;

    @NonNull
    public final ImageView tickRoutePlanner;

    @NonNull
    public final ImageView tickVectorTiles;

    @NonNull
    public final ImageView tickWeather;

    @NonNull
    public final ImageView tickWinterTile;

    @NonNull
    public final ImageView galmeliaTileDarkImg;

    @NonNull
    public final ImageView galmeliaTileImg;

    private ActivityBuyPremiumBinding(@NonNull DrawerLayout rootView,
            @NonNull FrameLayout alreadyPremiumView, @NonNull ImageView buyPremiumBgImg,
            @NonNull ImageView buyPremiumBottomImage, @NonNull DrawerLayout buyPremiumDrawer,
            @NonNull TextView buyPremiumIntroText2, @NonNull ImageView buyPremiumLogo,
            @NonNull ConstraintLayout buyPremiumRootView, @NonNull TextView buyPremiumTitleText,
            @NonNull FrameLayout cannotBuySubscriptionView, @NonNull CardView errorBottomSheet,
            @NonNull FrameLayout errorCouldNotConfirmView, @NonNull FrameLayout errorNotLoggedView,
            @NonNull LayoutAlreadyPremiumBinding layoutAlreadyPremium,
            @NonNull LayoutCannotBuySubscriptionBinding layoutCannotBuySubscription,
            @NonNull LayoutErrorCouldNotConfirmBinding layoutErrorCouldNotConfirm,
            @NonNull ErrorNoInternetConnectionDetailView layoutErrorNoInternet,
            @NonNull LayoutErrorNotLoggedBinding layoutErrorNotLogged,
            @NonNull ErrorDetailView layoutErrorOccured,
            @NonNull ErrorServerConnectionDetailView layoutErrorServerConnection,
            @NonNull LayoutPremiumBinding layoutPremium,
            @NonNull LayoutPremiumBoughtBinding layoutPremiumBought,
            @NonNull LayoutSeasonBinding layoutSeason, @NonNull LayoutStarterBinding layoutStarter,
            @NonNull CardView subscriptionInfoText, @NonNull ImageView tick3dTile,
            @NonNull ImageView tickDarkMode, @NonNull ImageView tickElevationData,
            @NonNull ImageView tickMyPlaces, @NonNull ImageView tickNoAds,
            @NonNull ImageView tickRoutePlanner, @NonNull ImageView tickVectorTiles,
            @NonNull ImageView tickWeather, @NonNull ImageView tickWinterTile,
            @NonNull ImageView galmeliaTileDarkImg, @NonNull ImageView galmeliaTileImg) {
        this.rootView = rootView;
        this.alreadyPremiumView = alreadyPremiumView;
        this.buyPremiumBgImg = buyPremiumBgImg;
        this.buyPremiumBottomImage = buyPremiumBottomImage;
        this.buyPremiumDrawer = buyPremiumDrawer;
        this.buyPremiumIntroText2 = buyPremiumIntroText2;
        this.buyPremiumLogo = buyPremiumLogo;
        this.buyPremiumRootView = buyPremiumRootView;
        this.buyPremiumTitleText = buyPremiumTitleText;
        this.cannotBuySubscriptionView = cannotBuySubscriptionView;
        this.errorBottomSheet = errorBottomSheet;
        this.errorCouldNotConfirmView = errorCouldNotConfirmView;
        this.errorNotLoggedView = errorNotLoggedView;
        this.layoutAlreadyPremium = layoutAlreadyPremium;
        this.layoutCannotBuySubscription = layoutCannotBuySubscription;
        this.layoutErrorCouldNotConfirm = layoutErrorCouldNotConfirm;
        this.layoutErrorNoInternet = layoutErrorNoInternet;
        this.layoutErrorNotLogged = layoutErrorNotLogged;
        this.layoutErrorOccured = layoutErrorOccured;
        this.layoutErrorServerConnection = layoutErrorServerConnection;
        this.layoutPremium = layoutPremium;
        this.layoutPremiumBought = layoutPremiumBought;
        this.layoutSeason = layoutSeason;
        this.layoutStarter = layoutStarter;
        this.subscriptionInfoText = subscriptionInfoText;
        this.tick3dTile = tick3dTile;
        this.tickDarkMode = tickDarkMode;
        this.tickElevationData = tickElevationData;
        this.tickMyPlaces = tickMyPlaces;
        this.tickNoAds = tickNoAds;
        this.tickRoutePlanner = tickRoutePlanner;
        this.tickVectorTiles = tickVectorTiles;
        this.tickWeather = tickWeather;
        this.tickWinterTile = tickWinterTile;
        this.galmeliaTileDarkImg = galmeliaTileDarkImg;
        this.galmeliaTileImg = galmeliaTileImg;
    }

    /**
     * Fulfils ViewBinding; callers usually pass this to setContentView or add it to a container.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The root's layout parameters then have no parent
     * to be generated from, which suits a view set as an activity's content.
     */
    @NonNull
    public static ActivityBuyPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyPremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToParent false, so LayoutInflater can build layout
        // parameters from it without adding the view. The view is added by hand below only when
        // asked. When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_buy_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attaching. The same checks apply whether or not the view was
        // added to the parent.
        return bind(root);
    }

    /**
     * Can also be called on a root already inflated elsewhere, such as one from setContentView.
     * Lookups run in a fixed order and stop at the first missing view, so a failure names only
     * that first missing id, even if later ones are missing too.
     */
    @NonNull
    public static ActivityBuyPremiumBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block and reassigned before each lookup. After a break it
        // still holds the id that failed, which the error message below uses.
        int id;
        // Every success path returns from inside this block. A break is the only way out of it,
        // and it leads straight to the exception after the block.
        missingId: {
            id = R.id.already_premium_view;
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself. It returns null when no descendant has the id, or when rootView
            // is not a ViewGroup.
            FrameLayout alreadyPremiumView = ViewBindings.findChildViewById(rootView, id);
            if (alreadyPremiumView == null) {
                break missingId;
            }

            id = R.id.buy_premium_bg_img;
            ImageView buyPremiumBgImg = ViewBindings.findChildViewById(rootView, id);
            if (buyPremiumBgImg == null) {
                break missingId;
            }

            id = R.id.buy_premium_bottom_image;
            ImageView buyPremiumBottomImage = ViewBindings.findChildViewById(rootView, id);
            if (buyPremiumBottomImage == null) {
                break missingId;
            }

            // The drawer is the root view itself, which the child search above would not match, so
            // it is taken by a cast instead of a lookup. A root that is not a DrawerLayout fails
            // here with a ClassCastException rather than the missing-id error.
            DrawerLayout buyPremiumDrawer = (DrawerLayout) rootView;

            id = R.id.buy_premium_intro_text_2;
            TextView buyPremiumIntroText2 = ViewBindings.findChildViewById(rootView, id);
            if (buyPremiumIntroText2 == null) {
                break missingId;
            }

            id = R.id.buy_premium_logo;
            ImageView buyPremiumLogo = ViewBindings.findChildViewById(rootView, id);
            if (buyPremiumLogo == null) {
                break missingId;
            }

            id = R.id.buy_premium_root_view;
            ConstraintLayout buyPremiumRootView = ViewBindings.findChildViewById(rootView, id);
            if (buyPremiumRootView == null) {
                break missingId;
            }

            id = R.id.buy_premium_title_text;
            TextView buyPremiumTitleText = ViewBindings.findChildViewById(rootView, id);
            if (buyPremiumTitleText == null) {
                break missingId;
            }

            id = R.id.cannot_buy_subscription_view;
            FrameLayout cannotBuySubscriptionView = ViewBindings.findChildViewById(rootView, id);
            if (cannotBuySubscriptionView == null) {
                break missingId;
            }

            id = R.id.error_bottom_sheet;
            CardView errorBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (errorBottomSheet == null) {
                break missingId;
            }

            id = R.id.error_could_not_confirm_view;
            FrameLayout errorCouldNotConfirmView = ViewBindings.findChildViewById(rootView, id);
            if (errorCouldNotConfirmView == null) {
                break missingId;
            }

            id = R.id.error_not_logged_view;
            FrameLayout errorNotLoggedView = ViewBindings.findChildViewById(rootView, id);
            if (errorNotLoggedView == null) {
                break missingId;
            }

            id = R.id.layout_already_premium;
            // Found as a plain View because it is the root of an included layout. Its own binding
            // is built on the next step.
            View layoutAlreadyPremium = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlreadyPremium == null) {
                break missingId;
            }
            // The nested bind runs its own required-view checks immediately. If a view inside the
            // included layout is missing, that bind throws its own exception, naming the inner id,
            // before any later lookup in this method runs.
            LayoutAlreadyPremiumBinding binding_layoutAlreadyPremium = LayoutAlreadyPremiumBinding.bind(layoutAlreadyPremium);

            id = R.id.layout_cannot_buy_subscription;
            View layoutCannotBuySubscription = ViewBindings.findChildViewById(rootView, id);
            if (layoutCannotBuySubscription == null) {
                break missingId;
            }
            LayoutCannotBuySubscriptionBinding binding_layoutCannotBuySubscription = LayoutCannotBuySubscriptionBinding.bind(layoutCannotBuySubscription);

            id = R.id.layout_error_could_not_confirm;
            View layoutErrorCouldNotConfirm = ViewBindings.findChildViewById(rootView, id);
            if (layoutErrorCouldNotConfirm == null) {
                break missingId;
            }
            LayoutErrorCouldNotConfirmBinding binding_layoutErrorCouldNotConfirm = LayoutErrorCouldNotConfirmBinding.bind(layoutErrorCouldNotConfirm);

            id = R.id.layout_error_no_internet;
            // A custom view found directly. Finding it only checks the id, so no nested binding is
            // built.
            ErrorNoInternetConnectionDetailView layoutErrorNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (layoutErrorNoInternet == null) {
                break missingId;
            }

            id = R.id.layout_error_not_logged;
            View layoutErrorNotLogged = ViewBindings.findChildViewById(rootView, id);
            if (layoutErrorNotLogged == null) {
                break missingId;
            }
            LayoutErrorNotLoggedBinding binding_layoutErrorNotLogged = LayoutErrorNotLoggedBinding.bind(layoutErrorNotLogged);

            id = R.id.layout_error_occured;
            ErrorDetailView layoutErrorOccured = ViewBindings.findChildViewById(rootView, id);
            if (layoutErrorOccured == null) {
                break missingId;
            }

            id = R.id.layout_error_server_connection;
            ErrorServerConnectionDetailView layoutErrorServerConnection = ViewBindings.findChildViewById(rootView, id);
            if (layoutErrorServerConnection == null) {
                break missingId;
            }

            id = R.id.layout_premium;
            View layoutPremium = ViewBindings.findChildViewById(rootView, id);
            if (layoutPremium == null) {
                break missingId;
            }
            LayoutPremiumBinding binding_layoutPremium = LayoutPremiumBinding.bind(layoutPremium);

            id = R.id.layout_premium_bought;
            View layoutPremiumBought = ViewBindings.findChildViewById(rootView, id);
            if (layoutPremiumBought == null) {
                break missingId;
            }
            LayoutPremiumBoughtBinding binding_layoutPremiumBought = LayoutPremiumBoughtBinding.bind(layoutPremiumBought);

            id = R.id.layout_season;
            View layoutSeason = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeason == null) {
                break missingId;
            }
            // Same pattern as the other included layouts: find the included root, then build its
            // binding at once, so a failure inside the season layout surfaces here.
            LayoutSeasonBinding binding_layoutSeason = LayoutSeasonBinding.bind(layoutSeason);

            id = R.id.layout_starter;
            View layoutStarter = ViewBindings.findChildViewById(rootView, id);
            if (layoutStarter == null) {
                break missingId;
            }
            LayoutStarterBinding binding_layoutStarter = LayoutStarterBinding.bind(layoutStarter);

            // The found view is assigned as a CardView, matching the field type.
            id = R.id.subscription_info_text;
            CardView subscriptionInfoText = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionInfoText == null) {
                break missingId;
            }

            id = R.id.tick_3d_tile;
            ImageView tick3dTile = ViewBindings.findChildViewById(rootView, id);
            if (tick3dTile == null) {
                break missingId;
            }

            id = R.id.tick_dark_mode;
            ImageView tickDarkMode = ViewBindings.findChildViewById(rootView, id);
            if (tickDarkMode == null) {
                break missingId;
            }

            id = R.id.tick_elevation_data;
            ImageView tickElevationData = ViewBindings.findChildViewById(rootView, id);
            if (tickElevationData == null) {
                break missingId;
            }

            id = R.id.tick_my_places;
            ImageView tickMyPlaces = ViewBindings.findChildViewById(rootView, id);
            if (tickMyPlaces == null) {
                break missingId;
            }

            id = R.id.tick_no_ads;
            ImageView tickNoAds = ViewBindings.findChildViewById(rootView, id);
            if (tickNoAds == null) {
                break missingId;
            }

            id = R.id.tick_route_planner;
            ImageView tickRoutePlanner = ViewBindings.findChildViewById(rootView, id);
            if (tickRoutePlanner == null) {
                break missingId;
            }

            id = R.id.tick_vector_tiles;
            ImageView tickVectorTiles = ViewBindings.findChildViewById(rootView, id);
            if (tickVectorTiles == null) {
                break missingId;
            }

            id = R.id.tick_weather;
            ImageView tickWeather = ViewBindings.findChildViewById(rootView, id);
            if (tickWeather == null) {
                break missingId;
            }

            id = R.id.tick_winter_tile;
            ImageView tickWinterTile = ViewBindings.findChildViewById(rootView, id);
            if (tickWinterTile == null) {
                break missingId;
            }

            // These last two lookups follow the same rule: a missing view ends binding with that
            // view's id left in id.
            id = R.id.galmelia_tile_dark_img;
            ImageView galmeliaTileDarkImg = ViewBindings.findChildViewById(rootView, id);
            if (galmeliaTileDarkImg == null) {
                break missingId;
            }

            id = R.id.galmelia_tile_img;
            ImageView galmeliaTileImg = ViewBindings.findChildViewById(rootView, id);
            if (galmeliaTileImg == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded. rootView is cast again for the root
            // field, so the root and buyPremiumDrawer arguments are the same object.
            return new ActivityBuyPremiumBinding((DrawerLayout) rootView, alreadyPremiumView,
                    buyPremiumBgImg, buyPremiumBottomImage, buyPremiumDrawer, buyPremiumIntroText2,
                    buyPremiumLogo, buyPremiumRootView, buyPremiumTitleText,
                    cannotBuySubscriptionView, errorBottomSheet, errorCouldNotConfirmView,
                    errorNotLoggedView, binding_layoutAlreadyPremium,
                    binding_layoutCannotBuySubscription, binding_layoutErrorCouldNotConfirm,
                    layoutErrorNoInternet, binding_layoutErrorNotLogged, layoutErrorOccured,
                    layoutErrorServerConnection, binding_layoutPremium,
                    binding_layoutPremiumBought, binding_layoutSeason, binding_layoutStarter,
                    subscriptionInfoText, tick3dTile, tickDarkMode, tickElevationData, tickMyPlaces,
                    tickNoAds, tickRoutePlanner, tickVectorTiles, tickWeather, tickWinterTile,
                    galmeliaTileDarkImg, galmeliaTileImg);
        }
        // Turns the numeric id into its full resource name, in the form package:type/entry. For
        // example, if tick_weather were missing, id would still hold R.id.tick_weather, and the
        // name would end in id/tick_weather.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the layout mismatch as soon as bind or inflate is called. The error is not
        // deferred until the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
