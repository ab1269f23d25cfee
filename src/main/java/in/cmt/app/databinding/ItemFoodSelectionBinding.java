/*
 * Connects the item_food_selection layout, whose root is a CardView, to typed references for
 * twenty named descendants. inflate creates the view tree, and bind then looks up each descendant
 * by id. Only when every lookup succeeds does bind call the private constructor that stores them.
 * A missing id ends bind with a NullPointerException naming that id, so a binding instance always
 * has all its fields set. getRoot returns the root CardView, which is separate from the cardView
 * field.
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

public final class ItemFoodSelectionBinding implements ViewBinding {
  /**
   * Unlike the two list-item bindings, the root here is a CardView, so getRoot returns that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout addItemLayout;

  @NonNull
  public final TextView btnMinus;

  @NonNull
  public final TextView btnPlus;

  /**
   * Found below the root by id, so it is a different view from the root CardView. If the only view
   * with this id were the root itself, bind would report it as missing.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cartItemPrice;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final LinearLayout itemDetailsView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final RelativeLayout mainViewActual;

  @NonNull
  public final LinearLayout priceView;

  @NonNull
  public final RelativeLayout selectionView;

  @NonNull
  public final TextView tvActualPrice;

  @NonNull
  public final TextView tvApplicablePrice;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQTY;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final LinearLayout viewActual;

  @NonNull
  public final View viewCrossLine;

  /**
   * Private; bind is the only caller and passes only views it has confirmed non-null.
   */
  private ItemFoodSelectionBinding(@NonNull CardView rootView, @NonNull LinearLayout addItemLayout,
      @NonNull TextView btnMinus, @NonNull TextView btnPlus, @NonNull CardView cardView,
      @NonNull TextView cartItemPrice, @NonNull ImageView imgProduct, @NonNull ImageView imgType,
      @NonNull LinearLayout itemDetailsView, @NonNull RelativeLayout mainView,
      @NonNull RelativeLayout mainViewActual, @NonNull LinearLayout priceView,
      @NonNull RelativeLayout selectionView, @NonNull TextView tvActualPrice,
      @NonNull TextView tvApplicablePrice, @NonNull TextView tvDescription,
      @NonNull TextView tvName, @NonNull TextView tvQTY, @NonNull TextView tvTax,
      @NonNull LinearLayout viewActual, @NonNull View viewCrossLine) {
    this.rootView = rootView;
    this.addItemLayout = addItemLayout;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.cardView = cardView;
    this.cartItemPrice = cartItemPrice;
    this.imgProduct = imgProduct;
    this.imgType = imgType;
    this.itemDetailsView = itemDetailsView;
    this.mainView = mainView;
    this.mainViewActual = mainViewActual;
    this.priceView = priceView;
    this.selectionView = selectionView;
    this.tvActualPrice = tvActualPrice;
    this.tvApplicablePrice = tvApplicablePrice;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvQTY = tvQTY;
    this.tvTax = tvTax;
    this.viewActual = viewActual;
    this.viewCrossLine = viewCrossLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ItemFoodSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only when attachToParent is false, since parent.addView is called
   * without a check.
   */
  @NonNull
  public static ItemFoodSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the CardView root itself; a non-null parent is used
    // only to create its layout params.
    View root = inflater.inflate(R.layout.item_food_selection, parent, false);
    // The view is added here rather than by inflate so root remains the CardView that bind casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every null lookup jumps past the return to the throw, with id naming that lookup. Because
    // checks run top to bottom, the earliest missing view in this list is the one reported.
    missingId: {
      id = R.id.addItemLayout;
      // Each assignment casts the generic result to the variable's type, so a view with the right
      // id but an unrelated class raises ClassCastException rather than a missing-view error.
      LinearLayout addItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (addItemLayout == null) {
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

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cartItemPrice;
      TextView cartItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartItemPrice == null) {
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

      id = R.id.itemDetailsView;
      LinearLayout itemDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsView == null) {
        break missingId;
      }

      id = R.id.mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.mainViewActual;
      RelativeLayout mainViewActual = ViewBindings.findChildViewById(rootView, id);
      if (mainViewActual == null) {
        break missingId;
      }

      id = R.id.priceView;
      LinearLayout priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.viewActual;
      LinearLayout viewActual = ViewBindings.findChildViewById(rootView, id);
      if (viewActual == null) {
        break missingId;
      }

      id = R.id.viewCrossLine;
      View viewCrossLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCrossLine == null) {
        break missingId;
      }

      // Reached only if all twenty descendants were found. The cast needs rootView to be a
      // CardView and throws ClassCastException otherwise.
      return new ItemFoodSelectionBinding((CardView) rootView, addItemLayout, btnMinus, btnPlus,
          cardView, cartItemPrice, imgProduct, imgType, itemDetailsView, mainView, mainViewActual,
          priceView, selectionView, tvActualPrice, tvApplicablePrice, tvDescription, tvName, tvQTY,
          tvTax, viewActual, viewCrossLine);
    }
    // id still holds the failed lookup, and its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
