// Stand-in for UltraViewPager (not served by any registry): not the real library; only the members this app uses.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A RelativeLayout around a plain ViewPager; the indicator only keeps its settings (nothing drawn). */
public class UltraViewPager extends RelativeLayout {

    private final ViewPager viewPager;
    private Indicator indicator;
    private float multiScreen = 1f;
    private boolean infiniteLoop;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public IUltraIndicatorBuilder initIndicator() {
        indicator = new Indicator();
        return indicator;
    }

    public IUltraIndicatorBuilder getIndicator() {
        return indicator;
    }

    /**
     * Only stored here; pages stay full width, unlike the library, which sizes each page to this
     * fraction.
     */
    public void setMultiScreen(float ratio) {
        multiScreen = ratio;
    }

    /**
     * Only stored here; the pager never loops.
     */
    public void setInfiniteLoop(boolean enableLoop) {
        infiniteLoop = enableLoop;
    }

    private static final class Indicator implements IUltraIndicatorBuilder {
        int focusColor, normalColor, strokeColor, strokeWidth, radius, padding, gravity;

        @Override public IUltraIndicatorBuilder setFocusColor(int focusColor) { this.focusColor = focusColor; return this; }
        @Override public IUltraIndicatorBuilder setNormalColor(int normalColor) { this.normalColor = normalColor; return this; }
        @Override public IUltraIndicatorBuilder setStrokeColor(int strokeColor) { this.strokeColor = strokeColor; return this; }
        @Override public IUltraIndicatorBuilder setStrokeWidth(int strokeWidth) { this.strokeWidth = strokeWidth; return this; }
        @Override public IUltraIndicatorBuilder setRadius(int radius) { this.radius = radius; return this; }
        @Override public IUltraIndicatorBuilder setIndicatorPadding(int padding) { this.padding = padding; return this; }
        @Override public IUltraIndicatorBuilder setGravity(int gravity) { this.gravity = gravity; return this; }
        /**
         * Draws nothing, unlike the library, whose build adds the indicator view to the pager.
         */
        @Override public void build() { }
    }
}
