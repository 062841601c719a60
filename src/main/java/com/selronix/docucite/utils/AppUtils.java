package com.selronix.docucite.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.DistributorEntity;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.database.room.entity.SignerInfo;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.model.OrderEsignatureModel;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.Licensing;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class AppUtils {
	
	public static boolean loggingEnabled=true;
	public static boolean featureActive=false;
	
	/*The following fields and methods are used to prevent user from adding two or more white spaces.*/
	public static boolean allowSpace = true;
    /**
     * Character returned in place of an inserted ". " at the end of the text. It starts as the
     * char default and is set to a space by the first plain insert at the end of non-empty text.
     */
    private static char lastSpaceChar;

    /**
     * Installs two filters in order, the custom filter and then AllCaps, so whatever the first
     * filter lets through is upper-cased. Letters, digits and space characters are kept; any other
     * character is removed from the inserted text.
     */
    public static void setNameInputFilter(EditText editText) {

        try {
            editText.setFilters(new InputFilter[] {new InputFilter() {    

                @Override
                public CharSequence filter (
                    CharSequence source,
                    int start,
                    int end,
                    Spanned dest,
                    int dstart,
                    int dend)
                {

                    // need to save the last space character entered to check for an immediate duplicate below
                    // we use the end == dest.length() check to avoid saving the last "space" following the cursor
                    if (!StringUtils.equals(source.toString(), ". ")) {
                        // A plain insert (no selection, dstart == dend) at the very end of
                        // non-empty text records a space as the replacement character used below.
                        if ( dstart == dend && dend == dest.length() && dest.length() > 0) {
                            lastSpaceChar = ' ';
                        }
                    }

                    // When ". " is inserted at the end of the text, the filter returns just the
                    // saved character, keeping the same CharSequence kind as the source, so only a
                    // single space reaches the field.
                    if (StringUtils.equals(source.toString(), ". ")) {
                        if ( dstart == dend && dend == dest.length()) {
                            // cursor at end, replace with one space
                            if (source instanceof SpannableStringBuilder) {
                                return SpannableStringBuilder.valueOf(Character.toString(lastSpaceChar));
                            } else {
                                return Character.toString(lastSpaceChar);
                            }
                        }
                    }
                    // keepOriginal stays true only if every inserted character is accepted
                    // unchanged; returning null then tells the framework to keep the source as it
                    // is, which is cheaper than building a copy.
                    boolean keepOriginal = true;
                    StringBuilder sb = new StringBuilder(end - start);
                    for (int i = start; i < end; i++) {
                        char c = source.charAt(i);

                        if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c)) {
                            // allowSpace is static, so it is shared by every field that uses this
                            // filter. The first accepted space sets it false; while it is false,
                            // spaces are dropped and the source is rebuilt without them. Example:
                            // typing "A", " ", " " keeps the first space and removes the second.
                            if(allowSpace)
                            {
                                sb.append(c);
                                if(Character.isSpaceChar(c))
                                    allowSpace=false;
                            }
                            else
                            {
                                if(!Character.isSpaceChar(c))
                                    sb.append(c);
                                else
                                    keepOriginal=false;
                            }
                        }
                        else
                        {
                            keepOriginal=false;
                        }
                    }
                    if (keepOriginal)
                        return null;
                    else
                    {
                        // The rebuilt text keeps the source's spans when the source carried any,
                        // so composing-text styling from the keyboard is not lost.
                        if (source instanceof Spanned) {
                            SpannableString sp = new SpannableString(sb);
                            TextUtils.copySpansFrom(
                                (Spanned) source,
                                start,
                                sb.length(),
                                null,
                                sp,
                                0);
                            return sp;
                        } else {
                            return sb;
                        }
                    }
                }
            }, new InputFilter.AllCaps()
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Sets the imaging SDK license and logs the remaining days and the error message when no days
	 * remain. The result is true on every path, so callers learn nothing from it about whether
	 * licensing worked.
	 */
	public static boolean initLicense() {
		try {
			ErrorInfo errorInfo=Licensing.setMobileSDKLicense("YOUR_MOBILE_SDK_LICENSE_KEY");
			if(Licensing.getDaysRemaining()<=0){
				Log.d("","ATALASOFT License DAY ERROR: " + Licensing.getDaysRemaining());
				Log.d("","ATALASOFT License Error: " + errorInfo.getErrMsg());
			}
		}catch(Exception e){e.printStackTrace();}
		return true;
	}

	/**
	 * Joins the four values into an application/x-www-form-urlencoded query, each encoded as
	 * UTF-8, e.g. a language of "Español" becomes "Espa%C3%B1ol". A null argument makes encode
	 * throw; the exception is printed and null is returned.
	 */
	public static String buildEulaQuery(String salesCode, String language, String eulaVersion, String mobileDeviceName)
	{
		String data=null;
		try
		{
			data = "salesCode=" + URLEncoder.encode(salesCode, "UTF-8")
					+ "&language=" + URLEncoder.encode(language, "UTF-8")
					+ "&eulaVersion=" + URLEncoder.encode(eulaVersion, "UTF-8")
					+ "&deviceId=" + URLEncoder.encode(mobileDeviceName, "UTF-8");
		}catch(Exception e){try{e.printStackTrace();}catch(Exception ex){ex.printStackTrace();return null;}}
		return data;
	}
	
	/**
	 * Scales a drawable to the full screen width and keeps its aspect ratio. Example: a 200x100
	 * bitmap on a 1080-pixel-wide display gives hgt = 100 / 200 * 1080 = 540, so the view gets a
	 * 1080x540 bitmap.
	 */
	public static void setScaledDrawable(Activity act,int id, ImageView iv) {
		try{
			
			DisplayMetrics metrics = new DisplayMetrics();
			act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			float wd=metrics.widthPixels;
			
			BitmapDrawable ori = (BitmapDrawable)act.getResources().getDrawable(id);
			// The cast to float before dividing matters; integer division would give 0 for any
			// image wider than it is tall.
			float hgt=(float)ori.getBitmap().getHeight()/ori.getBitmap().getWidth()*wd;
		
			iv.setImageBitmap(Bitmap.createScaledBitmap(ori.getBitmap(),(int)wd, (int)hgt, true));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Picks a background by the profile's product line, compared case-insensitively. Any other
	 * value, including null, falls through to the default background.
	 */
	public static int getBackgroundForBrand(ProfileEntity profileEntity){
		if("NE".equalsIgnoreCase(profileEntity.getProductLine()))return R.drawable.background_nutra_ease;
		else if("KC".equalsIgnoreCase(profileEntity.getProductLine()))return R.drawable.background_kitchen_charm;
		return R.drawable.background_rp;
	}
	
	/**
	 * Maps the build environment string to EnvironmentConfig.environment and then lets
	 * EnvironmentConfig apply it. A string matching no case leaves the previous environment value
	 * in place before applyEnvironment runs.
	 */
	public static void initEnvironment(Context mContext){
		switch(EnvironmentConfig.getBuildEnvironment(mContext)) {
		case "DEMO":
			EnvironmentConfig.environment=EnvironmentConfig.Environment.DEMO;break;
		case "UAT":
			EnvironmentConfig.environment=EnvironmentConfig.Environment.DEMO;break;
		case "DEV":
			EnvironmentConfig.environment=EnvironmentConfig.Environment.DEV;break;
		case "PROD":
			EnvironmentConfig.environment=EnvironmentConfig.Environment.PROD;break;
		}
		Log.i("Environment", EnvironmentConfig.environment.name());
		EnvironmentConfig.applyEnvironment();
		
	}

	/**
	 * Reads the settings asset (EnvironmentConfig.SETTINGS_ASSET) into EnvironmentConfig.settings,
	 * replacing what was read before. A missing or unreadable asset leaves the settings empty.
	 */
	public static void loadProperties(Context context) {
		// Held outside the try so the finally block can close the stream whether loading succeeded
		// or failed.
		InputStream in = null;
		try {
			in = context.getAssets().open(EnvironmentConfig.SETTINGS_ASSET);
			Properties properties = new Properties();
			properties.load(in);
			// clear runs only after load has succeeded, so an exception from open or load leaves
			// whatever settings were there before untouched.
			EnvironmentConfig.settings.clear();
			EnvironmentConfig.settings.putAll(properties);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Returns null for undecodable bytes, since BitmapFactory gives null for those, and also for a
	 * null array, whose length access throws and is caught.
	 */
	public static Bitmap decodeBitmap(byte[] decodedByte){
		
		try {
			
			return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
			
		} catch (Exception e) {
			try{e.printStackTrace();}catch(Exception e1){e1.printStackTrace();}
		}
		return null;
	}
	
	/**
	 * Shows a non-cancelable dialog, so back presses and outside taps do nothing and only the OK
	 * button closes it.
	 */
	public static void showMessageDialog(final Context context, String title,
			String message) {
		try {
			AlertDialog dialog = null;
			dialog = new AlertDialog.Builder(context).create();

			if (dialog != null) {

				dialog.setCancelable(false);
				dialog.setTitle(title);
				dialog.setMessage(message);
				// Setting OK Button
				dialog.setButton(DialogInterface.BUTTON_POSITIVE,
						context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

				dialog.show();
				// getButton only returns the button after show has built the dialog's views, which
				// is why the colour is set after show.
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.black));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True only for the client code "BZ" in any letter case; null, empty text and the literal
	 * "null" give false. The result is also printed to standard output.
	 */
	public static boolean isBrazilClient(String clientCode) {
		 boolean  isBrazil =false;
		 if (clientCode!= null && clientCode.length()>0 && !TextUtils.isEmpty(clientCode) && !clientCode.equals("null")) {
			 if (clientCode.equalsIgnoreCase("BZ")) {
			    isBrazil =  true;
		    }
	      }
		 System.out.println("getClientBZValue isBrazilClient "+isBrazil);
		return isBrazil;
	}

	/**
	 * Opens the system App Info page for this package. NEW_TASK lets the activity start from any
	 * context, and NO_HISTORY with EXCLUDE_FROM_RECENTS keep that page out of the back stack and
	 * the recent-apps list once the user leaves it.
	 */
	public static void openAppSettings(Activity mActivity) {
		if (mActivity == null) {
			return;
		}
		 try {
			 //Open the specific App Info page:
			 Intent intent = new Intent();
			 intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			 intent.addCategory(Intent.CATEGORY_DEFAULT);
			 intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
			 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			 intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			 mActivity.startActivity(intent);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	 }
	
	/**
	 * True only for the client code "MX" in any letter case; null, empty text and the literal
	 * "null" give false. The result is printed to standard output.
	 */
	public static boolean isMexicoClient(String clientCode) {
		boolean isMexico=false;
		 if (clientCode!= null && clientCode.length()>0 && !TextUtils.isEmpty(clientCode) && !clientCode.equals("null")) {
			
		     if (clientCode.equalsIgnoreCase("MX")) {
			   isMexico =  true;
		     }
		 }
		 System.out.println("getClientMXValue isMexicoClient "+isMexico);
		return isMexico;
	}



	/**
	 * Walks the view tree depth first, detaching each background drawable's callback and removing
	 * children from every ViewGroup once its own children have been processed, so views can be
	 * released together.
	 */
	public static void recycleViewTree(View mainView){
		try{
			// These garbage-collection requests run on each recursive call, once per view in the
			// tree, not once per walk.
			System.gc();
			Runtime.getRuntime().gc();
			if(mainView!=null){
				if(mainView.getBackground()!=null){
					// Clearing the callback stops the drawable from holding a reference back to
					// the view.
					try{mainView.getBackground().setCallback(null);}catch(Exception e){e.printStackTrace();}
				}
			}
			if (mainView instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup)mainView).getChildCount(); i++) {
					recycleViewTree(((ViewGroup)mainView).getChildAt(i));
				}
				try{
					// AdapterView throws UnsupportedOperationException from removeAllViews, so
					// adapter-backed views keep their children attached.
					if(!(mainView instanceof AdapterView)) {
						((ViewGroup)mainView).removeAllViews();
					}
				}catch(Exception e){e.printStackTrace();}
			}
		}catch(Exception e){  e.printStackTrace();}
	}
	
	/**
	 * True only when the active network is Wi-Fi or mobile data; any other transport type, or no
	 * active network, gives false.
	 */
	public static boolean isOnWifiOrMobile(Context context) {
		 boolean status = false;
		 ConnectivityManager cm = null;
		 try {
			 cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo info = cm.getActiveNetworkInfo();
				if (info != null) {
				    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				     	status = true;
				   } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					     status = true;
				  }
							
				}
			}
		} catch (Exception e) {
				e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Returns the stored token while it is still within its lifetime. expires_in is stored as
	 * seconds in text and datetime as the save time in milliseconds. Example: expires_in "3600"
	 * saved 30 minutes ago gives diff 1,800,000 ms, below 3,600,000 ms, so the token is returned;
	 * after 60 minutes null is returned.
	 */
	public static String getValidAuthToken(Context context) {
		String authtoken=null;
		try {
			SharedPreferences shared = context.getSharedPreferences("SelronixPrefs", Context.MODE_PRIVATE);
			Long datetime = shared.getLong("datetime", 0);
			String expires_in = shared.getString("expires_in", "");
			PreferenceManager preferenceManger = PreferenceManager.getInstance();
			preferenceManger.init(context);
			// A missing, empty or literal "null" expires_in returns null without reading the
			// token; non-numeric text makes parseLong throw, and null is returned through the
			// catch.
			if (!TextUtils.isEmpty(expires_in) && expires_in.length()>0 && !TextUtils.isEmpty(expires_in) && !expires_in.equals("null")) {
				Long expires_insecond = Long.parseLong(expires_in);
				Date dateOfInstall = new Date();
				Long currentdatetime =dateOfInstall.getTime();
				Long diff = currentdatetime-datetime;
				if (diff < (expires_insecond *1000)) {
				   authtoken  = shared.getString("authtoken", null);
				 }
			   } 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return authtoken;
	}

	/**
	 * Reads one cookie value for a URL from the WebView cookie store. The header is split on ";",
	 * and each entry containing the key is split on "=" and its second part taken. Example: "a=1;
	 * sid=xyz" with key "sid" yields "xyz". When several entries match, the last one wins.
	 */
	public static String getCookieValue(String url, String cookieKey) {
		String cookieValue=null;
		try {
			if (url!=null) {
				if (url.length()>0 && !TextUtils.isEmpty(url) && !url.equals("null")) {
					
					if (cookieKey!=null && cookieKey.length()>0 && !TextUtils.isEmpty(cookieKey) && !cookieKey.equals("null")) {
						CookieManager cookieManager = CookieManager.getInstance();
						
						if (cookieManager!=null) {
							cookieValue = cookieManager.getCookie(url);
							if (cookieValue!=null) {
								String[] cookie =cookieValue.split(";");
								cookieValue=null;
								for (String ar1 : cookie) {
									 // This is a substring test, so a key such as "id" also
									 // matches an entry named "sid". An entry with no "=" throws
									 // at ar2[1], and the catch returns null.
									 if (ar1.contains(cookieKey)) {
										 String[] ar2 = ar1.split("=");
										 cookieValue =ar2[1];
									    }
								   }
								
							  }
						    }
					  }
				  }
			}	        
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return cookieValue;
	}

	/**
	 * True when 20 minutes or fewer of the token's lifetime remain, including when it has already
	 * expired. Example: expires_in "3600" saved 50 minutes ago gives (3,600,000 - 3,000,000) /
	 * 60,000 = 10 minutes, so the answer is true.
	 */
	public static boolean isTokenNearExpiry(Context context) {
		boolean nearExpiry = false;
		try {

			SharedPreferences sharedPrefs = context.getSharedPreferences("SelronixPrefs", Context.MODE_PRIVATE);
			Long oldTime = sharedPrefs.getLong("datetime", 0);
			String expires = sharedPrefs.getString("expires_in", "");
			if(!TextUtils.isEmpty(expires)) {
				Long expires_insecond=Long.parseLong(expires);
				Date newDate = new Date();
				Long newTime = newDate.getTime();
				Long diff = newTime - oldTime;
				// The division is done in longs, so the remaining time is truncated to whole
				// minutes; a negative result means the token expired that many minutes ago.
				Long expiryInMin=((expires_insecond * 1000) - diff) / (1000 * 60);
				if(expiryInMin<=20){
					nearExpiry=true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		return nearExpiry;
	}


	/**
	 * Like getCookieValue but accepts either of two keys; both keys must be non-empty and not
	 * "null" or nothing is read. Each entry is tested against the first key before the second, and
	 * the last matching entry wins whichever key it matched.
	 */
	public static String getCookieValueByEither(String url, String cookieKeyLIVE,String cookieKeyUAT) {
		String cookieValue=null;
		try {
			if (url!=null) {
				if (url.length()>0 && !TextUtils.isEmpty(url) && !url.equals("null")) {
					
					if (cookieKeyLIVE!=null && cookieKeyLIVE.length()>0 && !TextUtils.isEmpty(cookieKeyLIVE) && !cookieKeyLIVE.equals("null")
							&& cookieKeyUAT!=null && cookieKeyUAT.length()>0 && !TextUtils.isEmpty(cookieKeyUAT) && !cookieKeyUAT.equals("null")){
						
						CookieManager cookieManager = CookieManager.getInstance();
						
						if (cookieManager!=null) {
							cookieValue = cookieManager.getCookie(url);
							if (cookieValue!=null) {
								String[] cookie =cookieValue.split(";");
								cookieValue=null;
								for (String ar1 : cookie) {
									 if(ar1.contains(cookieKeyLIVE)) {
										 String[] ar2 = ar1.split("=");
										 cookieValue = ar2[1];
									}else if(ar1.contains(cookieKeyUAT)){
										String[] ar2 = ar1.split("=");
										cookieValue = ar2[1];
									}
								   }
								
							}
						    }
					  }
				  }
			}	        
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return cookieValue;
	}
	
	/**
	 * Reads the per-device ANDROID_ID setting, which is also sent as deviceId in the upload JSON;
	 * null is returned if reading fails.
	 */
	public static String getAndroidId(Context context){
		try {

			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
		return null;
	}
	
	
	/**
	 * Accepts an insert only when every character is an ASCII letter or space; otherwise the whole
	 * insert is replaced by "" and nothing is added. Example: pasting "Ana1" inserts nothing.
	 * AllCaps then upper-cases what was accepted.
	 */
	public static void setLettersOnlyFilter(EditText editText) {
		try {
			
		    editText.setFilters(new InputFilter[] { new InputFilter() {

				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					
					// Deletions reach the filter with an empty source; returning it keeps the
					// edit.
					if(source.equals("")){ // for backspace
						return source;
					}
					if(source.toString().matches("[a-zA-Z ]+")){
							return source;
					}
					return "";
				}
			}, new InputFilter.AllCaps() });

			
		} catch (	Exception e) {
			e.printStackTrace();
		}
	}
	
	private static String lookupResult;
	/**
	 * lookupResult is static and shared by these three methods. Each clears it at the start, so a
	 * call with no matching row returns null.
	 */
	public static String getRecordNameById(String distributorNumber,Context context){
		try{
			lookupResult=null;
			SelronixApp.getInstance();

			List<DistributorEntity> salesPersonEntities= SelronixApp.getDatabase(context).distributorDao().getAll();
			// Every distributor row is read and compared; the distributor number is matched as
			// text, ignoring case, and the last matching row supplies the sales code. A null
			// distributorNumber throws inside the loop and null is returned.
			for(DistributorEntity salesPersonEntity:salesPersonEntities){
				if(distributorNumber.equalsIgnoreCase(String.valueOf(salesPersonEntity.getDistributorNumber()))){
					lookupResult=salesPersonEntity.getSalesCode();
				}
			}
			return lookupResult;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Both the distributor number and the sales code must match, ignoring case, and the last
	 * matching row's country name is returned. Either argument being null throws and yields null.
	 */
	public static String getRecordFieldByIds(String distributorID, String salesCode, Context context) {
		try{
			lookupResult=null;

			List<DistributorEntity> salesPersonEntities= SelronixApp.getDatabase(context).distributorDao().getAll();
			for(DistributorEntity salesPersonEntity:salesPersonEntities){
				if(distributorID.equalsIgnoreCase(String.valueOf(salesPersonEntity.getDistributorNumber())) && salesCode.equalsIgnoreCase(String.valueOf(salesPersonEntity.getSalesCode()))){
					lookupResult=salesPersonEntity.getCountryName();
				}
			}
			return lookupResult;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}



	public static String readStoredAuthPrefs(Context context) {
		try {

			SharedPreferences shared = context.getSharedPreferences("SelronixPrefs", Context.MODE_PRIVATE);
			shared.getLong("datetime", 0);
			shared.getString("expires_in", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}


	/**
	 * Same matching as getRecordFieldByIds but returns the distributor name of the last matching
	 * row.
	 */
	public static String getRecordSecondaryField(String distributorNumber,String salesCode,Context context){
		try{
			lookupResult=null;
			List<DistributorEntity> salesPersonEntities= SelronixApp.getDatabase(context).distributorDao().getAll();
			for(DistributorEntity salesPersonEntity:salesPersonEntities){
				if(distributorNumber.equalsIgnoreCase(String.valueOf(salesPersonEntity.getDistributorNumber())) && salesCode.equalsIgnoreCase(String.valueOf(salesPersonEntity.getSalesCode()))){
					lookupResult=salesPersonEntity.getDistributorName();
				}
			}
			return lookupResult;

		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Accepts only ASCII letters, digits and spaces, with at least one character; an empty string
	 * fails the "+" and a null input throws inside the try, so both give false.
	 */
	public static boolean isAlphanumeric(String string) {
		boolean isAlphanumeric=false;
		try{
	    String regex = "[a-zA-Z 0-9]+";
	    isAlphanumeric =  Pattern.compile(regex).matcher(string).matches();
		}catch(Exception e){
			e.printStackTrace();
		}
	    return isAlphanumeric;
	}

	/**
	 * Divides by the density factor, densityDpi / 160. Example: 300 px at 480 dpi is 300 / 3 = 100
	 * dp.
	 */
	public static float pxToDp(float pixel, Context context){
		return pixel / ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}

	/**
	 * Multiplies by the density factor. Example: 100 dp at 480 dpi is 100 * 3 = 300 px.
	 */
	public static float dpToPx(float dp, Context context){
		return dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}

	/**
	 * Builds the JSON body for uploading one stored order. It reads the order row, fills customer,
	 * distributor and action fields, recomputes approval flags when they are stored as 2, embeds
	 * each captured document as Base64, then adds e-signature details when the order is an
	 * e-signature order. Any exception outside the per-document loop is printed and null is
	 * returned.
	 */
	public static String buildFileUploadJson(Context context, int orderId, boolean isPaymentPending) {
		String fileUploadParameter = null;
		try {
			System.out.println("getFileUploadStringParameters  mOrderID  "+orderId);
			Gson gson = null;
			JsonArray jsonArray=new JsonArray();
			JsonObject fileUploadJsonObj = new JsonObject();
			// If no row has this id, the first use of orderModel below throws and the method
			// returns null.
			OrderRecord orderModel = SelronixApp.getDatabase(context).orderDao().getOrderById(orderId);
		
			
			PreferenceManager preferenceManager =  PreferenceManager.getInstance();
			preferenceManager.init(context);
			// The order's client name is used as the client code for the Mexico and Brazil checks,
			// so it must hold "MX" or "BZ" for those paths to apply.
			boolean isMexicoClient =AppUtils.isMexicoClient(orderModel.getClientName());
			System.out.println("getFileUploadStringParameters isMexicoClient "+isMexicoClient);
			boolean isBrazilClient =AppUtils.isBrazilClient(orderModel.getClientName());
			System.out.println("getFileUploadStringParameters  isBrazilClient "+isBrazilClient);
			String orderLanguage ="";
			// The app language stored in preferences is turned into a two-letter code; any other
			// value leaves orderLanguage empty, and that empty code is sent as customerLanguage.
			String customeraLanguage =preferenceManager.getString("lang", "");
			if (!TextUtils.isEmpty(customeraLanguage)) {
				switch(customeraLanguage) {
				case "English":
					orderLanguage ="EN";
					break;
				case "Espa\u00f1ol":
					orderLanguage ="ES";
					break;
				case "Portugu\u00eas":
					orderLanguage ="PT";
					break;
				}
			}
			boolean isESignatureOrder =  Boolean.parseBoolean(orderModel.getIsESignatureOrder()) ;
			System.out.println("order upload isESignatureOrder   "+isESignatureOrder);
			String ordereSignMatchType =orderModel.getESignMatchType();
			System.out.println("order upload ordereSignMatchType  "+ordereSignMatchType);
			String orderActionType =orderModel.getActionType();
			String firstName = orderModel.getFirstName();
			String fullName =buildFullName(context, orderModel);

			// With no usable first name, the first whitespace-separated word of the built full
			// name is used. Example: "Ana Maria Lopez" gives "Ana". A full name starting with
			// whitespace splits into an empty first part, so "MISSING NAME" is sent instead.
			if (((firstName == null || firstName.length() <= 0) || TextUtils.isEmpty(firstName) || firstName.equals("null")) && (fullName != null && fullName.length() > 0) && !TextUtils.isEmpty(fullName) && !fullName.equals("null")) {

					String[] parts = fullName.split("\\s+");
					String firstNameResult = parts[0];
					if ((firstNameResult == null || firstNameResult.length() <= 0 ) || TextUtils.isEmpty(firstNameResult) || firstNameResult.equals("null")) {
						firstName = "MISSING NAME";
					} else {
						firstName = firstNameResult;
					}

			}

			fileUploadJsonObj.addProperty("firstName", firstName);
			fileUploadJsonObj.addProperty("middleName", orderModel.getMiddleName());
			fileUploadJsonObj.addProperty("paternalLastName", orderModel.getPaternalLastName());
			// English orders always send an empty maternal last name, whatever is stored.
			if (orderLanguage.equalsIgnoreCase("EN")) {
				fileUploadJsonObj.addProperty("maternalLastName", "");
			} else {
				fileUploadJsonObj.addProperty("maternalLastName", orderModel.getMaternalLastName());
			}

			fileUploadJsonObj.addProperty("fullName", fullName);
			fileUploadJsonObj.addProperty("client", orderModel.getClientName());
			fileUploadJsonObj.addProperty("distributorNumber", String.valueOf(orderModel.getDistributorNumber()));
			// E-signature orders send the salesperson code; other orders send the order's sales
			// code.
			fileUploadJsonObj.addProperty("salesCode", isESignatureOrder ? orderModel.getSalesPersonCode(): orderModel.getSalesCode());
			fileUploadJsonObj.addProperty("distributorSalesCode", orderModel.getDistributorSalesCode());
			fileUploadJsonObj.addProperty("source", "DocuCite");
			fileUploadJsonObj.addProperty("distributorName", orderModel.getDistributorName());

			// For e-signature orders, NEW and MATCH are sent as stored, while "Order Esign
			// Resubmit" and "Returned" are sent as NEW together with the server order id. Any
			// other non-empty value is sent unchanged, and an empty action type adds no actionType
			// at all.
			if (isESignatureOrder) {
				if (!TextUtils.isEmpty(orderActionType)) {
					if (orderActionType.equals("NEW") || orderActionType.equals("MATCH"))  {

						fileUploadJsonObj.addProperty("actionType", orderModel.getActionType());
					} else {
						if ("Order Esign Resubmit".equals(orderActionType)) {
							fileUploadJsonObj.addProperty("actionType", "NEW");
							fileUploadJsonObj.addProperty("apiOrderId", orderModel.getApiOrderId());
						} else if ("Returned".equals(orderActionType)) {
							fileUploadJsonObj.addProperty("actionType", "NEW");
							fileUploadJsonObj.addProperty("apiOrderId", orderModel.getApiOrderId());
						} else {
							fileUploadJsonObj.addProperty("actionType", orderModel.getActionType());
						}



					}
				}
			} else {
				// Non-e-signature orders treat only "Returned" as a resubmission; "Order Esign
				// Resubmit" is sent as stored here.
				if (!TextUtils.isEmpty(orderActionType)) {
					if (orderActionType.equals("NEW") || orderActionType.equals("MATCH")) {
						fileUploadJsonObj.addProperty("actionType", orderModel.getActionType());
					} else {
						if ("Returned".equals(orderActionType)) {
							fileUploadJsonObj.addProperty("actionType", "NEW");
							fileUploadJsonObj.addProperty("apiOrderId", orderModel.getApiOrderId());
						} else {
							fileUploadJsonObj.addProperty("actionType", orderModel.getActionType());
						}
					}
				}
			}
			

			// getSavedLocation returns the preference defaults 0 and 0 when no location has been
			// stored.
			float[] listen = getSavedLocation(context);
			if (listen != null && listen.length >1) {
				fileUploadJsonObj.addProperty("latitude", listen[0]);
				fileUploadJsonObj.addProperty("longitude", listen[1]);
			} else {
				// fallback coordinates when no location is stored
				fileUploadJsonObj.addProperty("latitude", 10.12345);
				fileUploadJsonObj.addProperty("longitude", 10.12345);
			}
			
			fileUploadJsonObj.addProperty("deviceId", AppUtils.getAndroidId(context));
			fileUploadJsonObj.addProperty("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);

			// MATCH is tested ignoring case here, while the action type checks above use exact
			// case.
			if (orderActionType!=null) {
				if ( orderActionType.equalsIgnoreCase("MATCH")) {
					   fileUploadJsonObj.addProperty("matchedToOrderNumber", orderModel.getMatchedToOrderNumber());
					   fileUploadJsonObj.addProperty("wpId", orderModel.getWpId());
					}  
			}

			fileUploadJsonObj.addProperty("customerLanguage",orderLanguage);
			 fileUploadJsonObj.addProperty("salesPersonName", orderModel.getSalesPersonName());
			 // isPaymentPending ends up in one of three states: true when the caller says so,
			 // false when the order is paid (status 1) with no pending flag (0), or absent from
			 // the JSON otherwise.
			 if (isPaymentPending) {
			     fileUploadJsonObj.addProperty("isPaymentPending", true);
			 } else {
				 if (orderModel.getPaymentStatus() == 1 && orderModel.getPaymentPendingStatus() == 0) {
					 fileUploadJsonObj.addProperty("isPaymentPending", false);
				 }
			 }
			 
			 // A stored value of 2 in either flag means the approval state is recomputed now.
			 // Example: a salesperson login (not distributor, JV or TD) with a flagged profile
			 // item and a NEW order gives isApprovalRequired 1 and isAutoApproved 0; the same
			 // order with action MATCH gives 0 and 1.
			 if (orderModel.getApprovalRequired() == 2 || orderModel.getAutoApproved() == 2) {
				 boolean isDistributorLoggedIn 	= context.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).getBoolean("isDistributor", false);
					
				 List<ProfileEntity> profileDBModelArrayList= SelronixApp.getDatabase(context).profileDao().getAll();

				 boolean isFlaged = false;
				  if (profileDBModelArrayList != null && profileDBModelArrayList.size() > 0) {
			            boolean isItemFlaged= DbQueryHelper.hasFlaggedItem(profileDBModelArrayList);
			            if (isItemFlaged) {
			            	isFlaged=true;
			            } else {
			            	isFlaged=false;
			            }

					   } else {
						   isFlaged=false;
					   }
				  
				    boolean isMatchOrder =false;
					if (!TextUtils.isEmpty(orderActionType)) {
						// NEW, "Returned" and "Order Esign Resubmit" leave isMatchOrder false;
						// only an exact MATCH sets it.
						if (orderActionType .equals("NEW") || "Returned".equals(orderActionType) 	|| "Order Esign Resubmit".equals(orderActionType))  {
						} else {
							if (orderActionType .equals("MATCH")) {
								isMatchOrder  = true;
						    }
						}
					}
					 boolean isJV = preferenceManager.getBoolean("isjv", false);
					 boolean isTD = preferenceManager.getBoolean("istd", false);
					 
					 int isApprovalRequired =AppUtils.computeApprovalRequired(isDistributorLoggedIn, isJV, isTD, isFlaged, isMatchOrder);
					 // Both values use the same inputs, so exactly one of them is 1.
					 int isAutoApproved =AppUtils.computeAutoApproved(isDistributorLoggedIn, isJV, isTD, isFlaged, isMatchOrder);

					fileUploadJsonObj.addProperty("isApprovalRequired", isApprovalRequired == 1 ? true : false);
					fileUploadJsonObj.addProperty("isAutoApproved", isAutoApproved == 1 ? true : false);
			 } else {
				 int isApprovalRequired = orderModel.getApprovalRequired();
				 int isAutoApproved = orderModel.getAutoApproved();
				 fileUploadJsonObj.addProperty("isApprovalRequired", isApprovalRequired == 1 ? true : false);
				 fileUploadJsonObj.addProperty("isAutoApproved", isAutoApproved == 1 ? true : false);
			 }
			 
			 // Each document is handled in its own try, so one unreadable document is skipped and
			 // the rest are still sent.
			 List<DocumentEntity> documents = SelronixApp.getDatabase(context).orderDetailsDao().getDocumentsByOrderId(orderId);
             if (documents != null && documents.size() > 0) {
			    for (int i=0 ;i < documents.size(); i++) {
				try{
					// A stored processed path means the file is sent inline; a null or empty path
					// means the document already exists on the server and only its id is sent.
					String documentpath = documents.get(i).getOrderdetails_procssedpath();
					if (documentpath != null && !documentpath.equals("")) {
						// Documents with a stored file path are read, decrypted and embedded
						// inline. Only the last path segment is used to look up the capture mode.
						if (documentpath.contains("/")) {
							String[] filenamearray = documentpath.split("/");
							String filename = filenamearray[filenamearray.length-1];

							// The capture mode is looked up by file name alone, so two documents
							// with the same file name in different folders share one capture mode.
							String captureMode =DbQueryHelper.getFirstString(SelronixApp.getDatabase(context).orderDetailsDao().getCaptureModeByFileName(filename));
							
							JsonObject dataObj=new JsonObject();
								dataObj.addProperty("source","Android");
								dataObj.addProperty("captureMode", captureMode);
								byte[] encodeByte0 = AppUtils.readFileBytes(documentpath);
								byte[] encodeByte1 = AppUtils.readFileBytes(documents.get(i).getOrderdetails_thumbnaildocpath());
								
								// The singleton store is initialised on every loop pass before
								// use; the full-document bytes were encrypted by
								// saveEncryptedImage with this same store.
								CredentialStore store = CredentialStore.getInstance();
								store.init(context);
								// Only the full document is kept encrypted on the device. The
								// thumbnail file is plain and is sent as it is.
								String imageString0=	AppUtils.encodeBase64(store.decrypt(encodeByte0));

                            dataObj.addProperty("documentThumbnailBytes",AppUtils.encodeBase64(encodeByte1));

							dataObj.addProperty("documentBytes",imageString0);
							dataObj.addProperty("fileType", "tiff");
							// A document is added only when its decrypted bytes encode to
							// non-empty text; encodeBase64 turns null into "", so an unreadable or
							// undecryptable file leaves the document out.
							if (imageString0!=null && imageString0.length()>0) {
								jsonArray.add(dataObj);
							  }	
						   }
						
						} else {
							// Reference entries carry the existing document id and stored capture
							// mode but no bytes.
							JsonObject dataObj=new JsonObject();
							dataObj.addProperty("documentId",documents.get(i).getOrderdetails_existing_documentId());
							dataObj.addProperty("source","Android");
							dataObj.addProperty("captureMode", documents.get(i).getOrder_details_capturemode());
							dataObj.addProperty("fileType", "tiff");
							jsonArray.add(dataObj);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
             // The documents array is always added, even when empty.
             fileUploadJsonObj.add("documents", jsonArray);
              
			
			 // For e-signature orders, a MATCH action needs one of two match types to send
			 // e-signature details; any other action type always sends them. A null action type on
			 // an e-signature order throws at equals and the method returns null.
			 if (isESignatureOrder) {
				 if (orderActionType.equals("MATCH")) {
					  // if it is ESignature order action match
					 if (ordereSignMatchType != null && ordereSignMatchType.length()>0) {
					      // The match types are compared by exact text, so a differently cased or
					      // translated value sends eSignatureOrder false and no e-signature
					      // details.
					      if (ordereSignMatchType.equals("Match Sales Order") || ordereSignMatchType.equals("Match Credit Application")) {
						     fileUploadJsonObj.addProperty("eSignatureOrder",true);
						 
						     fileUploadJsonObj.addProperty("state", orderModel.getCustomerState());
						     fileUploadJsonObj.addProperty("eSignMatchType", orderModel.getESignMatchType());
    						 fileUploadJsonObj.addProperty("matchToEnvelopeId", orderModel.getMatchToEnvelopeId());
						     System.out.println("AppUtils orderModel.getOrder_eSign_distributorDelivery() selected "+orderModel.getESignDistributorDelivery());
						     System.out.println("AppUtils orderModel.getOrder_eSign_distributorDelivery() converted "+AppUtils.getDeliveredByEnglish(context, orderModel.getESignDistributorDelivery()));
						     // Stored labels may be in any of the three languages; the converter
						     // sends the English entry at the same array index, or "" when no
						     // array holds the stored text.
						     fileUploadJsonObj.addProperty("distributorDelivery", AppUtils.getDeliveredByEnglish(context,orderModel.getESignDistributorDelivery()));
						     fileUploadJsonObj.addProperty("address", orderModel.getCustomerAddress());
						     fileUploadJsonObj.addProperty("apartment_No", orderModel.getCustomerApartment());
						     fileUploadJsonObj.addProperty("city", orderModel.getCustomerCity());
						     fileUploadJsonObj.addProperty("postalCode", orderModel.getCustomerPostalCode());
						     System.out.println("AppUtils orderModel.getOrder_eSign_where_to_contact() selected "+orderModel.getCustomerWhereToContact());
						     System.out.println("AppUtils orderModel.getOrder_eSign_where_to_contact() converted "+AppUtils.getWhereToContactEnglish(context, orderModel.getCustomerWhereToContact()));
						     fileUploadJsonObj.addProperty("whereToContact", AppUtils.getWhereToContactEnglish(context,orderModel.getCustomerWhereToContact()));
						     fileUploadJsonObj.addProperty("homeOrCellPhone", orderModel.getCustomerHomeCellPhone());
						     fileUploadJsonObj.addProperty("workPhone", orderModel.getCustomerWorkPhone());
						     fileUploadJsonObj.addProperty("workExtension", orderModel.getCustomerExtension());
						     fileUploadJsonObj.addProperty("includeEnglishForm", orderModel.getCustomerIncludeEnglishCopies());
						     fileUploadJsonObj.addProperty("colony", orderModel.getCustomerColony());
						     fileUploadJsonObj.addProperty("street", orderModel.getCustomerStreets());
						     System.out.println("AppUtils orderModel.getOrder_eSign_Order_Mode() selected "+orderModel.getESignOrderMode());
						     System.out.println("AppUtils orderModel.getOrder_eSign_Order_Mode() converted "+AppUtils.getOrderModeEnglish(context, orderModel.getESignOrderMode()));
						     fileUploadJsonObj.addProperty("eSignOrderMode", getOrderModeEnglish(context, orderModel.getESignOrderMode()));
						     fileUploadJsonObj.addProperty("eSignatureOrder",true);
						     System.out.println("AppUtils orderModel.getOrder_eSign_Order_Type() selected  "+orderModel.getOrderESignOrderType());
						     System.out.println("AppUtils orderModel.getOrder_eSign_Order_Type() converted "+AppUtils.getOrderTypeForClient(context, orderModel.getOrderESignOrderType(), isMexicoClient, isBrazilClient));
						     // The order type is looked up in the Mexico, Brazil or general array
						     // depending on the client, Mexico first, and sent in English.
						     fileUploadJsonObj.addProperty("eSignOrderType", AppUtils.getOrderTypeForClient(context, 	orderModel.getOrderESignOrderType(), isMexicoClient, isBrazilClient));
						     boolean isCosigner =  Boolean.parseBoolean(orderModel.getIsCosigner()) ;
							 System.out.println("order upload isCosigner   "+isCosigner);
							// Cosigner details are sent only when the stored flag parses as true;
							// Boolean.parseBoolean treats null and any text other than "true" (any
							// case) as false.
							if (!isCosigner) {
								 fileUploadJsonObj.addProperty("cosigner", false);
							} else {
								fileUploadJsonObj.addProperty("cosigner", true);
								fileUploadJsonObj.addProperty("cosignerFirstName", orderModel.getCosignerFirstName());
								fileUploadJsonObj.addProperty("cosignerMiddleName", orderModel.getCosignerMiddleName());
								fileUploadJsonObj.addProperty("cosignerPaternalLastName", orderModel.getCosignerPaternalLastName());
								fileUploadJsonObj.addProperty("cosignerMaternalLastName", orderModel.getCosignerMaternalLastName());
								
								fileUploadJsonObj.addProperty("cosignerFullName", orderModel.getCosignerFullName());
								fileUploadJsonObj.addProperty("cosignerAddressSame", orderModel.getSameAddressAsCustomer());
								fileUploadJsonObj.addProperty("cosignerCellPhone", orderModel.getCosignerCellPhone());
							}
							// Witnesses are sent only for Brazil clients whose order type is a
							// financed type and whose stored witness choice equals the "yes"
							// string of the current UI language.
							if (isBrazilClient) {
								  boolean isFinanced = isBrazilFinancedType(context, isBrazilClient,orderModel.getOrderESignOrderType());
								  System.out.println("AppUtils orderupload  method isFinanced "+isFinanced);
								   String mEsignWitnessStr =	orderModel.getEsignWitnessValue();
								   System.out.println("AppUtils orderupload  method  mEsignWitnessStr "+mEsignWitnessStr);
								  if (mEsignWitnessStr!=null && mEsignWitnessStr.length()>0 && !TextUtils.isEmpty(mEsignWitnessStr) && !mEsignWitnessStr.equals("null")
										  && mEsignWitnessStr.equals(context.getResources().getString(R.string.yes)) && isFinanced) {
									   
									  JsonArray witnessarray = new JsonArray();
									  JsonObject dataObj1=new JsonObject();
									  dataObj1.addProperty("witnessNumber", 1);
									  dataObj1.addProperty("firstName", orderModel.getWitnessOneFirstName());
									  dataObj1.addProperty("lastName", orderModel.getWitnessOneLastName());
									  dataObj1.addProperty("fullName", orderModel.getWitnessOneFirstName()+" "+orderModel.getWitnessOneLastName());
									  
									  JsonObject dataObj2=new JsonObject();
									  dataObj2.addProperty("witnessNumber", 2);
									  dataObj2.addProperty("firstName", orderModel.getWitnessTwoFirstName());
									  dataObj2.addProperty("lastName", orderModel.getWitnessTwoLastName());
									  dataObj2.addProperty("fullName", orderModel.getWitnessTwoFirstName()+" "+orderModel.getWitnessTwoLastName());
									  
									  witnessarray.add(dataObj1);
									  witnessarray.add(dataObj2);
									  fileUploadJsonObj.add("witnesses", witnessarray);
									
									}
							  } 
							// Each signer becomes an entry with routing order as text, role, email
							// and a two-letter language code.
							JsonArray jsonArrayESign=new JsonArray();
							int isDistributorRole=0;
							ArrayList<OrderEsignatureModel> orderESignaturesDBModelArrayList=orderModel.getOrderESignatures();
							if (orderESignaturesDBModelArrayList!=null && orderESignaturesDBModelArrayList.size()>0) {
								System.out.println("orderESignaturesDBModelArrayList  size "+orderESignaturesDBModelArrayList.size());
								for(int j=0; j<orderESignaturesDBModelArrayList.size();j++) {
									System.out.println("orderESignaturesDBModelArrayList  getEmailAddress #### "+orderESignaturesDBModelArrayList.get(j).getEmailAddress());
									System.out.println("orderESignaturesDBModelArrayList  getLanguage $$$$  "+orderESignaturesDBModelArrayList.get(j).getLanguage());
									System.out.println("orderESignaturesDBModelArrayList  getRole  $$$$  "+orderESignaturesDBModelArrayList.get(j).getRole());
									System.out.println("orderESignaturesDBModelArrayList getRoutingOrder %%%% "+String.valueOf(orderESignaturesDBModelArrayList.get(j).getRoutingOrder()));
									JsonObject objESign=new JsonObject();
							
										objESign.addProperty("routingOrder", String.valueOf(orderESignaturesDBModelArrayList.get(j).getRoutingOrder()));
										objESign.addProperty("role", orderESignaturesDBModelArrayList.get(j).getRole());
										objESign.addProperty("emailAddress", orderESignaturesDBModelArrayList.get(j).getEmailAddress());
										// An empty or null language gives an empty code, while any
										// unrecognised non-empty name falls back to EN.
										String language = orderESignaturesDBModelArrayList.get(j).getLanguage();
										String languageCode = "";
										if (!TextUtils.isEmpty(language)) {
											switch(language) {
											case "English":
												languageCode = "EN";
												break;
											case "Espa\u00f1ol":
												languageCode = "ES";
												break;
											case "Portugu\u00eas":
												languageCode = "PT";
												break;
												default:
													languageCode = "EN";
										}
										}
										objESign.addProperty("language", languageCode);
										
										// A signer whose role is exactly "Distributor" marks the
										// order as needing approval; a null role throws here and
										// the method returns null.
										if (orderESignaturesDBModelArrayList.get(j).getRole().equals("Distributor")) {
											isDistributorRole=1;
										}
										
										jsonArrayESign.add(objESign);
								}
							
							}
							// These values replace the approval flags added earlier, because
							// addProperty overwrites an existing member with the same name.
							if (isDistributorRole==1) {
								fileUploadJsonObj.addProperty("isApprovalRequired", true);
								fileUploadJsonObj.addProperty("isAutoApproved", false);
							} else {
								fileUploadJsonObj.addProperty("isApprovalRequired", false);
								fileUploadJsonObj.addProperty("isAutoApproved", true);
							}
							fileUploadJsonObj.add("orderEsignatures", jsonArrayESign);
				 	      } else {
				 	    	  // Any other match type sends eSignatureOrder false, and no
				 	    	  // e-signature fields or signer list are added.
				 	    	  fileUploadJsonObj.addProperty("eSignatureOrder",false);
				 	      }
					 } else {
						 fileUploadJsonObj.addProperty("eSignatureOrder",false);
					 }
				 } else {
					 // Non-MATCH e-signature orders send the same customer, cosigner, witness and
					 // signer fields as the match branch, but without eSignMatchType and
					 // matchToEnvelopeId.
					 fileUploadJsonObj.addProperty("eSignatureOrder",true);
					 fileUploadJsonObj.addProperty("state", orderModel.getCustomerState());
					 System.out.println("AppUtils orderModel.getOrder_eSign_distributorDelivery() selected "+orderModel.getESignDistributorDelivery());
				     System.out.println("AppUtils orderModel.getOrder_eSign_distributorDelivery() converted "+AppUtils.getDeliveredByEnglish(context, orderModel.getESignDistributorDelivery()));
				     fileUploadJsonObj.addProperty("distributorDelivery", AppUtils.getDeliveredByEnglish(context,orderModel.getESignDistributorDelivery()));
				     fileUploadJsonObj.addProperty("address", orderModel.getCustomerAddress());
				     fileUploadJsonObj.addProperty("apartment_No", orderModel.getCustomerApartment());
				     fileUploadJsonObj.addProperty("city", orderModel.getCustomerCity());
				     fileUploadJsonObj.addProperty("postalCode", orderModel.getCustomerPostalCode());
				     System.out.println("AppUtils orderModel.getOrder_eSign_where_to_contact() selected "+orderModel.getCustomerWhereToContact());
				     System.out.println("AppUtils orderModel.getOrder_eSign_where_to_contact() converted "+AppUtils.getWhereToContactEnglish(context, orderModel.getCustomerWhereToContact()));
				     fileUploadJsonObj.addProperty("whereToContact", AppUtils.getWhereToContactEnglish(context,orderModel.getCustomerWhereToContact()));
				     fileUploadJsonObj.addProperty("homeOrCellPhone", orderModel.getCustomerHomeCellPhone());
				     fileUploadJsonObj.addProperty("workPhone", orderModel.getCustomerWorkPhone());
				     fileUploadJsonObj.addProperty("workExtension", orderModel.getCustomerExtension());
				     fileUploadJsonObj.addProperty("includeEnglishForm", orderModel.getCustomerIncludeEnglishCopies());
				     fileUploadJsonObj.addProperty("colony", orderModel.getCustomerColony());
				     fileUploadJsonObj.addProperty("street", orderModel.getCustomerStreets());
				     System.out.println("AppUtils orderModel.getOrder_eSign_Order_Mode() selected "+orderModel.getESignOrderMode());
				     System.out.println("AppUtils orderModel.getOrder_eSign_Order_Mode() converted "+AppUtils.getOrderModeEnglish(context, orderModel.getESignOrderMode()));
				     fileUploadJsonObj.addProperty("eSignOrderMode", getOrderModeEnglish(context, orderModel.getESignOrderMode()));
				     fileUploadJsonObj.addProperty("eSignatureOrder",true);
				     System.out.println("AppUtils orderModel.getOrder_eSign_Order_Type() selected  "+orderModel.getOrderESignOrderType());
				     System.out.println("AppUtils orderModel.getOrder_eSign_Order_Type() converted "+AppUtils.getOrderTypeForClient(context, orderModel.getOrderESignOrderType(), isMexicoClient, isBrazilClient));
				     fileUploadJsonObj.addProperty("eSignOrderType", AppUtils.getOrderTypeForClient(context, orderModel.getOrderESignOrderType(), isMexicoClient, isBrazilClient));
				     boolean isCosigner =  Boolean.parseBoolean(orderModel.getIsCosigner()) ;
					 System.out.println("order upload isCosigner   "+isCosigner);
					if (!isCosigner) {
						 fileUploadJsonObj.addProperty("cosigner", false);
					} else {
						fileUploadJsonObj.addProperty("cosigner", true);
						fileUploadJsonObj.addProperty("cosignerFirstName", orderModel.getCosignerFirstName());
						fileUploadJsonObj.addProperty("cosignerMiddleName", orderModel.getCosignerMiddleName());
						fileUploadJsonObj.addProperty("cosignerPaternalLastName", orderModel.getCosignerPaternalLastName());
						fileUploadJsonObj.addProperty("cosignerMaternalLastName", orderModel.getCosignerMaternalLastName());
						
						fileUploadJsonObj.addProperty("cosignerFullName", orderModel.getCosignerFullName());
						fileUploadJsonObj.addProperty("cosignerAddressSame", orderModel.getSameAddressAsCustomer());
						fileUploadJsonObj.addProperty("cosignerCellPhone", orderModel.getCosignerCellPhone());
					}

					if (isBrazilClient) {
						boolean isFinanced = isBrazilFinancedType(context, isBrazilClient,orderModel.getOrderESignOrderType());
						System.out.println("AppUtils orderupload  method isFinanced "+isFinanced);
						String mEsignWitnessStr =	orderModel.getEsignWitnessValue();
						System.out.println("AppUtils orderupload  method  mEsignWitnessStr "+mEsignWitnessStr);
						if (mEsignWitnessStr!=null && mEsignWitnessStr.length()>0 && !TextUtils.isEmpty(mEsignWitnessStr) && !mEsignWitnessStr.equals("null")
								&& mEsignWitnessStr.equals(context.getResources().getString(R.string.yes)) && isFinanced) {

							JsonArray witnessarray = new JsonArray();
							JsonObject dataObj1=new JsonObject();
							dataObj1.addProperty("witnessNumber", 1);
							dataObj1.addProperty("firstName", orderModel.getWitnessOneFirstName());
							dataObj1.addProperty("lastName", orderModel.getWitnessOneLastName());
							dataObj1.addProperty("fullName", orderModel.getWitnessOneFirstName()+" "+orderModel.getWitnessOneLastName());

							JsonObject dataObj2=new JsonObject();
							dataObj2.addProperty("witnessNumber", 2);
							dataObj2.addProperty("firstName", orderModel.getWitnessTwoFirstName());
							dataObj2.addProperty("lastName", orderModel.getWitnessTwoLastName());
							dataObj2.addProperty("fullName", orderModel.getWitnessTwoFirstName()+" "+orderModel.getWitnessTwoLastName());

							witnessarray.add(dataObj1);
							witnessarray.add(dataObj2);
							fileUploadJsonObj.add("witnesses", witnessarray);

						}
					}
				
					// The signer list and approval override below repeat the match branch's rules
					// exactly, so a change to one branch usually needs the same change here.
					JsonArray jsonArrayESign=new JsonArray();
					int isDistributorRole=0;
					ArrayList<OrderEsignatureModel> orderESignaturesDBModelArrayList=orderModel.getOrderESignatures();
					if (orderESignaturesDBModelArrayList!=null && orderESignaturesDBModelArrayList.size()>0) {
						System.out.println("orderESignaturesDBModelArrayList  size "+orderESignaturesDBModelArrayList.size());
						for(int j=0; j<orderESignaturesDBModelArrayList.size();j++) {
							System.out.println("orderESignaturesDBModelArrayList  getEmailAddress #### "+orderESignaturesDBModelArrayList.get(j).getEmailAddress());
							System.out.println("orderESignaturesDBModelArrayList  getLanguage $$$$  "+orderESignaturesDBModelArrayList.get(j).getLanguage());
							System.out.println("orderESignaturesDBModelArrayList  getRole  $$$$  "+orderESignaturesDBModelArrayList.get(j).getRole());
							System.out.println("orderESignaturesDBModelArrayList getRoutingOrder %%%% "+String.valueOf(orderESignaturesDBModelArrayList.get(j).getRoutingOrder()));
							JsonObject objESign=new JsonObject();

							objESign.addProperty("routingOrder", String.valueOf(orderESignaturesDBModelArrayList.get(j).getRoutingOrder()));
							objESign.addProperty("role", orderESignaturesDBModelArrayList.get(j).getRole());
							objESign.addProperty("emailAddress", orderESignaturesDBModelArrayList.get(j).getEmailAddress());
							String language = orderESignaturesDBModelArrayList.get(j).getLanguage();
							String languageCode = "";
							if (!TextUtils.isEmpty(language)) {
								switch(language) {
									case "English":
										languageCode = "EN";
										break;
									case "Espa\u00f1ol":
										languageCode = "ES";
										break;
									case "Portugu\u00eas":
										languageCode = "PT";
										break;
									default:
										languageCode = "EN";
								}
							}
							objESign.addProperty("language",languageCode);

							if (orderESignaturesDBModelArrayList.get(j).getRole().equals("Distributor")) {
								isDistributorRole=1;
							}

							jsonArrayESign.add(objESign);
						}

					}
					if (isDistributorRole==1) {
						fileUploadJsonObj.addProperty("isApprovalRequired", true);
						fileUploadJsonObj.addProperty("isAutoApproved", false);
					} else {
						fileUploadJsonObj.addProperty("isApprovalRequired", false);
						fileUploadJsonObj.addProperty("isAutoApproved", true);
					}
					fileUploadJsonObj.add("orderEsignatures", jsonArrayESign);
				}
				} else {
				fileUploadJsonObj.addProperty("eSignatureOrder",false);
			 }
	
			 // serializeNulls keeps keys whose value is null in the output as JSON null instead of
			 // dropping them.
			 gson = new GsonBuilder().serializeNulls().create();
		  System.out.println("gson.toJson(fileUploadJsonObj) "+gson.toJson(fileUploadJsonObj));  
			 fileUploadParameter = gson.toJson(fileUploadJsonObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileUploadParameter;
	}

	/**
	 * The steps must run in this order. The file path is set first, then the bitmap is written to
	 * disk, then the bitmap and file buffers are freed before the optional encryption reads the
	 * written file back. The height and width reads are discarded. A failed write is only logged;
	 * the answer says whether the image's file was stored.
	 */
	public static  boolean prepareImageFile(Image image, String imgFile,
			boolean doEncryption, Context context) {
		
		
		try {
			image.setImageFilePath(imgFile);
			image.getImageBitmapHeight().intValue();
			image.getImageBitmapWidth().intValue();
			image.imageWriteToFile();
			image.imageClearBitmap();
			image.imageClearFileBuffer();
			if (doEncryption) {
				saveEncryptedImage(imgFile, context);
			}
		} catch (KmcException e) {
			e.printStackTrace();
		}
		return image.getImageFileRep() == Image.ImageFileRep.FILE_STORED;
	}
	
	/**
	 * NO_WRAP produces one line of Base64 with no line breaks, so it can sit inside a JSON string.
	 * A null input gives "", which callers treat as no data.
	 */
	private static String encodeBase64(byte[] input) {
		String thisBase64Str = "";
		try {
			if (input != null) {
				thisBase64Str =Base64.encodeToString(input, Base64.NO_WRAP);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return thisBase64Str;
	}


	/**
	 * Maps a two-letter code to its language name; any other non-empty code gives "English", while
	 * null or empty gives null.
	 */
	public static String getLanguageNameFromCode(String code) {
		String languageVlaue = null;
		try {

            if(!TextUtils.isEmpty(code)){
                switch(code) {
					case "EN":
						languageVlaue = "English";
						break;
					case "ES":
						languageVlaue = "Espa\u00f1ol";
						break;
					case "PT":
						languageVlaue = "Portugu\u00eas";
						break;
					default:
						languageVlaue = "English";
				}
            }

		} catch (Exception e) {
		   e.printStackTrace();
		   return null;
		}
		return languageVlaue;
	}
	
	/**
	 * Joins name parts in the order used by the app language: English uses first, middle, last;
	 * Spanish uses paternal then maternal; Portuguese uses maternal then paternal. Example: "Ana",
	 * no middle name, paternal "Lopez", maternal "Ruiz" gives "Ana Lopez Ruiz" in Spanish and "Ana
	 * Ruiz Lopez" in Portuguese. Any other or empty language gives "".
	 */
	public static String buildFullName(Context context,OrderRecord orderModel) {
	
		String orderFullName="";
		try {
			PreferenceManager preferenceManager = PreferenceManager.getInstance();
			preferenceManager.init(context);
			String customerLanguage =preferenceManager.getString("lang", "");
				String firstName =orderModel.getFirstName();
				String middileName =orderModel.getMiddleName();
				String lastName =orderModel.getLastName();
				String maternalLastName =orderModel.getMaternalLastName();
				String paternalLastName =orderModel.getPaternalLastName();
				if (!TextUtils.isEmpty(customerLanguage)) {
					switch(customerLanguage) {
					case "English":
						// MiddleName is optinal but LastName is mandatory.
						if (middileName!= null && middileName.length()>0 && !TextUtils.isEmpty(middileName) && !middileName.equals("null"))  {
							orderFullName = firstName + " "+middileName + " "+ lastName;
						} else {
							orderFullName = firstName + " "+ lastName;		
						}
						break;
					case "Espa\u00f1ol":
						// MiddleName,MaternalLastName,PaternalLastName are optinal.
						if (maternalLastName!= null && !maternalLastName.equals("null") && paternalLastName!= null && !paternalLastName.equals("null")
								&& paternalLastName.length() > 0 && maternalLastName.length() > 0) {
							if (middileName!= null && middileName.length()>0 && !TextUtils.isEmpty(middileName) && !middileName.equals("null"))  {
								orderFullName = firstName + " "+middileName + " "+ paternalLastName+" "+maternalLastName;
							} else {
								orderFullName = firstName + " "+  paternalLastName+" "+maternalLastName;		
							}
						} else if (maternalLastName!= null && !maternalLastName.equals("null") && maternalLastName.length() > 0)   {
							if (middileName!= null && middileName.length()>0 && !TextUtils.isEmpty(middileName) && !middileName.equals("null"))  {
								orderFullName = firstName + " "+middileName + " "+ maternalLastName;
							} else {
								orderFullName = firstName + " "+ maternalLastName;		
							}
						} else if (paternalLastName!= null && !paternalLastName.equals("null")  && paternalLastName.length() > 0)  {
							if (middileName!= null && middileName.length()>0 && !TextUtils.isEmpty(middileName) && !middileName.equals("null"))  {
								orderFullName = firstName + " "+middileName + " "+ paternalLastName;
							} else {
								orderFullName = firstName + " "+ paternalLastName;		
							}
						}
						break;
					case "Portugu\u00eas":
						// MiddleName,MaternalLastName,PaternalLastName are optinal.
						if (maternalLastName!= null && !maternalLastName.equals("null") && paternalLastName!= null && !paternalLastName.equals("null")
								&& maternalLastName.length() > 0 && paternalLastName.length() > 0) {
							if (middileName!= null && middileName.length()>0 && !TextUtils.isEmpty(middileName) && !middileName.equals("null"))  {
								orderFullName = firstName + " "+middileName + " "+ maternalLastName+" "+paternalLastName;
							} else {
								orderFullName = firstName + " "+  maternalLastName+" "+paternalLastName;		
							}
						} else if (maternalLastName!= null && !maternalLastName.equals("null")  && maternalLastName.length() > 0)   {
							if (middileName!= null && middileName.length()>0 && !TextUtils.isEmpty(middileName) && !middileName.equals("null"))  {
								orderFullName = firstName + " "+middileName + " "+ maternalLastName;
							} else {
								orderFullName = firstName + " "+ maternalLastName;		
							}
						} else if (paternalLastName!= null && !paternalLastName.equals("null") && paternalLastName.length() > 0)  {
							if (middileName!= null && middileName.length()>0 && !TextUtils.isEmpty(middileName) && !middileName.equals("null"))  {
								orderFullName = firstName + " "+middileName + " "+ paternalLastName;
							} else {
								orderFullName = firstName + " "+ paternalLastName;		
							}
						}
						break;
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return orderFullName;
	}

	/**
	 * Returns the new Image even when setting its path fails, so callers always get an object
	 * unless the constructor itself throws.
	 */
	public static Image createImage(String imgFile) {
		try {
			Image image =new Image();
			try {
				image.setImageFilePath(imgFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return image;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Inverse of getLanguageNameFromCode for the three known names, but any other name gives null
	 * rather than a default code.
	 */
	public static String getLanguageCodeFromName(String name) {


		String code = null;
		try {

		 if(!TextUtils.isEmpty(name)) {
			 switch (name) {
				 case "English":
					 code = "EN";
					 break;
				 case "Espa\u00f1ol":
					 code = "ES";
					 break;
				 case "Portugu\u00eas":
					 code = "PT";
					 break;
			 }
		 }
		} catch (Exception e) {
		 	e.printStackTrace();
		 	return null;
		}
		
		
		return code;
		
	}

	
	/**
	 * Same encoding rule as buildEulaQuery: a null argument makes encode throw, the exception is
	 * printed and null is returned.
	 */
	public static String buildLanguageDeviceQuery(String language, String mobileDeviceName)
	{
		String data=null;
		try{
			data = "language=" + URLEncoder.encode(language, "UTF-8")
					+ "&deviceId=" + URLEncoder.encode(mobileDeviceName, "UTF-8");
		}catch(Exception e){try{e.printStackTrace();}catch(Exception ex){ex.printStackTrace();return null;}}
			return data;
	}


	/**
	 * Copies the configuration before changing its locale so the caller's own Resources keep their
	 * locale; the returned Resources resolve strings and arrays in desiredLocale.
	 */
	public static Resources getLocalizedResources(Context context, Locale desiredLocale) {
		Configuration conf = context.getResources().getConfiguration();
		conf = new Configuration(conf);
		conf.setLocale(desiredLocale);
		Context localizedContext = context.createConfigurationContext(conf);
		return localizedContext.getResources();
	}
	
	/**
	 * Returns the last location stored by saveLastLocation as {latitude, longitude}; with nothing
	 * stored both values are 0.
	 */
	public static float[] getSavedLocation(Context context) {
		try {
			SharedPreferences shared = context.getSharedPreferences("SelronixPrefs", Context.MODE_PRIVATE);
			float listen[] = new float[2];
			listen[0] = shared.getFloat("latitude", 0);
			listen[1] = shared.getFloat("longitude", 0);
			return listen;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new float[22];
	}
	
	/**
	 * Parses text such as "YYYY-MM-DD,HH:mm:ss.SSSZ", with a comma between date and time; the
	 * trailing Z is matched as a literal letter, so the time is read in the device's default time
	 * zone. Unparseable or null input gives 0.
	 */
	public static long parseIsoTimestamp(String str) {
		long result = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss.SSS'Z'");
			Date date = null;
			date = sdf.parse(str);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			result = cal.getTimeInMillis();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Resolves a file name inside the app's private image directory, which getDir creates when
	 * missing, and deletes any existing file there so the caller starts from a fresh path.
	 */
	public static String getCachedImagePath(Context context, String str) {
		try {
			ContextWrapper cw = new ContextWrapper(context);
			File directory = cw.getDir("hyciteimg", Context.MODE_PRIVATE);
			File path = new File(directory, str);
			if (path.exists()) {
				path.delete();
			}
			return path.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Finds the stored label in the English, Spanish or Portuguese array, checked in that order,
	 * and returns the entry at the same index in the current UI language. Example: a Spanish label
	 * stored at index 1 shows as entry 1 of the current locale's array. Text found in no array
	 * gives "".
	 */
	public static String getDeliveredByLocalized(Context context, String str) {
		String[] deliveredByArray = context.getResources().getStringArray(R.array.esigndeliveredby);
		Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
		Locale _locale = new Locale.Builder().setLanguage("es").build();
		Locale _locale1 = new Locale.Builder().setLanguage("pt").build();

		int i1 = indexOfDeliveredBy(context, str, defaultLocale);
		int i2 = indexOfDeliveredBy(context, str, _locale);
		int i3 = indexOfDeliveredBy(context, str, _locale1);

		if (i1 >= 0) return deliveredByArray[i1];
		else if (i2 >= 0) return deliveredByArray[i2];
		else if (i3 >= 0) return deliveredByArray[i3];
		else return "";
	}

	/**
	 * Same lookup as getDeliveredByLocalized, but the entry is always read from the English array,
	 * which is what the upload JSON sends.
	 */
	public static String getDeliveredByEnglish(Context context, String str) {
		Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
		Locale _locale = new Locale.Builder().setLanguage("es").build();
		Locale _locale1 = new Locale.Builder().setLanguage("pt").build();

		int i1 = indexOfDeliveredBy(context, str, defaultLocale);
		int i2 = indexOfDeliveredBy(context, str, _locale);
		int i3 = indexOfDeliveredBy(context, str, _locale1);

		if (i1 >= 0) return getLocalizedResources(context, defaultLocale).getStringArray(R.array.esigndeliveredby)[i1];
		else if (i2 >= 0) return getLocalizedResources(context, defaultLocale).getStringArray(R.array.esigndeliveredby)[i2];
		else if (i3 >= 0) return getLocalizedResources(context, defaultLocale).getStringArray(R.array.esigndeliveredby)[i3];
		else return "";
	}

	/**
	 * Order-mode counterpart of getDeliveredByLocalized: the index found in any of the three
	 * languages selects the current locale's entry, or "" when nothing matches.
	 */
	public static String getOrderModeLocalized(Context context, String str) {
		String[] orderModeArray = context.getResources().getStringArray(R.array.esignodermode);
		Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
		Locale _locale = new Locale.Builder().setLanguage("es").build();
		Locale _locale1 = new Locale.Builder().setLanguage("pt").build();

		int i1 = indexOfOrderMode(context, str, defaultLocale);
		int i2 = indexOfOrderMode(context, str, _locale);
		int i3 = indexOfOrderMode(context, str, _locale1);

		if (i1 >= 0) return orderModeArray[i1];
		else if (i2 >= 0) return orderModeArray[i2];
		else if (i3 >= 0) return orderModeArray[i3];
		else return "";
	}

	/**
	 * Order-mode counterpart of getDeliveredByEnglish: the matched index is read from the English
	 * array.
	 */
	public static String getOrderModeEnglish(Context context, String str) {
		Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
		Locale _locale = new Locale.Builder().setLanguage("es").build();
		Locale _locale1 = new Locale.Builder().setLanguage("pt").build();

		int i1 = indexOfOrderMode(context, str, defaultLocale);
		int i2 = indexOfOrderMode(context, str, _locale);
		int i3 = indexOfOrderMode(context, str, _locale1);

		if (i1 >= 0) return getLocalizedResources(context, defaultLocale).getStringArray(R.array.esignodermode)[i1];
		else if (i2 >= 0) return getLocalizedResources(context, defaultLocale).getStringArray(R.array.esignodermode)[i2];
		else if (i3 >= 0) return getLocalizedResources(context, defaultLocale).getStringArray(R.array.esignodermode)[i3];
		else return "";
	}

	/**
	 * Gives 1 only for a flagged, non-match order placed by a login that is neither distributor,
	 * JV nor TD; every other combination gives 0.
	 */
	public static int computeApprovalRequired(boolean isDistributor, boolean isJv, boolean isTd, boolean isFlagged, boolean isMatchOrder) {
		return (!isMatchOrder && !isDistributor && !isJv && !isTd && isFlagged) ? 1 : 0;
	}

	/**
	 * Translates an order type from any of the three languages to the current locale using the
	 * general order-type array, or "" when no match is found.
	 */
	public static String getOrderTypeLocalized(Context context, String str) {
		String[] orderTypeArray = context.getResources().getStringArray(R.array.esignordertypes);
		Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
		Locale _locale = new Locale.Builder().setLanguage("es").build();
		Locale _locale1 = new Locale.Builder().setLanguage("pt").build();

		int i1 = indexOfOrderType(context, str, defaultLocale);
		int i2 = indexOfOrderType(context, str, _locale);
		int i3 = indexOfOrderType(context, str, _locale1);

		if (i1 >= 0) return orderTypeArray[i1];
		else if (i2 >= 0) return orderTypeArray[i2];
		else if (i3 >= 0) return orderTypeArray[i3];
		else return "";
	}

	/**
	 * Exact complement of computeApprovalRequired: it gives 0 in the one case that one gives 1.
	 */
	public static int computeAutoApproved(boolean isDistributor, boolean isJv, boolean isTd, boolean isFlagged, boolean isMatchOrder) {
		return (!isMatchOrder && !isDistributor && !isJv && !isTd && isFlagged) ? 0 : 1;
	}

	/**
	 * Brazil order-type array version of getOrderTypeLocalized.
	 */
	public static String getOrderTypeBrazilLocalized(Context context, String str) {
		String[] orderTypeBrazilArray = context.getResources().getStringArray(R.array.esignordertypesforbrazil);
		Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
		Locale _locale = new Locale.Builder().setLanguage("es").build();
		Locale _locale1 = new Locale.Builder().setLanguage("pt").build();

		int i1 = indexOfOrderTypeBrazil(context, str, defaultLocale);
		int i2 = indexOfOrderTypeBrazil(context, str, _locale);
		int i3 = indexOfOrderTypeBrazil(context, str, _locale1);

		if (i1 >= 0) return orderTypeBrazilArray[i1];
		else if (i2 >= 0) return orderTypeBrazilArray[i2];
		else if (i3 >= 0) return orderTypeBrazilArray[i3];
		else return "";
	}

	/**
	 * Mexico order-type array version of getOrderTypeLocalized.
	 */
	public static String getOrderTypeMexicoLocalized(Context context, String str) {
		String[] orderTypeMexicoArray = context.getResources().getStringArray(R.array.esignordertypesformexico);
		Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
		Locale _locale = new Locale.Builder().setLanguage("es").build();
		Locale _locale1 = new Locale.Builder().setLanguage("pt").build();

		int i1 = indexOfOrderTypeMexico(context, str, defaultLocale);
		int i2 = indexOfOrderTypeMexico(context, str, _locale);
		int i3 = indexOfOrderTypeMexico(context, str, _locale1);

		if (i1 >= 0) return orderTypeMexicoArray[i1];
		else if (i2 >= 0) return orderTypeMexicoArray[i2];
		else if (i3 >= 0) return orderTypeMexicoArray[i3];
		else return "";
	}


	/**
	 * For Brazil clients, the order type counts as financed when it matches entries 1 to 4 of the
	 * Brazil order-type array in the current language, ignoring case; entry 0 does not. Non-Brazil
	 * callers always get false. The array must have at least five entries.
	 */
	public static boolean isBrazilFinancedType(Context context, boolean isBrazil, String str) {
		boolean result = true;
		if (isBrazil) {
			String[] orderTypeBrazilArray = context.getResources().getStringArray(R.array.esignordertypesforbrazil);
			if (str != null && str.length() > 0 && !TextUtils.isEmpty(str) &&
					!str.equals("null") && (str.equalsIgnoreCase(orderTypeBrazilArray[1]) || str.equalsIgnoreCase(orderTypeBrazilArray[2]) ||
					str.equalsIgnoreCase(orderTypeBrazilArray[3]) || str.equalsIgnoreCase(orderTypeBrazilArray[4]))) {
				result = true;
			} else result = false;
		} else result = false;
		return result;

	}



	/**
	 * Badge total is the number of orders with status 1 plus every row counted by the notification
	 * table; zero clears the badge instead of showing 0.
	 */
	public static void refreshBadgeCount(Context context)
	{
		List<OrderRecord> orderRecords= SelronixApp.getDatabase(context).orderDao().getOrdersByStatus(1);
		int pendingCount=0;
		if(orderRecords!=null && orderRecords.size()>0){pendingCount=orderRecords.size();}

		int totalCount=SelronixApp.getDatabase(context).notificationDao().getCount()+pendingCount;

		if(totalCount>0) AppBridge.setBadgeCount(context, totalCount);
		else AppBridge.clearBadge(context);
	}


	/**
	 * Translates an order type to English using the Mexico, Brazil or general array; when both
	 * client flags are true the Mexico array wins. The first locale that contains the text decides
	 * the index, and no match gives "".
	 */
	public static String getOrderTypeForClient(Context context, String orderEsignOrderType, boolean isMXClient, boolean isBZClient) {
		String orderType= null;
		Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
		Locale _locale = new Locale.Builder().setLanguage("es").build();
		Locale _locale1 = new Locale.Builder().setLanguage("pt").build();

		int i1 = 0;
		int i2 = 0;
		int i3 = 0;
		if (isMXClient) {
			i1 = indexOfOrderTypeMexico(context, orderEsignOrderType, defaultLocale);
			i2 = indexOfOrderTypeMexico(context, orderEsignOrderType, _locale);
			i3 = indexOfOrderTypeMexico(context, orderEsignOrderType, _locale1);
		  } else if (isBZClient) { 
			  i1 = indexOfOrderTypeBrazil(	context, orderEsignOrderType, defaultLocale); 
			  i2 = indexOfOrderTypeBrazil(	context, orderEsignOrderType, _locale); 
			  i3 = indexOfOrderTypeBrazil(context, orderEsignOrderType, _locale1); 
		  } else { 
			  i1 = indexOfOrderType(context, orderEsignOrderType, defaultLocale); 
			  i2 =indexOfOrderType(context, orderEsignOrderType, _locale); 
			  i3 = indexOfOrderType(context, orderEsignOrderType, _locale1); 
		  }
		if(i1>=0){ 
			    Resources res =getLocalizedResources(context,defaultLocale); 
			    if (isMXClient) {
			    	 orderType =res.getStringArray(R.array.esignordertypesformexico)[i1];
				  } else if(isBZClient){ 
						orderType =res.getStringArray(R.array.esignordertypesforbrazil)[i1]; 
				  } else { 
						orderType =res.getStringArray(R.array.esignordertypes)[i1]; 
				  }
			} else if(i2>=0){ 
				Resources res =	getLocalizedResources(context,defaultLocale); 
				if (isMXClient) { 
						orderType =res.getStringArray(R.array.esignordertypesformexico)[i2]; 
				  } else if(isBZClient){
						orderType =res.getStringArray(R.array.esignordertypesforbrazil)[i2]; 
				  } else { 
						orderType =	res.getStringArray(R.array.esignordertypes)[i2]; 
				  }
		    } else if(i3>=0){ 
		    	  Resources res =	getLocalizedResources(context,defaultLocale); 
		    	  if (isMXClient) {
		    		    orderType =res.getStringArray(R.array.esignordertypesformexico)[i3]; 
				    }else if(isBZClient){ 
						orderType =	res.getStringArray(R.array.esignordertypesforbrazil)[i3]; 
				    } else { 
						orderType =	res.getStringArray(R.array.esignordertypes)[i3]; 
				    }
		     }
		else { orderType ="";
		}
		return orderType;

	}

	/**
	 * Returns the first index whose entry equals value ignoring case in the given locale's array,
	 * or -1. A null value never matches, so it gives -1. The indexOf methods below differ only in
	 * the array they read.
	 */
	public static int indexOfDeliveredBy(Context context, String value, Locale locale) {
		final String[] elements = getLocalizedResources(context, locale).getStringArray(R.array.esigndeliveredby);
		for(int i = 0; i < elements.length; i++) {
			if(elements[i].equalsIgnoreCase(value))
				return i;
		}
		return -1;
	}

	private static int indexOfOrderMode(Context context, String value, Locale locale) {
		final String[] elements = getLocalizedResources(context, locale).getStringArray(R.array.esignodermode);
		for(int i = 0; i < elements.length; i++) {
			if(elements[i].equalsIgnoreCase(value))
				return i;
		}
		return -1;
	}


	public static int indexOfOrderType(Context context, String value, Locale locale) {
		final String[] elements = getLocalizedResources(context, locale).getStringArray(R.array.esignordertypes);
		for(int i = 0; i < elements.length; i++) {
			if(elements[i].equalsIgnoreCase(value))
				return i;
		}
		return -1;
	}

	public static int indexOfOrderTypeBrazil(Context context, String value, Locale locale) {
		final String[] elements = getLocalizedResources(context, locale).getStringArray(R.array.esignordertypesforbrazil);
		for(int i = 0; i < elements.length; i++) {
			if(elements[i].equalsIgnoreCase(value))
				return i;
		}
		return -1;
	}

	public static int indexOfOrderTypeMexico(Context context, String value, Locale locale) {
		final String[] elements = getLocalizedResources(context, locale).getStringArray(R.array.esignordertypesformexico);
		for(int i = 0; i < elements.length; i++) {
			if(elements[i].equalsIgnoreCase(value))
				return i;
		}
		return -1;
	}

	public static int indexOfWhereToContact(Context context, String value, Locale locale) {
		final String[] elements = getLocalizedResources(context, locale).getStringArray(R.array.esignwheretocontact);
		for(int i = 0; i < elements.length; i++) {
			if(elements[i].equalsIgnoreCase(value))
				return i;
		}
		return -1;
	}

	public static int indexOfWitness(final Context context, final String value, final Locale locale) {
		final String[] elements = getLocalizedResources(context, locale).getStringArray(R.array.esignwitness_array);
		for(int i = 0; i < elements.length; i++) {
			if(elements[i].equalsIgnoreCase(value))
				return i;
		}
		return -1;
	}


	/**
	 * Compares the class name of the top activity in this app's first task, ignoring case.
	 */
	public static boolean isActivityOnTop(String activityClassName, Context context) {
		 boolean isActivityOnTop =false;
		try {
			    
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			
			ComponentName name = null;
			
			// Lollipop uses getRunningTasks and Marshmallow onward uses the app's own task list.
			// On older versions name stays null, the next line throws and the result is false; an
			// empty task list also ends in false.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {
				name = am.getRunningTasks(1).get(0).topActivity;
			}else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
				name = am.getAppTasks().get(0).getTaskInfo().topActivity;
			}
			
			if(name.getClassName().equalsIgnoreCase(activityClassName))
			{
				isActivityOnTop=true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isActivityOnTop;
	 }

	/**
	 * True only when both the GPS and the network location providers are enabled; a single enabled
	 * provider gives false.
	 */
	public static boolean isLocationEnabled(Context context) {
		boolean isLocationEnabled = false;
		try {
			isLocationEnabled = false;
            LocationManager locationManager=(LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
            
            boolean gps_enabled=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network_enabled=locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        
            if(gps_enabled && network_enabled)
            	  isLocationEnabled = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isLocationEnabled;
	}

	/**
	 * Compares versions segment by segment after padding each segment to a common width, and is
	 * true only when current is strictly greater. Example: "1.10" vs "1.9" becomes "   1  10" vs "
	 * 1   9"; at the first difference '1' sorts above ' ', so the answer is true. Equal versions
	 * give false.
	 */
	public static boolean isVersionGreater(String current, String latest) {
		String current1 =current.trim();
		String latest1 =latest.trim();
		
		String lSeg =normalisedVersion(latest1);
		String cSeg =normalisedVersion(current1);
		int comparison = cSeg.compareTo(lSeg);
		String signals = comparison < 0 ? "<" : comparison > 0 ? ">" : "==";
		if (signals.equals(">") ) {
			return true;
		} 
		return false;
	}

	private static String normalisedVersion(String version) {
	        return normalisedVersion(version, ".", 4);
	    }

	/**
	 * Each segment is right-aligned with spaces to at least maxWidth characters so plain string
	 * comparison orders numbers correctly; longer segments are not cut. A version with fewer
	 * segments is a prefix of a longer one, so "1.2" sorts below "1.2.0".
	 */
	private static String normalisedVersion(String version, String sep, int maxWidth) {
		String[] split = Pattern.compile(sep, Pattern.LITERAL).split(version);
		StringBuilder sb = new StringBuilder();
		for (String s : split) {
			sb.append(String.format("%" + maxWidth + 's', s));
		}
		return sb.toString();
	}

	 /**
	  * Deletes the files directly inside the named private directory; getDir creates the directory
	  * when missing, so listFiles has something to list. A subdirectory with content is not
	  * removed, because File.delete fails on non-empty directories.
	  */
	 public static void clearDirectory(Context mContext,String cacheArtifacts) {
		 try {
				ContextWrapper cw = new ContextWrapper(mContext);
				File directory = cw.getDir(cacheArtifacts, Context.MODE_PRIVATE);
				File files[] = directory.listFiles();
				for(File f:files)
					f.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	 
	 public static void clearAllCookies(Context context) {

		 // API 22 onward removes cookies through CookieManager and flushes them to storage; older
		 // versions need CookieSyncManager started around the removal and synced afterwards.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
             Log.d("clearCookies", "Using clearCookies code for API >=" + Build.VERSION_CODES.LOLLIPOP_MR1);
             CookieManager.getInstance().removeAllCookies(null);
             CookieManager.getInstance().flush();
         } else {
             Log.d("clearCookies", "Using clearCookies code for API <" + Build.VERSION_CODES.LOLLIPOP_MR1);
             CookieSyncManager cookieSyncMngr=CookieSyncManager.createInstance(context);
             cookieSyncMngr.startSync();
             CookieManager cookieManager=CookieManager.getInstance();
             cookieManager.removeAllCookie();
             cookieManager.removeSessionCookie();
             cookieSyncMngr.stopSync();
             cookieSyncMngr.sync();
         }
	       
	     }

	/**
	 * Central form of the test repeated inline in this class: true for non-null, non-empty text
	 * that is not the literal "null".
	 */
	public static boolean isValidText(String valueStr) {
		if (valueStr!=null && valueStr.length()>0 && !TextUtils.isEmpty(valueStr) && !valueStr.equals("null")) {
			return true;
		}
		return false;
	}

	public static void disableScreenshots(Activity activity,boolean isScreenshotCapture) {
		System.out.println("disableScreenshotCapture isScreenshotCapture  "+isScreenshotCapture);
		System.out.println("disableScreenshotCapture isScreenshotCapture iffff  "+isScreenshotCapture);
		// FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
		// recent-apps view.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
	 }
	 /**
	  * True when the text matches entry 2 of the general order-type array in English, Spanish or
	  * Portuguese, ignoring case.
	  */
	 public static boolean isSpecialOrderType(Context context,String orderEsignOrderType) {
			
			 boolean isSpecialOrderType =false;
			 Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
			 Locale _locale = new Locale.Builder().setLanguage("es").build();
			 Locale _locale1 = new Locale.Builder().setLanguage("pt").build();
			 
		      int i1 = indexOfOrderType(context, orderEsignOrderType, defaultLocale);
		      int i2 = indexOfOrderType(context, orderEsignOrderType, _locale);
		      int i3 = indexOfOrderType(context, orderEsignOrderType, _locale1);
		      
			if (i1==2)  {
				isSpecialOrderType =true;
			} else if(i2==2) {
				isSpecialOrderType =true;
			} else if(i3==2) {
				isSpecialOrderType =true;
			}
		 return isSpecialOrderType;
	}

	 /**
	  * Flags order types at entry 2 or entry 4 of the Brazil array for Brazil clients, or of the
	  * general array otherwise, in any of the three languages.
	  */
	 public static boolean isOrderTypeFlagged(Context context, String orderEsignOrderType, boolean isBZ) {
			
			 boolean isOrderTypeFlaged =false;
			 Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
			 Locale _locale = new Locale.Builder().setLanguage("es").build();
			 Locale _locale1 = new Locale.Builder().setLanguage("pt").build();
			 
			 int i1 = 0;
		     int i2 = 0;
		     int i3 = 0;
		     if (isBZ) {
		    	i1 = indexOfOrderTypeBrazil(	context, orderEsignOrderType, defaultLocale); 
				i2 = indexOfOrderTypeBrazil(	context, orderEsignOrderType, _locale); 
				i3 = indexOfOrderTypeBrazil(context, orderEsignOrderType, _locale1); 
		     } else { 
				i1 = indexOfOrderType(context, orderEsignOrderType, defaultLocale); 
				i2 =indexOfOrderType(context, orderEsignOrderType, _locale); 
				i3 = indexOfOrderType(context, orderEsignOrderType, _locale1); 
			}
		      
			if (i1==2)  {
				isOrderTypeFlaged =true;
			} else if(i2==2) {
				isOrderTypeFlaged =true;
			} else if(i3==2) {
				isOrderTypeFlaged =true;
			} else if (i1==4)  {
				isOrderTypeFlaged =true;
			} else if(i2==4) {
				isOrderTypeFlaged =true;
			} else if(i3==4) {
				isOrderTypeFlaged =true;
			}
		 return isOrderTypeFlaged;
	}

	 /**
	  * Reads a whole file into an array sized from File.length, using a single read call. When the
	  * file cannot be opened, the error is printed and the method returns null.
	  */
	 public static byte[] readFileBytes(String filePath) {
		byte[] bArray =null;
		BufferedInputStream buf =null;
		try {
			try {
				File file = new File(filePath);
				int size = (int) file.length();
				bArray= new byte[size];
				buf = new BufferedInputStream(new FileInputStream(file));
				buf.read(bArray, 0, size);
			} catch(IOException e) {
				e.printStackTrace();
			} finally {
				try {
					buf.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	    return bArray;
	}
	 
	 /**
	  * Same rule as isOrderTypeFlagged, entry 2 or 4, but uses the Mexico array when isMXionClient
	  * is true.
	  */
	 public static boolean isOrderTypeFlaggedMexico(Context context, String orderEsignOrderType, boolean isMXionClient) {
			
			 boolean isOrderTypeFlaged =false;
			 Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
			 Locale _locale = new Locale.Builder().setLanguage("es").build();
			 Locale _locale1 = new Locale.Builder().setLanguage("pt").build();
			 
			 int i1 = 0;
		     int i2 = 0;
		     int i3 = 0;
		     if (isMXionClient) {
		    	i1 = indexOfOrderTypeMexico(	context, orderEsignOrderType, defaultLocale); 
				i2 = indexOfOrderTypeMexico(	context, orderEsignOrderType, _locale); 
				i3 = indexOfOrderTypeMexico(context, orderEsignOrderType, _locale1);
		     } else { 
				i1 = indexOfOrderType(context, orderEsignOrderType, defaultLocale); 
				i2 =indexOfOrderType(context, orderEsignOrderType, _locale); 
				i3 = indexOfOrderType(context, orderEsignOrderType, _locale1); 
			}
		      
			if (i1==2)  {
				isOrderTypeFlaged =true;
			} else if(i2==2) {
				isOrderTypeFlaged =true;
			} else if(i3==2) {
				isOrderTypeFlaged =true;
			} else if (i1==4)  {
				isOrderTypeFlaged =true;
			} else if(i2==4) {
				isOrderTypeFlaged =true;
			} else if(i3==4) {
				isOrderTypeFlaged =true;
			}
		 return isOrderTypeFlaged;
	} 

	 /**
	  * Builds an inbox-style notification with the app title, one line per record and a summary
	  * line. Lines are added from the end of the list back to the start, so the last record
	  * appears first; e.g. [a, b, c] shows c, b, a.
	  */
	 public static NotificationCompat.InboxStyle buildNotificationStyle(Context context,List<String> selronixAppsrecords) {
			try {
				NotificationCompat.InboxStyle notiStyle = new NotificationCompat.InboxStyle();
				String notificationHeader = context.getResources().getString(	R.string.selronix);
				notiStyle.setBigContentTitle(notificationHeader);
				// in reverse
				for (int i =selronixAppsrecords.size(); i >= 1 ; i--) {
						String name =selronixAppsrecords.get(i - 1);
						notiStyle.addLine(name);
				}
				
				String notificationFooter = context.getResources().getString(	R.string.notification_summary_text);
				notiStyle.setSummaryText(notificationFooter);
				return notiStyle;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}


	 public static Bitmap decodeResourceBitmap(Resources resources, int resId) {
		 Bitmap bitmap = null;
		 try {
		     BitmapFactory.Options options = new BitmapFactory.Options();
		     // The first decode with inJustDecodeBounds fills only outWidth and outHeight and
		     // allocates no pixels; the second decode produces the bitmap itself.
		     options.inJustDecodeBounds = true;
		     BitmapFactory.decodeResource(resources, resId, options);
		   
		     options.inJustDecodeBounds = false;
	
		     bitmap= BitmapFactory.decodeResource(resources, resId, options);
		     } catch (Exception e) {
		    	 e.printStackTrace();
		     }
		return bitmap;
	 }

	 /**
	  * Deletes each non-empty path in turn; a null or empty list does nothing and each file's
	  * failure is handled inside deleteFile.
	  */
	 public static void deleteFiles(List<String> filePaths) {
		 try {
			 if (filePaths != null && filePaths.size() > 0) {
				 for (String filePath : filePaths) {
					 if (!TextUtils.isEmpty(filePath)) {
						 deleteFile(filePath);
					 }
				 }
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	 }

	 /**
	  * True only when the file existed and was deleted; an empty path or a missing file gives
	  * false.
	  */
	 public static boolean deleteFile(String filePath) {
		 try {
			 if (!TextUtils.isEmpty(filePath) && filePath.length() > 0) {
				 File file = new File(filePath);
				 if (file.exists()) {
					 return file.delete();
				 }
			 }
			 return false;
		 } catch (Exception e) {
			 e.printStackTrace();
			 return false;
		 }
	 }

	 /**
	  * Saves the token with the current time in milliseconds as datetime; getValidAuthToken and
	  * isTokenNearExpiry measure the token's age from that time, and expiresIn must be a number of
	  * seconds in text. apply writes in the background.
	  */
	 public static void saveAuthPrefs(Context context, String authToken, String expiresIn, String tokenType) {
		 try {
			 SharedPreferences.Editor editor = context.getSharedPreferences("SelronixPrefs", Context.MODE_PRIVATE).edit();
			 editor.putString("authtoken", authToken);
			 editor.putString("expires_in", expiresIn);
			 editor.putString("token_type", tokenType);
			 editor.putLong("datetime", new Date().getTime());
			 editor.apply();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	 }
	 
	 /**
	  * Overwrites the file at path with bytes. The result is true on every path; write errors are
	  * printed, not reported.
	  */
	 public static boolean writeBytesToFile(byte[] bytes, String path) {
		 FileOutputStream fos =null;
		 try{
		     fos = new FileOutputStream(path);
		     fos.write(bytes);
		     } catch (IOException e) {
		        e.printStackTrace();
		    }
		    finally {
		    	if(fos!=null){
		    	    try {
		    	    	fos.close();
		            } catch (IOException e) {
		           	 e.printStackTrace();
		            }
		    	}
		     }
		 return true;
	 }


	 /**
	  * Inserts the signer row through the notification DAO, whose row count feeds the badge total
	  * in refreshBadgeCount.
	  */
	 public static void saveRecord(SignerInfo mSigner, Context context) {
			try {

				SelronixApp.getDatabase(context).notificationDao().insert(mSigner);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	/**
	 * Turns a filter label in the current UI language into its code "1", "2" or "3"; an unknown
	 * label gives null, and a null label throws and also gives null. getOrderFilterLabel maps the
	 * codes back.
	 */
	public static String getOrderFilterCode(Context context, String orderFilterVlaueLocalized) {
		String orderFilter = null;
		 try {
			 if (orderFilterVlaueLocalized.equals(context.getResources().getString(	R.string.all_orders))) {
				    orderFilter= "1"; 
			 } else if (orderFilterVlaueLocalized.equals(context.getResources().getString(R.string.my_orders))) {
				    orderFilter="2";
			 }  else if (orderFilterVlaueLocalized.equals(context.getResources().getString(	R.string.my_sales_persons_orders))) {
				    orderFilter= "3"; 
			 }
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return orderFilter;
	}

	/**
	 * Reads the image file, encrypts its bytes and overwrites the same path, so only the encrypted
	 * form stays on disk; buildFileUploadJson decrypts it with the same store before upload.
	 */
	private static boolean saveEncryptedImage(String imagePath, Context context) {
		boolean isEncrypted=false;
		try {
			CredentialStore store = CredentialStore.getInstance();
			store.init(context);
			isEncrypted=AppUtils.writeBytesToFile(store.encrypt(AppUtils.readFileBytes(imagePath)), imagePath);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isEncrypted;
	}

	public static void saveLastLocation(Context context, Location location) {
		try {
			SharedPreferences.Editor editor = context.getSharedPreferences("SelronixPrefs", Context.MODE_PRIVATE).edit();
			// Stored as floats, so coordinates keep about seven significant digits.
			editor.putFloat("latitude", (float) location.getLatitude());
			editor.putFloat("longitude", (float) location.getLongitude());
			editor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized because it writes the shared AppConfig.networkAvailable flag as a side effect,
	 * setting it to the connectivity result each time.
	 */
	public static synchronized boolean checkNetworkConnectivity(Context context) {
		NetworkInfo wifiNetwork=null, mobileNetwork=null;
    	boolean networkConnectivity=false;
    	try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A network counts when its type name is WIFI or MOBILE, ignoring case, and it is
			// connected; any other type is ignored.
			NetworkInfo networkInfo[] = connectivityManager.getAllNetworkInfo();
			for (NetworkInfo networks : networkInfo) {
				if (networks.getTypeName().equalsIgnoreCase("WIFI")) {
					if (networks.isConnected())
						wifiNetwork = networks;
					
				}
				if (networks.getTypeName().equalsIgnoreCase("MOBILE")) {
					if (networks.isConnected())
						mobileNetwork = networks;
				}
			}
			
			if ((mobileNetwork != null) || (wifiNetwork != null)) {
				networkConnectivity = true;
			}

			AppConfig.networkAvailable = networkConnectivity;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return networkConnectivity;
	}


	/**
	 * Builds a form-encoded body for an OAuth 2.0 resource-owner password grant, with the grant
	 * type, scope, user credentials and client credentials each UTF-8 encoded. A null username or
	 * password makes encode throw and null is returned.
	 */
	public static String buildTokenRequestBody(String username, String password) {
		String reqBody=null;
		try {
			System.out.println("getAccessTokenAPIParameters username  "+username);
			try {
				
				reqBody  = "grant_type=" + URLEncoder.encode("password", "UTF-8")
						+ "&scope=" + URLEncoder.encode("openid profile roles hcdistmob hcmobileapi hcworldpay", "UTF-8")
						+ "&username=" + URLEncoder.encode(username, "UTF-8")
						+ "&password=" + URLEncoder.encode(password, "UTF-8")
						+ "&client_id=" + URLEncoder.encode("YOUR_CLIENT_ID", "UTF-8")
						+ "&client_secret=" + URLEncoder.encode("YOUR_CLIENT_SECRET", "UTF-8");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reqBody;
	}


	public static void deleteOrderLocally(int orderID, Context context) {
		try {
			
			// Documents are deleted before the order row, so no document rows remain pointing at a
			// deleted order.
			SelronixApp.getDatabase(context).orderDetailsDao().deleteDocumentsByOrderId(orderID);
			SelronixApp.getDatabase(context).orderDao().deleteOrderById(orderID);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Strips hyphens, spaces and parentheses, then groups the digits by client. Examples: Brazil
	 * "12345678901" gives "12 34567-8901", Mexico "1234567890" gives "(12) 3456-7890", and other
	 * clients "1234567890" gives "123-456-7890". With no usable client code only the stripping is
	 * applied.
	 */
	public static String formatPhoneNumber(String phoneNumber, String clientCode) {

		try {
			System.out.println("reformatPhoneNumber phoneNumber 1 ::::: "+phoneNumber);
			if (phoneNumber!=null && phoneNumber.length()>0 && !TextUtils.isEmpty(phoneNumber) && !phoneNumber.equalsIgnoreCase("null")) {
				if (phoneNumber.contains("-")) {
					 phoneNumber =	phoneNumber.replaceAll("-", "");
				}
				if (phoneNumber.contains(" ")) {
					phoneNumber =	phoneNumber.replaceAll(" ", "");
				}
				if (phoneNumber.contains("(")) {
					phoneNumber =	phoneNumber.replaceAll("\\(", "");
				}
				if (phoneNumber.contains(")")) {
					phoneNumber =	phoneNumber.replaceAll("\\)", "");
				}
				System.out.println("reformatPhoneNumber phoneNumber 2 ::::: "+phoneNumber);
				if (clientCode!=null && clientCode.length()>0 && !TextUtils.isEmpty(clientCode) && !clientCode.equalsIgnoreCase("null")) {
					 String pattern =null;
						String replaceValue=null;
					if (AppUtils.isBrazilClient(clientCode)) {
						pattern ="(\\d{2})(\\d{5})(\\d+)";
						replaceValue ="$1 $2-$3";
					} else if ( AppUtils.isMexicoClient(clientCode) ) {
						pattern ="(\\d{2})(\\d{4})(\\d+)";
						replaceValue ="($1) $2-$3";
					} else {
						pattern ="(\\d{3})(\\d{3})(\\d+)";
						replaceValue ="$1-$2-$3";
					}
					// replaceFirst leaves the number unchanged when it has fewer digits than the
					// pattern needs, e.g. five digits for the default pattern.
					phoneNumber = phoneNumber.replaceFirst(pattern, replaceValue);
				} 
				System.out.println("reformatPhoneNumber number 3 ::::: "+phoneNumber);
			}
		  
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phoneNumber;
	}
	
	/**
	 * Scales both sides by percent / 100, truncating to whole pixels. Example: 1000x800 at 50
	 * gives 500x400. A result with a zero side makes createScaledBitmap throw, and null is
	 * returned.
	 */
	public static Bitmap scaleBitmapByPercent(Bitmap bitmapToResize,int percent) {
		Bitmap resizedBitmap = null;
		try {
			int width = bitmapToResize.getWidth();
			int height = bitmapToResize.getHeight();
			
			float percentvalue = (float) percent/100;
			int new_height = (int) (height * percentvalue);
			int new_width = (int) (width * percentvalue);
			resizedBitmap =Bitmap.createScaledBitmap(bitmapToResize, new_width, new_height, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resizedBitmap;
	}

	/**
	 * Translates a stored witness choice from any of the three languages to the current UI
	 * language by its array index, or "" when no array contains it.
	 */
	public static String getWitnessLabel(Context context, String mEsignWitnessStr) {
		String witnessLabel = "";
		String[] witnessArray = context.getResources().getStringArray(R.array.esignwitness_array);
		Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
		Locale _locale = new Locale.Builder().setLanguage("es").build();
		Locale _locale1 = new Locale.Builder().setLanguage("pt").build();

		int i1 = indexOfWitness(context, mEsignWitnessStr, defaultLocale);
		int i2 = indexOfWitness(context, mEsignWitnessStr, _locale);
		int i3 = indexOfWitness(context, mEsignWitnessStr, _locale1);

		if (i1 >= 0) return witnessArray[i1];
		else if (i2 >= 0) return witnessArray[i2];
		else if (i3 >= 0) return witnessArray[i3];
		else return witnessLabel;
	}

	/**
	 * Converts a contact choice to English. The English "new" home-and-cell label is then
	 * replaced by the English "old" label, so the server keeps receiving the earlier wording.
	 */
	public static String getWhereToContactEnglish(Context context, String whereToContact) {
		String contactinEnglish="";
		Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
	      Locale _locale = new Locale.Builder().setLanguage("es").build();
	      Locale _locale1 = new Locale.Builder().setLanguage("pt").build();
	      
	      int i1 = indexOfWhereToContact(context, whereToContact, defaultLocale);
	      int i2 = indexOfWhereToContact(context, whereToContact, _locale);
	      int i3 = indexOfWhereToContact(context, whereToContact, _locale1);
	      // The first locale whose array contains the text gives the index, and the English entry
	      // at that index is used.
	      if(i1>=0){ Resources res =getLocalizedResources(context,defaultLocale); contactinEnglish =res.getStringArray(R.array.esignwheretocontact)[i1];
	      } else if(i2>=0){ Resources res =getLocalizedResources(context,defaultLocale); contactinEnglish =res.getStringArray(R.array.esignwheretocontact)[i2];
	      }else if(i3>=0){ Resources res =		getLocalizedResources(context,defaultLocale); contactinEnglish =res.getStringArray(R.array.esignwheretocontact)[i3]; }
	      else{ contactinEnglish =""; }
	      
	      System.out.println("before getWhereToContactInEnglish whereToContact "+contactinEnglish);
	      System.out.println("before getWhereToContactInEnglish strings str "+context.getResources().getString( R.string.homeandcellnew));
	      // This compares against the string from the English resources, so the swap happens
	      // whatever the current UI language is.
	      if (contactinEnglish.equals(getLocalizedResources(context, defaultLocale).getString( R.string.homeandcellnew))) {
	    	  System.out.println("before getWhereToContactInEnglish if  whereToContact "+contactinEnglish);
	    	  contactinEnglish =getLocalizedResources(context, defaultLocale).getString( R.string.homeandcellold);
	      }
	    System.out.println("after getWhereToContactInEnglish whereToContact "+contactinEnglish);
		return contactinEnglish;
	}

	public static String getWhereToContactLocalized(Context context, String whereToContact) {
		String contactinLocalized="";
		String[] wheretocontactArray=context.getResources().getStringArray(R.array.esignwheretocontact);
	      Locale defaultLocale = new Locale.Builder().setLanguage("en").build();
	      Locale _locale = new Locale.Builder().setLanguage("es").build();
	      Locale _locale1 = new Locale.Builder().setLanguage("pt").build();
	      
	      // The old English wording, as getWhereToContactEnglish sends it, is read as the new one.
	      if (getLocalizedResources(context, defaultLocale).getString(R.string.homeandcellold).equals(whereToContact)) {
	    	  whereToContact = getLocalizedResources(context, defaultLocale).getString(R.string.homeandcellnew);
	      }
	      // After the old-to-new swap above, the index is found in any of the three languages and
	      // the current locale's entry is returned, or "" when none matches.
	      int i1 = indexOfWhereToContact(context, whereToContact, defaultLocale);
	      int i2 = indexOfWhereToContact(context, whereToContact, _locale);
	      int i3 = indexOfWhereToContact(context, whereToContact, _locale1);
	      if(i1>=0){  
	    	   contactinLocalized =wheretocontactArray[i1];
	     } else if(i2>=0){ 
	    	 contactinLocalized= wheretocontactArray[i2];
	     }else if(i3>=0){ 
	    	   contactinLocalized=  wheretocontactArray[i3];
	    	 }
	      else{ contactinLocalized =""; }
		return contactinLocalized;
	}

	/**
	 * Maps the codes "1", "2" and "3" to their labels in the current UI language; any other code
	 * gives null, and a null code throws in the switch and also gives null.
	 */
	public static String getOrderFilterLabel(Context context, String orderFilterVlaue) {
		String orderFilterVlaueLocalized = null;
		try {
			switch (orderFilterVlaue) {
			case "1":
				orderFilterVlaueLocalized = context.getResources().getString(R.string.all_orders);
				break;
			case "2":
				orderFilterVlaueLocalized = context.getResources().getString(R.string.my_orders);
				break;
			case "3":
				orderFilterVlaueLocalized = context.getResources().getString(R.string.my_sales_persons_orders);
				break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return orderFilterVlaueLocalized;
	}
   
	/**
	 * Returns null unless all seven values are non-empty text other than "null". The customer
	 * language name becomes a lowercase two-letter code, with unknown names mapped to "en", and
	 * the values are appended to EnvironmentConfig.mobileApplyUrl as query parameters.
	 */
	public static String buildOrderStatusUrl(String mDistNum, String mClientCode, String mDocumentName, String mSalesPerson, String mOrderNo,
			String mToken, String mCustomerLanguage) {
		String url = null;
		try {
			if ( (mDistNum!=null && mDistNum.length()>0 && !TextUtils.isEmpty(mDistNum) && !mDistNum.equals("null")) &&(mClientCode!=null && mClientCode.length()>0 && !TextUtils.isEmpty(mClientCode) && !mClientCode.equals("null")) &&
				  (mDocumentName!=null && mDocumentName.length()>0 && !TextUtils.isEmpty(mDocumentName) && !mDocumentName.equals("null")) && (mSalesPerson!=null && mSalesPerson.length()>0 && !TextUtils.isEmpty(mSalesPerson) && !mSalesPerson.equals("null")) &&(mOrderNo!=null && mOrderNo.length()>0 && !TextUtils.isEmpty(mOrderNo) && !mOrderNo.equals("null"))
				  && (mToken!=null && mToken.length()>0 && !TextUtils.isEmpty(mToken) && !mToken.equals("null")) && (mCustomerLanguage!=null && mCustomerLanguage.length()>0 && !TextUtils.isEmpty(mCustomerLanguage) && !mCustomerLanguage.equals("null")) ) {
				if (!TextUtils.isEmpty(mCustomerLanguage)) {
					switch(mCustomerLanguage) {
					case "English":
						mCustomerLanguage="en";
						break;
					case "Espa\u00f1ol":
						mCustomerLanguage="es";
						break;
					case "Portugu\u00eas":
						mCustomerLanguage="pt";
						break;
					default:
						mCustomerLanguage="en";
					}
				}
			  url  =EnvironmentConfig.mobileApplyUrl +"distributorNo="+mDistNum+"&client="+mClientCode+"&name="+mDocumentName+"&salespersonCode="+mSalesPerson+"&orderno="+mOrderNo+"&access_token="+
					  mToken+"&ui_locales="+mCustomerLanguage;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return url;
	}
}
