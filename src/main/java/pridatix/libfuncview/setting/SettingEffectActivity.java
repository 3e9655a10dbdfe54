/*
 * Shows a single full-screen ResGroupView listing the effect resource groups from a new
 * EffectResManager, placed inside the root FrameLayout. Back, done and the back key each release
 * that view and then finish the activity.
 */
package pridatix.libfuncview.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import pridatix.libfuncview.effect.EffectResManager;
import pridatix.libfuncview.setting.view.ResGroupView;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class SettingEffectActivity extends AppCompatActivity {

    private FrameLayout rootLayout;
    private View backButton,doneButton;
    private ResGroupView effectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib_setting_effect);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initViews();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releaseView();
            finish();
        }
        return false;
    }
    private void initViews() {
        rootLayout = (FrameLayout)findViewById(R.id.ly_act_setting_root);

        backButton = findViewById(R.id.btn_back);
        doneButton= findViewById(R.id.btn_done);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                releaseView();
                finish();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                releaseView();
                finish();
            }
        });

        EffectResManager manager = new EffectResManager(this);

        // The group list and the manager both come from the same EffectResManager instance.
        effectView = new ResGroupView(this,manager.getResGroupList(),manager);

        rootLayout.addView(effectView);
    }

    /**
     * initViews must have run first, because effectView is only assigned there.
     */
    private void releaseView(){
        effectView.release();
    }
}
