/*
 * Holds the restaurant-about layout: a Google Maps MapView, a loading LinearLayout, a
 * NestedScrollView main area, two LinearLayout action rows, the store image, a time Spinner and
 * two TextViews, all under a RelativeLayout root. inflate creates the tree from
 * R.layout.fragment_restaurant_about and hands it to bind, which is the only route to the private
 * constructor. bind looks up nine children and throws at the first one that is missing.
 * loadingView and mainView are held as separate fields, so a caller can switch between them
 * without searching the tree again.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;

import in.cmt.app.R;

/**
 * Holds the views of layout fragment_restaurant_about, rooted in a RelativeLayout that getRoot returns.
 */
public final class FragmentRestaurantAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final NestedScrollView mainView;

  @NonNull
  public final LinearLayout callToStore;

  @NonNull
  public final LinearLayout storeDirection;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final Spinner timeSpinner;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLocation;

  private FragmentRestaurantAboutBinding(@NonNull RelativeLayout rootView, @NonNull MapView mapView, @NonNull LinearLayout loadingView, @NonNull NestedScrollView mainView, @NonNull LinearLayout callToStore, @NonNull LinearLayout storeDirection, @NonNull ImageView storeImage, @NonNull Spinner timeSpinner, @NonNull TextView tvDescription, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.loadingView = loadingView;
    this.mainView = mainView;
    this.callToStore = callToStore;
    this.storeDirection = storeDirection;
    this.storeImage = storeImage;
    this.timeSpinner = timeSpinner;
    this.tvDescription = tvDescription;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated detached with only the layout parameters
    // declared in its own layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the inflater returns the RelativeLayout root; returning the parent
    // instead would break the RelativeLayout cast in bind.
    View root = inflater.inflate(R.layout.fragment_restaurant_about, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantAboutBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in this order: mapView, loadingView, mainView, callToStore,
    // storeDirection, storeImage, timeSpinner, tvDescription, tvLocation. Each writes id before
    // testing for null, so the exception reports only the earliest missing view. For example, with
    // loadingView and tvLocation both absent, the break happens at loadingView and the message
    // names it; the remaining seven lookups never run.
    missingId: {
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mainView;
      NestedScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.callToStore;
      LinearLayout callToStore = ViewBindings.findChildViewById(rootView, id);
      if (callToStore == null) {
        break missingId;
      }

      id = R.id.storeDirection;
      LinearLayout storeDirection = ViewBindings.findChildViewById(rootView, id);
      if (storeDirection == null) {
        break missingId;
      }

      id = R.id.storeImage;
      ImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.timeSpinner;
      Spinner timeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinner == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the root must be a RelativeLayout or this
      // cast throws.
      return new FragmentRestaurantAboutBinding((RelativeLayout) rootView, mapView, loadingView, mainView, callToStore, storeDirection, storeImage, timeSpinner, tvDescription, tvLocation);
    }
    // getResourceName turns the id left at the break into a readable name for the message; the
    // exception type is NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
