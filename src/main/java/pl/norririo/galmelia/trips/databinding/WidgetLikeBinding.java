/*
 * Binds the widget_like layout: it holds a ConstraintLayout root and five children, namely a card,
 * a likes count text, two image buttons and a progress bar. Both inflate overloads hand the
 * inflated root to bind. bind locates each child by id and constructs the binding only after all
 * five are found, throwing on the first that is absent. getRoot returns the root so it can be
 * added to a container.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.trips.R;

public final class WidgetLikeBinding implements ViewBinding {
  /**
   * The widget's root, private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final ImageView notRecommendButton;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ImageView recommendButton;

  /**
   * Private, so every instance comes from bind with all five children already resolved.
   */
  private WidgetLikeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardLayout,
      @NonNull TextView likesCount, @NonNull ImageView notRecommendButton,
      @NonNull ProgressBar progressView, @NonNull ImageView recommendButton) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.likesCount = likesCount;
    this.notRecommendButton = notRecommendButton;
    this.progressView = progressView;
    this.recommendButton = recommendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against a container, so layout
   * params may need to be set by whoever adds the widget.
   */
  @NonNull
  public static WidgetLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the widget root itself, which bind needs;
    // attaching is then optional.
    View root = inflater.inflate(R.layout.widget_like, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLikeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // id tracks the lookup in progress, so after a break it holds the id of the first missing
    // child in this order.
    missingId: {
      id = R.id.card_layout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.likes_count;
      TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.not_recommend_button;
      ImageView notRecommendButton = ViewBindings.findChildViewById(rootView, id);
      if (notRecommendButton == null) {
        break missingId;
      }

      // This id is written progressView, in camel case, unlike the other ids here, so the layout
      // must use that exact name.
      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recommend_button;
      ImageView recommendButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the widget's root is not a ConstraintLayout.
      return new WidgetLikeBinding((ConstraintLayout) rootView, cardLayout, likesCount,
          notRecommendButton, progressView, recommendButton);
    }
    // Only reached via break. For example, if recommend_button alone is missing, four lookups
    // succeed, id stays at R.id.recommend_button, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
