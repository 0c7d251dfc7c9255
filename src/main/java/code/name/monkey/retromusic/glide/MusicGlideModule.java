/*
 * Hooks into Glide's startup: no builder options are changed, and one model loader is added so
 * that a PlaylistPreviewModel can be loaded as a Bitmap.
 */
package code.name.monkey.retromusic.glide;

import android.content.Context;
import android.graphics.Bitmap;

import app.playlist.PlaylistPreviewLoader;
import app.playlist.PlaylistPreviewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

/**
 * Registers the app's model loaders when Glide starts; the manifest names it.
 */
public final class MusicGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append places this loader after any already registered for the same model and resource
        // classes rather than replacing them.
        registry.append(PlaylistPreviewModel.class, Bitmap.class, new PlaylistPreviewLoader.PlaylistPreviewLoaderFactory(context));
    }
}
