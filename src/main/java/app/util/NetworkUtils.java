/*
 * Wraps UTF-8 URL encoding and decoding, reports the active network from the system
 * ConnectivityManager, and prefixes bare addresses with an http scheme. getNetworkType and
 * isNetworkConnected both go through getActiveNetworkInfo. That method reads the application
 * context from CcAppContext and needs the ACCESS_NETWORK_STATE permission.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.URLUtil;

import androidx.annotation.RequiresPermission;

import app.common.CcAppContext;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtils {

  /**
   * These are app-level codes returned by getNetworkType and are separate from
   * ConnectivityManager's type constants.
   */
  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_WIFI = 1;
  public static final int TYPE_MOBILE = 2;
  public static final int TYPE_LTE = 3;

  /**
   * URL 디코딩. UTF-8
   */
  public static String urlDecode(String url) {
    // null in gives null out. If UTF-8 were unsupported, the input would be returned undecoded.
    // URLDecoder also turns '+' into a space.
    if (url == null) {
      return null;
    }
    String decoded = url;
    try {
      decoded = URLDecoder.decode(url, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return decoded;
  }

  /**
   * URL 인코딩. UTF-8
   */
  public static String urlEncode(String url) {
    if (url == null) {
      return null;
    }
    String encoded = url;
    try {
      // URLEncoder applies form encoding: spaces become '+', and '/' and ':' are escaped as well,
      // so a whole URL passed in loses its structure.
      encoded = URLEncoder.encode(url, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return encoded;
  }

  public static String encodeKoreanChars(String src) {
    if (src == null) return null;

    String result = src;
    // Only characters inside the pattern's ranges are percent-encoded; everything else, spaces
    // included, is left as is. Each match replaces every occurrence of that character in the
    // result, so a repeated character finds nothing left to replace on later matches.
    Pattern p = Pattern.compile("[\u3131-\u314e\u314f-\u3163\uac00-\ud7a3]");
    Matcher m = p.matcher(src);
    while (m.find()) {
      try {
        String og = m.group();
        String e = URLEncoder.encode(og, "UTF-8");
        result = result.replace(og, e);
      } catch (UnsupportedEncodingException e1) {
        e1.printStackTrace();
      }
    }
    return result;
  }

  /**
   * 현재 active 상태 네트워크 정보를 반환한다.
   *
   * @return 네트워크 정보
   */
  @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
  public static NetworkInfo getActiveNetworkInfo() {
    ConnectivityManager cm = (ConnectivityManager) CcAppContext.getContext().getSystemService(
        Context.CONNECTIVITY_SERVICE);
    // The result is null when no network is active.
    return cm.getActiveNetworkInfo();
  }

  /**
   * Active 상태 네트워크의 타입을 반환한다.
   *
   * @return Type Of Network
   */
  @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
  public static int getNetworkType() {
    NetworkInfo activeNetwork = getActiveNetworkInfo();
    if (activeNetwork == null) {
      return TYPE_UNKNOWN;
    } else {
      // Wi-Fi maps to TYPE_WIFI, and mobile splits on a case-insensitive "LTE" subtype name. Any
      // other connection type falls through to TYPE_UNKNOWN.
      if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
        return TYPE_WIFI;
      } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
        if (activeNetwork.getSubtypeName().equalsIgnoreCase("LTE")) {
          return TYPE_LTE;
        } else {
          return TYPE_MOBILE;
        }
      }
    }
    return TYPE_UNKNOWN;
  }

  @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
  public static boolean isNetworkConnected() {
    NetworkInfo net = getActiveNetworkInfo();
    // Connected only when a network exists and reports both connected and available.
    return net != null && net.isConnected() && net.isAvailable();
  }

  public static Uri toUri(String urlString) {
    if (!URLUtil.isNetworkUrl(urlString)) {
      urlString = "http://" + urlString;
    }

    return Uri.parse(urlString);
  }

  public static String withHttpScheme(String urlString) {
    if (!URLUtil.isNetworkUrl(urlString)) urlString = "http://" + urlString;
    return urlString;
  }
}
