/*
 * Gives typed access to eleven views of activity_order_tracker: seven TextViews, two ImageViews,
 * an AppCompatButton and a RecyclerView. Both inflate methods inflate the layout and hand the root
 * to bind. bind looks each ID up beneath the root in the order the fields are declared and builds
 * the binding only when every view is present; the first absent view stops the lookup with a
 * NullPointerException naming its ID.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Holds the views of layout activity_order_tracker, rooted in a LinearLayout that getRoot returns.
 */
public final class ActivityOrderTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatButton rather than the plain Button type.
   */
  @NonNull
  public final AppCompatButton btnHelp;

  @NonNull
  public final TextView deliveryOtp;

  @NonNull
  public final ImageView imgFocus;

  @NonNull
  public final ImageView navBack;

  /**
   * Only the list view is bound here; its adapter and layout manager are set elsewhere.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDeliveryLabel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvResAddress;

  @NonNull
  public final TextView tvRestaurantName;

  /**
   * Private, so an instance exists only once bind has found all eleven views.
   */
  private ActivityOrderTrackerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnHelp, @NonNull TextView deliveryOtp, @NonNull ImageView imgFocus, @NonNull ImageView navBack, @NonNull RecyclerView recyclerView, @NonNull TextView tvDeliveryAddress, @NonNull TextView tvDeliveryLabel, @NonNull TextView tvDescription, @NonNull TextView tvOrderId, @NonNull TextView tvResAddress, @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.deliveryOtp = deliveryOtp;
    this.imgFocus = imgFocus;
    this.navBack = navBack;
    this.recyclerView = recyclerView;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDeliveryLabel = tvDeliveryLabel;
    this.tvDescription = tvDescription;
    this.tvOrderId = tvOrderId;
    this.tvResAddress = tvResAddress;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to the parent just below,
    // so a parent is then required.
    View root = inflater.inflate(R.layout.activity_order_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderTrackerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a failure, it still identifies the missing view.
    int id;
    // A null from any lookup breaks out of this block, bypassing the return and reaching the
    // throw.
    missingId: {
      id = R.id.btnHelp;
      AppCompatButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.deliveryOtp;
      TextView deliveryOtp = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOtp == null) {
        break missingId;
      }

      id = R.id.imgFocus;
      ImageView imgFocus = ViewBindings.findChildViewById(rootView, id);
      if (imgFocus == null) {
        break missingId;
      }

      id = R.id.navBack;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddress;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tvDeliveryLabel;
      TextView tvDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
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

      // Every lookup has succeeded by this point; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityOrderTrackerBinding((LinearLayout) rootView, btnHelp, deliveryOtp, imgFocus, navBack, recyclerView, tvDeliveryAddress, tvDeliveryLabel, tvDescription, tvOrderId, tvResAddress, tvRestaurantName);
    }
    // Gives the full resource name of the missing ID, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
