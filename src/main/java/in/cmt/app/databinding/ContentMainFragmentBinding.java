/*
 * Inflates layout content_main_fragment and binds three of its descendant views, a LinearLayout, a
 * RecyclerView and a TextView, under a LinearLayout root. bind resolves them in the order
 * emptyView, listViewVendors, tvEmpty. It throws a NullPointerException naming the first one
 * missing, so any returned instance holds all three.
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

/**
 * Holds the views of layout content_main_fragment, rooted in a LinearLayout that getRoot returns.
 */
public final class ContentMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView listViewVendors;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only reachable from bind, after all three views were found.
   */
  private ContentMainFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView, @NonNull RecyclerView listViewVendors, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listViewVendors = listViewVendors;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main_fragment, parent, false);
    // Needs a non-null parent when true. Adding the view here keeps the return value of inflate as
    // the new root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that a break reports the right view. With listViewVendors
    // absent, the message names it and tvEmpty is not searched.
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listViewVendors;
      RecyclerView listViewVendors = ViewBindings.findChildViewById(rootView, id);
      if (listViewVendors == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ContentMainFragmentBinding((LinearLayout) rootView, emptyView, listViewVendors, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
