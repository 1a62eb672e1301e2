/*
 * Holds the identifiers of the asset shown on a details screen, and every field is mutable so
 * update can refill one instance in place. getEntityId prefers a positive series id over the asset
 * id. The nested builder stores the values passed to configure and hands them to a factory in
 * build, turning a missing asset id into -1.
 */
package uk.brinerix.template.mvp.details

import app.extensions.isPositiveNumber

data class DetailsAssetParams(
        var assetId:Int,
        var assetName: String?,
        var assetType: String?,
        var seriesId: String?,
        var seasonId: String?,
        var playlistId: String?,

    ) {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it, and
     * update leaves it unchanged.
     */
    var isAutoPlay: Boolean = false

    companion object {
        private val factoryInstance by lazy {
            DetailsAssetParamsFactoryImpl()
        }
    }

    fun update(assetId:Int,
               assetName: String?,
               assetType: String?,
               seriesId: String?,
               seasonId: String?,
               playlistId: String?){
        this.assetId=assetId
        this.assetName=assetName
        this.assetType=assetType
        this.seriesId=seriesId
        this.seasonId=seasonId
        this.playlistId=playlistId
    }

    /**
     * For example, seriesId "12" with assetId 5 gives 12, while seriesId null with assetId 5 gives
     * 5.
     */
    fun getEntityId():Int{
        return if (hasSeriesId())
            seriesId?.toInt() ?: -1
        else assetId
    }

    fun getEntityIdString():String{
        return getEntityId().toString()
    }

    fun isEpisodes():Boolean{
        // Ignores case, and a null assetType yields false.
        return assetType.equals("episodes",true)
    }

    fun isEvents():Boolean{
        return assetType.equals("events",true)
    }

    /**
     * A null value yields false; any other text is judged by isPositiveNumber.
     */
    fun hasSeasonId():Boolean{
        return seasonId!=null && seasonId!!.isPositiveNumber()
    }

    fun hasSeriesId():Boolean{
        return seriesId!=null && seriesId!!.isPositiveNumber()
    }

    interface DetailsAssetParamsFactory {

        fun create(  assetId:Int,
                     assetName: String?,
                     assetType: String?,
                     seriesId: String?,
                     seasonId: String?,
                     playlistId: String?): DetailsAssetParams?
    }
    class DetailsAssetParamsFactoryImpl : DetailsAssetParamsFactory {

        override fun create(assetId: Int, assetName: String?,
                            assetType: String?,
                            seriesId: String?,
                            seasonId: String?,
                            playlistId: String?): DetailsAssetParams? {
            return DetailsAssetParams(assetId,assetName,assetType,seriesId, seasonId,playlistId)
        }
    }

    /**
     * Each configure call overwrites all six fields, so any argument left out resets that field to
     * null.
     */
    class DetailsAssetParamsBuilder(private val factory: DetailsAssetParamsFactory) {
        private var assetId:Int?=null
        private var assetName: String? = null
        private var assetType: String? =null
        private var seriesId: String? =null
        private var seasonId: String? =null
        private var playlistId: String? =null

        fun configure(
            assetId:Int?=null,
            assetName: String? = null,
          assetType: String? =null,
          seriesId: String? =null,
          seasonId: String? =null,
          playlistId: String? =null
        ): DetailsAssetParamsBuilder {
            this.assetId=assetId
            this.assetName=assetName
            this.assetType=assetType
            this.seriesId=seriesId
            this.seasonId=seasonId
            this.playlistId=playlistId
            return this
        }

        fun build():DetailsAssetParams?{
            // A missing asset id reaches the factory as -1.
            return factory.create(assetId?:-1, assetName, assetType, seriesId, seasonId, playlistId)
        }
    }

}
