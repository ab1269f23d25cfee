/*
 * Binds the internet_retry_dialogue layout: a FrameLayout root holding an ImageView, two TextViews
 * and an AppCompatButton, each exposed as a final field. Callers either inflate the layout through
 * this class or pass an existing root to bind. bind looks up logo, message, retry and tilte in
 * that order and throws on the first one that is absent, so a returned holder never carries a null
 * field.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class InternetRetryDialogueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppCompatButton retry;

  @NonNull
  public final TextView tilte;

  /**
   * Stores the four children that bind has already located; it does no lookups or checks itself.
   */
  private InternetRetryDialogueBinding(@NonNull FrameLayout rootView, @NonNull ImageView logo,
      @NonNull TextView message, @NonNull AppCompatButton retry, @NonNull TextView tilte) {
    this.rootView = rootView;
    this.logo = logo;
    this.message = message;
    this.retry = retry;
    this.tilte = tilte;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternetRetryDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternetRetryDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. Attaching, when requested, is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.internet_retry_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternetRetryDialogueBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If the layout had logo and message but no retry, for example, the block is left with id
    // equal to R.id.retry, and tilte is never looked up.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.retry;
      AppCompatButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tilte;
      TextView tilte = ViewBindings.findChildViewById(rootView, id);
      if (tilte == null) {
        break missingId;
      }

      // The root view must be a FrameLayout for this cast to succeed.
      return new InternetRetryDialogueBinding((FrameLayout) rootView, logo, message, retry, tilte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
