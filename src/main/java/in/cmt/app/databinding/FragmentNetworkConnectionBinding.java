/*
 * Binds the fragment_network_connection layout, whose root is a ConstraintLayout, to six typed
 * fields: an AppCompatButton, an ImageButton, an ImageView and three TextViews. inflate builds the
 * tree and hands its new root to bind, and bind can also be called on a tree built elsewhere. The
 * children are looked up by ID in declaration order. The first absent child stops the lookups and
 * raises a NullPointerException that names its ID, so no binding with missing fields is ever
 * created.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class FragmentNetworkConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRefresh;

  /**
   * An ImageButton rather than a Button; the field type must match the layout element, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final ImageView networkImage;

  @NonNull
  public final TextView title;

  /**
   * tv1 and tv2 share the type TextView, so the compiler cannot catch the two being swapped in the
   * constructor call.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private FragmentNetworkConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRefresh, @NonNull ImageButton cancel,
      @NonNull ImageView networkImage, @NonNull TextView title, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.cancel = cancel;
    this.networkImage = networkImage;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the new root, which bind needs; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_network_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkConnectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the error below can name its ID.
    int id;
    // The block ends in a return, so the lines after it run only after a break, with id holding
    // the first ID in lookup order that had no view.
    missingId: {
      id = R.id.btnRefresh;
      AppCompatButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.networkImage;
      ImageView networkImage = ViewBindings.findChildViewById(rootView, id);
      if (networkImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // The cast requires the root element of the layout to be a ConstraintLayout.
      return new FragmentNetworkConnectionBinding((ConstraintLayout) rootView, btnRefresh, cancel,
          networkImage, title, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
