/*
 * Holds direct references to the wallet layout's RelativeLayout root and its eight named child
 * views, among them a progress bar, a button and a RecyclerView. inflate builds the layout and
 * delegates to bind, and bind can also be called on a view inflated elsewhere. Either route yields
 * a fully populated holder or throws, because bind rejects the layout as soon as one required id
 * is absent.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout amountView;

  @NonNull
  public final AppCompatButton btnViewTransactions;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final TextView tvWalletHistory;

  @NonNull
  public final RecyclerView walletHistoryView;

  /**
   * Reached only from bind, after every lookup has produced a view.
   */
  private FragmentWalletBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout amountView,
      @NonNull AppCompatButton btnViewTransactions, @NonNull ProgressBar progressBar,
      @NonNull TextView title, @NonNull TextView tvErrorMsg, @NonNull TextView tvWalletAmount,
      @NonNull TextView tvWalletHistory, @NonNull RecyclerView walletHistoryView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.btnViewTransactions = btnViewTransactions;
    this.progressBar = progressBar;
    this.title = title;
    this.tvErrorMsg = tvErrorMsg;
    this.tvWalletAmount = tvWalletAmount;
    this.tvWalletHistory = tvWalletHistory;
    this.walletHistoryView = walletHistoryView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The resulting root is detached and
   * has no layout parameters taken from a parent.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout root. When attachToParent is
    // true, addView attaches the root afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run from amountView first to walletHistoryView last, and checking stops at the first
    // null. If both btnViewTransactions and title were missing, id would hold btnViewTransactions
    // when the block is left.
    missingId: {
      id = R.id.amountView;
      LinearLayout amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.btnViewTransactions;
      AppCompatButton btnViewTransactions = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTransactions == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvWalletAmount;
      TextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.tvWalletHistory;
      TextView tvWalletHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletHistory == null) {
        break missingId;
      }

      id = R.id.walletHistoryView;
      RecyclerView walletHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (walletHistoryView == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentWalletBinding((RelativeLayout) rootView, amountView, btnViewTransactions,
          progressBar, title, tvErrorMsg, tvWalletAmount, tvWalletHistory, walletHistoryView);
    }
    // Converts the stored int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
