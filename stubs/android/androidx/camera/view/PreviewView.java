// Stand-in for androidx.camera:camera-view's PreviewView (not served by Maven Central here; the
// camera is a device Robolectric lacks). The app calls none of its members: it only sits in the
// image picker's camera layout.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
