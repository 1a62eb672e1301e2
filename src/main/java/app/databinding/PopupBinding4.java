/*
 * Data binding for a popup layout with a text view and cancel and confirm buttons; it declares no
 * variables, so it only manages its dirty flag. The constructor maps four views, three of them by
 * id from sViewsWithIds and the button container at index 0, tags the root and schedules a bind.
 * executeBindings just clears the flag, because no view depends on data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class PopupBinding4 extends TwoButtonBinding {

	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private long mDirtyFlags = -1L;

	public PopupBinding4(DataBindingComponent dataBindingComponent, View view) {
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes,
			sViewsWithIds));
	}

	private PopupBinding4(DataBindingComponent dataBindingComponent, View view, Object[] objArray) {
		super(dataBindingComponent, view, 0, (Button) objArray[2], (Button) objArray[3],
			(LinearLayout) objArray[0], (TextView) objArray[1]);
		this.buttonContainer.setTag(null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the only flag; hasPendingBindings reports true until executeBindings clears
			// it.
			this.mDirtyFlags = 1L;
		}
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	protected boolean onFieldChange(int n, Object object, int n2) {
		return false;
	}

	@Override
	public boolean setVariable(int n, Object object) {
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.popup_text, 1);
		sViewsWithIds.put(R.id.popup_cancel, 2);
		sViewsWithIds.put(R.id.popup_confirm, 3);
	}
}
