package app.facebook.login;

import W4.n_2;
import e5.m_2;

public final class UnityVersionHolder {
  public static final UnityVersionHolder instance = new UnityVersionHolder();
  /**
   * Volatile, so a reader on any thread sees the latest assigned value.
   */
  private static volatile String unityVersion;

  private UnityVersionHolder() {
  }

  public static String getUnityVersion() {
    return unityVersion;
  }

  public static boolean isUnityRuntime() {
    String version = unityVersion;
    // False when no version is set. Otherwise true only when the "Unity." check on the version
    // passes.
    return n_2.a(version != null ? Boolean.valueOf(m_2.D(version, "Unity.", false, 2, null)) : null, Boolean.TRUE);
  }
}
