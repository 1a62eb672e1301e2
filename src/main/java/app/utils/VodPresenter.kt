/*
 * Pairs ContentView with ContentPresenter through PresenterFactory, adding nothing.
 */
package app.utils

import app.detail.ContentPresenter
import app.detail.ContentView

interface VodPresenter: PresenterFactory<ContentView, ContentPresenter>
