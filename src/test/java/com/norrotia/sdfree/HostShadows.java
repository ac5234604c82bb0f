package com.norrotia.sdfree;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * Shadows (named in robolectric.properties) that make Robolectric host the app as a device would
 * where its own shadows differ: tabs that start their activities, children of an ActivityGroup,
 * and the platform services that Robolectric leaves out.
 */
public class HostShadows {

  /**
   * Robolectric's own TabHost shadow only records tabs and never starts their content activities.
   * These empty shadows replace it, so the framework's TabHost runs and starts each tab's
   * activity through the session's LocalActivityManager.
   */
  @Implements(TabHost.class)
  public static class RealTabHost extends ShadowViewGroup {
  }

  @Implements(TabHost.TabSpec.class)
  public static class RealTabSpec {
  }

  /**
   * Robolectric's activity shadow keeps a parent of its own, which LocalActivityManager never
   * sets, and its finish never tells the parent. These give a child of an ActivityGroup its real
   * parent and let its finish reach the parent's finishFromChild, as on a device.
   */
  @Implements(Activity.class)
  public static class ChildActivity extends ShadowActivity {
    @RealObject Activity itsActivity;

    @Implementation
    protected Activity getParent() {
      return ReflectionHelpers.getField(itsActivity, "mParent");
    }

    @Implementation
    protected void finish() {
      Activity aParent = getParent();
      if (aParent != null) {
        aParent.finishFromChild(itsActivity);
      } else {
        super.finish();
      }
    }
  }

  /** Replaces Robolectric's ActivityGroup shadow, so getCurrentActivity asks the real manager. */
  @Implements(ActivityGroup.class)
  public static class ChildActivityGroup extends ChildActivity {
  }

  /**
   * LocalActivityManager starts its activities through ActivityThread.startActivityNow, which on
   * SDK 35 asks the package manager whether the intent is for the SDK sandbox, a question
   * Robolectric's package manager does not answer. No activity of this app is.
   */
  @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
  public static class NoSdkSandbox {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context theContext, Intent theIntent) {
      return false;
    }
  }

  /**
   * With a target below SDK 30, Android turns a file:// EXTRA_OUTPUT of a capture intent into a
   * MediaStore uri by asking the media scanner, which Robolectric lacks. Here the scanner answers
   * with the file's own uri, so the camera writes to the path the app chose.
   */
  @Implements(MediaStore.class)
  public static class NoMediaScanner extends ShadowMediaStore {
    @Implementation
    protected static Uri scanFile(ContentResolver theResolver, File theFile) {
      return Uri.fromFile(theFile);
    }
  }
}
