/*
 * Gives typed access to eleven views of activity_main: an AppBarLayout with a Toolbar, a
 * BottomNavigationView, a FrameLayout container, four LinearLayouts including searchView and
 * viewTrack, and three TextViews. The two inflate methods produce the root view and delegate to
 * bind. bind resolves each ID beneath the root in a fixed sequence and returns a binding only if
 * all eleven resolve; a missing view ends the sequence with a NullPointerException carrying its
 * resource name.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.cmt.app.R;

/**
 * Holds the views of layout activity_main, rooted in a FrameLayout that getRoot returns.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Bound as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnTrack;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final TextView textSearchHint;

  /**
   * This is the androidx Toolbar type, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final LinearLayout viewTrack;

  /**
   * Private, so a binding can only be built by bind once every view has been found.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar, @NonNull TextView btnTrack, @NonNull FrameLayout container, @NonNull LinearLayout loadingView, @NonNull LinearLayout mainView, @NonNull BottomNavigationView navigation, @NonNull LinearLayout searchView, @NonNull TextView textSearchHint, @NonNull Toolbar toolbar, @NonNull TextView tvOrderStatus, @NonNull LinearLayout viewTrack) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnTrack = btnTrack;
    this.container = container;
    this.loadingView = loadingView;
    this.mainView = mainView;
    this.navigation = navigation;
    this.searchView = searchView;
    this.textSearchHint = textSearchHint;
    this.toolbar = toolbar;
    this.tvOrderStatus = tvOrderStatus;
    this.viewTrack = viewTrack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the root's layout attributes are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; when attachToParent is true the root is added to the parent
    // just below, and a parent must then be given.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails it still names the view being sought.
    int id;
    // A break from this labeled block jumps past the return straight to the throw.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnTrack;
      TextView btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.searchView;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.textSearchHint;
      TextView textSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (textSearchHint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.viewTrack;
      LinearLayout viewTrack = ViewBindings.findChildViewById(rootView, id);
      if (viewTrack == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root has another type fails here.
      return new ActivityMainBinding((FrameLayout) rootView, appBar, btnTrack, container, loadingView, mainView, navigation, searchView, textSearchHint, toolbar, tvOrderStatus, viewTrack);
    }
    // Resolves the failed ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
