/*
 * Factory type that builds a SearchPresenter for a SearchMvpView.
 */
package app.utils

import uk.brinerix.template.mvp.search.SearchMvpView
import uk.brinerix.template.mvp.search.SearchPresenter

interface SearchPresenterFactory : PresenterFactory<SearchMvpView, SearchPresenter>
