/*
 * Shows a guide screen for a list of PermissionData items taken from the launching intent, then
 * reports the outcome by broadcast. onCreate unpacks the list into the inherited permission-name
 * list and stores the button color. The overridden showRationaleDialog fills a layout with one row
 * per item, and its confirm button starts requestPermissions. The overridden showSettingsDialog
 * names the required permissions that are still denied and offers a retry or the system settings,
 * or a close that ends in finishWithResult. finishWithResult sends the finish broadcast that the
 * launcher's receiver turns into onAllGranted or onDenied.
 */
package permission;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import app.permission2.PermissionUtils;

import com.quavalio.taillist.R;
import com.quavalio.taillist.module.permission.DoPermissionActivity;

import app.common.UiUtils;

import java.util.ArrayList;

public class PermissionDialogActivity extends DoPermissionActivity {
	public static final String EXTRA_PERMISSION_DATAS = "cc_permission_datas";
	public static final String EXTRA_BUTTON_COLOR = "cc_permission_button_color";

	public ArrayList<PermissionData> permissionDatas;
	public int buttonColor;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The intent must carry this list, as PermissionDialogLauncher.launch puts it; the loop
		// below reads it without a null check.
		permissionDatas = getIntent().getParcelableArrayListExtra(EXTRA_PERMISSION_DATAS);
		permissions = new ArrayList<>();
		for (PermissionData permissionData : permissionDatas) {
			permissions.add(permissionData.getPermission());
		}
		// A default of 0 means no custom color, and showRationaleDialog then keeps the layout's
		// own button background. A color whose int value is 0 cannot be applied.
		buttonColor = getIntent().getIntExtra(EXTRA_BUTTON_COLOR, 0);
		rationaleMessage = "";
		deniedMessage = "";

		// 시스템 창 인셋만큼 루트 뷰에 패딩을 적용한다.
		View root = findViewById(android.R.id.content);

