/*
 * Hand-written SQLite store behind three DAOs, over four tables: songs, playlist_songs, playlists
 * and playlist_entries. Every read goes through query, and the row mappers read columns by
 * position, so the CREATE statements and the mappers must keep the same column order. Writes that
 * touch playlist entries run in changingEntries, which reloads every actively observed
 * SongsLiveData afterwards.
 */
package code.name.monkey.retromusic.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.database.getStringOrNull
import androidx.lifecycle.LiveData
import app.storage.PlaylistDao
import app.storage.PlaylistSong
import app.storage.PlaylistSongDao
import app.storage.Song2
import app.storage.SongDao
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's song and playlist store. The suspending DAO calls run on the IO dispatcher; the others
 * block. A playlist's songs go with it; their songPrimaryKey orders them.
 */
class MusicDatabase(context: Context) : SQLiteOpenHelper(context, "music.db", null, 1) {

    /**
     * SQLite leaves foreign keys off on each connection. Turning them on here is what makes
     * deleting a playlist cascade to its playlist_entries rows.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        db.setForeignKeyConstraintsEnabled(true)
    }

    override fun onCreate(db: SQLiteDatabase) {
        // id is the primary key in SONG_COLUMNS, so an insert with CONFLICT_REPLACE overwrites the
        // stored song that has the same id.
        db.execSQL("CREATE TABLE songs ($SONG_COLUMNS)")
        db.execSQL("CREATE TABLE playlist_songs ($SONG_COLUMNS, play_order INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE playlists (playlist_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_name TEXT NOT NULL)")
        // AUTOINCREMENT keeps song_key rising in insert order and never hands out a key again
        // after its row is deleted.
        db.execSQL(
            "CREATE TABLE playlist_entries (song_key INTEGER PRIMARY KEY AUTOINCREMENT," +
                " playlist_creator_id INTEGER NOT NULL REFERENCES playlists(playlist_id) ON DELETE CASCADE," +
                " id INTEGER NOT NULL, title TEXT NOT NULL, track_number INTEGER NOT NULL, duration INTEGER NOT NULL," +
                " data TEXT NOT NULL, album_id INTEGER NOT NULL, album_name TEXT NOT NULL, artist_name TEXT NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun songDao(): SongDao = object : SongDao {

        override fun getSongs(): List<Song2> = query("songs", null) { it.toSong2() }

        override suspend fun insertSong(song: Song2) = withContext(Dispatchers.IO) {
            writableDatabase.insertWithOnConflict("songs", null, song.toValues(), SQLiteDatabase.CONFLICT_REPLACE)
            // Makes the block's result Unit rather than the row id that the insert returns.
            Unit
        }

        override suspend fun getSong(id: Long): Song2? = withContext(Dispatchers.IO) {
            query("songs", "id = ?", id) { it.toSong2() }.firstOrNull()
        }

        override suspend fun deleteSong(song: Song2) = withContext(Dispatchers.IO) {
            removeSongById(song.id)
        }

        override fun removeSongById(id: Long) {
            writableDatabase.delete("songs", "id = ?", arrayOf(id.toString()))
        }
    }

    fun playlistSongDao(): PlaylistSongDao = object : PlaylistSongDao {

        override fun insert(playlistSong: PlaylistSong) {
            writableDatabase.insertWithOnConflict("playlist_songs", null, playlistSong.toValues(), SQLiteDatabase.CONFLICT_REPLACE)
        }

        override fun getAll(): List<PlaylistSong> = query("playlist_songs", null, orderBy = "play_order") { it.toPlaylistSong() }

        override fun update(playlistSong: PlaylistSong) {
            writableDatabase.update("playlist_songs", playlistSong.toValues(), "id = ?", arrayOf(playlistSong.id.toString()))
        }

        override fun delete(playlistSong: PlaylistSong) {
            writableDatabase.delete("playlist_songs", "id = ?", arrayOf(playlistSong.id.toString()))
        }

        override fun getByPlaylistId(playlistId: Long): List<PlaylistSong> =
            query("playlist_songs", "id = ?", playlistId, orderBy = "play_order") { it.toPlaylistSong() }
    }

    /** The LiveData of playlist songs that are observed now: each change of the entries reloads them. */
    private val observed = CopyOnWriteArraySet<SongsLiveData>()

