/*
 * Lets Java code resolve a view model through Koin. It invokes the owner function, works out the
 * creation extras, and asks Koin's resolveViewModel for the instance kept in that owner's
 * ViewModelStore. Repeated calls for the same owner and class therefore reach the same store.
 */
package app.ui;

import android.os.Bundle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.androidx.viewmodel.ext.android.BundleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class KoinViewModels {

    /**
     * The view model of the class that Koin's scope makes for the owner's store; a state bundle
     * becomes its saved-state arguments, as Koin's getStateViewModel does.
     */
    @SuppressWarnings("unchecked")
    public static ViewModel resolve(Scope scope, Qualifier qualifier, Function0<?> owner, KClass<?> clazz,
                                    Function0<?> state, Function0<?> parameters, int mask) {
        // The owner function must return a ViewModelStoreOwner; anything else makes the cast throw
        // ClassCastException.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
        CreationExtras extras = state == null ? null
                : BundleExtKt.toExtras((Bundle) state.invoke(), storeOwner);
        // Reached when state is null or the bundle gives no extras. Owners that offer default
        // extras supply them; others get empty extras.
        if (extras == null) {
            extras = storeOwner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
        }
        return GetViewModelKt.resolveViewModel((KClass<ViewModel>) clazz, storeOwner.getViewModelStore(), null, extras,
                qualifier, scope, (Function0<? extends ParametersHolder>) parameters);
    }
}
