package com.quavalio.taillist;

import android.os.Bundle;

import f.m0_2;
import f.o0_2;

import java.util.HashMap;

import l3.j0_2;

public class InbrowserDirections {
  @m0_2
  public static ActionToInbrowserActivity actionToInbrowserActivity(@m0_2 String url,
      @o0_2 String title) {
    return new ActionToInbrowserActivity(url, title);
  }
  /**
   * Arguments for the navigation action to the in-browser activity. "url" is required and "title"
   * may be null.
   */
  public static class ActionToInbrowserActivity implements j0_2 {
    public final HashMap arguments = new HashMap();
    public ActionToInbrowserActivity(@m0_2 String url, @o0_2 String title) {
      // A null url is rejected here and in setUrl, so getUrl never returns null.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
            this.arguments.put("url", url);
            // A null title is still stored as a key, so h() always puts "title" into the bundle,
            // with a null value if none was given.
            this.arguments.put("title", title);
    }

    @m0_2
    public ActionToInbrowserActivity setUrl(@m0_2 String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
            this.arguments.put("url", url);
      return this;
    }

    @m0_2
    public ActionToInbrowserActivity setTitle(@o0_2 String title) {
            this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @m0_2
    public Bundle h() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String value = (String) arguments.get("url");
        __result.putString("url", value);
      }
      if (arguments.containsKey("title")) {
        String value = (String) arguments.get("title");
        __result.putString("title", value);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int a() {
      return R.id.action_global_to_inbrowserActivity;
    }

    @SuppressWarnings("unchecked")
    @m0_2
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    @o0_2
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToInbrowserActivity that = (ActionToInbrowserActivity) object;
      // Compares whether each key is present before comparing values, so a missing key and a key
      // holding null are not equal.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (a() != that.a()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Standard 31-based hash over url, title and action id, consistent with equals for the
      // values it compares.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + a();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalToInbrowserActivity(actionId=" + a() + "){"
          + "url=" + getUrl()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
