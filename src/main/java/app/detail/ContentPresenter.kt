/*
 * Drives a content-detail screen. Each public method starts one network request on the IO
 * scheduler, receives the result on the Android main thread and turns it into calls on the
 * attached ContentView. Each subscription is registered through addDisposable in its onSubscribe
 * callback. Errors usually go through handleError first, and the method shows its own error state
 * only when that returns false. The user id, language, tokens and profileApi are inherited
 * presenter state, and profileApi is filled in init.
 */
package app.detail

import app.api.AccountApi
import app.api.ApiService
import app.api.CrmServiceImpl
import app.api2.ApiUtils
import app.api2.ApiUtils.getDeviceType
import app.extensions.ErrorMessageMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import player.BasePresenter
import app.utils.AppUtils
import app.utils.WidgetUtils
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.ContentPage
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.FavouriteResponse
import uk.brinerix.template.models.dto.MenuOptionResponse
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.SuccessResponseHolder
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView

/**
 * view is a nullable var so that onDetach can drop it, and crmRepository is only used to fill
 * profileApi.
 */
open class ContentPresenter(
    private var view: ContentView?,
    private val repository: ApiService,
    crmRepository:AccountApi
) : BasePresenter(true) {

    init {
        // The favourite methods call profileApi with ?., so they do nothing when it is null.
        profileApi = crmRepository
    }
    /**
     * The check runs at most once per shared flag: if the flag is already set, details are shown
     * at once without a request, and a successful check sets it so later calls skip the network.
     */
    fun loadEntitlement(assetId:String?,asset:Contents?,assets:List<Contents>?) {
        if (AppUtils.getSharedFlag()){
            view?.setLoading(false)
            view?.showContentDetails(true, null, asset,assets)
        }else {
            view?.setLoading(true)
            CrmServiceImpl().verifyNorvaRen(
                userId,
                userLanguage2,
                authToken,
                "android",
                assetId
            )
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onComplete() {
                        AppUtils.setSharedFlag(true)
                        view?.setLoading(false)
                        view?.showContentDetails(true, null, asset,assets)
                    }

                    override fun onError(e: Throwable) {
                        // When handleError returns true it has dealt with the error, so the
                        // loading state and details are left as they are.
                        if (handleError(e)) return
                        view?.setLoading(false)
                        // Details are still shown on failure, but with success false and the
                        // mapped error message in place of the null used on success.
                        view?.showContentDetails(
                            false,
                            ErrorMessageMapper.map(ApiUtils.toErrorDto(e)),
                            asset,
                            assets
                        )
                    }
                })
        }
    }
    /**
     * The response body is not read; on success the view gets back the same asset and list the
     * caller passed in.
     */
    fun loadAsset(assetId:String?,asset:Contents?,assets:List<Contents>?) {
        repository.getSeasonAssets(
            userLanguage2,
            "android",
            getDeviceType(),
            assetId,
            null,
            "200",
            asset?.playlistId
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<AssetResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(assetResponse: AssetResponse) {
                    view?.showAsset(asset,assets)
                }

                override fun onError(e: Throwable) {
                    if (handleError(e)) return
                    view?.showError(ApiUtils.toErrorDto(e))
                }
            })
    }
    fun loadFavourite(assetId:Int?) {
        // A null id becomes -1, so loadFavourite(null) sends -1 and later reports setFavourite(-1,
        // …).
        val assetIdValue=assetId?:-1
        profileApi?.getAssetRentalInfo(
            userId,
            userLanguage2,
            authToken,
            "android", assetIdValue
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<FavouriteResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(response: FavouriteResponse) {
                    view?.setFavourite(
                        assetIdValue,
                        response.data?.isFavourite() ?: false
                    )
                }

                override fun onError(e: Throwable) {
                    // The result of handleError is ignored here, so an unhandled error leaves the
                    // favourite state unchanged.
                    handleError(e)
                }
            })
    }
    fun loadTrailer(asset: Contents?) {

        // Null or empty streams end early with showTrailer(null, null), the same signal used for
        // every trailer failure.
        if (asset?.streams.isNullOrEmpty()) {
            view?.showTrailer(null, null)
            return
        }

        // Picks the first stream whose type matches "trailer" in any letter case. For streams
        // typed ["main", "Trailer"], the second stream's id is used.
        val trailerId = asset?.streams.orEmpty()
            .firstOrNull { it.type?.equals("trailer", true) == true }
            ?.id ?: run {
            view?.showTrailer(null, null)
            return
        }


        repository.getAssetDetailsBasic(
            userId,
            userLanguage2,
            "android",
            getDeviceType(),
            asset?.id.toString(), trailerId, asset?.playlistId
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<PlaybackResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(videoInfoResponse: PlaybackResponse) {
                    view?.showTrailer(videoInfoResponse, asset)
                }

                // Errors skip handleError, so a failed trailer lookup only means that no trailer
                // is shown.
                override fun onError(e: Throwable) {
                    view?.showTrailer(null, null)
                }
            })

    }
    /**
     * This shows a loading state, unlike checkMenuBlocks, which makes the same request silently.
     */
    fun loadMenuOption(menuId:Int?, optionId:Int?) {
        view?.setLoading(true)
        repository.getMenuOption(
            userLanguage2,
            sessionTokenOrNull,
            "android",
            getDeviceType(), menuId ?: -1, optionId ?: -1
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<MenuOptionResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(menuOptionResponse: MenuOptionResponse) {
                    view?.setLoading(false)
                    val blocks = menuOptionResponse.data?.screen?.blocks
                    // With no blocks, the options are saved and the empty state is shown. With
                    // blocks, the whole data object goes to showMenuData and nothing is saved.
                    if (blocks.isNullOrEmpty()) {
                        saveOptions(menuOptionResponse.data?.menuOption)
                        view?.showNoMenuOptions()
                    } else {
                            view?.showMenuData(menuOptionResponse.data)
                        }
                    }

                override fun onError(e: Throwable) {
                    if (handleError(e)) return
                    view?.setLoading(false)
                    view?.showError(ErrorDetails(e.localizedMessage))
                }
            })
    }

    /**
     * pageUrl names the page to fetch, and the follow-up URL from WidgetUtils is passed on so the
     * view can request the next page.
     */
    fun loadPlaylistAssets(widget: BaseWidgetView?, pageUrl:String?) {
        view?.setLoading(true)
        repository.getNextSearchPage(
            userLanguage2,
            "android",
            getDeviceType(),
            pageUrl
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<ContentPage> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(playlistAssetsResponse: ContentPage) {
                    view?.setLoading(false)
                    val assets = playlistAssetsResponse.contents
                    val nextPageUrl = WidgetUtils.getNextPageUrl(playlistAssetsResponse)
                    // contents is called without a null check, and a non-empty list is copied into
                    // a mutable list for the view.
                    if (assets.isEmpty()) {
                        view?.showEmptyPlaylist(widget)
                    }else{
                        view?.showPlaylistContents(widget, assets.toMutableList(), nextPageUrl)
                    }
                }

                override fun onError(e: Throwable) {
                    // Loading is hidden before handleError, so it goes away even when handleError
                    // deals with the error.
                    view?.setLoading(false)
                    handleError(e)
                }
            })
    }

    fun loadMenu(url: String?) {
        view?.setLoading(true)
        repository.getPlaylistByUrl(
            userId, userLanguage2, url
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<MenuOptionResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(menuOptionResponse: MenuOptionResponse) {
                    view?.setLoading(false)
                    val blocks = menuOptionResponse.data?.screen?.blocks
                    // Options are saved on both branches. Only the view call differs:
                    // showNoMenuOptions when there are no blocks, showMenuOption with the saved
                    // options otherwise.
                    if (blocks.isNullOrEmpty()) {
                        saveOptions(menuOptionResponse.data?.menuOption)
                        view?.showNoMenuOptions()
                    } else {
                            saveOptions(menuOptionResponse.data?.menuOption)
                            view?.showMenuOption(menuOptionResponse.data?.menuOption)
                        }
                    }
                override fun onError(e: Throwable) {
                    if (handleError(e)) return
                    view?.setLoading(false)
                    view?.showError(ErrorDetails(e.localizedMessage))
                }
            })
    }

    /**
     * The id is sent as a Long, and -1 stands in for a null id.
     */
    fun removeFavourite(assetId:Int?) {
        val assetIdValue=assetId?:-1
        profileApi?.getAssetPlaybackState(
            userId,
            userLanguage2,
            authToken,
            "android", assetIdValue.toLong()
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<SuccessResponseHolder> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(successResponseWithData: SuccessResponseHolder) {
                    // The flag is the inverse of success: a successful removal reports false (not
                    // favourite), and a failed one keeps it true.
                    view?.setFavourite(
                        assetIdValue,
                        !(successResponseWithData.successResponse.isSuccess())
                    )
                    view?.showMessage(successResponseWithData.successResponse.description)
                }

                override fun onError(e: Throwable) {
                    if (handleError(e)) return
                    // The boolean passed to showFavouriteFailure is always true from this
                    // presenter.
                    view?.showFavouriteFailure(true)
                }
            })
    }

    fun addFavourite(assetId: Int?) {
        val assetIdValue=assetId?:-1
        profileApi?.getAssetStatus(
            userId,
            userLanguage2,
            authToken,
            "android", assetIdValue.toLong()
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<SuccessResponseHolder> {


                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(successResponseWithData: SuccessResponseHolder) {
                    // Success maps directly to the new favourite state, the mirror image of
                    // removeFavourite.
                    view?.setFavourite(
                        assetIdValue,
                        successResponseWithData.successResponse.isSuccess()
                    )
                    view?.showMessage(successResponseWithData.successResponse.description)
                }

                override fun onError(e: Throwable) {
                    if (handleError(e)) return
                    view?.showFavouriteFailure(true)
                }
            })
    }

    /**
     * This is a silent background probe with no loading state and ignored errors. The view hears
     * from it only when the screen has blocks.
     */
    fun checkMenuBlocks(menuId: Int?, optionId: Int?) {
        repository.getMenuOption(
            userLanguage2,
            sessionTokenOrNull,
            "android",
            getDeviceType(), menuId ?: -1, optionId ?: -1
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<MenuOptionResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    // Errors are ignored for this background check
                }

                override fun onSuccess(menuOptionResponse: MenuOptionResponse) {
                    val blocks = menuOptionResponse.data?.screen?.blocks
                    if (!blocks.isNullOrEmpty()) {
                        view?.showScreenBlocks(menuOptionResponse.data)
                    }
                }
            })
    }

    /**
     * Loading is turned off before the view is cleared. Afterwards every callback's view?. call
     * becomes a no-op, so late results cannot reach a detached view.
     */
    override fun onDetach() {
        super.onDetach()
        view?.setLoading(false)
        this.view = null
    }

}
