/*
 * Turns the activity_restaurant layout into a typed holder of its views. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by id and passes them all to
 * the private constructor. The resulting object is immutable, and callers read its public final
 * fields and getRoot after construction. bind stops at the first view it cannot find and throws a
 * NullPointerException naming that view's resource, so a binding either has every field set or is
 * never created. The storeContent entry is itself a nested binding built by
 * ContentRestaurantBinding.bind.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.cmt.app.R;

public final class ActivityRestaurantBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is the same
   * object that bind stores in mainView.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor, and bind only constructs
   * the object after each lookup has returned a non-null view, so none of these fields is null.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final AppCompatButton btnMenu;

  @NonNull
  public final ImageView closePop;

  @NonNull
  public final ImageView icSearchItem;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final LinearLayout likeStore;

  @NonNull
  public final RelativeLayout mainCartView;

  @NonNull
  public final RelativeLayout mainSubCartView;

  /**
   * Not found by a child lookup: bind casts the root view itself into this field, so mainView and
   * getRoot return one object.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView orderTiming;

  @NonNull
  public final ProgressBar progressBarFooter;

  @NonNull
  public final TextView rattingCount;

  @NonNull
  public final LinearLayout storeBaseDetail;

  /**
   * A nested binding rather than a view; it is built by passing the view with id storeContent to
   * ContentRestaurantBinding.bind.
   */
  @NonNull
  public final ContentRestaurantBinding storeContent;

  @NonNull
  public final RecyclerView storeCouponsList;

  @NonNull
  public final LinearLayout storeDetailView;

  @NonNull
  public final ImageView storeFavoritePop;

  @NonNull
  public final TextView storeInfo;

  @NonNull
  public final LinearLayout storeInfoPopView;

  @NonNull
  public final TextView storeLikePop;

  @NonNull
  public final CardView storeRattingView;

  @NonNull
  public final TextView storeTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final RelativeLayout toolbarView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvIsOpened;

  @NonNull
  public final TextView tvIsOpenedAppBar;

  @NonNull
  public final TextView tvItems;

  @NonNull
  public final TextView tvMinAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingCount;

  @NonNull
  public final TextView tvStoreCategory;

  @NonNull
  public final TextView tvStoreRatting;

  @NonNull
  public final TextView tvStoreTiming;

  @NonNull
  public final TextView tvStoreTiming1;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewCart;

  @NonNull
  public final ImageView viewStoreInfo;

  /**
   * Reached only from bind, which supplies every argument after checking it. Most parameters share
   * the type TextView, so the argument order here and in the call at the end of bind must match
   * exactly: swapping two of them still compiles but wires each field to the other's view.
   */
  private ActivityRestaurantBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView backNav, @NonNull LinearLayout bottomView,
      @NonNull AppCompatButton btnMenu, @NonNull ImageView closePop, @NonNull ImageView icSearchItem,
      @NonNull ImageView imgFavorite, @NonNull LinearLayout likeStore,
      @NonNull RelativeLayout mainCartView, @NonNull RelativeLayout mainSubCartView,
      @NonNull RelativeLayout mainView, @NonNull TextView orderTiming,
      @NonNull ProgressBar progressBarFooter, @NonNull TextView rattingCount,
      @NonNull LinearLayout storeBaseDetail, @NonNull ContentRestaurantBinding storeContent,
      @NonNull RecyclerView storeCouponsList, @NonNull LinearLayout storeDetailView,
      @NonNull ImageView storeFavoritePop, @NonNull TextView storeInfo,
      @NonNull LinearLayout storeInfoPopView, @NonNull TextView storeLikePop,
      @NonNull CardView storeRattingView, @NonNull TextView storeTitle, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull RelativeLayout toolbarView,
      @NonNull TextView tvAddress, @NonNull TextView tvCart, @NonNull TextView tvIsOpened,
      @NonNull TextView tvIsOpenedAppBar, @NonNull TextView tvItems,
      @NonNull TextView tvMinAmount, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvRating, @NonNull TextView tvRatingCount,
      @NonNull TextView tvStoreCategory, @NonNull TextView tvStoreRatting,
      @NonNull TextView tvStoreTiming, @NonNull TextView tvStoreTiming1, @NonNull TextView tvTax,
      @NonNull TextView tvTitle, @NonNull LinearLayout viewCart,
      @NonNull ImageView viewStoreInfo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backNav = backNav;
    this.bottomView = bottomView;
    this.btnMenu = btnMenu;
    this.closePop = closePop;
    this.icSearchItem = icSearchItem;
    this.imgFavorite = imgFavorite;
    this.likeStore = likeStore;
    this.mainCartView = mainCartView;
    this.mainSubCartView = mainSubCartView;
    this.mainView = mainView;
    this.orderTiming = orderTiming;
    this.progressBarFooter = progressBarFooter;
    this.rattingCount = rattingCount;
    this.storeBaseDetail = storeBaseDetail;
    this.storeContent = storeContent;
    this.storeCouponsList = storeCouponsList;
    this.storeDetailView = storeDetailView;
    this.storeFavoritePop = storeFavoritePop;
    this.storeInfo = storeInfo;
    this.storeInfoPopView = storeInfoPopView;
    this.storeLikePop = storeLikePop;
    this.storeRattingView = storeRattingView;
    this.storeTitle = storeTitle;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarView = toolbarView;
    this.tvAddress = tvAddress;
    this.tvCart = tvCart;
    this.tvIsOpened = tvIsOpened;
    this.tvIsOpenedAppBar = tvIsOpenedAppBar;
    this.tvItems = tvItems;
    this.tvMinAmount = tvMinAmount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRating = tvRating;
    this.tvRatingCount = tvRatingCount;
    this.tvStoreCategory = tvStoreCategory;
    this.tvStoreRatting = tvStoreRatting;
    this.tvStoreTiming = tvStoreTiming;
    this.tvStoreTiming1 = tvStoreTiming1;
    this.tvTax = tvTax;
    this.tvTitle = tvTitle;
    this.viewCart = viewCart;
    this.viewStoreInfo = viewStoreInfo;
  }

  /**
   * Implements ViewBinding with the return type narrowed from View to RelativeLayout, so callers
   * can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a standalone tree: with no parent, the inflater has no container to build layout
   * params for the root, and nothing is attached.
   */
  @NonNull
  public static ActivityRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced directly. Passing a parent with attachToParent false still lets the inflater give
   * the root layout params suited to that parent.
   */
  @NonNull
  public static ActivityRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that the return value is the layout's own root;
    // inflating with attach true would return the parent instead, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.activity_restaurant, parent, false);
    if (attachToParent) {
      // The root is added to the parent before bind runs, so if bind then throws, the view stays
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, as long as it holds every required child. Lookups run in a
   * fixed order, and the first one that returns null decides the error.
   */
  @NonNull
  public static ActivityRestaurantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is written just before each search, a break still carries the id that failed.
    // Example: if appBar is present but backNav is absent, id is R.id.backNav at the break, and
    // the message names backNav even if later views are also missing.
    missingId: {
      id = R.id.appBar;
      // findChildViewById is generic and infers its type from this variable, so a view with this
      // id but of a different class raises ClassCastException here instead of the missing-view
      // error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      AppCompatButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.closePop;
      ImageView closePop = ViewBindings.findChildViewById(rootView, id);
      if (closePop == null) {
        break missingId;
      }

      id = R.id.icSearchItem;
      ImageView icSearchItem = ViewBindings.findChildViewById(rootView, id);
      if (icSearchItem == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.likeStore;
      LinearLayout likeStore = ViewBindings.findChildViewById(rootView, id);
      if (likeStore == null) {
        break missingId;
      }

      id = R.id.mainCartView;
      RelativeLayout mainCartView = ViewBindings.findChildViewById(rootView, id);
      if (mainCartView == null) {
        break missingId;
      }

      id = R.id.mainSubCartView;
      RelativeLayout mainSubCartView = ViewBindings.findChildViewById(rootView, id);
      if (mainSubCartView == null) {
        break missingId;
      }

      // The root itself is used with no lookup, so no error message can ever name mainView. The
      // cast throws ClassCastException if the root is not a RelativeLayout, but only after the ten
      // earlier lookups succeed; a missing view among those is reported first.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.orderTiming;
      TextView orderTiming = ViewBindings.findChildViewById(rootView, id);
      if (orderTiming == null) {
        break missingId;
      }

      id = R.id.progressBarFooter;
      ProgressBar progressBarFooter = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFooter == null) {
        break missingId;
      }

      id = R.id.rattingCount;
      TextView rattingCount = ViewBindings.findChildViewById(rootView, id);
      if (rattingCount == null) {
        break missingId;
      }

      id = R.id.storeBaseDetail;
      LinearLayout storeBaseDetail = ViewBindings.findChildViewById(rootView, id);
      if (storeBaseDetail == null) {
        break missingId;
      }

      // Kept as a plain View because it is handed straight to ContentRestaurantBinding.bind rather
      // than stored.
      id = R.id.storeContent;
      View storeContent = ViewBindings.findChildViewById(rootView, id);
      if (storeContent == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, and any exception it throws
      // propagates out of this method directly rather than through the missing-view message below.
      ContentRestaurantBinding binding_storeContent = ContentRestaurantBinding.bind(storeContent);

      id = R.id.storeCouponsList;
      RecyclerView storeCouponsList = ViewBindings.findChildViewById(rootView, id);
      if (storeCouponsList == null) {
        break missingId;
      }

      id = R.id.storeDetailView;
      LinearLayout storeDetailView = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailView == null) {
        break missingId;
      }

      id = R.id.storeFavoritePop;
      ImageView storeFavoritePop = ViewBindings.findChildViewById(rootView, id);
      if (storeFavoritePop == null) {
        break missingId;
      }

      id = R.id.storeInfo;
      TextView storeInfo = ViewBindings.findChildViewById(rootView, id);
      if (storeInfo == null) {
        break missingId;
      }

      id = R.id.storeInfoPopView;
      LinearLayout storeInfoPopView = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoPopView == null) {
        break missingId;
      }

      id = R.id.storeLikePop;
      TextView storeLikePop = ViewBindings.findChildViewById(rootView, id);
      if (storeLikePop == null) {
        break missingId;
      }

      id = R.id.storeRattingView;
      CardView storeRattingView = ViewBindings.findChildViewById(rootView, id);
      if (storeRattingView == null) {
        break missingId;
      }

      id = R.id.storeTitle;
      TextView storeTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeTitle == null) {
        break missingId;
      }

      // This is the AppCompat Toolbar from the imports, not the platform android.widget.Toolbar,
      // so a platform Toolbar with this id would fail the implicit cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      RelativeLayout toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCart;
      TextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tvIsOpened;
      TextView tvIsOpened = ViewBindings.findChildViewById(rootView, id);
      if (tvIsOpened == null) {
        break missingId;
      }

      id = R.id.tvIsOpenedAppBar;
      TextView tvIsOpenedAppBar = ViewBindings.findChildViewById(rootView, id);
      if (tvIsOpenedAppBar == null) {
        break missingId;
      }

      id = R.id.tvItems;
      TextView tvItems = ViewBindings.findChildViewById(rootView, id);
      if (tvItems == null) {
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

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvRatingCount;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.tvStoreCategory;
      TextView tvStoreCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCategory == null) {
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

      // tvStoreTiming1 has its own id, distinct from tvStoreTiming; both are required and are
      // checked separately.
      id = R.id.tvStoreTiming1;
      TextView tvStoreTiming1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTiming1 == null) {
        break missingId;
      }

      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewCart;
      LinearLayout viewCart = ViewBindings.findChildViewById(rootView, id);
      if (viewCart == null) {
        break missingId;
      }

      // This is the last of the 44 id lookups; getting past it means every required child was
      // found.
      id = R.id.viewStoreInfo;
      ImageView viewStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewStoreInfo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and storeContent is passed as the
      // nested binding, not the raw view found by id.
      return new ActivityRestaurantBinding((RelativeLayout) rootView, appBar, backNav, bottomView,
          btnMenu, closePop, icSearchItem, imgFavorite, likeStore, mainCartView, mainSubCartView,
          mainView, orderTiming, progressBarFooter, rattingCount, storeBaseDetail,
          binding_storeContent, storeCouponsList, storeDetailView, storeFavoritePop, storeInfo,
          storeInfoPopView, storeLikePop, storeRattingView, storeTitle, toolbar, toolbarLayout,
          toolbarView, tvAddress, tvCart, tvIsOpened, tvIsOpenedAppBar, tvItems, tvMinAmount,
          tvName, tvPrice, tvRating, tvRatingCount, tvStoreCategory, tvStoreRatting, tvStoreTiming,
          tvStoreTiming1, tvTax, tvTitle, viewCart, viewStoreInfo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in the form package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
