/*
 * Orders comparables ascending via compareTo; reversing returns the ReverseOrder singleton.
 */
package comparators

internal object NaturalOrder : Comparator<Comparable<Any>> {

    override
    fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override
    fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
