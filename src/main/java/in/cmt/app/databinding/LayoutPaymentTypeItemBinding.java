/*
 * Represents one payment option entry: a CardView root with two images, two texts, a plain View
 * and a RelativeLayout container. inflate builds the tree and defers to bind. bind requires all
 * six children and throws naming the first one it cannot find, so the public fields are never
 * null.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class LayoutPaymentTypeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgGateway;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView tvGateway;

  @NonNull
  public final TextView tvGatewayDescription;

  /**
   * This field is held as a plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewDisable;

  @NonNull
  public final RelativeLayout viewPayment;

  private LayoutPaymentTypeItemBinding(@NonNull CardView rootView, @NonNull ImageView imgGateway,
      @NonNull ImageView imgSelect, @NonNull TextView tvGateway,
      @NonNull TextView tvGatewayDescription, @NonNull View viewDisable,
      @NonNull RelativeLayout viewPayment) {
    this.rootView = rootView;
    this.imgGateway = imgGateway;
    this.imgSelect = imgSelect;
    this.tvGateway = tvGateway;
    this.tvGatewayDescription = tvGatewayDescription;
    this.viewDisable = viewDisable;
    this.viewPayment = viewPayment;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Passing true would make inflate return the
    // parent rather than the card, so attaching happens separately and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_payment_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentTypeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first absent child. With
    // imgSelect and viewPayment both absent, only imgSelect is reported.
    missingId: {
      id = R.id.imgGateway;
      ImageView imgGateway = ViewBindings.findChildViewById(rootView, id);
      if (imgGateway == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.tvGateway;
      TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvGateway == null) {
        break missingId;
      }

      id = R.id.tvGatewayDescription;
      TextView tvGatewayDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayDescription == null) {
        break missingId;
      }

      id = R.id.viewDisable;
      View viewDisable = ViewBindings.findChildViewById(rootView, id);
      if (viewDisable == null) {
        break missingId;
      }

      id = R.id.viewPayment;
      RelativeLayout viewPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewPayment == null) {
        break missingId;
      }

      return new LayoutPaymentTypeItemBinding((CardView) rootView, imgGateway, imgSelect, tvGateway,
          tvGatewayDescription, viewDisable, viewPayment);
    }
    // The resource name makes the exception message readable instead of showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
