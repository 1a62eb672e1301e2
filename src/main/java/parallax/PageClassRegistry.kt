/*
 * Maps page template keys to fully qualified fragment class names. findClassName returns a
 * fallback name when a key is unknown. registerDefaults must run before lookups can resolve
 * anything; until then the map is null and every lookup falls back.
 */
package parallax

import app.details.DetailsBaseFragment
import app.details.DetailsFragment
import app.details.DetailsFragment2
import app.details.TemplateDetailsAFragment
import app.details.DetailsFragment4
import app.details.TemplateDetailsFragment

class PageClassRegistry {

    companion object{

        /**
         * Shared by all callers through the companion. Each registerDefaults call replaces the
         * whole map instead of merging into it.
         */
        private  var classMap : HashMap<String, String>? = null

        fun registerDefaults() {
            // Several keys share a class, e.g. live_event_details_I and details_page_I both name
            // DetailsFragment2.
            classMap = hashMapOf(
                "details_page_A" to TemplateDetailsAFragment::class.java.name,
                "details_page_F" to TemplateDetailsFragment::class.java.name,
                "details_page_G" to DetailsFragment4::class.java.name,
                "details_page_H" to DetailsFragment::class.java.name,
                "details_page_I" to DetailsFragment2::class.java.name,
                "live_event_details_A" to TemplateDetailsAFragment::class.java.name,
                "live_event_details_I" to DetailsFragment2::class.java.name,
                "details_page" to DetailsBaseFragment::class.java.name
            )
        }

        // Unknown keys (or no registered map) fall back to the default details template.
        fun findClassName(key: String) : String {
            // A missing key and an unset map both give null here, so both take the fallback path
            // below.
            val className : String? = classMap?.get(key)
            if(className == null){
                // The message only goes to standard output; the lookup still returns a usable
                // class name.
                val errorMessage =  " **** Error : no class found the given key  **** $key /n so loading default template";
                println(errorMessage)
            }
            // The fallback is TemplateDetailsAFragment, the same class as "details_page_A", not the
            // DetailsBaseFragment mapped to "details_page".
            return className ?: TemplateDetailsAFragment::class.java.name
        }

    }
}
