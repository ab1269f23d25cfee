/*
 * Gives typed access to thirteen views of activity_get_device_location: four TextInputEditText
 * fields, a RadioGroup, three RadioButtons, a Button, an ImageView, a TextView, a LinearLayout and
 * a ProgressBar. Both inflate overloads inflate the layout and hand its root to bind. bind
 * resolves each ID beneath the root in the same order as the fields and constructs the binding
 * only when every one resolves. Otherwise it throws a NullPointerException naming the first ID
 * that could not be found.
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
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import in.cmt.app.R;

/**
 * Holds the views of layout activity_get_device_location, rooted in a RelativeLayout that getRoot returns.
 */
public final class ActivityGetDeviceLocationBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextInputEditText etAddressDescription;

  @NonNull
  public final TextInputEditText etLabel;

  @NonNull
  public final TextInputEditText etLandmark;

  @NonNull
  public final TextInputEditText etLocation;

  @NonNull
  public final ImageView imgMapMarker;

  /**
   * Here loadingView is a ProgressBar, while the loadingView fields of activity_cart and
   * activity_main are LinearLayouts.
   */
  @NonNull
  public final ProgressBar loadingView;

  /**
   * Each radio button is a field of its own, apart from rgLabel, so it can be read or checked
   * without going through the group.
   */
  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbWork;

  @NonNull
  public final RadioGroup rgLabel;

  @NonNull
  public final TextView tvLocation;

  /**
   * Private, so instances come only from bind, after all thirteen views have been found.
   */
  private ActivityGetDeviceLocationBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addressView, @NonNull Button btnContinue, @NonNull TextInputEditText etAddressDescription, @NonNull TextInputEditText etLabel, @NonNull TextInputEditText etLandmark, @NonNull TextInputEditText etLocation, @NonNull ImageView imgMapMarker, @NonNull ProgressBar loadingView, @NonNull RadioButton rbHome, @NonNull RadioButton rbOther, @NonNull RadioButton rbWork, @NonNull RadioGroup rgLabel, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.btnContinue = btnContinue;
    this.etAddressDescription = etAddressDescription;
    this.etLabel = etLabel;
    this.etLandmark = etLandmark;
    this.etLocation = etLocation;
    this.imgMapMarker = imgMapMarker;
    this.loadingView = loadingView;
    this.rbHome = rbHome;
    this.rbOther = rbOther;
    this.rbWork = rbWork;
    this.rgLabel = rgLabel;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetDeviceLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetDeviceLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when a parent is given; the parent only supplies
    // layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_get_device_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetDeviceLocationBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds that lookup's ID, which the error message reports.
    int id;
    // Each null result breaks out of this block, skipping the constructor call and reaching the
    // throw.
    missingId: {
      id = R.id.addressView;
      LinearLayout addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etAddressDescription;
      TextInputEditText etAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (etAddressDescription == null) {
        break missingId;
      }

      id = R.id.etLabel;
      TextInputEditText etLabel = ViewBindings.findChildViewById(rootView, id);
      if (etLabel == null) {
        break missingId;
      }

      id = R.id.etLandmark;
      TextInputEditText etLandmark = ViewBindings.findChildViewById(rootView, id);
      if (etLandmark == null) {
        break missingId;
      }

      id = R.id.etLocation;
      TextInputEditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.imgMapMarker;
      ImageView imgMapMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgMapMarker == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityGetDeviceLocationBinding((RelativeLayout) rootView, addressView, btnContinue, etAddressDescription, etLabel, etLandmark, etLocation, imgMapMarker, loadingView, rbHome, rbOther, rbWork, rgLabel, tvLocation);
    }
    // Turns the numeric ID into its full resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
