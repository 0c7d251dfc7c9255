package code.name.monkey.retromusic.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.database.getStringOrNull
import app.storage.Song2
import app.storage.SongDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's song store. The suspending DAO calls run on the IO dispatcher; the others block.
 */
class MusicDatabase(context: Context) : SQLiteOpenHelper(context, "music.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE songs (id INTEGER PRIMARY KEY, title TEXT NOT NULL, track_number INTEGER NOT NULL," +
                " year INTEGER NOT NULL, duration INTEGER NOT NULL, data TEXT NOT NULL, date_modified INTEGER NOT NULL," +
                " date_added INTEGER NOT NULL, album_name TEXT NOT NULL, album_id INTEGER NOT NULL," +
                " artist_name TEXT NOT NULL, composer TEXT, album_artist TEXT, artist_id INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun songDao(): SongDao = object : SongDao {

        override fun getSongs(): List<Song2> = querySongs(null)

        override suspend fun insertSong(song: Song2) = withContext(Dispatchers.IO) {
            writableDatabase.insertWithOnConflict("songs", null, song.toValues(), SQLiteDatabase.CONFLICT_REPLACE)
            Unit
        }

        override suspend fun getSong(id: Long): Song2? = withContext(Dispatchers.IO) {
            querySongs(id).firstOrNull()
        }

        override suspend fun deleteSong(song: Song2) = withContext(Dispatchers.IO) {
            removeSongById(song.id)
        }

        override fun removeSongById(id: Long) {
            writableDatabase.delete("songs", "id = ?", arrayOf(id.toString()))
        }
    }

    private fun querySongs(id: Long?): List<Song2> =
        readableDatabase.query("songs", null, id?.let { "id = ?" }, id?.let { arrayOf(it.toString()) }, null, null, "rowid")
            .use { cursor -> List(cursor.count) { cursor.moveToPosition(it); cursor.toSong2() } }

    private fun Song2.toValues() = ContentValues().apply {
        put("id", id); put("title", title); put("track_number", trackNumber); put("year", year)
        put("duration", duration); put("data", data); put("date_modified", dateModified); put("date_added", dateAdded)
        put("album_name", albumName); put("album_id", albumId); put("artist_name", artistName)
        put("composer", composer); put("album_artist", albumArtist); put("artist_id", artistId)
    }

    private fun Cursor.toSong2() = Song2(
        getLong(0), getString(1), getInt(2), getInt(3), getLong(4), getString(5), getLong(6), getLong(7),
        getString(8), getLong(9), getString(10), getStringOrNull(11), getStringOrNull(12), getLong(13)
    )
}
