/*
 * Binds the item_menu_popup layout, whose root is a RelativeLayout holding a CircularImageView and
 * two TextViews. inflate builds the tree and hands it to bind. bind looks up imgType, tvQTY and
 * tvTitle in that order, then either builds the binding or throws on the first view that is
 * absent.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import in.cmt.app.R;

public final class ItemMenuPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup in bind casts to CircularImageView, so the view with this ID must be that class or
   * a subclass of it.
   */
  @NonNull
  public final CircularImageView imgType;

  @NonNull
  public final TextView tvQTY;

  @NonNull
  public final TextView tvTitle;

  private ItemMenuPopupBinding(@NonNull RelativeLayout rootView, @NonNull CircularImageView imgType,
      @NonNull TextView tvQTY, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.tvQTY = tvQTY;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. If attachToParent is true with a null parent,
    // the call fails at addView.
    View root = inflater.inflate(R.layout.item_menu_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuPopupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.imgType;
      CircularImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.tvQTY;
      TextView tvQTY = ViewBindings.findChildViewById(rootView, id);
      if (tvQTY == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only after all three lookups return non-null, and the cast requires
      // the layout root to be a RelativeLayout.
      return new ItemMenuPopupBinding((RelativeLayout) rootView, imgType, tvQTY, tvTitle);
    }
    // For example, if imgType is found but tvQTY is not, id is left as R.id.tvQTY, and tvTitle is
    // never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
