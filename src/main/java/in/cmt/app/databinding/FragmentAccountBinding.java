/*
 * Inflates layout fragment_account and binds thirteen of its descendant views into final fields
 * under a FrameLayout root: seven TextViews, five LinearLayouts and one RecyclerView. Every route
 * to an instance passes through bind, which looks the ids up in alphabetical order. It builds the
 * holder only if all thirteen are found; otherwise it throws a NullPointerException naming the
 * first missing id. bind casts the root to FrameLayout, so the layout's top view must remain one.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.cmt.app.R;

/**
 * Holds the views of layout fragment_account, rooted in a FrameLayout that getRoot returns.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView despite its name. The lookup in bind is assigned to this type, so a
   * view of another type under this id in the layout surfaces as ClassCastException.
   */
  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final LinearLayout listItems;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout mainView;

  /**
   * This is a LinearLayout, distinct from pastOrdersView below, which is the RecyclerView; the two
   * names differ by one letter.
   */
  @NonNull
  public final LinearLayout pastOrderView;

  @NonNull
  public final RecyclerView pastOrdersView;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final TextView viewAllOrders;

  @NonNull
  public final LinearLayout walletView;

  /**
   * Private, and bind is its only caller, passing views it has already null-checked.
   */
  private FragmentAccountBinding(@NonNull FrameLayout rootView, @NonNull TextView btnEdit, @NonNull LinearLayout listItems, @NonNull LinearLayout loadingView, @NonNull LinearLayout mainView, @NonNull LinearLayout pastOrderView, @NonNull RecyclerView pastOrdersView, @NonNull TextView tvDetails, @NonNull TextView tvLogout, @NonNull TextView tvName, @NonNull TextView tvVersion, @NonNull TextView tvWalletAmount, @NonNull TextView viewAllOrders, @NonNull LinearLayout walletView) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.listItems = listItems;
    this.loadingView = loadingView;
    this.mainView = mainView;
    this.pastOrderView = pastOrderView;
    this.pastOrdersView = pastOrdersView;
    this.tvDetails = tvDetails;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
    this.tvWalletAmount = tvWalletAmount;
    this.viewAllOrders = viewAllOrders;
    this.walletView = walletView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the FrameLayout itself. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first, so on a break id names the view that was not found. For
    // example, if tvName is missing, the eight views before it were found, the four after it are
    // never searched, and the message names tvName.
    missingId: {
      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.listItems;
      LinearLayout listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.pastOrderView;
      LinearLayout pastOrderView = ViewBindings.findChildViewById(rootView, id);
      if (pastOrderView == null) {
        break missingId;
      }

      id = R.id.pastOrdersView;
      RecyclerView pastOrdersView = ViewBindings.findChildViewById(rootView, id);
      if (pastOrdersView == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvWalletAmount;
      TextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.viewAllOrders;
      TextView viewAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (viewAllOrders == null) {
        break missingId;
      }

      id = R.id.walletView;
      LinearLayout walletView = ViewBindings.findChildViewById(rootView, id);
      if (walletView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new FragmentAccountBinding((FrameLayout) rootView, btnEdit, listItems, loadingView, mainView, pastOrderView, pastOrdersView, tvDetails, tvLogout, tvName, tvVersion, tvWalletAmount, viewAllOrders, walletView);
    }
    // The numeric id is turned into its package:type/entry resource name, so the exception names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
