/*
 * Maps one order history entry onto typed fields: a CardView root holding eight TextViews.
 * Inflation goes through bind, which looks up the eight children in a fixed order and stops at the
 * first absent one. As a result, the private constructor only ever receives a complete set of
 * views.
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

public final class LayoutOrderHistoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnRateOrder;

  @NonNull
  public final TextView btnViewOrder;

  @NonNull
  public final TextView storeRatting;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderMsg;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPrice;

  /**
   * The constructor only stores references. It is private so that a binding can only come from
   * bind, after every lookup has succeeded.
   */
  private LayoutOrderHistoryItemBinding(@NonNull CardView rootView,
      @NonNull TextView btnRateOrder, @NonNull TextView btnViewOrder,
      @NonNull TextView storeRatting, @NonNull TextView tvCreatedDate,
      @NonNull TextView tvOrderId, @NonNull TextView tvOrderMsg, @NonNull TextView tvOrderType,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnRateOrder = btnRateOrder;
    this.btnViewOrder = btnViewOrder;
    this.storeRatting = storeRatting;
    this.tvCreatedDate = tvCreatedDate;
    this.tvOrderId = tvOrderId;
    this.tvOrderMsg = tvOrderMsg;
    this.tvOrderType = tvOrderType;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflation is detached; the caller attaches getRoot() itself when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in this call because attaching here would make inflate return
    // the parent, not the card root that bind must receive. addView attaches afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from btnRateOrder to tvPrice, and each sets id first. So a break reports the
    // earliest absent view even when several are absent.
    missingId: {
      id = R.id.btnRateOrder;
      TextView btnRateOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnRateOrder == null) {
        break missingId;
      }

      id = R.id.btnViewOrder;
      TextView btnViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnViewOrder == null) {
        break missingId;
      }

      id = R.id.storeRatting;
      TextView storeRatting = ViewBindings.findChildViewById(rootView, id);
      if (storeRatting == null) {
        break missingId;
      }

      id = R.id.tvCreatedDate;
      TextView tvCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedDate == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderMsg;
      TextView tvOrderMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMsg == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout whose top-level element is another type throws
      // ClassCastException here.
      return new LayoutOrderHistoryItemBinding((CardView) rootView, btnRateOrder, btnViewOrder,
          storeRatting, tvCreatedDate, tvOrderId, tvOrderMsg, tvOrderType, tvPrice);
    }
    // For example, a layout lacking only tvPrice reaches here with id equal to R.id.tvPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
