/*
 * Turns on crash, error and ANR reporting according to Facebook SDK feature flags. setup is the
 * entry point. It does nothing unless automatic app-event logging is enabled. Otherwise it asks
 * FeatureManager about each of the three features and passes each boolean answer to its own
 * handler. Each handler returns at once on false. The crash handler also enables the FensaTix and
 * ThreadCheck extras when their own flags are on.
 */
package crashreport;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;

import anr.AnrReportUploader;
import crashhandler.CrashHandler;
import app.fensatix.FensaTix;
import errorreport.ErrorReporter;
import threadcheck.ThreadChecker;

/** Handles the setup of different report collection-related handlers. */
public final class CrashReporting {

  public static final CrashReporting INSTANCE = new CrashReporting();

  private CrashReporting() {}

  public static final void setup() {
    if (!FacebookSdk.getAutoLogAppEventsEnabled()) {
      return;
    }
    FeatureManager featureManager = FeatureManager.INSTANCE;
    // The three checks are independent, so any mix of the three reporters can end up enabled.
    FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, isEnabled -> handleCrashReport(isEnabled));
    FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, isEnabled -> handleErrorReport(isEnabled));
    FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, isEnabled -> handleAnrReport(isEnabled));
  }

  private static final void handleCrashReport(boolean isEnabled) {
    if (!isEnabled) {
      return;
    }
    CrashHandler.Companion.enable();
    FeatureManager featureManager = FeatureManager.INSTANCE;
    // FensaTix and ThreadCheck are consulted only after crash reporting is enabled, so they
    // never turn on without it.
    if (FeatureManager.isEnabled(FeatureManager.Feature.FensaTix)) {
      // CrashLogger shares the FensaTix flag and is enabled just before FensaTix.
      CrashLogger.enable();
      FensaTix.enable();
    }
    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
      ThreadChecker.enable();
    }
  }

  private static final void handleErrorReport(boolean isEnabled) {
    if (!isEnabled) {
      return;
    }
    ErrorReporter.enable();
  }

  private static final void handleAnrReport(boolean isEnabled) {
    if (!isEnabled) {
      return;
    }
    AnrReportUploader.initialize();
  }
}
