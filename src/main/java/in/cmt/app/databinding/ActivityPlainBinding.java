/*
 * Inflates layout activity_plain and binds six of its descendant views into final fields under a
 * LinearLayout root; toolbar and loadingView are themselves LinearLayouts. The inflate overloads
 * funnel into bind, which checks the ids in declaration order. It throws a NullPointerException
 * carrying the resource name of the first id it cannot find. An instance exists only when every
 * lookup succeeded.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Holds the views of layout activity_plain, rooted in a LinearLayout that getRoot returns.
 */
public final class ActivityPlainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, after it has null-checked every argument but the root.
   */
  private ActivityPlainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar, @NonNull ImageView backNav, @NonNull TextView tvTitle, @NonNull FrameLayout container, @NonNull LinearLayout loadingView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backNav = backNav;
    this.tvTitle = tvTitle;
    this.container = container;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_plain, parent, false);
    // Attaching is done here rather than through the inflater, because inflate with attachToRoot
    // true would return the parent instead of the new root. parent must not be null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlainBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id in place for the error
    // message. For instance, a missing container leaves id at R.id.container, and loadingView and
    // progressBar go unchecked.
    missingId: {
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so passing any view other than a LinearLayout fails here
      // with ClassCastException.
      return new ActivityPlainBinding((LinearLayout) rootView, toolbar, backNav, tvTitle, container, loadingView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
