/*
 * Binds layout item_faq: a LinearLayout root with imgExpand, a nested LinearLayout questionView,
 * and the TextViews tvDescription and tvTitle. inflate creates the tree and passes the root to
 * bind. bind finds the four children by id in the order imgExpand, questionView, tvDescription,
 * tvTitle, and throws a NullPointerException naming the first missing one; otherwise it keeps them
 * in final public fields.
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
 * Holds the views of layout item_faq, rooted in a LinearLayout that getRoot returns.
 */
public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  /**
   * The view under R.id.questionView must be a LinearLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout questionView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemFaqBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgExpand, @NonNull LinearLayout questionView, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.questionView = questionView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.questionView;
      LinearLayout questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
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

      // Built only once all four lookups have returned views, so every field is non-null.
      return new ItemFaqBinding((LinearLayout) rootView, imgExpand, questionView, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tvTitle gets past the first three lookups and ends here with
    // id equal to R.id.tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
