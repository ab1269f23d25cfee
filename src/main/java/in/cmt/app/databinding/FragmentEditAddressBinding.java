/*
 * Binds the fragment_edit_address layout, rooted at a NestedScrollView, to its address text, three
 * text inputs, a locate button, an image, a RadioGroup with three RadioButtons and a save button.
 * Both inflate overloads end in bind, which resolves eleven child ids in declaration order. It
 * builds the binding only when all of them exist and otherwise throws with the name of the first
 * missing id.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import in.cmt.app.R;

public final class FragmentEditAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as a plain TextView, unlike the three TextInputEditText fields, so only TextView
   * methods are available on it without a cast.
   */
  @NonNull
  public final TextView etAddress;

  @NonNull
  public final TextInputEditText etDoorNo;

  @NonNull
  public final TextInputEditText etLabel;

  @NonNull
  public final TextInputEditText etLandmark;

  @NonNull
  public final AppCompatButton locateMeBtn;

  /**
   * The field name locationImg1 comes from the resource id location_img1, so a search by either
   * spelling finds only one of them.
   */
  @NonNull
  public final ImageView locationImg1;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbWork;

  /**
   * rgLabel and the three RadioButtons are separate fields, each found independently by its own
   * id.
   */
  @NonNull
  public final RadioGroup rgLabel;

  @NonNull
  public final AppCompatButton saveBtn;

  /**
   * Private; reached only from bind after every argument has passed its null check.
   */
  private FragmentEditAddressBinding(@NonNull NestedScrollView rootView, @NonNull TextView etAddress,
      @NonNull TextInputEditText etDoorNo, @NonNull TextInputEditText etLabel,
      @NonNull TextInputEditText etLandmark, @NonNull AppCompatButton locateMeBtn,
      @NonNull ImageView locationImg1, @NonNull RadioButton rbHome, @NonNull RadioButton rbOther,
      @NonNull RadioButton rbWork, @NonNull RadioGroup rgLabel, @NonNull AppCompatButton saveBtn) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etDoorNo = etDoorNo;
    this.etLabel = etLabel;
    this.etLandmark = etLandmark;
    this.locateMeBtn = locateMeBtn;
    this.locationImg1 = locationImg1;
    this.rbHome = rbHome;
    this.rbOther = rbOther;
    this.rbWork = rbWork;
    this.rgLabel = rgLabel;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, returning a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is off; the optional attach follows.
    View root = inflater.inflate(R.layout.fragment_edit_address, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view with this id of an unrelated type fails this assignment with ClassCastException
      // before any later lookup runs.
      id = R.id.etAddress;
      TextView etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etDoorNo;
      TextInputEditText etDoorNo = ViewBindings.findChildViewById(rootView, id);
      if (etDoorNo == null) {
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

      id = R.id.locateMeBtn;
      AppCompatButton locateMeBtn = ViewBindings.findChildViewById(rootView, id);
      if (locateMeBtn == null) {
        break missingId;
      }

      // The id name here is location_img1, so the error message would end with ":id/location_img1"
      // if this image were the first missing view.
      id = R.id.location_img1;
      ImageView locationImg1 = ViewBindings.findChildViewById(rootView, id);
      if (locationImg1 == null) {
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

      // A missing rgLabel is reported even when the RadioButtons themselves are found, since each
      // id is required on its own.
      id = R.id.rgLabel;
      RadioGroup rgLabel = ViewBindings.findChildViewById(rootView, id);
      if (rgLabel == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast throws ClassCastException if the root is not a
      // NestedScrollView.
      return new FragmentEditAddressBinding((NestedScrollView) rootView, etAddress, etDoorNo,
          etLabel, etLandmark, locateMeBtn, locationImg1, rbHome, rbOther, rbWork, rgLabel,
          saveBtn);
    }
    // Only a break reaches this line. For example, if etLandmark is absent but etAddress, etDoorNo
    // and etLabel exist, id is R.id.etLandmark and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
