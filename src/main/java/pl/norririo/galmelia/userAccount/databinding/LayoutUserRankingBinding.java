/*
 * Binds the ranking layout, finding its icon and three text views under a ConstraintLayout root
 * and holding them as fields. inflate builds the tree and passes it to bind, and bind either finds
 * every view or throws.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.userAccount.R;

public final class LayoutUserRankingBinding implements ViewBinding {
  /**
   * The root returned by getRoot, which callers attach to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rankingIcon;

  @NonNull
  public final TextView rankingText;

  @NonNull
  public final TextView rankingValue;

  @NonNull
  public final TextView yourScore;

  private LayoutUserRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rankingIcon, @NonNull TextView rankingText, @NonNull TextView rankingValue,
      @NonNull TextView yourScore) {
    this.rootView = rootView;
    this.rankingIcon = rankingIcon;
    this.rankingText = rankingText;
    this.rankingValue = rankingValue;
    this.yourScore = yourScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately after inflation so that the returned view is this layout's
    // root.
    View root = inflater.inflate(R.layout.layout_user_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserRankingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The first null lookup exits this block, and id still holds the id that was looked up.
    missingId: {
      id = R.id.ranking_icon;
      ImageView rankingIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankingIcon == null) {
        break missingId;
      }

      id = R.id.ranking_text;
      TextView rankingText = ViewBindings.findChildViewById(rootView, id);
      if (rankingText == null) {
        break missingId;
      }

      id = R.id.ranking_value;
      TextView rankingValue = ViewBindings.findChildViewById(rootView, id);
      if (rankingValue == null) {
        break missingId;
      }

      // The last check, so it is reported only when the three views before it were found.
      id = R.id.your_score;
      TextView yourScore = ViewBindings.findChildViewById(rootView, id);
      if (yourScore == null) {
        break missingId;
      }

      // Succeeds only for a ConstraintLayout root, because the cast throws ClassCastException
      // otherwise.
      return new LayoutUserRankingBinding((ConstraintLayout) rootView, rankingIcon, rankingText,
          rankingValue, yourScore);
    }
    // A root missing ranking_value produces a message naming ranking_value through
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
