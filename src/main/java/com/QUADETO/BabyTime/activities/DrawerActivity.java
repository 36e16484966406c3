/*
 * Base activity that hosts the navigation drawer, the toolbar and the Navigator singleton that
 * every screen shares. onCreate sets the layout, runs the initAds hook, wires the drawer toggle
 * and menu listener, attaches the Navigator and shows the current recommendation, then may show a
 * rate-the-app dialog and runs the checkAdDisableNotification hook. Drawer menu picks and the Back
 * key both work through the Navigator's shared fields: its fragment manager, container id, cached
 * fragments and screen back stack. For that reason attach must run before any screen is shown.
 * Subclasses fill in the three empty hooks.
 */
package com.QUADETO.BabyTime.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.QUADETO.BabyTime.R;
import com.QUADETO.BabyTime.fragments.SearchAdFragment;
import com.QUADETO.BabyTime.fragments.SearchResultFragment;
import com.QUADETO.BabyTime.navigation.Navigator;
import com.QUADETO.BabyTime.navigation.Screen;
import com.QUADETO.BabyTime.utils.FragmentLocator;
import com.QUADETO.BabyTime.viewmodels.SearchType;
import com.QUADETO.BabyTime.services.DontShowAgainDialogs;

/**
 * As the NavigationHost, canGoBack and goBack are what onBackPressed reaches through
 * navigator.callback when this activity is the attached callback.
 */
public abstract class DrawerActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, Navigator.NavigationHost {

    /**
     * Действие на выбор пункта навигационного меню
     */
    @Override
    final public boolean onNavigationItemSelected(MenuItem item) {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Rebinds the singleton to this activity and its fragment manager before any screen
        // change, since the branches below read navigator.fragmentManager and containerId.
        Navigator.getInstance().attach(this, fragmentManager, this);

        int id = item.getItemId();

        if (id == R.id.title_section0) { // Текущая рекомендация
            Navigator.getInstance().showCurrentRecommendation();
        } else if (id == R.id.title_section1) { // Просмотр рекомендаций
            Navigator navigator = Navigator.getInstance();
            SearchResultFragment currentFragment = FragmentLocator.castOrNull(SearchResultFragment.class,
                    navigator.fragmentManager.findFragmentById(navigator.containerId));
            // The cached recommendations list is shown only when it is not already the fragment in
            // the container, so picking the item again on that screen just closes the drawer.
            if (currentFragment == null || currentFragment != navigator.recommendationsFragment) {
                if (navigator.recommendationsFragment == null) {
                    // Created once and kept on the Navigator, so later picks reuse the same
                    // instance and its state.
                    navigator.recommendationsFragment = SearchResultFragment.newInstance(SearchType.RECOMMENDATIONS);
                }
                navigator.showFragment(navigator.recommendationsFragment, Screen.RECOMMENDATION_LIST);
            }
        } else if (id == R.id.title_section2) { // Поиск
            Navigator navigator = Navigator.getInstance();
            // A SearchAdFragment already in the container blocks the switch; otherwise the one
            // cached search fragment is shown, created on first use.
            if (FragmentLocator.castOrNull(SearchAdFragment.class, navigator.fragmentManager.findFragmentById(navigator.containerId)) == null) {
                if (navigator.searchFragment == null) {
                    navigator.searchFragment = SearchAdFragment.newInstance();
                }
                navigator.showFragment(navigator.searchFragment, Screen.SEARCH);
            }
        } else if (id == R.id.title_section3) { // Избранное
            // Favorites gets a new fragment on every pick, unlike the cached screens, so its list
            // is rebuilt each time.
            Navigator.getInstance().showFragment(SearchResultFragment.newInstance(SearchType.FAVORITES), Screen.FAVORITES);
        } else if (id == R.id.title_section4) { // Словари
            Navigator navigator = Navigator.getInstance();
            if (navigator.dictionariesFragment == null) {
                navigator.dictionariesFragment = SearchResultFragment.newInstance(SearchType.DICTIONARIES);
            }
            // Dictionaries is shown even when it is already on screen; only the fragment instance
            // is reused.
            navigator.showFragment(navigator.dictionariesFragment, Screen.DICTIONARIES);
        } else {
            // Ids not handled above go to the subclass hook; MainActivity handles title_section5.
            onExtraMenuItemSelected(id);
        }

        // The drawer closes for every item, including ones the hook ignores, and returning true
        // marks the item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    //Действие на выбор пункта меню
    protected void onExtraMenuItemSelected(int id) {}

    //Показ диалога с предложением отключения рекламы
    protected void checkAdDisableNotification() {}

    //Инициационализация ADMOB
    protected void initAds() {}

    //Возможность вернуться назад
    @Override
    public final boolean canGoBack() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // True means the drawer is open, which onBackPressed takes as leave to finish the
        // activity.
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    //Возврат назад
    @Override
    public final void goBack() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Instead of leaving, Back first opens the drawer.
        drawer.openDrawer(GravityCompat.START);
    }

