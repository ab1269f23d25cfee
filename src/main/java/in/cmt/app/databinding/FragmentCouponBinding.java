/*
 * Wraps the fragment_coupon layout, rooted at a ScrollView, and exposes its apply button,
 * promo-code input, promo container, list, error text and heading. Both inflate overloads end in
 * bind, which checks six child ids in a fixed order and builds the binding only when every one
 * resolves. The first missing id stops the chain and is reported by its resource name, so the
 * exception names exactly one view even when several are absent.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import in.cmt.app.R;

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final TextInputEditText etPromo;

  @NonNull
  public final RelativeLayout promoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHeading;

  private FragmentCouponBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnApply,
      @NonNull TextInputEditText etPromo, @NonNull RelativeLayout promoView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvError, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.etPromo = etPromo;
    this.promoView = promoView;
    this.recyclerView = recyclerView;
    this.tvError = tvError;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attaching off; the result is detached and must be
    // added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflater call, so the returned view is this layout's root
    // and not the parent, which bind then casts to ScrollView.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order. If both btnApply and tvHeading were absent, only
      // btnApply would be reported, because the block exits on the first miss.
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.etPromo;
      TextInputEditText etPromo = ViewBindings.findChildViewById(rootView, id);
      if (etPromo == null) {
        break missingId;
      }

      id = R.id.promoView;
      RelativeLayout promoView = ViewBindings.findChildViewById(rootView, id);
      if (promoView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ScrollView.
      return new FragmentCouponBinding((ScrollView) rootView, btnApply, etPromo, promoView,
          recyclerView, tvError, tvHeading);
    }
    // For example, with tvError missing, id was last set to R.id.tvError and the message ends with
    // ":id/tvError".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
