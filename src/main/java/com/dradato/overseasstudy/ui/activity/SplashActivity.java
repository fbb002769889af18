/*
 * Shows a full-screen splash for one second, then reads the stored "version" preference. If it is
 * empty it opens GuildActivity, otherwise MainActivity, and then finishes.
 */
package com.dradato.overseasstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.util.PreferenceHelper;

public class SplashActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        // Message 0 is delivered after 1000 ms. onDestroy removes that same message code.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Leaving during the delay drops the pending message, so no next screen opens.
        handler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * Created during field initialisation on the main thread, so it is bound to the main looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String version = PreferenceHelper.getInstance().getString("version", "");
            startPage(version);

        }
    };


    /**
     * Only an exactly empty string leads to GuildActivity. Any stored value leads to MainActivity.
     */
    public void startPage(String oldversionstring) {
        if (oldversionstring.equals("")) {
            startActivity(new Intent(SplashActivity.this, GuildActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }


}
