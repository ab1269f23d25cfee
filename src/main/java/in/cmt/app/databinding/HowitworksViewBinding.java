/*
 * Exposes the content TextView and the image ImageView of the howitworks_view layout, together
 * with its RelativeLayout root. inflate builds and binds in one step, while bind alone works on an
 * existing view. bind throws if either child id cannot be found beneath the root.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class HowitworksViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  /**
   * Private, so every instance has passed both of bind's null checks.
   */
  private HowitworksViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowitworksViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowitworksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the method returns the layout root
    // whether or not it is attached. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.howitworks_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowitworksViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // content is checked before image, so a layout missing both reports content.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Assumes a RelativeLayout root; any other root type makes the cast throw.
      return new HowitworksViewBinding((RelativeLayout) rootView, content, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
