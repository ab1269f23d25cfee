/*
 * Wraps the picker dialog's layout, a FrameLayout holding two LinearLayout children found by the
 * ids camera and gallery. inflate builds imag_picker_dialogue and hands the tree to bind. bind
 * returns an instance only if both children are found, and otherwise throws naming the missing
 * one.
 */
package com.rennevan.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennevan.imagepicker.R;

public final class ImagPickerDialogueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout camera;

  @NonNull
  public final LinearLayout gallery;

  private ImagPickerDialogueBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout camera,
      @NonNull LinearLayout gallery) {
    this.rootView = rootView;
    this.camera = camera;
    this.gallery = gallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagPickerDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagPickerDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so any attaching is done by the addView
    // call below.
    View root = inflater.inflate(R.layout.imag_picker_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagPickerDialogueBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If camera is missing, bind breaks out of this block with id equal to R.id.camera and never
    // looks up gallery.
    missingId: {
      id = R.id.camera;
      LinearLayout camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.gallery;
      LinearLayout gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      // The top element of the layout must be a FrameLayout, or this cast throws.
      return new ImagPickerDialogueBinding((FrameLayout) rootView, camera, gallery);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
