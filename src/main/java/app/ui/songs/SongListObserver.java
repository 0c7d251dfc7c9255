/*
 * Pushes each song list emitted to a songs fragment into that fragment's adapter, replacing the
 * adapter's data wholesale.
 */
package app.ui.songs;

import androidx.lifecycle.Observer;

import code.name.monkey.retromusic.fragments.base.AbsRecyclerViewFragment;
import code.name.monkey.retromusic.fragments.songs.SongsFragment;

import java.util.List;

import kotlin.collections.EmptyList;

import p0.Callback;

import t3.SongAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SongListObserver implements Observer<Object>, Callback {
   public final Object fragment;

   public SongListObserver(Object fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      // Throws ClassCastException if the held object is not a SongsFragment.
      AbsRecyclerViewFragment songsFragment = (SongsFragment)this.fragment;
      List songs = (List)value;
      Intrinsics.checkNotNullParameter(songsFragment, "this$0");
      Intrinsics.checkNotNullExpressionValue(songs, "it");
      // A null list already failed the check above; an empty list is replaced by
      // EmptyList.INSTANCE, and if no adapter is attached yet the update is dropped.
      if (!songs.isEmpty()) {
         SongAdapter adapter = (SongAdapter)songsFragment.adapter;
         if (adapter != null) {
            adapter.swapData(songs);
         }
      } else {
         SongAdapter emptyAdapter = (SongAdapter)songsFragment.adapter;
         if (emptyAdapter != null) {
            emptyAdapter.swapData(EmptyList.INSTANCE);
         }

      }
   }
}
