package uk.brinerix.template.models.dto

/**
 * Reply of the filtered subscriptions call (AccountApi.getSubscriptionStatus). No caller reads a
 * member of it.
 */
class SubscriptionStatus
