/*
 * Loads a screen layout, then fetches the content pages that the widgets' next-page URLs point to,
 * fills the matching widgets and hands the layout to the view. loadLayout requests the layout on
 * an IO thread and turns each widget's next-page URL into a call id. It passes those ids to
 * loadAssets, which zips one profile-list request per id into a list delivered on the main thread.
 * Both flows register their subscriptions through addDisposable, and loadAssets clears the shared
 * disposables first, which drops any request still in flight. After onDetach the view reference is
 * null, so calls on the view do nothing.
 */
package uk.brinerix.template.mvp.mystuff

import android.annotation.SuppressLint
import app.api.AccountApi
import app.api.ApiService
import app.api2.ApiUtils
import app.detail.ContentPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import app.utils.ListUtils
import uk.brinerix.template.models.dto.ContentPage
import uk.brinerix.template.models.dto.MyStuffLayoutResponse

class MyStuffPresenter(repository: ApiService, crmRepository: AccountApi, view: MyStuffView) : ContentPresenter(view, repository, crmRepository) {

    /**
     * Sent as the asset-type parameter of the layout request; it is built once in init.
     */
    private var assetTypes: String = ""
    /**
     * Nullable copy of the view so that onDetach can release it; every view call goes through ?.
     * for that reason.
     */
    private var myStuffView: MyStuffView? = view
    private val apiService: ApiService = repository

    /**
     * Each type is followed by a comma, so ["movies","downloads"] gives "movies,downloads,". An
     * empty list falls back to "movies,downloads".
     */
    init {
        view.assetTypes.forEach {
            assetTypes += "$it,"
        }

        if (assetTypes.isEmpty()) {
            assetTypes = "movies,downloads"
        }
    }

    /**
     * The call id's {profile_token} placeholder is replaced with the auth token text. A null id
     * sends the auth token itself instead.
     */
    private fun buildAssetsRequest(profileId: String?): Single<ContentPage> {
        return apiService
                .getProfileList(
                        userId,
                        userLanguage,
                        profileId?.replace("{profile_token}", authToken.toString()) ?: authToken)
    }

    /**
     * Zipped results keep the order of the call ids. refresh only decides whether the loading flag
     * is cleared on success.
     */
    fun loadAssets(callIds: List<String>?, refresh: Boolean, callback: (List<ContentPage>) -> Unit) {
        // Calls that need the profile token can only be made with a logged-in user
        if (callIds?.firstOrNull()?.contains("{profile_token}") == true && !isLoggedIn) {
            // Only the first call id is checked. A guest is sent to profile selection and nothing
            // is loaded.
            myStuffView?.showProfileSelection()
            return
        }

        myStuffView?.setLoading(true, refresh)
        // Disposes every subscription tracked so far, including an earlier asset load, before this
        // one starts.
        disposables?.clear()
        val requestsList = ListUtils.mapNotNull(callIds) {
            buildAssetsRequest(it)
        }

        // With no requests, zip is skipped and the load succeeds at once with an empty list.
        val combined = if (requestsList.none()) Single.just(emptyList<ContentPage>()) else Single.zip(requestsList) {
            // Zip hands the results over as an Array<Any> in source order.
            it.toAssetList()
        }

        combined.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<ContentPage>> {
                    override fun onSuccess(t: List<ContentPage>) {
                        try {
                            // A non-refresh load leaves setLoading(true, false) in place;
                            // loadLayout hides progress itself instead.
                            if (refresh) {
                                myStuffView?.setLoading(false, refresh)
                            }
                            // toList passes a copy of the zipped list.
                            callback(t.toList())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // An exception thrown by the callback goes through the same handling
                            // as a failed request.
                            onError(e)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        // The parent's handleError may consume the error; only otherwise does the
                        // view show the assets error.
                        if (handleError(e)) {
                            return
                        }

                        myStuffView?.showProgress(false)
                        myStuffView?.showAssetsError()
                    }
                })
    }

