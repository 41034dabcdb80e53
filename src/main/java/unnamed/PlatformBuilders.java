/*
 * Thin static wrappers over Android builder calls for jobs, keystore specs and text layout. Each
 * one passes its argument straight through or sets a flag to true.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.security.keystore.KeyGenParameterSpec;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;

public abstract class PlatformBuilders {
  /**
   * Always sets the flag to true; there is no way to pass false.
   */
  public static void setImportantWhileForeground(JobInfo.Builder builder) {
    builder.setImportantWhileForeground(true);
  }

  public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
    builder.setRequiredNetwork(networkRequest);
  }

  public static void setIsStrongBoxBacked(KeyGenParameterSpec.Builder builder) {
    builder.setIsStrongBoxBacked(true);
  }

  /**
   * The built Params is discarded, so this call only runs build for any checks it makes.
   */
  public static void build(PrecomputedText.Params.Builder builder) {
    builder.build();
  }

  public static void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean z2) {
    builder.setUseLineSpacingFromFallbacks(z2);
  }

  public static PrecomputedText.Params.Builder builder(TextPaint textPaint) {
    return new PrecomputedText.Params.Builder(textPaint);
  }
}
