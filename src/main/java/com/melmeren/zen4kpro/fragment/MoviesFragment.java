/*
 * Shows movies in a grid for the genre checked in a radio group, or the results of a submitted
 * search. onCreate injects the view model factory, and onViewCreated sets up the grid and the
 * search field, then starts loading genres. Each new genre list rebuilds the radio buttons and
 * checks one, and that check loads the genre's movies into the adapter. selectedGenre links the
 * genre listener to an empty search submit, which reloads the checked genre. Tapping a movie opens
 * its details screen with a poster transition.
 */
package com.melmeren.zen4kpro.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melmeren.zen4kpro.activities.MovieDetailsActivity;
import com.melmeren.zen4kpro.adapter.MovieAdapter;
import com.melmeren.zen4kpro.utils.GridLayoutManager;

import java.util.List;

import movie.MovieViewModel;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import model.Genre;
import model.Movie;

import utils.AppSettings;
import utils.DeviceUtils;

import genre.GenreViewModel;

import viewmodel.ViewModelFactory;

import base.BaseFragment;

import injection.Injector;

public class MoviesFragment extends BaseFragment implements MovieAdapter.MovieItemClickListener {


    /**
     * Set by Injector.inject in onCreate, which runs before onViewCreated reads it.
     */
    ViewModelFactory viewModelFactory;

    @BindView(tv.shtv.ibopro.R.id.rv_movies)
    RecyclerView mMoviesRV;

    @BindView(tv.shtv.ibopro.R.id.pac_content)
    RadioGroup radioGroup;

    @BindView(tv.shtv.ibopro.R.id.search_view)
    SearchView searchView;

    private GenreViewModel genreViewModel;

    private MovieAdapter movieAdapter;
    /**
     * Id of the last checked genre, written by the radio group listener and reused when an empty
     * query is submitted.
     */
    private String selectedGenre;
    private MovieViewModel movieViewModel;

    @Override
    public int getLayoutId() {
        return tv.shtv.ibopro.R.layout.fragmen_movies;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models come from the injected factory and are scoped to this fragment.
        movieViewModel = ViewModelProviders.of(this, viewModelFactory).get(MovieViewModel.class);
        genreViewModel = ViewModelProviders.of(this, viewModelFactory).get(GenreViewModel.class);
        setupRecyclerView();
        setupSearchView();
        // Genres are observed last, because checking a genre calls movieAdapter.setMovies, so the
        // adapter must already exist.
        observeGenres();
    }
    public void setupRecyclerView() {
        // DeviceUtils picks the number of grid columns for the current device.
        int spanCount = DeviceUtils.getSpanCount(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount, RecyclerView.VERTICAL, false);
        mMoviesRV.setLayoutManager(gridLayoutManager);
        // The RecyclerView's own size does not depend on the adapter's contents, so item changes
        // skip a layout pass of the list itself.
        mMoviesRV.setHasFixedSize(true);
        movieAdapter = new MovieAdapter(getActivity(), this);
        mMoviesRV.setAdapter(movieAdapter);
    }

