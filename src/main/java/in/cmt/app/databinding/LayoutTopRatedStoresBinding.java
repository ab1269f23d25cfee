/*
 * Gives typed access to the five child views of layout_top_rated_stores under a LinearLayout root:
 * an image, three text views and a plain View called viewDisable. The inflate overloads build the
 * tree and end in bind, which looks the children up in declaration order and stops at the first
 * one absent, reporting it by ID. Because bind either returns a fully filled binding or throws, no
 * field of a returned instance is null.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import in.cmt.app.R;

public final class LayoutTopRatedStoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView storeImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOffer;

  @NonNull
  public final TextView tvStoreLocation;

  @NonNull
  public final View viewDisable;

  private LayoutTopRatedStoresBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView storeImg, @NonNull TextView tvName, @NonNull TextView tvOffer,
      @NonNull TextView tvStoreLocation, @NonNull View viewDisable) {
    this.rootView = rootView;
    this.storeImg = storeImg;
    this.tvName = tvName;
    this.tvOffer = tvOffer;
    this.tvStoreLocation = tvStoreLocation;
    this.viewDisable = viewDisable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopRatedStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopRatedStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it produce layout parameters for the root. The
    // explicit addView below then attaches the root only on request, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_top_rated_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopRatedStoresBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order matters only for the error. If storeImg and tvOffer are both missing, the message
      // names storeImg, since the search ends at the first failure.
      id = R.id.storeImg;
      ShapeableImageView storeImg = ViewBindings.findChildViewById(rootView, id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.tvStoreLocation;
      TextView tvStoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLocation == null) {
        break missingId;
      }

      id = R.id.viewDisable;
      // viewDisable is looked up as a plain View, so any view type with this ID satisfies the
      // check.
      View viewDisable = ViewBindings.findChildViewById(rootView, id);
      if (viewDisable == null) {
        break missingId;
      }

      return new LayoutTopRatedStoresBinding((LinearLayout) rootView, storeImg, tvName, tvOffer,
          tvStoreLocation, viewDisable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
