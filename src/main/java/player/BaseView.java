package player;

import uk.brinerix.template.models.dto.ErrorDetails;

/**
 * The calls every presenter may make on its view. Each does nothing unless the view overrides it,
 * so a view implements only the ones its screen shows.
 */
public interface BaseView {

    default void showError(ErrorDetails errorDetails) {
    }

    default void showErrorDialog(ErrorDetails errorDetails) {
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
