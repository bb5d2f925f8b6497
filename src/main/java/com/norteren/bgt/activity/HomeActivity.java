/*
 * Hosts every screen in a PageViewContainer, with a bottom row of home buttons, a popup menu
 * panel, a tip image and a progress dialog. onCreate picks the first page: a push message opens
 * the hot page with a topic detail page on top, otherwise a saved index, the hot tab when its
 * cache has items, or the splash path. selectPage maps tab indices to page views and uses the
 * pageCreated flags to choose the transition animation. The background service is stopped while
 * the activity exists and started again on destroy if push messages are enabled, and the back key
 * runs through the tip, the container and a press-twice exit.
 */
package com.norteren.bgt.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.amap.mapapi.map.MapActivity;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.cache.CacheManager;
import com.norteren.bgt.cache.CacheType;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.WidgetHomeButtons;
import com.norteren.bgt.ui.WidgetHomeButtons.OnItemClickListener;
import com.norteren.bgt.util.Analytics;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

public class HomeActivity extends MapActivity {
    PageViewContainer pageContainer;
    ViewGroup menuPanel;
    WidgetHomeButtons homeButtons;
    private ProgressDialog progressDialog = null;
    ImageView backButton;
    ImageView tipView;
    private Animation menuShowAnim;
    Animation menuHideAnim;
    boolean showingSplash;
    boolean keyboardShown;
    boolean busy;
    /**
     * -1 means no tab has been chosen yet, as during splash or the hello pages.
     */
    int currentPage = -1;
    /**
     * One entry per home button, each 0 or 1; selectPage indexes it up to 5, so there must be at
     * least six buttons.
     */
    private int[] pageCreated;
    /**
     * The hot page is built once and reused, while every other tab builds a new page each time it
     * is selected.
     */
    private PageViewHot hotPage;
    /**
     * Registered for Event.onViewSizeChanged in onCreate and removed in onDestroy.
     */
    private EventHandler sizeChangedHandler = new HomeSizeListener(this);
    OnItemClickListener itemClickListener = new HomeButtonClickListener(this);
    private View.OnClickListener buttonClickListener = new HomeOutsideClickListener(this);
    /**
     * Time in milliseconds of the last "press again to exit" hint; it starts at 0, so the first
     * back press that reaches the exit check always shows the hint.
     */
    private long lastBackPressTime;

    // Whether the page is one of the home tab pages
    static boolean isMainPage(AbstractPageView view) {
        return view instanceof PageViewHot || view instanceof PageViewDongTai || view instanceof PageViewHangye
                || view instanceof PageViewTousu || view instanceof PageViewSetting || view instanceof PageViewSearch;
    }

    /**
     * progressDialog stays null until showProgress is first called.
     */
    public final boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public final void showDefaultProgress() {
        showProgress(getString(R.string.hint_loading));
    }

    public final void showProgress(String message) {
        // Each call creates a new dialog and replaces the reference, so hideProgress can only
        // dismiss the most recent one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public final void hideProgress() {
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The tip image is chosen by key. The hot tip also opens the menu, and showMenu ignores that
     * while the keyboard is shown, busy or on the splash screen. A key not listed here shows the tip
     * view with its previous image.
     */
    public final void showHomeTip(SettingKey key) {
        // Looked up on the first call and kept for later ones.
        if(tipView == null)
            tipView = (ImageView) findViewById(R.id.view_prompt);
        // A new click listener carrying the key is set on each call, so a tap acts on the tip that
        // was shown last.
        tipView.setOnClickListener(new HomeTabClickListener(this, key));
        tipView.setVisibility(View.VISIBLE);
        if(key == SettingKey.hasShowHot) {
            showMenu();
            tipView.setImageResource(R.drawable.tip_hot);
        } else if(key == SettingKey.hasShowHangye)
            tipView.setImageResource(R.drawable.tip_hangye);
        else if(key == SettingKey.hasShowEventDetail)
            tipView.setImageResource(R.drawable.tip_eventdetail);
        else if(key == SettingKey.hasShowDongtaiDetail)
            tipView.setImageResource(R.drawable.tip_dongtaidetail);
        else if(key == SettingKey.hasShowNewsDetail)
            tipView.setImageResource(R.drawable.tip_newsdetail);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under "curHomePage", which onCreate reads back to pick the tab; the container
        // saves its own page state.
        outState.putInt("curHomePage", currentPage);
        pageContainer.saveState(outState);
    }

    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the container, which passes them on to its pages.
        pageContainer.dispatchActivityResult(requestCode, resultCode, data);
    }

