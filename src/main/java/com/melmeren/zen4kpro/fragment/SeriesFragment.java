/*
 * Shows a grid of series that can be narrowed by category buttons or a text search, and opens a
 * details screen when an item is tapped. Injection in onCreate runs before onViewCreated, which
 * gets the two view models, sets up the grid and search box, shows the full list and starts
 * loading categories. Each source of lists (all series, search results, a category filter) feeds
 * the same adapter through a LiveData observer tied to the view lifecycle. Categories arrive as
 * radio buttons whose ids are list indexes, and checking a button loads that category.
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

import com.melmeren.zen4kpro.activities.SeriesDetailsActivity;
import com.melmeren.zen4kpro.adapter.SeriesAdapter;
import com.melmeren.zen4kpro.utils.GridLayoutManager;

import java.util.List;

import series.SeriesViewModel;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import categories.CategoryViewModel;
import viewmodel.ViewModelFactory;
import base.BaseFragment;
import models.Category;
import models.Series;
import injection.Injector;
import utils.AppSettings;
import utils.DeviceUtils;

import tv.shtv.ibopro.R;

public class SeriesFragment extends BaseFragment implements SeriesAdapter.SeriesItemClickListener {
    private CategoryViewModel categoryViewModel;
    @BindView(R.id.rv_movies)
    RecyclerView mSeriesRV;
    /**
     * Created in setupRecyclerView. Every observer in this class writes into it, so it must exist
     * before any list is loaded.
     */
    private SeriesAdapter seriesAdapter;
    private SeriesViewModel seriesViewModel;
    @BindView(R.id.pac_content)
    RadioGroup radioGroup;
    @BindView(R.id.search_view)
    SearchView searchView;
    /**
     * Not assigned in this class. onViewCreated passes it to ViewModelProviders, so it must be set
     * before then, and onCreate calls Injector.inject ahead of that.
     */
    ViewModelFactory viewModelFactory;

    /**
     * Styles the search box's inner text field and icons, then wires search to submit only. Typing
     * alone changes nothing.
     */
    private void setupSearchView() {
        final SeriesFragment fragment = this;
        EditText editTextSearch = searchView.findViewById(R.id.search_src_text);
        editTextSearch.setTextColor(getResources().getColor(R.color.colorPrimary));
        editTextSearch.setHintTextColor(getResources().getColor(R.color.grey_light));
        editTextSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showKeyboard(v);
            }
        });
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_close_white_24dp);
        ((ImageView) searchView.findViewById(R.id.search_button)).setImageResource(R.drawable.ic_search_white_24dp);
        // Expanding the box shows the text field at once. clearFocus then removes the focus this
        // takes, so the field stays unfocused until it is clicked and the keyboard is requested.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit goes back to the full list instead of searching for nothing.
                if (!query.isEmpty()) {
                    // The results of an earlier search no longer reach the adapter.
                    if (fragment.seriesViewModel.getSearchResults() != null) {
                        fragment.seriesViewModel.getSearchResults().removeObservers(fragment.getViewLifecycleOwner());
                    }
                    fragment.seriesViewModel.search(query);
                    fragment.seriesViewModel.getSearchResults().observe(fragment.getViewLifecycleOwner(), new Observer<List<Series>>() {
                        @Override
                        public void onChanged(List<Series> series) {
                            fragment.seriesAdapter.setSeries(series);
                        }
                    });
                } else {
                    fragment.loadAllSeries();
                }
                // Returning false leaves SearchView's default submit handling in place after the
                // search starts.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // No filtering happens while typing; only a submit triggers a search.
                return false;
            }
        });
    }

    /**
     * Clears any search state and shows every series. Each call adds one more observer on
     * getAllSeries. Observers from earlier category loads are not removed here, so whichever
     * observed list emits last decides what the grid shows.
     */
    private void loadAllSeries() {
        final SeriesFragment fragment = this;
        this.seriesViewModel.resetSearch();
        this.seriesViewModel.getAllSeries().observe(getViewLifecycleOwner(), new Observer<List<Series>>() {
            @Override
            public void onChanged(List<Series> series) {
                fragment.seriesAdapter.setSeries(series);
            }
        });
    }

    /**
     * Shows the series of one category and scrolls back to the top on each update. categoryId must
     * not be null, because equals is called on it.
     */
    private void loadCategory(String categoryId) {
        final SeriesFragment fragment = this;
        // The special category key shows the unfiltered list
        if (categoryId.equals(StringDecoder.decode("ScKit-0d7383f39c96043eaed13dd450b5cf42", "ScKit-c805c5b26dc24dec"))) {
            // Any exception while clearing the filter or observing is swallowed, and the current
            // list stays on screen.
            try {
                this.seriesViewModel.clearFilter();
                this.seriesViewModel.getFilteredSeries().observe(getViewLifecycleOwner(), new Observer<List<Series>>() {
                    @Override
                    public void onChanged(List<Series> series) {
                        fragment.seriesAdapter.setSeries(series);
                        fragment.mSeriesRV.smoothScrollToPosition(0);
                    }
                });
                return;
            } catch (Exception e) {
                return;
            }
        }
        // Each selection adds another observer on getCategorySeries, and earlier ones stay
        // attached for the lifetime of the view.
        this.seriesViewModel.filterByCategory(categoryId);
        this.seriesViewModel.getCategorySeries().observe(getViewLifecycleOwner(), new Observer<List<Series>>() {
            @Override
            public void onChanged(List<Series> series) {
                fragment.seriesAdapter.setSeries(series);
                fragment.mSeriesRV.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Starts loading categories and rebuilds the buttons whenever a non-null list arrives. A null
     * emission keeps the current buttons.
     */
    private void observeCategories() {
        final SeriesFragment fragment = this;
        this.categoryViewModel.loadCategories();
        this.categoryViewModel.getCategories().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                if (categories != null) {
                    fragment.showCategoryButtons(categories);
                }
            }
        });
    }

    /**
     * Rebuilds the category radio buttons from the list and checks a default one. That check
     * triggers the listener and so loads its series.
     */
    private void showCategoryButtons(final List<Category> categories) {
        RadioButton button;
        // A new list replaces the buttons of the previous one, their check and their listener.
        this.radioGroup.setOnCheckedChangeListener(null);
        // clearCheck would report id -1 to a listener, and categories.get(-1) would throw, which
        // is why the listener was removed on the line above.
        this.radioGroup.clearCheck();
        this.radioGroup.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            // Inflated without attaching, because addView below attaches the button with its own
            // layout params.
            button = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.package_item, this.radioGroup, false);
            button.setText(categories.get(i).getName());
            // The button id doubles as the index into categories, and the listener relies on that.
            button.setId(i);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // Each button fills the group's width, with 3 dp of margin on the left, top and right
            // and none below. AppSettings.dpToPx converts these to pixels.
            params.setMargins(AppSettings.dpToPx(getActivity(), 3.0F), AppSettings.dpToPx(getActivity(), 3.0F), AppSettings.dpToPx(getActivity(), 3.0F), 0);
            this.radioGroup.addView(button, params);
        }
        final SeriesFragment fragment = this;
        // Button ids are the category indexes
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                fragment.loadCategory(categories.get(checkedId).getId());
            }
        });
        // check(1) selects the button with id 1, which is categories.get(1). The listener then
        // fires and loads that category.
        // A single category has only id 0, which is checked then.
        if (categories.size() > 0) {
            this.radioGroup.check(Math.min(1, categories.size() - 1));
            this.radioGroup.requestFocus();
        }
    }

    private void showKeyboard(View view) {
        // Requires an attached fragment, because getActivity() is dereferenced. If the service
        // lookup returns null, no keyboard is shown.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(StringDecoder.decode("ScKit-6c7113328bb916f74c8ef2b3b6f21e8a", "ScKit-c805c5b26dc24dec"));
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    @Override
    public int getLayoutId() {
        // The series screen uses the movies layout, which is where ids such as rv_movies come
        // from.
        return R.layout.fragmen_movies;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models are scoped to this fragment, so repeated lookups within it return the
        // same instances.
        this.seriesViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(SeriesViewModel.class);
        this.categoryViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(CategoryViewModel.class);
        // setupRecyclerView must come first, because the loads after it attach observers that
        // write into seriesAdapter.
        setupRecyclerView();
        setupSearchView();
        loadAllSeries();
        observeCategories();
    }

    public void setupRecyclerView() {
        // The number of columns comes from DeviceUtils for the current activity.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), DeviceUtils.getSpanCount(getActivity()), RecyclerView.VERTICAL, false);
        this.mSeriesRV.setLayoutManager(gridLayoutManager);
        this.mSeriesRV.setHasFixedSize(true);
        this.seriesAdapter = new SeriesAdapter(getActivity(), this);
        this.mSeriesRV.setAdapter(this.seriesAdapter);
    }

    @Override
    public void onSeriesItemClick(View view, int position) {
        // position maps into the adapter's current list, which may be all series, search results
        // or one category.
        Series series = this.seriesAdapter.getSeriesAt(position);
        Intent intent = new Intent(getActivity(), SeriesDetailsActivity.class);
        // The id is passed as a string, so getSeriesId must not return null.
        intent.putExtra(StringDecoder.decode("ScKit-941c1e94294f50684628ecc6dd8fa189", "ScKit-c805c5b26dc24dec"), series.getSeriesId().toString());
        // The poster view of the tapped item is the shared element of the transition, matched by
        // the transition_poster name.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.iv_poster), getString(R.string.transition_poster)).toBundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }
}
