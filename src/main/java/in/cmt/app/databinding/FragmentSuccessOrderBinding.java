/*
 * Binds layout fragment_success_order. bind looks up tvTitle, tvOrderId and btnHome below the
 * LinearLayout root in that order and keeps them in final fields, while the inflate overloads
 * inflate the layout and then hand its root to bind. A lookup that returns null ends the search,
 * and the exception names that view's id.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Holds the views of layout fragment_success_order, rooted in a LinearLayout that getRoot returns.
 */
public final class FragmentSuccessOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final AppCompatButton btnHome;

  private FragmentSuccessOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvOrderId, @NonNull AppCompatButton btnHome) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvOrderId = tvOrderId;
    this.btnHome = btnHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_success_order, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a null result breaks out of this block, id
    // still holds the view that was missing. For example, a layout without btnHome ends up at the
    // throw with id equal to R.id.btnHome.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.btnHome;
      AppCompatButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentSuccessOrderBinding((LinearLayout) rootView, tvTitle, tvOrderId, btnHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
