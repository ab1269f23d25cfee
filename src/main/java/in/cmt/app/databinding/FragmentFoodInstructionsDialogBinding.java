/*
 * Exposes the food-instructions dialog layout: a close ImageView, a Material TextInputEditText for
 * the instruction text and a save button, all under a LinearLayout root. inflate builds the tree
 * and passes it to bind; bind resolves each child by id and calls the private constructor only
 * when all three are present. A binding therefore never holds a null view field.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import in.cmt.app.R;

/**
 * Holds the views of layout fragment_food_instructions_dialog, rooted in a LinearLayout that getRoot returns.
 */
public final class FragmentFoodInstructionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextInputEditText etInstructions;

  @NonNull
  public final AppCompatButton btnSave;

  private FragmentFoodInstructionsDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull TextInputEditText etInstructions, @NonNull AppCompatButton btnSave) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.etInstructions = etInstructions;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodInstructionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodInstructionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so the inflater returns the dialog's own root; the parent, if any,
    // only lends layout parameters before the manual add below.
    View root = inflater.inflate(R.layout.fragment_food_instructions_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodInstructionsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order closeBtn, etInstructions, btnSave, and each one records its id
    // first. If etInstructions is missing, id is R.id.etInstructions at the break and btnSave is
    // not searched.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.etInstructions;
      TextInputEditText etInstructions = ViewBindings.findChildViewById(rootView, id);
      if (etInstructions == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a LinearLayout for the cast
      // to hold.
      return new FragmentFoodInstructionsDialogBinding((LinearLayout) rootView, closeBtn, etInstructions, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
