/*
 * Binds main_activity_placeholder, a LinearLayout root with two children, name and thumbnail, both
 * held as plain View. inflate builds the tree and passes it to bind, which finds both by ID, name
 * first. It throws naming the first one absent; otherwise it returns a binding with both fields
 * set.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class MainActivityPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View name;

  @NonNull
  public final View thumbnail;

  private MainActivityPlaceholderBinding(@NonNull LinearLayout rootView, @NonNull View name,
      @NonNull View thumbnail) {
    this.rootView = rootView;
    this.name = name;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root here. Attachment follows below when
    // requested, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.main_activity_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPlaceholderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.name;
      // Looked up as View, so the only check is that some view carries this ID, whatever its
      // class.
      View name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      View thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or ClassCastException is thrown after both
      // lookups succeed.
      return new MainActivityPlaceholderBinding((LinearLayout) rootView, name, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
