/*
 * Stop search and arrival-times screen backed by MainViewModel. Text typed in the autocomplete
 * becomes a query, and searchLiveData fills the suggestions. Choosing a suggestion, or opening
 * with stop extras, calls setStop; stopTimesLiveData then delivers that stop's header and times
 * into the recycler or the empty view. mStopInterface holds the stop currently shown and is shared
 * by the stop observer, reload and favourite toggling. The favourites list from the view model
 * decides the favourite button icon, and the mode grid mirrors the view model's mode in both
 * directions.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.SearchModel;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.StopModel;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopTimeInterface;
import com.torlevan.madrid.bus.tiemporeal.ui.adapter.ImageAdapter;
import com.torlevan.madrid.bus.tiemporeal.ui.adapter.SearchAdapter;
import com.torlevan.madrid.bus.tiemporeal.ui.adapter.StopTimeAdapter;
import com.torlevan.madrid.bus.tiemporeal.ui.listener.SearchListener;
import com.torlevan.madrid.bus.tiemporeal.ui.listener.StopTimeListener;
import com.torlevan.madrid.bus.tiemporeal.util.CollectionUtils;
import com.torlevan.madrid.bus.tiemporeal.util.IconUtil;
import com.torlevan.madrid.bus.tiemporeal.util.TransitionsUtil;
import com.torlevan.madrid.bus.tiemporeal.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends ChildActivity implements View.OnClickListener, SearchListener, StopTimeListener {

    /**
     * Keys read by getBundle; a caller that sets them opens the screen directly on that stop.
     */
    public static String EXTRA_COD_STOP = "EXTRA_COD_STOP";
    public static String EXTRA_SHORT_COD_STOP = "EXTRA_SHORT_COD_STOP";
    public static String EXTRA_NAME_STOP = "EXTRA_NAME_STOP";
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.stopView)
    TextView stopView;
    @BindView(R.id.codeView)
    TextView codeView;

    @BindView(R.id.fabFavourite)
    FloatingActionButton fabFavourite;

    @BindView(R.id.fabLoad)
    FloatingActionButton fabReload;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    MainViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);


        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        LinearLayoutManager layoutStopTime = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        stopRecyclerView.setLayoutManager(layoutStopTime);
        stopRecyclerView.setNestedScrollingEnabled(false);
        stopRecyclerView.setHasFixedSize(false);
        // Starts with an empty list; stopObserver swaps in a fresh adapter for each stop update.
        stopRecyclerView.setAdapter(new StopTimeAdapter(this, new ArrayList<StopTimeInterface>(), this));

        rowListItem = new ArrayList<>();
        rcAdapter = new SearchAdapter(this, rowListItem);
        editTextSearch.setAdapter(rcAdapter);
        editTextSearch.setOnItemClickListener(onItemClickListener);
        editTextSearch.addTextChangedListener(textChangedListener);
        Drawable background = editTextSearch.getBackground();
        // SRC_ATOP tints the existing underline drawable with the hint colour while keeping its
        // shape.
        background.setColorFilter(ContextCompat.getColor(this, R.color.extraSearch2hintfont), PorterDuff.Mode.SRC_ATOP);
        editTextSearch.setBackground(background);

        configureGrid();
        viewModel.searchLiveData.observe(this, searchObserver);

        viewModel.getMode().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer mode) {
                // Maps the mode value back to its grid position. A mode missing from modes gives
                // -1, which is passed on to setSelected as is.
                Integer position = adapter.modes.indexOf(mode);
                adapter.setSelected(position);
            }
        });

        viewModel.stopTimesLiveData.observe(this, stopObserver);

        fabFavourite.setOnClickListener(this);
        fabReload.setOnClickListener(this);
        findViewById(R.id.iconSearch).setOnClickListener(this);

        viewModel.loadAll();

        viewModel.stopFavourites.observe(this, stopFavouritesObserver);

        viewModel.getIsLoadingStopTimes().observe(this, loadingObserver);


        // With extras the stop is loaded at once; without them the search field gets focus and the
        // keyboard opens.
        StopModel stop = getBundle();
        if (stop != null) {
            viewModel.setStop(stop);
            mStopInterface = stop;
        } else {
            showKeyboard();
        }


    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.extra_search2_layout;
    }

    Observer<Boolean> loadingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean loading) {
            // Shows the progress bar while stop times load; stopObserver sets the flag back to
            // false when a matching stop arrives.
            if (loading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    @BindView(R.id.editTextSearch)
    AutoCompleteTextView editTextSearch;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
            // Converts the list position into the adapter's hit and forwards it to
            // onItemClick(SearchModel.Hit).
            SearchActivity.this.onItemClick(rcAdapter.getItem(position));
        }
    };
    private TextWatcher textChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {
            // Queries shorter than two characters are sent as an empty string: "a" sends "", while
            // "ab" sends "ab".
            if (editTextSearch.getText().toString().length() > 1) {
                updateDataSuggestion(editTextSearch.getText().toString());
            } else {
                updateDataSuggestion("");
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
        }
    };
    SearchAdapter rcAdapter;
    ArrayList<SearchModel.Hit> rowListItem;

    StopInterface mStopInterface;


    StopModel getBundle() {

        // Bundle.getString returns null for a missing key, so a stop built from partial extras can
        // have null fields. No extras at all gives null.
        Bundle b = getIntent().getExtras();

        StopModel stop = b == null ? null : new StopModel();
        if (b != null) {
            stop.setCode(b.getString(EXTRA_COD_STOP));
            stop.setShortCode(b.getString(EXTRA_SHORT_COD_STOP));
            stop.setName(b.getString(EXTRA_NAME_STOP));

        }
        return stop;
    }

    private void updateDataSuggestion(String text) {
        viewModel.setQuery(text);
    }


    boolean checkCode(StopInterface stopInterface) {
        // True when either the long code or the short code equals that of the stop last set on the
        // view model. For example, a response with a null code but a matching short code still
        // counts.
        return (stopInterface.getCode() != null && stopInterface.getCode().equals(viewModel.getStop().getCode())
                || stopInterface.getShortCode() != null && stopInterface.getShortCode().equals(viewModel.getStop().getShortCode()));
    }

    Observer<SearchModel> searchObserver = new Observer<SearchModel>() {
        @Override
        public void onChanged(@Nullable SearchModel searchModel) {


            // The adapter is always cleared first, so each result replaces the suggestions instead
            // of adding to them. A null model or null hits leaves the list empty.
            if (searchModel == null || searchModel.getHits() == null) {
                rcAdapter.clear();
            } else {

                rcAdapter.clear();
                rcAdapter.addAll(searchModel.getHits());

            }

        }
    };
    Observer<List<StopModel>> stopFavouritesObserver = new Observer<List<StopModel>>() {
        @Override
        public void onChanged(@Nullable List<StopModel> stopModel) {
            // The list is replaced wholesale on each change; the icon is refreshed only once a
            // stop is being shown.
            stopFavourites = stopModel;
            if (mStopInterface != null) {
                setIconFavourite(mStopInterface);
            }
            Log.i("FAVOURITES", stopModel.toString());
        }
    };
    Observer<StopInterface> stopObserver = new Observer<StopInterface>() {
        @Override
        public void onChanged(@Nullable StopInterface stopInterface) {

            // Only a stop matching the requested one updates the header and ends the loading
            // state. The times list below is refreshed for every delivered value.
            if (checkCode(stopInterface)) {


                // Falls back to the requested stop's code when the response has none, so the icon
                // can still be chosen from it.
                String code = stopInterface.getCode() == null ? viewModel.getStop().getCode() : stopInterface.getCode();
                viewModel.setIsLoadingStopTimes(false);
                stopView.setText(CollectionUtils.toCamelCase(stopInterface.getName()));
                codeView.setText(stopInterface.getShortCode());
                imageView.setImageResource(IconUtil.getIcon(code));
            }
            List<? extends StopTimeInterface> stopTimes = stopInterface.getStopTimes();
            if (stopTimes == null) {
                stopTimes = new ArrayList<StopTimeInterface>();
            }
            StopTimeAdapter stopAdapter = new StopTimeAdapter(SearchActivity.this, stopTimes, SearchActivity.this);

            if (stopInterface.getCode() != null && stopInterface.getCode().length() > 0) {
                // The adapter's mode is the first character of the stop code; it is skipped when
                // the code is null or empty.
                stopAdapter.setMode(stopInterface.getCode().substring(0, 1));
            }
            mStopInterface = stopInterface;
            setIconFavourite(mStopInterface);

            // Replaces the adapter without asking RecyclerView to remove and recycle the views
            // already shown.
            stopRecyclerView.swapAdapter(stopAdapter, false);


            // An empty or missing times list shows emptyView in place of the recycler.
            if (stopTimes.size() > 0) {
                stopRecyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                stopRecyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    };


    void setIconFavourite(StopInterface stopInterface) {
        // Builds a StopModel from mStopInterface and checks stopFavourites with contains, so the
        // result depends on the equality that StopModel defines.
        StopModel stop = StopModel.fromInterface(mStopInterface);
        if (!stopFavourites.contains(stop)) {
            fabFavourite.setImageResource(R.drawable.icon_favourite);
        } else {
            fabFavourite.setImageResource(R.drawable.icon_favourite_added);
        }
    }

    /**
     * Starts empty so favourite checks work before the first favourites value arrives.
     */
    List<StopModel> stopFavourites = new ArrayList<>();

    void toggleFavourite() {
        if (mStopInterface != null) {
            StopModel stop = StopModel.fromInterface(mStopInterface);
            // An absent stop is inserted and a present one deleted. The new list comes back
            // through stopFavouritesObserver, which updates the icon.
            if (stopFavourites.indexOf(stop) == -1) {
                viewModel.insert(stop);
            } else {
                viewModel.delete(stop);
            }

        }
    }

    @BindView(R.id.stopRecyclerView)
    RecyclerView stopRecyclerView;

    @BindView(R.id.empty_view)
    View emptyView;


    ImageAdapter adapter;

    void configureGrid() {
        GridView gridview = (GridView) findViewById(R.id.gridview);


        adapter = new ImageAdapter(this);
        gridview.setAdapter(adapter);

        // A tap sets the mode from adapter.modes. The mode observer in onCreate then highlights
        // the matching cell, completing the round trip.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                Integer mode = adapter.modes.get(position);
                viewModel.setMode(mode);
            }
        });


    }

    void reloadStop() {
        if (mStopInterface != null) {

            // Sets the same stop on the view model again and replaces mStopInterface with a plain
            // StopModel copy of it.
            StopModel stop = StopModel.fromInterface(mStopInterface);
            viewModel.setStop(stop);
            mStopInterface = stop;

            Log.i("Stop Clicked", stop.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabLoad:
                reloadStop();
                break;
            case R.id.fabFavourite:
                toggleFavourite();
                break;
            case R.id.iconSearch:
                showKeyboard();
                break;

        }

    }

    void showKeyboard() {
        // Focus in touch mode has to be enabled for requestFocus to take effect when the user is
        // touching the screen. Only then can the keyboard be shown for this field.
        editTextSearch.setFocusableInTouchMode(true);
        editTextSearch.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextSearch, InputMethodManager.SHOW_IMPLICIT);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(SearchModel.Hit searchHit) {
        StopModel stop = new StopModel();
        // idEstacion becomes the long code and codigoEstacion the short code, matching what
        // checkCode compares.
        stop.setCode(searchHit.getIdEstacion());
        stop.setShortCode(searchHit.getCodigoEstacion());
        stop.setName(searchHit.getNombre());

        viewModel.setStop(stop);
        mStopInterface = stop;
        // Clearing the text fires textChangedListener with an empty query, which empties the
        // suggestions.
        editTextSearch.setText("");
        TransitionsUtil.hideKeyboard(this);
    }

    @Override
    public void OnItemClick(StopTimeInterface stopTimeInterface) {
        Intent i = new Intent(this, LineInformationActivity.class);
        // The line code is passed under the "Line" extra for LineInformationActivity to read.
        i.putExtra("Line", stopTimeInterface.getCodigoLinea());
        startActivity(i);
    }
}
