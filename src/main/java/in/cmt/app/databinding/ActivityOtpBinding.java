/*
 * Inflates layout activity_otp and gathers eleven of its descendant views into final fields, so
 * callers reach each one without their own id lookups. Both inflate overloads end in bind, which
 * looks up every required id below the root and builds the holder only when all are found. A
 * missing view throws a NullPointerException naming the first absent id, so a returned instance
 * never holds a null field. The root must be a LinearLayout, because bind casts it.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Holds the views of layout activity_otp, rooted in a LinearLayout that getRoot returns.
 */
public final class ActivityOtpBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its concrete LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOTPCounter;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final EditText et3;

  @NonNull
  public final EditText et4;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * Private so that bind is the only caller, which is what keeps every field here non-null.
   */
  private ActivityOtpBinding(@NonNull LinearLayout rootView, @NonNull ImageView backNav, @NonNull TextView tvInfo, @NonNull TextView tvOTPCounter, @NonNull EditText et1, @NonNull EditText et2, @NonNull EditText et3, @NonNull EditText et4, @NonNull Button btnContinue, @NonNull TextView tvError, @NonNull ProgressBar progressBar, @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.tvInfo = tvInfo;
    this.tvOTPCounter = tvOTPCounter;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.btnContinue = btnContinue;
    this.tvError = tvError;
    this.progressBar = progressBar;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root. attachToRoot is always false, and any
    // attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this labeled block with id still holding the id that
    // failed. For example, if et3 is absent, id stays R.id.et3 and et4 onward are never looked up.
    missingId: {
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvOTPCounter;
      TextView tvOTPCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvOTPCounter == null) {
        break missingId;
      }

      id = R.id.et1;
      EditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et2;
      EditText et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et3;
      EditText et3 = ViewBindings.findChildViewById(rootView, id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.et4;
      EditText et4 = ViewBindings.findChildViewById(rootView, id);
      if (et4 == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityOtpBinding((LinearLayout) rootView, backNav, tvInfo, tvOTPCounter, et1, et2, et3, et4, btnContinue, tvError, progressBar, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
