package permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.ColorInt;

import java.util.ArrayList;

/**
 * DialogBuilder에 의해서 호출 되는 클래스<br/>
 * PermissionDialogActivity를 호출한다.<br/>
 *
 */
public class PermissionDialogLauncher {
	/*
	 * 멤버 변수
	 */
	public Context context;


	/*
	 * 생성자
	 * */
	public PermissionDialogLauncher(Context context) {
		this.context = context;
	}


	/**
	 * PermissionDialogActivity를 start한다.
	 */
	public void launch(DialogBuilder builder) {
		// Registering first avoids missing a finish broadcast that arrives before the receiver
		// exists.
		registerResultReceiver(builder);

		// The extra keys are the activity's own constants, so sender and reader stay in step. A
		// buttonColor of 0 is sent when none was set.
		context.startActivity(new Intent(context, PermissionDialogActivity.class)
				.putExtra(PermissionDialogActivity.EXTRA_PERMISSION_DATAS, builder.permissions)
				.putExtra(PermissionDialogActivity.EXTRA_BUTTON_COLOR, builder.buttonColor)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
		);
	}


	/**
	 * permission result를 callback시킨다.<br/>
	 * 자세히 말해 PermissionDialogActivity에서 보낸 permission completion intent를 받아서, 인자로 주어진 builder의 콜백을 실행 시킨다<br/>
	 *
	 * @param builder
	 * @param intent
	 */
	public void onResult(DialogBuilder builder, Intent intent) {
		// No extra means all granted; an empty list would still be reported through onDenied.
		ArrayList<String> deniedPermissions =
				intent.getStringArrayListExtra("cc_result_denied_permissions");
		if (deniedPermissions == null)
			builder.callback.onAllGranted();
		else
			builder.callback.onDenied(deniedPermissions);
	}


	/**
	 * PermissionDialogActivity 에서 final result로 오는 "com.zendelio.module.intent.action.PERMISSION_FINISH" Intent를 broadcast 수신하는 receiver를 등록한다. <br/>
	 * PermissionDialogActivity에서 반환시키는 final result를 받아서 PermissionDialogLauncher의 콜백을 동작 시킬 수 있게끔 한다.<br/>
	 *
	 * @param builder
	 */
	public void registerResultReceiver(DialogBuilder builder) {
		// This listens on the same action as PermissionRequestLauncher, so a finish from either
		// activity triggers every registered receiver once.
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onResult(builder, intent);
				PermissionDialogLauncher.this.context.unregisterReceiver(this);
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
	 * 권한 안내 다이얼로그를 띄우기 위한 빌더.<br/>
	 * 각 권한은 권한명, 권한에 대한 설명, 필수 권한 여부로 구성된다.<br/>
	 *
	 */
	public static class DialogBuilder {
		public Context context;
		/**
		 * List order is the display order on the rationale screen and in grouped descriptions.
		 */
		public ArrayList<PermissionData> permissions = new ArrayList<>();
		@ColorInt
		public int buttonColor;
		@ColorInt
		public int secondaryColor;
		public DialogResultCallback callback;


		/*
		 * 생성자
		 * */
		public DialogBuilder(Context context) {
			this.context = context;
		}


		/**
		 * 권한을 추가한다.
		 * 이 권한이 필수권한인지 아닌지도 같이 설정한다.
		 * @param permission	권한명 (ex)'android.permission.CAMERA'
		 * @param description	권한에 대한 설명
		 * @param required	필수 권한 여부
		 * @return	Builder 자신
		 */
		public DialogBuilder addPermission(String permission, String description, boolean required) {
			// No duplicate check; adding the same permission twice shows two rows.
			permissions.add(new PermissionData(permission, description, required));
			return this;
		}


		/**
		 * 요청한 권한을 안내하는 다이얼로그를 띄운다.
		 * 권한 필수도 구분한다.
		 */
		public void show() {
			// Call setCallback first; the result handler uses the callback without a null check.
			new PermissionDialogLauncher(context).launch(this);
		}


		/**
		 * 권한 요청과 그에 대한 결과를 얻을 콜백을 설정한다.
		 * @param callback
		 * @return	Builder 자신
		 */
		public DialogBuilder setCallback(DialogResultCallback callback) {
			this.callback = callback;
			return this;
		}


		/**
		 * 다이얼로그 버튼의 색상을 지정한다.
		 * @param buttonColor	버튼색
		 * @return	Builder 자신
		 */
		public DialogBuilder setButtonColor(@ColorInt int buttonColor) {
			this.buttonColor = buttonColor;
			return this;
		}


		/**
		 * 다이얼로그 버튼의 보조 색상을 지정한다.
		 * 현재 이 보조색은 사용되지 않는다.
		 * @param secondaryColor	버튼의 보조색
		 * @return	Builder 자신
		 */
		public DialogBuilder setSecondaryColor(@ColorInt int secondaryColor) {
			this.secondaryColor = secondaryColor;
			return this;
		}
	}

	/**
	 * 권한 다이얼로그에서 권한 요청에 대한 결과를 콜백하는 인터페이스
	 */
	public interface DialogResultCallback {
		void onAllGranted();
		void onDenied(ArrayList<String> deniedPermissions);
	}

}
