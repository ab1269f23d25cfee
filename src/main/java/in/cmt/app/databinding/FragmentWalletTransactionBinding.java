/*
 * Binds the wallet transaction layout, whose LinearLayout root contains a single required
 * RecyclerView. inflate creates the layout and passes it to bind, which either returns the holder
 * or throws when that list is missing.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class FragmentWalletTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView walletHistoryView;

  /**
   * Only bind calls this, after it has found the list.
   */
  private FragmentWalletTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView walletHistoryView) {
    this.rootView = rootView;
    this.walletHistoryView = walletHistoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the root itself. A true attachToParent then
    // adds the root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_wallet_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletTransactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // With only one lookup, reaching the code after this block can only mean walletHistoryView was
    // not found among rootView's children.
    missingId: {
      id = R.id.walletHistoryView;
      RecyclerView walletHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (walletHistoryView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException.
      return new FragmentWalletTransactionBinding((LinearLayout) rootView, walletHistoryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