    @Override
    public void onMovieItemClick(View clickedView, int position) {
        // position indexes the adapter's current list, and the movie's id must be non-null for
        // toString.
        Movie movie = movieAdapter.getMovieAt(position);
        Intent intent = new Intent(getActivity(), MovieDetailsActivity.class);
        // The details screen receives the stream id as a string under a decoded extra key.
        intent.putExtra(StringDecoder.decode("ScKit-d390e4d9ea7cc14af1c5db8141625e52", "ScKit-15e8af0bbfd919d1"), movie.getStreamId().toString());

        // The tapped item's poster view is the shared element, matched by the transition name from
        // resources.
        startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(
                        getActivity(),
                        clickedView.findViewById(tv.shtv.ibopro.R.id.iv_poster),
                        this.getString(tv.shtv.ibopro.R.string.transition_poster)
                ).toBundle()
        );
    }


    private void setupSearchView(){
        EditText txtSearch =  searchView.findViewById(tv.shtv.ibopro.R.id.search_src_text);
        txtSearch.setTextColor(getResources().getColor(tv.shtv.ibopro.R.color.colorPrimary));
        txtSearch.setHintTextColor(getResources().getColor(tv.shtv.ibopro.R.color.grey_light));

        txtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard appears only when the field is tapped.
                showKeyboard(v);
            }
        });

        ImageView closeButton =  searchView.findViewById(tv.shtv.ibopro.R.id.search_close_btn);
        closeButton.setImageResource(tv.shtv.ibopro.R.drawable.ic_close_white_24dp);

        ImageView searchButton =  searchView.findViewById(tv.shtv.ibopro.R.id.search_button);
        searchButton.setImageResource(tv.shtv.ibopro.R.drawable.ic_search_white_24dp);

        // Expanded at once, but without focus, so the keyboard is not raised on entry.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                if (!query.isEmpty()) {
                    // The results of an earlier search no longer reach the adapter.
                    if (movieViewModel.getSearchResults() != null) {
                        movieViewModel.getSearchResults().removeObservers(getViewLifecycleOwner());
                    }
                    // The search is started before its LiveData is observed.
                    movieViewModel.search(query);
                    // Observe search results
                    movieViewModel.getSearchResults().observe(getViewLifecycleOwner(), new Observer<List<Movie>>() {
                        @Override
                        public void onChanged(List<Movie> movies) {
                            movieAdapter.setMovies(movies);
                        }
                    });
                } else {
                    // An empty query puts back the list of the checked genre.
                    loadMovies(selectedGenre);
                }
                // Returning false leaves the default submit handling to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

    }

    private void loadMovies(String genreId) {
        // Only a genre id equal to a decoded constant loads every movie; any other id loads that
        // genre.
        if (genreId.equals(StringDecoder.decode("ScKit-bce9d567065153966ab5799ff6f5bfa9", "ScKit-edac8e9a33029f31"))) {
            // An exception from loading or observing is swallowed, and the adapter keeps its
            // current list.
            try {
                movieViewModel.loadAll();
                movieViewModel.getAllMovies().observe(getViewLifecycleOwner(), new Observer<List<Movie>>() {
                    @Override
                    public void onChanged(List<Movie> movies) {
                        movieAdapter.setMovies(movies);
                        // Each new list scrolls the grid back to the first item.
                        mMoviesRV.smoothScrollToPosition(0);
                    }
                });
            } catch (Exception ignored) {
            }
        } else {
            movieViewModel.loadByGenre(genreId);
            movieViewModel.getMoviesByGenre().observe(getViewLifecycleOwner(), new Observer<List<Movie>>() {
                @Override
                public void onChanged(List<Movie> movies) {
                    movieAdapter.setMovies(movies);
                    mMoviesRV.smoothScrollToPosition(0);
                }
            });
        }
    }


    private void observeGenres() {

        // Loading is started before observing, and the observer then receives the list.
        genreViewModel.loadGenres();
        genreViewModel.getGenres().observe(getViewLifecycleOwner(), new Observer<List<Genre>>() {
            @Override
            public void onChanged(List<Genre> genres) {
                // A null list is skipped, but an empty one still clears the group.
                if (genres != null) {
                    populateGenres(genres);
                }
            }
        });

    }
    private void populateGenres(final List<Genre> genres) {
        // A new list replaces the buttons of the previous one, their check and their listener.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        radioGroup.removeAllViews();

        for (int i = 0; i < genres.size(); i++) {
            RadioButton button = (RadioButton) LayoutInflater
                    .from(getActivity()).inflate(tv.shtv.ibopro.R.layout.package_item, radioGroup, false);

            button.setText(genres.get(i).getName());
            // The view id equals the list index, for example 0, 1 or 2. onCheckedChanged relies on
            // this to call genres.get(checkedId), so the ids must stay 0..size-1.
            button.setId(i);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            // A 3 dp margin on the left, top and right, and none below, converted to pixels for
            // this screen.
            params.setMargins(
                    AppSettings.dpToPx(getActivity(), 3.0F),
                    AppSettings.dpToPx(getActivity(), 3.0F),
                    AppSettings.dpToPx(getActivity(), 3.0F),
                    0
            );

            radioGroup.addView(button,params);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // checkedId is an index into the genres list captured for this build of the group.
                Genre genre = genres.get(checkedId);
                selectedGenre = genre.getId();
                loadMovies(selectedGenre);
            }
        });
        if (genres.size() > 0) {
            // Id 1 is index 1, the second genre, not the first. Checking it fires the listener and
            // loads that genre.
            // A single genre has only id 0, which is checked then.
            radioGroup.check(Math.min(1, genres.size() - 1));
            radioGroup.requestFocus();
        }
    }

    private void showKeyboard(View view) {
        // The service name is decoded at runtime; a null manager simply skips showing the
        // keyboard.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(StringDecoder.decode("ScKit-c0fdc42d0933d5fdb40b670eab8069d9", "ScKit-15e8af0bbfd919d1"));
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate so that viewModelFactory is set before the view is created.
        Injector.inject(this);
    }
}