    final View getBackButton() { return backButton; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileStore.createDirectories();
        setContentView(R.layout.home);
        pageContainer = (PageViewContainer) findViewById(R.id.container);
        pageContainer.setOnPageViewChangedListener(new HomePageViewListener(this));
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(buttonClickListener);
        menuPanel = (ViewGroup) findViewById(R.id.menu);
        menuPanel.setOnClickListener(buttonClickListener);
        // Starts INVISIBLE so that showMenu's isShown check lets the first open through.
        menuPanel.setVisibility(View.INVISIBLE);
        homeButtons = (WidgetHomeButtons) findViewById(R.id.homebuttons);
        homeButtons.setOnItemClickListener(itemClickListener);
        pageCreated = new int[homeButtons.getButtonCount()];
        // Scales from nothing to full size around the panel's horizontal centre and bottom edge,
        // so the menu grows upward from the bottom.
        menuShowAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        menuShowAnim.setDuration(350);
        menuShowAnim.setInterpolator(new OvershootInterpolator());
        menuShowAnim.setAnimationListener(new HomeFadeInListener(this));
        menuHideAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        menuHideAnim.setDuration(350);
        menuHideAnim.setAnimationListener(new HomeFadeOutListener(this));
        // Source 1 is the push-message start: tab 2 is marked current and created, so a later
        // selectPage(2) does nothing. The hot page built here is a local and does not fill
        // hotPage.
        int source = getIntent().getIntExtra("source", 0);
        if(source == 1) {
            String topicId = getIntent().getStringExtra("topicId");
            String title = getIntent().getStringExtra("title");
            homeButtons.setSelection(2);
            currentPage = 2;
            PageViewHot hotPageView = new PageViewHot(this, pageContainer);
            pageContainer.setRootPage(hotPageView);
            pageCreated[currentPage] = 1;
            Bundle args = new Bundle();
            args.putString("topicId", topicId);
            args.putString("title", title);
            EventDetailPageView detailPage = new EventDetailPageView(this, pageContainer, args);
            pageContainer.pushPage(detailPage);
            Analytics.onEventLabel("ClickEventDetail", "message push");
        } else {
            // Example: a fresh start with cached hot items gives 2 and skips the splash; with no
            // saved state and an empty cache, -1 goes through the splash path.
            int selection = -1;
            if(savedInstanceState != null)
                selection = savedInstanceState.getInt("curHomePage", -1);
            else if(CacheManager.getCache(CacheType.hot).hasItems())
                selection = 2;
            selectPage(selection);
            pageContainer.restoreState(savedInstanceState);
            homeButtons.setSelection(currentPage);
        }
        // The background service does not run while this activity is alive; onDestroy decides
        // whether to start it again.
        stopService(new Intent("com.norteren.bgt.server.servicelooper").setPackage(getPackageName()));
        EventHandler.addEventHandler(getEventTypes(), sizeChangedHandler);
    }

    private static Event[] getEventTypes() {
        return new Event[]{ Event.onViewSizeChanged };
    }

