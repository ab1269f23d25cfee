/*
 * Binds the restaurant-category layout's ProgressBar, the storeCategoryList RecyclerView and an
 * empty-state TextView to final fields under a RelativeLayout root. inflate builds the tree and
 * passes it to bind, or a caller can pass an existing tree to bind directly. bind resolves the
 * three ids in order and only constructs the object when all are present. The three views are
 * siblings the caller shows or hides; this class does not touch their visibility.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Holds the views of layout fragment_restaurant_category, rooted in a RelativeLayout that getRoot returns.
 */
public final class FragmentRestaurantCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView storeCategoryList;

  @NonNull
  public final TextView tvEmpty;

  private FragmentRestaurantCategoryBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView storeCategoryList, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.storeCategoryList = storeCategoryList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no container layout
    // parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here means the inflater returns the RelativeLayout root, which bind
    // casts; the parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.fragment_restaurant_category, parent, false);
    if (attachToParent) {
      // attachToParent true is valid only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantCategoryBinding bind(@NonNull View rootView) {
    int id;
    // progressBar is checked first, then storeCategoryList, then tvEmpty. Because id is set before
    // each check, a break leaves it on the first view that was not found.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.storeCategoryList;
      RecyclerView storeCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (storeCategoryList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; other root types throw ClassCastException.
      return new FragmentRestaurantCategoryBinding((RelativeLayout) rootView, progressBar, storeCategoryList, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
