/*
 * Wraps the camera screen's view tree so its ten child views can be reached as typed fields.
 * inflate builds the activity_camera layout and passes the new tree to bind. bind finds each
 * required child by id and builds one instance holding all of them, or throws an exception that
 * names the first id it could not find. The constructor is private and only bind calls it, so an
 * existing instance never has a null field.
 */
package com.rennevan.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennevan.imagepicker.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ImageButton cancelCapture;

  @NonNull
  public final ImageButton changerCamera;

  @NonNull
  public final ImageButton click;

  @NonNull
  public final ImageButton done;

  @NonNull
  public final ImageButton goBack;

  @NonNull
  public final ConstraintLayout optionLayout;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView savedImage;

  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull ImageButton cancelCapture,
      @NonNull ImageButton changerCamera, @NonNull ImageButton click, @NonNull ImageButton done,
      @NonNull ImageButton goBack, @NonNull ConstraintLayout optionLayout,
      @NonNull PreviewView previewView, @NonNull ProgressBar progressBar,
      @NonNull ImageView savedImage) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.cancelCapture = cancelCapture;
    this.changerCamera = changerCamera;
    this.click = click;
    this.done = done;
    this.goBack = goBack;
    this.optionLayout = optionLayout;
    this.previewView = previewView;
    this.progressBar = progressBar;
    this.savedImage = savedImage;
  }

  /**
   * Returns the top-level layout that bind received and cast, which is the view to attach or set
   * as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root element's layout_ attributes are not turned into LayoutParams
   * until the view is later added to a container.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view itself, so parent only
    // supplies LayoutParams. Attaching is done by addView below, which throws a
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the new tree whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skips the constructor and falls through to the
    // throw, with id still set to the view that failed. For example, if click is absent, the first
    // three lookups succeed, id is R.id.click, and the message names click.
    missingId: {
      id = R.id.actionLayout;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when the id is absent.
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.cancelCapture;
      ImageButton cancelCapture = ViewBindings.findChildViewById(rootView, id);
      if (cancelCapture == null) {
        break missingId;
      }

      id = R.id.changerCamera;
      ImageButton changerCamera = ViewBindings.findChildViewById(rootView, id);
      if (changerCamera == null) {
        break missingId;
      }

      id = R.id.click;
      ImageButton click = ViewBindings.findChildViewById(rootView, id);
      if (click == null) {
        break missingId;
      }

      id = R.id.done;
      ImageButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.goBack;
      ImageButton goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.optionLayout;
      ConstraintLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      // The layout id is preview_view while the field is previewView, so renaming one does not
      // rename the other.
      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.savedImage;
      ImageView savedImage = ViewBindings.findChildViewById(rootView, id);
      if (savedImage == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityCameraBinding((ConstraintLayout) rootView, actionLayout, cancelCapture,
          changerCamera, click, done, goBack, optionLayout, previewView, progressBar, savedImage);
    }
    // Turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
