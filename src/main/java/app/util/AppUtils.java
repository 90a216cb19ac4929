/*
 * Collects static helpers that an Android app calls for system queries and actions: process,
 * service and package lookups, clipboard access, showing, hiding and tracking the soft keyboard,
 * opening files, URIs and intent URIs, media scans, launcher shortcuts and badges, chooser
 * intents, notification channels, signature hashes and version comparison. Many methods take their
 * Context from CcAppContext.getContext() instead of a parameter, so they can be called from
 * anywhere once that context is available. The only state kept between calls is the enabled flag
 * and the listeners these methods register on view tree observers or as broadcast receivers.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.text.ClipboardManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.RequiresPermission;

import java.io.File;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.CcAppContext;
import app.common.Logger;
import app.common.UiUtils;

import app.net.UrlValidator;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

public class AppUtils {

	/**
	 * Boxed Boolean, so it stays null until setEnabled is first called; setEnabled is its only
	 * writer in this class.
	 */
	public static Boolean enabled;

	/**
	 * Uses the app's package name as the process name, which matches the main process when it runs
	 * under the package's default process name.
	 */
	public static boolean isAppInForeground() {
		Context context = CcAppContext.getContext();
		String packageName = context.getPackageName();
		return isProcessInForeground(packageName);
	}

	/**
	 * True only when a running process with exactly this name has IMPORTANCE_FOREGROUND; lower
	 * importance levels such as visible count as false.
	 */
	public static boolean isProcessInForeground(String processName) {
		Context context = CcAppContext.getContext();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
			if (process != null && process.processName != null) {
				if (process.processName.equals(processName) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Scans the whole installed-package list for an exact name match instead of asking for one
	 * package, so an unknown name gives false rather than an exception.
	 */
	public static boolean isPackageInstalled(String packageName) {
		Context context = CcAppContext.getContext();
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packageList = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES);
		for (PackageInfo packageInfo : packageList) {
			if (packageInfo != null && packageInfo.packageName != null) {
				if (packageInfo.packageName.equals(packageName)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * True only when the string parses as an intent URI and some activity resolves it, since
	 * parseIntentUri returns null in both failure cases.
	 */
	public static boolean isIntentAvailable(String uri) {
		return parseIntentUri(uri) != null;
	}

	public static boolean isServiceRunning(Class<? extends Service> clazz) {
		return isServiceRunningByName(clazz.getName());
	}

	/**
	 * Compares only the class name of each running service, over up to 10000 entries, so a class
	 * of the same name in another package also counts as running.
	 */
	public static boolean isServiceRunningByName(String name) {
		Context context = CcAppContext.getContext();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(10000);
		for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
			if (serviceInfo != null && serviceInfo.service.getClassName().equals(name)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Treats the keyboard as open when the part of the root view below the visible frame exceeds
	 * 15% of its height; e.g. root height 2000 and visible bottom 1200 give 800 > 300, so true,
	 * while a 100-pixel gap gives false.
	 */
	public static boolean isSoftInputVisible(View view) {
		Rect r = new Rect();
		view.getWindowVisibleDisplayFrame(r);
		int screenHeight = view.getRootView().getHeight();
		int keypadHeight = screenHeight - r.bottom;
		return (keypadHeight > screenHeight * 0.15);
	}

	/**
	 * Shows at once with SHOW_IMPLICIT; the view should already hold focus, which
	 * requestFocusAndShowSoftInput arranges before posting this call.
	 */
	public static void showSoftInputNow(View view) {
		Context context = view.getContext();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Returns the first clipboard text, or an empty string when the clipboard holds no text.
	 */
	public static String getClipboardText() {
		ArrayList<String> texts = getClipboardTexts();
		if (texts.size() > 0) return texts.get(0);
		return "";
	}

	/**
	 * Reads through the text-only ClipboardManager, so the list has at most one entry: the
	 * clipboard text as a string, or nothing when that text is null.
	 */
	@SuppressLint ("NewApi")
	public static ArrayList<String> getClipboardTexts() {
		ArrayList<String> result = new ArrayList<String>();
		Context context = CcAppContext.getContext();
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence text = clipboard.getText();
		if (text != null) {
			result.add(text.toString());
		}

		return result;
	}

	/**
	 * Returns null when no service matches the intent; otherwise builds an explicit component from
	 * the resolved service's package and class name.
	 */
	public static ComponentName resolveServiceComponent(Intent intent) {
		Context context = CcAppContext.getContext();
		PackageManager packageManager = context.getPackageManager();
		ResolveInfo serviceInfo = packageManager.resolveService(intent, 0);

		if (serviceInfo != null) {
			return new ComponentName(serviceInfo.serviceInfo.applicationInfo.packageName, serviceInfo.serviceInfo.name);
		}

		return null;
	}

	/**
	 * Replaces the primary clip with a plain-text clip under a fixed label; the label is not part
	 * of the copied text.
	 */
	public static void copyToClipboard(String text) {
		Context context = CcAppContext.getContext();
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("Label text", text);
		clipboard.setPrimaryClip(clip);
	}

	public static void setEnabled(boolean enable) {
		enabled = enable;
	}

	/**
	 * Called only when visibility flips, never twice in a row with the same value.
	 */
	public interface SoftInputListener {
		public abstract void onSoftInputChanged(boolean visible);
	}

	/**
	 * Listens to global layouts of the decor view, which run when the keyboard resizes or covers
	 * the window. No method here removes the listener, so it stays registered on that view tree
	 * observer.
	 */
	public static void addSoftInputListener(Activity activity, SoftInputListener listener) {
		View rootView = activity.getWindow().getDecorView();
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			// Seeded with the height heuristic at registration, so the first layout reports only
			// if its reading differs from that.
			private boolean previousVisible = isSoftInputVisible(rootView);

			@Override
			public void onGlobalLayout() {
				boolean visible;
				// Root insets are null while the view is not attached; the height heuristic then
				// stands in for the IME inset check.
				WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(rootView);
				if (insets == null) {
					visible = isSoftInputVisible(rootView);
				} else {
					visible = insets.isVisible(WindowInsetsCompat.Type.ime());
				}

				if (visible != previousVisible) {
					if (listener != null) {
						listener.onSoftInputChanged(visible);
					}
				}

				previousVisible = visible;
			}
		});
	}

	/**
	 * Like the Activity variant but tied to one field: a change is reported only when the field
	 * has focus now or had it while the keyboard was last open.
	 */
	public static void addSoftInputListener(EditText editText, SoftInputListener listener) {
		editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private boolean previousVisible = isSoftInputVisible(editText);
			private boolean hadFocus = editText.hasFocus();

			@Override
			public void onGlobalLayout() {
				boolean visible;
				WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(editText);
				if (insets == null) {
					visible = isSoftInputVisible(editText);
				} else {
					visible = insets.isVisible(WindowInsetsCompat.Type.ime());
				}

				if (visible != previousVisible) {
					if (editText.hasFocus() || hadFocus) {
						if (listener != null) {
							listener.onSoftInputChanged(visible);
						}
					}
				}

				previousVisible = visible;
				// hadFocus stays true only while the keyboard is open with this field focused, so
				// a close is still reported when focus leaves as the keyboard hides; e.g. open
				// with focus sets it true, the next layout with visible false and no focus fires
				// onSoftInputChanged(false) and resets it to false.
				hadFocus = visible && editText.hasFocus();
			}
		});
	}

	/**
	 * Asks the window to show the keyboard when it gains focus, then also focuses the view and
	 * posts a direct show request.
	 */
	public static void showSoftInputOnFocus(Activity activity, View view) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		requestFocusAndShowSoftInput(view);
	}

	@Deprecated
	public static void showSoftInputOnFocusLegacy(Context context, View view) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * view.post defers the show until the work already queued on the UI thread has run, so the
	 * input method sees the view after it has taken focus.
	 */
	public static void requestFocusAndShowSoftInput(View view) {
		view.requestFocus();
		view.post(() -> showSoftInputNow(view));
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity;
	 * checking resolveActivity first makes an unhandled URI or type return false, with an optional
	 * toast, instead of starting anything.
	 */
	public static boolean startViewIntent(Uri uri, String mimeType, boolean showNoAppToast) {
		Context context = CcAppContext.getContext();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, mimeType);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
			return true;
		} else {
			if (showNoAppToast) UiUtils.showToast("실행가능한 앱이 없습니다");
		}

		return false;
	}

	/**
	 * First tries the path as a file or URI without a toast; if no activity takes it, passes it
	 * through NetworkUtils.withHttpScheme and, only when UrlValidator accepts the result, retries
	 * with the toast enabled.
	 */
	public static boolean openFile(String path) {
		if (openFileOrUri(path, null, false)) return true;

		String url = NetworkUtils.withHttpScheme(path);
		UrlValidator location = new UrlValidator(url);
		if (location.getValid()) return openFileWithType(url, null);

		return false;
	}

	public static boolean openFileWithType(String path, String mimeType) {
		return openFileOrUri(path, mimeType, true);
	}

	public static boolean openFileOrUri(String path, String mimeType, boolean showNoAppToast) {
		File file = new File(path);
		Uri uri = file.exists() ? Uri.fromFile(file) : Uri.parse(path);
		return startViewIntent(uri, mimeType, showNoAppToast);
	}

	/**
	 * getLaunchIntentForPackage gives null for a package that is not installed or has no launcher
	 * activity, which returns false here.
	 */
	public static boolean launchApp(String packageName) {
		Context context = CcAppContext.getContext();
		PackageManager pManager = context.getPackageManager();
		Intent launchIntent = pManager.getLaunchIntentForPackage(packageName);
		if (launchIntent != null) {
			context.startActivity(launchIntent);
			return true;
		}

		return false;
	}

	/**
	 * The parsed intent already carries FLAG_ACTIVITY_NEW_TASK and has been checked to resolve, so
	 * it is started directly.
	 */
	public static boolean openIntentUri(String uri) {
		Intent launchIntent = parseIntentUri(uri);
		if (launchIntent != null) {
			Context context = CcAppContext.getContext();
			context.startActivity(launchIntent);
			return true;
		}

		return false;
	}

	/**
	 * onScanStarted comes before onScanFinished; the receiver stays registered until the finish
	 * broadcast arrives.
	 */
	public interface MediaScanListener {
		public void onScanFinished();
		public void onScanStarted();
	}

	/**
	 * The receiver is registered before the scan broadcast is sent so the start and finish
	 * broadcasts are not missed; the "file" data scheme is needed because those broadcasts carry a
	 * file URI and a filter without a scheme would not match them. A null path scans the whole
	 * external storage directory.
	 */
	public static void scanFile(String path, MediaScanListener transformer) {
		Context context = CcAppContext.getContext();

		if (transformer != null) {
			BroadcastReceiver receiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_STARTED)) {
						transformer.onScanStarted();
					} else if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
						// Unregisters first, so this receiver handles at most one finish
						// broadcast.
						context.unregisterReceiver(this);
						transformer.onScanFinished();
					}

				}
			};

			IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
			filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
			filter.addDataScheme("file");

			context.registerReceiver(receiver, filter);
		}

		if (path == null) {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
		} else {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
		}
	}

	public static void scanExternalStorage(MediaScanListener transformer) {
		scanFile(null, transformer);
	}

	public static boolean openAppInMarket() {
		return AppUtils.openFile("market://details?id=" + CcAppContext.getContext().getPackageName());
	}

	/**
	 * Uses HIDE_NOT_ALWAYS, unlike hideSoftInputAlways, which passes no hide flags.
	 */
	public static void hideSoftInput(View view) {
		Context context = view.getContext();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hide soft keyboard
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Sends the launcher's uninstall-shortcut broadcast, with the name and target intent as extras
	 * that identify the shortcut to remove.
	 */
	@Deprecated
	@RequiresPermission ("com.android.launcher.permission.UNINSTALL_SHORTCUT")
	public static void removeShortcut(String shortcutName, Intent intent) {
		Context context = CcAppContext.getContext();
		Intent removeShortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
		removeShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
		removeShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		context.sendBroadcast(removeShortcut);
	}

	/**
	 * Passes the absolute paths of both the internal and the external cache directories to
	 * FileUtils.deleteFiles.
	 */
	public static void clearCache() {
		Context context = CcAppContext.getContext();
		FileUtils.deleteFiles(context.getCacheDir().getAbsolutePath());
		FileUtils.deleteFiles(context.getExternalCacheDir().getAbsolutePath());
	}

	/**
	 * Broadcasts the count with the package and its launcher activity class; the package must have
	 * a launch intent, since that intent's component is read directly.
	 */
	public static void setBadgeCount(int count) {
		Context context = CcAppContext.getContext();
		String packageName = context.getPackageName();
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count_package_name", packageName);
		intent.putExtra("badge_count_class_name", AppUtils.getLaunchIntent(packageName).getComponent().getClassName());
		intent.putExtra("badge_count", count);
		context.sendBroadcast(intent);
	}

	/**
	 * Converts the list to an array and delegates to the varargs overload.
	 */
	public static Intent createChooserIntent(String title, Intent target, ArrayList<Intent> initialIntents) {
		return createChooserIntent(title, target, initialIntents.toArray(new Intent[0]));
	}

	/**
	 * Lists each activity that handles target, then adds to the chooser's initial intents an
	 * explicit copy of an initial intent for each of its handlers not already in that list, so no
	 * handler appears twice. Duplicates are found by activity class name alone. E.g. target
	 * handled by A and B and an initial intent handled by B and C add one extra entry, for C.
	 */
	public static Intent createChooserIntent(String title, Intent target, Intent... initialIntents) {
		ArrayList<ComponentName> components = new ArrayList<ComponentName>();
		List<ResolveInfo> resolveList = queryActivities(target);
		for (ResolveInfo resolveInfo : resolveList) {
			ComponentName component = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
			components.add(component);
			Logger.infoTagged(AppUtils.class, "add component " + component);
		}

		ArrayList<Intent> finalIntentList = new ArrayList<Intent>();
		for (int i = 0; i < initialIntents.length; ++i) {
			Intent initialIntent = initialIntents[i];
			resolveList = queryActivities(initialIntent);
			for (ResolveInfo resolveInfo : resolveList) {
				ComponentName component = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
				boolean added = false;
				for (ComponentName target_component : components) {
					if (target_component.getClassName().equals(component.getClassName())) {
						added = true;
						Logger.infoTagged(AppUtils.class, "skip component " + target_component);
						break;
					}
				}

				if (added == false) {
					Intent finalIntent = new Intent(initialIntent);
					finalIntent.setComponent(component);
					finalIntentList.add(finalIntent);
					Logger.infoTagged(AppUtils.class, "add component " + component);
				}
			}
		}

		Intent chooserIntent = Intent.createChooser(target, title);
		// EXTRA_INITIAL_INTENTS is set only when entries remain, so otherwise the chooser lists
		// just target's handlers.
		if (finalIntentList.size() > 0) {
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, finalIntentList.toArray(new Intent[0]));
		}

		return chooserIntent;
	}

	/**
	 * Uses IMPORTANCE_DEFAULT.
	 */
	public static void createNotificationChannel(String id, String name, String description) {
		createNotificationChannelWithImportance(id, name, description, NotificationManager.IMPORTANCE_DEFAULT);
	}

	/**
	 * NotificationChannel requires API 26 or later; calling again with an existing id does not
	 * create a second channel.
	 */
	public static void createNotificationChannelWithImportance(String id, String name, String description, int importance) {
		NotificationChannel channel = new NotificationChannel(id, name, importance);
		channel.setDescription(description);

		Context context = CcAppContext.getContext();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(channel);
	}

	/**
	 * Hashes each signing certificate together with the package name through computeSignatureHash,
	 * skips null hashes, and returns an empty list when the package lookup fails.
	 */
	public static ArrayList<String> getAppSignatures() {
		ArrayList<String> appSignatureList = new ArrayList<String>();
		// Get all package signatures for the current package
		try {
			Context context = CcAppContext.getContext();
			String packageName = context.getPackageName();
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;

			// For each signature create a compatible hash
			for (Signature signature : signatures) {
				String appSignature = computeSignatureHash(packageName, signature.toCharsString());

				if (appSignature != null) {
					appSignatureList.add(appSignature);
				}
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Logger.errorTagged(AppUtils.class, "Unable to find package to obtain hash.");
		}

		return appSignatureList;
	}

	/**
	 * Starts at index 3 to pass the frames of the stack capture and of this method, then returns
	 * the first frame whose text begins with the app's package name, prefixed with "at ", or an
	 * empty string when none does.
	 */
	public static String getCallerLocation() {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		int len = elements.length;
		for (int index = 3; index < len; ++index) {
			String element = elements[index].toString();
			String packageName = CcAppContext.getContext().getPackageName();
			if (element.startsWith(packageName)) {
				return "at " + element;
			}
		}

		return "";
	}

	/**
	 * MATCH_ALL asks the package manager not to filter the matching activities.
	 */
	public static List<ResolveInfo> queryActivities(Intent intent) {
		Context context = CcAppContext.getContext();
		PackageManager packageManager = context.getPackageManager();
		return packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
	}

	/**
	 * Creates an explicit copy of the intent for each activity that can handle it.
	 */
	public static ArrayList<Intent> getActivityIntents(Intent intent) {
		ArrayList<Intent> intentList = new ArrayList<Intent>();
		List<ResolveInfo> resolveList = queryActivities(intent);
		for (ResolveInfo resolveInfo : ArrayUtils.nullToEmptyList(resolveList)) {
			// The copy keeps the action, data, type, categories and extras; setClassName then pins
			// it to one activity.
			Intent baseIntent = new Intent(intent);
			baseIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
			intentList.add(baseIntent);
		}

		return intentList;
	}

	/**
	 * URI_INTENT_SCHEME parses intent: URIs including their extras; the result is null on a syntax
	 * error or when no activity handles the intent, so callers need only a null check.
	 */
	public static Intent parseIntentUri(String uri) {
		try {
			Context context = CcAppContext.getContext();
			Intent launchIntent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (launchIntent.resolveActivity(context.getPackageManager()) == null) return null;
			return launchIntent;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Null when the package is not installed or has no launcher activity.
	 */
	public static Intent getLaunchIntent(String packageName) {
		Context context = CcAppContext.getContext();
		PackageManager packageManager = context.getPackageManager();
		return packageManager.getLaunchIntentForPackage(packageName);
	}

	/**
	 * Returns 0 when the app's own info cannot be read; 0 is not a valid resource id, so callers
	 * can test for it.
	 */
	public static int getAppIconResId() {
		try {
			Context context = CcAppContext.getContext();
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
			return applicationInfo.icon;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Builds the launcher install-shortcut broadcast; the "duplicate" extra set to false asks the
	 * launcher not to add a second shortcut of the same name.
	 */
	@Deprecated
	public static Intent createShortcutIntent(String shortcutName, Intent intent) {
		Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		shortcutIntent.putExtra("duplicate", false);
		return shortcutIntent;
	}

	/**
	 * Returns an empty string when the lookup fails; versionName is passed on as read from the
	 * package info.
	 */
	public static String getAppVersionName() {
		try {
			Context context = CcAppContext.getContext();
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Compute a "signature hash" for the given package based on its signature
	 * certificate.
	 * @param packageName	The name of the package
	 * @param signature		The package's signature
	 * @return The application signature hash
	 */
	public static String computeSignatureHash(String packageName, String signature) {
		// Package name and certificate, joined by one space, are hashed together, so one
		// certificate gives different hashes for different packages.
		String appInfo = packageName + " " + signature;
		try {
			// Compute the SHA-256 digest of the application signature.

			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(appInfo.getBytes(Charset.forName("UTF-8")));

			byte[] digest = md.digest();

			// Create Base64 encoding of signature digest.
			String enc = Base64.encodeToString(Arrays.copyOfRange(digest, 0, 9), Base64.NO_WRAP | Base64.NO_PADDING);
			// Nine digest bytes are 72 bits, which Base64 encodes into exactly 12 characters with
			// no padding; the substring keeps the first 11, so the result is always 11 characters
			// long.
			return enc.substring(0, 11);

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			Logger.errorTagged(AppUtils.class, "hash:NoSuchAlgorithm");
		}

		// Reached only when SHA-256 is unavailable; getAppSignatures drops this null.
		return null;
	}

	/**
	 * Passes no hide flags, unlike hideSoftInput's HIDE_NOT_ALWAYS.
	 */
	public static void hideSoftInputAlways(View view) {
		Context context = view.getContext();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Icon is given as a resource of this app's package, which the launcher loads itself.
	 */
	@Deprecated
	@RequiresPermission ("com.android.launcher.permission.INSTALL_SHORTCUT")
	public static void addShortcut(String shortcutName, Intent intent, int iconResId) {
		Context context = CcAppContext.getContext();

		Intent shortcutIntent = createShortcutIntent(shortcutName, intent);

		// Add the shortcut icon
		Intent.ShortcutIconResource iconShortcutResource = Intent.ShortcutIconResource.fromContext(context, iconResId);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconShortcutResource);
		context.sendBroadcast(shortcutIntent);
	}

	/**
	 * Icon is given as a bitmap carried in the broadcast extras.
	 */
	@Deprecated
	@RequiresPermission ("com.android.launcher.permission.INSTALL_SHORTCUT")
	public static void addShortcut(String shortcutName, Intent intent,Bitmap iconBitmap) {
		Context context = CcAppContext.getContext();

		Intent shortcutIntent = createShortcutIntent(shortcutName, intent);

		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, iconBitmap);
		context.sendBroadcast(shortcutIntent);
	}

	/**
	 * True when at least one activity can handle the intent.
	 */
	public static boolean isIntentResolvable(Intent intent) {
		Context context = CcAppContext.getContext();
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	/**
	 * True only when appVersion is strictly lower than anotherVersion, comparing dot-separated
	 * parts as integers from the left. When one side runs out, the other side's remaining parts
	 * decide only when one is above zero. E.g. "1.2" against "1.2.1": parts 1 and 2 tie, then the
	 * extra part 1 gives true; "1.2.0" against "1.2" finishes the loop and gives false, as equal
	 * versions do.
	 */
	public static boolean isVersionLower(String appVersion, String anotherVersion) {
		String[] target = StringUtils.splitToArray(appVersion, ".");
		String[] source = StringUtils.splitToArray(anotherVersion, ".");
		int targetLength = target.length, sourceLength = source.length;
		for (int i = 0; i < targetLength || i < sourceLength; ++i) {
			if (i < targetLength && i < sourceLength) {
				int s1 = UiUtils.parseIntOrZero(target[i]);
				int s2 = UiUtils.parseIntOrZero(source[i]);
				if (s1 < s2) return true;
				if (s1 > s2) return false;
			} else if (i >= targetLength) {
				int s = UiUtils.parseIntOrZero(source[i]);
				if (s > 0) return true;
			} else if (i >= sourceLength) {
				int s = UiUtils.parseIntOrZero(target[i]);
				if (s > 0) return false;
			}
		}

		return false;
	}

	@Deprecated
	public static boolean isAppDebuggable() {
		return CcAppContext.isDebug();
	}

	/**
	 * Equal first-install and last-update times mean the package has not been updated since it was
	 * installed; a failed lookup gives false.
	 */
	public static boolean isFirstInstall() {
		try {
			Context context = CcAppContext.getContext();
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return packageInfo.firstInstallTime == packageInfo.lastUpdateTime;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Delegates with the activity's fully qualified class name.
	 */
	public static boolean isActivityTop(Class<? extends Activity> clazz) {
		return isTopActivity(clazz.getName());
	}

	/**
	 * Reads only the top task and compares its top activity's class name exactly, so tasks behind
	 * it are not considered.
	 */
	public static boolean isTopActivity(String className) {
		Context context = CcAppContext.getContext();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
		return className.equals(taskInfo.get(0).topActivity.getClassName());
	}
}
