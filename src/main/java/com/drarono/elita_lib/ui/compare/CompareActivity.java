/*
 * Builds a five-item side menu for a comparison screen, shows an exterior fragment first, and
 * swaps the menu's content area when an item is tapped. The static start method launches it with a
 * string extra. initView wires the voice view, fills menuModels from three parallel arrays, hands
 * them to the horizontal layout, sets the tap callback and finally attaches a ComparePresenter.
 * The voice view follows the lifecycle: speech is reset on resume, listeners are cleared on stop
 * and the view is released on destroy. The remaining lifecycle overrides wrap their super calls
 * with NBS tracing calls.
 */
package com.drarono.elita_lib.ui.compare;

import share.CompareContract;
import share.ComparePresenter;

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
import com.drarono.elita_lib.R2;
import com.drarono.elita_lib.model.ConfigureMenuModel;
import com.drarono.elita_lib.model.VoiceModel;
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;
import com.drarono.elita_lib.ui.compare.fragement.CMenuConfigFragment;
import com.drarono.elita_lib.ui.compare.fragement.ExteriorFragment;
import com.drarono.elita_lib.ui.sticker.factory.StickerFragmentFactory;
import com.drarono.elita_lib.ui.widget.HorizontalLayout;
import com.drarono.elita_lib.ui.widget.VoiceView;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CompareActivity extends ElitaBaseActivity implements CompareContract.IView {

    @BindView(R2.id.horizontalLayout)
    HorizontalLayout horizontalLayout;
    @BindView(R2.id.elita_voiceview_configure)
    VoiceView voiceView;

    /**
     * Intent key for the string passed through start; initVoiceView reads it back under the same
     * key.
     */
    public static final String EXTRA_DATA = "data";
    private ComparePresenter presenter;

    /**
     * Launches from the given activity; a null data string is stored as a null extra rather than
     * rejected.
     */
    public static void start(Activity activity, String data) {
        Intent it = new Intent(activity, CompareActivity.class);
        it.putExtra(EXTRA_DATA, data);
        activity.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.elita_activity_compare;
    }

    /**
     * Indexed in step with clickIcons and titles. initMenuModels walks this array's length, so the
     * other two must be at least as long or indexing throws ArrayIndexOutOfBoundsException.
     */
    private int[] normalIcons={
            R.drawable.elita_configure_menu_exterior_normal,
            R.drawable.elita_configure_menu_config_normal,
            R.drawable.elita_configure_menu_interior_normal,
            R.drawable.elita_configure_menu_contrast_normal,
            R.drawable.elita_configure_menu_order_normal
    };

    private int[] clickIcons={
            R.drawable.elita_configure_menu_exterior_click,
            R.drawable.elita_configure_menu_config_click,
            R.drawable.elita_configure_menu_interior_click,
            R.drawable.elita_configure_menu_contrast_click,
            R.drawable.elita_configure_menu_order_click
    };

    private String[] titles={
            "外观","配置","内饰","对比","预约"
    };
    /**
     * Filled only by initMenuModels; calling it a second time would append another five items to
     * the same list.
     */
    List<ConfigureMenuModel> menuModels = new ArrayList<>();

    @Override
    protected void initView() {
        initVoiceView();
        // The models are built before setMenuItems so the layout is handed the five filled items
        // rather than an empty list.
        initMenuModels();
        horizontalLayout.setMenuItems(menuModels);

        // The exterior fragment is placed before any tap, so the content area has a fragment on
        // entry.
        horizontalLayout.showGarageFragment(ExteriorFragment.newInstance(), getSupportFragmentManager());
        horizontalLayout.setMenuCallback(new HorizontalLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 1 opens the configuration fragment. Every other position, including 0,
                // gets a sticker fragment keyed by the prefix plus the position; for example,
                // position 3 creates it from "菜单3". Both branches scroll the main area to the end
                // before switching.
                switch (position) {
                    case 1:
                        horizontalLayout.scrollMainToEnd();
                        horizontalLayout.switchMenuContents(CMenuConfigFragment.newInstance(), getSupportFragmentManager());
                        break;
                    default:
                        horizontalLayout.scrollMainToEnd();
                        horizontalLayout.switchMenuContents(StickerFragmentFactory.create("菜单" + position), getSupportFragmentManager());
                        break;
                }
            }
        });

        // The presenter is attached last, once the voice view, menu and tap callback are in place.
        initPresenter();
    }

    private void initVoiceView(){
        getIntent().getStringExtra(EXTRA_DATA);
        voiceView.initSpeech(this);
        voiceView.setDataRefreshListener(new VoiceView.DataRefreshListener() {
            @Override
            public void onDataRefresh(VoiceModel model) {

            }
        });
    }

    private void initPresenter(){
        presenter = new ComparePresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Resets the speech state each time the screen comes back to the foreground.
        voiceView.onSpeechReset();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        voiceView.clearListeners();
    }

    @Override
    protected void onDestroy() {
        // The voice view is released before super.onDestroy, the last point at which this activity
        // touches it.
        voiceView.release();
        super.onDestroy();
    }

    /**
     * Builds one unselected model per icon. The first item gets the top background shape, the last
     * gets the bottom shape and the rest get the middle shape. With five icons, index 0 is top, 4
     * is bottom and 1 to 3 are middle. A one-icon array would take the top shape because the i==0
     * check comes first.
     */
    public void initMenuModels(){
        for (int i = 0; i < normalIcons.length; i++) {
            ConfigureMenuModel model = new ConfigureMenuModel();
            model.setSelected(false);
            model.setIconClick(clickIcons[i]);
            model.setIconNormal(normalIcons[i]);
            if(i==0) {
                model.setBgNormal(R.drawable.elita_shape_menu_top_normal);
                model.setBgClick(R.drawable.elita_shape_menu_top_click);
            }else if(i==normalIcons.length-1){
                model.setBgNormal(R.drawable.elita_shape_menu_bottom_normal);
                model.setBgClick(R.drawable.elita_shape_menu_bottom_click);
            }else{
                model.setBgNormal(R.drawable.elita_shape_menu_in_normal);
                model.setBgClick(R.drawable.elita_shape_menu_in_click);
            }
            model.setValue(titles[i]);
            menuModels.add(model);
        }
    }

    @Override
    public void onError(String data) {

    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's creation work falls inside
        // the traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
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
