/*
 * Factory type that builds a DetailsPresenter for a DetailsFullView.
 */
package app.utils

import uk.brinerix.template.mvp.details.DetailsFullView
import uk.brinerix.template.mvp.details.DetailsPresenter

interface DetailsPresenterFactory : PresenterFactory<DetailsFullView, DetailsPresenter>
