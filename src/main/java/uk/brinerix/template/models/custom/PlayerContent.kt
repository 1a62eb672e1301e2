/*
 * Holds what a player needs to show one asset. It is built through a Builder: one of three init
 * overloads stores a few fields, and build passes them to a ContentFactory. Fields that build does
 * not take start as null, false or an empty list. They are filled later through the mutable
 * properties and setAgeRating.
 */
package uk.brinerix.template.models.custom

import org.parceler.Parcel
import uk.brinerix.template.models.dto.AgeRating
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.models.dto.VideoInfo
import uk.brinerix.template.widgets.utils.ImageUtils

@Parcel
data class PlayerContent(
	@JvmField var assetId: String?,
	private val isTrailer: Boolean,
	
	val title: String?,
	var thumbnail: String?,
	val subtitle: String?,
	
	var video: VideoInfo?,
	val playlistId: String?,
	val isFavourite: Boolean,
	val assetType: String?,
	
	var description: String?,
	val isLive: Boolean,
	val isOfflineMode: Boolean,
	
	var content: Contents?,
	val ageRating: MutableList<AgeRating>,
	var thumbnailResizeProperties: ImageUtils.ImageResizeProperties?,
	var isSelected: Boolean,
	val isPlaying: Boolean,
	val isLoading: Boolean,
	var scheduling: List<Scheduling>,
) {
	/**
	 * No-argument constructor that sets every field to null, false or a new empty list.
	 */
	constructor() : this(null, false, null, null, null, null, null, false, null, null, false, false, null, mutableListOf(), null, false, false, false, mutableListOf())
	
	// Trailers of episodes resolve to the id of their series.
	fun getAssetId(): String {
		// Example: isTrailer true, content is an episode with seriesId "s1" and assetId "a9" gives
		// "s1"; with isTrailer false it gives "a9". A null id gives "" rather than null.
		return if (isTrailer && content?.isEpisode() == true) {
			content?.seriesId ?: ""
		} else {
			assetId ?: ""
		}
	}
	
	fun setAssetId(assetId: String?) {
		this.assetId = assetId
	}
	
	fun setAgeRating(list: List<AgeRating>?) {
		ageRating.clear()
		// Replaces the contents of the existing list in place, so holders of the same list
		// reference see the change; a null argument leaves it empty.
		ageRating.addAll(list ?: mutableListOf())
	}
	
	/**
	 * False when video or its url is null, or when the url is an empty string.
	 */
	fun hasVideo(): Boolean = (video?.url?.length ?: 0) > 0
	
	/**
	 * Exact, case-sensitive match on assetType, independent of the isLive flag.
	 */
	fun isLiveChannel(): Boolean = assetType?.equals("live") == true
	
	/**
	 * build creates its result through this interface, so another creator can be passed to Builder
	 * in place of DefaultFactory.
	 */
	interface ContentFactory {
		fun create(assetId: String?, isTrailer: Boolean, title: String?, thumbnail: String?, subtitle: String?, video: VideoInfo?, playlistId: String?, isFavourite: Boolean, assetType: String?, description: String?, isLive: Boolean, isOfflineMode: Boolean, content: Contents?, ageRating: MutableList<AgeRating>, thumbnailResizeProperties: ImageUtils.ImageResizeProperties?, isSelected: Boolean, isPlaying: Boolean, isLoading: Boolean, scheduling: List<Scheduling>): PlayerContent
	}
	
	private class DefaultFactory : ContentFactory {
		override fun create(assetId: String?, isTrailer: Boolean, title: String?, thumbnail: String?, subtitle: String?, video: VideoInfo?, playlistId: String?, isFavourite: Boolean, assetType: String?, description: String?, isLive: Boolean, isOfflineMode: Boolean, content: Contents?, ageRating: MutableList<AgeRating>, thumbnailResizeProperties: ImageUtils.ImageResizeProperties?, isSelected: Boolean, isPlaying: Boolean, isLoading: Boolean, scheduling: List<Scheduling>) = PlayerContent(assetId, isTrailer, title, thumbnail, subtitle, video, playlistId, isFavourite, assetType, description, isLive, isOfflineMode, content, ageRating, thumbnailResizeProperties, isSelected, isPlaying, isLoading, scheduling)
	}
	
	class Builder(val factory: ContentFactory) {
		private var assetId: String? = null
		private var thumbnail: String? = null
		private var title: String? = null
		private var subtitle: String? = null
		private var playlistId: String? = null
		private var assetType: String? = null
		private var isLive: Boolean = false
		private var isTrailer: Boolean = false
		private var isOfflineMode: Boolean = false
		private var content: Contents? = null
		
		/**
		 * Video, description and resize properties start null. The favourite, selected, playing
		 * and loading flags start false, and scheduling starts empty. Age ratings are copied into
		 * a new list from content, or left empty when content is null.
		 */
		fun build(): PlayerContent = factory.create(assetId, isTrailer, title, thumbnail, subtitle, null, playlistId, false, assetType, null, isLive, isOfflineMode, content, content?.getAgeRating()?.toMutableList() ?: mutableListOf(), null, false, false, false, mutableListOf())
		
		/**
		 * This overload does not touch subtitle or assetType, so they keep whatever an earlier
		 * init stored on this builder.
		 */
		fun init(assetId: String?, thumbnail: String?, title: String?, playlistId: String?, isLive: Boolean, isTrailer: Boolean, isOfflineMode: Boolean, content: Contents?): Builder {
			this.assetId = assetId
			this.thumbnail = thumbnail
			this.title = title
			this.playlistId = playlistId
			this.isLive = isLive
			this.isTrailer = isTrailer
			this.isOfflineMode = isOfflineMode
			this.content = content
			return this
		}
		
		/**
		 * This overload does not touch subtitle, so it keeps whatever an earlier init stored on
		 * this builder.
		 */
		fun init(assetId: String?, thumbnail: String?, title: String?, playlistId: String?, assetType: String?, isLive: Boolean, isTrailer: Boolean, isOfflineMode: Boolean, content: Contents?): Builder {
			this.assetId = assetId
			this.thumbnail = thumbnail
			this.title = title
			this.playlistId = playlistId
			this.assetType = assetType
			this.isLive = isLive
			this.isTrailer = isTrailer
			this.isOfflineMode = isOfflineMode
			this.content = content
			return this
		}
		
		fun init(assetId: String?, thumbnail: String?, title: String?, subtitle: String?, playlistId: String?, assetType: String?, isLive: Boolean, isTrailer: Boolean, isOfflineMode: Boolean, content: Contents?): Builder {
			this.assetId = assetId
			this.thumbnail = thumbnail
			this.title = title
			this.subtitle = subtitle
			this.playlistId = playlistId
			this.assetType = assetType
			this.isLive = isLive
			this.isTrailer = isTrailer
			this.isOfflineMode = isOfflineMode
			this.content = content
			return this
		}
	}
	
	companion object {
		private val defaultFactory: ContentFactory by lazy { DefaultFactory() }
		/**
		 * One builder, created on first access and shared by every caller, so its fields carry
		 * over from one use to the next.
		 */
		val defaultBuilder: Builder by lazy { Builder(defaultFactory) }
	}
	
}
