/*
 * Abstract base for poster bindings. It keeps a primary and a secondary image view and declares
 * protected variables for subclasses to fill: position, captions, footers, presenters, contents,
 * scheduling and progress. Nothing here reads or binds those variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import player.BasePresenter;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;

public abstract class PosterBinding extends ViewDataBinding {

    // views
    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    // variables
    protected int         position;
    protected String      caption;
    protected String      footer;
    protected BasePresenter model;
    protected Contents    contents;
    protected Scheduling  scheduling;
    protected String captionText;

    protected String footerText;

    protected int mProgress;

    protected BasePresenter playbackState;


    /**
     * Only the two views are set; every variable keeps its default, 0 or null, until a subclass
     * assigns it.
     */
    protected PosterBinding(Object parentBinding, View root, int index, ImageView primaryImage, ImageView secondaryImage) {
        super(parentBinding, root, index);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }


}
