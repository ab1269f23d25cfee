/*
 * Holds a RecyclerView and two TextViews from the fragment_offers layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up the three children by ID
 * and either builds the binding or throws with the first missing ID.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class FragmentOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView offerListView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvError;

  private FragmentOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView offerListView, @NonNull TextView title, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.offerListView = offerListView;
    this.title = title;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself, which is what bind must receive; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the error below can name its ID.
    int id;
    // Lookups run in the order offerListView, title, tvError, so if several views are absent, the
    // earliest of them is named.
    missingId: {
      id = R.id.offerListView;
      RecyclerView offerListView = ViewBindings.findChildViewById(rootView, id);
      if (offerListView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires a ConstraintLayout root.
      return new FragmentOffersBinding((ConstraintLayout) rootView, offerListView, title, tvError);
    }
    // Converts the failed integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
