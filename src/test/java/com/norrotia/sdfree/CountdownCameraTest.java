/*
 * Robolectric tests of a session's countdown tab (index 2) and camera tab (index 3). Countdown
 * helpers type digits on the keypad dialog and read back the minutes:seconds labels, while the
 * main looper is advanced by simulated seconds to run the timer. Camera tests answer the capture
 * request themselves: takePhoto writes a small JPEG to the output path the request names and hands
 * RESULT_OK to the tab that asked. The grid, the delete dialog, a rebuilt camera screen and the
 * full-size view are then checked.
 */
package com.norrotia.sdfree;

import static com.norrotia.sdfree.SessionTest.openSession;
import static com.norrotia.sdfree.SessionTest.showTab;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ComponentCaller;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotia.sdfree.pinchZoom.GestureImageView;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.Translations;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@Config(qualifiers = "w480dp-h800dp")
public class CountdownCameraTest extends AppTestCase {

  /**
   * Reads the timer as "mm:ss" from the two label views.
   */
  private static String shown(Activity theCountdown) {
    return ((TextView) theCountdown.findViewById(R.id.countdown_minutes)).getText() + ":"
        + ((TextView) theCountdown.findViewById(R.id.countdown_seconds)).getText();
  }

  private static void typeOnKeypad(Activity theCountdown, int theField, int... theDigits) {
    theCountdown.findViewById(theField).performClick();
    idle();
    typeOnOpenKeypad(theDigits);
  }

  private static void typeOnOpenKeypad(int... theDigits) {
    // The keypad is the newest dialog; digits are pressed in order and OK closes it, e.g. 0 then 5
    // types 05.
    Dialog aKeypad = ShadowDialog.getLatestDialog();
    int[] aButtons = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
        R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
    for (int aDigit : theDigits) {
      aKeypad.findViewById(aButtons[aDigit]).performClick();
    }
    aKeypad.findViewById(R.id.okButton).performClick();
    idle();
  }

  @Test
  public void theKeypadSetsAndStoresTheTimeAndTheCountdownRunsToZero() {
    Activity aCountdown = showTab(openSession(), 2);
    // A new session starts at 6 minutes.
    assertEquals("06:00", shown(aCountdown));

    typeOnKeypad(aCountdown, R.id.countdown_minutes, 0, 1);
    typeOnKeypad(aCountdown, R.id.countdown_seconds, 0, 5);
    // 01 minutes and 05 seconds are stored as 65,000 ms.
    assertEquals(65000, Prefs.getCountdownTime(aCountdown));
    assertEquals("01:05", shown(aCountdown));

    aCountdown.findViewById(R.id.countdown_start).performClick();
    // Thirty simulated seconds of the 65 leave 35.
    ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
    assertEquals("00:35", shown(aCountdown));
    // A second press pauses: ten more seconds leave the display at 00:35.
    aCountdown.findViewById(R.id.countdown_start).performClick();
    ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    assertEquals("00:35", shown(aCountdown));
    // A third press resumes; forty seconds are more than the 35 left, and the display ends at
    // 00:00.
    aCountdown.findViewById(R.id.countdown_start).performClick();
    ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
    assertEquals("00:00", shown(aCountdown));

    // Reset goes back to the stored 65 seconds, not the 6-minute default.
    aCountdown.findViewById(R.id.countdown_reset).performClick();
    assertEquals("01:05", shown(aCountdown));
  }

  @Test
  public void theKeypadKeepsItsFieldWhenTheScreenIsMadeAgain() {
    // Built alone, outside a session, so recreate acts on the countdown screen itself.
    ActivityController<CountdownActivity> aController = Robolectric.buildActivity(CountdownActivity.class).setup();
    aController.get().findViewById(R.id.countdown_seconds).performClick();
    idle();
    // The seconds keypad is open while the screen is rebuilt; digits typed on it afterwards must
    // still reach the seconds.
    aController.recreate();
    idle();
    typeOnOpenKeypad(0, 5);
    // Minutes keep the 06 default; only the seconds become 05.
    assertEquals("06:05", shown(aController.get()));
  }

