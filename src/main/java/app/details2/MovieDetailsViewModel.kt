/*
 * Movie details copy the asset's type, name, details description and template image into the base
 * fields, keep the base defaults where a value is null, and take the layout image's aspect ratio.
 */
package app.details2

import details.DetailsViewData

class MovieDetailsViewModel(
    viewData: DetailsViewData?
) : DetailsViewModel2(viewData) {

    init {
        type = asset?.type ?: type
        name = asset?.name ?: name
        description = asset?.getDetailsDescription() ?: description
        imageUrl = asset?.getImageByCode(image?.imageTemplate) ?: imageUrl

        aspectRatio = image?.aspectRatio ?: aspectRatio
    }

    interface MovieDetailsFactory : DetailsViewModel2.DetailsFactory<MovieDetailsViewModel>
}
