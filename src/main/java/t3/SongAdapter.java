/*
 * RecyclerView adapter over a list of Song objects, using the platform two-line list item layout.
 * swapData replaces the whole list and redraws every row instead of working out what changed;
 * onBindViewHolder fills text1 with the title and text2 with the artist name.
 */
package t3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import code.name.monkey.retromusic.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a song: its title over its artist.
 */
public final class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so the count is 0 before any data arrives.
     */
    public List<Song> dataSet = new ArrayList<>();

    public void swapData(List<Song> dataSet) {
        // The list is kept by reference, so changing it afterwards without another swap leaves the
        // rows out of step; passing null makes getItemCount throw NullPointerException.
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView add the row itself while the parent still
        // supplies its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Song song = dataSet.get(position);
        holder.title.setText(song.getTitle());
        holder.text.setText(song.getArtistName());
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // The two text views are looked up once per holder and reused on every later bind.
            title = itemView.findViewById(android.R.id.text1);
            text = itemView.findViewById(android.R.id.text2);
        }
    }
}
