/*
 * Settings screen with four spinners, each offering the same three player entries. onCreateView
 * inflates the layout, binds the spinners with Butter Knife and fills them. restoreSelections then
 * selects each spinner's stored index, default 1, and attaches listeners that store every new
 * selection by position. The stored integers are plain positions 0 to 2 in the shared list.
 */
package com.melmeren.zen4kpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import utils.AppSettings;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

public class PlayerFragment extends Fragment {
    @BindView(R.id.spinner_live)
    Spinner mLiveSpinner = null;
    @BindView(R.id.spinner_movies)
    Spinner mMoviesSpinner = null;
    @BindView(R.id.spinner_series)
    Spinner mSeriesSpinner = null;
    @BindView(R.id.spinner_ondemand)
    Spinner mOnDemandSpinner = null;
    /**
     * Lives as long as the fragment, not its view, and all four adapters are given this same list.
     */
    private List<String> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        ButterKnife.bind(this, view);
        populateSpinners();
        return view;
    }

    private void populateSpinners() {
        // A view created again lists the three players once, not after the old ones.
        items.clear();

        items.add(StringDecoder.decode("ScKit-b5a7aba317c73484d1bd050e4f075652", "ScKit-eb9306da6abec79f"));
        items.add(StringDecoder.decode("ScKit-1a9b1c10857fbb4a990e984156b51e14", "ScKit-eb9306da6abec79f"));
        items.add(StringDecoder.decode("ScKit-f386182ac0f7026b3cde5397dbd10381", "ScKit-eb9306da6abec79f"));

        // All four adapters are built on items itself, so they show identical entries in the same
        // order, and a stored position means the same entry in any spinner.
        ArrayAdapter<String> liveAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, items);
        mLiveSpinner.setAdapter(liveAdapter);
        ArrayAdapter<String> moviesAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, items);
        mMoviesSpinner.setAdapter(moviesAdapter);
        ArrayAdapter<String> seriesAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, items);
        mSeriesSpinner.setAdapter(seriesAdapter);
        ArrayAdapter<String> onDemandAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, items);
        mOnDemandSpinner.setAdapter(onDemandAdapter);

        restoreSelections();
    }

    private void restoreSelections() {
        // Each of the four reads falls back to 1, the second entry, when no value has been stored
        // yet.
        int selectedPlayerLive = AppSettings.preferences.getInt(StringDecoder.decode("ScKit-6469fc955c9f1680e3cbfffa370bc915", "ScKit-eb9306da6abec79f"), 1);
        int selectedPlayerMovie = AppSettings.preferences.getInt(StringDecoder.decode("ScKit-ecc31c170462787044631fdf89722292", "ScKit-eb9306da6abec79f"), 1);
        int selectedPlayerSeries = AppSettings.preferences.getInt(StringDecoder.decode("ScKit-d9435d99aed3d8b8d101df9bbe7e0664", "ScKit-eb9306da6abec79f"), 1);
        int selectedPlayerOnDemand = AppSettings.preferences.getInt(StringDecoder.decode("ScKit-42ab7690fb2f7f6438d07e11abd6163b", "ScKit-eb9306da6abec79f"), 1);
        mLiveSpinner.setSelection(selectedPlayerLive);
        mMoviesSpinner.setSelection(selectedPlayerMovie);
        mSeriesSpinner.setSelection(selectedPlayerSeries);
        mOnDemandSpinner.setSelection(selectedPlayerOnDemand);
        // Each listener writes the new position under its own decoded key as soon as a selection
        // is made; onNothingSelected leaves the stored value as it was.
        mLiveSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The raw position is stored as-is, so it ranges over the three entries above.
                AppSettings.putInt(StringDecoder.decode("ScKit-40be8e2f98527bd2ca416d796bc85f22", "ScKit-36c52e4efe3843a1"), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Same pattern as the first listener, storing this spinner's position under its own key.
        mMoviesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                AppSettings.putInt(StringDecoder.decode("ScKit-880c0c2e3d73492e13416d675dc1c5f8", "ScKit-de97d7d4a14ed3bd"), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        mSeriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                AppSettings.putInt(StringDecoder.decode("ScKit-0187e95d85637bbdd3cffbdd41c0bebd", "ScKit-3a7189bd6b4c0002"), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        mOnDemandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                AppSettings.putInt(StringDecoder.decode("ScKit-85db7d04ed87f473eb16c1a049e48d10", "ScKit-62ce181e8afbd5db"), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Gives the first spinner focus when the view opens.
        mLiveSpinner.requestFocus();
    }
}
