/*
 * Base fragment whose whole view is a vertical RecyclerView built in code, with no layout file,
 * showing whatever adapter the subclass stored in the public field.
 */
package code.name.monkey.retromusic.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A fragment that is one list; subclasses set adapter before the view is made.
 */
public abstract class AbsRecyclerViewFragment extends Fragment {

    public RecyclerView.Adapter<?> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The field is read only here, so assigning a new adapter after the view exists does not
        // reach this list; a null adapter leaves the list empty.
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
