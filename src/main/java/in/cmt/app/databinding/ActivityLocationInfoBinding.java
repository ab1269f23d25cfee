/*
 * Binds the views of the activity_location_info layout to typed final fields, so callers reach
 * them without repeated lookups. An instance comes from inflate, which builds the tree from the
 * layout and hands its root to bind, or from calling bind directly on a tree that already exists.
 * bind looks up each required child id in a fixed order. It throws a NullPointerException naming
 * the first id it cannot find; otherwise it passes every found view to the private constructor.
 * The root itself is exposed through getRoot and must be a RelativeLayout.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.cmt.app.R;

/**
 * Holds nothing but view references into the one tree given to bind; inflating again yields a new
 * binding pointing at new views, so a binding is tied to the tree it was built from.
 */
public final class ActivityLocationInfoBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; its static type is RelativeLayout because bind
   * casts the given root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once by the constructor from a lookup that bind has
   * already checked for null, so callers can use them without null checks.
   */
  @NonNull
  public final ExtendedFloatingActionButton addNewAddress;

  @NonNull
  public final LinearLayout addressEditView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final CardView btnLocation;

  @NonNull
  public final ImageView dummyImage;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextInputEditText etAddressDescription;

  @NonNull
  public final TextInputLayout etDescriptionInput;

  @NonNull
  public final TextInputEditText etLabel;

  @NonNull
  public final TextInputLayout etLabelInput;

  @NonNull
  public final TextInputEditText etLandmark;

  @NonNull
  public final TextInputLayout etLandmarkInput;

  @NonNull
  public final TextInputEditText etLocation;

  @NonNull
  public final TextInputLayout etLocationInput;

  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final LinearLayout mapView;

  @NonNull
  public final LottieAnimationView noLocationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbWork;

  @NonNull
  public final RadioGroup rgLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLocation;

  /**
   * Private, so bind (directly or through inflate) is the only way to build an instance. The
   * argument order must match the call in bind exactly: many parameters share a type, such as the
   * four TextInputEditText and four TextInputLayout pairs, and a swapped pair would still compile
   * but wire the wrong views.
   */
  private ActivityLocationInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton addNewAddress,
      @NonNull LinearLayout addressEditView, @NonNull Button btnContinue, @NonNull Button btnEdit,
      @NonNull CardView btnLocation, @NonNull ImageView dummyImage,
      @NonNull LinearLayout errorView, @NonNull TextInputEditText etAddressDescription,
      @NonNull TextInputLayout etDescriptionInput, @NonNull TextInputEditText etLabel,
      @NonNull TextInputLayout etLabelInput, @NonNull TextInputEditText etLandmark,
      @NonNull TextInputLayout etLandmarkInput, @NonNull TextInputEditText etLocation,
      @NonNull TextInputLayout etLocationInput, @NonNull LinearLayout listView,
      @NonNull LinearLayout loadingView, @NonNull LinearLayout mainView,
      @NonNull LinearLayout mapView, @NonNull LottieAnimationView noLocationView,
      @NonNull ProgressBar progressBar, @NonNull RadioButton rbHome, @NonNull RadioButton rbOther,
      @NonNull RadioButton rbWork, @NonNull RadioGroup rgLabel, @NonNull ScrollView scrollView,
      @NonNull ImageView searchImage, @NonNull RelativeLayout searchView, @NonNull Toolbar toolbar,
      @NonNull TextView tvError, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.addNewAddress = addNewAddress;
    this.addressEditView = addressEditView;
    this.btnContinue = btnContinue;
    this.btnEdit = btnEdit;
    this.btnLocation = btnLocation;
    this.dummyImage = dummyImage;
    this.errorView = errorView;
    this.etAddressDescription = etAddressDescription;
    this.etDescriptionInput = etDescriptionInput;
    this.etLabel = etLabel;
    this.etLabelInput = etLabelInput;
    this.etLandmark = etLandmark;
    this.etLandmarkInput = etLandmarkInput;
    this.etLocation = etLocation;
    this.etLocationInput = etLocationInput;
    this.listView = listView;
    this.loadingView = loadingView;
    this.mainView = mainView;
    this.mapView = mapView;
    this.noLocationView = noLocationView;
    this.progressBar = progressBar;
    this.rbHome = rbHome;
    this.rbOther = rbOther;
    this.rbWork = rbWork;
    this.rgLabel = rgLabel;
    this.scrollView = scrollView;
    this.searchImage = searchImage;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view bind received, so whatever shows this root shows exactly the
    // views these fields point at.
    return rootView;
  }

  @NonNull
  public static ActivityLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. A given parent
    // only supplies layout params for the root. Attachment happens by hand below, so root stays
    // the layout's own root and never becomes the parent.
    View root = inflater.inflate(R.layout.activity_location_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a required id is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree built from activity_location_info, whether inflated here or elsewhere. Each
   * lookup searches rootView's descendants through ViewBindings.findChildViewById, which yields
   * null when no descendant has the id; all 31 ids are required.
   */
  @NonNull
  public static ActivityLocationInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The labeled block's only normal exit is the return inside it. Every break skips that return
    // and lands at the throw below, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup, so at a break it names exactly the view just searched for.
      // The order of these steps decides which id is reported when several are missing. For
      // example, if btnEdit and toolbar are both absent, the btnEdit check runs first and breaks,
      // so the message names btnEdit only.
      id = R.id.addNewAddress;
      // The generic result type is inferred from the declared variable. If the view with this id
      // is of an incompatible class, the assignment fails with ClassCastException before the null
      // check is reached.
      ExtendedFloatingActionButton addNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (addNewAddress == null) {
        break missingId;
      }

      id = R.id.addressEditView;
      LinearLayout addressEditView = ViewBindings.findChildViewById(rootView, id);
      if (addressEditView == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      CardView btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.dummyImage;
      ImageView dummyImage = ViewBindings.findChildViewById(rootView, id);
      if (dummyImage == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.etAddressDescription;
      TextInputEditText etAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (etAddressDescription == null) {
        break missingId;
      }

      id = R.id.etDescriptionInput;
      TextInputLayout etDescriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (etDescriptionInput == null) {
        break missingId;
      }

      id = R.id.etLabel;
      TextInputEditText etLabel = ViewBindings.findChildViewById(rootView, id);
      if (etLabel == null) {
        break missingId;
      }

      id = R.id.etLabelInput;
      TextInputLayout etLabelInput = ViewBindings.findChildViewById(rootView, id);
      if (etLabelInput == null) {
        break missingId;
      }

      id = R.id.etLandmark;
      TextInputEditText etLandmark = ViewBindings.findChildViewById(rootView, id);
      if (etLandmark == null) {
        break missingId;
      }

      id = R.id.etLandmarkInput;
      TextInputLayout etLandmarkInput = ViewBindings.findChildViewById(rootView, id);
      if (etLandmarkInput == null) {
        break missingId;
      }

      id = R.id.etLocation;
      TextInputEditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.etLocationInput;
      TextInputLayout etLocationInput = ViewBindings.findChildViewById(rootView, id);
      if (etLocationInput == null) {
        break missingId;
      }

      id = R.id.listView;
      LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.mapView;
      LinearLayout mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.noLocationView;
      LottieAnimationView noLocationView = ViewBindings.findChildViewById(rootView, id);
      if (noLocationView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbHome;
      RadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rbOther;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rbWork;
      RadioButton rbWork = ViewBindings.findChildViewById(rootView, id);
      if (rbWork == null) {
        break missingId;
      }

      id = R.id.rgLabel;
      RadioGroup rgLabel = ViewBindings.findChildViewById(rootView, id);
      if (rgLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Last required lookup; getting past this check means all 31 child views were found.
      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout. This is the only
      // check on the root's own type, and it runs only after every child lookup has succeeded.
      return new ActivityLocationInfoBinding((RelativeLayout) rootView, addNewAddress,
          addressEditView, btnContinue, btnEdit, btnLocation, dummyImage, errorView,
          etAddressDescription, etDescriptionInput, etLabel, etLabelInput, etLandmark,
          etLandmarkInput, etLocation, etLocationInput, listView, loadingView, mainView, mapView,
          noLocationView, progressBar, rbHome, rbOther, rbWork, rgLabel, scrollView, searchImage,
          searchView, toolbar, tvError, tvLocation);
    }
    // getResourceName returns the package-qualified form, such as in.cmt.app:id/btnEdit, so the
    // message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind either returns a complete binding or none at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
