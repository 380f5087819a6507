/*
 * Lists the played stream addresses from MediaDatabase, newest first, under an address field. The
 * field's editor action records the trimmed address, reloads the whole list from the database,
 * clears the field and opens the stream with Util.openStream.
 */
package video.music.megatv.gui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import video.music.megatv.MediaDatabase;
import video.music.megatv.R;
import video.music.megatv.util.Util;

/**
 * The stream history: an address field and the addresses played before. A new address joins the
 * history and plays.
 */
public class MRLPanelFragment extends Fragment {
    private EditText mEditText;
    private MRLAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mrl_panel_jtn, container, false);
        mEditText = (EditText) v.findViewById(R.id.mrl_edit);
        RecyclerView list = (RecyclerView) v.findViewById(R.id.mrl_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MRLAdapter(MediaDatabase.getInstance().getMrlHistory());
        list.setAdapter(mAdapter);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Returning false for empty text leaves the action unconsumed.
                return processUri();
            }
        });
        return v;
    }

    /** Plays the address entered; an empty one is ignored. */
    private boolean processUri() {
        String uri = mEditText.getText().toString().trim();
        if (uri.length() == 0)
            return false;
        MediaDatabase db = MediaDatabase.getInstance();
        // Recorded before the stream is opened; replace keeps a repeated address to one row.
        db.addMrlHistoryItem(uri);
        // Reloading instead of adding to the adapter moves a repeated address to the top rather
        // than listing it twice.
        mAdapter.setList(db.getMrlHistory());
        mEditText.getText().clear();
        Util.openStream(getActivity(), uri);
        return true;
    }
}
