/*
 * Binds layout layout_cancel_reason_view, whose root is itself a RadioButton, so the binding does
 * no child lookups. bind casts the given view and stores the same object twice, as rootView and
 * rbSelected.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.cmt.app.R;

/**
 * Holds the views of layout layout_cancel_reason_view, rooted in a RadioButton that getRoot returns.
 */
public final class LayoutCancelReasonViewBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * This is the same object as rootView, so changing its checked state changes the view that
   * getRoot returns.
   */
  @NonNull
  public final RadioButton rbSelected;

  private LayoutCancelReasonViewBinding(@NonNull RadioButton rootView, @NonNull RadioButton rbSelected) {
    this.rootView = rootView;
    this.rbSelected = rbSelected;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancelReasonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelReasonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cancel_reason_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelReasonViewBinding bind(@NonNull View rootView) {
    // There is no child lookup here that would fail first, so null is checked explicitly. The
    // message is only the word rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a RadioButton.
    return new LayoutCancelReasonViewBinding((RadioButton) rootView, (RadioButton) rootView);
  }
}