    /**
     * Each instance queries by one selection and one argument. It sits in observed only while
     * active, so inactive lists skip reloads, and onActive queries again to catch changes made in
     * the meantime.
     */
    private inner class SongsLiveData(val selection: String, val arg: Long) : LiveData<List<SongEntity>>() {
        override fun onActive() {
            observed.add(this)
            reload()
        }

        override fun onInactive() {
            observed.remove(this)
        }

        // postValue lets reload run from any thread. The query runs on the calling thread, which
        // is the main thread when onActive calls it.
        fun reload() = postValue(entries(selection, arg))
    }

    /**
     * Results come in song_key order, which is the order that moveSong rearranges.
     */
    private fun entries(selection: String, vararg args: Any) =
        query("playlist_entries", selection, *args, orderBy = "song_key") { it.toSongEntity() }

    /**
     * Returns the result of change. setTransactionSuccessful is reached only when change returns,
     * so a throw rolls everything back. The reload runs in finally, after the commit or rollback,
     * so observers see the stored state either way.
     */
    private fun <T> changingEntries(change: SQLiteDatabase.() -> T): T {
        val db = writableDatabase
        db.beginTransaction()
        try {
            return db.change().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
            observed.forEach { it.reload() }
        }
    }

    fun playlistDao(): PlaylistDao = object : PlaylistDao {

        // Returns the new playlist_id. A failed insert throws SQLException rather than returning
        // -1.
        override suspend fun insertPlaylist(playlistEntity: PlaylistEntity): Long = withContext(Dispatchers.IO) {
            writableDatabase.insertOrThrow("playlists", null, ContentValues().apply {
                put("playlist_name", playlistEntity.playlistName)
            })
        }

        override suspend fun getAllPlaylists(): List<PlaylistEntity> = withContext(Dispatchers.IO) { playlists(null) }

        override fun getPlaylistsByName(name: String): List<PlaylistEntity> = playlists("playlist_name = ?", name)

        override suspend fun deletePlaylist(id: Long) = withContext(Dispatchers.IO) {
            // The cascade removes the playlist's entries, so their observers need the reload that
            // changingEntries provides.
            changingEntries { delete("playlists", "playlist_id = ?", arrayOf(id.toString())) }
            Unit
        }

        override suspend fun getPlaylistsWithSongs(): List<PlaylistWithSongs> = withContext(Dispatchers.IO) {
            playlists(null).map { PlaylistWithSongs(it, getSongsForPlaylist(it.playListId)) }
        }

        override fun getSongsForPlaylist(playlistId: Long): List<SongEntity> = entries("playlist_creator_id = ?", playlistId)

        override fun observeSongsForPlaylist(playlistId: Long): LiveData<List<SongEntity>> =
            SongsLiveData("playlist_creator_id = ?", playlistId)

        override suspend fun getSongsInRange(from: Long, to: Long): List<SongEntity> = withContext(Dispatchers.IO) {
            // BETWEEN is inclusive, so from 3 and to 5 returns whichever of keys 3, 4 and 5 are
            // stored. A from above to returns nothing.
            entries("song_key BETWEEN ? AND ?", from, to)
        }

        override suspend fun deletePlaylists(playlists: List<PlaylistEntity>) = withContext(Dispatchers.IO) {
            // One transaction covers the whole list, so a failure partway through deletes none of
            // the playlists.
            changingEntries { playlists.forEach { delete("playlists", "playlist_id = ?", arrayOf(it.playListId.toString())) } }
        }

        override fun observeSongs(id: Long): LiveData<List<SongEntity>> = SongsLiveData("id = ?", id)

        override suspend fun insertSongs(songs: List<SongEntity>) = withContext(Dispatchers.IO) {
            // A zero songPrimaryKey leaves song_key for SQLite to assign. A key already in use
            // makes insertOrThrow throw, which rolls the whole list back.
            changingEntries { songs.forEach { insertOrThrow("playlist_entries", null, it.toValues()) } }
        }

        override suspend fun renamePlaylist(id: Long, name: String) = withContext(Dispatchers.IO) {
            writableDatabase.update("playlists", ContentValues().apply { put("playlist_name", name) }, "playlist_id = ?", arrayOf(id.toString()))
            Unit
        }

        /** The song at key from takes key to; the songs between move up or down one key to make room. */
        override suspend fun moveSong(from: Long, to: Long) = withContext(Dispatchers.IO) {
            changingEntries {
                val slots = entries("song_key BETWEEN ? AND ?", minOf(from, to), maxOf(from, to))
                val moved = slots.toMutableList()
                // Example: from 2 to 4 loads A, B and C at keys 2, 3 and 4, then rotates them to
                // B, C, A, so A ends at key 4. From 4 to 2 gives C, A, B instead. An empty range
                // throws IndexOutOfBoundsException and rolls back.
                if (from < to) moved.add(moved.removeAt(0)) else moved.add(0, moved.removeAt(moved.lastIndex))
                // Each slot keeps its song_key; the moved song's other columns are written over
                // it, with song_key removed from the values.
                slots.zip(moved) { slot, song ->
                    update("playlist_entries", song.toValues().apply { remove("song_key") }, "song_key = ?", arrayOf(slot.songPrimaryKey.toString()))
                }
            }
            Unit
        }
    }

