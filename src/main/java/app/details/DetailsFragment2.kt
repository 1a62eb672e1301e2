package app.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import app.databinding.GridCarouselScreenBinding
import app.details2.DetailsViewModel2
import app.player3.TranslucentImageLoader
import details.DetailsViewData
import tv.telequebec.R
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.mvp.details.lifecycleObserver.BookmarkObserver

/**
 * Details template I. Its injected fields are the ones BookmarkFragmentInjector writes.
 */
class DetailsFragment2 : HiltDetailsFragment2Base<GridCarouselScreenBinding>() {

    lateinit var bookmarkObserverFactory: BookmarkObserver.Factory
    lateinit var detailsViewDataBuilder: DetailsViewData.Builder
    lateinit var detailsViewDataWrapperBuilder: DetailsViewModel2.Builder
    lateinit var gradientTransformerImageViewLoaderBuilder: TranslucentImageLoader.ImageLoaderBuilder
    lateinit var popUp: PopupWindow

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_template_details_i, container, false)
        return binding?.root
    }

    override fun getContentList(): List<Contents>? = contentItems

    override fun onLayoutChanged(oldLayoutType: Int, newLayoutType: Int) {
    }

    override fun updateList(contents: List<Contents>?, label: String?) {
    }

    override fun renderDetails(response: ContentsResponse?, showSeasons: Boolean, isActive: Boolean) {
    }

    override fun updateFavorite(assetId: Int, isFavorite: Boolean) {
    }
}
