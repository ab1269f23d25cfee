/*
 * Holds typed references to the views of the fragment_main layout so that callers do not repeat
 * findViewById lookups. A caller either inflates the layout through one of the inflate overloads
 * or passes an already built tree to bind. Both paths end in bind, which looks up each required
 * child by ID in a fixed order and calls the private constructor only when every one was found.
 * The included content section is wrapped in its own ContentMainFragmentBinding rather than
 * exposed as a raw view. Every field is final and points into the single tree whose top getRoot
 * returns.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import in.cmt.app.R;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Implements ViewBinding so that code written against any binding can call getRoot on this one.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot with its concrete type.
   * bind casts the given root to RelativeLayout, so the outermost element of the layout must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named exactly as the view ID is written, capital first letter included, which is why this
   * field and ViewTrendingResto break the lower camel case of the others.
   */
  @NonNull
  public final TextView ViewPopularResto;

  @NonNull
  public final TextView ViewTrendingResto;

  @NonNull
  public final RelativeLayout bannerBgView;

  @NonNull
  public final LinearLayoutCompat cuisinesView;

  @NonNull
  public final TextView etRestaurantCount;

  @NonNull
  public final HorizontalScrollView filterView;

  @NonNull
  public final LinearLayout filtersList;

  /**
   * Typed as the library's AutoScrollViewPager, so the element with this ID in the layout must be
   * of that class or a subclass of it.
   */
  @NonNull
  public final AutoScrollViewPager homeCouponBanner;

  @NonNull
  public final ProgressBar itemLoader;

  /**
   * Not a view but a nested binding over the included content layout, so its children are reached
   * through mainContentView rather than through fields of this class.
   */
  @NonNull
  public final ContentMainFragmentBinding mainContentView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Bound from the ID notification_View; the field drops the underscore, so a search of the layout
   * for notificationView will not find the element.
   */
  @NonNull
  public final LinearLayout notificationView;

  /**
   * A ViewPager2, unlike homeCouponBanner above, so the two banners are driven through different
   * pager classes.
   */
  @NonNull
  public final ViewPager2 offerBanner;

  @NonNull
  public final RelativeLayout offerBannerView;

  @NonNull
  public final LinearLayout popularStoreView;

  @NonNull
  public final RecyclerView popularStoresList;

  @NonNull
  public final RecyclerView recyclerViewCuisinesTop;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout shimmerView;

  @NonNull
  public final LinearLayout showMoreCategories;

  @NonNull
  public final LinearLayout trendingStoreView;

  @NonNull
  public final RecyclerView trendingStoresList;

  @NonNull
  public final TextView tvFastDeliveryBtn;

  @NonNull
  public final TextView tvGetOffersBtn;

  /**
   * Typed as AppCompatTextView while the other texts are plain TextView; if the layout element's
   * class changes, this declaration must change with it, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvMoreCategories;

  @NonNull
  public final TextView tvNewArrivalsBtn;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvRatingBtn;

  @NonNull
  public final TextView tvStoreBtn;

  @NonNull
  public final TextView tvVegBtn;

  @NonNull
  public final TextView viewCategories;

  /**
   * Private so that instances come only from bind, after every argument was found. The parameter
   * order must match the call at the end of bind exactly, and because many parameters share the
   * type TextView or LinearLayout, a swapped pair would still compile.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ViewPopularResto, @NonNull TextView ViewTrendingResto,
      @NonNull RelativeLayout bannerBgView, @NonNull LinearLayoutCompat cuisinesView,
      @NonNull TextView etRestaurantCount, @NonNull HorizontalScrollView filterView,
      @NonNull LinearLayout filtersList, @NonNull AutoScrollViewPager homeCouponBanner,
      @NonNull ProgressBar itemLoader, @NonNull ContentMainFragmentBinding mainContentView,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout notificationView,
      @NonNull ViewPager2 offerBanner, @NonNull RelativeLayout offerBannerView,
      @NonNull LinearLayout popularStoreView, @NonNull RecyclerView popularStoresList,
      @NonNull RecyclerView recyclerViewCuisinesTop, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull LinearLayout shimmerView, @NonNull LinearLayout showMoreCategories,
      @NonNull LinearLayout trendingStoreView, @NonNull RecyclerView trendingStoresList,
      @NonNull TextView tvFastDeliveryBtn, @NonNull TextView tvGetOffersBtn,
      @NonNull AppCompatTextView tvMoreCategories, @NonNull TextView tvNewArrivalsBtn,
      @NonNull TextView tvNotification, @NonNull TextView tvRatingBtn, @NonNull TextView tvStoreBtn,
      @NonNull TextView tvVegBtn, @NonNull TextView viewCategories) {
    this.rootView = rootView;
    this.ViewPopularResto = ViewPopularResto;
    this.ViewTrendingResto = ViewTrendingResto;
    this.bannerBgView = bannerBgView;
    this.cuisinesView = cuisinesView;
    this.etRestaurantCount = etRestaurantCount;
    this.filterView = filterView;
    this.filtersList = filtersList;
    this.homeCouponBanner = homeCouponBanner;
    this.itemLoader = itemLoader;
    this.mainContentView = mainContentView;
    this.nestedScrollView = nestedScrollView;
    this.notificationView = notificationView;
    this.offerBanner = offerBanner;
    this.offerBannerView = offerBannerView;
    this.popularStoreView = popularStoreView;
    this.popularStoresList = popularStoresList;
    this.recyclerViewCuisinesTop = recyclerViewCuisinesTop;
    this.refreshLayout = refreshLayout;
    this.shimmerView = shimmerView;
    this.showMoreCategories = showMoreCategories;
    this.trendingStoreView = trendingStoreView;
    this.trendingStoresList = trendingStoresList;
    this.tvFastDeliveryBtn = tvFastDeliveryBtn;
    this.tvGetOffersBtn = tvGetOffersBtn;
    this.tvMoreCategories = tvMoreCategories;
    this.tvNewArrivalsBtn = tvNewArrivalsBtn;
    this.tvNotification = tvNotification;
    this.tvRatingBtn = tvRatingBtn;
    this.tvStoreBtn = tvStoreBtn;
    this.tvVegBtn = tvVegBtn;
    this.viewCategories = viewCategories;
  }

  /**
   * The covariant RelativeLayout return type spares callers a cast when they need the concrete
   * root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a parent until someone adds it
   * to one.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is then used to add the
   * new root.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so LayoutInflater returns the new root rather than parent;
    // with true it would return parent, and bind would search and cast the wrong view. Passing
    // parent still lets the root's layout attributes become LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the reference to the new root for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from fragment_main, whether it was inflated here or elsewhere. It
   * throws a NullPointerException that names the first missing ID, and a ClassCastException if the
   * root is not a RelativeLayout.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the error below can name its ID.
    int id;
    // The block ends in a return, so the statements after it run only after a break. Lookups run
    // in a fixed order, so only the first absent view is reported: if both shimmerView and
    // tvVegBtn were absent, the message would name shimmerView.
    missingId: {
      id = R.id.ViewPopularResto;
      // ViewBindings.findChildViewById searches beneath rootView and returns null rather than
      // throwing when nothing matches, which is what every null check in this block relies on.
      TextView ViewPopularResto = ViewBindings.findChildViewById(rootView, id);
      if (ViewPopularResto == null) {
        break missingId;
      }

      id = R.id.ViewTrendingResto;
      TextView ViewTrendingResto = ViewBindings.findChildViewById(rootView, id);
      if (ViewTrendingResto == null) {
        break missingId;
      }

      id = R.id.bannerBgView;
      RelativeLayout bannerBgView = ViewBindings.findChildViewById(rootView, id);
      if (bannerBgView == null) {
        break missingId;
      }

      id = R.id.cuisinesView;
      LinearLayoutCompat cuisinesView = ViewBindings.findChildViewById(rootView, id);
      if (cuisinesView == null) {
        break missingId;
      }

      id = R.id.etRestaurantCount;
      TextView etRestaurantCount = ViewBindings.findChildViewById(rootView, id);
      if (etRestaurantCount == null) {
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

      id = R.id.homeCouponBanner;
      AutoScrollViewPager homeCouponBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeCouponBanner == null) {
        break missingId;
      }

      id = R.id.itemLoader;
      ProgressBar itemLoader = ViewBindings.findChildViewById(rootView, id);
      if (itemLoader == null) {
        break missingId;
      }

      id = R.id.mainContentView;
      // Looked up as a plain View, because only the included layout's own children get typed
      // fields, through the call below.
      View mainContentView = ViewBindings.findChildViewById(rootView, id);
      if (mainContentView == null) {
        break missingId;
      }
      // Binding of the included layout's children is left to ContentMainFragmentBinding.bind. It
      // runs before the lookups that follow, so whatever it raises comes ahead of a missing
      // nestedScrollView or any later view.
      ContentMainFragmentBinding binding_mainContentView = ContentMainFragmentBinding.bind(mainContentView);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The ID keeps its underscore, while the local variable and the field drop it.
      id = R.id.notification_View;
      LinearLayout notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.offerBanner;
      ViewPager2 offerBanner = ViewBindings.findChildViewById(rootView, id);
      if (offerBanner == null) {
        break missingId;
      }

      id = R.id.offerBannerView;
      RelativeLayout offerBannerView = ViewBindings.findChildViewById(rootView, id);
      if (offerBannerView == null) {
        break missingId;
      }

      id = R.id.popularStoreView;
      LinearLayout popularStoreView = ViewBindings.findChildViewById(rootView, id);
      if (popularStoreView == null) {
        break missingId;
      }

      id = R.id.popularStoresList;
      RecyclerView popularStoresList = ViewBindings.findChildViewById(rootView, id);
      if (popularStoresList == null) {
        break missingId;
      }

      id = R.id.recyclerViewCuisinesTop;
      RecyclerView recyclerViewCuisinesTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCuisinesTop == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      LinearLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.showMoreCategories;
      LinearLayout showMoreCategories = ViewBindings.findChildViewById(rootView, id);
      if (showMoreCategories == null) {
        break missingId;
      }

      id = R.id.trendingStoreView;
      LinearLayout trendingStoreView = ViewBindings.findChildViewById(rootView, id);
      if (trendingStoreView == null) {
        break missingId;
      }

      id = R.id.trendingStoresList;
      RecyclerView trendingStoresList = ViewBindings.findChildViewById(rootView, id);
      if (trendingStoresList == null) {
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

      id = R.id.tvMoreCategories;
      AppCompatTextView tvMoreCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCategories == null) {
        break missingId;
      }

      id = R.id.tvNewArrivalsBtn;
      TextView tvNewArrivalsBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNewArrivalsBtn == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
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

      id = R.id.tvVegBtn;
      TextView tvVegBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVegBtn == null) {
        break missingId;
      }

      id = R.id.viewCategories;
      TextView viewCategories = ViewBindings.findChildViewById(rootView, id);
      if (viewCategories == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast is the only check that the root's type
      // matches the rootView field, and the argument order mirrors the constructor.
      return new FragmentMainBinding((RelativeLayout) rootView, ViewPopularResto, ViewTrendingResto,
          bannerBgView, cuisinesView, etRestaurantCount, filterView, filtersList, homeCouponBanner,
          itemLoader, binding_mainContentView, nestedScrollView, notificationView, offerBanner,
          offerBannerView, popularStoreView, popularStoresList, recyclerViewCuisinesTop,
          refreshLayout, shimmerView, showMoreCategories, trendingStoreView, trendingStoresList,
          tvFastDeliveryBtn, tvGetOffersBtn, tvMoreCategories, tvNewArrivalsBtn, tvNotification,
          tvRatingBtn, tvStoreBtn, tvVegBtn, viewCategories);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // identifies the view as it appears in the layout rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so a partly filled instance never reaches the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
