/*
 * Holds typed references to the views of the order-list layout so callers reach them without
 * repeated id lookups. Both inflate overloads build the tree from R.layout.fragment_order_list and
 * hand it to bind. bind finds six child views by id and passes them with the root to the private
 * constructor. An instance therefore exists only when every one of those views was found;
 * otherwise bind throws and nothing is returned.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarFooter;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private so that bind is the only caller, which is what lets each field be marked non-null.
   */
  private FragmentOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyImage, @NonNull RecyclerView listView,
      @NonNull LinearLayout loadingView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarFooter, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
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
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params taken from a container and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand below, so the view handed to
    // bind is the layout's own root rather than the parent that inflate would return on attaching.
    View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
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

      // The cast holds only while the layout's root element is a RelativeLayout; any other root
      // type fails here with ClassCastException.
      return new FragmentOrderListBinding((RelativeLayout) rootView, emptyImage, listView,
          loadingView, progressBar, progressBarFooter, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
