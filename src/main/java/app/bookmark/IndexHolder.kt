/*
 * A mutable index wrapper that holds -1 until assigned.
 */
package app.bookmark

class IndexHolder {
    var index = -1
}
