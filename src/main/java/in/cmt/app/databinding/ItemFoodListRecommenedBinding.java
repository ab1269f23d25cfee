/*
 * Connects the item_food_list_recommened layout to typed references for its root LinearLayout and
 * twenty named descendants. The inflate overloads produce the view tree and call bind. bind
 * resolves every descendant by id and hands them to a private constructor that only stores them.
 * If any listed id is absent, no binding is returned and a NullPointerException naming the first
 * absent id is thrown. Callers then reach views through the final public fields and the root
 * through getRoot.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ItemFoodListRecommenedBinding implements ViewBinding {
  /**
   * Held privately so the tree is reached through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addItemLayout;

  /**
   * Unlike the plus and minus controls in the other item layouts, these three are declared as
   * Button, so the layout must use Button or a subclass for these ids.
   */
  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final Button btnMinus;

  @NonNull
  public final Button btnPlus;

  /**
   * A descendant found by id below the LinearLayout root, not the root itself.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final LinearLayout itemView;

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

  @NonNull
  public final View viewHeaderLine;

  /**
   * Only bind calls this, and only with views it has already checked for null, so every public
   * field is non-null once constructed.
   */
  private ItemFoodListRecommenedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addItemLayout, @NonNull Button btnAddItem, @NonNull Button btnMinus,
      @NonNull Button btnPlus, @NonNull CardView cardView, @NonNull ImageView imgProduct,
      @NonNull ImageView imgType, @NonNull LinearLayout itemView,
      @NonNull RelativeLayout mainViewActual, @NonNull RelativeLayout selectionView,
      @NonNull TextView tvActualPrice, @NonNull TextView tvApplicablePrice,
      @NonNull TextView tvCustomize, @NonNull TextView tvDescription, @NonNull TextView tvName,
      @NonNull TextView tvQTY, @NonNull TextView tvTax, @NonNull LinearLayout viewActual,
      @NonNull View viewCrossLine, @NonNull View viewHeaderLine) {
    this.rootView = rootView;
    this.addItemLayout = addItemLayout;
    this.btnAddItem = btnAddItem;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.cardView = cardView;
    this.imgProduct = imgProduct;
    this.imgType = imgType;
    this.itemView = itemView;
    this.mainViewActual = mainViewActual;
    this.selectionView = selectionView;
    this.tvActualPrice = tvActualPrice;
    this.tvApplicablePrice = tvApplicablePrice;
    this.tvCustomize = tvCustomize;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvQTY = tvQTY;
    this.tvTax = tvTax;
    this.viewActual = viewActual;
    this.viewCrossLine = viewCrossLine;
    this.viewHeaderLine = viewHeaderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-generated layout params and stays detached.
   */
  @NonNull
  public static ItemFoodListRecommenedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView; a non-null parent is
   * required in that case.
   */
  @NonNull
  public static ItemFoodListRecommenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, while a non-null parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.item_food_list_recommened, parent, false);
    // Adding the view here, after inflation, keeps root bound to the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodListRecommenedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves the block through break with id set to the view that was not found.
    // The order of the checks decides which id is reported when more than one is absent.
    missingId: {
      id = R.id.addItemLayout;
      // findChildViewById searches the children of rootView and their subtrees. If rootView is not
      // a ViewGroup, this first lookup already returns null and addItemLayout is reported.
      LinearLayout addItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (addItemLayout == null) {
        break missingId;
      }

      id = R.id.btnAddItem;
      Button btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      Button btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      Button btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.itemView;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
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

      id = R.id.viewHeaderLine;
      View viewHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderLine == null) {
        break missingId;
      }

      // Runs only after all twenty lookups found a view. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ItemFoodListRecommenedBinding((LinearLayout) rootView, addItemLayout, btnAddItem,
          btnMinus, btnPlus, cardView, imgProduct, imgType, itemView, mainViewActual, selectionView,
          tvActualPrice, tvApplicablePrice, tvCustomize, tvDescription, tvName, tvQTY, tvTax,
          viewActual, viewCrossLine, viewHeaderLine);
    }
    // The message carries the resource name of the id held when the block was left, for example
    // the addItemLayout id if that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