    /**
     * Non-negative indices are home tabs; -1 is the splash screen and -2 is the hello pages. A tab
     * already current is left as it is.
     */
    public final void selectPage(int index) {
        switch(index) {
            case 2:
                // The back button fades in only when leaving the no-tab state (-1) for the hot
                // tab.
                if(currentPage == -1) {
                    backButton.setVisibility(View.VISIBLE);
                    backButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.top_fade_in));
                }
                if(currentPage != 2) {
                    homeButtons.setSelection(2);
                    if(hotPage == null)
                        hotPage = new PageViewHot(this, pageContainer);
                    // A flag of 1 switches with the page enter and exit animations and clears the
                    // flag of the tab being left; a flag of 0 switches with a plain or fade
                    // transition and sets the flag.
                    if(pageCreated[2] == 1) {
                        pageContainer.switchPage(hotPage, R.anim.page_enter, R.anim.page_exit);
                        if(currentPage != -1)
                            pageCreated[currentPage] = 0;
                    } else {
                        // Coming from an empty container, the splash or the hello pages uses a
                        // fade instead of the plain switch.
                        if(pageContainer.getCurrentPage() == null || pageContainer.getCurrentPage() instanceof SplashPageView
                          || pageContainer.getCurrentPage() instanceof HelloPageView)
                            pageContainer.switchPage(hotPage, R.anim.top_fade_in, R.anim.top_fade_out);
                        else
                            pageContainer.switchPage(hotPage);
                        pageCreated[2] = 1;
                    }
                    currentPage = 2;
                }
                break;
            case 1:
                if(currentPage != 1) {
                    homeButtons.setSelection(1);
                    PageViewHangye page = new PageViewHangye(this, pageContainer);
                    if(pageCreated[1] == 1) {
                        pageContainer.switchPage(page, R.anim.page_enter, R.anim.page_exit);
                        pageCreated[currentPage] = 0;
                    } else {
                        pageContainer.switchPage(page);
                        pageCreated[1] = 1;
                    }
                    currentPage = 1;
                }
                break;
            case 0:
                if(currentPage != 0) {
                    homeButtons.setSelection(0);
                    PageViewSearch page = new PageViewSearch(this, pageContainer);
                    if(pageCreated[0] == 1) {
                        pageContainer.switchPage(page, R.anim.page_enter, R.anim.page_exit);
                        pageCreated[currentPage] = 0;
                    } else {
                        pageContainer.switchPage(page);
                        pageCreated[0] = 1;
                    }
                    currentPage = 0;
                }
                break;
            case -1:
                // A splash with content scales in over 600 ms, and HomeStartupRunnable runs 2000
                // ms later. With no content the hello pages are shown once, with the flag saved
                // right after, and the hot tab is shown after that.
                SplashPageView splashPage = new SplashPageView(this);
                if(splashPage.getContentView() != null) {
                    ScaleAnimation hideAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    hideAnim.setDuration(600);
                    pageContainer.switchPage(splashPage, hideAnim);
                    JKApp.mainHandler.postDelayed(new HomeStartupRunnable(this), 2000L);
                } else {
                    if(!Prefs.getInstance().getBoolean(SettingKey.hasShowHello, false)) {
                        selectPage(-2);
                        Prefs.getInstance().putBoolean(SettingKey.hasShowHello, true);
                    } else
                        selectPage(2);
                }
                break;
            case -2:
                HelloPageView helloPage = new HelloPageView(this, pageContainer);
                // The hello page reports its action through this listener.
                helloPage.setListener(new HomeTabTwoListener(this));
                pageContainer.switchPage(helloPage, R.anim.top_fade_in, R.anim.top_fade_out);
                break;
            case 3:
                if(currentPage != 3) {
                    homeButtons.setSelection(3);
                    PageViewDongTai page = new PageViewDongTai(this, pageContainer);
                    if(pageCreated[3] == 1) {
                        pageContainer.switchPage(page, R.anim.page_enter, R.anim.page_exit);
                        pageCreated[currentPage] = 0;
                    } else {
                        pageContainer.switchPage(page);
                        pageCreated[3] = 1;
                    }
                    currentPage = 3;
                }
                break;
            case 4:
                if(currentPage != 4) {
                    homeButtons.setSelection(4);
                    PageViewTousu page = new PageViewTousu(this, pageContainer);
                    if(pageCreated[4] == 1) {
                        pageContainer.switchPage(page, R.anim.page_enter, R.anim.page_exit);
                        pageCreated[currentPage] = 0;
                    } else {
                        pageContainer.switchPage(page);
                        pageCreated[4] = 1;
                    }
                    currentPage = 4;
                }
                break;
            case 5:
                if(currentPage != 5) {
                    homeButtons.setSelection(5);
                    PageViewSetting page = new PageViewSetting(this, pageContainer);
                    if(pageCreated[5] == 1) {
                        pageContainer.switchPage(page, R.anim.page_enter, R.anim.page_exit);
                        pageCreated[currentPage] = 0;
                    } else {
                        pageContainer.switchPage(page);
                        pageCreated[5] = 1;
                    }
                    currentPage = 5;
                }
                break;
        }
    }

    public final void showMenu() { 
        // The menu stays closed while the keyboard is up, while busy, during the splash, or when
        // it is already visible.
        if(keyboardShown || busy || showingSplash)
            return;
        if(menuPanel.isShown())
            return;
        menuPanel.setVisibility(View.VISIBLE);
        menuPanel.startAnimation(menuShowAnim);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppUtils.hideSoftKeyboard(this);
        // Decremented on every stop and incremented on every start, so each start/stop pair leaves
        // the counter where it was.
        ScreenInfo.counter--;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ScreenInfo.counter++;
        // The container is resumed on every start, including the first one after onCreate.
        pageContainer.resume();
    }

    @Override
    protected void onDestroy() {
        // The handler is removed first so that no size events arrive while the page container is
        // being torn down.
        EventHandler.removeEventHandler(getEventTypes(), sizeChangedHandler);
        // Read history is cleaned on a new background thread, so onDestroy does not wait for it.
        new Thread(new ReadHistoryCleaner(this)).start();
        CacheManager.clearAll();
        // Push messages default to enabled, so the service is restarted unless that setting was
        // turned off.
        if(Prefs.getInstance().getBoolean(SettingKey.isPushMsgOpened, true)) {
            Intent intent = new Intent("com.norteren.bgt.server.servicelooper").setPackage(getPackageName());
            startService(intent);
        } else
            stopService(new Intent("com.norteren.bgt.server.servicelooper").setPackage(getPackageName()));
        pageContainer.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes to the default handling.
        if(keyCode != KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode, event);
        boolean intercepted = false;
        // Back closes an open tip first, then lets the container handle it, and only then checks
        // for exit.
        if(tipView != null && tipView.isShown()) {
            tipView.setVisibility(View.GONE);
            intercepted = true;
        } else if(pageContainer.handleBack())
            intercepted = true;
        else {
            long now = System.currentTimeMillis();
            // Example: the hint shows at 10000 ms; a press at 11500 is 1500 ms later, which is not
            // over 3000, so the activity finishes, while a press at 14000 would show the hint
            // again.
            if(now - lastBackPressTime > 3000L) {
                AppUtils.showToastById(R.string.hint_press_again_for_exit);
                lastBackPressTime = now;
                intercepted = true;
            }
        }
        if(!intercepted)
            finish();
        // Back is always reported as consumed, so the default back handling never runs; exiting
        // happens only through finish().
        return true;
    }
}
