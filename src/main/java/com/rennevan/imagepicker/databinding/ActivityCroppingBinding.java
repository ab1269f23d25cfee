/*
 * Wraps the cropping screen's view tree so its eight child views, including a CropImageView, can
 * be reached as typed fields. inflate builds the activity_cropping layout, and bind looks up each
 * child by id in a fixed order. If a view is missing, bind throws and names that view. Otherwise
 * it returns one instance, whose fields are then all non-null.
 */
package com.rennevan.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colourmoon.imagepicker.utils.crop.CropImageView;
import com.rennevan.imagepicker.R;

public final class ActivityCroppingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageButton flipH;

  @NonNull
  public final ImageButton flipV;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final ImageButton noChange;

  @NonNull
  public final ImageButton rotation;

  @NonNull
  public final ImageButton yesConfirm;

  /**
   * Private, and called only after bind has found every view, so no field is ever null.
   */
  private ActivityCroppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull ImageButton flipH, @NonNull ImageButton flipV,
      @NonNull ConstraintLayout footer, @NonNull ConstraintLayout frame,
      @NonNull ImageButton noChange, @NonNull ImageButton rotation,
      @NonNull ImageButton yesConfirm) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.flipH = flipH;
    this.flipV = flipV;
    this.footer = footer;
    this.frame = frame;
    this.noChange = noChange;
    this.rotation = rotation;
    this.yesConfirm = yesConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cropping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCroppingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out of this block with id still naming it. If
    // flipV is missing, cropImageView and flipH are found first and the error names flipV.
    missingId: {
      id = R.id.cropImageView;
      // The result takes the type of the variable it is assigned to, so a view that has this id
      // but another class fails with a ClassCastException rather than returning null.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.flipH;
      ImageButton flipH = ViewBindings.findChildViewById(rootView, id);
      if (flipH == null) {
        break missingId;
      }

      id = R.id.flipV;
      ImageButton flipV = ViewBindings.findChildViewById(rootView, id);
      if (flipV == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.noChange;
      ImageButton noChange = ViewBindings.findChildViewById(rootView, id);
      if (noChange == null) {
        break missingId;
      }

      id = R.id.rotation;
      ImageButton rotation = ViewBindings.findChildViewById(rootView, id);
      if (rotation == null) {
        break missingId;
      }

      id = R.id.yesConfirm;
      ImageButton yesConfirm = ViewBindings.findChildViewById(rootView, id);
      if (yesConfirm == null) {
        break missingId;
      }

      // Casting the root means the layout's top element must be a ConstraintLayout.
      return new ActivityCroppingBinding((ConstraintLayout) rootView, cropImageView, flipH, flipV,
          footer, frame, noChange, rotation, yesConfirm);
    }
    // Looks up the resource name of the failing id so the exception message is readable instead of
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
