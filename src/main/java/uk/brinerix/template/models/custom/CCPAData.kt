package uk.brinerix.template.models.custom

/**
 * String resources and the key/value pairs to substitute into them
 */
data class CCPAData(
    val stringResources: List<Int>,
    val replaceableKeyValue: HashMap<String, Any>)
