/*
 * Binds main_activity_placeholder_image, a LinearLayout root holding one CardView, thumbnail. The
 * inflate overloads create the tree and end in bind, which looks up the card and returns a binding
 * only if it is found, throwing with its ID otherwise.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class MainActivityPlaceholderImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView thumbnail;

  private MainActivityPlaceholderImageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPlaceholderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPlaceholderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters. The
    // explicit addView below attaches it only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_placeholder_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPlaceholderImageBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report its ID.
    int id;
    missingId: {
      id = R.id.thumbnail;
      // The generic result is assigned straight to CardView. A view with this ID of another type
      // fails with ClassCastException instead of taking the missing-view path.
      CardView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new MainActivityPlaceholderImageBinding((LinearLayout) rootView, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
