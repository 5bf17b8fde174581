/*
 * Hosts a five-item side menu and a voice view. start passes two string extras, and initView reads
 * the speak text, sets up the voice view, builds the menu models and shows a default content
 * fragment. Menu item 1 swaps in a config fragment that is given the voice model last received
 * from the voice view. Every other item shows a sticker page. The lifecycle overrides wrap their
 * super calls in performance-tracing calls, and they reset, clear or release the voice view at
 * resume, stop and destroy.
 */
package com.drarono.elita_lib.ui.configure;

import share.ActivityNavigator;
import share.VoiceContract;
import share.VoicePresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.model.ConfigureMenuModel;
import com.drarono.elita_lib.model.VoiceModel;
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;
import com.drarono.elita_lib.ui.configure.fragement.CMenuConfigFragment;
import com.drarono.elita_lib.ui.configure.fragement.ConfigureMenuFragments;
import com.drarono.elita_lib.ui.sticker.fragment.StickerFragmentFactory;
import com.drarono.elita_lib.ui.widget.HorizontalLayout;
import com.drarono.elita_lib.ui.widget.VoiceView;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ConfigureActivity extends ElitaBaseActivity implements VoiceContract.Callback {
    /**
     * Extra keys shared by start and by readIntent and initVoiceView, which read them back.
     */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_SPEAK_TEXT = "speak_text";
    public NBSTraceUnit _nbs_trace;
    /**
     * Replaced on each data refresh from the voice view and null until the first one arrives, and
     * the value at tap time goes to the config fragment.
     */
    VoiceModel voiceModel;
    private String speakText;
    private VoicePresenter presenter;
    @BindView(R.id.horizontalLayout)
    HorizontalLayout horizontalLayout;
    @BindView(R.id.elita_voiceview_configure)
    VoiceView voiceView;

    /**
     * The three arrays are index-aligned, so item i uses iconNormalRes[i], iconClickRes[i] and
     * menuTitles[i]. The length of iconNormalRes sets the item count, so the other two must be at
     * least as long.
     */
    private int iconNormalRes[] = {R.drawable.elita_configure_menu_exterior_normal,
            R.drawable.elita_configure_menu_config_normal,
            R.drawable.elita_configure_menu_interior_normal,
            R.drawable.elita_configure_menu_contrast_normal,
            R.drawable.elita_configure_menu_order_normal};
    private int iconClickRes[] = {R.drawable.elita_configure_menu_exterior_click,
            R.drawable.elita_configure_menu_config_click,
            R.drawable.elita_configure_menu_interior_click,
            R.drawable.elita_configure_menu_contrast_click,
            R.drawable.elita_configure_menu_order_click};
    private String menuTitles[] = {"外观", "配置", "内饰", "对比", "预约"};

    /**
     * Filled once by initMenuModels in menu order before it is handed to horizontalLayout.
     */
    List<ConfigureMenuModel> menuModels = new ArrayList<>();

    public static void start(Activity context, String data, String speakText) {
        Intent intent = new Intent(context, ConfigureActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_SPEAK_TEXT, speakText);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.elita_activity_configure;
    }

    @Override
    protected void initView() {
        // initMenuModels must run before setMenuItems, otherwise the layout would receive an empty
        // list.
        readIntent();
        initVoiceView();
        initMenuModels();
        horizontalLayout.setMenuItems(menuModels);
        // Sets the content shown before any menu item is tapped.
        horizontalLayout.showGarageFragment(ConfigureMenuFragments.newInstance(), getSupportFragmentManager());
        horizontalLayout.setMenuCallback(new HorizontalLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int post) {
                // post is the item index, so case 1 is the second entry, whose title is
                // menuTitles[1].
                switch (post) {
                    case 1:
                    {

                        horizontalLayout.scrollMainToEnd();
                        // voiceModel is read when the item is tapped, so it is still null if the
                        // voice view has not refreshed yet.
                        horizontalLayout.switchMenuContents(CMenuConfigFragment.newInstance(voiceModel), getSupportFragmentManager());
                        break;
                    }
                    default:
                        // every other menu item shows a sticker page
                        horizontalLayout.scrollMainToEnd();
                        // The title is "菜单" followed by the index, so item 3 creates a page from
                        // "菜单3".
                        horizontalLayout.switchMenuContents(StickerFragmentFactory.create("菜单" + post), getSupportFragmentManager());
                        break;
                }

            }
        });
    }

    private void readIntent()
    {
        Intent intent = getIntent();
        if(intent!=null)
        {
            // speakText stays null when the activity was started without this extra.
            speakText = intent.getStringExtra(EXTRA_SPEAK_TEXT);
        }
    }

    private void initVoiceView()
    {
        String data = getIntent().getStringExtra(EXTRA_DATA);
        voiceView.initSpeech(this);
        voiceView.setDataRefreshListener(new VoiceView.DataRefreshListener() {
            @Override
            public void onDataRefresh(VoiceModel content) {
                voiceModel =  content;
            }
        });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Resets the speech state every time the activity comes back to the foreground.
        voiceView.onSpeechReset();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Listeners are cleared when the activity is no longer visible, and voiceView is released
        // only in onDestroy.
        voiceView.clearListeners();
    }

    @Override
    protected void onDestroy() {
        voiceView.release();
        super.onDestroy();
    }

    public void initMenuModels() {
        for (int i = 0; i < iconNormalRes.length; i++) {
            ConfigureMenuModel model = new ConfigureMenuModel();
            model.setSelected(false);
            model.setIconClick(iconClickRes[i]);
            model.setIconNormal(iconNormalRes[i]);
            // The first item gets the top background, the last gets the bottom one, and the rest
            // get the middle one, so with five items index 0 is top, index 4 is bottom and indices
            // 1 to 3 are middle.
            if (i == 0) {
                model.setBgNormal(R.drawable.elita_shape_menu_top_normal);
                model.setBgClick(R.drawable.elita_shape_menu_top_click);
            } else if (i == iconNormalRes.length - 1) {
                model.setBgNormal(R.drawable.elita_shape_menu_bottom_normal);
                model.setBgClick(R.drawable.elita_shape_menu_bottom_click);
            } else {
                model.setBgNormal(R.drawable.elita_shape_menu_in_normal);
                model.setBgClick(R.drawable.elita_shape_menu_in_click);
            }
            model.setValue(menuTitles[i]);
            menuModels.add(model);
        }
    }

    public String getSpeakText() {
        // Returns the speak-text extra read in initView, or null if it was absent.
        return speakText;
    }

    @Override
    public void onSpeak(String text) {
    }

    @Override
    public void restartWithDelay() {
        // Restarts this activity through the navigator with a delay of 0.
        ActivityNavigator.restart(this,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
