/*
 * Binds the edit-profile layout's two EditText fields, the mobile TextView and the save button to
 * final fields rooted in a ScrollView. Callers enter through inflate, which creates the tree and
 * passes it on, or through bind for a tree they already hold. bind checks etName, etEmail,
 * tvMobile and btnSave in that order and creates the object only when none is missing. The mobile
 * number sits in a TextView, not an EditText, so the binding exposes it as display text only.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Holds the views of layout fragment_edit_profile, rooted in a ScrollView that getRoot returns.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final AppCompatButton btnSave;

  private FragmentEditProfileBinding(@NonNull ScrollView rootView, @NonNull EditText etName, @NonNull EditText etEmail, @NonNull TextView tvMobile, @NonNull AppCompatButton btnSave) {
    this.rootView = rootView;
    this.etName = etName;
    this.etEmail = etEmail;
    this.tvMobile = tvMobile;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent with false means the root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the ScrollView root that bind
    // expects, whatever the caller asked for.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      // This runs only for attachToParent true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a failed lookup leaves it naming the first missing view.
    // For example, with tvMobile absent the message names tvMobile, and btnSave is not searched.
    missingId: {
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a ScrollView.
      return new FragmentEditProfileBinding((ScrollView) rootView, etName, etEmail, tvMobile, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
