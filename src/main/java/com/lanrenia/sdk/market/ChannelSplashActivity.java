/*
 * Shows a splash image that fades in over three seconds, then runs the privacy check. If the user
 * agrees, it launches the game's main activity named in the app's manifest meta-data, and if not
 * it just closes. Control passes from onCreate to the animation, from the animation's end to
 * showPrivacyDialog, and from the check's success callback to startGameActivity. The layout and
 * image view are looked up by resource name at runtime, so the host app must ship them under those
 * names.
 */
package com.lanrenia.sdk.market;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lantero.common.EventCallback;
import com.lanrenia.sdk.market.privacy.PrivacyChecker;

public class ChannelSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("mix_activity_splash_channel", "layout", getPackageName()));
        //全屏沉浸
        setFullScreen();
        //开启动画
        startSplashAnimation();
    }

    /**
     * 全屏沉浸
     */
    private void setFullScreen() {
        //设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //沉浸
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        //支持刘海手机
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only API 28 and later have the cutout mode field, but the attributes are written
            // back on every level so the window picks up any change.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 启动游戏activity
     */
    private void startGameActivity() {
        String cls = null;
        try {
            // Reads the GameMainActivity string from application-level meta-data. The metaData
            // bundle must be present, or this line throws NullPointerException.
            cls = getApplication().getPackageManager().getApplicationInfo(getApplication().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("GameMainActivity");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing key aborts the launch with an exception instead of sending an intent with no
        // target class.
        if (cls == null) {
            throw new NullPointerException("GameMainActivity is null");
        }

        Intent intent = new Intent();
        intent.setClassName(this, cls);
        startActivity(intent);
        // Finishing keeps the splash off the back stack, so Back from the game does not return
        // here.
        finish();
    }

    /**
     * 开启闪屏动画
     */
    private void startSplashAnimation() {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // A repeat count of 0 plays the fade once, so the REVERSE mode never takes effect.
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setDuration(3000);
        int id = getResources().getIdentifier("mix_splash_img", "id", getPackageName());
        ImageView imageView =  findViewById(id);
        imageView.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The privacy check waits for the fade to end, so the splash plays out before any
                // prompt appears.
                showPrivacyDialog();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 显示用户隐私协议弹窗
     */
    private void showPrivacyDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrivacyChecker.check(ChannelSplashActivity.this, new EventCallback() {
                    @Override
                    public void onSuccess() {
                        // The launch is posted to the UI thread so startActivity and finish run on
                        // the main thread, whichever thread delivers onSuccess.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startGameActivity();
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        // A refusal closes the splash without starting the game activity.
                        finish();
                    }
                });
            }
        });
    }
}
