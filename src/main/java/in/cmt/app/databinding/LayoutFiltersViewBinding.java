/*
 * Exposes the filters layout as typed fields: its root LinearLayout and two TextViews. The inflate
 * overloads build the view tree and pass it to bind. bind looks up each required child in turn and
 * calls the private constructor only once all are found, so every field is non-null.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class LayoutFiltersViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvStoreBtn;

  private LayoutFiltersViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFilter,
      @NonNull TextView tvStoreBtn) {
    this.rootView = rootView;
    this.tvFilter = tvFilter;
    this.tvStoreBtn = tvStoreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFiltersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFiltersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout parameters. addView then
    // attaches on request, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filters_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFiltersViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so breaking out leaves id set to the first view
    // not found and skips the rest.
    missingId: {
      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvStoreBtn;
      TextView tvStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreBtn == null) {
        break missingId;
      }

      return new LayoutFiltersViewBinding((LinearLayout) rootView, tvFilter, tvStoreBtn);
    }
    // For example, with tvFilter present and tvStoreBtn absent, id holds R.id.tvStoreBtn and the
    // message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
