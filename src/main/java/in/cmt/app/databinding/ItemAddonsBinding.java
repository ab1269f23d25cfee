/*
 * Holds the RelativeLayout root of the item_addons layout and six children: a LinearLayout, a
 * CheckBox, a RadioButton and three TextViews. Instances come from inflate, which builds the
 * layout and hands it to bind, or from bind called on a view built elsewhere. bind checks the six
 * ids in field order and throws on the first that cannot be found, so callers receive either every
 * view or none.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class ItemAddonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout relative;

  @NonNull
  public final CheckBox selectAddon;

  @NonNull
  public final RadioButton selectOption;

  @NonNull
  public final TextView tvApplicablePrice;

  @NonNull
  public final TextView tvIsRequired;

  @NonNull
  public final TextView tvName;

  /**
   * Takes views that bind has already resolved and stores them without checking.
   */
  private ItemAddonsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout relative,
      @NonNull CheckBox selectAddon, @NonNull RadioButton selectOption,
      @NonNull TextView tvApplicablePrice, @NonNull TextView tvIsRequired,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.relative = relative;
    this.selectAddon = selectAddon;
    this.selectOption = selectOption;
    this.tvApplicablePrice = tvApplicablePrice;
    this.tvIsRequired = tvIsRequired;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root view is what gets bound. When attachToParent is true,
    // addView attaches the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_addons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddonsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If selectAddon and tvName were both missing, only selectAddon is reported, because the block
    // is left at the first null and later ids are not looked up.
    missingId: {
      id = R.id.relative;
      LinearLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.selectAddon;
      CheckBox selectAddon = ViewBindings.findChildViewById(rootView, id);
      if (selectAddon == null) {
        break missingId;
      }

      id = R.id.selectOption;
      RadioButton selectOption = ViewBindings.findChildViewById(rootView, id);
      if (selectOption == null) {
        break missingId;
      }

      id = R.id.tvApplicablePrice;
      TextView tvApplicablePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicablePrice == null) {
        break missingId;
      }

      id = R.id.tvIsRequired;
      TextView tvIsRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRequired == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise the cast throws ClassCastException
      // even though every child was found.
      return new ItemAddonsBinding((RelativeLayout) rootView, relative, selectAddon, selectOption,
          tvApplicablePrice, tvIsRequired, tvName);
    }
    // getResourceName turns the stored id into its package:type/entry name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
