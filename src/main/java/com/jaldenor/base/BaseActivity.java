/*
 * Base screen for the app's activities. onCreate installs a shared layout that holds an action
 * bar, a gift area and a content frame, and subclasses place their own views into that frame
 * through AddView or AddActivity. Each instance registers with activityUtils when created and is
 * passed to its finishActivity when destroyed. initView must run before setListener, because the
 * listeners are attached to views that initView looks up. Every onResume re-reads the night mode
 * skin and brightness preferences, so changes made on other screens show on return.
 */
package com.jaldenor.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobcells.r;
import com.pdf.reader.R;

public abstract class BaseActivity extends FragmentActivity implements Base {
    private FrameLayout baseactivity_addactivity;

    public BaseAppliaction baseAppliaction;
    public LinearLayout base_actionbar_bg;
    public TextView base_actionbar_text;
    public ImageView base_actionbar_left;
    public ImageView base_actionbar_search;
    public ImageView base_actionbar_deletehistory;
    public ImageView base_actionbar_changepassword;
    private com.mobcells.g cellsView;// Mobcell


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The content view must be set first, because the findViewById calls in initView return
        // null before it.
        setContentView(R.layout.baseactivity_layout);


        baseAppliaction = (BaseAppliaction) getApplication();
        activityUtils.addActivity(this);


        initView();
        setListener();
    }


    public void AddView(View view){
        baseactivity_addactivity.addView(view);
    }

    /**
     * Inflates with a null root, so the layout's own layout_ attributes are not applied and the
     * frame gives the view default parameters. The inflated view is returned so the caller can
     * look up its children.
     */
    public View AddActivity(int layoutResID){
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(layoutResID, null);
        baseactivity_addactivity.addView(content);
        return content;
    }
    protected abstract void BaseinitView();

    private void setListener(){

        base_actionbar_left.setOnClickListener(new BackClickListener(this));

        base_actionbar_search.setOnClickListener(new SearchClickListener(this));
    }

    private void initView(){
        base_actionbar_deletehistory = (ImageView)findViewById(R.id.base_actionbar_deletehistory);
        base_actionbar_changepassword =(ImageView)findViewById(R.id.base_actionbar_changepassword);
        baseactivity_addactivity =(FrameLayout)findViewById(R.id.baseactivity_addactivity);
        base_actionbar_text = (TextView)findViewById(R.id.base_actionbar_text);
        base_actionbar_search = (ImageView)findViewById(R.id.base_actionbar_search);
        base_actionbar_left = (ImageView)findViewById(R.id.base_actionbar_left);
        base_actionbar_bg = (LinearLayout)findViewById(R.id.base_actionbar_bg);

        //初始化当前Activity的Mobcell控件
        if(cellsView == null){
            cellsView = new com.mobcells.g(this);
            cellsView.setSize(rate.mobcells.a.a(this, 22.0f));
            LinearLayout gift_layout = (LinearLayout) findViewById(R.id.gift_layout);
            gift_layout.addView(cellsView);

        }
    }


    protected abstract void BasesetListener();

    protected abstract void setTitleName();



    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityUtils.finishActivity(this);


    }
    @Override
    protected void onResume() {
        super.onResume();
        r.a(this, cellsView);
        BaseloadSkin();

        baseMethods.applyBrightness(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        r.a(this);
    }
    /**
     * Builds a fresh SkinColors on each call, so the night mode flag is read anew. The object is
     * returned so subclasses can use its other colors.
     */
    public SkinColors BaseloadSkin(){
        SkinColors skinColors = new SkinColors(this);
        baseactivity_addactivity.setBackgroundColor(skinColors.getBackgroundColor());
        base_actionbar_bg.setBackgroundColor(skinColors.getActionBarColor());
        base_actionbar_text.setTextColor(skinColors.getTextColor());
        return skinColors;
    }
}
