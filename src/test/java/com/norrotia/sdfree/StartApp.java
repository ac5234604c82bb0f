/*
 * The app's launcher is found through the package manager, so whichever activity the manifest
 * marks is the one started, and NATIVE graphics mode makes the screenshot real rendered pixels.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start, with Robolectric as the host: resolves the MAIN/LAUNCHER activity from the
 * manifest, launches it, prints the texts on its screen and writes a screenshot to
 * target/start-screen.png. Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    Context aContext = RuntimeEnvironment.getApplication();
    Intent aLaunch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(aContext.getPackageName());
    List<ResolveInfo> aFound = aContext.getPackageManager().queryIntentActivities(aLaunch, 0);
    // The first match is taken; a manifest without a launcher activity leaves the list empty and
    // this throws.
    String aName = aFound.get(0).activityInfo.name;
    System.out.println("Launcher activity: " + aName);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> aClass = (Class<? extends Activity>) Class.forName(aName);
    Activity anActivity = Robolectric.buildActivity(aClass, aLaunch).setup().get();

    View aRoot = anActivity.getWindow().getDecorView();
    printTexts(aRoot);

    // The decor view is measured and laid out at exactly 480 by 800 px so that it fills the bitmap
    // it is drawn into.
    aRoot.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    aRoot.layout(0, 0, 480, 800);
    Bitmap aBitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    aRoot.draw(new Canvas(aBitmap));
    // The path is relative to the working directory, and the target folder must already exist or
    // opening the stream throws.
    File aFile = new File("target/start-screen.png");
    try (FileOutputStream anOut = new FileOutputStream(aFile)) {
      aBitmap.compress(Bitmap.CompressFormat.PNG, 100, anOut);
    }
    System.out.println("Screenshot: " + aFile.getAbsolutePath());
  }

  /**
   * Invisible and gone views are skipped together with their whole subtree. A view prints its text
   * when it is a TextView with non-empty text, which includes buttons, and otherwise its content
   * description in brackets.
   */
  private static void printTexts(View theView) {
    if (theView.getVisibility() != View.VISIBLE) {
      return;
    }
    if (theView instanceof TextView && ((TextView) theView).getText().length() > 0) {
      System.out.println("  " + ((TextView) theView).getText());
    } else if (theView.getContentDescription() != null) {
      System.out.println("  [" + theView.getContentDescription() + "]");
    }
    if (theView instanceof ViewGroup) {
      ViewGroup aGroup = (ViewGroup) theView;
      for (int i = 0; i < aGroup.getChildCount(); i++) {
        printTexts(aGroup.getChildAt(i));
      }
    }
  }
}
