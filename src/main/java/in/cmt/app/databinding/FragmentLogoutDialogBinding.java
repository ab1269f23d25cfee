/*
 * Binds the logout dialog layout, a CardView holding a cancel and a logout text view, to typed
 * references. Both inflate methods funnel into bind, which finds the two children in order and
 * fails with the first missing id's name.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class FragmentLogoutDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView logoutBtn;

  private FragmentLogoutDialogBinding(@NonNull CardView rootView, @NonNull TextView cancelBtn,
      @NonNull TextView logoutBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.logoutBtn = logoutBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_logout_dialog, parent, false);
    // Inflation never attaches by itself, so bind always gets the card. A true attachToParent
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // cancelBtn is checked first, so if both views are absent the error names cancelBtn.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a CardView.
      return new FragmentLogoutDialogBinding((CardView) rootView, cancelBtn, logoutBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
