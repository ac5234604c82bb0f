/*
 * Shows the photos of the current session in a grid and lets the user add or delete them, while
 * hosted inside a TabGroupActivity parent. onCreate binds the shared ImageAdapter to the grid and
 * fills it from a per-session directory under the public Pictures directory; tapping a grid item
 * opens FullImageActivity through the parent. The camera button has the parent launch an
 * image-capture intent, and the target file path is also stored in Prefs. onActivityResult then
 * adds that path to the adapter. The delete button asks for confirmation, then deletes every file
 * in the session directory and empties the grid.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.ImageAdapter;
import com.norrotia.sdfree.util.Translations;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraActivity extends Activity implements View.OnClickListener
{
	/**
	 * Request code for the capture intent. takePhoto passes it to setResult and
	 * startActivityForResult, and onActivityResult matches against it.
	 */
	public static int TAKE_PICTURE = 3;
	private Context itsContext;

    private Uri itsOutputFileUri;
    private File imageFile;
    private LinearLayout itsImageLayout;

	private GridView itsGridview;
    private File itsMediaStorageDir;
	private LinearLayout itsImageAdapterLayout;
	/**
	 * Session id read from Prefs. It names the subdirectory that holds this session's photos.
	 */
	private long itsSessionId;
	
	private ImageAdapter itsImageAdapter = null;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        this.itsContext = this;
        itsSessionId = Prefs.getSessionId(this);
        setContentView( R.layout.camera );
        
        View cameraButton = findViewById( R.id.camera_button );
       	cameraButton.setOnClickListener( this );

       	View cameraDeleteButton = findViewById( R.id.camera_delete );
       	cameraDeleteButton.setOnClickListener( this );

       	View cameraCloseButton = findViewById( R.id.camera_close );
       	cameraCloseButton.setOnClickListener( this );
        

        
        itsGridview = (GridView) findViewById(R.id.smallgridview);
		// The adapter comes from getInstance rather than being built here, so it is cleared before
		// the session directory is loaded; after that it holds only this session's photos.
		itsImageAdapter = ImageAdapter.getInstance(this);
		itsImageAdapter.setGridView(itsGridview);
		itsImageAdapter.clearPhotos();
		itsGridview.setAdapter(itsImageAdapter);

        
        itsImageLayout = (LinearLayout) findViewById(R.id.bigimagelayout);
        itsImageAdapterLayout = (LinearLayout)findViewById(R.id.imageadapter);
        

        // photos of each session are kept in their own directory
        String mediaStorageDir = "ShootersDiary/" + itsSessionId;
        // For session id 12, for example, the directory becomes the folder named 12 under the
        // app's folder in the public Pictures directory. It is not created here; takePhoto creates
        // it on the first capture.
        itsMediaStorageDir = new File(Environment.getExternalStoragePublicDirectory( 
                Environment.DIRECTORY_PICTURES),mediaStorageDir);
		itsImageAdapter.loadPhotos(itsMediaStorageDir.getPath());
        
    	// One intent is reused for every tap; putExtra overwrites "id" (the grid position) and
    	// "dir" each time.
    	final Intent aDetailIntent = new Intent(this,FullImageActivity.class);
		itsGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
			{
				aDetailIntent.putExtra("id", position);
				aDetailIntent.putExtra("dir", itsMediaStorageDir.getPath());
	    		// The cast means this listener only works while the activity is hosted in a
	    		// TabGroupActivity, which then starts the child activity.
	    		TabGroupActivity parentActivity = (TabGroupActivity) getParent();
	    		parentActivity.startChildActivity("FullImageActivity",aDetailIntent);
			}
		});
		
    }    

	@Override
	public void onClick(View v) 
	{
		FrameLayout mainFrame;
		switch (v.getId()) 
		{
		case R.id.camera_close:
			// removeAllViews must come before addView: the image-adapter layout may still sit in
			// this frame, and a view that already has a parent cannot be added again.
			mainFrame = (FrameLayout) findViewById(R.id.cameraframelayout);
	        mainFrame.removeAllViews();
			mainFrame.addView(itsImageAdapterLayout);
		break;
		case R.id.camera_button:

			takePhoto();
			
		break;
		case R.id.camera_delete:
			
			// The dialog is built on the parent activity's context because this activity runs
			// inside the tab group's parent.
			AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	    	String aMessage = Translations.getInstance().get(this, Translations.REMOVE_PHOTOS);
	    	String aOKButtonText = Translations.getInstance().get(this, Translations.YES);
	    	String aCancelButtonText = Translations.getInstance().get(this, Translations.NO);
	    	// Not cancelable, so only the Yes or No button closes the dialog; only Yes leads to
	    	// deletePhotos.
	    	builder.setMessage(aMessage)
	    	       .setCancelable(false)
	    	       .setPositiveButton(aOKButtonText, new DialogInterface.OnClickListener() {
	    	           @Override
	    	           public void onClick(DialogInterface dialog, int id) 
	    	           {
	    	        		deletePhotos();
	    	           }
	    	       })
	    	       .setNegativeButton(aCancelButtonText, new DialogInterface.OnClickListener() {
	    	           @Override
	    	           public void onClick(DialogInterface dialog, int id) 
	    	           {
	    	                dialog.cancel();
	    	           }
	    	       });
	    	
	    	AlertDialog alert = builder.create();
	    	alert.show(); 
	    	
		break;
		default:
		break;
		}
	}

    private void takePhoto() 
    {
        Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
        String state = Environment.getExternalStorageState();
        // A failed mkdirs shows a toast, and the capture is not started.
        if (! itsMediaStorageDir.exists()) 
        {
            if (! itsMediaStorageDir.mkdirs())
            {
                Toast.makeText(this, "failed to create directory",
                        Toast.LENGTH_LONG).show();
                return;
            }
        }
        

        // The name has second resolution, so two captures within the same second map to the same
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        imageFile = new File(itsMediaStorageDir.getPath() + File.separator +
                "IMG_"+ timeStamp + ".jpg");
        itsOutputFileUri = Uri.fromFile( imageFile );
        // The path is saved in Prefs as well as in the field because onActivityResult reads it
        // back from Prefs.
        Prefs.setOutputFile(this,itsOutputFileUri.getPath());
        // EXTRA_OUTPUT tells the camera app to write the full image to this file instead of
        // returning a thumbnail.
        intent.putExtra( MediaStore.EXTRA_OUTPUT, itsOutputFileUri );
        intent.putExtra( MediaStore.EXTRA_VIDEO_QUALITY , 0);
        
		TabGroupActivity parentActivity = (TabGroupActivity) getParent();
		setResult(TAKE_PICTURE, intent);
		// The parent, not this activity, starts the capture, matching the tab-group hosting used
		// elsewhere in this class.
		parentActivity.startActivityForResult(intent,TAKE_PICTURE);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // The path comes from Prefs, where takePhoto saved it, so an instance recreated while the
        // camera app was open finds it too.
        if ((requestCode == TAKE_PICTURE) && (resultCode == Activity.RESULT_OK) ) 
        {

            Toast.makeText(this, "Image saved to:\n" +
            		Prefs.getOutputFile(this), Toast.LENGTH_LONG).show();
        	// The new path is appended to the adapter, and invalidateViews redraws the grid
        	// without reloading the directory.
        	itsImageAdapter.addPhoto(Prefs.getOutputFile(this));
        	itsGridview.invalidateViews();
            Toast.makeText(this, "Photos saved!", Toast.LENGTH_LONG).show();
        }
    }    


	private void deletePhotos() 
	{
		File anImagesDir = new File(itsMediaStorageDir.getPath());
        // listFiles returns every entry in the directory, not only images, and returns null when
        // the directory does not exist.
        File aPhotoList[] = anImagesDir.listFiles();
        // With no directory nothing is deleted and the grid is left as it is.
        if (aPhotoList != null)
        {
        	// The grid is emptied before any file is removed, so it never shows an entry whose
        	// file is already gone.
        	itsImageAdapter.clearPhotos();
        	try
	        {
		        for (File aPhoto: aPhotoList)
		        {
		        	// The first file that cannot be deleted throws. This stops the loop, so later
		        	// files are left untouched and the catch block runs.
		        	if (!aPhoto.delete()) throw new IOException("not deleted: " + aPhoto);
		        	itsGridview.invalidateViews();
		        }
		        Toast.makeText(this, "All photos deleted!", Toast.LENGTH_LONG).show();
	        }
			catch (Exception e)
			{
				e.printStackTrace();
				// The photos that are left show in the grid again.
				itsImageAdapter.loadPhotos(itsMediaStorageDir.getPath());
		        Toast.makeText(this, "Error deleting photos!", Toast.LENGTH_LONG).show();
			}
        }
	}
}
