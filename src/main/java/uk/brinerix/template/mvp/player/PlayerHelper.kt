package uk.brinerix.template.mvp.player

/**
 * Named by PlayerActivityMembersInjector.injectPlayerHelperFactory only.
 */
class PlayerHelper {
    interface Factory
}
