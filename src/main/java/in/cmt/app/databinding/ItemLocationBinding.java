/*
 * Wraps the item_location layout so callers reach its six child views through typed final fields
 * instead of repeated lookups. Both inflate overloads build the view tree and pass it to bind, and
 * bind can also wrap a tree that was inflated elsewhere. bind looks up each child once, and the
 * private constructor only runs after every child has been found, so a binding never holds a null
 * view.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class ItemLocationBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root to that type; a layout whose top element
   * is another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final ImageView imgLocationType;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * The generic result of findChildViewById is cast to LinearLayout at its assignment in bind, so
   * the view with this ID must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout viewButtons;

  private ItemLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnEdit, @NonNull ImageView imgLocationType,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewButtons) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.imgLocationType = imgLocationType;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewButtons = viewButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params. Attaching is done
    // in the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID, which is then reported.
    int id;
    // The return sits inside the labelled block, so the code after the block runs only after a
    // break, when id still holds the last ID that was tried.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.imgLocationType;
      ImageView imgLocationType = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationType == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      LinearLayout viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      return new ItemLocationBinding((LinearLayout) rootView, btnDelete, btnEdit, imgLocationType,
          tvDescription, tvTitle, viewButtons);
    }
    // For example, if btnDelete and btnEdit are found but imgLocationType is not, id is still
    // R.id.imgLocationType, and the message names that resource in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
