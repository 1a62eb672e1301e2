package app.net

import okhttp3.Route

/**
 * Remembers routes that failed to connect.
 */
class FailedRouteCache {
    /**
     * Insertion-ordered set. Adding a route already recorded changes nothing, and removing one
     * never recorded does nothing.
     */
    private val failedRoutes: LinkedHashSet<Route> = LinkedHashSet<Route>()

    @Synchronized
    fun removeRoute(route: Route) {
        failedRoutes.remove(route)
    }

    /** Records a failure connecting to `failedRoute`.  */
    @Synchronized
    fun addFailedRoute(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    /** Returns true if `route` has been recorded as failed.  */
    @Synchronized
    fun isFailedRoute(route: Route): Boolean = failedRoutes.contains(route)
}
