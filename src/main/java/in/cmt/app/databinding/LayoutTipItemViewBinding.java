/*
 * Binds layout_tip_item_view, a LinearLayout root with a single required text view, tvTripAmount.
 * inflate creates the tree and hands it to bind, which looks the child up and either returns a
 * binding with a non-null field or throws naming the missing ID.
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

public final class LayoutTipItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTripAmount;

  private LayoutTipItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTripAmount) {
    this.rootView = rootView;
    this.tvTripAmount = tvTripAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters here. Attaching is done separately
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tip_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipItemViewBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report its ID.
    int id;
    missingId: {
      id = R.id.tvTripAmount;
      TextView tvTripAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTripAmount == null) {
        break missingId;
      }

      return new LayoutTipItemViewBinding((LinearLayout) rootView, tvTripAmount);
    }
    // This point is reached only through the break, so id is always R.id.tvTripAmount here, and
    // its resource name is joined to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
