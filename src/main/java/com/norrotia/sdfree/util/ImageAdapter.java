/*
 * Keeps a sorted list of photo file paths and shows each one as a downsampled thumbnail in a
 * GridView. A single shared instance comes from getInstance, which also replaces the static
 * context used to create views and toasts. Callers set the grid with setGridView before addPhoto
 * or loadPhotos, then read bitmaps by position at sample size 8 for grid cells, 16 for
 * getPhoto(int) and 2 for getHighResPhoto.
 */
package com.norrotia.sdfree.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

  private static Context mContext;
  private static ImageAdapter itsImageAdapter = null;

  private GridView itsGridview; 
  private List<String> itsPhotos = new ArrayList<String>();

  private ImageAdapter(){
  }

  /**
   * Every call overwrites the shared context even when the instance already exists, so views and
   * toasts use the latest caller's context; the photo list persists across calls until
   * clearPhotos.
   */
  public static ImageAdapter getInstance(Context c){
    mContext = c;
    if (itsImageAdapter == null) {
      itsImageAdapter = new ImageAdapter();
    }
    return itsImageAdapter;
  }

  public void loadPhotos(String theMediaStorageDir) {
    File imagesDir = new File(theMediaStorageDir);
    // listFiles returns null when the path is not a readable directory, and then nothing is added.
    File[] aPhotoList = imagesDir.listFiles();
    
    if (aPhotoList != null) {
      for (File aPhoto: aPhotoList) {
        try {
          // addPhoto calls invalidateViews on the grid, so setGridView must run first. If that
          // call fails, the path stays in the list anyway.
          addPhoto(aPhoto.getPath());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
  
  public int getCount() {
    return itsPhotos.size();
  }

  public Object getItem(int position) {
    return null;
  }

  public long getItemId(int position) {
    return 0;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    ImageView imageView;
    if (convertView == null) {
      imageView = new ImageView(mContext);
      // New cells are fixed at 150 by 150 pixels and centre-cropped; recycled views keep these
      // settings.
      imageView.setLayoutParams(new GridView.LayoutParams(150, 150));
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    else {
      imageView = (ImageView) convertView;
    }

    // The bitmap is decoded from disk on every call, so each cell that scrolls into view is
    // decoded again; when getPhoto returns null the cell shows no image.
    imageView.setImageBitmap(getPhoto(itsPhotos.get(position), 8));
    return imageView;
  }

  private Bitmap getPhoto(String thePath, int theSampleSize) {
    File imageFile = new File(thePath);
    if (imageFile.exists()) { // Load image into Gridview
      try {
        // Adjust from default:
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 8 keeps one pixel in eight along each side, so a 4000 by 3000 photo decodes
        // to about 500 by 375.
        options.inSampleSize = theSampleSize;
        return BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
      } catch (Exception | OutOfMemoryError e) {
        Toast.makeText(mContext, "Something went wrong! Photo probably to large!", Toast.LENGTH_LONG).show();
      }
    }
    return null;
  }

  public void addPhoto(String thePath) {
    itsPhotos.add(thePath);
    // Sorting after each add keeps positions in path order, so existing positions shift when a new
    // path sorts before them.
    Collections.sort(itsPhotos);
    itsGridview.invalidateViews();
  }

  public Bitmap getPhoto(int position) {
    return getPhoto(itsPhotos.get(position), 16); 
  }
  
  public Bitmap getHighResPhoto(int position) {
    return getPhoto(itsPhotos.get(position), 2); 
  }
  
  /**
   * Only empties the list; the grid is not invalidated here.
   */
  public void clearPhotos() {
    itsPhotos.clear();
  }

  public void setGridView(GridView theGridview) {
    itsGridview = theGridview;
  }

}
