package se.melravel.tvepg.epgUtils.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The row of day tabs above the guide.
 */
public class DaysTabLayout extends TabLayout {

    public DaysTabLayout(Context context) {
        super(context);
    }

    public DaysTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
