/*
 * Binds the views of the order summary layout to typed fields so callers can reach each one
 * without looking up ids. The inflate overloads build the view tree from
 * R.layout.fragment_order_summary and hand its root to bind. bind finds each required child by id,
 * in a fixed order, and stops at the first one that is absent. If every view is found, bind passes
 * them all to the private constructor. If one is absent, bind throws a NullPointerException that
 * names that view's resource. Each binding object holds references into one inflated tree and
 * never changes them.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Implements ViewBinding with a RelativeLayout root. Instances exist only through bind, so every
 * field below refers to a view that was present and of the declared type when the binding was
 * made.
 */
public final class FragmentOrderSummaryBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to this type, and getRoot returns
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final AppCompatButton btnHelp;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final TextView callAgent;

  @NonNull
  public final LinearLayout callLatlngView;

  @NonNull
  public final TextView deliveryOtp;

  @NonNull
  public final TextView deliveryViewContent;

  @NonNull
  public final AppCompatTextView foodInstructions;

  @NonNull
  public final ImageView imgDeliveryStatus;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final NestedScrollView mainView;

  /**
   * bind attaches no adapter or layout manager, so this list shows no rows until a caller sets
   * both.
   */
  @NonNull
  public final RecyclerView orderItemsView;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final LinearLayout pickUpDropLocationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout scheduleTimeDateView;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDeliveryCharges;

  @NonNull
  public final TextView tvDeliveryDes;

  @NonNull
  public final TextView tvDeliveryLabel;

  @NonNull
  public final TextView tvDeliveryStatus;

  @NonNull
  public final TextView tvDeliveryTips;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvOrderCancelNote;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderedDate;

  @NonNull
  public final TextView tvPaidAmount;

  @NonNull
  public final TextView tvPaymentMode;

  @NonNull
  public final TextView tvResAddress;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvScheduleTimeDate;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTaxes;

  @NonNull
  public final TextView tvThroughWallet;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView vendorAddress;

  @NonNull
  public final LinearLayout vendorDetails;

  @NonNull
  public final TextView vendorLatlng;

  @NonNull
  public final TextView vendorName;

  @NonNull
  public final LinearLayout vendorView;

  @NonNull
  public final LinearLayout viewDeliveryCharges;

  @NonNull
  public final LinearLayout viewDeliveryTip;

  @NonNull
  public final LinearLayout viewDiscount;

  @NonNull
  public final LinearLayout viewPayable;

  @NonNull
  public final LinearLayout viewSubtotal;

  @NonNull
  public final LinearLayout viewTaxes;

  /**
   * Parameters follow the field order and must match the argument order at the single call in
   * bind; many are TextView, so swapping two of them still compiles but wires the wrong view to a
   * field.
   */
  private FragmentOrderSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull TextView btnChat, @NonNull AppCompatButton btnHelp,
      @NonNull AppCompatButton btnSubmit, @NonNull TextView callAgent,
      @NonNull LinearLayout callLatlngView, @NonNull TextView deliveryOtp,
      @NonNull TextView deliveryViewContent, @NonNull AppCompatTextView foodInstructions,
      @NonNull ImageView imgDeliveryStatus, @NonNull LinearLayout loadingView,
      @NonNull NestedScrollView mainView, @NonNull RecyclerView orderItemsView,
      @NonNull TextView orderType, @NonNull LinearLayout pickUpDropLocationView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout scheduleTimeDateView,
      @NonNull TextView tvDeliveryAddress, @NonNull TextView tvDeliveryCharges,
      @NonNull TextView tvDeliveryDes, @NonNull TextView tvDeliveryLabel,
      @NonNull TextView tvDeliveryStatus, @NonNull TextView tvDeliveryTips,
      @NonNull TextView tvDiscount, @NonNull TextView tvLoading,
      @NonNull TextView tvOrderCancelNote, @NonNull TextView tvOrderId,
      @NonNull TextView tvOrderedDate, @NonNull TextView tvPaidAmount,
      @NonNull TextView tvPaymentMode, @NonNull TextView tvResAddress,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvScheduleTimeDate,
      @NonNull TextView tvSubTotal, @NonNull TextView tvTaxes, @NonNull TextView tvThroughWallet,
      @NonNull TextView tvTotal, @NonNull TextView vendorAddress,
      @NonNull LinearLayout vendorDetails, @NonNull TextView vendorLatlng,
      @NonNull TextView vendorName, @NonNull LinearLayout vendorView,
      @NonNull LinearLayout viewDeliveryCharges, @NonNull LinearLayout viewDeliveryTip,
      @NonNull LinearLayout viewDiscount, @NonNull LinearLayout viewPayable,
      @NonNull LinearLayout viewSubtotal, @NonNull LinearLayout viewTaxes) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChat = btnChat;
    this.btnHelp = btnHelp;
    this.btnSubmit = btnSubmit;
    this.callAgent = callAgent;
    this.callLatlngView = callLatlngView;
    this.deliveryOtp = deliveryOtp;
    this.deliveryViewContent = deliveryViewContent;
    this.foodInstructions = foodInstructions;
    this.imgDeliveryStatus = imgDeliveryStatus;
    this.loadingView = loadingView;
    this.mainView = mainView;
    this.orderItemsView = orderItemsView;
    this.orderType = orderType;
    this.pickUpDropLocationView = pickUpDropLocationView;
    this.progressBar = progressBar;
    this.scheduleTimeDateView = scheduleTimeDateView;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDeliveryCharges = tvDeliveryCharges;
    this.tvDeliveryDes = tvDeliveryDes;
    this.tvDeliveryLabel = tvDeliveryLabel;
    this.tvDeliveryStatus = tvDeliveryStatus;
    this.tvDeliveryTips = tvDeliveryTips;
    this.tvDiscount = tvDiscount;
    this.tvLoading = tvLoading;
    this.tvOrderCancelNote = tvOrderCancelNote;
    this.tvOrderId = tvOrderId;
    this.tvOrderedDate = tvOrderedDate;
    this.tvPaidAmount = tvPaidAmount;
    this.tvPaymentMode = tvPaymentMode;
    this.tvResAddress = tvResAddress;
    this.tvRestaurantName = tvRestaurantName;
    this.tvScheduleTimeDate = tvScheduleTimeDate;
    this.tvSubTotal = tvSubTotal;
    this.tvTaxes = tvTaxes;
    this.tvThroughWallet = tvThroughWallet;
    this.tvTotal = tvTotal;
    this.vendorAddress = vendorAddress;
    this.vendorDetails = vendorDetails;
    this.vendorLatlng = vendorLatlng;
    this.vendorName = vendorName;
    this.vendorView = vendorView;
    this.viewDeliveryCharges = viewDeliveryCharges;
    this.viewDeliveryTip = viewDeliveryTip;
    this.viewDiscount = viewDiscount;
    this.viewPayable = viewPayable;
    this.viewSubtotal = viewSubtotal;
    this.viewTaxes = viewTaxes;
  }

  /**
   * Narrows ViewBinding.getRoot from View to RelativeLayout, so callers can use the root's own
   * type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; without a parent, LayoutInflater does not build
   * layout params for the root, so the root's layout_ attributes are dropped until a caller adds
   * it to a container.
   */
  @NonNull
  public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the add step calls
   * parent.addView directly and would throw a NullPointerException on null.
   */
  @NonNull
  public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that match the parent
    // without attaching the root yet; attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_order_summary, parent, false);
    if (attachToParent) {
      // addView appends the root after the parent's existing children.
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached, so an id lookup failure can leave an
    // attached root in the parent while no binding is returned.
    return bind(root);
  }

  /**
   * Looks up all 48 required views under rootView in the order written. The first missing one ends
   * the search, and its id is used in the exception message. For example, if both btnChat and
   * tvTotal are absent, only btnChat is reported, because its lookup comes first.
   */
  @NonNull
  public static FragmentOrderSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, skipping
    // the constructor call.
    missingId: {
      // The id is stored before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.btnCancel;
      // findChildViewById is generic and returns whatever type the target expects; if the view
      // with this id is of an incompatible class, the assignment throws ClassCastException instead
      // of breaking out.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChat;
      TextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      AppCompatButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.callAgent;
      TextView callAgent = ViewBindings.findChildViewById(rootView, id);
      if (callAgent == null) {
        break missingId;
      }

      // The resource id is call_latlng_view while the field is callLatlngView; renaming the id in
      // the layout requires changing this lookup to match.
      id = R.id.call_latlng_view;
      LinearLayout callLatlngView = ViewBindings.findChildViewById(rootView, id);
      if (callLatlngView == null) {
        break missingId;
      }

      id = R.id.deliveryOtp;
      TextView deliveryOtp = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOtp == null) {
        break missingId;
      }

      id = R.id.deliveryViewContent;
      TextView deliveryViewContent = ViewBindings.findChildViewById(rootView, id);
      if (deliveryViewContent == null) {
        break missingId;
      }

      id = R.id.foodInstructions;
      AppCompatTextView foodInstructions = ViewBindings.findChildViewById(rootView, id);
      if (foodInstructions == null) {
        break missingId;
      }

      id = R.id.imgDeliveryStatus;
      ImageView imgDeliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryStatus == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mainView;
      NestedScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.orderItemsView;
      // A RecyclerView is required here; a layout that uses another list view under this id fails
      // with ClassCastException, not with the missing-view message.
      RecyclerView orderItemsView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsView == null) {
        break missingId;
      }

      id = R.id.orderType;
      TextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.pickUpDropLocationView;
      LinearLayout pickUpDropLocationView = ViewBindings.findChildViewById(rootView, id);
      if (pickUpDropLocationView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scheduleTimeDateView;
      LinearLayout scheduleTimeDateView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeDateView == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddress;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCharges;
      TextView tvDeliveryCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCharges == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDes;
      TextView tvDeliveryDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDes == null) {
        break missingId;
      }

      id = R.id.tvDeliveryLabel;
      TextView tvDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryLabel == null) {
        break missingId;
      }

      // The delivery status, tip, discount and charges views are all required, even though a given
      // order may leave some of them hidden; they must exist in the layout for binding to succeed.
      id = R.id.tvDeliveryStatus;
      TextView tvDeliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryStatus == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTips;
      TextView tvDeliveryTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTips == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvOrderCancelNote;
      TextView tvOrderCancelNote = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancelNote == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderedDate;
      TextView tvOrderedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderedDate == null) {
        break missingId;
      }

      id = R.id.tvPaidAmount;
      TextView tvPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentMode;
      TextView tvPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvResAddress;
      TextView tvResAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvResAddress == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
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

      id = R.id.tvThroughWallet;
      TextView tvThroughWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvThroughWallet == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.vendorAddress;
      TextView vendorAddress = ViewBindings.findChildViewById(rootView, id);
      if (vendorAddress == null) {
        break missingId;
      }

      id = R.id.vendorDetails;
      LinearLayout vendorDetails = ViewBindings.findChildViewById(rootView, id);
      if (vendorDetails == null) {
        break missingId;
      }

      id = R.id.vendorLatlng;
      TextView vendorLatlng = ViewBindings.findChildViewById(rootView, id);
      if (vendorLatlng == null) {
        break missingId;
      }

      id = R.id.vendorName;
      TextView vendorName = ViewBindings.findChildViewById(rootView, id);
      if (vendorName == null) {
        break missingId;
      }

      id = R.id.vendorView;
      LinearLayout vendorView = ViewBindings.findChildViewById(rootView, id);
      if (vendorView == null) {
        break missingId;
      }

      id = R.id.viewDeliveryCharges;
      LinearLayout viewDeliveryCharges = ViewBindings.findChildViewById(rootView, id);
      if (viewDeliveryCharges == null) {
        break missingId;
      }

      id = R.id.viewDeliveryTip;
      LinearLayout viewDeliveryTip = ViewBindings.findChildViewById(rootView, id);
      if (viewDeliveryTip == null) {
        break missingId;
      }

      id = R.id.viewDiscount;
      LinearLayout viewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscount == null) {
        break missingId;
      }

      id = R.id.viewPayable;
      LinearLayout viewPayable = ViewBindings.findChildViewById(rootView, id);
      if (viewPayable == null) {
        break missingId;
      }

      id = R.id.viewSubtotal;
      LinearLayout viewSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (viewSubtotal == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all 48 views were found.
      id = R.id.viewTaxes;
      LinearLayout viewTaxes = ViewBindings.findChildViewById(rootView, id);
      if (viewTaxes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout. This happens
      // only after every child lookup has passed.
      return new FragmentOrderSummaryBinding((RelativeLayout) rootView, btnCancel, btnChat, btnHelp,
          btnSubmit, callAgent, callLatlngView, deliveryOtp, deliveryViewContent, foodInstructions,
          imgDeliveryStatus, loadingView, mainView, orderItemsView, orderType, pickUpDropLocationView,
          progressBar, scheduleTimeDateView, tvDeliveryAddress, tvDeliveryCharges, tvDeliveryDes,
          tvDeliveryLabel, tvDeliveryStatus, tvDeliveryTips, tvDiscount, tvLoading, tvOrderCancelNote,
          tvOrderId, tvOrderedDate, tvPaidAmount, tvPaymentMode, tvResAddress, tvRestaurantName,
          tvScheduleTimeDate, tvSubTotal, tvTaxes, tvThroughWallet, tvTotal, vendorAddress,
          vendorDetails, vendorLatlng, vendorName, vendorView, viewDeliveryCharges, viewDeliveryTip,
          viewDiscount, viewPayable, viewSubtotal, viewTaxes);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // missing tvTotal gives the name in.cmt.app:id/tvTotal.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups done so far are discarded; the caller gets either a complete binding or this
    // exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
