package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Extras of [owner] if it provides defaults, otherwise [CreationExtras.Empty].
 */
fun defaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras =
    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
