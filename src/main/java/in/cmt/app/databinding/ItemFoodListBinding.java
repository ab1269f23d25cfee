/*
 * Connects the item_food_list layout to typed references for its root LinearLayout and twenty-one
 * named descendants. Both inflate overloads inflate the layout and pass the result to bind. bind
 * looks up every child by id and hands them all to the private constructor, so each instance comes
 * from bind. Every field is final and set once, so the references stay tied to the one view tree
 * they were found in. A layout missing any listed id makes bind throw instead of returning a
 * partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.borjabravo.readmoretextview.ReadMoreTextView;

import in.cmt.app.R;

public final class ItemFoodListBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is held privately and exposed through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addItemLayout;

  @NonNull
  public final RelativeLayout addItemView;

  @NonNull
  public final RelativeLayout btnAddItem;

  @NonNull
  public final TextView btnMinus;

  @NonNull
  public final TextView btnPlus;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout imageHolder;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final RelativeLayout mainViewActual;

  @NonNull
  public final RelativeLayout selectionView;

  @NonNull
  public final TextView tvActualPrice;

  @NonNull
  public final TextView tvApplicablePrice;

  @NonNull
  public final TextView tvCustomize;

  /**
   * Typed as the ReadMoreTextView widget rather than a plain TextView, so the view with this id in
   * the layout must be that widget class or a subclass.
   */
  @NonNull
  public final ReadMoreTextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQTY;

  @NonNull
  public final TextView tvSold;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final View viewCrossLine;

  @NonNull
  public final View viewSpacer;

  /**
   * Private so that instances come only from bind, after every view has been found non-null; it
   * stores each argument unchanged.
   */
  private ItemFoodListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addItemLayout,
      @NonNull RelativeLayout addItemView, @NonNull RelativeLayout btnAddItem,
      @NonNull TextView btnMinus, @NonNull TextView btnPlus, @NonNull LinearLayout contentView,
      @NonNull LinearLayout imageHolder, @NonNull ImageView imgProduct,
      @NonNull ImageView imgType, @NonNull RelativeLayout mainViewActual,
      @NonNull RelativeLayout selectionView, @NonNull TextView tvActualPrice,
      @NonNull TextView tvApplicablePrice, @NonNull TextView tvCustomize,
      @NonNull ReadMoreTextView tvDescription, @NonNull TextView tvName, @NonNull TextView tvQTY,
      @NonNull TextView tvSold, @NonNull TextView tvTax, @NonNull View viewCrossLine,
      @NonNull View viewSpacer) {
    this.rootView = rootView;
    this.addItemLayout = addItemLayout;
    this.addItemView = addItemView;
    this.btnAddItem = btnAddItem;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.contentView = contentView;
    this.imageHolder = imageHolder;
    this.imgProduct = imgProduct;
    this.imgType = imgType;
    this.mainViewActual = mainViewActual;
    this.selectionView = selectionView;
    this.tvActualPrice = tvActualPrice;
    this.tvApplicablePrice = tvApplicablePrice;
    this.tvCustomize = tvCustomize;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvQTY = tvQTY;
    this.tvSold = tvSold;
    this.tvTax = tvTax;
    this.viewCrossLine = viewCrossLine;
    this.viewSpacer = viewSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemFoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static ItemFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. It also
    // returns the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_food_list, parent, false);
    // Attaching here instead of through inflate keeps root pointing at the inflated view, not at
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. Checks run in the order written, so when several views are missing only the first is
    // reported: if both tvName and tvTax are absent, the message names tvName.
    missingId: {
      id = R.id.addItemLayout;
      // The generic result is cast to the declared variable type on assignment, so a view with
      // this id but an unrelated class throws ClassCastException here rather than counting as
      // missing.
      LinearLayout addItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (addItemLayout == null) {
        break missingId;
      }

      id = R.id.addItemView;
      RelativeLayout addItemView = ViewBindings.findChildViewById(rootView, id);
      if (addItemView == null) {
        break missingId;
      }

      id = R.id.btnAddItem;
      RelativeLayout btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      TextView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      TextView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      LinearLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.mainViewActual;
      RelativeLayout mainViewActual = ViewBindings.findChildViewById(rootView, id);
      if (mainViewActual == null) {
        break missingId;
      }

      id = R.id.selectionView;
      RelativeLayout selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      id = R.id.tvActualPrice;
      TextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPrice == null) {
        break missingId;
      }

      id = R.id.tvApplicablePrice;
      TextView tvApplicablePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicablePrice == null) {
        break missingId;
      }

      id = R.id.tvCustomize;
      TextView tvCustomize = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomize == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      ReadMoreTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQTY;
      TextView tvQTY = ViewBindings.findChildViewById(rootView, id);
      if (tvQTY == null) {
        break missingId;
      }

      id = R.id.tvSold;
      TextView tvSold = ViewBindings.findChildViewById(rootView, id);
      if (tvSold == null) {
        break missingId;
      }

      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.viewCrossLine;
      View viewCrossLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCrossLine == null) {
        break missingId;
      }

      id = R.id.viewSpacer;
      View viewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast of rootView throws
      // ClassCastException if the bound view is not a LinearLayout.
      return new ItemFoodListBinding((LinearLayout) rootView, addItemLayout, addItemView,
          btnAddItem, btnMinus, btnPlus, contentView, imageHolder, imgProduct, imgType,
          mainViewActual, selectionView, tvActualPrice, tvApplicablePrice, tvCustomize,
          tvDescription, tvName, tvQTY, tvSold, tvTax, viewCrossLine, viewSpacer);
    }
    // Turns the numeric id into its "package:type/name" form for the message; an id these
    // resources do not know would make getResourceName throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
