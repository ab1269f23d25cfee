/*
 * Inflates layout fragment_add_ons_selection and binds seven of its descendant views under a
 * LinearLayout root, among them two RecyclerViews, optionsList and addOnsList. bind is the single
 * place instances are built: it looks up every id below the root. The first id that comes back
 * null ends the search with a NullPointerException carrying that id's resource name.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Holds the views of layout fragment_add_ons_selection, rooted in a LinearLayout that getRoot returns.
 */
public final class FragmentAddOnsSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView tvAddOns;

  @NonNull
  public final RecyclerView addOnsList;

  @NonNull
  public final Button btnAdd;

  /**
   * Private, so every instance comes from bind with all seven views already null-checked.
   */
  private FragmentAddOnsSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull ImageView btnClose, @NonNull TextView tvOptions, @NonNull RecyclerView optionsList, @NonNull TextView tvAddOns, @NonNull RecyclerView addOnsList, @NonNull Button btnAdd) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.btnClose = btnClose;
    this.tvOptions = tvOptions;
    this.optionsList = optionsList;
    this.tvAddOns = tvAddOns;
    this.addOnsList = addOnsList;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOnsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOnsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the inflated LinearLayout and not the
    // parent, which bind relies on for its cast.
    View root = inflater.inflate(R.layout.fragment_add_ons_selection, parent, false);
    // Calls addView on parent directly, so parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOnsSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves the failing id behind. If optionsList
    // is missing, for instance, tvName, btnClose and tvOptions were found, while tvAddOns,
    // addOnsList and btnAdd are skipped.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.optionsList;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.tvAddOns;
      TextView tvAddOns = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOns == null) {
        break missingId;
      }

      id = R.id.addOnsList;
      RecyclerView addOnsList = ViewBindings.findChildViewById(rootView, id);
      if (addOnsList == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded. A root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new FragmentAddOnsSelectionBinding((LinearLayout) rootView, tvName, btnClose, tvOptions, optionsList, tvAddOns, addOnsList, btnAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
