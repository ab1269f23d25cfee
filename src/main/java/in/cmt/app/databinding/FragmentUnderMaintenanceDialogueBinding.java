/*
 * Binds layout fragment_under_maintenance_dialogue, holding the two ImageViews cancel and image
 * and the TextViews tvTitle and tvDescription under a LinearLayout root. inflate builds the view
 * tree and passes its root to bind. bind collects the four children by id and builds the binding
 * only when all of them are present; otherwise it throws a NullPointerException naming the first
 * missing id.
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

/**
 * Holds the views of layout fragment_under_maintenance_dialogue, rooted in a LinearLayout that getRoot returns.
 */
public final class FragmentUnderMaintenanceDialogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  private FragmentUnderMaintenanceDialogueBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel, @NonNull ImageView image, @NonNull TextView tvTitle, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.image = image;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnderMaintenanceDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnderMaintenanceDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_under_maintenance_dialogue, parent, false);
    if (attachToParent) {
      // Attaching after inflation, instead of letting the inflater attach, keeps root pointing at
      // the layout's own root, which bind needs. With attachToRoot true, LayoutInflater returns
      // the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnderMaintenanceDialogueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order cancel, image, tvTitle, tvDescription. Only the first missing one
      // is reported, even if later ones are absent too.
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new FragmentUnderMaintenanceDialogueBinding((LinearLayout) rootView, cancel, image, tvTitle, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
