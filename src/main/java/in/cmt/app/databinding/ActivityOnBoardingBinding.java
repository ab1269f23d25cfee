/*
 * Gives typed access to a ViewPager2, a TabLayout and a Button in activity_on_boarding. inflate
 * creates the layout and passes its root to bind, which finds the three views by ID in order and
 * builds the binding only when all three exist; the first one missing causes a
 * NullPointerException that names it.
 */
package in.cmt.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import in.cmt.app.R;

/**
 * Holds the views of layout activity_on_boarding, rooted in a LinearLayout that getRoot returns.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 sliderViewPager;

  @NonNull
  public final TabLayout sliderIndicator;

  @NonNull
  public final Button btnNext;

  /**
   * Private, so instances come only from bind.
   */
  private ActivityOnBoardingBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 sliderViewPager, @NonNull TabLayout sliderIndicator, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.sliderViewPager = sliderViewPager;
    this.sliderIndicator = sliderIndicator;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true it is added to the parent just below, which
    // then must not be null.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so a failed lookup can be named in the exception.
    int id;
    missingId: {
      id = R.id.sliderViewPager;
      ViewPager2 sliderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sliderViewPager == null) {
        break missingId;
      }

      id = R.id.sliderIndicator;
      TabLayout sliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sliderIndicator == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityOnBoardingBinding((LinearLayout) rootView, sliderViewPager, sliderIndicator, btnNext);
    }
    // Converts the failed ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
