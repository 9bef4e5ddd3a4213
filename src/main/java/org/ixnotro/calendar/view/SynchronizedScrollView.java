package org.ixnotro.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The vertical scroll view of a page; BasePage scrolls it to the day or hour to show.
 */
public class SynchronizedScrollView extends ScrollView {

    public SynchronizedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
