/*
 * Gives typed access to nine views of activity_offer_detail: an AppBarLayout holding a
 * CollapsingToolbarLayout, an image, a Toolbar, a back image and a title, plus a main
 * LinearLayout, a RecyclerView and a ProgressBar. inflate turns the layout into a view tree and
 * passes its root to bind. bind checks the IDs in the same order as the fields and creates the
 * binding only if all are found, and otherwise throws a NullPointerException naming the first
 * missing one.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.cmt.app.R;

/**
 * Holds the views of layout activity_offer_detail, rooted in a CoordinatorLayout that getRoot returns.
 */
public final class ActivityOfferDetailBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root, handed out only by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Bound as a CollapsingToolbarLayout, so its collapsing title and scrim methods can be called
   * directly.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ImageView offerImg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout mainView;

  /**
   * Only the RecyclerView itself is bound; its adapter and layout manager are set by whoever uses
   * the binding.
   */
  @NonNull
  public final RecyclerView storeListView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; bind is the only way to create an instance, and only after all nine lookups succeed.
   */
  private ActivityOfferDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ImageView offerImg, @NonNull Toolbar toolbar, @NonNull ImageView backNav, @NonNull TextView tvTitle, @NonNull LinearLayout mainView, @NonNull RecyclerView storeListView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbarLayout = toolbarLayout;
    this.offerImg = offerImg;
    this.toolbar = toolbar;
    this.backNav = backNav;
    this.tvTitle = tvTitle;
    this.mainView = mainView;
    this.storeListView = storeListView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated standalone and returned without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attachment happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferDetailBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so a failure can be reported by name.
    int id;
    // Any null lookup breaks out here, skipping the constructor and going to the throw.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.offerImg;
      ImageView offerImg = ViewBindings.findChildViewById(rootView, id);
      if (offerImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.storeListView;
      RecyclerView storeListView = ViewBindings.findChildViewById(rootView, id);
      if (storeListView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout.
      return new ActivityOfferDetailBinding((CoordinatorLayout) rootView, appBar, toolbarLayout, offerImg, toolbar, backNav, tvTitle, mainView, storeListView, progressBar);
    }
    // The resource name of the missing ID makes the exception name the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
