/*
 * Gives typed access to four required children of the fragment_maps layout, whose root is a
 * RelativeLayout: a button, a LinearLayout, an image view and a text view. Callers get an instance
 * from inflate, which inflates the tree and defers to bind, or by calling bind on a tree built
 * elsewhere. bind looks up each child by ID and fails with the first missing ID before any
 * instance exists.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class FragmentMapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the ID confirm_button; the field name drops the underscore.
   */
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final ImageView imgMapMarker;

  @NonNull
  public final TextView tvLocation;

  private FragmentMapsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull LinearLayout footerView,
      @NonNull ImageView imgMapMarker, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.footerView = footerView;
    this.imgMapMarker = imgMapMarker;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the result is the new root and not parent; parent only supplies
    // LayoutParams here and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the error below can name its ID.
    int id;
    // The block ends in a return, so the lines after it run only after a break. Lookup order
    // decides which ID is reported when several views are absent, with confirm_button checked
    // first.
    missingId: {
      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.footerView;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.imgMapMarker;
      ImageView imgMapMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgMapMarker == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a RelativeLayout.
      return new FragmentMapsBinding((RelativeLayout) rootView, confirmButton, footerView,
          imgMapMarker, tvLocation);
    }
    // Produces the full resource name of the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
