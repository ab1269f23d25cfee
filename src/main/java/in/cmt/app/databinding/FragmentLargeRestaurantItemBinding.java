/*
 * Binds the large restaurant item layout, a search field with its clear and progress views, a
 * category list and loading indicators, to typed references. Inflation and binding follow one
 * path: inflate builds the tree from R.layout.fragment_large_restaurant_item and hands its root to
 * bind. bind resolves thirteen child views one by one, stops at the first id it cannot find, and
 * otherwise builds the binding with the root cast to RelativeLayout. The finished binding never
 * changes its references, so callers can hold it for as long as the view tree lives.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import in.cmt.app.R;

public final class FragmentLargeRestaurantItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewSearch;

  @NonNull
  public final RecyclerView categoryItemList;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final RelativeLayout endView;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ProgressBar itemLoading;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarSearch;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final TextView tvLoading;

  /**
   * Reachable only from bind, which passes a non-null view for every parameter, so each public
   * field can be used without a null check.
   */
  private FragmentLargeRestaurantItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewSearch, @NonNull RecyclerView categoryItemList,
      @NonNull TextView categoryName, @NonNull ImageView clearText,
      @NonNull RelativeLayout endView, @NonNull TextInputEditText etSearch,
      @NonNull ProgressBar itemLoading, @NonNull LinearLayout loadingView,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarSearch,
      @NonNull ImageView searchImage, @NonNull RelativeLayout searchView,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.cardViewSearch = cardViewSearch;
    this.categoryItemList = categoryItemList;
    this.categoryName = categoryName;
    this.clearText = clearText;
    this.endView = endView;
    this.etSearch = etSearch;
    this.itemLoading = itemLoading;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.progressBarSearch = progressBarSearch;
    this.searchImage = searchImage;
    this.searchView = searchView;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLargeRestaurantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the returned root is unattached and its root-level layout_ attributes are
    // not applied; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLargeRestaurantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets it supply fitting LayoutParams, while the
    // call still returns the inflated root rather than the parent, which is the view bind must
    // search.
    View root = inflater.inflate(R.layout.fragment_large_restaurant_item, parent, false);
    // The manual addView takes the place of inflate's own attach step. When attachToParent is true
    // the parent must not be null, or this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLargeRestaurantItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // The first failed lookup ends the block with id still holding that view's id. If etSearch is
    // absent, the later lookups such as itemLoading never run, and etSearch is the one reported.
    missingId: {
      id = R.id.cardViewSearch;
      CardView cardViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSearch == null) {
        break missingId;
      }

      // The search runs among the root's descendants and checks the type only through the declared
      // variable, so a view with this id but a different class fails with ClassCastException
      // rather than being reported as missing.
      id = R.id.categoryItemList;
      RecyclerView categoryItemList = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemList == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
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

      id = R.id.itemLoading;
      ProgressBar itemLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemLoading == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Reaching this return means all thirteen lookups succeeded. The root itself is then cast,
      // so the inflated layout's top view must be a RelativeLayout.
      return new FragmentLargeRestaurantItemBinding((RelativeLayout) rootView, cardViewSearch,
          categoryItemList, categoryName, clearText, endView, etSearch, itemLoading, loadingView,
          progressBar, progressBarSearch, searchImage, searchView, tvLoading);
    }
    // The numeric id is resolved to its full resource name for the message, so a missing tvLoading
    // is reported by a name ending in id/tvLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
