package player;

import android.content.Context;
import android.widget.Toast;

import app.extensions.ErrorMessageMapper;
import app.extensions.ResourceUtils;
import app.utils.PopupFactory;
import tv.telequebec.R;
import uk.brinerix.template.App;
import uk.brinerix.template.models.dto.ErrorDetails;

/**
 * The calls every presenter may make on its view. Errors show as a toast (showError) or a popup
 * (showErrorDialog); the others do nothing unless the view overrides them, so a view implements
 * only the ones its screen shows.
 */
public interface BaseView {

    default void showError(ErrorDetails errorDetails) {
        Toast.makeText(App.Companion.getApp(), ErrorMessageMapper.getMessage(errorDetails), Toast.LENGTH_SHORT).show();
    }

    default void showErrorDialog(ErrorDetails errorDetails) {
        PopupFactory.createGenericDialogPopup(this instanceof Context ? (Context) this : null, null,
                ErrorMessageMapper.getMessage(errorDetails), ResourceUtils.getString(this, R.string.ok), true, null);
    }

    default void showApiError(ErrorDetails errorDetails) {
    }

    default void showProgress(boolean show) {
    }

    default void showLoading(boolean show) {
    }

    default void setLoading(boolean loading) {
    }

    default void setLoading2(boolean loading) {
    }

    default void setLoadingVisible(boolean visible) {
    }

    default void setProgressVisible(boolean visible) {
    }

    default void setBusy(boolean busy) {
    }
}
