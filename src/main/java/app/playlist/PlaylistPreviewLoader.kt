/*
 * Plugs playlist previews into Glide as a model loader that turns a PlaylistPreviewModel into a
 * Bitmap. Glide calls the nested factory's build to get a loader bound to the stored Context. It
 * then calls buildLoadData for each request, which pairs a cache key with a PlaylistPreviewFetcher
 * that does the loading. The key wraps the model itself, so PlaylistPreviewModel's equals and
 * hashCode decide when a cached bitmap is reused.
 */
package app.playlist

import android.content.Context
import android.graphics.Bitmap

import code.name.monkey.retromusic.glide.playlistPreview.PlaylistPreviewFetcher

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey

class PlaylistPreviewLoader(private val context: Context) : ModelLoader<PlaylistPreviewModel, Bitmap> {

    class PlaylistPreviewLoaderFactory(private val context: Context) :
        ModelLoaderFactory<PlaylistPreviewModel, Bitmap> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PlaylistPreviewModel, Bitmap> {
            return PlaylistPreviewLoader(context)
        }

        override fun teardown() {
        }
    }

    override fun buildLoadData(
        model: PlaylistPreviewModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap> {
        return ModelLoader.LoadData(ObjectKey(model), PlaylistPreviewFetcher(context, model))
    }

    /**
     * Accepts every model, so Glide sends all PlaylistPreviewModel requests to this loader.
     */
    override fun handles(model: PlaylistPreviewModel): Boolean {
        return true
    }
}
