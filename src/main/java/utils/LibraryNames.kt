/*
 * Gives names to library members that are internal to their libraries: the pending state and
 * thread-context element of a DispatchedContinuation, saving a Koin module mapping, and finding a
 * NavController. The file-wide Suppress lets this code reach those internals. The navigation
 * lookup walks from the view up through its View parents and takes the first tag that is a
 * NavController, either held directly or inside a WeakReference; it returns null when none has
 * one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package utils

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import kotlinx.coroutines.internal.DispatchedContinuation
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import java.lang.ref.WeakReference

// The libraries' members under the names AppUtils uses.

internal var DispatchedContinuation<*>.pendingState: Any?
    get() = _state
    set(value) {
        _state = value
    }

/**
 * Read-only; the setter-less form exposes the continuation's countOrElement.
 */
internal val DispatchedContinuation<*>.threadState: Any
    get() = countOrElement

/** Saves the factory under the key; an existing one is replaced only when allowOverride is set. */
internal fun Module.saveMapping(mapping: String, factory: InstanceFactory<*>, allowOverride: Boolean) {
    // Checked before saving, so with allowOverride false a second definition under the same key
    // throws and the first one stays.
    if (!allowOverride && mappings.containsKey(mapping)) {
        throw DefinitionOverrideException("Already existing definition for $mapping")
    }
    // Two arguments resolve to Module's own saveMapping, not to this extension, so this is no
    // recursion.
    saveMapping(mapping, factory)
}

/** The NavController set on the view or the nearest parent that has one. */
internal fun Navigation.findNavControllerOrNull(view: View): NavController? =
    generateSequence(view) { it.parent as? View }
        .firstNotNullOfOrNull { view ->
            view.getTag(androidx.navigation.R.id.nav_controller_view_tag)
                .let { tag -> ((tag as? WeakReference<*>)?.get() ?: tag) as? NavController }
        }
