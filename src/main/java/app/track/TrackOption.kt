/*
 * Describes one selectable media track and how it is built. The companion lazily creates one
 * shared Factory and one shared Builder over it, so builder fields persist between uses;
 * withTitle, withValues and setAll each overwrite every field, which keeps values from an earlier
 * build out of the next one.
 */
package app.track

class TrackOption(
    var trackId: String?,
    val groupIndex: Int,
    val trackIndex: Int,
    val language: String?,
    val width: Int,
    val height: Int,
    val isSelected: Boolean,
    val isDisabled: Boolean,
    val isAuto: Boolean
) {
    companion object {
        /**
         * Building this calls setAll() on the shared builder and resets it to all defaults; lazy
         * initialisation resolves builder and factory on first use.
         */
        private val defaultOption by lazy { builder.setAll().build() }

        val builder by lazy {
            Builder(factory)
        }
        val factory: Factory by lazy {
            object : Factory {
                override fun create(
                    id:String?,
                    groupIndex: Int,
                    trackIndex: Int,
                    language: String?,
                    width: Int,
                    height: Int,
                    isSelected: Boolean,
                    isDisable: Boolean,
                    isAuto: Boolean
                ): TrackOption =
                    TrackOption(id, groupIndex, trackIndex, language, width, height, isSelected, isDisable, isAuto)
            }
        }
    }

    interface Factory{
        fun create(id:String?,groupIndex:Int,trackIndex:Int,language:String?,width:Int,height:Int,isSelected:Boolean,
                   isDisable:Boolean,isAuto:Boolean): TrackOption
    }

    class Builder(private val factory: Factory) {

        private var trackId:String? =null
        private var groupIndex:Int = 0
        private var trackIndex:Int = 0
        private var language:String? = null
        private var width:Int = 0
        private var height:Int = 0
        private var isSelected:Boolean =false
        private var isDisabled:Boolean = false
        private var isAuto:Boolean = false

        fun build(): TrackOption =  factory.create(trackId,groupIndex,trackIndex,language,width,height,isSelected,isDisabled,isAuto)

        fun withTitle(title: String): Builder {
            // Only the exact title "Disabled" marks the option as disabled; any other title makes
            // it the automatic option. The title also fills trackId and language, so "Auto" gives
            // id and language "Auto" with isAuto true.
            val isDisabled = title == "Disabled"
            return setAll(title,0,0,title,0,0,false,isDisabled,!isDisabled)
        }

        fun withValues(id: String?,groupIndex:Int,trackIndex:Int,language:String?,width:Int,height:Int): Builder {
            // The selected, disabled and auto flags are always reset to false here.
            return setAll(id,groupIndex,trackIndex,language,width,height,false,false,false)
        }

        fun setAll(id:String?=null,groupIndex:Int=0,trackIndex:Int=0,language:String?=null,width:Int=0,height:Int=0,
                    isSelected:Boolean=false,isDisable:Boolean=false,isAuto:Boolean=false):Builder{
            this.trackId = id
            this.groupIndex  = groupIndex
            this.trackIndex = trackIndex
            this.language = language
            this.width = width
            this.height = height
            this.isSelected = isSelected
            this.isDisabled = isDisable
            this.isAuto = isAuto
            return this
        }

    }
}
