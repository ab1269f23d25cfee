/*
 * Holds typed references into layout_store_sort_view, a LinearLayout root containing the
 * filterListView RecyclerView and the tvStoreBtn text view. Either inflate overload creates the
 * tree and passes it to bind, and bind can also be called on a view inflated elsewhere. Lookups
 * run in a fixed order with filterListView first, so when both are absent the error names
 * filterListView.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class LayoutStoreSortViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterListView;

  @NonNull
  public final TextView tvStoreBtn;

  private LayoutStoreSortViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterListView, @NonNull TextView tvStoreBtn) {
    this.rootView = rootView;
    this.filterListView = filterListView;
    this.tvStoreBtn = tvStoreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreSortViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreSortViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets it build layout parameters for the root, while attaching is left
    // to the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_store_sort_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreSortViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.filterListView;
      RecyclerView filterListView = ViewBindings.findChildViewById(rootView, id);
      if (filterListView == null) {
        break missingId;
      }

      id = R.id.tvStoreBtn;
      TextView tvStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type fails this cast with ClassCastException,
      // even after both children were found.
      return new LayoutStoreSortViewBinding((LinearLayout) rootView, filterListView, tvStoreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
