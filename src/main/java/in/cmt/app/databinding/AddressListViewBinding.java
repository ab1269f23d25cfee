/*
 * Holds the views of address_list_view: a CardView root with two TextViews, address and
 * addressTitle, and a LinearLayout named layout. The inflate overloads create the tree and pass
 * its root to bind, which resolves the three children in that order. The first one missing stops
 * binding with a NullPointerException naming its resource. Nothing is cached, so each call returns
 * a new binding over the given tree.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class AddressListViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final LinearLayout layout;

  private AddressListViewBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull TextView addressTitle, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.address = address;
    this.addressTitle = addressTitle;
    this.layout = layout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the root gets layout params for that parent but is
   * left unattached; with attachToParent true, parent must be non-null.
   */
  @NonNull
  public static AddressListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressTitle;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The cast to CardView happens after all lookups, so a root of another class gives
      // ClassCastException rather than the missing-view error.
      return new AddressListViewBinding((CardView) rootView, address, addressTitle, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
