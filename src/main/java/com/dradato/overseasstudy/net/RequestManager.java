/*
 * Process-wide holder of one Volley RequestQueue and one ImageLoader. Both are created lazily on
 * first use, with double-checked locking over volatile fields and a separate lock for each.
 * addRequest tags each request so that callers can later cancel a whole group with cancelAll.
 */
package com.dradato.overseasstudy.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dradato.overseasstudy.DradatoApplication;
import com.dradato.overseasstudy.net.toolbox.VolleyQueues;

public class RequestManager {

	private Context context;

	public static final String TAG = RequestManager.class.getSimpleName();

	private volatile RequestQueue requestQueue;

	private volatile ImageLoader imageLoader;
	
	private final Object queueLock = new Object(); // 请求队列锁
	
	private final Object imageLock = new Object(); 

	public static final RequestManager getInstance(){

		return InstanceHolder.INSTANCE;
	}

	private static class InstanceHolder{

		/**
		 * This is built from DradatoApplication.getInstance(), so the first getInstance call must
		 * come after Application.onCreate.
		 */
		private static final RequestManager INSTANCE = new RequestManager(DradatoApplication.getInstance());

	}

	private RequestManager(Context context){

		this.context = context;

	}



	public <T> void addRequest(Request<T> request){

		request.setTag(TAG);//设置为默认的TAG
		getRequestQueue().add(request);

	}

	public <T> void addRequest(Request<T> request, String tag){

		// A null or empty tag falls back to TAG, the same tag the one-argument overload sets.
		request.setTag(TextUtils.isEmpty(tag) ? TAG:tag);
		getRequestQueue().add(request);
	}

	/**
	 * 取消指定TAG的请求
	 */
	public void cancelAll(Object TAG){

		// Does nothing when no queue exists yet, instead of creating one just to cancel.
		if(requestQueue != null){
			requestQueue.cancelAll(TAG);
		}
	}

	/**
	 * 获取请求队列
	 */
	public RequestQueue getRequestQueue(){
		
		if(requestQueue == null){
			
			synchronized (queueLock) {
				if (requestQueue == null) {
					// The second null check inside the lock stops two threads from each building a
					// queue; the held application context is passed to VolleyQueues.
					requestQueue = VolleyQueues.newRequestQueue(context);
				}
			}
		}

		return requestQueue;
	}
    
	/**
	 * 获取图片加载器
	 * @return
	 */
	public ImageLoader getImageLoader(){
		
		// Called first so that requestQueue is set before the ImageLoader is built from that
		// field.
		getRequestQueue();
		if (imageLoader == null) {
			
			synchronized (imageLock) {
				if(imageLoader == null){
					imageLoader = new ImageLoader(requestQueue, new BitmapCache());
				}					
			}
		}
		return imageLoader;
	}

}
