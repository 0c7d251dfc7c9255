/*
 * Glide fetcher that draws a playlist's cover itself instead of reading one. loadData does all the
 * work synchronously on the calling thread: it sizes a grid from the song count, reads each song's
 * art from the media store's album-art URI by album id, and hands the finished bitmap to Glide's
 * callback. cleanup and cancel do nothing, so a load that has started always runs to the end.
 */
package code.name.monkey.retromusic.glide.playlistPreview;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;

import app.playlist.PlaylistPreviewModel;

import code.name.monkey.retromusic.model.Song;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;
import java.util.List;

/**
 * Draws a playlist's preview: the album art of its first song, or of its first four songs in a
 * two by two grid, with a grey square where a song's album has no art.
 */
public final class PlaylistPreviewFetcher implements DataFetcher<Bitmap> {

    public static final int SIZE = 512;
    public static final int PLACEHOLDER_COLOR = Color.GRAY;
    public static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    public final Context context;
    public final PlaylistPreviewModel model;

    public PlaylistPreviewFetcher(Context context, PlaylistPreviewModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Bitmap> callback) {
        List<Song> songs = model.getSongs();
        // Four or more songs give a 2 by 2 grid of 256 pixel tiles; one to three songs give a
        // single 512 pixel tile showing only the first song.
        int perSide = songs.size() >= 4 ? 2 : 1;
        int tile = SIZE / perSide;
        Bitmap preview = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        canvas.drawColor(PLACEHOLDER_COLOR);
        // Bounded by both the grid size and the song count, so an empty playlist draws no art and
        // yields a plain grey square.
        for (int i = 0; i < perSide * perSide && i < songs.size(); i++) {
            Bitmap art = albumArt(songs.get(i).getAlbumId());
            if (art != null) {
                // Index to cell: for i = 3 with perSide 2, left = 1 * 256 = 256 and top = 1 * 256
                // = 256, the bottom-right tile.
                int left = i % perSide * tile;
                int top = i / perSide * tile;
                // A null source rect scales the whole art into the tile, whatever its own size or
                // aspect ratio.
                canvas.drawBitmap(art, null, new Rect(left, top, left + tile, top + tile), null);
            }
        }
        callback.onDataReady(preview);
    }

    private Bitmap albumArt(long albumId) {
        // Any exception, including a missing art file, becomes null, and so does data
        // BitmapFactory cannot decode; the caller then leaves that tile grey.
        try (InputStream in = context.getContentResolver().openInputStream(ContentUris.withAppendedId(ALBUM_ART, albumId))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<Bitmap> getDataClass() {
        return Bitmap.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
