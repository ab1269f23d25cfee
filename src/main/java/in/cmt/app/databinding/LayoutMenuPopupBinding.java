/*
 * Wraps the menu popup layout: a close button, a list, a card and the root LinearLayout, which is
 * exposed both as the root and as mainView. Both inflate overloads end in bind. bind finds each
 * child by id in a fixed order and throws on the first absent one, so a returned binding never
 * holds a null view.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class LayoutMenuPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final CardView menuView;

  private LayoutMenuPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull ListView listView,
      @NonNull LinearLayout mainView, @NonNull CardView menuView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.listView = listView;
    this.mainView = mainView;
    this.menuView = menuView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree stays detached, and its root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without
    // attaching. addView attaches afterwards only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block leaves id holding the first view not found, and the code after
    // the block turns that into the error message.
    missingId: {
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // mainView is the root itself, so it is cast rather than searched for among the root's
      // children. A root that is not a LinearLayout makes this cast throw.
      LinearLayout mainView = (LinearLayout) rootView;

      id = R.id.menuView;
      CardView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      return new LayoutMenuPopupBinding((LinearLayout) rootView, btnClose, listView, mainView,
          menuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
