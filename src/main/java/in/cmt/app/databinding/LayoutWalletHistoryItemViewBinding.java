/*
 * Provides typed fields for the six text views of layout_wallet_history_item_view, under a
 * FrameLayout root. The inflate overloads build the tree and hand it to bind, which resolves the
 * children in the order status, tv1, tv2, tvCash, tvTransactionID, tvTransactionStatus. The first
 * one not found aborts the lookup and is named in the thrown exception; otherwise all six fields
 * are filled. Every field is final, so an instance does not change after bind.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class LayoutWalletHistoryItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvTransactionID;

  @NonNull
  public final TextView tvTransactionStatus;

  private LayoutWalletHistoryItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView status, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCash, @NonNull TextView tvTransactionID,
      @NonNull TextView tvTransactionStatus) {
    this.rootView = rootView;
    this.status = status;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCash = tvCash;
    this.tvTransactionID = tvTransactionID;
    this.tvTransactionStatus = tvTransactionStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so root layout attributes that depend on a
    // container's layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here lets it produce layout parameters for the root. The root is attached
    // in the next step only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_wallet_history_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletHistoryItemViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvCash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tvTransactionID;
      TextView tvTransactionID = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionID == null) {
        break missingId;
      }

      id = R.id.tvTransactionStatus;
      TextView tvTransactionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionStatus == null) {
        break missingId;
      }

      return new LayoutWalletHistoryItemViewBinding((FrameLayout) rootView, status, tv1, tv2, tvCash,
          tvTransactionID, tvTransactionStatus);
    }
    // For example, if tvCash is the first missing view, id holds R.id.tvCash and the message ends
    // with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
