/*
 * Binds item_order, whose root is a CardView, to eleven typed child views: two LinearLayouts, two
 * AppCompatButtons and seven TextViews. The static inflate overloads build the tree and delegate
 * to bind. bind finds the children in a fixed order and passes them to the private constructor
 * once all are present. A layout that lacks any of these IDs cannot be bound at all, because the
 * first absent one raises a NullPointerException that names it.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class ItemOrderBinding implements ViewBinding {
  /**
   * The root is held privately and exposed through getRoot, whose covariant return type lets
   * callers use it as a CardView without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout actionViews;

  /**
   * bind casts to AppCompatButton, so the view with this ID must be that class or a subclass of
   * it; otherwise the assignment throws a ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnFeedback;

  @NonNull
  public final AppCompatButton btnReOrder;

  @NonNull
  public final LinearLayout ratingView;

  @NonNull
  public final TextView storeRatting;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvItems;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvServiceStatus;

  @NonNull
  public final TextView tvStoreName;

  /**
   * The parameters follow the same order as the fields and as the lookups in bind, which is the
   * order the constructor call must keep.
   */
  private ItemOrderBinding(@NonNull CardView rootView, @NonNull LinearLayout actionViews,
      @NonNull AppCompatButton btnFeedback, @NonNull AppCompatButton btnReOrder,
      @NonNull LinearLayout ratingView, @NonNull TextView storeRatting,
      @NonNull TextView tvAddress, @NonNull TextView tvItems, @NonNull TextView tvOrderDate,
      @NonNull TextView tvPaymentStatus, @NonNull TextView tvServiceStatus,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.actionViews = actionViews;
    this.btnFeedback = btnFeedback;
    this.btnReOrder = btnReOrder;
    this.ratingView = ratingView;
    this.storeRatting = storeRatting;
    this.tvAddress = tvAddress;
    this.tvItems = tvItems;
    this.tvOrderDate = tvOrderDate;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvServiceStatus = tvServiceStatus;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, and the caller may add it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed so the inflater only builds layout params from parent. Attaching is done
    // explicitly below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID, which is then reported.
    int id;
    // Each step overwrites id before it searches. When a search returns null, the break skips the
    // constructor call and leaves that ID as the one reported.
    missingId: {
      id = R.id.actionViews;
      LinearLayout actionViews = ViewBindings.findChildViewById(rootView, id);
      if (actionViews == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      AppCompatButton btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnReOrder;
      AppCompatButton btnReOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnReOrder == null) {
        break missingId;
      }

      id = R.id.ratingView;
      LinearLayout ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.storeRatting;
      TextView storeRatting = ViewBindings.findChildViewById(rootView, id);
      if (storeRatting == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvItems;
      TextView tvItems = ViewBindings.findChildViewById(rootView, id);
      if (tvItems == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentStatus;
      TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tvServiceStatus;
      TextView tvServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStatus == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast fails if the layout root is not a
      // CardView.
      return new ItemOrderBinding((CardView) rootView, actionViews, btnFeedback, btnReOrder,
          ratingView, storeRatting, tvAddress, tvItems, tvOrderDate, tvPaymentStatus,
          tvServiceStatus, tvStoreName);
    }
    // For example, if actionViews and btnFeedback are found but btnReOrder is missing, id is still
    // R.id.btnReOrder, and the message reads "Missing required view with ID: " followed by that
    // resource's package:id/btnReOrder name. The eight remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
