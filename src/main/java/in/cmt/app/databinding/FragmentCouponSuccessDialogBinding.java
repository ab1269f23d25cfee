/*
 * Binds the fragment_coupon_success_dialog layout, rooted at a RelativeLayout, to three typed text
 * views: an okay control, the coupon code and the saved amount. Callers reach bind either directly
 * or through the inflate overloads. bind looks up the three ids in order and throws on the first
 * one it cannot find.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class FragmentCouponSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOkay;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvSavedAmount;

  private FragmentCouponSuccessDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnOkay, @NonNull TextView tvCouponCode, @NonNull TextView tvSavedAmount) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.tvCouponCode = tvCouponCode;
    this.tvSavedAmount = tvSavedAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root is left detached for the caller to place, for example as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step so that inflate returns the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_coupon_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnOkay is typed as a TextView, so a view with this id of an unrelated type would fail
      // this assignment with ClassCastException.
      id = R.id.btnOkay;
      TextView btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.tvCouponCode;
      TextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tvSavedAmount;
      TextView tvSavedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedAmount == null) {
        break missingId;
      }

      // Runs only after all three lookups returned non-null, which keeps the public @NonNull
      // fields truthful.
      return new FragmentCouponSuccessDialogBinding((RelativeLayout) rootView, btnOkay,
          tvCouponCode, tvSavedAmount);
    }
    // The full resource name of the first missing id goes into the exception, for example one
    // ending in ":id/tvSavedAmount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
