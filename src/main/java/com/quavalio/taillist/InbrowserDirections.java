/*
 * Builds the navigation action that opens the in-browser screen with a required url and an
 * optional title. The action keeps both values in a HashMap, and getArguments copies them into a
 * Bundle. Equality, hashing and the string form are all computed from those two values plus the
 * fixed action id. The setters return the same object, so calls can be chained before the action
 * is passed to navigation.
 */
package com.quavalio.taillist;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class InbrowserDirections {
  /**
   * Only forwards to the constructor, so a null url throws there.
   */
  @NonNull
  public static ActionToInbrowserActivity actionToInbrowserActivity(@NonNull String url,
      @Nullable String title) {
    return new ActionToInbrowserActivity(url, title);
  }
  public static class ActionToInbrowserActivity implements NavDirections {
    /**
     * Raw map keyed by argument name. A key that is present with a null value differs from an
     * absent key, and both getArguments and equals check for that.
     */
    public final HashMap arguments = new HashMap();
    public ActionToInbrowserActivity(@NonNull String url, @Nullable String title) {
      // The check is needed at runtime because the annotation by itself does not stop a caller
      // from passing null.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
            this.arguments.put("url", url);
            // A null title is still stored as a key, so getArguments() always puts "title" into the bundle,
            // with a null value if none was given.
            this.arguments.put("title", title);
    }

    @NonNull
    public ActionToInbrowserActivity setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
            this.arguments.put("url", url);
      return this;
    }

    @NonNull
    public ActionToInbrowserActivity setTitle(@Nullable String title) {
            // Null is allowed and is stored as the value, replacing any earlier title.
            this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each value is copied only when its key exists in the map; the constructor puts both keys,
      // so both reach the bundle.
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
    public int getActionId() {
      // Fixed resource id of the global action, the same for every instance.
      return R.id.action_global_to_inbrowserActivity;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      // Key presence is compared before the values, because getUrl returns null both for an absent
      // key and for a null value.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses a 31-multiplier hash over url, title and action id, with null counted as 0. It
      // matches equals, which compares the same three values.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and both arguments, for example "title=null" when no title was given.
      return "ActionGlobalToInbrowserActivity(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
