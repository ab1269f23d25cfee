/*
 * Binds the fragment_restaurant_review layout: a RelativeLayout root plus 5 children, one of them
 * a ListView and two of them ProgressBars. inflate builds the tree and passes its root to bind,
 * which resolves each child by ID before constructing the binding. The result is immutable, and a
 * binding is either complete or not created at all.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * A view binding for fragment_restaurant_review.xml.
 *
 * @see in.cmt.app.databinding.FragmentRestaurantReviewBinding
 */
public final class FragmentRestaurantReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its input to RelativeLayout, so a tree rooted in any other
   * view type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarFooter;

  @NonNull
  public final TextView tvLoading;

  private FragmentRestaurantReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView, @NonNull LinearLayout loadingView,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarFooter,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.listView = listView;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.progressBarFooter = progressBarFooter;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens separately so the value handed
    // to bind is the inflated root, not the parent. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_restaurant_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantReviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id always names the lookup in progress, so a break leaves it on the missing view; for
      // example, if only progressBarFooter is absent, the error names progressBarFooter.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarFooter;
      ProgressBar progressBarFooter = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFooter == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // All 5 children are non-null here, so the constructor receives a full set.
      return new FragmentRestaurantReviewBinding((RelativeLayout) rootView, listView, loadingView,
          progressBar, progressBarFooter, tvLoading);
    }
    // The binding throws instead of returning null, so a layout that lacks any of these IDs is
    // reported where it is bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
