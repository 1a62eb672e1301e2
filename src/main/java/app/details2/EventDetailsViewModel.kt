package app.details2

import details.DetailsViewData
import uk.brinerix.template.models.custom.LiveEventData
import uk.brinerix.template.models.dto.AssetLayout

class EventDetailsViewModel(
    viewData: DetailsViewData?
) : DetailsViewModel2(viewData) {

    init {
        type = asset?.type ?: type
        name = asset?.name ?: name
        description = asset?.getDetailsDescription() ?: description
        imageUrl = asset?.getImageByCode(image?.imageTemplate) ?: imageUrl

        aspectRatio = image?.aspectRatio ?: aspectRatio
    }

    override fun onEvent(eventData: LiveEventData) {
        // This will update the buttons, so icon buttons and all items must also be updated

        viewData?.eventStatusResponse = eventData.liveEventStatusResponse
        // The view data must be updated before the buttons are filtered again, because the filter
        // reads it.
        viewData?.assetResponse = eventData.assetResponse

        buttonsPositioning?.setupFilteredConditionalButtons(viewData?.assetResponse, viewData?.assetEntitlementResponse, viewData?.episode, viewData?.eventStatusResponse)

        // The existing list objects are refilled in place rather than replaced.
        iconButtons?.let {
            it.clear()
            it.addAll(buttonsPositioning?.getIconButton() ?: listOf())
        }
        fullButtons?.let {
            it.clear()
            it.addAll(buttonsPositioning?.getFullButton() ?: listOf())
        }

        // Update the single icon button value
        singleIconButton = iconButtons?.size == 1

        // If not single icon item, update the icon items
        iconItems?.let {
            it.clear()
            if (!singleIconButton) it.addAll(iconButtons ?: listOf())
        }

        // In any case, set the full list
        allItems?.let { buttons ->
            buttons.clear()
            // As in the base init, the single icon button goes after the full buttons.
            buttons.addAll(
                (if (singleIconButton && iconButtons != null) fullButtons?.plus<AssetLayout.BaseButton>(iconButtons)
                else fullButtons)
                    ?: listOf()
            )
        }
    }

    interface EventDetailsFactory : DetailsViewModel2.DetailsFactory<EventDetailsViewModel>
}
