/*
 * Wraps the vendors screen layout in a holder that exposes its RelativeLayout root and twenty-one
 * child views as final fields, so callers reach them without repeated id lookups. Callers get an
 * instance through inflate, which builds the layout and hands it to bind, or by calling bind
 * directly on a view built elsewhere. bind checks every required id in a fixed order and either
 * constructs the holder or throws, naming the first id it could not find. Instances hold no other
 * state, and their fields cannot be pointed at other views later.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import in.cmt.app.R;

/**
 * Each public field refers to a view inside the root and is assigned once in the constructor. If
 * the hierarchy is changed later, for example by removing a view, the field still refers to the
 * old view object.
 */
public final class FragmentVendorsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers cannot replace or bypass the root
   * reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager2 categoryFilter;

  @NonNull
  public final LinearLayoutCompat categorySelectionView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final HorizontalScrollView filterView;

  @NonNull
  public final LinearLayout filtersList;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TabLayout myTabLayout;

  @NonNull
  public final LinearLayoutCompat searchView;

  @NonNull
  public final TextView textSearchHint;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final LinearLayoutCompat topRatedStoreView;

  @NonNull
  public final RecyclerView topRatedStoresList;

  @NonNull
  public final TextView tvFastDeliveryBtn;

  @NonNull
  public final TextView tvGetOffersBtn;

  @NonNull
  public final TextView tvNewArrivalsBtn;

  @NonNull
  public final TextView tvRatingBtn;

  @NonNull
  public final TextView tvStoreBtn;

  @NonNull
  public final TextView tvValidation;

  @NonNull
  public final TextView tvVegBtn;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private, so an instance only comes from bind, which has already confirmed that every argument
   * is non-null. The constructor itself performs no checks and only stores the references.
   */
  private FragmentVendorsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ViewPager2 categoryFilter, @NonNull LinearLayoutCompat categorySelectionView,
      @NonNull LinearLayout emptyView, @NonNull HorizontalScrollView filterView,
      @NonNull LinearLayout filtersList, @NonNull RecyclerView listView,
      @NonNull TabLayout myTabLayout, @NonNull LinearLayoutCompat searchView,
      @NonNull TextView textSearchHint, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull LinearLayoutCompat topRatedStoreView, @NonNull RecyclerView topRatedStoresList,
      @NonNull TextView tvFastDeliveryBtn, @NonNull TextView tvGetOffersBtn,
      @NonNull TextView tvNewArrivalsBtn, @NonNull TextView tvRatingBtn,
      @NonNull TextView tvStoreBtn, @NonNull TextView tvValidation, @NonNull TextView tvVegBtn,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.categoryFilter = categoryFilter;
    this.categorySelectionView = categorySelectionView;
    this.emptyView = emptyView;
    this.filterView = filterView;
    this.filtersList = filtersList;
    this.listView = listView;
    this.myTabLayout = myTabLayout;
    this.searchView = searchView;
    this.textSearchHint = textSearchHint;
    this.toolbarLayout = toolbarLayout;
    this.topRatedStoreView = topRatedStoreView;
    this.topRatedStoresList = topRatedStoresList;
    this.tvFastDeliveryBtn = tvFastDeliveryBtn;
    this.tvGetOffersBtn = tvGetOffersBtn;
    this.tvNewArrivalsBtn = tvNewArrivalsBtn;
    this.tvRatingBtn = tvRatingBtn;
    this.tvStoreBtn = tvStoreBtn;
    this.tvValidation = tvValidation;
    this.tvVegBtn = tvVegBtn;
    this.viewProgress = viewProgress;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build layout parameters from. The
   * root's width and height attributes are therefore not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static FragmentVendorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentVendorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than the parent. The parent still supplies layout parameters, and the attaching
    // happens on the next line instead.
    View root = inflater.inflate(R.layout.fragment_vendors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and pre-existing views both go through bind, so they face the same missing-view
    // checks.
    return bind(root);
  }

  /**
   * Looks up each id among rootView's children with ViewBindings.findChildViewById, in field
   * order. The id being checked is held in the local variable, so after a failed lookup it names
   * the view that was missing.
   */
  @NonNull
  public static FragmentVendorsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each successful lookup falls through to the next, and only the final return exits normally.
    // Reaching the code after this block therefore means some lookup returned null.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.categoryFilter;
      ViewPager2 categoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilter == null) {
        break missingId;
      }

      id = R.id.categorySelectionView;
      LinearLayoutCompat categorySelectionView = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectionView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filterView;
      HorizontalScrollView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.filtersList;
      LinearLayout filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.myTabLayout;
      TabLayout myTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTabLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      LinearLayoutCompat searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.textSearchHint;
      TextView textSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (textSearchHint == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topRatedStoreView;
      LinearLayoutCompat topRatedStoreView = ViewBindings.findChildViewById(rootView, id);
      if (topRatedStoreView == null) {
        break missingId;
      }

      id = R.id.topRatedStoresList;
      RecyclerView topRatedStoresList = ViewBindings.findChildViewById(rootView, id);
      if (topRatedStoresList == null) {
        break missingId;
      }

      id = R.id.tvFastDeliveryBtn;
      TextView tvFastDeliveryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFastDeliveryBtn == null) {
        break missingId;
      }

      id = R.id.tvGetOffersBtn;
      TextView tvGetOffersBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvGetOffersBtn == null) {
        break missingId;
      }

      id = R.id.tvNewArrivalsBtn;
      TextView tvNewArrivalsBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNewArrivalsBtn == null) {
        break missingId;
      }

      id = R.id.tvRatingBtn;
      TextView tvRatingBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingBtn == null) {
        break missingId;
      }

      id = R.id.tvStoreBtn;
      TextView tvStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreBtn == null) {
        break missingId;
      }

      id = R.id.tvValidation;
      TextView tvValidation = ViewBindings.findChildViewById(rootView, id);
      if (tvValidation == null) {
        break missingId;
      }

      id = R.id.tvVegBtn;
      TextView tvVegBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVegBtn == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. If bind is called on a view of
      // another type, it fails here with ClassCastException after all lookups have succeeded.
      return new FragmentVendorsBinding((RelativeLayout) rootView, appBar, categoryFilter,
          categorySelectionView, emptyView, filterView, filtersList, listView, myTabLayout,
          searchView, textSearchHint, toolbarLayout, topRatedStoreView, topRatedStoresList,
          tvFastDeliveryBtn, tvGetOffersBtn, tvNewArrivalsBtn, tvRatingBtn, tvStoreBtn,
          tvValidation, tvVegBtn, viewProgress);
    }
    // Resolves the numeric id back to its resource name in package:type/entry form. If appBar
    // through filtersList are found but listView is absent, id still holds R.id.listView, and the
    // message ends with its id/listView entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with this text is what callers see; no partially filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
