// Stand-in for the image picker library's CropImageView (not served by Maven Central here). The
// app calls none of its members: it only sits in the image picker's cropping layout, as an image.
package com.colourmoon.imagepicker.utils.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
