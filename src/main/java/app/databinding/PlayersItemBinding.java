/*
 * Binds a player list item made of two included layouts, a scheduling info layout and a related
 * live-player layout, inside a LinearLayout root. The scheduling, player content and
 * description-flag setters store the value, set a dirty bit and request a rebind. executeBindings
 * then pushes derived values into the two child bindings and runs their pending bindings. The
 * description flag picks which child is visible: when set, the title layout shows and the
 * background layout is gone, and the reverse when clear. Both children are observed as local
 * fields 0 and 1 and kept in step through invalidateAll and hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;

public class PlayersItemBinding extends OverlappingAssetDescriptionBinding {
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * All bits are set until the constructor's invalidateAll replaces them with 0x20; every access
	 * is under synchronized(this).
	 */
	private long mDirtyFlags = -1L;
	private final LinearLayout playersContainer;

	public PlayersItemBinding(DataBindingComponent dataBindingComponent, View view) {
		// Three slots: the root container at 0 and the two included bindings at 1 and 2, as
		// declared in the static block.
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes,
			sViewsWithIds));
	}

	private PlayersItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArray) {
		// 2 is the number of observed local fields, the two included bindings.
		super(dataBindingComponent, view, 2, (SchedulingInfoBinding) objArray[1],
			(RelatedLivePlayerItemBinding) objArray[2]);
		this.setContainedBinding(this.titleLayout);
		this.setContainedBinding(this.backgroundLayout);
		this.playersContainer = (LinearLayout) objArray[0];
		this.playersContainer.setTag(null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x20 is part of every mask tested by executeBindings, so the next pass reapplies
			// every value; both children are invalidated as well.
			this.mDirtyFlags = 32L;
		}
		this.titleLayout.invalidateAll();
		this.backgroundLayout.invalidateAll();
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		if (this.titleLayout.hasPendingBindings()) {
			return true;
		}
		return this.backgroundLayout.hasPendingBindings();
	}

	@Override
	protected boolean onFieldChange(int n, Object object, int n2) {
		// Field 0 is the scheduling info binding and field 1 the related player binding; a change
		// with property id 0 sets bit 0x1 or 0x2 respectively and returns true.
		switch (n) {
			default: {
				return false;
			}
			case 1: {
				return this.onRelatedPlayerChanged((RelatedLivePlayerItemBinding) object, n2);
			}
			case 0:
		}
		return this.onAssetDescriptionChanged((SchedulingInfoBinding) object, n2);
	}

	private boolean onAssetDescriptionChanged(SchedulingInfoBinding schedulingInfoBinding, int n) {
		switch (n) {
			default: {
				return false;
			}
			case 0: {
				synchronized (this) {
					this.mDirtyFlags |= 1L;
				}
				return true;
			}
		}
	}

	private boolean onRelatedPlayerChanged(RelatedLivePlayerItemBinding relatedLivePlayerItemBinding,
	                                       int n) {
		switch (n) {
			default: {
				return false;
			}
			case 0: {
				synchronized (this) {
					this.mDirtyFlags |= 2L;
				}
				return true;
			}
		}
	}

	@Override
	public void setScheduling(Scheduling scheduling) {
		this.scheduling = scheduling;
		synchronized (this) {
			this.mDirtyFlags |= 0x10L;
		}
		this.notifyPropertyChanged(190);
		super.requestRebind();
	}

	@Override
	public void setPlayerContent(PlayerContent playerContent) {
		this.playerContent = playerContent;
		synchronized (this) {
			this.mDirtyFlags |= 8L;
		}
		this.notifyPropertyChanged(52);
		super.requestRebind();
	}

	@Override
	public void setHasDescription(boolean bl) {
		this.hasDescription = bl;
		synchronized (this) {
			this.mDirtyFlags |= 4L;
		}
		this.notifyPropertyChanged(115);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int n, Object object) {
		// Returns false for ids other than 115, 52 and 190; a value of the wrong type throws
		// ClassCastException, and a null for id 115 throws NullPointerException when unboxed for
		// setHasDescription.
		boolean bl = true;
		if (115 == n) {
			this.setHasDescription((Boolean) object);
		} else if (52 == n) {
			this.setPlayerContent((PlayerContent) object);
		} else if (190 == n) {
			this.setScheduling((Scheduling) object);
		} else {
			bl = false;
		}
		return bl;
	}

	// Dirty bits: 0x1 title layout, 0x2 background layout, 0x4 description flag, 0x8 player content,
	// 0x10 scheduling, 0x20 everything
	@Override
	protected void executeBindings() {
		long packageOfLink;
		long dirtyFlags;
		synchronized (this) {
			// Snapshot and reset under the lock so that bits set by a setter during this pass
			// count toward the next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}

		boolean bHasDescription = this.hasDescription;
		PlayerContent playerContent = this.playerContent;
		Scheduling scheduling = this.scheduling;
		String title = null;
		String startEndTimeWithHyphen = null;

		int expandedIV = 0;
		int collapsingIV = 0;
		// 0x24 is the description flag or a full rebind; true gives expandedIV 0 and collapsingIV
		// 8, and false gives 8 and 0.
		if ((dirtyFlags & 0x24L) != 0L) {
			if ((dirtyFlags & 0x24L) != 0L) {
				if (bHasDescription) {
					dirtyFlags |= 0x80L;
					packageOfLink = 512L;
				} else {
					dirtyFlags |= 0x40L;
					packageOfLink = 256L;
				}
				dirtyFlags |= packageOfLink;
			}
			if (bHasDescription) {
				expandedIV = 0;
			} else {
				expandedIV = 8;
			}
			if (bHasDescription) {
				collapsingIV = 8;
			} else {
				collapsingIV = 0;
			}
		}

		if ((dirtyFlags & 0x28L) != 0L) {
			// A null playerContent leaves title null.
			if (playerContent != null) {
				title = playerContent.getTitle();
			}
		}

		if ((dirtyFlags & 0x30L) != 0L) {
			// A null scheduling leaves the subtitle null.
			if (scheduling != null) {
				startEndTimeWithHyphen = scheduling.getStartEndTimeWithHifen();
			}
		}

		if ((dirtyFlags & 0x24L) != 0L) {
			// Shows or hides each child's root view and also passes the flag into the children as
			// their expanded and selected state.
			this.titleLayout.getRoot().setVisibility(expandedIV);
			this.titleLayout.setExpanded(bHasDescription);
			this.backgroundLayout.getRoot().setVisibility(collapsingIV);
			this.backgroundLayout.setSelected(bHasDescription);
		}
		if ((dirtyFlags & 0x28L) != 0L) {
			this.titleLayout.setDescription(title);
			this.backgroundLayout.setPlayerContent(playerContent);
		}
		if ((dirtyFlags & 0x30L) != 0L) {
			this.titleLayout.setScheduling(scheduling);
			this.titleLayout.setSubtitle(startEndTimeWithHyphen);
		}
		// The children run after their variables are set above, so they pick up the new values in
		// this same pass.
		ViewDataBinding.executeBindingsOn(this.titleLayout);
		ViewDataBinding.executeBindingsOn(this.backgroundLayout);
	}

	static {
		// The root at index 0 includes two layouts whose bindings go to indices 1 and 2; no views
		// are mapped by id alone.
		sIncludes = new IncludedLayouts(3);
		sIncludes.setIncludes(0, new String[]{"item_asset_description_players_vertical", "view_holder_related_live_player_d"},
			new int[]{1, 2}, new int[]{R.layout.item_asset_description_players_vertical, R.layout.view_holder_related_live_player_d});
		sViewsWithIds = null;
	}

}