		if (root != null) {
			// The listener pads the content root by the system window insets. It returns the
			// insets unconsumed so that child views still receive them.
			root.setOnApplyWindowInsetsListener((v, insets) -> {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
					v.setPadding(insets.getSystemWindowInsets().left, insets.getSystemWindowInsets().top, insets.getSystemWindowInsets().right, insets.getSystemWindowInsets().bottom);
				else
					v.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
				return insets;
			});
		}
	}


	/**
	 * 권한 요청에 대한 결과를 돌려 주는 메서드
	 */
	@Override
	public void finishWithResult() {
		// With no denied permissions the extra is left out, so the receiver reads null and calls
		// onAllGranted. setPackage keeps the broadcast inside this app's package in both branches.
		if (deniedPermissions.size() == 0)
			sendBroadcast(new Intent("com.zendelio.module.intent.action.PERMISSION_FINISH")
					.setPackage(getPackageName()));
		else
			sendBroadcast(new Intent("com.zendelio.module.intent.action.PERMISSION_FINISH")
					.setPackage(getPackageName())
					.putStringArrayListExtra("cc_result_denied_permissions", deniedPermissions));

		// The activity closes only after the result has been broadcast.
		finish();
	}


	/**
	 * 거부된 필수 권한의 목록 텍스트를 리턴
	 */
	public String buildDeniedMessage() {
		ArrayList<String> requiredDeniedPermissions = new ArrayList<>();
		// Only required entries are checked, and each is checked against its live grant state
		// rather than against deniedPermissions. For example, if a required CAMERA is granted and
		// a required SYSTEM_ALERT_WINDOW has no overlay access, only the overlay entry is listed.
		for (PermissionData data : permissionDatas)
			if (data.isRequired()) {
				String permission = data.getPermission();
				// Overlay access is granted through a separate setting, so it is checked with
				// canDrawOverlays instead of checkSelfPermission.
				if (permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
					if (!PermissionUtils.canDrawOverlays(this))
						requiredDeniedPermissions.add(permission);
				} else {
					if (ContextCompat.checkSelfPermission(this,
							permission) == PackageManager.PERMISSION_DENIED)
						requiredDeniedPermissions.add(permission);
				}
			}
		return "필수권한: " + PermissionUtils.getPermissionGroupNames(this, requiredDeniedPermissions);
	}


	/**
	 * 각 권한에 대한 설명 리턴
	 */
	public Spannable buildPermissionDescriptions(boolean required) {
		SpannableStringBuilder builder = new SpannableStringBuilder();

		// Starting from an empty label makes the first matching entry get a header, unless its own
		// group label is empty.
		String lastGroupLabel = "";
		for (PermissionData data : permissionDatas)
			if (data.isRequired() == required) {
				String groupLabel = PermissionUtils.getPermissionGroupName(this, data.getPermission());
				// A header is added only when the group label differs from the previous matching
				// entry. Say the required entries are CAMERA, READ_CONTACTS and WRITE_CONTACTS,
				// and the two contacts entries share a label. The result is then a camera header
				// with one line, and a contacts header with two lines. The same group gets its
				// header again if its entries are not next to each other.
				if (!lastGroupLabel.equals(groupLabel)) {
					lastGroupLabel = groupLabel;

					// A half-size newline adds a small gap before each bulleted group header.
					Spannable span = new SpannableString("\n");
					span.setSpan(new RelativeSizeSpan(0.5f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.append(span);

					span = new SpannableString(groupLabel + "\n");
					span.setSpan(new BulletSpan(UiUtils.dpToPx(8.0f)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.append(span);
				}
				builder.append("- " + data.getDescription() + "\n");
			}
		return builder;
	}


	/**
	 * 거부된 필수 권한을 안내하고, 설정으로 이동하거나 닫을 수 있는 다이얼로그를 띄운다.
	 */
	@Override
	public void showSettingsDialog() {
		// The dialog cannot be cancelled, so it is dismissed only through one of its two buttons.
		// The positive label depends on the inherited needsSettings flag.
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setCancelable(false)
				.setMessage(buildDeniedMessage())
				.setPositiveButton(needsSettings ? "다시 설정" : "설정창 이동", this::onDeniedPositiveClick)
				.setNegativeButton("닫기", this::onDeniedNegativeClick);
		builder.show();
	}


	/**
	 * 설정 버튼을 클릭하였을 때 실행 됨. 다시 권한 요청을 보내거나 시스템 권한 설정으로 간다.
	 */
	private void onDeniedPositiveClick(DialogInterface dialog, int which) {
		// If needsSettings is set, permissions are requested again. If the only denied permission
		// is the overlay permission and it is still missing, the overlay settings screen opens. In
		// any other case the app settings screen opens.
		if (needsSettings)
			requestPermissions();
		else if (deniedPermissions.size() == 1 && !PermissionUtils.canDrawOverlays(this) && deniedPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW))
			PermissionUtils.openOverlaySettings(this, 3);
		else
			PermissionUtils.openAppSettings(this, 2);
	}


	/**
	 * Closing ends the flow, with whatever is currently in deniedPermissions as the result.
	 */
	private void onDeniedNegativeClick(DialogInterface dialog, int which) {
		finishWithResult();
	}


	/**
	 * 확인 버튼을 눌렀을 때 실행된다.
	 * 권한 요청을 시작한다.
	 * @param view
	 */
	private void onCheckClicked(View view) {
		requestPermissions();
	}


	/**
	 * 요청할 권한 목록을 필수/선택 구분과 함께 화면에 표시한다.
	 */
	@Override
	public void showRationaleDialog() {
		// The layout is set here rather than in onCreate, so nothing is shown until this override
		// runs.
		setContentView(R.layout.permission_activity);

		LinearLayout root = findViewById(R.id.root);

		for (int i = 0; i < permissionDatas.size(); i++) {
			PermissionData data = permissionDatas.get(i);
			// The first value of the pair is the label shown as the row's name. The second is the
			// drawable resource id for the icon.
			Pair<String, Integer> labelIcon = data.getLabelAndIcon();

			View view = getLayoutInflater().inflate(R.layout.permission_item, null);

			ImageView permissionIcon = view.findViewById(R.id.permission_img);
			TextView permissionName = view.findViewById(R.id.permission_name);
			TextView permissionDesc = view.findViewById(R.id.permission_desc);
			TextView permissionChoice = view.findViewById(R.id.choice_permission);
			permissionIcon.setImageResource(labelIcon.second);
			permissionName.setText(labelIcon.first);

			// Each row shows its own required or optional marker, so one screen can mix both
			// kinds.
			permissionChoice.setText(data.isRequired() ? "(필수)" : "(선택)");
			permissionDesc.setText(data.getDescription());

			root.addView(view);
		}

		TextView btnComplete = findViewById(R.id.check);
		btnComplete.setOnClickListener(this::onCheckClicked);
		// The button color is applied only when the launcher passed a nonzero color.
		if (buttonColor != 0)
			btnComplete.setBackgroundColor(buttonColor);
	}
}
