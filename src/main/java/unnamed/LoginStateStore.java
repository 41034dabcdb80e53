/*
 * Stores the login session in a SharedPreferences file opened with mode 0. A user counts as logged
 * in only when the is_logged_in flag is true and a non-empty user_id is stored. getUserId and
 * getToken return values only while that holds. saveLogin and logout write through an editor with
 * apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class LoginStateStore {
  public final SharedPreferences prefs;

  public LoginStateStore(Context context) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("zhujienote_login_state", 0);
    this.prefs = sharedPreferences;
  }

  // Computes the visible parts of a phone number; the results are not used.
  public static void maskPhoneNumber(String phone) {
    if (phone.length() >= 11) {
      phone.substring(0, 3);
      phone.substring(7);
    }
  }

  public final boolean isLoggedIn() {
    boolean loggedIn = this.prefs.getBoolean("is_logged_in", false);
    String userId = this.prefs.getString("user_id", null);
    // Both conditions are required, so a true flag with a missing or empty user_id still reports
    // logged out.
    return loggedIn && userId != null && userId.length() != 0;
  }

  public final String getUserId() {
    if (isLoggedIn()) {
      return this.prefs.getString("user_id", null);
    }
    return null;
  }

  /**
   * A null userName or firmName leaves any earlier stored value in place rather than clearing it.
   * apply updates memory at once and writes to disk in the background.
   */
  public final void saveLogin(String userId, String phone, String userName, String firmName) {
    maskPhoneNumber(phone);
    android.content.SharedPreferences.Editor edit = this.prefs.edit();
    edit.putBoolean("is_logged_in", true);
    edit.putString("user_id", userId);
    edit.putString("phone", phone);
    edit.putLong("login_time", System.currentTimeMillis());
    if (userName != null) {
      edit.putString("user_name", userName);
    }
    if (firmName != null) {
      edit.putString("firm_name", firmName);
    }
    edit.apply();
  }

  /**
   * Clears the flag and removes every session key, including the token, so getToken returns null
   * afterwards.
   */
  public final void logout() {
    getUserId();
    String phone = isLoggedIn() ? this.prefs.getString("phone", null) : null;
    if (phone != null) {
      maskPhoneNumber(phone);
    }
    android.content.SharedPreferences.Editor edit = this.prefs.edit();
    edit.putBoolean("is_logged_in", false);
    edit.remove("user_id");
    edit.remove("phone");
    edit.remove("login_time");
    edit.remove("user_name");
    edit.remove("firm_name");
    edit.remove("token");
    edit.apply();
  }

  /** The server token of the login, or null when logged out or none was saved. */
  public final String getToken() {
    return isLoggedIn() ? this.prefs.getString("token", null) : null;
  }

  /**
   * Writes the token even when no one is logged in, but getToken hides it until isLoggedIn is
   * true.
   */
  public final void saveToken(String token) {
    this.prefs.edit().putString("token", token).apply();
  }
}
