/*
 * Abstract binding that only holds final references to a product-info layout's ten views: header,
 * price, rating and details containers, plus their text views. Callers can reach these views
 * directly. The class declares no variables or setters, so a subclass supplies the views and does
 * any binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductInfoBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    public final TextView titleView;
    public final LinearLayout priceLayout;
    public final LinearLayout ratingLayout;
    public final TextView ratingView;
    public final LinearLayout detailsLayout;
    public final TextView detailView;
    public final TextView nameView;
    public final TextView typeView;
    public final TextView countView;

    protected ProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout headerLayout, TextView titleView, LinearLayout priceLayout
            , LinearLayout ratingLayout, TextView ratingView, LinearLayout detailsLayout
            , TextView detailView, TextView nameView, TextView typeView
            , TextView countView) {
        // The local field count is passed through to ViewDataBinding, and each view is assigned as
        // given.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.priceLayout = priceLayout;
        this.ratingLayout = ratingLayout;
        this.ratingView = ratingView;
        this.detailsLayout = detailsLayout;
        this.detailView = detailView;
        this.nameView = nameView;
        this.typeView = typeView;
        this.countView = countView;
    }
}
