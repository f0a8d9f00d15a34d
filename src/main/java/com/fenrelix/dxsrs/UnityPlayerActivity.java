/*
 * Hosts the Unity player as the activity's whole content and connects a game SDK around it.
 * onCreate builds the player and initialises the SDK with a listener that tracks the logged-in
 * user, shows an exit dialog and relays ad results to Unity. It then opens the login screen and
 * requests the first video ad. Lifecycle, input, intent and permission callbacks are forwarded to
 * the Unity player, the SDK singleton, or both. The public methods report statistics and show ads;
 * the loaded ad is held in _advertise between the load callback and playAD.
 */
package com.fenrelix.dxsrs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.dranodex.clsdk.CLSingleSdk;
import com.dranodex.clsdk.bean.Advertise;
import com.dranodex.clsdk.bean.LoginResult;
import com.dranodex.clsdk.bean.Order;
import com.dranodex.clsdk.bean.Statistics;
import com.dranodex.clsdk.listener.CLInitListener;
import com.dranodex.clsdk.plugin.CLSingleAd;
import com.dranodex.clsdk.plugin.CLSingleData;
import com.dranodex.clsdk.plugin.CLSingleJoint;
import com.dranodex.clsdk.utils.LogUtil;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity 
{
    private static final String AD_SPACE_ID_1 = "P1";//定义广告类型
	/**
	 * Created in onCreate; every lifecycle and input override dereferences it, so they all rely on
	 * onCreate having run first.
	 */
	protected UnityPlayer mUnityPlayer;

    /**
     * Holds the same object as this, so the anonymous listener and dialog callbacks can reach the
     * activity.
     */
    protected Activity mActivity;
    protected CLSingleSdk mCLSingleSdk;
    /**
     * Set from the login and account-switch callbacks and cleared to null on logout.
     */
    protected String mUserID;
	
	// Setup activity layout
	@SuppressWarnings("deprecation")
	@Override protected void onCreate(Bundle savedInstanceState)
	{
	    // Assigned before anything else so the listener callbacks registered below see a non-null
	    // activity.
	    this.mActivity = this;
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

		// Passes the incoming "unity" extra, which is null when absent, through the overridable
		// hook and writes the result back onto the launch intent before the UnityPlayer is
		// constructed.
		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
		getIntent().putExtra("unity", cmdLine);

        this.mUnityPlayer = new UnityPlayer(this);
        setContentView(this.mUnityPlayer);
        // Gives the player view input focus so key events reach it.
        this.mUnityPlayer.requestFocus();

        this.mCLSingleSdk = CLSingleSdk.getInstance();
        // init registers the one listener through which the SDK reports login, payment, exit and
        // ad events to this activity.
        this.mCLSingleSdk.init(this, new CLInitListener() {

            @Override
            public void onInitSuccess() {
				LogUtil.i("onInitSuccess");
            }

            @Override
            public void onLoginSuccess(LoginResult loginResult) {
				LogUtil.i("onInitSuccess, login result : " + loginResult);
                // The user id from the latest login; onSwitchAccount replaces it and onLogout
                // clears it.
                mUserID = loginResult.getUserId();
            }

            @Override
            public void onPaySuccess(Order order) {
				LogUtil.i("onPaySuccess, order : " + order);
            }

            @Override
            public void onLogout() {
				LogUtil.i("onLogout");
                mUserID = null;
            }

            @Override
            public void onGameExit() {
				LogUtil.i("onGameExit");

                // The dialog is cancelable, so back or an outside tap just dismisses it. The
                // positive button also only dismisses, while the neutral button finishes the
                // activity and ends the process.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("退出确认");
                builder.setMessage("主公，现在还早，要不要再玩一会？");
                builder.setCancelable(true);
                builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                });
                builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.finish();
                        System.exit(0);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onSwitchAccount(LoginResult loginResult) {
				LogUtil.i("onSwitchAccount, login result : " + loginResult);
                mUserID = loginResult.getUserId();
            }

            @Override
            public void onAdReward(Advertise advertise) {
				LogUtil.i("onAdReward, advertise : " + advertise);
				// After the reward message is sent, loadAD clears _advertise and requests a new
				// ad, so playAD reports failure until onAdLoaded fires again.
				unityMessage("给用户发放奖励");
				// 执行给用户发放奖励的逻辑后，再加载下一个广告
                loadAD();//调用加载广告接口
            }
            
            @Override
            public void onAdLoaded(Advertise advertise) {
                LogUtil.i("onAdLoaded, advertise : " + advertise);
                // Only the load callback sets _advertise to a non-null value, which is what allows
                // playAD to show it.
                _advertise = advertise;
				unityMessage("视频加载完成");
            }

            @Override
            public void onAdLoadFail(Advertise advertise) {
                LogUtil.i("onAdLoadFail, advertise : " + advertise);
                // _advertise stays null here, so a later playAD sends the playback-failure
                // message.
                unityMessage("视频广告加载失败");
            }

            @Override
            public void onAdShow(Advertise advertise) {
                LogUtil.i("onAdShow, advertise : " + advertise);
            }

            @Override
            public void onAdShowFail(Advertise advertise) {
                LogUtil.i("onAdShowFail, advertise : " + advertise);
				// Uses the same text that playAD sends when no ad is loaded, so Unity handles both
				// failures alike.
				unityMessage("视频广告播放失败");
                // 播放失败后，再加载下一个广告
                loadAD();//调用加载广告接口
            }

            @Override
            public void onAdClick(Advertise advertise) {
                LogUtil.i("onAdClick, advertise : " + advertise);
            }
        });
        // The login screen is opened before the SDK's own onCreate hook and before the first ad
        // request.
        CLSingleJoint.getInstance().login(this.mActivity);//调出登录界面
        this.mCLSingleSdk.onCreate(this.mActivity, savedInstanceState);

        loadAD();
	}

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // The Unity player is torn down before the framework's onDestroy, and the SDK is notified
        // last.
        this.mUnityPlayer.destroy();
        super.onDestroy();

        this.mCLSingleSdk.onDestroy(this.mActivity);
    }

    @Override protected void onStop()
    {
        super.onStop();
        this.mUnityPlayer.stop();

        this.mCLSingleSdk.onStop(this.mActivity);
    }

    @Override protected void onStart()
    {
        super.onStart();
        this.mUnityPlayer.start();

        this.mCLSingleSdk.onStart(this.mActivity);
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level triggers lowMemory; every other trim level is passed to
        // super only.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
        this.mCLSingleSdk.onConfigurationChanged(this.mActivity, newConfig);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);

        this.mCLSingleSdk.onWindowFocusChanged(this.mActivity, hasFocus);
    }
    // Force event injection of ACTION_MULTIPLE key events by overriding dispatchKeyEvent().
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to the Unity player instead of through normal view
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return this.mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }
    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)     { return this.mUnityPlayer.injectEvent(event); }
    /**
     * Each of these returns whatever injectEvent reports as handled.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)       { return this.mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)            { return this.mUnityPlayer.injectEvent(event); }
    /*API12*/ public boolean onGenericMotionEvent(MotionEvent event)    { return this.mUnityPlayer.injectEvent(event); }
    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent);

        this.mCLSingleSdk.onNewIntent(this.mActivity, intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        this.mCLSingleSdk.onRequestPermissionResult(this.mActivity, requestCode, permissions, grantResults);
    }

    protected void onRestart() {
        super.onRestart();

        this.mCLSingleSdk.onRestart(this.mActivity);
    }

    protected void onResume() {
        super.onResume();
        this.mUnityPlayer.resume();

        this.mCLSingleSdk.onResume(this.mActivity);
    }

    protected void onPause() {
        super.onPause();
        this.mUnityPlayer.pause();

        this.mCLSingleSdk.onPause(this.mActivity);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        this.mCLSingleSdk.onActivityResult(this.mActivity, requestCode, resultCode, data);
    }

    public void onBackPressed() {
        // super runs first; under the default Activity behaviour that finishes the activity before
        // the SDK is notified.
        super.onBackPressed();

        this.mCLSingleSdk.onBackPressed(this.mActivity);
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        this.mCLSingleSdk.onSaveInstanceState(this.mActivity, outState);
    }

    protected String updateUnityCommandLineArguments(String cmdLine)
	{
		// Identity hook: subclasses may override it to rewrite the Unity arguments before the
		// player starts.
		return cmdLine;
	}

	/**
	 * Null whenever no ad is ready to show; set by onAdLoaded and cleared by loadAD.
	 */
	private Advertise _advertise;//全局的广告对象，加载成功后返回
    
    //加载广告接口
    public void loadAD() 
    {
		// Cleared before each request so playAD cannot show an ad that was already used or is
		// being replaced.
		_advertise = null;
        
        Advertise advertise = new Advertise();
        // This space id is only used for loading; playAD overwrites it with the caller's id before
        // showing.
        advertise.setAdSpaceId("1");//广告位ID
        advertise.setRewardName("元宝");//奖励名称
        advertise.setRewardCount(30);//奖励数量
        advertise.setExtraInfo("cl_single_ad_extra");//游戏自定义扩展数据
        CLSingleAd.getInstance().loadVideoAd(this.mActivity, advertise);
    }

    public void login(String userId) 
    {
        // 开始移动分析
        Statistics statistics = new Statistics();
        // Only the user id varies between calls. The role name, level 20 and server "1" are fixed.
        statistics.setUserID(userId);//设置用户ID
        statistics.setRoleName("role01");//设置角色名
        statistics.setRoleLevel(20);//设置角色等级
        statistics.setServerId("1");//设置服务器区号
        CLSingleData.getInstance().onLogin(this.mActivity, statistics);
    }

    public void register(String userId) 
    {
        // 开始移动分析
        Statistics statistics = new Statistics();
        // Same fixed role name and server as login, but no role level is set.
        statistics.setUserID(userId);//设置用户ID
        statistics.setRoleName("role01");//设置角色名
        statistics.setServerId("1");//设置服务器区号
        CLSingleData.getInstance().onRegister(this.mActivity, statistics);
    }

    public void setCost(String name, String coinName, int price) 
    {
        Statistics statistics = new Statistics();
        // Only the product name, currency name and price come from the caller; the quantities and
        // level are fixed. For example, setCost("sword", "gold", 50) reports product "sword",
        // currency "gold" and amount 50, with product count 2, currency amount 1 and level 30.
        statistics.setProductId(name);//游戏产品ID
        statistics.setProductNum(2);//产品购买数量
        statistics.setVirCurrency(coinName);//虚拟货币名称
        statistics.setVirAmount(1);//虚拟货币数量
        statistics.setAmount(price);//花销的虚拟货币数量
        statistics.setRoleLevel(30);//设置角色等级
        LogUtil.i("setCost", name + ":" + coinName + ":" + price);
        CLSingleData.getInstance().onEconomy(this.mActivity, statistics);
    }

    public void setEvent(String name){
        Statistics statistics = new Statistics();
        // Only the event name is set; no user or role data accompanies it.
        statistics.setCustomEvent(name);//自定义事件名称
        
        CLSingleData.getInstance().onCustomEvent(this.mActivity, statistics);
    }

    //播放广告
    public void            playAD(String adSpaceId) 
    {
		// Shows only an ad loaded since the last loadAD. _advertise is not cleared here; the next
		// load starts from onAdReward or onAdShowFail.
		if (null != _advertise){
			_advertise.setAdSpaceId(adSpaceId);
            CLSingleAd.getInstance().showVideoAd(mActivity, _advertise);
        }else{
            unityMessage("视频广告播放失败");
		}
	}

	public void            unityMessage(String data){
        // Unity's bridge calls the ReturnInfo method on the scene object named "Ads", passing data
        // as its single string argument.
        UnityPlayer.UnitySendMessage("Ads", "ReturnInfo", data);
    }
}
