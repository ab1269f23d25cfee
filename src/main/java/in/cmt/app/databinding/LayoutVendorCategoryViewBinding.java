/*
 * Binds layout_vendor_category_view, whose root is a LinearLayoutCompat holding a spacer View, a
 * CardView and two text views. inflate creates the view tree and passes it to bind. bind finds the
 * four children by ID in a set order and throws on the first absent one, so every field of a
 * returned binding is set. The root is cast to LinearLayoutCompat, so bind only accepts a tree
 * whose top view has that type.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class LayoutVendorCategoryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final CardView categoryView;

  @NonNull
  public final TextView tvCategoryItemCount;

  @NonNull
  public final TextView tvCategoryName;

  private LayoutVendorCategoryViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View bottomSpacer, @NonNull CardView categoryView,
      @NonNull TextView tvCategoryItemCount, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.categoryView = categoryView;
    this.tvCategoryItemCount = tvCategoryItemCount;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVendorCategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVendorCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to give the root layout parameters. The root joins the parent in the
    // next step when attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.layout_vendor_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVendorCategoryViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottomSpacer;
      // bottomSpacer is typed as a plain View, so only its presence is checked, not its class.
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.categoryView;
      CardView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      // If bottomSpacer and categoryView were found but this lookup fails, id stays
      // R.id.tvCategoryItemCount and that ID is the one reported.
      id = R.id.tvCategoryItemCount;
      TextView tvCategoryItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryItemCount == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // This point is reached only once all four lookups succeed. A root of another type fails
      // this cast with ClassCastException.
      return new LayoutVendorCategoryViewBinding((LinearLayoutCompat) rootView, bottomSpacer,
          categoryView, tvCategoryItemCount, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
