/*
 * Routes login, payment, extra role data and exit through one plugin object that init loads, using
 * DefaultJoint when PluginHandler returns none. Every public action first asks isSupport, which is
 * false until init has run or when the plugin rejects the feature name. Unsupported actions return
 * silently, except exit, which reports exit to the SDK's init listener itself. pay and
 * submitExtraData validate their input, show one toast listing every bad field, and forward only
 * when all checks pass. State lives in the single instance from getInstance, plus a static
 * last-pay timestamp.
 */
package com.dranodex.clsdk.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.dranodex.clsdk.CLSingleSdk;
import com.dranodex.clsdk.PluginHandler;
import com.dranodex.clsdk.a.c;
import com.dranodex.clsdk.bean.Order;
import com.dranodex.clsdk.bean.UserExtraData;
import com.dranodex.clsdk.def_impl.DefaultJoint;
import com.dranodex.clsdk.utils.LogUtil;
import com.dranodex.clsdk.utils.ToastUtil;

public class CLSingleJoint {

  private static final long CLICK_INTERVAL = 3000; //支付按钮时间间隔,单位毫秒.

  /**
   * Stays null until init runs, and isSupport then reports every feature as unsupported.
   */
  private c mJointPlugin;
  /**
   * Holds the time in ms of the last pay call, whether that call was accepted or dropped.
   */
  private static long mLastClickTime;
  /**
   * Set before validation, so getOrder may return an order that checkOrder rejected.
   */
  private Order mOrder;

  /**
   * Package-private, so code outside this package reaches the instance only through getInstance.
   */
  CLSingleJoint() {

  }

  // Holder for the lazily created singleton instance
  private static class SingletonClassInstance {
    private static final CLSingleJoint sInstance = new CLSingleJoint();
  }

  /**
   * Runs every check rather than stopping at the first failure, so one toast names all problems.
   * For example, dataType 0 plus roleLevel 0 yields both messages and false. A dataType of 0
   * counts as unset.
   */
  private boolean checkExtraData(Activity activity, UserExtraData data) {
    boolean isSuccess = true;
    String sTips = "";

    int dataType = data.getDataType();
    if (dataType == 0) {
      isSuccess = false;
      sTips += "dataType不能为空--";
    }

    if (isEmpty(data.getRoleId())) {
      isSuccess = false;
      sTips += "roleId不能为空--";
    }

    if (data.getRoleLevel() <= 0) {
      isSuccess = false;
      sTips += "roleLevel值不合法--";
    }

    if (isEmpty(data.getRoleName())) {
      isSuccess = false;
      sTips += "roleName不能为空--";
    }

    if (isEmpty(data.getServerId())) {
      isSuccess = false;
      sTips += "serverId不能为空--";
    }

    if (isEmpty(data.getServerName())) {
      isSuccess = false;
      sTips += "serverName不能为空--";
    }

    if (!isEmpty(sTips)) {
      ToastUtil.defL("UserExtraData:[" + sTips + "]", activity);
    }

    return isSuccess;
  }

  /**
   * Uses the same accumulate-then-toast pattern. amount and roleLevel must be above 0, while
   * balance and vipLevel pass at 0 and fail only when negative.
   */
  private boolean checkOrder(Activity activity, Order order) {
    boolean isSuccess = true;
    String sTips = "";
    if (isEmpty(order.getProductId())) {
      isSuccess = false;
      sTips += "productId不能为空--";
    }

    if (isEmpty(order.getProductName())) {
      isSuccess = false;
      sTips += "productName不能为空--";
    }

    if (isEmpty(order.getProductDesc())) {
      isSuccess = false;
      sTips += "productDesc不能为空--";
    }

    if (isEmpty(order.getOrderNo())) {
      isSuccess = false;
      sTips += "orderNo不能为空--";
    }

    if (isEmpty(order.getOrderName())) {
      isSuccess = false;
      sTips += "orderName不能为空--";
    }

    if (order.getAmount() <= 0) {
      isSuccess = false;
      sTips += "amount值不合法--";
    }

    if (isEmpty(order.getRoleId())) {
      isSuccess = false;
      sTips += "roleId不能为空--";
    }

    if (isEmpty(order.getRoleName())) {
      isSuccess = false;
      sTips += "roleName不能为空--";
    }

    if (order.getRoleLevel()<=0) {
      isSuccess = false;
      sTips += "roleLevel值不合法--";
    }

    if (order.getBalance() < 0) {
      isSuccess = false;
      sTips += "balance值不合法--";
    }

    if (order.getVipLevel()<0) {
      isSuccess = false;
      sTips += "vipLevel值不合法--";
    }

    if (!isEmpty(sTips)) {
      ToastUtil.defL("Order:[" + sTips + "]", activity);
    }

    return isSuccess;
  }

  public static CLSingleJoint getInstance() {
    return SingletonClassInstance.sInstance;
  }

  private boolean isEmpty(String str) {
    return TextUtils.isEmpty(str);
  }

  /**
   * Without plugin support for exit, including before init, the exit callback fires at once
   * through CLSingleSdk's init listener.
   */
  public void exit(Activity activity) {
    if (!isSupport("exit")) {
      CLSingleSdk.getInstance().getInitListener().onGameExit();
      return;
    }

    mJointPlugin.exit(activity);
  }

  public Order getOrder() {
    return mOrder;
  }

  /**
   * Must run before the other actions. Calling it again replaces the current plugin.
   */
  public void init(Activity activity) {
    mJointPlugin = (c)PluginHandler.getInstance().getPlugin(1, activity);

    if (mJointPlugin == null) {
      mJointPlugin = new DefaultJoint();
    }
  }

  /**
   * The feature names used in this class are "exit", "login", "pay" and "submit_extra_data".
   */
  public boolean isSupport(String feature) {
    if (mJointPlugin == null) {
      return false;
    }
    if (!mJointPlugin.isSupportMethod(feature)) {
      LogUtil.i(mJointPlugin.toString() + "don't support : " + feature);
      return false;
    }
    return true;
  }

  public void login(Activity activity) {
    if (!isSupport("login")) {
      return;
    }
    mJointPlugin.login(activity);
  }

  public void pay(Activity activity, Order order) {
    if (!isSupport("pay")) {
      return;
    }

    // A call within 3000 ms of the previous one is dropped, and the drop still resets the
    // timestamp. With taps at t=0, 2000 and 4000, only the first goes through, because each gap is
    // 2000 < 3000.
    long currentTime = System.currentTimeMillis();
    if (currentTime - mLastClickTime < CLICK_INTERVAL) {
      mLastClickTime = currentTime;
      return;
    }

    mLastClickTime = currentTime;
    mOrder = order;
    // onPrePay runs before checkOrder, so the plugin's pre-pay step happens even for an order that
    // validation then refuses.
    mJointPlugin.onPrePay(activity);
    if (!checkOrder(activity, order)) {
      return;
    }
    mJointPlugin.pay(activity, order);
  }

  public void submitExtraData(Activity activity, UserExtraData data) {
    if (!isSupport("submit_extra_data")) {
      return;
    }
    // Invalid data only produces the toast; the plugin is not called.
    if (!checkExtraData(activity, data)) {
      return;
    }
    mJointPlugin.submitExtraData(activity, data);
  }
}
