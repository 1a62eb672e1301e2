/*
 * An empty class with no members or state.
 */
package payments

class PaymentResult
