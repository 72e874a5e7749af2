/*
 * Bridges a Unity game to the MixSDKAPI channel SDK. Unity calls the public SDK* and
 * UploadPlayerInfo methods; each posts its work to the UI thread, calls the SDK, and reports the
 * outcome through the stored CallBackInterface as an integer event id and a string payload. The
 * ids used are 100 init, 200 channel logout, 300 login, 400 logout, 500 logout not supported, 600
 * pay and 700 exit. Results reach Unity only after SetCallBackFunc has stored a listener; before
 * that they are dropped. The SDK singleton is fetched in onCreate, and the SDK methods and most
 * lifecycle overrides read that field after calling super.
 */
package com.quadaren.mix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.lantero.common.ChannelLogoutCallback;
import com.lantero.common.ExitCallback;
import com.lantero.common.InitApplicationCallback;
import com.lantero.common.InitCallback;
import com.lantero.common.LoginCallback;
import com.lantero.common.LogoutCallback;
import com.lantero.common.PayCallback;
import com.lantero.common.data.IPayInfo;
import com.lantero.common.data.IUserInfo;
import com.lanrenia.sdk.market.api.MixSDKAPI;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
    String m_UnityComponentName;
    /**
     * Listener for SDK results; null until SetCallBackFunc runs, and every reporting path checks
     * it, so results that arrive earlier are discarded without error.
     */
    CallBackInterface m_CallBackInterface = null;

    /**
     * Filled lazily by getmActivity with this activity instance.
     */
    Activity mActivity;
    /**
     * Set in onCreate and read without a null check by the SDK* methods and the lifecycle
     * forwards, so those need onCreate to have run first.
     */
    MixSDKAPI mMixSDKAPI;

    public void SDKInit() {
        // Init reports event 100 as Failure or Success. The SDK's error code and message are not
        // passed on, so the payload is always empty.
        Log.i("Unity", "SDKInit");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMixSDKAPI.init(getmActivity(), new InitCallback() {
                    @Override
                    public void onFaild(int code, String message) {
                        Log.i("Unity", "SDKInit onFaild");
                        if (m_CallBackInterface != null) {
                            m_CallBackInterface.Failure(100, "");
                        }
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("Unity", "SDKInit onSuccess");
                        if (m_CallBackInterface != null) {
                            m_CallBackInterface.Success(100, "");
                        }
                    }
                }, new ChannelLogoutCallback() {
                    @Override
                    public void channelLogout() {
                        Log.i("Unity", "SDKInit channelLogout");
                        if (m_CallBackInterface != null) {
                            // A logout started by the channel itself is reported as Success with
                            // id 200, separate from the logout Unity requests (400).
                            m_CallBackInterface.Success(200, "");
                        }
                    }
                });
            }
        });
    }

    /**
     * 登陆
     */
    public void SDKLogin() {
        Log.i("Unity", "SDKLogin");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Login reports event 300. The failure payload joins code and message with an
                // underscore; for example, code 5 with message "timeout" gives "5_timeout".
                mMixSDKAPI.login(new LoginCallback() {
                    @Override
                    public void onFaild(int code, String errMsg) {
                        Log.i("Unity", "SDKLogin onFaild");

                        if (m_CallBackInterface != null) {
                            m_CallBackInterface.Failure(300, code + "_" + errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(IUserInfo userInfo) {
                        Log.i("Unity", "SDKLogin onSuccess");

                        // The success payload is a JSON object with userId, userName and
                        // userToken. If building it throws JSONException, the trace is only
                        // printed and Unity gets no callback for this login.
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("userId", userInfo.getUserId());
                            obj.put("userName", userInfo.getUserName());
                            obj.put("userToken", userInfo.getUserToken());

                            if (m_CallBackInterface != null) {
                                m_CallBackInterface.Success(300, obj.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 注销
     * 注意：注销前，需要 询问是否支持注销操作 (mMixSDKAPI.isSupportLogout())。
     */
    public void SDKLogout() {
        Log.i("Unity", "SDKLogout");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //询问是否支持登出操作
                if (mMixSDKAPI.isSupportLogout()) {
                    mMixSDKAPI.logout(new LogoutCallback() {
                        @Override
                        public void onFailed(int code, String errMsg) {
                            Log.i("Unity", "SDKLogout onFailed");
                            if (m_CallBackInterface != null) {
                                m_CallBackInterface.Failure(400, code + "_" + errMsg);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            Log.i("Unity", "SDKLogout onSuccess");
                            if (m_CallBackInterface != null) {
                                m_CallBackInterface.Success(400, "");
                            }
                        }
                    });
                } else {
                    Log.i("Unity", "SDKLogout onFailed");
                    if (m_CallBackInterface != null) {
                        m_CallBackInterface.Failure(500, "");
                    }
                }
            }
        });
    }

    /**
     * 支付
     */
    public void SDKPay(final String roleInfojson, final String orderInfoJson) {
        // Both arguments are JSON strings from Unity and are logged in full before parsing.
        Log.i("Unity", "SDKPay1" + roleInfojson);
        Log.i("Unity", "SDKPay2" + orderInfoJson);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each key is read with getString or getInt, which throw JSONException when a
                    // key is missing or cannot be converted. The catch at the end then only prints
                    // the trace, so pay is never called and no event 600 reaches Unity.
                    JSONObject roleInfo = new JSONObject(roleInfojson);
                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setServerID(roleInfo.getString("ServerID"));
                    gameRoleInfo.setServerName(roleInfo.getString("ServerName"));
                    gameRoleInfo.setGameRoleName(roleInfo.getString("GameRoleName"));
                    gameRoleInfo.setGameRoleID(roleInfo.getString("GameRoleID"));
                    gameRoleInfo.setChapter(roleInfo.getString("Chapter"));
                    gameRoleInfo.setGameRolePower(roleInfo.getInt("GameRolePower"));
                    gameRoleInfo.setGameRoleLevel(roleInfo.getInt("GameRoleLevel"));
                    gameRoleInfo.setVipLevel(roleInfo.getInt("vipLevel"));
                    gameRoleInfo.setBalance(roleInfo.getString("balance"));
                    gameRoleInfo.setPartyName(roleInfo.getString("partyName"));
                    gameRoleInfo.setGameRoleCTime(roleInfo.getInt("GameRoleCTime"));
                    gameRoleInfo.setTotalPayAmount(roleInfo.getString("TotalPayAmount"));
                    gameRoleInfo.setTotalPayTimes(roleInfo.getInt("TotalPayTimes"));
                    gameRoleInfo.setLastLoginTime(roleInfo.getInt("LastLoginTime"));
                    gameRoleInfo.setFirstPayTime(roleInfo.getInt("FirstPayTime"));
                    gameRoleInfo.setLastPayTime(roleInfo.getInt("LastPayTime"));
                    gameRoleInfo.setUserId(roleInfo.getString("userId"));
                    // The channel name comes from the SDK, not from the Unity JSON.
                    gameRoleInfo.setChannelName(GetChannal());

                    JSONObject orderInfo = new JSONObject(orderInfoJson);
                    OrderInfo order = new OrderInfo();
                    order.setCPOrderID(orderInfo.getString("CPOrderID"));
                    order.setProductID(orderInfo.getString("ProductID"));
                    order.setProductName(orderInfo.getString("ProductName"));
                    order.setProductDesc(orderInfo.getString("ProductDesc"));
                    // getInt truncates a fractional JSON number; for example, 9.5 becomes 9.
                    order.setAmount(orderInfo.getInt("Amount"));

                    // Pay reports event 600. The failure payload uses the same code_message form
                    // as login.
                    mMixSDKAPI.pay(getmActivity(), gameRoleInfo, order, new PayCallback() {
                        @Override
                        public void onFaild(int code, String errMsg) {

                            if (m_CallBackInterface != null) {
                                m_CallBackInterface.Failure(600, code + "_" + errMsg);
                            }
                        }

                        @Override
                        public void onSuccess(IPayInfo info) {
                            // The success payload is a JSON object with ProductId, CpOrderId,
                            // ProductName and Extension taken from the SDK's pay info. A
                            // JSONException here is only printed, and no callback fires.
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("ProductId", info.getProductId());
                                obj.put("CpOrderId", info.getCpOrderId());
                                obj.put("ProductName", info.getProductName());
                                obj.put("Extension", info.getExtension());

                                if (m_CallBackInterface != null) {
                                    m_CallBackInterface.Success(600, obj.toString());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void UploadPlayerInfo(String info) {
        // Unlike SDKPay, this parses the JSON on the caller's thread and posts only the SDK call
        // to the UI thread. It reads fewer role fields plus a Type key, and reports nothing back
        // to Unity.
        Log.i("Unity", "UploadPlayerInfo:" + info);
        try {
            JSONObject jsonObject = new JSONObject(info);
            GameRoleInfo roleInfo = new GameRoleInfo();
            roleInfo.setServerID(jsonObject.getString("ServerID"));
            roleInfo.setServerName(jsonObject.getString("ServerName"));
            roleInfo.setGameRoleName(jsonObject.getString("GameRoleName"));
            roleInfo.setGameRoleID(jsonObject.getString("GameRoleID"));
            roleInfo.setGameRoleLevel(jsonObject.getInt("GameRoleLevel"));
            roleInfo.setGameRolePower(jsonObject.getInt("GameRolePower"));
            roleInfo.setChapter(jsonObject.getString("Chapter"));
            roleInfo.setGameRoleCTime(jsonObject.getInt("GameRoleCTime"));

            roleInfo.setType(jsonObject.getInt("Type"));

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMixSDKAPI.setGameRoleInfo(roleInfo);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void SetUnityComponentName(String param) {
        m_UnityComponentName = param;
        Log.i("Unity", m_UnityComponentName);
    }

    public void SetCallBackFunc(CallBackInterface cb) {
        Log.i("Unity", "SetCallBackFunc");
        // Replaces any earlier listener. Passing null stops all reporting, because each callback
        // checks for null.
        m_CallBackInterface = cb;
    }

    public String GetChannal(){
        // Asks the SDK on every call, so it depends on mMixSDKAPI having been set in onCreate.
        return mMixSDKAPI.getChannel();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so mMixSDKAPI is still null here and the
        // singleton is fetched directly. getmActivity already returns this activity at this point.
        MixSDKAPI.getInstance().attachBaseContext(getmActivity());
    }

    public Activity getmActivity() {
        // The lazy fill means this never returns null; it always yields this activity.
        if (mActivity == null) {
            mActivity = this;
        }
        return mActivity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are passed to the SDK after the activity has handled them.
        mMixSDKAPI.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded unchanged, so activities the SDK starts get their replies.
        mMixSDKAPI.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The SDK is told about the window after the activity's own attach handling.
        mMixSDKAPI.onAttachedToWindow(getmActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned here, before any SDK* call or later lifecycle forward reads it.
        mMixSDKAPI = MixSDKAPI.getInstance();
        // Application-level SDK setup is also run from this activity with its Application object.
        // The outcome is only logged, not reported to Unity.
        mMixSDKAPI.onApplicationCreate(getmActivity().getApplication(), new InitApplicationCallback() {
            @Override
            public void onFaild(int resultCode, String msg) {
                Log.i("Unity", "MixSDKAPI onApplicationCreate onFaild");
            }

            @Override
            public void onSuccess() {
                Log.i("Unity", "MixSDKAPI onApplicationCreate onSuccess");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK is notified after the activity's own teardown has run.
        mMixSDKAPI.onDestroy(getmActivity());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mMixSDKAPI.onDetachedFromWindow(getmActivity());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key: if the channel offers its own exit dialog, Unity gets Success 700 once
        // that dialog finishes; otherwise it gets Failure 700 straight away. onKeyDown already
        // runs on the UI thread, so runOnUiThread executes the block at once rather than queuing
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mMixSDKAPI.isSupportExitDialog()) {
                        mMixSDKAPI.exit(new ExitCallback() {
                            @Override
                            public void exitFinish() {
                                //执行游戏退出
                                if (m_CallBackInterface != null) {
                                    m_CallBackInterface.Success(700, "");
                                }
                            }
                        });
                    } else {
                        if (m_CallBackInterface != null) {
                            m_CallBackInterface.Failure(700, "");
                        }
                    }
                }
            });

        }
        // super.onKeyDown runs for every key, including back, in addition to the exit check above,
        // and its result is returned.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents are passed to the SDK unchanged.
        mMixSDKAPI.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, each lifecycle step calls super first and then hands the SDK this
        // activity.
        mMixSDKAPI.onPause(getmActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded unchanged, so permission requests made by the SDK get
        // their answers.
        mMixSDKAPI.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mMixSDKAPI.onRestart(getmActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMixSDKAPI.onResume(getmActivity());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMixSDKAPI.onStart(getmActivity());
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMixSDKAPI.onStop(getmActivity());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the focus flag is forwarded, without the activity.
        mMixSDKAPI.onWindowFocusChanged(hasFocus);
    }



}
