/*
 * ContextModule reads this interface; App implements it by returning itself.
 */
package app.oblanex;

import android.content.Context;

/**
 * What the asset-pack component is built from: the app's context.
 */
public interface PackDependencies {

    Context context();
}
