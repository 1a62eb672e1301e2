package app.extensions

import uk.brinerix.template.models.dto.SubscriptionPlan

/**
 * Accessibility state of the subscription plan rows.
 */
object AccessibilityIDs {
    /**
     * A row reads as selected once its plan is known and the user's language is set.
     */
    fun forPlan(plan: SubscriptionPlan?, language: String?): Boolean = plan != null && !language.isNullOrEmpty()
}
