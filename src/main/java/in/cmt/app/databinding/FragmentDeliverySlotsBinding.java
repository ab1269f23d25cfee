/*
 * Binds the fragment_delivery_slots layout, rooted at a LinearLayoutCompat, to a close image and a
 * RecyclerView of time slots. The inflate overloads inflate the layout and pass the result to
 * bind. bind looks up closeBtn, then timeSlotsView, and throws on the first one that is absent.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class FragmentDeliverySlotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView timeSlotsView;

  private FragmentDeliverySlotsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView closeBtn, @NonNull RecyclerView timeSlotsView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.timeSlotsView = timeSlotsView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliverySlotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; the caller is responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliverySlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root; attaching afterwards keeps that return
    // value.
    View root = inflater.inflate(R.layout.fragment_delivery_slots, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliverySlotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Two lookups in order: a layout missing both views reports only closeBtn.
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.timeSlotsView;
      RecyclerView timeSlotsView = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotsView == null) {
        break missingId;
      }

      // Reached only with both views found; the cast throws if the root is not a
      // LinearLayoutCompat.
      return new FragmentDeliverySlotsBinding((LinearLayoutCompat) rootView, closeBtn,
          timeSlotsView);
    }
    // For a missing list, id is R.id.timeSlotsView and the message ends with ":id/timeSlotsView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