    //Нажатие кнопки Назад
    @Override
    public void onBackPressed() {
        Navigator navigator = Navigator.getInstance();
        // The Navigator's screen stack and the fragment manager's back stack are popped together
        // so they stay in step. The current-recommendation screen is never popped, so Back there
        // falls through to the drawer checks below.
        if (!navigator.backStack.empty() && navigator.backStack.peek() != Screen.RECOMMENDATION_CURRENT) {
            navigator.backStack.pop();
            navigator.fragmentManager.popBackStack();
        } else if (navigator.callback.canGoBack()) {
            // With this activity as the callback, Back with the drawer open clears the singleton's
            // shared state and finishes. A later attach then starts from an empty stack, with no
            // old fragment manager or search fragment.
            navigator.backStack.clear();
            navigator.fragmentManager = null;
            navigator.containerId = 0;
            navigator.searchFragment = null;
            navigator.activity.finish();
        } else {
            // With the drawer closed, Back opens it. For example, on the current recommendation
            // the first Back opens the drawer and the second finishes the activity.
            navigator.callback.goBack();
        }
    }

    //Создание Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs right after setContentView because MainActivity's override looks up the ad view in
        // this layout.
        initAds();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        drawer.addDrawerListener(toggle);

        //Устанавливаем иконку гамбургер, события по умолчанию
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //Показ текущей рекомендации
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Attach must come before showCurrentRecommendation, which works through the Navigator's
        // fragment manager.
        Navigator.getInstance().attach(this, fragmentManager, this);
        Navigator.getInstance().showCurrentRecommendation();

        //Пытаемся показать диалоговое окно с просьбой оценить приложение
        SharedPreferences prefs = getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        // Once dontshowagain is true the whole rate prompt is skipped, launch counting included.
        boolean dontShowAgain = prefs.getBoolean("dontshowagain", false);
        if (!dontShowAgain) {
            SharedPreferences.Editor editor = prefs.edit();
            // Counts this launch; the first launch stores 1.
            Long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
            // Zero means no first launch has been recorded yet, so the current time is stored once
            // and kept for later launches.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_first_launch", date_firstLaunch);
            }

            // 5*24*60*60*1000 = 432,000,000 ms, which still fits in an int before it is widened
            // for the long addition. The dialog appears from the fifth launch once five days have
            // passed since the first. It appears again on each later launch while dontshowagain
            // stays false.
            if (launch_count >= 5 && (System.currentTimeMillis() >= (date_firstLaunch + (5 /*days*/ * 24 * 60 * 60 * 1000)))) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The rate and decline listeners get this same editor, so they can write to the
                // rate_app preferences.
                builder.setMessage(R.string.apprater_message).setTitle(R.string.apprater_title)
                        .setIcon(getApplicationInfo().icon)
                        .setPositiveButton(R.string.apprater_positivebtn, new DontShowAgainDialogs.RateListener(editor, this))
                        .setNeutralButton(R.string.apprater_neutralbtn, new DontShowAgainDialogs.LaterListener())
                        .setNegativeButton(R.string.apprater_negativebtn, new DontShowAgainDialogs.DeclineListener(editor));
                builder.create().show();
            }
            // Persists the new launch count and first-launch time in one write, after the dialog
            // is shown.
            editor.apply();
        }

        //Показ диалога с предложением оключения рекламы
        checkAdDisableNotification();
    }

    //Создание меню опций
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    //Нажатие клавиши
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Menu key opens the drawer and is consumed; every other key gets the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU: // Нажатие кнопки Меню
                    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                    drawer.openDrawer(GravityCompat.START);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
