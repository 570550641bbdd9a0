package com.apps.dream.love.messenger.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.receiver.AdViewService;
import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.bean.ui.AppItem;
import com.apps.dream.love.messenger.util.ui.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list owned by the caller and held by reference. The caller refills that list and
 * calls notifyDataSetChanged to update the rows.
 */
public class AppListAdapter extends BaseAdapter   {
	LayoutInflater inflater;
	public static List<Integer> positions;
    public List<AppItem> apps;
	public AppListAdapter(Context context, List<AppItem> apps){
	  inflater = LayoutInflater.from(context);
	  // This field is static, so every new adapter replaces the list for all instances.
	  positions = new ArrayList<>();
	  this.apps = apps;
 	}
	@Override
	public int getCount() {
		return apps.size();
	}
  	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing. bind ignores null, so such
		// a row keeps whatever it showed before.
		if(position>=getCount()) return null;
 		return apps.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is the position, so ids are not stable when the list contents change.
		return position;
	}
 	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
			if (convertView == null) {
 				convertView = inflater.inflate(R.layout.listview_software, null);
 				holder = new ViewHolder();
				holder.bindViews(convertView);
 				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final AppItem app = (AppItem) getItem(position);
			holder.bind(app);
 			return convertView;
	}
 
 
	
	
    private class ViewHolder {
 
		View itemView;
		ImageView iconView;
		TextView nameView;
		TextView sizeView;
 		TextView openButton;
 
 
		void bindViews(View v) {
			itemView = v;
			iconView = (ImageView) v.findViewById(R.id.app_icon);
			nameView = (TextView) v.findViewById(R.id.app_name);
			sizeView = (TextView) v.findViewById(R.id.app_size);
			openButton = (TextView)v.findViewById(R.id.btn_open);
 		}
		
		void bind(AppItem app) {
			if(app == null) return;
			iconView.setImageDrawable(app.getIcon());
			nameView.setText(app.getLabel());
			
			if(app.isEnabled()){
				// Shows the summed code, data and cache size delivered asynchronously. It reflects
				// only what had arrived when the row was last bound.
				sizeView.setText(FileSizeFormatter.format(app.getSize()));
			}else {
				sizeView.setText(FileSizeFormatter.format(app.getSize()));
			}
  			// Listeners are recreated on every bind, so a recycled row always opens the app it
  			// currently shows.
  			openButton.setOnClickListener(new ItemClickListener(app));
 			itemView.setOnClickListener(new ItemClickListener(app));

 		}

		private class ItemClickListener implements View.OnClickListener, DismissListener {

			AppItem app;

			public ItemClickListener(AppItem app) {
				this.app = app;
			}

			@Override
			public void onClick(View view) {
 				try {
 					// open the app right away unless an interstitial is shown first
 					if (!AdViewService.showInterstitial(20, view.getContext(), new DismissListener() {
 						@Override
 						public void onDismiss(AdItem ad) {
							try {
								openApp(view.getContext(),app.getPackageName());
							} catch (Exception e) {
 								AdStatistics.logException(e);
 							}
						}
					})) {
                        openApp(view.getContext(),app.getPackageName());
					}
				} catch (Exception e) {
					// Failures are logged and not rethrown, so a failed open leaves the list
					// usable.
					AdStatistics.logException(e);
				}
			}

			@Override
			public void onDismiss(AdItem ad) {

			}
		}
	}
    
    /**
     * A null context returns silently. If the package has no launch intent, nothing starts and no
     * event is logged.
     */
    private void openApp(Context context, String name) throws Exception{
    	if(context == null){
    		return;
    	}
    	if(isInstalled(context,name)){
    		PackageManager packageManager = context.getPackageManager();  
    	    Intent launchIntent = packageManager.getLaunchIntentForPackage(name);  
    	    if(launchIntent!=null){
 	    	    context.startActivity(launchIntent);
				AdStatistics.logEvent("click_phone_app_open_count");
 	    	    
    	    }
    	}else{
	    	Toast.makeText(context, "This app has not been installed！", Toast.LENGTH_SHORT).show();
 	    	
    	}
    }
    /**
     * Only NameNotFoundException maps to false. Any other exception propagates to openApp's
     * caller.
     */
    private boolean isInstalled(Context context,String packageName) throws Exception{
 	    PackageInfo packageInfo;   
 	    try {   
 	        packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);   
 	    } catch (PackageManager.NameNotFoundException e) {   
 	        packageInfo = null;   
 	        e.printStackTrace();   
 	    }   
 	    if(packageInfo ==null){   
 	        return false;   
 	    }else{   
 	        return true;   
 	    }   
     }
 	 
    
 
}
