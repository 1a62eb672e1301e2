// Stand-in for UltraViewPager (not served by any registry): not the real library; only the members this app uses.
package com.tmall.ultraviewpager;

public interface IUltraIndicatorBuilder {

    IUltraIndicatorBuilder setFocusColor(int focusColor);

    IUltraIndicatorBuilder setNormalColor(int normalColor);

    IUltraIndicatorBuilder setStrokeColor(int strokeColor);

    IUltraIndicatorBuilder setStrokeWidth(int strokeWidth);

    IUltraIndicatorBuilder setRadius(int radius);

    IUltraIndicatorBuilder setIndicatorPadding(int indicatorPadding);

    IUltraIndicatorBuilder setGravity(int gravity);

    void build();
}
