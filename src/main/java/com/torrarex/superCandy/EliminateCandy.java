/*
 * Runs the Cocos2d-x game screen and connects it to the payment and analytics managers. onCreate
 * stores the activity in static fields that the static helpers later use for dialogs, toasts and
 * package lookups, so those helpers need onCreate to have run first. A purchase goes through
 * sendEvent with a code from 11 to 29. EventHandler then shows the buying dialog and calls
 * sendPayMsg, whose MoneyManager callback posts 400 or 500 back through the same handler. The
 * handler passes that result to native code through JavaCallCpp.
 */
package com.torrarex.superCandy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.Toast;

import com.fortune.god.MoneyManager;
import com.fortune.god.talkingdata.TalkingDataManager;
import com.galvador.jinuFishCandy.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class EliminateCandy extends Cocos2dxActivity{
	private static String mDeviceId;
	private static Activity actInstance;
	/**
	 * Null until onCreate runs; dialogs, toasts and package lookups use it as their context.
	 */
	public static Context STATIC_REF = null;
	private static AlertDialog mDialog;
	/**
	 * Never reassigned here, so getMusicState always returns 2.
	 */
	private static int musicState = 2;
	/**
	 * Time of the last back press that counted as a first press; starting at 0 makes the first
	 * check pass.
	 */
	private static long exitTime = 0;
	private static final int SECRET_GIFT_DISABLED = 0;

	static{		  
		// Runs when the class initializes, so the library is loaded before any JavaCallCpp native
		// method is called from here.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		STATIC_REF = this;
		actInstance = this;
		// Dropping the old reference matters because an earlier dialog was built with the previous
		// activity as its context.
		mDialog = null;
		MoneyManager.instance().init(this);
		mDeviceId = TalkingDataManager.getDeviceId();
	}
	
	 public Cocos2dxGLSurfaceView onCreateView(){ 
	        // The sixth chooser argument asks for an 8-bit stencil buffer; the colour format is
	        // RGB565 with no alpha.
	        Cocos2dxGLSurfaceView glSurfaceView=new Cocos2dxGLSurfaceView(this); 
	         
	         //R G B A  depth  
	         glSurfaceView.setEGLConfigChooser(5, 6, 5, 0,16,8);       
	        return glSurfaceView; 
	    }; 

	
	@Override
	protected void onPause() {
		super.onPause();
		TalkingDataManager.onPause(this);
		MoneyManager.instance().onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		TalkingDataManager.onResume(this);
		MoneyManager.instance().onResume();
	}
	
	/**
	 * Handler() binds to the looper of the thread that first initializes this class, and messages
	 * are handled on that thread.
	 */
	public static Handler EventHandler=new Handler(){
		    
		public void handleMessage(Message msg){ 
			// Only codes 11 to 29 pass this test, so only purchase requests open the buying dialog
			// before the switch runs; e.g. 15 shows it, 400 does not.
			if(!(msg.what == 400 || msg.what == 500 || msg.what == 100)
			&& msg.what>10 && msg.what < 30) {
				showBuyingDialog();
			}
			switch(msg.what){ 
				case 400: //购买成功
					JavaCallCpp.PayScucess();
					break;
				case 500: //购买失败
					JavaCallCpp.PayFailed();
					break;
				case 101://请求更多游戏
					startMoreGame();
					break;
				// Codes 11 to 27 map to product index code minus 11; e.g. 20 buys index 9.
				case 11:
					sendPayMsg(0);
					break;
				case 12:
					sendPayMsg(1);
					break;
				case 13:
					sendPayMsg(2);
					break;
				case 14:
					sendPayMsg(3);
					break;
				case 15:
					sendPayMsg(4);
					break;
				case 16:
					sendPayMsg(5);
					break;
				case 17:
					sendPayMsg(6);
					break;
				case 18:
					sendPayMsg(7);
					break;
				case 19:
					sendPayMsg(8);
					break;
				case 20:
					sendPayMsg(9);
					break;
				case 21:
					sendPayMsg(10);
					break;
				case 22:
					sendPayMsg(11);
					break;
				case 23:
					sendPayMsg(12);
					break;
				case 24:
					sendPayMsg(13);
					break;
				case 25:
					sendPayMsg(14);
					break;
				case 26:
					sendPayMsg(15);
					break;
				case 27:
					sendPayMsg(16);
					break;
				// Here the order flips: 28 buys index 18 and 29 buys index 17.
				case 28:
					sendPayMsg(18);
					break;
				case 29:
					sendPayMsg(17);
					break;
				// Other codes, such as 5 from isAppExit or 100, have no action here.
				default:
					break;
			} 
		}     
	 }; 
	 /**
	  * Sends an analytics event whose value is the product's info string from MoneyManager.
	  */
	 private static void sendEventInfo(String eventId, int productIndex, String deviceId) {
		 String info = MoneyManager.instance().getEventInfo(productIndex);
		 TalkingDataManager.sendEvent(eventId, info);
	 }
	 public static Context getContext() {
		return STATIC_REF;
	 }
	 
	 static int getMusicState(){
		 return musicState;
	 }
	 
	 public static void startAdvert() {
		
	 }
	 public static void exitGame() {
		 JavaCallCpp.ExitGame();
	 }
	 private static void startMoreGame() {
		 System.out.println("--------EliminateCandy startMoreGame()------");
	 }
	 /**
	  * The dialog is built on first use after each onCreate and reused, so it belongs to the current
	  * screen.
	  */
	 private static void showBuyingDialog() {
		 if(mDialog == null) {
			 AlertDialog.Builder builder = new AlertDialog.Builder(STATIC_REF);
			 builder.setCancelable(true);
			 builder.setMessage(R.string.buying_coin);
			 mDialog = builder.create();
             mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 }
		 mDialog.show();
	 }
	 /**
	  * Only dismisses when the dialog exists and is showing, so repeated failure or success paths
	  * are harmless.
	  */
	 private static void dismissBuyingDialog() {
		 if(mDialog != null && mDialog.isShowing()) {
			 mDialog.dismiss();
		 }
	 }

	 public static void sendPayMsg(String cross) {
		 
	 }
	 
	 /**
	  * The order id joins the item code, the current milliseconds and one random digit from 0 to
	  * 9; e.g. item 7, time 1234 and digit 3 give "712343".
	  */
	 private static void sendPayMsg(int productIndex) {
		String itemCode = String.valueOf(MoneyManager.instance().getEventOrderId(productIndex));
		String orderId = itemCode + System.currentTimeMillis() + (int)(Math.random()*10);
		String info = MoneyManager.instance().getEventInfo(productIndex);
		int fee = MoneyManager.instance().getEventPrice(productIndex);
		// Integer division drops the remainder, e.g. 150 becomes 1.
		TalkingDataManager.onChargeRequest(orderId, info, fee/100);
		sendEventInfo("付费确认", productIndex, mDeviceId);
		// Status 400 counts as success; 401 and 500 count as failure and both post 500. Any other
		// status does nothing, so the dialog stays on screen.
		MoneyManager.instance().buy(productIndex, new MoneyManager.BuyCallback() {

			@Override
			public void onBuyCompleted(int statusCode) {
				if(statusCode == 400) {
					Toast toast = Toast.makeText(STATIC_REF, R.string.buy_success, Toast.LENGTH_LONG);
					 toast.show();
					 sendEvent(400);
					 TalkingDataManager.onChargeSuccess(orderId);
					 sendEventInfo("付费成功", productIndex, mDeviceId);
					 dismissBuyingDialog();
				}
				else if(statusCode == 401) {
					Toast toast = Toast.makeText(STATIC_REF, R.string.buy_failed, Toast.LENGTH_LONG);
					 toast.show();
					 dismissBuyingDialog();
					sendEvent(500);
				}
				else if(statusCode == 500){
					Toast toast = Toast.makeText(STATIC_REF, R.string.buy_failed, Toast.LENGTH_LONG);
					 toast.show();
					 dismissBuyingDialog();
					 sendEvent(500);
				}
			}} );
		 
	}
		 	 
	 
 	/**
 	 * The message is only queued, so the "end" line prints before the handler acts on the event.
 	 */
 	public static void sendEvent(int event) {
		 System.out.println("EliminateCandy java sendEvent start: " + event);
		 EventHandler.sendEmptyMessage(event);
		 System.out.println("EliminateCandy java sendEvent end: " + event);
	 }
	 
	 /**
	  * The tip colour is always set to grey; the blur colour is set only when clarity is not 1.
	  */
	 static int getTipClarity() { //实时获取是否为视觉友好 
		 int clarity = MoneyManager.instance().getTipClarity();
		 JavaCallCpp.SetPriceTipColor3(117, 117, 117);
		 if(clarity != 1) {
			 JavaCallCpp.SetPriceTipBlurColor3(252, 215, 112);
		 }
		 return clarity;	
	 }
	 
	 static int getPriceHintColor() {
		 return  -1;
	}
	 
	 static int hasContinueProp() {
		 return 1;
	 }
	 
	 static int isPriceHintOnTop() {
		 TimeUtil.isOwnAM();
		 return 0;
		
	 }
	 
	 static int isEnableSecretGift() {
		 return SECRET_GIFT_DISABLED;
	 }
	 
	static String getCoverCustomLabel() {
		 return "";
	 }
		
	 
	 /**
	  * Returns the manifest meta-data string under FEIFAN_PAY_ID, or an empty string if the
	  * package lookup fails. getString returns null when that key is absent.
	  */
	 static String getSdkId() {
          String myApiKey ="";
           try {
        	   ApplicationInfo ai = STATIC_REF.getPackageManager().getApplicationInfo(STATIC_REF.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
               myApiKey = bundle.getString("FEIFAN_PAY_ID");


           } catch (PackageManager.NameNotFoundException e) {
              e.printStackTrace();
           }
          return  myApiKey;
      }

	 /**
	  * Falls back to an empty string if the package lookup fails.
	  */
	 static String getVersionName() {
           PackageInfo pInfo;
          String version="";
           try {
                pInfo = STATIC_REF.getPackageManager().getPackageInfo(STATIC_REF.getPackageName(), 0);
                version= pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
           
            return version;
     }


	 /**
	  * Exits on a second press within 2 s. A press at 10000 ms returns 0 and records the time; one
	  * at 11500 ms returns 1 and keeps exitTime; one at 12500 ms returns 0 again.
	  */
	 static int isAppExit() {
		 boolean firstPress = System.currentTimeMillis() - exitTime > 2000;
		 if(firstPress) {
			 sendEvent(5);
			 exitTime = System.currentTimeMillis();
		 }
		 return firstPress ? 0 : 1;
	 }
	 
	 	/**
	 	 * A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it yields 0.
	 	 */
	 	static int isSDExist() {
		 		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		 		return sdCardExist ? 1 : 0;
	 }
	 
	 /**
	  * Despite the name, this returns the app's internal cache directory.
	  */
	 static String getSDPath() {
		return  getContext().getCacheDir().toString();
	}
	 
	 
	 /**
	  * Uses actInstance, so onCreate must have run; the call also requires the phone-state
	  * permission.
	  */
	 static String getPhoneIMEI() {
			TelephonyManager tm = (TelephonyManager) actInstance
					.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
	}

}
