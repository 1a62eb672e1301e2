/*
 * Binds a details screen's content data to its views through the data binding runtime's dirty-flag
 * scheme. Each setter stores a variable in an inherited field, sets its dirty bit and requests a
 * rebind. Later, executeBindings snapshots and clears the bits under the lock and updates only the
 * views whose bits are set. Contents supplies the name, description, actor and director lists and
 * the rating, and the presenter is handed to the labeled-list binders. An included download-status
 * binding is kept in step through invalidateAll, hasPendingBindings and executeBindingsOn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.List;

import app.binding.TextBindingAdapter;
import player.BasePresenter;
import tv.telequebec.R;
import uk.brinerix.template.mvp.details.DetailsViewBindings;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView;

public class DetailsContentBinding2 extends SeasonItemBinding2 {

	private static final IncludedLayouts SINCLUDES;
	private static final SparseIntArray SVIEWS_WITH_IDS;
	/**
	 * Starts with every bit set until the constructor's invalidateAll replaces it with the
	 * full-rebind bit 0x200; every read and write here happens under synchronized(this).
	 */
	private long mDirtyFlags = -1L;
	private final ConstraintLayout rootConstraintLayout;
	private final TextView seasonTextView;
	private final TextView shareTextView;

	public DetailsContentBinding2(DataBindingComponent dataBindingComponent, View view) {
		// mapBindings fills a 12-slot array: index 9 gets the included download-status binding, 10
		// and 11 the views listed in SVIEWS_WITH_IDS, and the private constructor casts the other
		// indices to views.
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, SINCLUDES,
			SVIEWS_WITH_IDS));
	}

	private DetailsContentBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArray) {
		super(dataBindingComponent, view, 1, (MultiItemClickableTextView) objArray[7],
			(MultiItemClickableTextView) objArray[6], (AbstractCheckableItemBinding) objArray[9],
			(SimpleRatingBar) objArray[4], (TextView) objArray[8], (AspectRatioImageView) objArray[10],
			(LinearLayout) objArray[3], (LinearLayout) objArray[0], (TextView) objArray[11]);
		// Clears the layout tags that mapBindings used to locate each view.
		this.primaryText.setTag(null);
		this.secondaryText.setTag(null);
		// Registers the included download-status binding as contained by this one.
		this.setContainedBinding(this.thumbnail);
		this.seasonTextView = (TextView) objArray[1];
		this.seasonTextView.setTag(null);
		this.shareTextView = (TextView) objArray[2];
		this.shareTextView.setTag(null);
		this.rootConstraintLayout = (ConstraintLayout) objArray[5];
		this.rootConstraintLayout.setTag(null);
		this.ratingBar.setTag(null);
		this.durationView.setTag(null);
		this.infoContainer.setTag(null);
		this.actionContainer.setTag(null);
		this.setRootTag(view);
		// Schedules the first full bind of every view.
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x200 is part of every mask tested in executeBindings, so the next pass recomputes
			// and applies everything; plain assignment replaces any partial bits.
			this.mDirtyFlags = 512L;
		}
		this.thumbnail.invalidateAll();
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		// Pending while either this binding's own flags or the included binding's are non-zero.
		return this.thumbnail.hasPendingBindings();
	}

	@Override
	protected boolean onFieldChange(int n, Object object, int n2) {
		// Local field 0 is the included download-status binding, the single observed field passed
		// as 1 to the superclass; other ids return false.
		switch (n) {
			default: {
				return false;
			}
			case 0: 
		}
		return this.onSharedFieldChanged((AbstractCheckableItemBinding) object, n2);
	}

	private boolean onSharedFieldChanged(AbstractCheckableItemBinding abstractCheckableItemBinding, int n) {
		// Only property id 0 sets bit 0x1; returning true tells the runtime the change affects
		// this binding.
		switch (n) {
			default: {
				return false;
			}
			case 0: 
		}
		synchronized (this) {
			this.mDirtyFlags |= 1L;
		}
		return true;
	}

	public void setAccessibilityIds(DetailsAccessibilityIDs detailsAccessibilityIDs) {
		// Bit 0x2 makes the next pass recompute the rating-star and season-title accessibility
		// text.
		this.accessibilityIds = detailsAccessibilityIDs;
		synchronized (this) {
			this.mDirtyFlags |= 2L;
		}
		this.notifyPropertyChanged(2);
		super.requestRebind();
	}

	public void setDetailsHandler(BasePresenter basePresenter) {
		this.season = basePresenter;
		synchronized (this) {
			this.mDirtyFlags |= 4L;
		}
		this.notifyPropertyChanged(162);
		super.requestRebind();
	}

	public void setIsFavorite(Boolean bl) {
		this.expired = bl;
	}

	public void setIsSeasonVisible(Boolean bl) {
		// Stored in the inherited locked field; bit 0x10 decides which of the season and share
		// text views is shown.
		this.locked = bl;
		synchronized (this) {
			this.mDirtyFlags |= 16L;
		}
		this.notifyPropertyChanged(137);
		super.requestRebind();
	}

	public void setIsTabletLayout(Boolean bl) {
		this.watched = bl;
	}

	public void setContents(Contents contents) {
		// Bit 0x40 refreshes the name, description, both lists, the rating and the visibilities
		// derived from them.
		this.contents = contents;
		synchronized (this) {
			this.mDirtyFlags |= 64L;
		}
		this.notifyPropertyChanged(52);
		super.requestRebind();
	}

	public void setShareLabel(String string) {
		this.label = string;
	}

	public void setShowLabel(Boolean bl) {
		// Stored in the inherited favorite field; bit 0x100 toggles the info container.
		this.favorite = bl;
		synchronized (this) {
			this.mDirtyFlags |= 256L;
		}
		this.notifyPropertyChanged(106);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int n, Object object) {
		// Dispatches a property id to its setter and returns false for ids this layout doesn't
		// declare; a value of the wrong type makes the cast throw ClassCastException.
		boolean bl = true;
		if (2 == n) {
			this.setAccessibilityIds((DetailsAccessibilityIDs) object);
		} else if (162 == n) {
			this.setDetailsHandler((BasePresenter) object);
		} else if (117 == n) {
			this.setIsFavorite((Boolean) object);
		} else if (137 == n) {
			this.setIsSeasonVisible((Boolean) object);
		} else if (115 == n) {
			this.setIsTabletLayout((Boolean) object);
		} else if (52 == n) {
			this.setContents((Contents) object);
		} else if (195 == n) {
			this.setShareLabel((String) object);
		} else if (106 == n) {
			this.setShowLabel((Boolean) object);
		} else {
			bl = false;
		}
		return bl;
	}

	// Dirty bits: 0x1 download status, 0x2 accessibility ids, 0x4 handler, 0x10 season visibility,
	// 0x40 contents, 0x100 label visibility, 0x200 everything
	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Taking a snapshot and resetting it under the lock means a setter that runs during this
		// pass sets bits for the next pass instead of having them wiped.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}

		DetailsAccessibilityIDs detailsAccessibilityIDs = accessibilityIds;
		BasePresenter basePresenter = season;
		Boolean locked = this.locked;
		Contents contents = this.contents;
		Boolean favorite = this.favorite;

		List<String> actors = null;
		String description = null;
		String seasonAccessibility;
		String ratingStars;
		// 0x242 covers accessibility ids, contents or a full rebind, the same mask that rebinds
		// the rating bar, so the star text always matches it.
		if ((dirtyFlags & 0x242L) != 0L) {
			if (detailsAccessibilityIDs != null) {
				ratingStars = detailsAccessibilityIDs.getRatingStars();
			} else {
				ratingStars = null;
			}
			if ((dirtyFlags & 0x202L) != 0L && detailsAccessibilityIDs != null) {
				seasonAccessibility = detailsAccessibilityIDs.getSeasonTitle();
			} else {
				seasonAccessibility = null;
			}
		} else {
			seasonAccessibility = null;
			ratingStars = null;
		}

		long seasonVisibilityFlags = dirtyFlags & 0x210L;
		int shareTab;
		int seasonTab;
		if (seasonVisibilityFlags != 0L) {
			// safeUnbox turns a null Boolean into false; locked true gives seasonTab 0 (VISIBLE)
			// and shareTab 8 (GONE), false the reverse.
			boolean isLocked = ViewDataBinding.safeUnbox(locked);
			if (seasonVisibilityFlags != 0L) {
				if (isLocked) {
					dirtyFlags |= 0x80000L | 0x200000L;
				} else {
					dirtyFlags |= 0x40000L | 0x100000L;
				}
			}
			shareTab = isLocked ? 8 : 0;
			seasonTab = isLocked ? 0 : 8;
		} else {
			seasonTab = 0;
			shareTab = 0;
		}

		boolean directorsEmpty = true;
		boolean actorsNull;
		boolean directorsNull;
		boolean descriptionNull;
		float rate;
		List<String> directors;
		String name;
		String descriptionText;
		if ((dirtyFlags & 0x246L) != 0L) {
			long contentsFlags = dirtyFlags & 0x240L;
			if (contentsFlags != 0L) {
				if (contents != null) {
					name = contents.getName();
					description = contents.getDetailsDescription();
				} else {
					name = null;
					description = null;
				}
				// String.valueOf turns a null description into the text "null", but that case also
				// sets descriptionNull, which hides the view further down.
				descriptionText = String.valueOf(description);
				descriptionNull = description == null;
				if (contentsFlags != 0L) {
					if (descriptionNull) {
						dirtyFlags |= 0x20000L;
					} else {
						dirtyFlags |= 0x10000L;
					}
				}
			} else {
				name = null;
				description = null;
				descriptionText = null;
				descriptionNull = false;
			}
			if ((dirtyFlags & 0x244L) != 0L) {
				if (contents != null) {
					// When contents is null, actors keeps its initial null and directors is set
					// null, so both lists end up hidden.
					actors = contents.getActors();
					directors = contents.getDirectors();
				} else {
					directors = null;
				}
				long listFlags = dirtyFlags & 0x240L;
				if (listFlags != 0L) {
					// The 0x400 and 0x400000 bits mark a non-null actor or director list, and they
					// gate the isEmpty calls below.
					actorsNull = actors == null;
					directorsNull = directors == null;
					if (listFlags != 0L) {
						if (actorsNull) {
							dirtyFlags |= 0x800L;
						} else {
							dirtyFlags |= 0x400L;
						}
					}
					if ((dirtyFlags & 0x240L) != 0L) {
						if (directorsNull) {
							dirtyFlags |= 0x800000L;
						} else {
							dirtyFlags |= 0x400000L;
						}
					}
				} else {
					actorsNull = false;
					directorsNull = false;
				}
			} else {
				directors = null;
				actorsNull = false;
				directorsNull = false;
			}
			if ((dirtyFlags & 0x242L) != 0L) {
				// A missing contents gives a rating of 0.
				rate = contents != null ? contents.getRating() : 0;
			} else {
				rate = 0.0f;
			}
		} else {
			actors = null;
			directors = null;
			descriptionText = null;
			name = null;
			descriptionNull = false;
			actorsNull = false;
			directorsNull = false;
			rate = 0.0f;
		}

		long labelFlags = dirtyFlags & 0x300L;
		int labelVisibility;
		if (labelFlags != 0L) {
			// A null label flag unboxes to false, so the info container is GONE (8) unless
			// showLabel is true.
			boolean showLabel = ViewDataBinding.safeUnbox(favorite);
			if (labelFlags != 0L) {
				dirtyFlags |= showLabel ? 0x8000L : 0x4000L;
			}
			if (!showLabel) {
				labelVisibility = 8;
			} else {
				labelVisibility = 0;
			}
		} else {
			labelVisibility = 0;
		}

		boolean actorsEmpty;
		// Each isEmpty call runs only when its non-null bit (0x400, 0x10000 or 0x400000) was set
		// above, so a null list or string is never dereferenced.
		if ((dirtyFlags & 0x400L) != 0L && actors != null) {
			actorsEmpty = actors.isEmpty();
		} else {
			actorsEmpty = false;
		}
		boolean descriptionEmpty;
		if ((dirtyFlags & 0x10000L) != 0L && description != null) {
			descriptionEmpty = description.isEmpty();
		} else {
			descriptionEmpty = false;
		}
		boolean directorListEmpty = (dirtyFlags & 0x400000L) != 0L && directors != null
			? directors.isEmpty() : false;

		long visibilityFlags = dirtyFlags & 0x240L;
		int actorsVisibility;
		int directorsVisibility;
		int descriptionVisibility;
		if (visibilityFlags != 0L) {
			// A null value counts as empty. For example, null actors give actorsVisibility 8, an
			// empty description also gives 8, and a one-name director list gives 0; directorsEmpty
			// starts true, so a null director list stays hidden.
			if (actorsNull) {
				actorsEmpty = true;
			}
			if (descriptionNull) {
				descriptionEmpty = true;
			}
			if (!directorsNull) {
				directorsEmpty = directorListEmpty;
			}
			if (visibilityFlags != 0L) {
				dirtyFlags |= actorsEmpty ? 0x2000000L : 0x1000000L;
			}
			if ((dirtyFlags & 0x240L) != 0L) {
				dirtyFlags |= descriptionEmpty ? 0x2000L : 0x1000L;
			}
			if ((dirtyFlags & 0x240L) != 0L) {
				dirtyFlags |= directorsEmpty ? 0x8000000L : 0x4000000L;
			}
			actorsVisibility = actorsEmpty ? 8 : 0;
			directorsVisibility = directorsEmpty ? 8 : 0;
			descriptionVisibility = descriptionEmpty ? 8 : 0;
		} else {
			directorsVisibility = 0;
			descriptionVisibility = 0;
			actorsVisibility = 0;
		}

		if ((dirtyFlags & 0x240L) != 0L) {
			// The season and share text views both show the content name; durationView receives
			// the description text.
			this.primaryText.setVisibility(actorsVisibility);
			this.secondaryText.setVisibility(directorsVisibility);
			TextBindingAdapter.setText(this.seasonTextView, name);
			TextBindingAdapter.setText(this.shareTextView, name);
			TextBindingAdapter.setText(this.durationView, descriptionText);
			this.durationView.setVisibility(descriptionVisibility);
		}
		if ((dirtyFlags & 0x244L) != 0L) {
			// Also rebound when only the presenter changes (0x4), since it is passed to each
			// labeled list.
			DetailsViewBindings.bindLabeledList(this.primaryText, actors, R.string.actors_key, basePresenter);
			DetailsViewBindings.bindLabeledList(this.secondaryText, directors, R.string.directors_key,
				basePresenter);
		}
		if ((dirtyFlags & 0x210L) != 0L) {
			this.seasonTextView.setVisibility(seasonTab);
			this.shareTextView.setVisibility(shareTab);
		}
		// Content descriptions are set only when the build SDK is 4 or higher; both text views get
		// the same season-title text.
		if ((dirtyFlags & 0x202L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
			this.seasonTextView.setContentDescription(seasonAccessibility);
			this.shareTextView.setContentDescription(seasonAccessibility);
		}
		if ((dirtyFlags & 0x242L) != 0L) {
			DetailsViewBindings.bindRating(this.ratingBar, rate, ratingStars);
		}
		if ((dirtyFlags & 0x300L) != 0L) {
			this.infoContainer.setVisibility(labelVisibility);
		}
		// Runs any pending bindings of the included download-status layout after this layout's
		// own.
		ViewDataBinding.executeBindingsOn(this.thumbnail);
	}

	static {
		// Slot 5, the root ConstraintLayout, includes the download-status layout, whose binding
		// lands at index 9; the season image and share icon ids map to indices 10 and 11.
		SINCLUDES = new IncludedLayouts(12);
		SINCLUDES.setIncludes(5, new String[]{"layout_list_item_download_status"}, new int[]{9},
			new int[]{R.layout.layout_list_item_download_status});
		SVIEWS_WITH_IDS = new SparseIntArray();
		SVIEWS_WITH_IDS.put(R.id.season_image, 10);
		SVIEWS_WITH_IDS.put(R.id.share_icon_tv, 11);
	}
}
