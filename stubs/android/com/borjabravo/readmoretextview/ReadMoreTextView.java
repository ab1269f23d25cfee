// Stand-in for com.borjabravo:readmoretextview (not served by Maven Central here): a text view that
// shows the first 240 characters of a longer text and a "Read more" link that shows the rest.
// Only the members this app calls (those of TextView).
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ReadMoreTextView extends AppCompatTextView {
    private static final int TRIM_LENGTH = 240;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() <= TRIM_LENGTH) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder trimmed = new SpannableStringBuilder(text, 0, TRIM_LENGTH).append("... ");
        int start = trimmed.length();
        trimmed.append("Read more").setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ReadMoreTextView.super.setText(text, type);
            }
        }, start, trimmed.length(), 0);
        super.setText(trimmed, type);
    }
}
