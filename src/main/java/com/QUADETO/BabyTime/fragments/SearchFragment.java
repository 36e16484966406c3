/*
 * Search screen with a text box, a search button and a list of tags, all backed by a TagList that
 * survives view rebuilds because the fragment instance is retained. Each search or tag click first
 * calls the onSearchPerformed hook, which SearchAdFragment uses to show a loaded interstitial ad.
 * The click is then handed to a TagList listener that is created on first use and stored in that
 * state.
 */
package com.QUADETO.BabyTime.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ListViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.QUADETO.BabyTime.R;
import com.QUADETO.BabyTime.adapters.CategoryAdapter;
import com.QUADETO.BabyTime.utils.StringUtils;
import com.QUADETO.BabyTime.viewmodels.TagList;

/**
 * Поиск
 */
public class SearchFragment extends Fragment {
    /**
     * Created on the first onCreateView and reused afterwards, keeping the filter text, tags and
     * listeners.
     */
    TagList searchState;
    private View rootView;

    /**
     * Создает View фрагмента
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);

        //Состояние поиска
        if (searchState == null) {
            searchState = new TagList();
        }

        //Строка поиска
        final EditText searchText = (EditText) rootView.findViewById(R.id.search_text);
        // Restores the last submitted text when the view is rebuilt.
        searchText.setText(searchState.filterText);

        //Кнока Поиск
        final Button searchButton = (Button) rootView.findViewById(R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored before anything else, so the state holds the query even when
                // it is blank.
                searchState.filterText = searchText.getText().toString();
                //скрываем клавиатуру
                if (!StringUtils.isBlank(searchText.getText().toString())) {
                    // The keyboard is hidden only for non-blank text.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                }
                // The hook runs before the search itself.
                onSearchPerformed();
                //Обработчик создается один раз и сохраняется в состоянии поиска
                View.OnClickListener searchClickListener;
                if (searchState.searchClickListener != null) {
                    searchClickListener = searchState.searchClickListener;
                } else {
                    searchClickListener = new TagList.SearchClickListener(searchState);
                    searchState.searchClickListener = searchClickListener;
                }
                // The shared listener receives the button as the clicked view.
                searchClickListener.onClick(v);
            }
        });

        //Список тегов
        ListView listView = (ListViewCompat) rootView.findViewById(R.id.search_categoryListView);
        // The adapter is built over the state's tag list, so a rebuilt view shows the same tags.
        CategoryAdapter adapter = new CategoryAdapter(this.getActivity(), searchState.tags);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Same order as the button: the hook first, then the cached tag listener gets the
                // original click arguments.
                onSearchPerformed();
                AdapterView.OnItemClickListener tagClickListener;
                if (searchState.tagClickListener != null) {
                    tagClickListener = searchState.tagClickListener;
                } else {
                    tagClickListener = new TagList.TagClickListener(searchState);
                    searchState.tagClickListener = tagClickListener;
                }
                tagClickListener.onItemClick(parent, view, position, id);
            }
        });

        return rootView;
    }

    /**
     * Переопределяется в дочерних классах
     */
    protected void onSearchPerformed() { }

    /**
     * Инициализация фрагмента
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps searchState through configuration changes, so onCreateView
        // finds it already set.
        setRetainInstance(true);
    }

}
