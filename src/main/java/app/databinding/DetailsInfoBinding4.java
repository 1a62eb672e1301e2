/*
 * Binds a details-info layout of text labels, a favorite container and a scroll view to String,
 * Boolean and Contents values. Each setter stores its value in an inherited field, ORs one bit
 * into mDirtyFlags, announces the change and asks for a rebind. executeBindings then snapshots and
 * clears the flags and updates only the views whose mask hits a set bit. The 0x20000 bit set by
 * invalidateAll is part of every mask, so a full invalidate refreshes all views. Several values
 * also drive visibility: for six of them, empty or null text hides a pair of views, and the
 * favorite flag swaps which views show.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.mvp.details.DetailsViewBindings;

public class DetailsInfoBinding4 extends DetailsBinding8 {
    /**
     * No included layouts, so mapBindings builds no nested bindings for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Maps three view ids to slots 20 to 22 of the bindings array so mapBindings can place those
     * views by id; the other slots are filled from the layout's own binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.close_button_container, 20);
        sViewsWithIds.put(tv.telequebec.R.id.rating, 21);
        sViewsWithIds.put(tv.telequebec.R.id.summary_text_tv, 22);
    }

    /**
     * Views this class binds itself rather than handing to the parent: slot 0 is the root, slots 4
     * and 5 are two text views.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView nameTv;
    private final android.widget.TextView ratingTv;
    /**
     * Starts with every bit set, so hasPendingBindings reports true at once; the constructor's
     * invalidateAll then replaces this with the single 0x20000 bit.
     */
    private long mDirtyFlags = -1L;

    public DetailsInfoBinding4(DataBindingComponent bindingComponent, View root) {
        // The array has 23 slots because the highest index used is 22; a layout whose views differ
        // in count or type makes the casts in the next constructor throw ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private DetailsInfoBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable object is watched; slots 20, 21 and 22 are
        // the views found by id, passed in the order the parent's constructor expects.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[9],
                (android.widget.LinearLayout) bindings[20],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6],
                (android.widget.RelativeLayout) bindings[1], (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[13],
                (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[21],
                (android.widget.ScrollView) bindings[3], (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[17]);
        // Clearing the tags removes the binding markers mapBindings read, leaving each view's tag
        // free for other code.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.yearLabel.setTag(null);
        this.durationLabel.setTag(null);
        this.ratingLabel.setTag(null);
        this.genreLabel.setTag(null);
        this.favoriteContainer.setTag(null);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.nameTv = (android.widget.TextView) bindings[4];
        this.nameTv.setTag(null);

        this.ratingTv = (android.widget.TextView) bindings[5];
        this.ratingTv.setTag(null);

        this.synopsisView.setTag(null);
        this.contentsLabel.setTag(null);

        this.scrollView.setTag(null);

        this.directorLabel.setTag(null);
        this.writersLabel.setTag(null);

        this.actorsLabel.setTag(null);
        this.producerLabel.setTag(null);
        this.studioLabel.setTag(null);
        this.copyrightLabel.setTag(null);
        this.audioLanguageLabel.setTag(null);


        // Tags the root with this binding so it can be looked up from the view, then schedules a
        // first full bind.
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as every flag update, so a concurrent setter's change to the long is
        // seen whole.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so older bits are dropped; 0x20000 alone still passes every
            // mask in executeBindings.
            mDirtyFlags = 0x20000L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered, so no field change can make this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its typed setter. A value of the wrong type throws
        // ClassCastException at the cast, and an unknown id returns false with nothing stored.
        boolean variableSet = true;
        if (68 == variableId) {
            setTitle4((String) variable);
        } else if (93 == variableId) {
            setDescription((String) variable);
        } else if (8 == variableId) {
            setTitle((String) variable);
        } else if (265 == variableId) {
            setLanguage((String) variable);
        } else if (111 == variableId) {
            setIsFavorite((Boolean) variable);
        } else if (141 == variableId) {
            setReleaseDate((String) variable);
        } else if (216 == variableId) {
            setRating((String) variable);
        } else if (212 == variableId) {
            setDuration((String) variable);
        } else if (67 == variableId) {
            setBadgeText((String) variable);
        } else if (231 == variableId) {
            setSubtitle((String) variable);
        } else if (213 == variableId) {
            setCastInfo((String) variable);
        } else if (15 == variableId) {
            setContents((Contents) variable);
        } else if (215 == variableId) {
            setGenre((String) variable);
        } else if (264 == variableId) {
            setYear((String) variable);
        } else if (9 == variableId) {
            setSynopsis((String) variable);
        } else if (46 == variableId) {
            setShortDescription((String) variable);
        } else if (140 == variableId) {
            setPriceText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSynopsis(@Nullable String Synopsis) {
        // Stores to synopsisText, not synopsis: bit 0x4000 drives titleView's text and the
        // visibility of both titleView and subtitleView.
        this.synopsisText = Synopsis;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        // notifyPropertyChanged tells registered observers, and requestRebind schedules
        // executeBindings; several setter calls before that run are bound in one pass because
        // their bits accumulate.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setContents(@Nullable uk.brinerix.template.models.dto.Contents Contents) {
        // Bit 0x800 refreshes nameTv from getName() and the rating text view through
        // DetailsViewBindings.
        this.contents = Contents;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setShortDescription(@Nullable String shortDescription) {
        // Stored in title, which executeBindings writes into yearLabel under mask 0x28000.
        this.title = shortDescription;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String year) {
        // Whatever the parameter name, the value is stored in year and shown in subtitleView.
        this.year = year;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setTitle4(@Nullable String title4) {
        // Bit 0x1: title4 sets durationLabel's text, and when it is empty or null it hides both
        // durationLabel and ratingLabel.
        this.title4 = title4;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setBadgeText(@Nullable String badgeText) {
        // Stored in genre; only ratingLabel's text changes, while its visibility stays tied to
        // title4.
        this.genre = badgeText;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during binding sets its bit in
        // the fresh mDirtyFlags and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view in this pass sees one consistent set of
        // values even if a setter changes a field meanwhile.
        java.lang.String title4 = this.title4;
        java.lang.String synopsis = this.synopsis;
        java.lang.String year = this.year;
        java.lang.String language = this.language;
        java.lang.Boolean isFavorite = this.isFavorite;
        java.lang.String rating = this.rating;
        java.lang.String ratingText = this.ratingText;
        java.lang.String durationText = this.durationText;
        java.lang.String genre = this.genre;
        java.lang.String subtitleText = this.subtitleText;
        java.lang.String duration = this.duration;
        uk.brinerix.template.models.dto.Contents contents = this.contents;
        java.lang.String genreText = this.genreText;
        java.lang.String yearText = this.yearText;
        java.lang.String synopsisText = this.synopsisText;
        java.lang.String title = this.title;
        java.lang.String priceText = this.priceText;
        // These defaults are never written to a view, because each update below runs under the
        // same mask as the block that computes its value.
        java.lang.String contentsName = null;
        int title4Visibility = 0;
        int synopsisVisibility = 0;
        int favoriteVisibility = 0;
        int notFavoriteVisibility = 0;
        int durationTextVisibility = 0;
        int genreTextVisibility = 0;
        int yearTextVisibility = 0;
        int synopsisTextVisibility = 0;
        int priceTextVisibility = 0;

        // Example: setTitle4("") sets 0x1, so 0x20001 matches; null or "" gives length 0,
        // visibility becomes GONE, and durationLabel and ratingLabel are both hidden in the write
        // step below.
        if ((dirtyFlags & 0x20001L) != 0) {
            boolean title4IsEmpty = (title4 != null ? title4.length() : 0) == 0;
            if ((dirtyFlags & 0x20001L) != 0) {
                if (title4IsEmpty) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            title4Visibility = title4IsEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x20002L) != 0) {
            // a null synopsis keeps the view visible, only an empty one hides it
            boolean synopsisIsEmpty = false;
            if (synopsis != null) {
                synopsisIsEmpty = synopsis.isEmpty();
            }
            if ((dirtyFlags & 0x20002L) != 0) {
                if (synopsisIsEmpty) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            synopsisVisibility = synopsisIsEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x20010L) != 0) {
            // safeUnbox turns a null isFavorite into false, so an unset flag shows yearLabel and
            // scrollView and hides favoriteContainer.
            boolean isFavoriteValue = ViewDataBinding.safeUnbox(isFavorite);
            if ((dirtyFlags & 0x20010L) != 0) {
                if (isFavoriteValue) {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x40000000L;
                }
            }
            // The two values are always opposite, so exactly one side of the favorite swap is
            // visible.
            favoriteVisibility = isFavoriteValue ? View.VISIBLE : View.GONE;
            notFavoriteVisibility = isFavoriteValue ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x20080L) != 0) {
            boolean durationTextIsEmpty = (durationText != null ? durationText.length() : 0) == 0;
            if ((dirtyFlags & 0x20080L) != 0) {
                if (durationTextIsEmpty) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            durationTextVisibility = durationTextIsEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x20800L) != 0) {
            // With null contents, contentsName stays null and nameTv is given null text.
            if (contents != null) {
                contentsName = contents.getName();
            }
        }

        if ((dirtyFlags & 0x21000L) != 0) {
            boolean genreTextIsEmpty = (genreText != null ? genreText.length() : 0) == 0;
            if ((dirtyFlags & 0x21000L) != 0) {
                if (genreTextIsEmpty) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            genreTextVisibility = genreTextIsEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x22000L) != 0) {
            boolean yearTextIsEmpty = (yearText != null ? yearText.length() : 0) == 0;
            if ((dirtyFlags & 0x22000L) != 0) {
                if (yearTextIsEmpty) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            yearTextVisibility = yearTextIsEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x24000L) != 0) {
            // Example: setSynopsis("Plot") sets 0x4000, so 0x24000 matches; length 4 is not zero,
            // so the pair becomes VISIBLE.
            boolean synopsisTextIsEmpty = (synopsisText != null ? synopsisText.length() : 0) == 0;
            if ((dirtyFlags & 0x24000L) != 0) {
                if (synopsisTextIsEmpty) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            synopsisTextVisibility = synopsisTextIsEmpty ? View.GONE : View.VISIBLE;
        }

        // 0x30000 pairs the invalidate bit with setPriceText's 0x10000; an empty or null price
        // hides synopsisView and contentsLabel.
        if ((dirtyFlags & 0x30000L) != 0) {
            boolean priceTextIsEmpty = (priceText != null ? priceText.length() : 0) == 0;
            if ((dirtyFlags & 0x30000L) != 0) {
                if (priceTextIsEmpty) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            priceTextVisibility = priceTextIsEmpty ? View.GONE : View.VISIBLE;
        }

        // In the write phase, each view update reuses its value block's mask, so a view is touched
        // only when one of its own inputs changed or after invalidateAll.
        if ((dirtyFlags & 0x24000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, synopsisText);
            this.titleView.setVisibility(synopsisTextVisibility);
            // subtitleView's visibility follows synopsisText, even though its text comes from year
            // under another mask.
            this.subtitleView.setVisibility(synopsisTextVisibility);
        }
        if ((dirtyFlags & 0x20004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, year);
        }
        if ((dirtyFlags & 0x28000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearLabel, title);
        }
        if ((dirtyFlags & 0x20010L) != 0) {
            // yearLabel and scrollView share the not-favorite value, and favoriteContainer gets
            // the opposite.
            this.yearLabel.setVisibility(notFavoriteVisibility);
            this.favoriteContainer.setVisibility(favoriteVisibility);
            this.scrollView.setVisibility(notFavoriteVisibility);
        }
        if ((dirtyFlags & 0x20001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationLabel, title4);
            this.durationLabel.setVisibility(title4Visibility);
            this.ratingLabel.setVisibility(title4Visibility);
        }
        if ((dirtyFlags & 0x20100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingLabel, genre);
        }
        if ((dirtyFlags & 0x20002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genreLabel, synopsis);
            this.genreLabel.setVisibility(synopsisVisibility);
        }
        if ((dirtyFlags & 0x20800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, contentsName);
            // Passes Boolean.FALSE as the third argument on every contents change; null contents
            // is passed through as it is.
            DetailsViewBindings.bindGenrelessInfo(this.ratingTv, contents, Boolean.FALSE);
        }
        if ((dirtyFlags & 0x30000L) != 0) {
            // priceText goes into synopsisView; contentsLabel shares its visibility but takes its
            // text from rating.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.synopsisView, priceText);
            this.synopsisView.setVisibility(priceTextVisibility);
            this.contentsLabel.setVisibility(priceTextVisibility);
        }
        if ((dirtyFlags & 0x20020L) != 0) {
            // rating is filled by setReleaseDate, bit 0x20.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentsLabel, rating);
        }
        if ((dirtyFlags & 0x20080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directorLabel, durationText);
            this.directorLabel.setVisibility(durationTextVisibility);
            this.writersLabel.setVisibility(durationTextVisibility);
        }
        if ((dirtyFlags & 0x20400L) != 0) {
            // duration here holds the value from setCastInfo, bit 0x400, while setDuration fills
            // durationText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.writersLabel, duration);
        }
        if ((dirtyFlags & 0x21000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actorsLabel, genreText);
            this.actorsLabel.setVisibility(genreTextVisibility);
            this.producerLabel.setVisibility(genreTextVisibility);
        }
        if ((dirtyFlags & 0x20040L) != 0) {
            // ratingText comes from setRating, bit 0x40.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.producerLabel, ratingText);
        }
        if ((dirtyFlags & 0x20200L) != 0) {
            // subtitleText comes from setSubtitle, bit 0x200.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studioLabel, subtitleText);
        }
        if ((dirtyFlags & 0x22000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyrightLabel, yearText);
            this.copyrightLabel.setVisibility(yearTextVisibility);
            this.audioLanguageLabel.setVisibility(yearTextVisibility);
        }
        if ((dirtyFlags & 0x20008L) != 0) {
            // language comes from setLanguage, bit 0x8.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.audioLanguageLabel, language);
        }
    }
    
    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        // Stored in synopsis, not synopsisText: bit 0x2 drives genreLabel only.
        this.synopsis = Description;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Override
    public void setIsFavorite(@Nullable java.lang.Boolean IsFavorite) {
        // Null is accepted; executeBindings treats it as false.
        this.isFavorite = IsFavorite;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void setPriceText(@Nullable java.lang.String priceText) {
        this.priceText = priceText;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }
    @Override
    public void setReleaseDate(@Nullable java.lang.String ReleaseDate) {
        // Stored in rating and shown in contentsLabel.
        this.rating = ReleaseDate;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }
    @Override
    public void setDuration(@Nullable java.lang.String duration) {
        // Stored in durationText and shown in directorLabel; when it is empty, both directorLabel
        // and writersLabel are hidden.
        this.durationText = duration;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(212);
        super.requestRebind();
    }
    @Override
    public void setCastInfo(@Nullable java.lang.String castInfo) {
        // Stored in duration and shown in writersLabel.
        this.duration = castInfo;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }
    @Override
    public void setGenre(@Nullable java.lang.String genre) {
        // Stored in genreText and shown in actorsLabel; when it is empty, both actorsLabel and
        // producerLabel are hidden.
        this.genreText = genre;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(215);
        super.requestRebind();
    }
    @Override
    public void setLanguage(@Nullable java.lang.String Language) {
        // Shown in audioLanguageLabel, whose visibility follows yearText instead.
        this.language = Language;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(265);
        super.requestRebind();
    }
    @Override
    public void setRating(@Nullable java.lang.String Rating) {
        // Stored in ratingText and shown in producerLabel.
        this.ratingText = Rating;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // Stored in subtitleText and shown in studioLabel.
        this.subtitleText = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(231);
        super.requestRebind();
    }
    @Override
    public void setYear(@Nullable java.lang.String Year) {
        this.yearText = Year;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(264);
        super.requestRebind();
    }

    /**
     * Stored only: no view of this layout shows it.
     */
    @Override
    public void setAudioLanguage(@Nullable String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    /**
     * Like the setters after it, this sets no dirty bit and requests no rebind, so calling it
     * alone never schedules executeBindings.
     */
    @Override
    public void setSubtitleLanguage(@Nullable String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    @Override
    public void setDirector(@Nullable String director) {
        this.director = director;
    }

    @Override
    public void setWriters(@Nullable String writers) {
        this.writers = writers;
    }

    @Override
    public void setActors(@Nullable String actors) {
        this.actors = actors;
    }

    @Override
    public void setProducer(@Nullable String producer) {
        this.producer = producer;
    }

    @Override
    public void setCountry(@Nullable String country) {
        this.country = country;
    }

    @Override
    public void setStudio(@Nullable String studio) {
        this.studio = studio;
    }

    @Override
    public void setCopyright(@Nullable String copyright) {
        this.copyright = copyright;
    }
}
