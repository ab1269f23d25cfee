/*
 * Binds the views of the payment options layout to typed fields. The two inflate overloads build
 * the tree from R.layout.fragment_payment_options and pass its root to bind. bind checks eight
 * required children by id, in order, before it builds the binding. If any of them is missing, bind
 * throws a NullPointerException that names it. The root must be a RelativeLayout.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class FragmentPaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout amountView;

  @NonNull
  public final ImageView imgWallet;

  @NonNull
  public final RecyclerView paymentOptionList;

  /**
   * This RelativeLayout is a child found by id and is distinct from the root, even though both
   * share the same type.
   */
  @NonNull
  public final RelativeLayout processPayment;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView walletBalanceTv;

  @NonNull
  public final SwitchCompat walletSelector;

  private FragmentPaymentOptionsBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout amountView, @NonNull ImageView imgWallet,
      @NonNull RecyclerView paymentOptionList, @NonNull RelativeLayout processPayment,
      @NonNull TextView tvItemCount, @NonNull TextView walletBalanceTv,
      @NonNull SwitchCompat walletSelector) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountView = amountView;
    this.imgWallet = imgWallet;
    this.paymentOptionList = paymentOptionList;
    this.processPayment = processPayment;
    this.tvItemCount = tvItemCount;
    this.walletBalanceTv = walletBalanceTv;
    this.walletSelector = walletSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As with the one-argument form, parent may be null only when attachToParent is false; otherwise
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight required views in field order and reports the first one missing; a view of
   * the wrong class throws ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentPaymentOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountView;
      LinearLayout amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.imgWallet;
      ImageView imgWallet = ViewBindings.findChildViewById(rootView, id);
      if (imgWallet == null) {
        break missingId;
      }

      id = R.id.paymentOptionList;
      RecyclerView paymentOptionList = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionList == null) {
        break missingId;
      }

      id = R.id.processPayment;
      RelativeLayout processPayment = ViewBindings.findChildViewById(rootView, id);
      if (processPayment == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.walletBalanceTv;
      TextView walletBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceTv == null) {
        break missingId;
      }

      id = R.id.walletSelector;
      SwitchCompat walletSelector = ViewBindings.findChildViewById(rootView, id);
      if (walletSelector == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPaymentOptionsBinding((RelativeLayout) rootView, amount, amountView,
          imgWallet, paymentOptionList, processPayment, tvItemCount, walletBalanceTv,
          walletSelector);
    }
    // A missing walletSelector, for example, is reported as in.cmt.app:id/walletSelector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
