/*
 * Binds the reject-reason layout's single EditText and submit button to final fields under a
 * LinearLayout root. inflate builds the tree and passes it to bind, and bind can also be called on
 * a tree that already exists. bind checks etReason and then btnSubmit, and constructs the binding
 * only if both exist.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Holds the views of layout fragment_reject_reason, rooted in a LinearLayout that getRoot returns.
 */
public final class FragmentRejectReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final AppCompatButton btnSubmit;

  private FragmentRejectReasonBinding(@NonNull LinearLayout rootView, @NonNull EditText etReason, @NonNull AppCompatButton btnSubmit) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRejectReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form passes no parent and does not attach, so the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRejectReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not forwarding attachToParent keeps the return value as the layout root rather than the
    // parent, so bind binds the right tree.
    View root = inflater.inflate(R.layout.fragment_reject_reason, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRejectReasonBinding bind(@NonNull View rootView) {
    int id;
    // If etReason is missing, btnSubmit is never looked up, and id still names etReason when the
    // block exits.
    missingId: {
      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentRejectReasonBinding((LinearLayout) rootView, etReason, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
