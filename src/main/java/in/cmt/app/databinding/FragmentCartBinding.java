/*
 * Holds typed references to the views of the fragment_cart layout, so callers reach them without
 * repeated id lookups. Both inflate methods build the view tree from R.layout.fragment_cart and
 * pass its root to bind. bind looks up each required child by id and throws at the first one it
 * cannot find. Otherwise it passes all found views to the private constructor, which stores them
 * in final fields. The root must be a RelativeLayout, because bind casts it before construction
 * and getRoot returns it as one. Each binding stays tied to the one view tree it was built from,
 * since every public field is final and assigned once.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;
import in.cmt.app.helper.PrefixEditText;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private and both inflate methods end in bind.
 */
public final class FragmentCartBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is the object passed to bind, cast to RelativeLayout, and is
   * reachable only through getRoot, unlike the child views, which are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field from here on is final and refers to a view inside rootView's tree. The
   * binding holds no other state, so a newly inflated tree needs a new binding; an old binding
   * keeps pointing at the old views.
   */
  @NonNull
  public final AppCompatTextView addDeliveryAddress;

  @NonNull
  public final TextView addMoreItem;

  @NonNull
  public final TextView applyCoupon;

  @NonNull
  public final LinearLayout billingView;

  @NonNull
  public final AppCompatButton btnHome;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView changeAddress;

  @NonNull
  public final TextView closeOtherTips;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final LinearLayout couponDetailView;

  @NonNull
  public final RelativeLayout couponView;

  @NonNull
  public final RelativeLayout customTipView;

  @NonNull
  public final TextView deliveryAddress;

  @NonNull
  public final LinearLayout deliveryAddressView;

  /**
   * Typed as the app's PrefixEditText, so the layout must declare that class for this id for bind
   * to succeed.
   */
  @NonNull
  public final PrefixEditText etCustomDeliveryTip;

  @NonNull
  public final TextView foodInstructions;

  @NonNull
  public final ImageView imgRestaurant;

  /**
   * Typed as TextView, so the view with this id in the layout must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView imgViewMore;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout mainCartView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final LinearLayout orderScheduleView;

  @NonNull
  public final LinearLayout orderTypeSelectionView;

  @NonNull
  public final TextView payableAmount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarFooter;

  @NonNull
  public final RadioButton rbOrderLater;

  @NonNull
  public final RadioButton rbOrderNow;

  @NonNull
  public final RadioButton rbTakeAway;

  /**
   * Nothing in this class sets an adapter or layout manager on recyclerView, recyclerViewTaxes or
   * tipListView. That setup is left to the code using the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewTaxes;

  /**
   * The three RadioButton fields are looked up separately from this group by their own ids. bind
   * does not check that they sit inside rgOrderType.
   */
  @NonNull
  public final RadioGroup rgOrderType;

  @NonNull
  public final RecyclerView tipListView;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final TextView tvApplyCode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCouponMessage;

  @NonNull
  public final TextView tvCuisine;

  @NonNull
  public final TextView tvDeliveryCharges;

  @NonNull
  public final TextView tvDeliveryTips;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetPrice;

  @NonNull
  public final TextView tvOtherTips;

  @NonNull
  public final TextView tvPayableAmount;

  @NonNull
  public final TextView tvScheduleDate;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvStoreTiming;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTaxes;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalOrderItems;

  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final TextView useWallet;

  @NonNull
  public final TextView viewCart;

  @NonNull
  public final LinearLayout viewDeliveryCharges;

  @NonNull
  public final LinearLayout viewDeliveryTip;

  @NonNull
  public final LinearLayout viewDiscount;

  @NonNull
  public final LinearLayout viewEmpty;

  @NonNull
  public final LinearLayout viewFooter;

  @NonNull
  public final LinearLayout viewPayable;

  @NonNull
  public final RelativeLayout viewPlaceOrder;

  @NonNull
  public final NestedScrollView viewScroll;

  @NonNull
  public final LinearLayout viewSubtotal;

  @NonNull
  public final LinearLayout viewTaxes;

  @NonNull
  public final LinearLayout viewWallet;

  /**
   * Only assigns fields and does no lookups or null checks itself, relying on bind to reject a
   * missing view first. The parameter order must match the argument order in bind's return. Many
   * parameters share the types TextView or LinearLayout, so two swapped arguments would still
   * compile but wire the wrong view into a field.
   */
  private FragmentCartBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView addDeliveryAddress, @NonNull TextView addMoreItem,
      @NonNull TextView applyCoupon, @NonNull LinearLayout billingView,
      @NonNull AppCompatButton btnHome, @NonNull CardView cardView, @NonNull TextView changeAddress,
      @NonNull TextView closeOtherTips, @NonNull RelativeLayout contentView,
      @NonNull LinearLayout couponDetailView, @NonNull RelativeLayout couponView,
      @NonNull RelativeLayout customTipView, @NonNull TextView deliveryAddress,
      @NonNull LinearLayout deliveryAddressView, @NonNull PrefixEditText etCustomDeliveryTip,
      @NonNull TextView foodInstructions, @NonNull ImageView imgRestaurant,
      @NonNull TextView imgViewMore, @NonNull LinearLayout loadingView,
      @NonNull LinearLayout mainCartView, @NonNull RelativeLayout mainView,
      @NonNull LinearLayout orderScheduleView, @NonNull LinearLayout orderTypeSelectionView,
      @NonNull TextView payableAmount, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarFooter, @NonNull RadioButton rbOrderLater,
      @NonNull RadioButton rbOrderNow, @NonNull RadioButton rbTakeAway,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewTaxes,
      @NonNull RadioGroup rgOrderType, @NonNull RecyclerView tipListView,
      @NonNull LinearLayout tipsLayout, @NonNull TextView tvAddress, @NonNull TextView tvAddressType,
      @NonNull TextView tvApplyCode, @NonNull TextView tvCode, @NonNull TextView tvCouponMessage,
      @NonNull TextView tvCuisine, @NonNull TextView tvDeliveryCharges,
      @NonNull TextView tvDeliveryTips, @NonNull TextView tvDiscount, @NonNull TextView tvEmpty,
      @NonNull TextView tvLoading, @NonNull TextView tvName, @NonNull TextView tvNetPrice,
      @NonNull TextView tvOtherTips, @NonNull TextView tvPayableAmount,
      @NonNull TextView tvScheduleDate, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvStoreTiming, @NonNull TextView tvSubTotal, @NonNull TextView tvTaxes,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalOrderItems,
      @NonNull TextView tvWalletAmount, @NonNull TextView useWallet, @NonNull TextView viewCart,
      @NonNull LinearLayout viewDeliveryCharges, @NonNull LinearLayout viewDeliveryTip,
      @NonNull LinearLayout viewDiscount, @NonNull LinearLayout viewEmpty,
      @NonNull LinearLayout viewFooter, @NonNull LinearLayout viewPayable,
      @NonNull RelativeLayout viewPlaceOrder, @NonNull NestedScrollView viewScroll,
      @NonNull LinearLayout viewSubtotal, @NonNull LinearLayout viewTaxes,
      @NonNull LinearLayout viewWallet) {
    // Stored as given. bind supplies its own argument here, cast to RelativeLayout.
    this.rootView = rootView;
    this.addDeliveryAddress = addDeliveryAddress;
    this.addMoreItem = addMoreItem;
    this.applyCoupon = applyCoupon;
    this.billingView = billingView;
    this.btnHome = btnHome;
    this.cardView = cardView;
    this.changeAddress = changeAddress;
    this.closeOtherTips = closeOtherTips;
    this.contentView = contentView;
    this.couponDetailView = couponDetailView;
    this.couponView = couponView;
    this.customTipView = customTipView;
    this.deliveryAddress = deliveryAddress;
    this.deliveryAddressView = deliveryAddressView;
    this.etCustomDeliveryTip = etCustomDeliveryTip;
    this.foodInstructions = foodInstructions;
    this.imgRestaurant = imgRestaurant;
    this.imgViewMore = imgViewMore;
    this.loadingView = loadingView;
    this.mainCartView = mainCartView;
    this.mainView = mainView;
    this.orderScheduleView = orderScheduleView;
    this.orderTypeSelectionView = orderTypeSelectionView;
    this.payableAmount = payableAmount;
    this.progressBar = progressBar;
    this.progressBarFooter = progressBarFooter;
    this.rbOrderLater = rbOrderLater;
    this.rbOrderNow = rbOrderNow;
    this.rbTakeAway = rbTakeAway;
    this.recyclerView = recyclerView;
    this.recyclerViewTaxes = recyclerViewTaxes;
    this.rgOrderType = rgOrderType;
    this.tipListView = tipListView;
    this.tipsLayout = tipsLayout;
    this.tvAddress = tvAddress;
    this.tvAddressType = tvAddressType;
    this.tvApplyCode = tvApplyCode;
    this.tvCode = tvCode;
    this.tvCouponMessage = tvCouponMessage;
    this.tvCuisine = tvCuisine;
    this.tvDeliveryCharges = tvDeliveryCharges;
    this.tvDeliveryTips = tvDeliveryTips;
    this.tvDiscount = tvDiscount;
    this.tvEmpty = tvEmpty;
    this.tvLoading = tvLoading;
    this.tvName = tvName;
    this.tvNetPrice = tvNetPrice;
    this.tvOtherTips = tvOtherTips;
    this.tvPayableAmount = tvPayableAmount;
    this.tvScheduleDate = tvScheduleDate;
    this.tvScheduleTime = tvScheduleTime;
    this.tvStoreTiming = tvStoreTiming;
    this.tvSubTotal = tvSubTotal;
    this.tvTaxes = tvTaxes;
    this.tvTotal = tvTotal;
    this.tvTotalOrderItems = tvTotalOrderItems;
    this.tvWalletAmount = tvWalletAmount;
    this.useWallet = useWallet;
    this.viewCart = viewCart;
    this.viewDeliveryCharges = viewDeliveryCharges;
    this.viewDeliveryTip = viewDeliveryTip;
    this.viewDiscount = viewDiscount;
    this.viewEmpty = viewEmpty;
    this.viewFooter = viewFooter;
    this.viewPayable = viewPayable;
    this.viewPlaceOrder = viewPlaceOrder;
    this.viewScroll = viewScroll;
    this.viewSubtotal = viewSubtotal;
    this.viewTaxes = viewTaxes;
    this.viewWallet = viewWallet;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind. The narrower return type, compared
   * with ViewBinding's View, spares callers a cast when they need layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is built without layout params from any parent and
   * is not attached anywhere. The caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. A null
   * parent with true fails there with NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent, when given, still supplies
    // layout params for the root. Inflate then returns the layout root rather than the parent,
    // which bind needs so it can search the root's children and cast the root to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      // Adding the root after inflation gives the same tree as inflating straight into the parent,
      // while still keeping a reference to the layout root.
      parent.addView(root);
    }
    // If bind throws because a required id is missing, the root has already been added to parent
    // when attachToParent was true, and it stays there.
    return bind(root);
  }

  /**
   * Accepts any view tree, including one inflated elsewhere, not only trees from inflate. The
   * lookups run in a fixed order and stop at the first null. When several ids are missing, only
   * the first in that order is reported: if both tvName and viewWallet were absent, the exception
   * would name tvName.
   */
  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // The labeled block gives one failure path. Every break missingId skips the constructor call
    // and lands on the resource-name lookup after the block, while the success case returns from
    // inside the block. Because id is overwritten before each lookup, after a break it holds the
    // id that failed.
    missingId: {
      id = R.id.addDeliveryAddress;
      // The lookup result goes straight into a typed local, so the unchecked cast happens at this
      // assignment. If the view with this id has an incompatible class, ClassCastException is
      // thrown here instead of the view being reported as missing. A null result means no view
      // with this id was found under rootView.
      AppCompatTextView addDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (addDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.addMoreItem;
      TextView addMoreItem = ViewBindings.findChildViewById(rootView, id);
      if (addMoreItem == null) {
        break missingId;
      }

      id = R.id.applyCoupon;
      TextView applyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (applyCoupon == null) {
        break missingId;
      }

      id = R.id.billingView;
      LinearLayout billingView = ViewBindings.findChildViewById(rootView, id);
      if (billingView == null) {
        break missingId;
      }

      id = R.id.btnHome;
      AppCompatButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.changeAddress;
      TextView changeAddress = ViewBindings.findChildViewById(rootView, id);
      if (changeAddress == null) {
        break missingId;
      }

      id = R.id.closeOtherTips;
      TextView closeOtherTips = ViewBindings.findChildViewById(rootView, id);
      if (closeOtherTips == null) {
        break missingId;
      }

      id = R.id.contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.couponDetailView;
      LinearLayout couponDetailView = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailView == null) {
        break missingId;
      }

      id = R.id.couponView;
      RelativeLayout couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.customTipView;
      RelativeLayout customTipView = ViewBindings.findChildViewById(rootView, id);
      if (customTipView == null) {
        break missingId;
      }

      id = R.id.deliveryAddress;
      TextView deliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddress == null) {
        break missingId;
      }

      id = R.id.deliveryAddressView;
      LinearLayout deliveryAddressView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressView == null) {
        break missingId;
      }

      id = R.id.etCustomDeliveryTip;
      // This step throws ClassCastException, not the missing-view exception, if the layout puts a
      // view at this id that is not a PrefixEditText.
      PrefixEditText etCustomDeliveryTip = ViewBindings.findChildViewById(rootView, id);
      if (etCustomDeliveryTip == null) {
        break missingId;
      }

      id = R.id.foodInstructions;
      TextView foodInstructions = ViewBindings.findChildViewById(rootView, id);
      if (foodInstructions == null) {
        break missingId;
      }

      id = R.id.imgRestaurant;
      ImageView imgRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (imgRestaurant == null) {
        break missingId;
      }

      id = R.id.imgViewMore;
      // Although it shares the img prefix with imgRestaurant, this lookup expects a TextView, so
      // an ImageView at this id would fail the typed assignment.
      TextView imgViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imgViewMore == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mainCartView;
      LinearLayout mainCartView = ViewBindings.findChildViewById(rootView, id);
      if (mainCartView == null) {
        break missingId;
      }

      id = R.id.mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.orderScheduleView;
      LinearLayout orderScheduleView = ViewBindings.findChildViewById(rootView, id);
      if (orderScheduleView == null) {
        break missingId;
      }

      id = R.id.orderTypeSelectionView;
      LinearLayout orderTypeSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeSelectionView == null) {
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

      id = R.id.progressBarFooter;
      ProgressBar progressBarFooter = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFooter == null) {
        break missingId;
      }

      id = R.id.rbOrderLater;
      RadioButton rbOrderLater = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderLater == null) {
        break missingId;
      }

      id = R.id.rbOrderNow;
      RadioButton rbOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderNow == null) {
        break missingId;
      }

      id = R.id.rbTakeAway;
      RadioButton rbTakeAway = ViewBindings.findChildViewById(rootView, id);
      if (rbTakeAway == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewTaxes;
      RecyclerView recyclerViewTaxes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTaxes == null) {
        break missingId;
      }

      id = R.id.rgOrderType;
      RadioGroup rgOrderType = ViewBindings.findChildViewById(rootView, id);
      if (rgOrderType == null) {
        break missingId;
      }

      id = R.id.tipListView;
      RecyclerView tipListView = ViewBindings.findChildViewById(rootView, id);
      if (tipListView == null) {
        break missingId;
      }

      id = R.id.tipsLayout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressType;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.tvApplyCode;
      TextView tvApplyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCode == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCouponMessage;
      TextView tvCouponMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMessage == null) {
        break missingId;
      }

      id = R.id.tvCuisine;
      TextView tvCuisine = ViewBindings.findChildViewById(rootView, id);
      if (tvCuisine == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCharges;
      TextView tvDeliveryCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCharges == null) {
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

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNetPrice;
      TextView tvNetPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPrice == null) {
        break missingId;
      }

      id = R.id.tvOtherTips;
      TextView tvOtherTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTips == null) {
        break missingId;
      }

      id = R.id.tvPayableAmount;
      TextView tvPayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayableAmount == null) {
        break missingId;
      }

      id = R.id.tvScheduleDate;
      TextView tvScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDate == null) {
        break missingId;
      }

      id = R.id.tvScheduleTime;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tvStoreTiming;
      TextView tvStoreTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTiming == null) {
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

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalOrderItems;
      TextView tvTotalOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrderItems == null) {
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

      id = R.id.viewCart;
      TextView viewCart = ViewBindings.findChildViewById(rootView, id);
      if (viewCart == null) {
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

      id = R.id.viewEmpty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewFooter;
      LinearLayout viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      id = R.id.viewPayable;
      LinearLayout viewPayable = ViewBindings.findChildViewById(rootView, id);
      if (viewPayable == null) {
        break missingId;
      }

      id = R.id.viewPlaceOrder;
      RelativeLayout viewPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceOrder == null) {
        break missingId;
      }

      id = R.id.viewScroll;
      NestedScrollView viewScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewScroll == null) {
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

      // Last required lookup. Adding a view to the binding needs a lookup step before the return,
      // a field, and a constructor parameter and argument in matching positions.
      id = R.id.viewWallet;
      LinearLayout viewWallet = ViewBindings.findChildViewById(rootView, id);
      if (viewWallet == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null, as the @NonNull
      // parameters require. The cast to RelativeLayout is the only check on the root's own type
      // and runs after all children were found. A root of any other class fails here with
      // ClassCastException.
      return new FragmentCartBinding((RelativeLayout) rootView, addDeliveryAddress, addMoreItem,
          applyCoupon, billingView, btnHome, cardView, changeAddress, closeOtherTips, contentView,
          couponDetailView, couponView, customTipView, deliveryAddress, deliveryAddressView,
          etCustomDeliveryTip, foodInstructions, imgRestaurant, imgViewMore, loadingView,
          mainCartView, mainView, orderScheduleView, orderTypeSelectionView, payableAmount,
          progressBar, progressBarFooter, rbOrderLater, rbOrderNow, rbTakeAway, recyclerView,
          recyclerViewTaxes, rgOrderType, tipListView, tipsLayout, tvAddress, tvAddressType,
          tvApplyCode, tvCode, tvCouponMessage, tvCuisine, tvDeliveryCharges, tvDeliveryTips,
          tvDiscount, tvEmpty, tvLoading, tvName, tvNetPrice, tvOtherTips, tvPayableAmount,
          tvScheduleDate, tvScheduleTime, tvStoreTiming, tvSubTotal, tvTaxes, tvTotal,
          tvTotalOrderItems, tvWalletAmount, useWallet, viewCart, viewDeliveryCharges,
          viewDeliveryTip, viewDiscount, viewEmpty, viewFooter, viewPayable, viewPlaceOrder,
          viewScroll, viewSubtotal, viewTaxes, viewWallet);
    }
    // Reached only through a break, with id holding the first missing id. getResourceName turns
    // that id into its full resource name, in the package:type/entry form, so the message names
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers are not forced to catch it. A layout lacking
    // a required view therefore fails when bind runs, not later when the missing field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
