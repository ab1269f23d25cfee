/*
 * Inflates layout activity_register, whose root is a FrameLayout, and binds ten of its descendant
 * views into final fields, among them a CheckBox, three EditTexts and two nested LinearLayouts.
 * Construction goes through bind alone: it looks each id up below the root in a fixed order. It
 * either builds the holder from all ten results or throws a NullPointerException naming the first
 * id that was not found. Because bind casts the root, the layout's top view must stay a
 * FrameLayout for this class to work.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Holds the views of layout activity_register, rooted in a FrameLayout that getRoot returns.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final CheckBox chReferral;

  @NonNull
  public final LinearLayout referralCodeView;

  @NonNull
  public final EditText etReferral;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so every argument reaching it has passed the null checks in bind, which is why the
   * public fields can be marked NonNull.
   */
  private ActivityRegisterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mainView, @NonNull TextView tvInfo, @NonNull EditText etName, @NonNull EditText etEmail, @NonNull CheckBox chReferral, @NonNull LinearLayout referralCodeView, @NonNull EditText etReferral, @NonNull TextView tvError, @NonNull Button btnContinue, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.tvInfo = tvInfo;
    this.etName = etName;
    this.etEmail = etEmail;
    this.chReferral = chReferral;
    this.referralCodeView = referralCodeView;
    this.etReferral = etReferral;
    this.tvError = tvError;
    this.btnContinue = btnContinue;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no layout params from a container
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but never attaching through the inflater keeps root pointing at the
    // inflated FrameLayout rather than at the parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path,
    // with id naming the failed lookup. If etEmail is missing, say, etName has been found, but
    // chReferral and the later views are never searched.
    missingId: {
      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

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

      id = R.id.chReferral;
      CheckBox chReferral = ViewBindings.findChildViewById(rootView, id);
      if (chReferral == null) {
        break missingId;
      }

      id = R.id.referralCodeView;
      LinearLayout referralCodeView = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeView == null) {
        break missingId;
      }

      id = R.id.etReferral;
      EditText etReferral = ViewBindings.findChildViewById(rootView, id);
      if (etReferral == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((FrameLayout) rootView, mainView, tvInfo, etName, etEmail, chReferral, referralCodeView, etReferral, tvError, btnContinue, progressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
