package permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.quavalio.taillist.module.permission.DoPermissionActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * RequestBuilder에 의해서 호출 되는 클래스<br/>
 * DoPermissionActivity를 호출한다.<br/>
 *
 */
public class PermissionRequestLauncher {
	/*
	 * 멤버 변수
	 */
	public Context context;


	/*
	 * 생성자
	 * */
	public PermissionRequestLauncher(Context context) {
		this.context = context;
	}


	/**
	 * DoPermissionActivity를 start한다.
	 */
	public void launch(RequestBuilder builder) {
		// Registering before startActivity keeps a fast finish broadcast from being sent before
		// anyone listens.
		registerResultReceiver(builder);

		// These extra keys must match the keys DoPermissionActivity reads. NEW_TASK lets a
		// non-activity context start it.
		context.startActivity(new Intent(context, DoPermissionActivity.class)
				.putExtra("cc_permissions", builder.permissions)
				.putExtra("cc_rationale_msg", builder.rationaleMessage)
				.putExtra("cc_denied_msg", builder.deniedMessage)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
				.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
		);
	}


	/**
	 * permission result를 callback시킨다.<br/>
	 * 자세히 말해 권한 요청 액티비티에서 보낸 permission completion intent를 받아서, 인자로 주어진 builder의 콜백을 실행 시킨다<br/>
	 *
	 * @param builder
	 * @param intent
	 */
	public void onResult(RequestBuilder builder, Intent intent) {
		// A missing extra, not an empty list, means everything was granted; an empty list would
		// still reach onDenied.
		ArrayList<String> deniedPermissions =
				intent.getStringArrayListExtra("cc_result_denied_permissions");
		if (deniedPermissions == null)
			builder.callback.onAllGranted();
		else
			builder.callback.onDenied(deniedPermissions);
	}


	/**
	 * 권한 요청 액티비티에서 final result로 오는 "com.zendelio.module.intent.action.PERMISSION_FINISH" Intent를 broadcast 수신하는 receiver를 등록한다. <br/>
	 * 권한 요청 액티비티에서 반환시키는 final result를 받아서 PermissionRequestLauncher의 콜백을 동작 시킬 수 있게끔 한다.<br/>
	 *
	 * @param builder
	 */
	public void registerResultReceiver(RequestBuilder builder) {
		// Not exported, so only broadcasts from this app arrive. Every receiver registered for
		// this action, from either launcher, fires on the next finish broadcast.
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onResult(builder, intent);
				// Unregistering after the first result makes the callback run once per launch; the
				// outer context is used because registration happened on it.
				PermissionRequestLauncher.this.context.unregisterReceiver(this);
			}
		};
		IntentFilter filter = new IntentFilter("com.zendelio.module.intent.action.PERMISSION_FINISH");
		// registerReceiver with flags exists from API 26; calling it below that throws NoSuchMethodError
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			context.registerReceiver(receiver, filter);
	}

	/**
	 * RequestBuilder에서 쓰일, <br/>
	 * Request 후 결과를 반환하기 위한 callback을 정의한 interface
	 *
	 */
	public interface ResultCallback {
		void onAllGranted();
		void onDenied(ArrayList<String> deniedPermissions);
	}


	/**
	 * Build Permission Request<br/>
	 *
	 */
	public static class RequestBuilder {
		/*
		 * 멤버 변수
		 * */
		public Context context;
		/**
		 * Permissions are sent in insertion order; duplicates are kept.
		 */
		public ArrayList<String> permissions = new ArrayList<String>();
		public String rationaleMessage;
		public String deniedMessage;
		public ResultCallback callback;


		/*
		 * Public 메서드
		 * */
		/**
		 * 생성자
		 * @param context
		 */
		public RequestBuilder(Context context) {
			this.context = context;
		}


		/**
		 * Permission을 추가한다.
		 * @param permission
		 * @return
		 */
		public RequestBuilder addPermission(String permission) {
			permissions.add(permission);
			return this;
		}


		/**
		 * Permission들을 추가한다.
		 * permission 복수개 대응
		 * @param permissions
		 * @return
		 */
		public RequestBuilder addPermissions(String... permissions) {
			Collections.addAll(this.permissions, permissions);
			return this;
		}


		/**
		 * PermissionRequestLauncher 객체를 생성하여, 해당 객체의 launch 메서드를 호출한다.<br/>
		 * 권한 요청 액티비티를 실행하여 Request 결과를 콜백 시킨다.<br/>
		 */
		public void start() {
			new PermissionRequestLauncher(context).launch(this);
		}


		/**
		 * Set this before start(); onResult calls the callback without a null check.
		 */
		public RequestBuilder setCallback(ResultCallback callback) {
			this.callback = callback;
			return this;
		}


		/**
		 * R.string.0000의 리소스 ID로 거절 되었을 때의 메시지를 설정한다.
		 * @param resId	거절 메시지 String의 리소스 ID
		 * @return	Builder 자신
		 */
		public RequestBuilder setDeniedMessageRes(int resId) {
			// The string is resolved now with the builder's context, not when the request runs.
			this.deniedMessage = context.getString(resId);
			return this;
		}


		/**
		 * 거절 되었을 때의 메시지를 설정한다.
		 * @param message
		 * @return
		 */
		public RequestBuilder setDeniedMessage(String message) {
			this.deniedMessage = message;
			return this;
		}


		/**
		 * 근거 메시지를 설정한다.
		 * @param resId
		 * @return
		 */
		public RequestBuilder setRationaleMessageRes(int resId) {
			this.rationaleMessage = context.getString(resId);
			return this;
		}


		/**
		 * 근거 메시지를 설정한다.
		 * @param message
		 * @return
		 */
		public RequestBuilder setRationaleMessage(String message) {
			this.rationaleMessage = message;
			return this;
		}
	}

}
