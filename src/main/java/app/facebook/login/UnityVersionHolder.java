/*
 * Holds a volatile Unity version string exposed through two static getters.
 */
package app.facebook.login;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class UnityVersionHolder {
  public static final UnityVersionHolder instance = new UnityVersionHolder();
  private static volatile String unityVersion;

  private UnityVersionHolder() {
  }

  public static String getUnityVersion() {
    return unityVersion;
  }

  public static boolean isUnityRuntime() {
    String version = unityVersion;
    // True only when the version is non-null and starts with "Unity." case-sensitively. A null
    // version yields null, which is not TRUE, so the result is false.
    return Intrinsics.areEqual(version != null ? Boolean.valueOf(StringsKt.startsWith(version, "Unity.", false)) : null, Boolean.TRUE);
  }
}
