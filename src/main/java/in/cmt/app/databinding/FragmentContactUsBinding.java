/*
 * Collects the contact form in one object: four EditText inputs (name, email, mobile, message), a
 * submit button and a ProgressBar under a ScrollView root. inflate creates the tree from
 * R.layout.fragment_contact_us and delegates to bind. bind resolves the six children one at a time
 * and constructs the binding only after all of them are found. A caller gets a fully populated
 * binding or a NullPointerException that names the missing id; nothing in between is possible.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Holds the views of layout fragment_contact_us, rooted in a ScrollView that getRoot returns.
 */
public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentContactUsBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnSubmit, @NonNull EditText etEmail, @NonNull EditText etMessage, @NonNull EditText etMobile, @NonNull EditText etName, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etMessage = etMessage;
    this.etMobile = etMobile;
    this.etName = etName;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when asked, so the value passed to bind is the ScrollView
    // root and not the parent. That keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      // When true, parent must not be null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: btnSubmit, etEmail, etMessage, etMobile, etName,
    // progressBar. The first null ends the block, so if both etEmail and etName are absent the
    // message names etEmail and the later ones are not searched.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The ScrollView cast holds only if the layout root is a ScrollView; otherwise a
      // ClassCastException is raised.
      return new FragmentContactUsBinding((ScrollView) rootView, btnSubmit, etEmail, etMessage, etMobile, etName, progressBar);
    }
    // getResourceName turns the id held at the break into a package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