  /** Answers the capture intent as a camera app would: writes the photo, returns RESULT_OK. */
  private static void takePhoto(SessionActivity theSession, CameraActivity theCamera) throws Exception {
    theCamera.findViewById(R.id.camera_button).performClick();
    // The capture is started through the session, so the request is read from the session, not
    // from the tab.
    ShadowActivity.IntentForResult aRequest = shadowOf((Activity) theSession).getNextStartedActivityForResult();
    Intent aCapture = aRequest.intent;
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, aCapture.getAction());
    // The output Uri holds a file path the test writes to directly.
    Uri anOutput = aCapture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // A 64 x 48 bitmap is saved as JPEG at quality 90 where the camera would save its photo.
    Bitmap aPhoto = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    try (FileOutputStream anOut = new FileOutputStream(anOutput.getPath())) {
      aPhoto.compress(Bitmap.CompressFormat.JPEG, 90, anOut);
    }
    // As ActivityThread.deliverResults does: the session hands the result to the tab ("tag4")
    // that asked for it.
    ReflectionHelpers.callInstanceMethod(theSession, "dispatchActivityResult",
        ClassParameter.from(String.class, "tag4"), ClassParameter.from(int.class, aRequest.requestCode),
        ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null),
        ClassParameter.from(ComponentCaller.class, null), ClassParameter.from(String.class, "test"));
    // Lets the tab handle the result before the grid is checked.
    idle();
  }

  @Test
  public void aPhotoTakenAppearsInTheGridAndDeleteEmptiesTheFolder() throws Exception {
    SessionActivity aSession = openSession();
    CameraActivity aCamera = (CameraActivity) showTab(aSession, 3);
    GridView aGrid = aCamera.findViewById(R.id.smallgridview);
    assertEquals(0, aGrid.getAdapter().getCount());

    takePhoto(aSession, aCamera);
    assertEquals(1, aGrid.getAdapter().getCount());
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith(Translations.getInstance().get(aCamera, Translations.PHOTO_SAVED_IN)));
    // The photo folder is the parent of the stored output path.
    File aFolder = new File(Prefs.getOutputFile(aCamera)).getParentFile();
    assertEquals(1, aFolder.listFiles().length);

    aCamera.findViewById(R.id.camera_delete).performClick();
    AlertDialog aDialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(Translations.getInstance().get(aCamera, Translations.REMOVE_PHOTOS), shadowOf(aDialog).getMessage().toString());
    // Confirming deletes the folder's files and empties the grid.
    aDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(0, aFolder.listFiles().length);
    assertEquals(0, aGrid.getAdapter().getCount());
  }

  @Test
  public void aCameraScreenMadeAgainWhileTheCameraRunsTakesThePhotoPathFromThePreferences() {
    SessionActivity aSession = openSession();
    // Starts a capture, so an output path is chosen and the request is recorded.
    showTab(aSession, 3).findViewById(R.id.camera_button).performClick();
    Uri anOutput = shadowOf((Activity) aSession).getNextStartedActivityForResult().intent
        .getParcelableExtra(MediaStore.EXTRA_OUTPUT);

    // A new camera screen, as if the first were gone while the camera ran; it must find the path
    // in the preferences.
    CameraActivity aNew = start(CameraActivity.class);
    // Handing the result straight to the new screen must report the same file path.
    aNew.onActivityResult(CameraActivity.TAKE_PICTURE, Activity.RESULT_OK, null);
    assertTrue(ShadowToast.showedToast("Image saved to:\n" + anOutput.getPath()));
  }

  /** Drawn in the start's graphics mode, where photos decode through the native BitmapFactory. */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aThumbnailOpensThePhotoLargeAndBackReturnsToTheGrid() throws Exception {
    SessionActivity aSession = openSession();
    CameraActivity aCamera = (CameraActivity) showTab(aSession, 3);
    takePhoto(aSession, aCamera);
    GridView aGrid = aCamera.findViewById(R.id.smallgridview);
    TabGroupActivity aTab = (TabGroupActivity) aCamera.getParent();

    // The adapter's view for position 0 is the thumbnail, 8 px wide for the 64 px photo.
    ImageView aThumbnail = (ImageView) aGrid.getAdapter().getView(0, null, aGrid);
    assertEquals(8, aThumbnail.getDrawable().getIntrinsicWidth());
    // Clicking the thumbnail opens the full image inside the same tab group.
    aGrid.performItemClick(aThumbnail, 0, 0);
    idle();
    Activity aFull = aTab.getLocalActivityManager().getCurrentActivity();
    assertTrue(aFull instanceof FullImageActivity);
    // The full view receives the photo's position and its folder.
    assertEquals(0, aFull.getIntent().getIntExtra("id", -1));
    assertEquals(new File(Prefs.getOutputFile(aCamera)).getParent(), aFull.getIntent().getStringExtra("dir"));
    GestureImageView aLarge = SessionTest.find(aFull.getWindow().getDecorView(), GestureImageView.class);
    // The large view decodes the photo at 32 px, half its 64 px width.
    assertEquals(32, aLarge.getDrawable().getIntrinsicWidth());

    // Back in the tab group returns to the camera screen without finishing the group.
    aTab.onBackPressed();
    idle();
    assertTrue(aTab.getLocalActivityManager().getCurrentActivity() instanceof CameraActivity);
    assertFalse(aTab.isFinishing());
  }
}
