package com.apps.dream.love.messenger.act.ui;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.act.AdBaseActivity;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.app.adapter.AppListAdapter;
import com.apps.dream.love.messenger.bean.ui.AppItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists installed packages under two tabs. Loading runs on a worker thread started in onStart; its
 * lists are handed to the UI thread, and the UI is then updated through handler messages 1, then
 * 2, then 3.
 */
public class AppUserActivity extends AdBaseActivity implements View.OnClickListener, Runnable {

    private AppListAdapter adapter;
    private List<AppItem> userApps;
    private List<AppItem> systemApps;
    private List<AppItem> displayedApps;
    private TextView userTab,systemTab;
    private ListView listView;
    private ProgressDialog progressDialog;
    /**
     * The Handler is created with the activity on the main thread, so messages sent from the
     * worker thread are handled on the UI thread.
     */
    private Handler handler = new Handler(new UiMessageHandler());
    private Method sizeMethod;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("TAG", "initBottomMenu");
        AdStatistics.logEvent("entry_app_manager_activity_count");
        setContentView(R.layout.user_act);
        Log.i("TAG", "system_app");
        try {
        	// displayedApps backs the adapter and is only ever cleared and refilled, never
        	// reassigned. The adapter keeps this same instance.
        	displayedApps = new ArrayList<AppItem>();
        	userApps = new ArrayList<AppItem>();
        	systemApps = new ArrayList<AppItem>();
            Log.i("TAG", "findViewById");
            listView = (ListView) this.findViewById(R.id.user_listview);
            userTab = (TextView) this.findViewById(R.id.user_app);
            systemTab = (TextView) this.findViewById(R.id.system_app);
 
            userTab.setOnClickListener(this);
            systemTab.setOnClickListener(this);
            adapter = new AppListAdapter(this, displayedApps);
            listView.setAdapter(adapter);
            Log.i("TAG", "printStackTrace");
		} catch (Exception e) {
			e.printStackTrace();
		}
        bindStatisticButton();

	}

    /**
     * Runs on the worker thread. Each call builds both lists from scratch into new lists, which
     * the UI thread swaps in.
     */
    private void loadInstalledApps() {
        Log.i("TAG", "getPackageManager");
        PackageManager pm = getPackageManager();  
        List<PackageInfo> packages = pm.getInstalledPackages(0); 
        try {
        	// getPackageSizeInfo is hidden, so it is looked up by reflection
			sizeMethod = getPackageManager().getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
		} catch (NoSuchMethodException e) {
			// If the lookup fails, sizeMethod stays null. The invoke below then throws, the empty
			// catch swallows it, and no sizes are reported.
			e.printStackTrace();
		}
        final List<AppItem> loadedUserApps = new ArrayList<AppItem>();
        final List<AppItem> loadedSystemApps = new ArrayList<AppItem>();
        Log.i("TAG", "SystemAppInfos.clear();");
        for(PackageInfo packageInfo : packages){   
        	String excludedPackages = "com.apps.dream.info.love.messenger, com.google.android.instantapps.supervisor";
        	// Only the two listed package names are skipped.
        	if(Arrays.asList(excludedPackages.split(", ")).contains(packageInfo.packageName)){
           	  continue;
            }
        	final AppItem item = new AppItem();
        	item.setIcon(packageInfo.applicationInfo.loadIcon(pm));
        	int flags = packageInfo.applicationInfo.flags;
        	// The sort order is the application's uid.
        	item.setSortOrder(packageInfo.applicationInfo.uid);
        	if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0){
        		item.setHidden(false);
        	}else{
        		item.setHidden(true);
        	}
        	if((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE )!= 0){
        		item.setEnabled(false);
        	}else{
        		item.setEnabled(true);
        	}
        	item.setLabel(packageInfo.applicationInfo.loadLabel(pm).toString());
        	String packageName = packageInfo.packageName;
        	item.setPackageName(packageName);
        	item.setDescription(packageInfo.versionName);
        	try {

				// the size is reported asynchronously by the package manager
				sizeMethod.invoke(getPackageManager(), packageName, new IPackageStatsObserver.Stub() {

					@Override
					public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
						synchronized (item) {
			            	long codeSize = pStats.codeSize;
			            	long dataSize = pStats.dataSize;
			            	long cacheSize = pStats.cacheSize;
			            	item.setSize(codeSize+dataSize+cacheSize);
						}
					}
				});
			} catch (Exception e) {}
        	// Same flag test as above. System apps go to the system tab, everything else to the
        	// user tab.
        	if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
        		item.setHidden(false);
        		loadedSystemApps.add(item);
    		} else {
        		item.setHidden(true);
        		loadedUserApps.add(item);
    		}
        	
        	
        }
        // After every load, the displayed list defaults to user apps. The lists that the adapter
        // and the tabs read change only on the UI thread, and the list is told at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userApps = loadedUserApps;
                systemApps = loadedSystemApps;
                displayedApps.clear();
                displayedApps.addAll(userApps);
                adapter.notifyDataSetChanged();
            }
        });
        Log.i("TAG", "userAppInfos");
    }

    @Override
    public void onClick(View v) {
		try {
	        switch (v.getId()) {
	    	case R.id.user_app :
	            findViewById(R.id.view1).setVisibility(View.VISIBLE);
	            findViewById(R.id.view2).setVisibility(View.INVISIBLE);
	            displayedApps.clear();
	            displayedApps.addAll(userApps);
	            adapter.notifyDataSetChanged();
	            Log.i("TAG", "user_app");
	            break;
	    	case R.id.system_app :
	            findViewById(R.id.view1).setVisibility(View.INVISIBLE);
	            findViewById(R.id.view2).setVisibility(View.VISIBLE);
	            displayedApps.clear();
	            displayedApps.addAll(systemApps);
	            adapter.notifyDataSetChanged();
	            Log.i("TAG", "system_app");
	            break;            
	        default:
	            break;
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("TAG", "initData");
        try {
        	startLoading();
		} catch ( Exception e) {
 			e.printStackTrace();
		}
   		Log.i("TAG", "e.printStackTrace()");
	}

    private void startLoading() {
 		Log.i("TAG", "e.printStackTrace()");
 		// A load still running (its dialog still showing) is not started again.
 		if (progressDialog != null && progressDialog.isShowing()) {
 			return;
 		}
 		// Switches to the user tab before reloading, so the tab state matches what
 		// loadInstalledApps leaves displayed.
 		onClick(userTab);
		showProgress();
		new Thread(this).start();
	}
	
	private void bindStatisticButton() {
		ImageView statisticImageButton = (ImageView)findViewById(R.id.statistic);
		statisticImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupHelper.show(view);
				Log.i("TAG", "popupWindowUtil");
			}
		});
	}

    private void showProgress() {
        try {
			Log.i("TAG", "ProgressDialog");
        } catch (Exception e) {
 			e.printStackTrace();
		}
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.progress_loading));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    @Override
    public void run() {
    	try {
			loadInstalledApps();
	    	// Only reached when loading did not throw.
	    	handler.sendEmptyMessage(1);
		} catch (Exception e) {
 		}
    }
    
    private class UiMessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// Dismisses only while the activity is alive and the dialog is still showing.
					if (!AppUserActivity.this.isFinishing() && (listView != null) && (progressDialog != null) && progressDialog.isShowing()) {
						progressDialog.dismiss();
						progressDialog = null;
		            }
 		    		Log.i("TAG", "LOAD_INT");
 					handler.sendEmptyMessage(2);
					break;
				case 2:
					AppUserActivity.this.showAdWithCallback(13, new DismissListener() {
						@Override
						public void onDismiss(AdItem ad) {

						}
					});
 					Log.i("TAG", "REFRESH_UI");
 					// The list refresh runs 200 ms after the ad request.
 					handler.sendEmptyMessageDelayed(3, 200L);
					break;
			case 3:
 	             adapter.notifyDataSetChanged();
 	             // Drops any pending messages once the refresh has run.
 	             handler.removeCallbacksAndMessages(null);
 	             Log.i("TAG", "REFRESH_UI");
				break;
			default:
				break;
			}
            // Returning false lets Handler.handleMessage run as well. The base Handler
            // implementation does nothing there.
            return false;
        }
    }
    
    
    @Override
    protected void onDestroy() {
    	Log.i("TAG", "onDestroy");
		 try {
	    	    if(progressDialog !=null && progressDialog.isShowing()){
	    	    progressDialog.dismiss();
	 	        progressDialog = null;
		 	}
			  if(handler!=null){
			 	  handler.removeCallbacksAndMessages(null);
			 	  // Once the handler is null, a worker thread that finishes later throws when it
			 	  // sends a message, and run's catch swallows that exception.
			 	  handler = null;
			  }
		} catch (Exception e) {
			e.printStackTrace();
		}
	    super.onDestroy();
   		Log.i("TAG", "mHandler.removeCallbacksAndMessages(null);\n");
 	}



}
