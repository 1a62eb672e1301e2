/*
 * Formats a store product's name, currency, price and billing interval into four text views of a
 * list row. setStoreProductIds stores the product, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings rewrites all four texts whenever either bit is set,
 * since mask 0x3 covers both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;

public class StoreProductBinding extends SubscribeItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1L;
  private final android.widget.LinearLayout rootLayout;
  private final android.widget.TextView nameText;
  private final android.widget.TextView currencyText;
  private final android.widget.TextView priceText;
  private final android.widget.TextView intervalText;

  public StoreProductBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private StoreProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText = (android.widget.TextView) bindings[1];
    this.nameText.setTag(null);
    this.currencyText = (android.widget.TextView) bindings[2];
    this.currencyText.setTag(null);
    this.priceText = (android.widget.TextView) bindings[3];
    this.priceText.setTag(null);
    this.intervalText = (android.widget.TextView) bindings[4];
    this.intervalText.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet = true;
    if (220 == variableId) {
      // A value that is not a StoreProductIds throws ClassCastException; any other id returns
      // false with no change.
      this.setStoreProductIds(((uk.brinerix.template.models.dto.StoreProductIds) variableValue));
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStoreProductIds(@Nullable final uk.brinerix.template.models.dto.StoreProductIds StoreProductIds) {
    this.storeProductIds = StoreProductIds;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Reading and zeroing under the lock lets a product set during this pass raise a new bit for
      // another pass.
      this.dirtyFlags = 0;
    }
    final uk.brinerix.template.models.dto.StoreProductIds storeProductIds = this.storeProductIds;
    float floatPrice = 0f;


    java.lang.String storeProductIdsGetProduct = null;
    java.lang.String stringFloatPrice = null;
    java.lang.String storeProductIdsGetCurre = null;
    java.lang.String stringFormatF = null;
    java.lang.String storeProductIdsGetProdu = null;
    java.lang.String stringStoreProductId = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null product every read is skipped, so the texts become null, "null " and
        // "/null", because string concatenation renders a null String as null, and the price
        // formats as 0 with two decimals.
        if (storeProductIds != null) {
          // read storeProductIds.productName
          storeProductIdsGetProduct = storeProductIds.getProductName();
          // read storeProductIds.currency
          storeProductIdsGetCurre = storeProductIds.getCurrency();
          // read storeProductIds.price
          floatPrice = storeProductIds.getPrice();
          // read storeProductIds.productInterval
          storeProductIdsGetProdu = storeProductIds.getProductInterval();
        }


        // read storeProductIds.currency + " "
        stringStoreProductId = storeProductIdsGetCurre + " ";
        // read String.format("%.2f", floatPrice)
        stringFormatF = java.lang.String.format("%.2f", floatPrice);
        // read "/" + storeProductIds.productInterval
        stringFloatPrice = "/" + storeProductIdsGetProdu;
    }
    // All four views are written in the same pass, so none of them shows text from a different
    // product than the others.
    if ((dirtyFlags & 0x3L) != 0) {

      TextBindingAdapter.setText(this.nameText, storeProductIdsGetProduct);
      // Example: a currency of CAD is shown as "CAD ", with the trailing space added above.
      TextBindingAdapter.setText(this.currencyText, stringStoreProductId);
      // Example: a price of 9.5 shows as 9.50; String.format uses the default locale, so under a
      // French locale it shows 9,50.
      TextBindingAdapter.setText(this.priceText, stringFormatF);
      // Example: an interval of month shows as /month.
      TextBindingAdapter.setText(this.intervalText, stringFloatPrice);
    }

  }

}
