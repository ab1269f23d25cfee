/*
 * Binds the invite screen's layout to typed view references. The inflate methods build the tree
 * from R.layout.fragment_invite and pass its root to bind. bind looks up ten child views by id in
 * a fixed order and hands them, with the root cast to ScrollView, to the private constructor.
 * Whichever path a caller takes, the result holds non-null references that stay fixed for the
 * binding's life, and getRoot returns the tree's top view for use as the screen's content.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class FragmentInviteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnInvite;

  @NonNull
  public final ImageView copyCode;

  @NonNull
  public final TextView currentAmount;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout inviteView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView totalReferral;

  @NonNull
  public final TextView totalReferralEarning;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRefCode;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever left
   * null.
   */
  private FragmentInviteBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnInvite,
      @NonNull ImageView copyCode, @NonNull TextView currentAmount, @NonNull ImageView image,
      @NonNull LinearLayout inviteView, @NonNull RelativeLayout mainView,
      @NonNull TextView totalReferral, @NonNull TextView totalReferralEarning,
      @NonNull TextView tvDescription, @NonNull TextView tvRefCode) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.copyCode = copyCode;
    this.currentAmount = currentAmount;
    this.image = image;
    this.inviteView = inviteView;
    this.mainView = mainView;
    this.totalReferral = totalReferral;
    this.totalReferralEarning = totalReferralEarning;
    this.tvDescription = tvDescription;
    this.tvRefCode = tvRefCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes have no parent to build
    // LayoutParams from, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent is used only to build matching LayoutParams.
    // Because of this, bind receives the layout's own root rather than the parent that inflate
    // would return on an attaching call.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order, so only the first missing view is reported: with both copyCode
    // and image absent, the error names copyCode.
    missingId: {
      id = R.id.btnInvite;
      AppCompatButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.copyCode;
      ImageView copyCode = ViewBindings.findChildViewById(rootView, id);
      if (copyCode == null) {
        break missingId;
      }

      id = R.id.currentAmount;
      TextView currentAmount = ViewBindings.findChildViewById(rootView, id);
      if (currentAmount == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inviteView;
      LinearLayout inviteView = ViewBindings.findChildViewById(rootView, id);
      if (inviteView == null) {
        break missingId;
      }

      id = R.id.mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.totalReferral;
      TextView totalReferral = ViewBindings.findChildViewById(rootView, id);
      if (totalReferral == null) {
        break missingId;
      }

      id = R.id.totalReferralEarning;
      TextView totalReferralEarning = ViewBindings.findChildViewById(rootView, id);
      if (totalReferralEarning == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRefCode;
      TextView tvRefCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCode == null) {
        break missingId;
      }

      // The cast is reached only after all ten children are found, so a root that is not a
      // ScrollView fails with ClassCastException instead of the missing-view error.
      return new FragmentInviteBinding((ScrollView) rootView, btnInvite, copyCode, currentAmount,
          image, inviteView, mainView, totalReferral, totalReferralEarning, tvDescription,
          tvRefCode);
    }
    // getResourceName turns the int id into its package:id/entry name, so the message names the
    // view, for example one ending in id/tvRefCode, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
