/*
 * Exposes a store card layout rooted in a CardView: two LinearLayouts, three images, five texts
 * and a plain View. Both inflate overloads end in bind. bind looks up these eleven children in a
 * fixed order and builds the binding only when each is found; otherwise it throws a
 * NullPointerException naming the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class LayoutPopularRestaurantsViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout categoryView;

  @NonNull
  public final ImageView imgNonVeg;

  @NonNull
  public final ImageView imgVeg;

  /**
   * mainView is found by id among the root's descendants, so it is a different view from the
   * CardView returned by getRoot().
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ImageView storeImg;

  @NonNull
  public final TextView tvStoreCategory;

  @NonNull
  public final TextView tvStoreLocation;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreRatting;

  @NonNull
  public final TextView tvStoreTiming;

  /**
   * This field is typed as View, so a widget of any type with this id is accepted.
   */
  @NonNull
  public final View viewDisable;

  /**
   * The constructor is private; instances come only from bind once all eleven lookups succeed, and
   * the final fields are never reassigned.
   */
  private LayoutPopularRestaurantsViewBinding(@NonNull CardView rootView,
      @NonNull LinearLayout categoryView, @NonNull ImageView imgNonVeg, @NonNull ImageView imgVeg,
      @NonNull LinearLayout mainView, @NonNull ImageView storeImg,
      @NonNull TextView tvStoreCategory, @NonNull TextView tvStoreLocation,
      @NonNull TextView tvStoreName, @NonNull TextView tvStoreRatting,
      @NonNull TextView tvStoreTiming, @NonNull View viewDisable) {
    this.rootView = rootView;
    this.categoryView = categoryView;
    this.imgNonVeg = imgNonVeg;
    this.imgVeg = imgVeg;
    this.mainView = mainView;
    this.storeImg = storeImg;
    this.tvStoreCategory = tvStoreCategory;
    this.tvStoreLocation = tvStoreLocation;
    this.tvStoreName = tvStoreName;
    this.tvStoreRatting = tvStoreRatting;
    this.tvStoreTiming = tvStoreTiming;
    this.viewDisable = viewDisable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // This returns the outer CardView that contains every bound child.
    return rootView;
  }

  @NonNull
  public static LayoutPopularRestaurantsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopularRestaurantsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, since attaching would return the parent instead
    // of the card root that bind needs. addView attaches afterwards on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_popular_restaurants_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopularRestaurantsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup. A break leaves id on the earliest absent child, and the
    // children after it are not checked.
    missingId: {
      id = R.id.categoryView;
      LinearLayout categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.imgNonVeg;
      ImageView imgNonVeg = ViewBindings.findChildViewById(rootView, id);
      if (imgNonVeg == null) {
        break missingId;
      }

      id = R.id.imgVeg;
      ImageView imgVeg = ViewBindings.findChildViewById(rootView, id);
      if (imgVeg == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.storeImg;
      ImageView storeImg = ViewBindings.findChildViewById(rootView, id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.tvStoreCategory;
      TextView tvStoreCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCategory == null) {
        break missingId;
      }

      id = R.id.tvStoreLocation;
      TextView tvStoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLocation == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvStoreRatting;
      TextView tvStoreRatting = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreRatting == null) {
        break missingId;
      }

      id = R.id.tvStoreTiming;
      TextView tvStoreTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTiming == null) {
        break missingId;
      }

      id = R.id.viewDisable;
      View viewDisable = ViewBindings.findChildViewById(rootView, id);
      if (viewDisable == null) {
        break missingId;
      }

      // Casting to CardView throws ClassCastException if the layout's top-level element is of
      // another type.
      return new LayoutPopularRestaurantsViewBinding((CardView) rootView, categoryView, imgNonVeg,
          imgVeg, mainView, storeImg, tvStoreCategory, tvStoreLocation, tvStoreName, tvStoreRatting,
          tvStoreTiming, viewDisable);
    }
    // For example, a layout that lacks only mainView arrives here with id equal to R.id.mainView,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
