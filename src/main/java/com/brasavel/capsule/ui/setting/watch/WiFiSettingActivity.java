/*
 * Manages a watch holder's saved Wi-Fi networks: it loads the holder's saved list from the server,
 * optionally scans nearby networks on the phone, and shows both merged in one list. Server replies
 * arrive in onApiResult, which updates savedWifiInfoList and calls updateWifiList to rebuild
 * wifiInfoList, the list the adapter reads. Scans start from the search icon, which registers
 * WIFIReceiver and turns Wi-Fi on if needed; the first scan broadcast fills scanWifiInfoList and
 * switches the screen back to idle. Tapping a row or the footer opens WiFiSettingDialog to add or
 * update an entry, and a long press on a server-saved row opens DeleteDialog.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.bean.WiFiInfo;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.CustomAlertDialog;
import com.brasavel.widget.ProgressHUD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * WiFi配置
 */
public class WiFiSettingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
   /**
    * Two values for CURRENT_STATE: idle, or waiting for a scan result.
    */
   private static final int STATE_NONE = 0x00;
   private static final int STATE_SEARCH = 0x01;
   @ViewInject(R.id.tvState)
   private TextView tvState;
   @ViewInject(R.id.ivSearch)
   private ImageView ivSearch;

   @ViewInject(R.id.wifiList)
   private ListView wifiListView;

   /**
    * Toggled only by updateState; WIFIReceiver reads it to end a search once results arrive.
    */
   private int CURRENT_STATE = STATE_NONE;
   private View listViewFooter;
   /**
    * Entries returned by the server for this holder; those with a wifiId above 0 are the ones that
    * can be edited or deleted.
    */
   private List<WiFiInfo> savedWifiInfoList;
   /**
    * Latest phone scan, with the connected network at index 0; updateWifiList removes saved
    * entries from it in place.
    */
   private List<WiFiInfo> scanWifiInfoList;
   /**
    * What the adapter shows: saved entries first, then scanned ones. Its size is also the footer's
    * position in the ListView.
    */
   private List<WiFiInfo> wifiInfoList;
   private WifiController wifiController;
   private WIFIReceiver wifiReceiver;
   private WIFIAdapter wifiAdapter;
   private WiFiSettingDialog settingDialog;
   private DeleteDialog deleteDialog;
   /**
    * Required intent extra; every add, update and delete request is sent for its holder id.
    */
   private HolderBean currentHolder;
   private User currentUser;

   /*
    * (non-Javadoc)
    * 
    * @see com.brasavel.capsule.base.BaseActivity#onCreate(android.os.Bundle)
    */
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      // The holder comes first: without it the screen closes before any request or view setup.
      super.onCreate(savedInstanceState);
      setContentView(R.layout.act_wifisetting, R.string.wifi_setting, true);
      ViewUtils.inject(this);
      currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
      if (currentHolder == null) {
         finish();
         return;
      }
      // Starts the saved-list request; the reply lands in onApiResult under GET_HOLDER_WIFI_LIST,
      // which also dismisses the progress shown at the end of this method.
      SWHttpApi.getHolderWiFiList(this, currentHolder.getHolderId());
      wifiInfoList = new ArrayList<WiFiInfo>();
      wifiListView.setOnItemClickListener(this);
      wifiListView.setOnItemLongClickListener(this);
      wifiController = new WifiController(this);

      wifiAdapter = new WIFIAdapter(this);
      // The footer is the "add new Wi-Fi" row. It is added before setAdapter, and the true flag
      // makes it selectable so taps on it reach onItemClick.
      listViewFooter = getLayoutInflater().inflate(R.layout.act_wifisetting_list_footer, wifiListView, false);
      wifiListView.addFooterView(listViewFooter, null, true);
      wifiListView.setAdapter(wifiAdapter);

      settingDialog = new WiFiSettingDialog(this);

      deleteDialog = new DeleteDialog(this);
      // Set once here; DeleteDialog.delete only swaps the entry before showing it.
      deleteDialog.setCusTitle(R.string.confirm_Delete).setLeftBtnText(R.string.cancel)
              .setRightBtnText(R.string.sos_number_delete);
      ProgressHUD.showProgress(this, R.string.loading, false);
   }

   private void registerReceiver()
   {
      // One receiver instance is reused, so unRegisterReceiver can always find the one that was
      // registered.
      if (wifiReceiver == null) {
         wifiReceiver = new WIFIReceiver();
      }
      IntentFilter intentFilter = new IntentFilter();
      // Only the scan-results action is handled in WIFIReceiver.onReceive; the other actions reach
      // it but are ignored.
      intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
      intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
      intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

      // 监听wifi是关闭还是打开,两个action均可以
      intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
      intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
      registerReceiver(wifiReceiver, intentFilter);
   }

   private void unRegisterReceiver()
   {
      // unregisterReceiver throws when the receiver was never registered, for example when no
      // search was started, so the exception is swallowed.
      if (wifiReceiver != null) {
         try {
            unregisterReceiver(wifiReceiver);
         } catch (Exception e) {
         }
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.brasavel.capsule.base.BaseActivity#onStart()
    */
   @Override
   protected void onStart()
   {
      super.onStart();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.brasavel.capsule.base.BaseActivity#onStop()
    */
   @Override
   protected void onStop()
   {
      super.onStop();
   }

   @Override
   public void onBackPressed()
   {
      super.onBackPressed();
      finish();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.brasavel.capsule.base.BaseActivity#onDestroy()
    */
   @Override
   protected void onDestroy()
   {
      super.onDestroy();
      // close only turns Wi-Fi off if this screen turned it on.
      if (wifiController != null) {
         wifiController.close();
      }
      if (wifiInfoList != null) {
         wifiInfoList.clear();
      }
      unRegisterReceiver();
   }

   @OnClick({ R.id.ivSearch })
   @Override
   public void onClick(View v)
   {
      switch (v.getId()) {
         case R.id.ivSearch:
            updateState();
            break;
         default:
            break;
      }
   }

   /**
    * 在搜索与空闲状态之间切换
    */
   private void updateState()
   {
      // Entering search registers the receiver before scanning so the results broadcast is not
      // missed. The icon turns to 45 degrees and stays there until the state flips back.
      if (CURRENT_STATE == STATE_NONE) {
         registerReceiver();
         wifiController.open();
         wifiController.startScan();
         CURRENT_STATE = STATE_SEARCH;
         rotateAnimation(ivSearch, 0, 45, 500);
         tvState.setText(getResources().getString(R.string.wifi_searching_hint));
      } else {
         // Leaving search turns the icon back to 0 degrees and gives back Wi-Fi if this screen
         // enabled it. The receiver stays registered until onDestroy.
         CURRENT_STATE = STATE_NONE;
         rotateAnimation(ivSearch, 45, 0, 500);
         tvState.setText(getResources().getString(R.string.wifi_setting_hint));
         wifiController.close();
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see
    * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
    * .AdapterView, android.view.View, int, long)
    */
   @Override
   public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
   {
      // The footer sits right after the last data row, so its position equals the list size. For
      // example, with 3 rows, position 3 is the footer.
      if (position == wifiInfoList.size()) {// 点击底部的新添加wifi.
         settingDialog.show();
      } else {
         WiFiInfo info = wifiInfoList.get(position);
         settingDialog.show(info);
      }
   }

   /*
    * (non-Javadoc)
    * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
    */
   @Override
   public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
   {
      // Only rows from the server (wifiId above 0) can be deleted. Returning true consumes the
      // long press so no item click follows; the footer and scanned rows return false.
      if (savedWifiInfoList != null && !savedWifiInfoList.isEmpty() && position < wifiInfoList.size()) {
         WiFiInfo info = wifiInfoList.get(position);
         if (info.getWifiId() > 0) {
            deleteDialog.delete(info);
            return true;
         }
      }
      return false;
   }

   @SuppressWarnings("unchecked")
   @Override
   public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object obj)
   {
      // Every success dismisses the progress. UPDATE_HOLDER_WIFI needs no list change here because
      // the dialog already wrote the edits into the listed WiFiInfo.
      if (success) {
         ProgressHUD.dismissProgress(this);
         switch (apiInt) {
            case GET_HOLDER_WIFI_LIST:
               if (result == null)
                  return;
               // An empty or null reply leaves the list as it is, so scan rows already shown stay.
               savedWifiInfoList = (List<WiFiInfo>) result.getObject();
               if (savedWifiInfoList != null && !savedWifiInfoList.isEmpty()) {
                  updateWifiList();
               }
               break;
            case ADD_HOLDER_WIFI:
               try {
                  // The reply object is the new server id as text. If it is not a number, the
                  // exception is caught and the entry is not added locally.
                  long wifiId = Long.valueOf(result.getObject().toString());
                  // obj is expected to be the submitted WiFiInfo; it gets the server id and joins
                  // the saved list.
                  if (obj != null) {
                     WiFiInfo info = (WiFiInfo) obj;
                     info.setWifiId(wifiId);
                     if (savedWifiInfoList == null) {
                        savedWifiInfoList = new ArrayList<WiFiInfo>();
                     }
                     savedWifiInfoList.add(info);
                     updateWifiList();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
               break;
            case DELETE_HOLDER_WIFI:
               if (obj != null) {
                  WiFiInfo info = (WiFiInfo) obj;
                  // Removal goes through WiFiInfo.equals, so the deleted row goes even if the list
                  // holds a different instance equal to it.
                  savedWifiInfoList.remove(info);
                  updateWifiList();
               }
               break;
            default:
               break;
         }
      } else {
         // A server message wins. Without one, a fixed string is chosen for the API that failed.
         if (!StringUtil.isEmpty(msg)) {
            ProgressHUD.dismissProgress(this, false, msg);
         } else {
            switch (apiInt) {
               case GET_HOLDER_WIFI_LIST:
                  ProgressHUD.dismissProgress(this, false, R.string.addinfo_getsb);
                  break;
               case ADD_HOLDER_WIFI:
                  ProgressHUD.dismissProgress(this, false, R.string.wifi_setting_failed_add);
                  break;
               case DELETE_HOLDER_WIFI:
                  ProgressHUD.dismissProgress(this, false, R.string.wifi_setting_failed_delete);
                  break;
               case UPDATE_HOLDER_WIFI:
                  ProgressHUD.dismissProgress(this, false, R.string.wifi_setting_failed_update);
                  break;
               default:
                  ProgressHUD.dismissProgress(this);
            }
         }
      }

   }

   private void rotateAnimation(ImageView ivSearch, float from, float to, long duration)
   {
      ivSearch.setVisibility(View.VISIBLE);
      AnimationSet animationSet = new AnimationSet(true);

      // Pivoting at 0.5 of width and height turns the icon around its own center.
      RotateAnimation rotateAnim =
              new RotateAnimation(from, to, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                      RotateAnimation.RELATIVE_TO_SELF, 0.5f);
      rotateAnim.setDuration(duration);
      animationSet.addAnimation(rotateAnim);//将旋转动画添加到动画集合中；

      // Keeps the final angle after the animation, so the icon stays tilted while searching.
      animationSet.setFillAfter(true);
      ivSearch.startAnimation(animationSet);
   }

   private void updateWifiList()
   {
      // Rebuilt from scratch on every call, so the order is always saved entries, then scan
      // entries.
      wifiInfoList.clear();
      // Goes false once saved entries are added, which is when scan entries matching them must be
      // removed.
      boolean isExecutedBySaved = true;
      if (savedWifiInfoList != null && !savedWifiInfoList.isEmpty()) {// 配置信息优先显示
         wifiInfoList.addAll(savedWifiInfoList);
         isExecutedBySaved = false;
      }
      if (scanWifiInfoList != null && !scanWifiInfoList.isEmpty()) {
         // Example: saved [A, B] and scan [C, A, D] give the list [A, B, C, D]. A is removed from
         // scanWifiInfoList itself, so later rebuilds no longer see it.
         if (!isExecutedBySaved) {// 之前读取wifiList
                                  // information了，所以这里再过滤一次
            for (WiFiInfo info : savedWifiInfoList) {
               if (scanWifiInfoList.contains(info)) {// 不过滤掉保存数据的话，显示的wifi信息，将包含之前保存的数据
                  // indexOf and contains use WiFiInfo.equals, so only the first equal scan entry
                  // is removed for each saved one.
                  scanWifiInfoList.remove(scanWifiInfoList.indexOf(info));
               }
            }
         }
         wifiInfoList.addAll(scanWifiInfoList);
      }
      wifiAdapter.notifyDataSetChanged();
   }

   /**
    * 列表适配器
    */
   private class WIFIAdapter extends BaseAdapter {
      private LayoutInflater inflater;

      public WIFIAdapter(Context ctx) {
         inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      }

      @Override
      public int getCount()
      {
         return wifiInfoList.size();
      }

      @Override
      public Object getItem(int position)
      {
         return wifiInfoList.get(position);
      }

      @Override
      public long getItemId(int position)
      {
         // Row ids are not used. Clicks are resolved by position against wifiInfoList.
         return 0;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent)
      {
         if (convertView == null) {
            convertView = inflater.inflate(R.layout.act_wifisetting_item, parent, false);
         }
         // The holder is kept in the view's tag, so a reused row skips the findViewById calls.
         ViewHolder viewHolder = (ViewHolder) convertView.getTag();
         if (viewHolder == null) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
         }
         WiFiInfo info = wifiInfoList.get(position);
         viewHolder.tvSSID.setText(info.getSsid());
         // Server-saved rows show only the SSID. Scanned rows show a lock unless the network is
         // open, and a signal icon.
         if (info.getWifiId() > 0) {
            viewHolder.ivEncrypted.setVisibility(View.GONE);
            viewHolder.ivWiFiSignalLevel.setVisibility(View.GONE);
         } else {
            if (info.isOpen()) {
               viewHolder.ivEncrypted.setVisibility(View.GONE);
            } else {
               viewHolder.ivEncrypted.setVisibility(View.VISIBLE);
            }
            viewHolder.ivWiFiSignalLevel.setVisibility(View.VISIBLE);
            // The level is the 0 to 3 bucket set in getScanResults; it selects the image by level.
            viewHolder.ivWiFiSignalLevel.setImageLevel(info.getSignalLevel());
         }
         return convertView;
      }

      private class ViewHolder {
         TextView tvSSID;
         ImageView ivWiFiSignalLevel;
         ImageView ivEncrypted;

         public ViewHolder(View convertView) {
            tvSSID = (TextView) convertView.findViewById(R.id.tvSSID);
            ivEncrypted = (ImageView) convertView.findViewById(R.id.ivEncrypted);
            ivWiFiSignalLevel = (ImageView) convertView.findViewById(R.id.ivWiFiSignalLevel);
         }
      }
   }

   /**
    * WIFI信息管理类
    */
   private class WifiController {
      private WifiManager localWifiManager;
      /**
       * Set only when open actually enabled Wi-Fi, so close never turns off Wi-Fi the user had on.
       */
      private boolean wifiEnabledByMe = false;

      public WifiController(Context context) {
         localWifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
      }

      private void open()
      {
         if (!localWifiManager.isWifiEnabled()) {
            wifiEnabledByMe = true;
            // setWifiEnabled only starts the switch. The scan that follows may give results only
            // after Wi-Fi finishes turning on.
            localWifiManager.setWifiEnabled(true);
         }
      }

      private void close()
      {
         if (localWifiManager.isWifiEnabled() && wifiEnabledByMe) {
            localWifiManager.setWifiEnabled(false);
         }
      }

      public void startScan()
      {
         LogUtils.e("**********WifiController->startScan*********");
         // Calls open again so a scan started directly still has Wi-Fi on.
         open();
         localWifiManager.startScan();
      }

      /**
       * 扫描过滤掉,已经与已连接的热点一致的数据.
       * 
       * @return
       */
      public List<WiFiInfo> getScanResults()
      {
         WiFiInfo currentConnect = getCurrentConnectionInfo();
         List<WiFiInfo> scanInfoList = new ArrayList<WiFiInfo>();
         List<ScanResult> scanList = localWifiManager.getScanResults();
         if (scanList != null && scanList.size() > 0) {
            for (ScanResult sr : scanList) {
               WiFiInfo wi = new WiFiInfo(sr);
               // calculateSignalLevel maps RSSI to 4 buckets, 0 to 3. Entries in bucket 0 are
               // dropped by the next check.
               int signalLevel = WifiManager.calculateSignalLevel(wi.getSignalLevel(), 4);
               wi.setSignalLevel(signalLevel);
               if (wi.getSignalLevel() > 0) {
                  // The connected network is left out here; WIFIReceiver puts it back at the head
                  // of the list.
                  if (!wi.getSsid().equalsIgnoreCase(currentConnect.getSsid())) {// 过滤掉,已经与已连接的热点一致的数据.
                     if (scanInfoList.contains(wi)) {
                        // 去除重复SSID，保留信号强的
                        int oldIndex = scanInfoList.indexOf(wi);
                        // WiFiInfo.compareTo puts the stronger signal first: an earlier copy that
                        // is not stronger is dropped and the new one added, else the new one is
                        // skipped.
                        if (wi.compareTo(scanInfoList.get(oldIndex)) <= 0) { // 去掉信号弱的
                           scanInfoList.remove(oldIndex);
                        } else {
                           continue;
                        }
                     }
                     scanInfoList.add(wi);
                  }
               }
            }
         }
         // The final order is by signal bucket, strongest first; entries in the same bucket keep
         // their order.
         Collections.sort(scanInfoList, new SortByDBm());
         return scanInfoList;
      }
      
      public WiFiInfo getCurrentConnectionInfo() {
    	  
    	  WiFiInfo connectionInfo = null;
    	  WifiInfo info = localWifiManager.getConnectionInfo();
          // The platform reports "<unknown ssid>" when no network is connected or the SSID is
          // hidden from the app; then null is returned.
          if (info != null && !info.getSSID().equals("<unknown ssid>")) {
             int signalLevel = WifiManager.calculateSignalLevel(info.getRssi(), 4);
             // Android wraps SSIDs in double quotes; they are removed so names match the scan
             // results and the saved entries.
             String ssid = info.getSSID().replace("\"", "");
             boolean checkIsCurrentWifiHasPassword = checkIsCurrentWifiHasPassword(ssid);
             connectionInfo = new WiFiInfo(info.getBSSID(), signalLevel, ssid,
                     checkIsCurrentWifiHasPassword);
          }
		return connectionInfo;
	}

      /**
       * 判断使用的是否是 WEP、WPA加密方式
       * 
       * @param SSID thewifi 名称
       * @return true，表示需要输入密码.
       */
      private boolean checkIsCurrentWifiHasPassword(String SSID)
      {
         if (SSID != null) {
            try {
               List<WifiConfiguration> existingConfigs = localWifiManager.getConfiguredNetworks();
               // Names of 2 characters or fewer are treated as needing a password.
               if (SSID == null || SSID.length() <= 2)
                  return true;
               // Quotes are removed from both sides so the names match the stored configuration.
               if (SSID.startsWith("\"") && SSID.endsWith("\"")) {
                  SSID = SSID.substring(1, SSID.length() - 1);
               }
               if (existingConfigs != null && existingConfigs.size() > 0) {
                  for (WifiConfiguration existingConfig : existingConfigs) {
                     // 当前连接的网络
                     if (existingConfig != null && existingConfig.status == WifiConfiguration.Status.CURRENT) {
                        String existSSID = null;
                        if (!TextUtils.isEmpty(existingConfig.SSID)) {
                           existSSID = existingConfig.SSID;
                           if (existingConfig.SSID.startsWith("\"") && existingConfig.SSID.endsWith("\"")) {
                              existSSID = existingConfig.SSID.substring(1, existingConfig.SSID.length() - 1);
                           }
                        }
                        if (!TextUtils.isEmpty(SSID) && !SSID.equalsIgnoreCase(existSSID))
                           continue;
                        // allowedKeyManagement bit 0 is KeyMgmt.NONE. Set means open, so the
                        // method returns false. Any other outcome, including exceptions, gives
                        // true.
                        return !existingConfig.allowedKeyManagement.get(0);
                     }
                  }
               }
            } catch (Exception e) {
               return true;
            }
         }
         return true;

      }

   }

   /**
    * 配置 WiFi信息界面
    */
   private class WiFiSettingDialog extends Dialog implements View.OnClickListener {
      private TextView tvTitle;
      private EditText etSSID, etSSIDPWD;
      /**
       * Either a new blank entry for an add, or the listed entry itself for an edit, so edits
       * change the shown row directly.
       */
      private WiFiInfo info;
      /**
       * True only when editing a server-saved entry (wifiId above 0). It chooses the update
       * request over the add request and skips the add checks.
       */
      private boolean editFlag;

      public WiFiSettingDialog(Context context) {
         super(context, R.style.SW_Dialog);
         setContentView(R.layout.dialog_wifi_setting);
         tvTitle = (TextView) findViewById(R.id.tvTitle);
         etSSID = (EditText) findViewById(R.id.etSSID);
         etSSIDPWD = (EditText) findViewById(R.id.etSSIDPWD);
         findViewById(R.id.btn_alert_left).setOnClickListener(this);
         findViewById(R.id.btn_alert_right).setOnClickListener(this);
      }

      @Override
      public void show() {
         // An add starts from a blank WiFiInfo with an editable SSID field and no title.
         info = new WiFiInfo();
         editFlag = false;
         tvTitle.setVisibility(View.GONE);
         etSSID.setVisibility(View.VISIBLE);
         etSSID.setText("");
         etSSIDPWD.setText("");
         tvTitle.setText("");
         super.show();
      }

      public void show(WiFiInfo wiFiInfo) {
         if (wiFiInfo == null)
            return;
         info = wiFiInfo;
         tvTitle.setVisibility(View.VISIBLE);
         // For an existing entry the SSID is shown as the title, not typed in; the hidden field
         // still holds it, so onClick reads the same name.
         etSSID.setVisibility(View.GONE);
         etSSID.setText(wiFiInfo.getSsid());
         etSSIDPWD.setText(wiFiInfo.getPassword());
         tvTitle.setText(wiFiInfo.getSsid());

         Editable keyword = etSSIDPWD.getText();
         // Puts the cursor after the filled-in password.
         Selection.setSelection(keyword, keyword.length());
         if (info.getWifiId() > 0) {
            editFlag = true;
         } else {
            // A scanned network (wifiId not above 0) is saved as a new entry, with its SSID
            // already filled in.
            editFlag = false;
         }
         super.show();
      }

      /*
       * (non-Javadoc)
       * 
       * @see android.view.View.OnClickListener#onClick(android.view.View)
       */
      @Override
      public void onClick(View v)
      {
         switch (v.getId()) {
            case R.id.btn_alert_left:
               break;
            case R.id.btn_alert_right:
               String ssid = etSSID.getText().toString().trim();
               String password = etSSIDPWD.getText().toString().trim();
               info.setSsid(ssid);
               info.setPassword(password);
               // Add-only checks: the holder can have at most 3 saved networks, and an entry equal
               // to a saved one is refused.
               if (!editFlag && savedWifiInfoList != null && savedWifiInfoList.size() == 3) {
                  ToastUtil.show(getContext(), R.string.wifi_setting_failed_exceeded);
                  return;
               }
               if (!editFlag && savedWifiInfoList != null && savedWifiInfoList.contains(info)) {
                  ToastUtil.show(getContext(), R.string.wifi_setting_failed_existed);
                  return;
               }
               if (StringUtil.isEmpty(ssid)) {
                  ToastUtil.show(getContext(), R.string.wifi_setting_failed_ssid_empty);
                  return;
               } else if (!info.isOpen()) {
                  if (StringUtil.isEmpty(password)) {
                     ToastUtil.show(getContext(), R.string.wifi_setting_failed_pwd_empty);
                     return;
                  }
               }
               ProgressHUD.showProgress(WiFiSettingActivity.this, R.string.loading, false);
               // The reply goes to onApiResult. For an add, the submitted info comes back as obj
               // to receive its server id.
               if (editFlag) {// update
                  SWHttpApi
                          .updateHolderWiFi(WiFiSettingActivity.this, currentHolder.getHolderId(), info);
               } else {// add
                  SWHttpApi.addHolderWiFi(WiFiSettingActivity.this, currentHolder.getHolderId(), info);
               }
               dismiss();
               break;
            default:
               return;
         }
         dismiss();
      }

   }

   private class WIFIReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent)
      {
         // 得到广播中得到的WiFi状态值
         if (intent.getAction().endsWith(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
            LogUtils.e("WIFIReceiver---->扫描到了可用网络---->android.net.wifi.SCAN_RESULTS");
            WiFiInfo currentConnect = wifiController.getCurrentConnectionInfo();
            Log.e("scanWifiInfoList", "currentConnect " + currentConnect);
            // If the phone is not connected, the scan is ignored and the search state stays on
            // until the icon is tapped again.
            if (currentConnect != null) {
               scanWifiInfoList = wifiController.getScanResults();
               // The connected network leads the scan part, since getScanResults left it out.
               scanWifiInfoList.add(0, currentConnect);
               updateWifiList();
               if (CURRENT_STATE == STATE_SEARCH) {
                  // The first handled scan ends the search, turning the icon back and giving up
                  // Wi-Fi if this screen enabled it.
                  updateState();
               }
            }
         }
      }
   }

   class SortByDBm implements Comparator {
      @Override
      public int compare(Object arg0, Object arg1)
      {
         WiFiInfo wifiResult1 = (WiFiInfo) arg0;
         WiFiInfo wifiResult2 = (WiFiInfo) arg1;
         // Sorts by signal bucket in descending order. For example, levels [1, 3, 2] become [3, 2,
         // 1].
         if (wifiResult1.getSignalLevel() < wifiResult2.getSignalLevel())
            return 1;
         else if (wifiResult1.getSignalLevel() > wifiResult2.getSignalLevel())
            return -1;
         else
            return 0;
      }
   }

   private class DeleteDialog extends CustomAlertDialog {

      /**
       * The row chosen by the last long press; it is sent with the delete request and returned as
       * obj in onApiResult.
       */
      private WiFiInfo info;

      public DeleteDialog(Context context) {
         super(context);
      }

      public void delete(WiFiInfo info) {
         this.info = info;
         super.show();
      }

      @Override
      public void onRightBtnClick()
      {
         // The list is not changed here. The row is removed only when DELETE_HOLDER_WIFI succeeds
         // in onApiResult.
         ProgressHUD.showProgress(WiFiSettingActivity.this, R.string.loading, false);
         SWHttpApi.deleteHolderWiFi(WiFiSettingActivity.this, currentHolder.getHolderId(), info);
         dismiss();
      }
   }
}
