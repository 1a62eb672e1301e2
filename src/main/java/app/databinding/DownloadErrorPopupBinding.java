/*
 * Binds an error popup layout and keeps final references to its message text, retry button and
 * button container. It declares setters for the title, message, retry label and click handler,
 * which a concrete subclass implements. Its inflate factories build the layout with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadErrorPopupBinding extends ViewDataBinding {
    public final TextView messageText;
    public final Button retryButton;
    public final LinearLayout buttonContainer;
    protected String errorTitle;
    protected String errorMessage;
    protected String retryLabel;
    protected View.OnClickListener retryClickHandler;
    protected String mErrorMessage;

    protected String mErrorTitle;

    protected android.view.View.OnClickListener mRetryClickHandler;

    protected String mRetryLabel;


    protected DownloadErrorPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView messageText, Button retryButton, LinearLayout buttonContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.retryButton = retryButton;
        this.buttonContainer = buttonContainer;
    }

    public abstract void setErrorTitle(String errorTitle);

    public abstract void setErrorMessage(String errorMessage);

    public abstract void setRetryLabel(String retryLabel);

    public abstract void setRetryClickHandler(View.OnClickListener retryClickHandler);

    /**
     * Uses the process-wide default binding component, so it behaves like the two-argument
     * overload called with that component.
     */
    public static DownloadErrorPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadErrorPopupBinding inflate(LayoutInflater inflater,
        Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root gets no layout
        // params from a container and the caller must add it to a window or dialog itself.
        return (DownloadErrorPopupBinding)inflateInternal(inflater, tv.telequebec.R.layout.popup_download_error, null, false, component);
    }
}
