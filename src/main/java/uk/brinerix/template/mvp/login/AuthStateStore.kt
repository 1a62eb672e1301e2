package uk.brinerix.template.mvp.login

import android.content.Context
import android.content.SharedPreferences

import net.openid.appauth.AuthState

import uk.brinerix.template.App

object AuthStateStore {

    private val prefs: SharedPreferences by lazy {
        App.getApp().applicationContext.getSharedPreferences("AuthState", Context.MODE_PRIVATE)
    }

    /**
     * Deserialized on first access and then kept until clearAuthState. Later calls get the same
     * instance, so saveAuthState persists any changes callers made to it. A missing or blank
     * stored string gives a new, empty AuthState.
     */
    private var loadedAuthState: AuthState? = null

    private val authState: AuthState
        @Synchronized get() = loadedAuthState ?: prefs.getString("StateJsonString", "").let {
            if (it.isNullOrBlank()) AuthState() else AuthState.jsonDeserialize(it)
        }.also { loadedAuthState = it }

    /**
     * A null state removes the stored string. clearAuthState also drops the in-memory
     * instance.
     */
    private fun writeAuthState(state: AuthState?) {
        val editor = prefs.edit()
        state?.let { editor.putString("StateJsonString", it.jsonSerializeString()) }
                ?: editor.remove("StateJsonString")
        // commit writes synchronously, so a failed write throws here instead of passing unnoticed.
        if (!editor.commit())
            throw IllegalStateException("FAiled to write state to shared prefs")
    }

    fun clearAuthState() {
        writeAuthState(null)
        synchronized(this) { loadedAuthState = null }
    }

    fun currentAuthState(): AuthState {
        return authState
    }

    fun saveAuthState() {
        writeAuthState(authState)
    }
}
