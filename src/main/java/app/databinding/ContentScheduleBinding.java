/*
 * Binds a content item and its scheduling slot onto an image row, which has a name line, a
 * schedule line, a status line and a progress bar. Each tracked setter stores its value in an
 * inherited field, ORs one bit into dirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits and writes only the views whose masks match. Bit 64 from
 * invalidateAll is in every mask, so a full refresh touches every view.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import player.BasePresenter;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;

public class ContentScheduleBinding extends ContentImageBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout scheduleRoot;
    private final LinearLayout contentRoot;
    private final TextView nameView;
    private final TextView timeView;
    private final LinearLayout scheduleContainer;
    private final TextView statusView;
    private final ProgressBar progressBar;
    /**
     * Starts with every bit set, so a new binding reports pending work until its first
     * executeBindings; bits 1, 2, 4 and 8 track contents, scheduling, progress and title.
     */
    private long dirtyFlags = -1L;

    public ContentScheduleBinding(DataBindingComponent bindingComponent, View root)
    {
        // mapBindings collects 8 tagged views with no includes or id lookups; the private
        // constructor below reads them by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any set bit, including the initial -1, counts as pending.
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 64 is part of every mask tested in executeBindings, so this replaces any partial
            // flags with a request to refresh every view.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Routes a generic variable id to its typed setter and returns false for unknown ids; a
        // value of the wrong type throws ClassCastException, and a null for id 166 throws
        // NullPointerException when unboxed to int.
        if (52 == variableId)
            setContents((Contents)variable);
        else
        if (187 == variableId)
            setScheduling((Scheduling)variable);
        else
        if (166 == variableId)
            setProgress((Integer)variable);
        else
        if (73 == variableId)
            setTitle((String)variable);
        else
        if (162 == variableId)
            setListener((BasePresenter)variable);
        else
        if (235 == variableId)
            setDescription((String)variable);
        else
            return false;
        return true;
    }

    public void setContents(Contents contents)
    {
        this.contents = contents;
        synchronized (this)
        {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setListener(BasePresenter listener)
    {
        // Only stores the listener in the inherited field; no dirty bit is set and no rebind is
        // requested.
        audience = listener;
    }

    public void setTitle(String title)
    {
        imageUrl = title;
        synchronized (this)
        {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    public void setProgress(int position)
    {
        // Bit 4 is tested through mask 68, so a progress change rewrites only the progress bar's
        // position.
        this.position = position;
        synchronized (this)
        {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    public void setScheduling(Scheduling scheduling)
    {
        this.scheduling = scheduling;
        synchronized (this)
        {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }

    public void setDescription(String description)
    {
        // Like setListener, this only stores the value, with no dirty bit or rebind.
        caption = description;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Copying and clearing under the lock means a setter that runs during the bind marks
            // its bit again for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Contents contents = this.contents;
        Scheduling scheduling = this.scheduling;
        int position = this.position;
        String title = imageUrl;
        String schedulingName = null;
        // The name is read only when contents (bit 1) or a full refresh (bit 64) is dirty;
        // otherwise it stays null and the name view is not written.
        String name = (dirtyFlags & 65L) != 0L && contents != null ? contents.getName() : null;
        long schedulingFlags = dirtyFlags & 66L;
        int timeVisible = 0;
        if (schedulingFlags != 0L)
        {
            long startTime;
            if (scheduling != null)
            {
                schedulingName = scheduling.getName();
                startTime = scheduling.getStartTime();
            } else
            {
                // A null scheduling counts as start time 0, so setScheduling(null) clears the
                // schedule text and hides the row and bar.
                startTime = 0L;
            }
            boolean noStartTime = startTime == 0L;
            if (schedulingFlags != 0L)
                dirtyFlags |= noStartTime ? 256L : 128L;
            // Without a start time the schedule row and the progress bar are invisible
            if (noStartTime)
                timeVisible = 4;
        }
        long progress = dirtyFlags & 68L;
        long titleFlags = dirtyFlags & 72L;
        if ((66L & dirtyFlags) != 0L)
        {
            // setContentDescription exists from API level 4, so the image and both layouts get the
            // scheduling name as description only there; text and visibility are written on any
            // level.
            if (getBuildSdkInt() >= 4)
            {
                imageView.setContentDescription(schedulingName);
                scheduleRoot.setContentDescription(schedulingName);
                contentRoot.setContentDescription(schedulingName);
            }
            TextViewBindingAdapter.setText(timeView, schedulingName);
            // timeVisible is 0 (VISIBLE) unless the start time is 0, when it is 4 (INVISIBLE),
            // which still keeps the views' space in the layout.
            scheduleContainer.setVisibility(timeVisible);
            progressBar.setVisibility(timeVisible);
        }
        if ((dirtyFlags & 65L) != 0)
        {
            TextViewBindingAdapter.setText(nameView, name);
        }
        if (titleFlags != 0L)
        {
            TextViewBindingAdapter.setText(statusView, title);
        }
        if (progress != 0L)
        {
            progressBar.setProgress(position);
        }
    }

    private ContentScheduleBinding(DataBindingComponent bindingComponent, View root, Object bindings[])
    {
        // Index 2 is the image view handed to the superclass; indexes 0, 1 and 3 to 7 are the two
        // layouts, texts, container and progress bar held here.
        super(bindingComponent, root, 0, (ImageView)bindings[2]);
        // Clearing the tags that marked the views for binding leaves each view's tag free.
        imageView.setTag(null);
        scheduleRoot = (LinearLayout)bindings[0];
        scheduleRoot.setTag(null);
        contentRoot = (LinearLayout)bindings[1];
        contentRoot.setTag(null);
        nameView = (TextView)bindings[3];
        nameView.setTag(null);
        timeView = (TextView)bindings[4];
        timeView.setTag(null);
        scheduleContainer = (LinearLayout)bindings[5];
        scheduleContainer.setTag(null);
        statusView = (TextView)bindings[6];
        statusView.setTag(null);
        progressBar = (ProgressBar)bindings[7];
        progressBar.setTag(null);
        setRootTag(root);
        // Triggers the first full bind once every view field is assigned.
        invalidateAll();
    }

}
