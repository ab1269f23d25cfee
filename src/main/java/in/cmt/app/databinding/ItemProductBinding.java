/*
 * Binds layout item_product, a LinearLayout root holding twenty views: a CardView, four
 * LinearLayouts, three ImageViews, the RelativeLayout imgExclusive, ten TextViews and the plain
 * View viewDisable. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up every child by id in the same order as the fields and throws a NullPointerException
 * naming the first one missing. The constructor is private, so bind is the only place an instance
 * is built, and it builds one only after all twenty views are found.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Holds the views of layout item_product, rooted in a LinearLayout that getRoot returns.
 */
public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cardView is found among the root's descendants. The root itself is the LinearLayout held in
   * rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout categoryView;

  /**
   * Typed as RelativeLayout, not ImageView. The view under R.id.imgExclusive must be a
   * RelativeLayout, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout imgExclusive;

  /**
   * imgNonVeg and imgVeg are separate ImageViews, and bind requires both, so a layout with only
   * one of them fails.
   */
  @NonNull
  public final ImageView imgNonVeg;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final ImageView imgVeg;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEstimatedTime;

  @NonNull
  public final TextView tvExclusive;

  @NonNull
  public final TextView tvLocationDetail;

  @NonNull
  public final TextView tvMinAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvStoreTiming;

  @NonNull
  public final TextView tvTracking;

  /**
   * Typed as plain View, so any view class under R.id.viewDisable passes bind; only a missing view
   * fails.
   */
  @NonNull
  public final View viewDisable;

  @NonNull
  public final LinearLayout viewFooter;

  @NonNull
  public final LinearLayout viewItem;

  /**
   * Parameters follow the field order, and bind passes the twenty looked-up views in this order
   * after the root. Swapping two arguments of the same type, such as two TextViews, would still
   * compile but fill the wrong fields.
   */
  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull LinearLayout categoryView, @NonNull RelativeLayout imgExclusive, @NonNull ImageView imgNonVeg, @NonNull ImageView imgProduct, @NonNull ImageView imgVeg, @NonNull LinearLayout mainView, @NonNull TextView tvDescription, @NonNull TextView tvEstimatedTime, @NonNull TextView tvExclusive, @NonNull TextView tvLocationDetail, @NonNull TextView tvMinAmount, @NonNull TextView tvName, @NonNull TextView tvOff, @NonNull TextView tvRating, @NonNull TextView tvStoreTiming, @NonNull TextView tvTracking, @NonNull View viewDisable, @NonNull LinearLayout viewFooter, @NonNull LinearLayout viewItem) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.categoryView = categoryView;
    this.imgExclusive = imgExclusive;
    this.imgNonVeg = imgNonVeg;
    this.imgProduct = imgProduct;
    this.imgVeg = imgVeg;
    this.mainView = mainView;
    this.tvDescription = tvDescription;
    this.tvEstimatedTime = tvEstimatedTime;
    this.tvExclusive = tvExclusive;
    this.tvLocationDetail = tvLocationDetail;
    this.tvMinAmount = tvMinAmount;
    this.tvName = tvName;
    this.tvOff = tvOff;
    this.tvRating = tvRating;
    this.tvStoreTiming = tvStoreTiming;
    this.tvTracking = tvTracking;
    this.viewDisable = viewDisable;
    this.viewFooter = viewFooter;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root, which bind needs.
    // Passing true would make it return the parent instead.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking up, so a null result breaks out with id naming that view.
    // Of the twenty lookups, only the first absent one is reported.
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, so an
      // id carried only by the root itself is not found.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.categoryView;
      LinearLayout categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.imgExclusive;
      RelativeLayout imgExclusive = ViewBindings.findChildViewById(rootView, id);
      if (imgExclusive == null) {
        break missingId;
      }

      id = R.id.imgNonVeg;
      ImageView imgNonVeg = ViewBindings.findChildViewById(rootView, id);
      if (imgNonVeg == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.imgVeg;
      ImageView imgVeg = ViewBindings.findChildViewById(rootView, id);
      if (imgVeg == null) {
        break missingId;
      }

      // mainView is a LinearLayout nested inside the root and is a different object from rootView.
      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEstimatedTime;
      TextView tvEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTime == null) {
        break missingId;
      }

      id = R.id.tvExclusive;
      TextView tvExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusive == null) {
        break missingId;
      }

      id = R.id.tvLocationDetail;
      TextView tvLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDetail == null) {
        break missingId;
      }

      id = R.id.tvMinAmount;
      TextView tvMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOff;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvStoreTiming;
      TextView tvStoreTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTiming == null) {
        break missingId;
      }

      id = R.id.tvTracking;
      TextView tvTracking = ViewBindings.findChildViewById(rootView, id);
      if (tvTracking == null) {
        break missingId;
      }

      id = R.id.viewDisable;
      View viewDisable = ViewBindings.findChildViewById(rootView, id);
      if (viewDisable == null) {
        break missingId;
      }

      id = R.id.viewFooter;
      LinearLayout viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      // viewItem is the last lookup, so reaching the return means all twenty views were found.
      id = R.id.viewItem;
      LinearLayout viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if item_product's root is not a LinearLayout.
      // getRoot returns this same object.
      return new ItemProductBinding((LinearLayout) rootView, cardView, categoryView, imgExclusive, imgNonVeg, imgProduct, imgVeg, mainView, tvDescription, tvEstimatedTime, tvExclusive, tvLocationDetail, tvMinAmount, tvName, tvOff, tvRating, tvStoreTiming, tvTracking, viewDisable, viewFooter, viewItem);
    }
    // For example, a layout missing tvRating passes fourteen lookups and arrives here with id
    // equal to R.id.tvRating, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
