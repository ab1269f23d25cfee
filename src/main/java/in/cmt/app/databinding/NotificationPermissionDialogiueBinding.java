/*
 * Binds notification_permission_dialogiue, a FrameLayout root with four text views: cancel, okay,
 * tv1 and tv2. The inflate overloads build the tree and always go through bind, which finds each
 * child by ID in that order and throws at the first absent one, naming it. A returned binding
 * therefore has all four fields set, and the root passed in must be a FrameLayout for the final
 * cast to succeed.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class NotificationPermissionDialogiueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView okay;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private NotificationPermissionDialogiueBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancel, @NonNull TextView okay, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.okay = okay;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionDialogiueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPermissionDialogiueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters for the root without receiving it yet. The root is
    // added only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_permission_dialogiue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPermissionDialogiueBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.okay;
      // If cancel was found but okay is absent, the break leaves id at R.id.okay, and that is the
      // name shown in the exception.
      TextView okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. A root that is not a FrameLayout
      // fails here with ClassCastException.
      return new NotificationPermissionDialogiueBinding((FrameLayout) rootView, cancel, okay, tv1,
          tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
