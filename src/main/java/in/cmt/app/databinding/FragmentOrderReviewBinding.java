/*
 * Gives typed access to the views of the order-review layout through final fields, so callers
 * avoid repeated id lookups. Both inflate overloads create the tree from
 * R.layout.fragment_order_review and pass it to bind. bind looks up twenty-five views by id in a
 * fixed order and hands them with the root to the private constructor. A binding is returned only
 * when all twenty-five lookups succeed; the first failure ends the search and is reported through
 * an exception carrying that view's resource name.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import in.cmt.app.R;

public final class FragmentOrderReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout billingView;

  @NonNull
  public final Button btnPlaceOrder;

  @NonNull
  public final LinearLayout deliveryAddressView;

  /**
   * Typed as the Material TextInputEditText, so the layout element with this id must be that class
   * or a subclass, or bind fails at the assignment with ClassCastException.
   */
  @NonNull
  public final TextInputEditText foodInstructions;

  @NonNull
  public final NestedScrollView mainView;

  @NonNull
  public final RecyclerView orderItemView;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final TextView payableAmount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewTaxes;

  @NonNull
  public final LinearLayout scheduleTimeDateView;

  @NonNull
  public final TextView tvDeliveryCharges;

  @NonNull
  public final TextView tvDeliveryLocation;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOrderingDate;

  @NonNull
  public final TextView tvScheduleTimeDate;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTaxes;

  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final TextView useWallet;

  @NonNull
  public final LinearLayout viewDeliveryCharges;

  @NonNull
  public final LinearLayout viewDiscount;

  @NonNull
  public final LinearLayout viewSubtotal;

  @NonNull
  public final LinearLayout viewTaxes;

  @NonNull
  public final LinearLayout viewWallet;

  /**
   * Private and called only from bind. Many parameters share the TextView or LinearLayout type, so
   * swapping two of them in the call compiles yet wires a field to the wrong view; the argument
   * order must track the field order exactly.
   */
  private FragmentOrderReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout billingView, @NonNull Button btnPlaceOrder,
      @NonNull LinearLayout deliveryAddressView, @NonNull TextInputEditText foodInstructions,
      @NonNull NestedScrollView mainView, @NonNull RecyclerView orderItemView,
      @NonNull TextView orderType, @NonNull TextView payableAmount, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewTaxes, @NonNull LinearLayout scheduleTimeDateView,
      @NonNull TextView tvDeliveryCharges, @NonNull TextView tvDeliveryLocation,
      @NonNull TextView tvDiscount, @NonNull TextView tvOrderingDate,
      @NonNull TextView tvScheduleTimeDate, @NonNull TextView tvSubTotal, @NonNull TextView tvTaxes,
      @NonNull TextView tvWalletAmount, @NonNull TextView useWallet,
      @NonNull LinearLayout viewDeliveryCharges, @NonNull LinearLayout viewDiscount,
      @NonNull LinearLayout viewSubtotal, @NonNull LinearLayout viewTaxes,
      @NonNull LinearLayout viewWallet) {
    // Each argument is stored unchanged; no view is checked here, as bind has already confirmed
    // every one is non-null.
    this.rootView = rootView;
    this.billingView = billingView;
    this.btnPlaceOrder = btnPlaceOrder;
    this.deliveryAddressView = deliveryAddressView;
    this.foodInstructions = foodInstructions;
    this.mainView = mainView;
    this.orderItemView = orderItemView;
    this.orderType = orderType;
    this.payableAmount = payableAmount;
    this.progressBar = progressBar;
    this.recyclerViewTaxes = recyclerViewTaxes;
    this.scheduleTimeDateView = scheduleTimeDateView;
    this.tvDeliveryCharges = tvDeliveryCharges;
    this.tvDeliveryLocation = tvDeliveryLocation;
    this.tvDiscount = tvDiscount;
    this.tvOrderingDate = tvOrderingDate;
    this.tvScheduleTimeDate = tvScheduleTimeDate;
    this.tvSubTotal = tvSubTotal;
    this.tvTaxes = tvTaxes;
    this.tvWalletAmount = tvWalletAmount;
    this.useWallet = useWallet;
    this.viewDeliveryCharges = viewDeliveryCharges;
    this.viewDiscount = viewDiscount;
    this.viewSubtotal = viewSubtotal;
    this.viewTaxes = viewTaxes;
    this.viewWallet = viewWallet;
  }

  /**
   * Returns the RelativeLayout passed to the constructor, the same view given to bind, so callers
   * get the concrete root type rather than a plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from
    // that parent while keeping the returned view as the layout root; the root is then added by
    // hand only when asked.
    View root = inflater.inflate(R.layout.fragment_order_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path serves freshly inflated and existing trees, so its checks apply to both.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReviewBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out of the block and is reported by its id.
    int id;
    // Checks run in declaration order and stop at the first miss, so the order decides which id is
    // reported: if both tvTaxes and viewWallet were absent, the block breaks at tvTaxes and the
    // message names only that id.
    missingId: {
      id = R.id.billingView;
      // findChildViewById searches beneath rootView, not rootView itself, so an id on the root
      // element would not count as found here.
      LinearLayout billingView = ViewBindings.findChildViewById(rootView, id);
      if (billingView == null) {
        break missingId;
      }

      id = R.id.btnPlaceOrder;
      Button btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.deliveryAddressView;
      LinearLayout deliveryAddressView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressView == null) {
        break missingId;
      }

      id = R.id.foodInstructions;
      TextInputEditText foodInstructions = ViewBindings.findChildViewById(rootView, id);
      if (foodInstructions == null) {
        break missingId;
      }

      id = R.id.mainView;
      NestedScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.orderItemView;
      // orderItemView and recyclerViewTaxes are two separate RecyclerView lookups, each needing
      // its own id in the layout. Neither is given an adapter or layout manager here, so the
      // caller must set them before items show.
      RecyclerView orderItemView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemView == null) {
        break missingId;
      }

      id = R.id.orderType;
      TextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.payableAmount;
      TextView payableAmount = ViewBindings.findChildViewById(rootView, id);
      if (payableAmount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewTaxes;
      RecyclerView recyclerViewTaxes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTaxes == null) {
        break missingId;
      }

      id = R.id.scheduleTimeDateView;
      LinearLayout scheduleTimeDateView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeDateView == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCharges;
      TextView tvDeliveryCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCharges == null) {
        break missingId;
      }

      id = R.id.tvDeliveryLocation;
      TextView tvDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvOrderingDate;
      TextView tvOrderingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderingDate == null) {
        break missingId;
      }

      id = R.id.tvScheduleTimeDate;
      TextView tvScheduleTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTimeDate == null) {
        break missingId;
      }

      id = R.id.tvSubTotal;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tvTaxes;
      TextView tvTaxes = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxes == null) {
        break missingId;
      }

      id = R.id.tvWalletAmount;
      TextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.useWallet;
      TextView useWallet = ViewBindings.findChildViewById(rootView, id);
      if (useWallet == null) {
        break missingId;
      }

      id = R.id.viewDeliveryCharges;
      LinearLayout viewDeliveryCharges = ViewBindings.findChildViewById(rootView, id);
      if (viewDeliveryCharges == null) {
        break missingId;
      }

      id = R.id.viewDiscount;
      LinearLayout viewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscount == null) {
        break missingId;
      }

      id = R.id.viewSubtotal;
      LinearLayout viewSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (viewSubtotal == null) {
        break missingId;
      }

      id = R.id.viewTaxes;
      LinearLayout viewTaxes = ViewBindings.findChildViewById(rootView, id);
      if (viewTaxes == null) {
        break missingId;
      }

      id = R.id.viewWallet;
      LinearLayout viewWallet = ViewBindings.findChildViewById(rootView, id);
      if (viewWallet == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null. The cast requires the layout's
      // root element to be a RelativeLayout, matching the type getRoot declares.
      return new FragmentOrderReviewBinding((RelativeLayout) rootView, billingView, btnPlaceOrder,
          deliveryAddressView, foodInstructions, mainView, orderItemView, orderType, payableAmount,
          progressBar, recyclerViewTaxes, scheduleTimeDateView, tvDeliveryCharges,
          tvDeliveryLocation, tvDiscount, tvOrderingDate, tvScheduleTimeDate, tvSubTotal, tvTaxes,
          tvWalletAmount, useWallet, viewDeliveryCharges, viewDiscount, viewSubtotal, viewTaxes,
          viewWallet);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
