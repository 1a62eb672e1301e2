/*
 * Factory type whose createPresenter takes a PaymentMethodsView and returns a
 * PaymentMethodsPresenter.
 */
package app.utils

import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsPresenter
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsView

interface PaymentMethodsPresenterFactory : PresenterFactory<PaymentMethodsView, PaymentMethodsPresenter>
