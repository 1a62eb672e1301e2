// Stand-in for SimpleRatingBar (not served by any registry): not the real library; only the members this app uses.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Holds a rating (0 to the number of stars); draws nothing. */
public class SimpleRatingBar extends View {

    private float rating;
    private int numberOfStars = 5;

    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Wraps to a row of numberOfStars squares of 24dp, so layouts give it room though it draws nothing. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * numberOfStars, widthMeasureSpec), resolveSize(star, heightMeasureSpec));
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(rating, numberOfStars));
        invalidate();
    }

}
