/*
 * Shows every song in the app's database as a list. On each resume it reads the song rows, turns
 * each into a Song and puts the whole list into a LiveData. An observer registered once the view
 * exists receives each new list.
 */
package code.name.monkey.retromusic.fragments.songs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import app.storage.Song2;
import app.ui.songs.SongListObserver;

import code.name.monkey.retromusic.App;
import code.name.monkey.retromusic.fragments.base.AbsRecyclerViewFragment;
import code.name.monkey.retromusic.model.Song;

import java.util.ArrayList;
import java.util.List;

import t3.SongAdapter;

/**
 * The songs screen: the songs of the app's store, read again each time the screen resumes.
 */
public final class SongsFragment extends AbsRecyclerViewFragment {

    public final MutableLiveData<List<Song>> songs = new MutableLiveData<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before super.onCreateView, which hands the adapter field to the new
        // RecyclerView; set any later, the list would get a null adapter.
        adapter = new SongAdapter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Tied to the view's lifecycle, so the observer is removed when the view is destroyed and
        // a rebuilt view registers a fresh one.
        songs.observe(getViewLifecycleOwner(), new SongListObserver(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Song> list = new ArrayList<>();
        for (Song2 song : App.getDatabase().songDao().getSongs()) {
            list.add(new Song(song.getId(), song.getTitle(), song.getTrackNumber(), song.getDuration(), song.getData(),
                    song.getAlbumId(), song.getAlbumName(), song.getArtistName()));
        }
        // setValue must run on the main thread, which onResume does; every resume delivers a new
        // list even when the rows have not changed.
        songs.setValue(list);
    }
}
