/*
 * Pairs ViewAllView with the aliased ViewAllPresenter, which has the same simple name.
 */
package app.utils

import uk.brinerix.template.mvp.viewall.ViewAllPresenter as ViewAllScreenPresenter
import uk.brinerix.template.mvp.viewall.ViewAllView

interface ViewAllPresenter : PresenterFactory<ViewAllView, ViewAllScreenPresenter>
