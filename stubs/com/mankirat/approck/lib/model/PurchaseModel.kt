// Stand-in for the App Rock library's PurchaseModel: one product as the store offers it. No store
// answers here, so none is ever made.
package com.mankirat.approck.lib.model

class PurchaseModel private constructor()
