/*
 * Binds the fragment_review layout: a RelativeLayout root and 21 children. Among them are two
 * AppCompatButtons, two EditTexts, a RatingBar, a ScrollView, two CircularImageViews from the
 * circularimageview library and five plain ImageViews. The flow is the same as in the other
 * bindings: inflate creates the tree without attaching it, optionally adds it to the parent, and
 * passes the root to bind. bind resolves every child by ID and builds the immutable binding only
 * when none is missing.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import in.cmt.app.R;

/**
 * A view binding for fragment_review.xml.
 *
 * @see in.cmt.app.databinding.FragmentReviewBinding
 */
public final class FragmentReviewBinding implements ViewBinding {
  /**
   * The same RelativeLayout that bind cast from its argument; getRoot returns it without a further
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCall;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final LinearLayout deliveryReview;

  @NonNull
  public final EditText etDriver;

  @NonNull
  public final EditText etRestaurant;

  @NonNull
  public final ImageView imgConfused;

  /**
   * Declared as the library's CircularImageView, so the view under imgDriver must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularImageView imgDriver;

  @NonNull
  public final ImageView imgHappy;

  @NonNull
  public final ImageView imgLove;

  @NonNull
  public final CircularImageView imgRestaurant;

  @NonNull
  public final ImageView imgSad;

  @NonNull
  public final ImageView imgSmiling;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ScrollView mainView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvDriverHint;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderSummery;

  @NonNull
  public final TextView tvRestaurantName;

  /**
   * Private, so every instance comes from bind and is guaranteed to have all 21 children set.
   */
  private FragmentReviewBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnCall,
      @NonNull AppCompatButton btnSubmit, @NonNull LinearLayout deliveryReview,
      @NonNull EditText etDriver, @NonNull EditText etRestaurant, @NonNull ImageView imgConfused,
      @NonNull CircularImageView imgDriver, @NonNull ImageView imgHappy, @NonNull ImageView imgLove,
      @NonNull CircularImageView imgRestaurant, @NonNull ImageView imgSad,
      @NonNull ImageView imgSmiling, @NonNull LinearLayout loadingView,
      @NonNull ScrollView mainView, @NonNull ProgressBar progressBar, @NonNull RatingBar ratingBar,
      @NonNull TextView tvDriverHint, @NonNull TextView tvLoading, @NonNull TextView tvName,
      @NonNull TextView tvOrderSummery, @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnSubmit = btnSubmit;
    this.deliveryReview = deliveryReview;
    this.etDriver = etDriver;
    this.etRestaurant = etRestaurant;
    this.imgConfused = imgConfused;
    this.imgDriver = imgDriver;
    this.imgHappy = imgHappy;
    this.imgLove = imgLove;
    this.imgRestaurant = imgRestaurant;
    this.imgSad = imgSad;
    this.imgSmiling = imgSmiling;
    this.loadingView = loadingView;
    this.mainView = mainView;
    this.progressBar = progressBar;
    this.ratingBar = ratingBar;
    this.tvDriverHint = tvDriverHint;
    this.tvLoading = tvLoading;
    this.tvName = tvName;
    this.tvOrderSummery = tvOrderSummery;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not generated from a container; this
    // suits callers that attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root even when a parent
    // is supplied. addView below then performs the attachment, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A single labeled block lets each of the 21 failed checks share one error path instead of
    // repeating the throw.
    missingId: {
      // Setting id before every lookup means a break leaves it on the first view that is absent in
      // this alphabetical order; if both imgHappy and tvName were missing, imgHappy is reported.
      id = R.id.btnCall;
      AppCompatButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.deliveryReview;
      LinearLayout deliveryReview = ViewBindings.findChildViewById(rootView, id);
      if (deliveryReview == null) {
        break missingId;
      }

      id = R.id.etDriver;
      EditText etDriver = ViewBindings.findChildViewById(rootView, id);
      if (etDriver == null) {
        break missingId;
      }

      id = R.id.etRestaurant;
      EditText etRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (etRestaurant == null) {
        break missingId;
      }

      id = R.id.imgConfused;
      ImageView imgConfused = ViewBindings.findChildViewById(rootView, id);
      if (imgConfused == null) {
        break missingId;
      }

      id = R.id.imgDriver;
      CircularImageView imgDriver = ViewBindings.findChildViewById(rootView, id);
      if (imgDriver == null) {
        break missingId;
      }

      id = R.id.imgHappy;
      ImageView imgHappy = ViewBindings.findChildViewById(rootView, id);
      if (imgHappy == null) {
        break missingId;
      }

      id = R.id.imgLove;
      ImageView imgLove = ViewBindings.findChildViewById(rootView, id);
      if (imgLove == null) {
        break missingId;
      }

      id = R.id.imgRestaurant;
      CircularImageView imgRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (imgRestaurant == null) {
        break missingId;
      }

      id = R.id.imgSad;
      ImageView imgSad = ViewBindings.findChildViewById(rootView, id);
      if (imgSad == null) {
        break missingId;
      }

      id = R.id.imgSmiling;
      ImageView imgSmiling = ViewBindings.findChildViewById(rootView, id);
      if (imgSmiling == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mainView;
      ScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvDriverHint;
      TextView tvDriverHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverHint == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderSummery;
      TextView tvOrderSummery = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummery == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the root cast also happens here, after the child
      // checks.
      return new FragmentReviewBinding((RelativeLayout) rootView, btnCall, btnSubmit,
          deliveryReview, etDriver, etRestaurant, imgConfused, imgDriver, imgHappy, imgLove,
          imgRestaurant, imgSad, imgSmiling, loadingView, mainView, progressBar, ratingBar,
          tvDriverHint, tvLoading, tvName, tvOrderSummery, tvRestaurantName);
    }
    // The full resource name, such as the package followed by :id/btnSubmit, identifies the
    // missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