    private fun playlists(selection: String?, vararg args: Any) =
        query("playlists", selection, *args, orderBy = "playlist_id") { PlaylistEntity(it.getLong(0), it.getString(1)) }

    /**
     * Binds every argument as its string, closes the cursor through use, and copies all rows into
     * a list sized by cursor.count. A null selection returns every row.
     */
    private fun <T> query(table: String, selection: String?, vararg args: Any, orderBy: String = "rowid", row: (Cursor) -> T): List<T> =
        readableDatabase.query(table, null, selection, args.map { it.toString() }.toTypedArray(), null, null, orderBy)
            .use { cursor -> List(cursor.count) { cursor.moveToPosition(it); row(cursor) } }

    private fun Song2.toValues() = ContentValues().apply {
        put("id", id); put("title", title); put("track_number", trackNumber); put("year", year)
        put("duration", duration); put("data", data); put("date_modified", dateModified); put("date_added", dateAdded)
        put("album_name", albumName); put("album_id", albumId); put("artist_name", artistName)
        put("composer", composer); put("album_artist", albumArtist); put("artist_id", artistId)
    }

    /**
     * Positions follow SONG_COLUMNS, from 0 for id to 13 for artist_id. composer and album_artist,
     * at 11 and 12, may be null.
     */
    private fun Cursor.toSong2() = Song2(
        getLong(0), getString(1), getInt(2), getInt(3), getLong(4), getString(5), getLong(6), getLong(7),
        getString(8), getLong(9), getString(10), getStringOrNull(11), getStringOrNull(12), getLong(13)
    )

    private fun PlaylistSong.toValues() = Song2(
        id, title, trackNumber, year, duration, data, dateModified, dateAdded, albumName, albumId, artistName,
        composer, albumArtist, artistId
    ).toValues().apply { put("play_order", playOrder) }

    private fun Cursor.toPlaylistSong() = toSong2().run {
        PlaylistSong(
            id, title, trackNumber, year, duration, data, dateModified, dateAdded, albumName, albumId, artistName,
            composer, albumArtist, artistId, getInt(14)
        )
    }

    private fun SongEntity.toValues() = ContentValues().apply {
        // 0 means the entry is not stored yet, so song_key is left out and SQLite assigns the next
        // one.
        if (songPrimaryKey != 0L) put("song_key", songPrimaryKey)
        put("playlist_creator_id", playlistCreatorId); put("id", id); put("title", title)
        put("track_number", trackNumber); put("duration", duration); put("data", data)
        put("album_id", albumId); put("album_name", albumName); put("artist_name", artistName)
    }

    /**
     * Positions follow playlist_entries: 0 is song_key, 1 is playlist_creator_id, 2 is id, then
     * title through artist_name.
     */
    private fun Cursor.toSongEntity() = SongEntity(
        getLong(0), getLong(1), getLong(2), getString(3), getInt(4), getLong(5), getString(6), getLong(7),
        getString(8), getString(9)
    )

    private companion object {
        // composer and album_artist are the only nullable columns, which toSong2 reads with
        // getStringOrNull.
        const val SONG_COLUMNS = "id INTEGER PRIMARY KEY, title TEXT NOT NULL, track_number INTEGER NOT NULL," +
            " year INTEGER NOT NULL, duration INTEGER NOT NULL, data TEXT NOT NULL, date_modified INTEGER NOT NULL," +
            " date_added INTEGER NOT NULL, album_name TEXT NOT NULL, album_id INTEGER NOT NULL," +
            " artist_name TEXT NOT NULL, composer TEXT, album_artist TEXT, artist_id INTEGER NOT NULL"
    }
}
