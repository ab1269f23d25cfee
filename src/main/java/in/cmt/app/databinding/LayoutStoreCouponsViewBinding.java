/*
 * Gives typed access to the views of layout_store_coupons_view: a CardView root holding the
 * couponCode and couponTitle text views. Both inflate overloads create the view tree and finish in
 * bind, which finds both children by ID and throws if either is absent, so a returned binding
 * never holds a null field. Callers can also pass an already inflated view straight to bind.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class LayoutStoreCouponsViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final TextView couponTitle;

  private LayoutStoreCouponsViewBinding(@NonNull CardView rootView, @NonNull TextView couponCode,
      @NonNull TextView couponTitle) {
    this.rootView = rootView;
    this.couponCode = couponCode;
    this.couponTitle = couponTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreCouponsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreCouponsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. The root is attached in the next step, and
    // only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_store_coupons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreCouponsViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.couponCode;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.couponTitle;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      return new LayoutStoreCouponsViewBinding((CardView) rootView, couponCode, couponTitle);
    }
    // id still holds the ID that failed. For example, if couponCode is found but couponTitle is
    // not, id is R.id.couponTitle and the message ends with its resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
