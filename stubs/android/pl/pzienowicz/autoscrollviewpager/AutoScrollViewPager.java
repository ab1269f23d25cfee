// Stand-in for pl.pzienowicz:autoscrollviewpager (not served by Maven Central here). The app
// calls none of its own members (it never starts auto-scrolling), so it is a plain ViewPager.
package pl.pzienowicz.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
