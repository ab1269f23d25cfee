/*
 * Turns the fragment_restaurant_item layout into one object holding typed references to its root
 * LinearLayout and 22 child views, so callers reach each view through a field instead of repeated
 * ID lookups. Both inflate overloads build the view tree from the layout resource and hand its
 * root to bind. bind looks up every child by ID and calls the private constructor only once all of
 * them are found. bind can also be called on a tree inflated elsewhere. A finished binding never
 * changes: all fields are final and none is null.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import in.cmt.app.R;

public final class FragmentRestaurantItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to LinearLayout, so
   * a tree with another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field refers to a descendant of the root found under the ID of the same name; the
   * reference is fixed at construction and is not refreshed if the tree changes later.
   */
  @NonNull
  public final CardView cardViewSearch;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final RelativeLayout endView;

  @NonNull
  public final TextInputEditText etSearch;

  /**
   * Typed only as View, so any view class under this ID is accepted. For fields typed as a
   * subclass, a view of the wrong class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final View footerView;

  @NonNull
  public final TextView itemCategoryName;

  @NonNull
  public final LinearLayout itemCategoryView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout nestedScroll;

  @NonNull
  public final SwitchCompat nonVegFilter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarSearch;

  @NonNull
  public final LinearLayout pureVegView;

  @NonNull
  public final RecyclerView recyclerItemMenu;

  @NonNull
  public final LinearLayout recyclerViewLayout;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final RecyclerView storeItemsList;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNoItems;

  @NonNull
  public final SwitchCompat vegFilter;

  @NonNull
  public final LinearLayout vegNonVegLayout;

  /**
   * Stores its arguments without checking them, which is why bind verifies every child before
   * calling it.
   */
  private FragmentRestaurantItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewSearch, @NonNull ImageView clearText,
      @NonNull RelativeLayout endView, @NonNull TextInputEditText etSearch,
      @NonNull View footerView, @NonNull TextView itemCategoryName,
      @NonNull LinearLayout itemCategoryView, @NonNull LinearLayout loadingView,
      @NonNull LinearLayout nestedScroll, @NonNull SwitchCompat nonVegFilter,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarSearch,
      @NonNull LinearLayout pureVegView, @NonNull RecyclerView recyclerItemMenu,
      @NonNull LinearLayout recyclerViewLayout, @NonNull ImageView searchImage,
      @NonNull RelativeLayout searchView, @NonNull RecyclerView storeItemsList,
      @NonNull TextView tvLoading, @NonNull TextView tvNoItems, @NonNull SwitchCompat vegFilter,
      @NonNull LinearLayout vegNonVegLayout) {
    this.rootView = rootView;
    this.cardViewSearch = cardViewSearch;
    this.clearText = clearText;
    this.endView = endView;
    this.etSearch = etSearch;
    this.footerView = footerView;
    this.itemCategoryName = itemCategoryName;
    this.itemCategoryView = itemCategoryView;
    this.loadingView = loadingView;
    this.nestedScroll = nestedScroll;
    this.nonVegFilter = nonVegFilter;
    this.progressBar = progressBar;
    this.progressBarSearch = progressBarSearch;
    this.pureVegView = pureVegView;
    this.recyclerItemMenu = recyclerItemMenu;
    this.recyclerViewLayout = recyclerViewLayout;
    this.searchImage = searchImage;
    this.searchView = searchView;
    this.storeItemsList = storeItemsList;
    this.tvLoading = tvLoading;
    this.tvNoItems = tvNoItems;
    this.vegFilter = vegFilter;
    this.vegNonVegLayout = vegNonVegLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, so whoever attaches
    // the root later supplies them or gets the container's defaults.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static FragmentRestaurantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the inflater build layout params for the
    // root. It also makes inflate return the new root rather than the parent, which is the tree
    // bind must search.
    View root = inflater.inflate(R.layout.fragment_restaurant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Every failed lookup leaves through the same break to the error path after the block; the
    // return inside is reached only when no break ran.
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the ID that came back null.
      // Lookups run in alphabetical ID order, so when two views are missing the name that sorts
      // first is reported.
      id = R.id.cardViewSearch;
      CardView cardViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSearch == null) {
        break missingId;
      }

      id = R.id.clearText;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.endView;
      RelativeLayout endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.itemCategoryName;
      TextView itemCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryName == null) {
        break missingId;
      }

      id = R.id.itemCategoryView;
      LinearLayout itemCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      LinearLayout nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.nonVegFilter;
      SwitchCompat nonVegFilter = ViewBindings.findChildViewById(rootView, id);
      if (nonVegFilter == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarSearch;
      ProgressBar progressBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSearch == null) {
        break missingId;
      }

      id = R.id.pureVegView;
      LinearLayout pureVegView = ViewBindings.findChildViewById(rootView, id);
      if (pureVegView == null) {
        break missingId;
      }

      id = R.id.recyclerItemMenu;
      RecyclerView recyclerItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemMenu == null) {
        break missingId;
      }

      id = R.id.recyclerViewLayout;
      LinearLayout recyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      id = R.id.searchImage;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.searchView;
      RelativeLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.storeItemsList;
      RecyclerView storeItemsList = ViewBindings.findChildViewById(rootView, id);
      if (storeItemsList == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvNoItems;
      TextView tvNoItems = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItems == null) {
        break missingId;
      }

      id = R.id.vegFilter;
      SwitchCompat vegFilter = ViewBindings.findChildViewById(rootView, id);
      if (vegFilter == null) {
        break missingId;
      }

      id = R.id.vegNonVegLayout;
      LinearLayout vegNonVegLayout = ViewBindings.findChildViewById(rootView, id);
      if (vegNonVegLayout == null) {
        break missingId;
      }

      // Reached only after all 22 lookups returned non-null, so the constructor never receives a
      // null child.
      return new FragmentRestaurantItemBinding((LinearLayout) rootView, cardViewSearch, clearText,
          endView, etSearch, footerView, itemCategoryName, itemCategoryView, loadingView,
          nestedScroll, nonVegFilter, progressBar, progressBarSearch, pureVegView, recyclerItemMenu,
          recyclerViewLayout, searchImage, searchView, storeItemsList, tvLoading, tvNoItems,
          vegFilter, vegNonVegLayout);
    }
    // getResourceName returns the package:type/entry form; for example, a missing clearText yields
    // a message ending in :id/clearText after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
