/*
 * Specializes PresenterFactory for asset entitlement views and their AssetEntitlementLoader
 * presenters.
 */
package app.utils

import entitlements.AssetEntitlementLoader
import entitlements.AssetEntitlementView

interface ContentPresenterContract : PresenterFactory<AssetEntitlementView, AssetEntitlementLoader>
