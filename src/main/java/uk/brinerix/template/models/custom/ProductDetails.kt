package uk.brinerix.template.models.custom

/**
 * Holds the details of a purchasable product
 */
class ProductDetails(var productId: String,
                     var type: String,
                     var price: String,
                     var currency: String,
                     var title: String,
                     var description: String)
