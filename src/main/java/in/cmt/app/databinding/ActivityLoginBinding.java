/*
 * Gives typed access to the views of the activity_login layout, whose root is a NestedScrollView.
 * inflate creates the tree, optionally adds it to a parent, then delegates to bind. bind resolves
 * 21 required child ids one after another and fails fast on the first absent one. A successful
 * bind hands every view to the private constructor, which stores them in final fields that stay
 * fixed for the life of the binding.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root given to bind, stored after the cast to NestedScrollView and handed back unchanged by
   * getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field is filled exactly once, from a view that bind has confirmed is present, so
   * none is ever null on a built instance.
   */
  @NonNull
  public final CheckBox agreeTerms;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final Button btnFacebook;

  @NonNull
  public final CardView btnGoogle;

  @NonNull
  public final AppCompatButton btnGuest;

  @NonNull
  public final TextView dialCode;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout mobileAuthView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final LinearLayout socialLogin;

  @NonNull
  public final LinearLayout termsView;

  @NonNull
  public final TextView tvContentView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPrivacyView;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTermsError;

  @NonNull
  public final TextView tvTermsView;

  /**
   * Only bind calls this. The parameter list must line up with bind's argument list position by
   * position, because many parameters share a type, such as the eight TextViews, and a mix-up
   * would compile silently.
   */
  private ActivityLoginBinding(@NonNull NestedScrollView rootView, @NonNull CheckBox agreeTerms,
      @NonNull ImageView backNav, @NonNull AppCompatButton btnContinue, @NonNull Button btnFacebook,
      @NonNull CardView btnGoogle, @NonNull AppCompatButton btnGuest, @NonNull TextView dialCode,
      @NonNull AppCompatEditText etMobile, @NonNull LinearLayout loadingView,
      @NonNull LinearLayout mobileAuthView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressLoader, @NonNull LinearLayout socialLogin,
      @NonNull LinearLayout termsView, @NonNull TextView tvContentView, @NonNull TextView tvError,
      @NonNull TextView tvLoading, @NonNull TextView tvPrivacyView, @NonNull TextView tvTerms,
      @NonNull TextView tvTermsError, @NonNull TextView tvTermsView) {
    this.rootView = rootView;
    this.agreeTerms = agreeTerms;
    this.backNav = backNav;
    this.btnContinue = btnContinue;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnGuest = btnGuest;
    this.dialCode = dialCode;
    this.etMobile = etMobile;
    this.loadingView = loadingView;
    this.mobileAuthView = mobileAuthView;
    this.progressBar = progressBar;
    this.progressLoader = progressLoader;
    this.socialLogin = socialLogin;
    this.termsView = termsView;
    this.tvContentView = tvContentView;
    this.tvError = tvError;
    this.tvLoading = tvLoading;
    this.tvPrivacyView = tvPrivacyView;
    this.tvTerms = tvTerms;
    this.tvTermsError = tvTermsError;
    this.tvTermsView = tvTermsView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Same instance bind received, not a new view; the fields all point into this tree.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's root rather than parent;
    // parent, when present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing id fails with the root already inside parent.
    return bind(root);
  }

  /**
   * Accepts any tree inflated from activity_login. ViewBindings.findChildViewById searches
   * rootView's descendants and yields null for an unknown id, which is treated as fatal here.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Every break leaves this block and skips the return, so control reaches the throw with id set
    // to the lookup that failed.
    missingId: {
      // Assigned before the lookup so a failure reports this id. Lookups run in field order, so if
      // agreeTerms and tvTerms are both missing, only agreeTerms is named.
      id = R.id.agreeTerms;
      CheckBox agreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (agreeTerms == null) {
        break missingId;
      }

      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      // The result is cast to AppCompatButton through type inference, so a btnContinue of another
      // class raises ClassCastException here rather than reaching the null check.
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      Button btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      CardView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnGuest;
      AppCompatButton btnGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.dialCode;
      TextView dialCode = ViewBindings.findChildViewById(rootView, id);
      if (dialCode == null) {
        break missingId;
      }

      id = R.id.etMobile;
      AppCompatEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mobileAuthView;
      LinearLayout mobileAuthView = ViewBindings.findChildViewById(rootView, id);
      if (mobileAuthView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLoader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.socialLogin;
      LinearLayout socialLogin = ViewBindings.findChildViewById(rootView, id);
      if (socialLogin == null) {
        break missingId;
      }

      id = R.id.termsView;
      LinearLayout termsView = ViewBindings.findChildViewById(rootView, id);
      if (termsView == null) {
        break missingId;
      }

      id = R.id.tvContentView;
      TextView tvContentView = ViewBindings.findChildViewById(rootView, id);
      if (tvContentView == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvPrivacyView;
      TextView tvPrivacyView = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyView == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTermsError;
      TextView tvTermsError = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsError == null) {
        break missingId;
      }

      id = R.id.tvTermsView;
      TextView tvTermsView = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsView == null) {
        break missingId;
      }

      // Casting to NestedScrollView throws ClassCastException for any other root type; this check
      // happens only after all 21 child lookups pass.
      return new ActivityLoginBinding((NestedScrollView) rootView, agreeTerms, backNav,
          btnContinue, btnFacebook, btnGoogle, btnGuest, dialCode, etMobile, loadingView,
          mobileAuthView, progressBar, progressLoader, socialLogin, termsView, tvContentView,
          tvError, tvLoading, tvPrivacyView, tvTerms, tvTermsError, tvTermsView);
    }
    // Turns the failing numeric id into its qualified name, such as in.cmt.app:id/agreeTerms, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly keeps bind from ever returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
