/*
 * Gives typed access to the cancel-reason dialog layout: a RecyclerView and two AppCompatButtons,
 * held in final fields beside the private root. Both inflate overloads build the tree from
 * R.layout.fragment_cancel_reason_dialog and pass it to bind. bind finds each child by id and is
 * the only caller of the private constructor. It throws before construction if any lookup returns
 * null, so every instance it returns has all fields set.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Holds the views of layout fragment_cancel_reason_dialog, rooted in a LinearLayout that getRoot returns.
 */
public final class FragmentCancelReasonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnClose;

  private FragmentCancelReasonDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView, @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnClose) {
    this.rootView = rootView;
    this.listView = listView;
    this.btnSubmit = btnSubmit;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because with true the inflater would return
    // the parent instead of the layout root. The root is added by hand below, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_cancel_reason_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelReasonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the first missing view.
    // For example, if listView is found but btnSubmit is not, id is R.id.btnSubmit and btnClose is
    // never searched.
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCancelReasonDialogBinding((LinearLayout) rootView, listView, btnSubmit, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
