// Stand-in for SimpleRatingBar (not served by any registry): not the real library; only the members this app uses.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Holds a rating (0 to the number of stars) and draws it as a row of stars: outlined, filled up to the rating. */
public class SimpleRatingBar extends View {

    private float rating;
    private int numberOfStars = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Wraps to a row of numberOfStars squares of 24dp, one star each. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * numberOfStars, widthMeasureSpec), resolveSize(star, heightMeasureSpec));
    }

    /** Each star in its square: an amber outline, filled from the left for the part of the rating it holds. */
    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), getWidth() / (float) numberOfStars), half = size / 2;
        star.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI * i / 5 - Math.PI / 2, r = half * (i % 2 == 0 ? 0.85 : 0.4);
            float x = half + (float) (r * Math.cos(angle)), y = half + (float) (r * Math.sin(angle));
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
        paint.setColor(0xFFFFB300);
        paint.setStrokeWidth(size / 16);
        for (int i = 0; i < numberOfStars; i++) {
            canvas.save();
            canvas.translate(i * size, 0);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(star, paint);
            canvas.clipRect(0, 0, size * Math.min(1f, rating - i), size);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(star, paint);
            canvas.restore();
        }
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(rating, numberOfStars));
        invalidate();
    }

}
