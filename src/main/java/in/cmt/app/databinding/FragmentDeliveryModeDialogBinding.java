/*
 * Binds the fragment_delivery_mode_dialog layout, rooted at a LinearLayout, to fourteen typed
 * child views: three CardViews, four ImageViews, a payment button, three RadioButtons and three
 * TextViews. Callers reach the binding through inflate, which inflates and optionally attaches the
 * layout, or through bind on an existing tree. bind resolves the fourteen ids one by one in
 * declaration order and stops at the first missing one. The binding is built only when every view
 * is present, and the caller works with the returned fields.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class FragmentDeliveryModeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * OrderLaterBtn, OrderNowBtn and SelfPickBtn keep the capitalised spelling of their resource ids
   * as field names, unlike the other fields.
   */
  @NonNull
  public final CardView OrderLaterBtn;

  @NonNull
  public final CardView OrderNowBtn;

  @NonNull
  public final CardView SelfPickBtn;

  /**
   * closeBtn is an ImageView here, so any click handling is attached to this image view directly.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView imgDeliveryLater;

  @NonNull
  public final ImageView imgOrderNow;

  @NonNull
  public final ImageView imgSelfPick;

  /**
   * makePaymentBtn is an AppCompatButton; lookups are typed, so changing this widget's type in the
   * layout requires the declared type here to match.
   */
  @NonNull
  public final AppCompatButton makePaymentBtn;

  @NonNull
  public final TextView scheduleDetails;

  /**
   * The three RadioButton fields are held separately; the binding itself does nothing to make
   * their checked states exclusive.
   */
  @NonNull
  public final RadioButton selectOrderLater;

  @NonNull
  public final RadioButton selectOrderNow;

  @NonNull
  public final RadioButton selectSelfPick;

  @NonNull
  public final TextView tvDeliveryCharge;

  @NonNull
  public final TextView tvOrderValue;

  /**
   * Private; only bind calls it, and only after each argument has been checked against null.
   */
  private FragmentDeliveryModeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CardView OrderLaterBtn, @NonNull CardView OrderNowBtn,
      @NonNull CardView SelfPickBtn, @NonNull ImageView closeBtn,
      @NonNull ImageView imgDeliveryLater, @NonNull ImageView imgOrderNow,
      @NonNull ImageView imgSelfPick, @NonNull AppCompatButton makePaymentBtn,
      @NonNull TextView scheduleDetails, @NonNull RadioButton selectOrderLater,
      @NonNull RadioButton selectOrderNow, @NonNull RadioButton selectSelfPick,
      @NonNull TextView tvDeliveryCharge, @NonNull TextView tvOrderValue) {
    this.rootView = rootView;
    this.OrderLaterBtn = OrderLaterBtn;
    this.OrderNowBtn = OrderNowBtn;
    this.SelfPickBtn = SelfPickBtn;
    this.closeBtn = closeBtn;
    this.imgDeliveryLater = imgDeliveryLater;
    this.imgOrderNow = imgOrderNow;
    this.imgSelfPick = imgSelfPick;
    this.makePaymentBtn = makePaymentBtn;
    this.scheduleDetails = scheduleDetails;
    this.selectOrderLater = selectOrderLater;
    this.selectOrderNow = selectOrderNow;
    this.selectSelfPick = selectSelfPick;
    this.tvDeliveryCharge = tvDeliveryCharge;
    this.tvOrderValue = tvOrderValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here so the inflater returns the layout root, which bind needs as
    // its starting view.
    View root = inflater.inflate(R.layout.fragment_delivery_mode_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryModeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow declaration order. If SelfPickBtn, the third, is missing, the remaining
      // eleven lookups never run and only SelfPickBtn is reported.
      id = R.id.OrderLaterBtn;
      CardView OrderLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (OrderLaterBtn == null) {
        break missingId;
      }

      id = R.id.OrderNowBtn;
      CardView OrderNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (OrderNowBtn == null) {
        break missingId;
      }

      id = R.id.SelfPickBtn;
      CardView SelfPickBtn = ViewBindings.findChildViewById(rootView, id);
      if (SelfPickBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.imgDeliveryLater;
      ImageView imgDeliveryLater = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryLater == null) {
        break missingId;
      }

      id = R.id.imgOrderNow;
      ImageView imgOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderNow == null) {
        break missingId;
      }

      id = R.id.imgSelfPick;
      ImageView imgSelfPick = ViewBindings.findChildViewById(rootView, id);
      if (imgSelfPick == null) {
        break missingId;
      }

      // A view with this id that is not an AppCompatButton fails this assignment with
      // ClassCastException rather than taking the missing-id path.
      id = R.id.makePaymentBtn;
      AppCompatButton makePaymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentBtn == null) {
        break missingId;
      }

      id = R.id.scheduleDetails;
      TextView scheduleDetails = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetails == null) {
        break missingId;
      }

      id = R.id.selectOrderLater;
      RadioButton selectOrderLater = ViewBindings.findChildViewById(rootView, id);
      if (selectOrderLater == null) {
        break missingId;
      }

      id = R.id.selectOrderNow;
      RadioButton selectOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (selectOrderNow == null) {
        break missingId;
      }

      id = R.id.selectSelfPick;
      RadioButton selectSelfPick = ViewBindings.findChildViewById(rootView, id);
      if (selectSelfPick == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCharge;
      TextView tvDeliveryCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCharge == null) {
        break missingId;
      }

      // Last check; reaching the constructor below means all fourteen lookups succeeded.
      id = R.id.tvOrderValue;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDeliveryModeDialogBinding((LinearLayout) rootView, OrderLaterBtn,
          OrderNowBtn, SelfPickBtn, closeBtn, imgDeliveryLater, imgOrderNow, imgSelfPick,
          makePaymentBtn, scheduleDetails, selectOrderLater, selectOrderNow, selectSelfPick,
          tvDeliveryCharge, tvOrderValue);
    }
    // id holds the first id that was not found, so a missing tvDeliveryCharge yields a message
    // ending in ":id/tvDeliveryCharge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