    /**
     * Fetches the layout for the profile, fills its widgets with their first page of content and
     * shows it; layout failures go to showError.
     */
    @SuppressLint("CheckResult")
    fun loadLayout(profileId: String?) {
        myStuffView?.showProgress(true)
        apiService.getScreenLayout(userLanguage, "android", ApiUtils.getDeviceType(), assetTypes, profileId)
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())?.subscribeWith(object : SingleObserver<MyStuffLayoutResponse> {
                    override fun onSuccess(t: MyStuffLayoutResponse) {
                        try {
                            // Only the first block's widgets are used.
                            val widgets = t.screen?.blocks?.firstOrNull()?.content
                            // Widgets without a next-page URL give no call id, so call ids need
                            // not line up with widget positions.
                            val callIds: ArrayList<String>? = widgets?.mapNotNullTo(ArrayList()) {
                                it.playlist?.pagination?.let { pagination ->
                                    pagination.url?.next
                                }
                            }
                            // The callback runs later in loadAssets' observer, so exceptions
                            // thrown inside it reach that observer's onError and not the catches
                            // below.
                            loadAssets(callIds, false) { myStuffAssetsResponseList ->
                                myStuffAssetsResponseList.forEach {
                                    // Every returned page is tried against every widget, and a
                                    // later matching page overwrites an earlier one.
                                    if (!widgets.isNullOrEmpty()) {
                                        val widgetIndices = 0 until widgets.size
                                        widgetIndices.forEach { widgetIndex ->
                                            if (!callIds.isNullOrEmpty() && !widgets.isNullOrEmpty()) {
                                                val type = widgets[widgetIndex].playlist.assetType?.firstOrNull()
                                                val contentType = it.contents.firstOrNull()?.type

                                                // With one call and one widget, contents are
                                                // assigned whatever the type. Otherwise the widget's
                                                // first asset type must match the first content's
                                                // type, ignoring case. Pagination is set only on
                                                // the widget that receives the contents.
                                                if (callIds.size == 1 && widgets.size == 1 || type != null &&
                                                        type.equals(contentType, true)) {
                                                    // Example: widgets typed movies and downloads, with
                                                    // pages whose first contents are MOVIES and
                                                    // downloads, each get their own page. A page with no
                                                    // contents has a null type and matches no widget,
                                                    // unless there is exactly one call and one widget.
                                                    widgets[widgetIndex].playlist.contents = it.contents.toMutableList()

                                                    //add pagination information
                                                    widgets[widgetIndex].playlist.pagination = it.pagination
                                                }
                                            }
                                        }
                                    }
                                }

                                // The widget list is written back; a null list becomes an empty
                                // one.
                                t.screen?.blocks?.firstOrNull()?.content = widgets ?: arrayListOf()
                                myStuffView?.showProgress(false)
                                myStuffView?.showLayout(t)
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            onError(e)
                        } catch (e: NullPointerException) {
                            onError(e)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        if (handleError(e)) {
                            return
                        }

                        myStuffView?.showProgress(false)
                        myStuffView?.showError(ApiUtils.toErrorDto(e))
                    }
                })
    }

    /**
     * Clears the view reference so that late results do not reach a detached view.
     */
    override fun onDetach() {
        super.onDetach()
        myStuffView = null
    }

    /**
     * A zip result that is not a ContentPage throws ClassCastException, which the observer
     * receives as an error.
     */
    private fun Array<Any>.toAssetList(): List<ContentPage> {
        return ListUtils.mapNotNull(listOf(*this)) { it.castToAsset() }
    }

    private fun Any.castToAsset(): ContentPage {
        return this as ContentPage
    }

    /**
     * Disposes in-flight layout and asset requests but keeps the view attached.
     */
    fun cancelRequests() {
        disposables?.clear()
    }

    /**
     * The single call id still goes through the {profile_token} login check.
     */
    fun loadAssetsByCall(callToPerform: String, refresh: Boolean, callback: (List<ContentPage>) -> Unit) {
        loadAssets(listOf(callToPerform), refresh, callback)
    }
}
