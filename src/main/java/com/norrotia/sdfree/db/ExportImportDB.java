/*
 * Backs up and restores the diary database by copying the raw diary.db file to and from
 * shooters_diary/shooters_diary_db.sqlite on external storage. startExport reads the live file
 * from the app's database directory and writes the copy, while startImport does the reverse and
 * overwrites the live file. Both copy in 1024-byte chunks and report the result to the user with a
 * long Toast, printing the stack trace on failure. The name "diary.db" has to match DiaryData's
 * DATABASE_NAME for either direction to reach the live database.
 */
package com.norrotia.sdfree.db;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExportImportDB {
    public static void startExport(Context theContext) {
        try {
            File currentDBPath = theContext.getDatabasePath("diary.db");
            InputStream myInput = new FileInputStream(currentDBPath);

            // Make sure the backup directory exists
            File myFile = new File(Environment.getExternalStorageDirectory(), "shooters_diary");
            if (!myFile.exists()) {
                // If the directory cannot be created, the FileOutputStream below throws
                // FileNotFoundException and the error Toast is shown.
                myFile.mkdirs();
            }

            myFile = new File(myFile.getPath() + "/shooters_diary_db.sqlite");
            // create a blank db file
            myFile.createNewFile();

            // FileOutputStream truncates an existing backup, so each export replaces the previous
            // one.
            OutputStream myOutput = new FileOutputStream(myFile);
            byte[] buffer = new byte[1024];
            int length;

            // Write the real data into db file
            while ((length = myInput.read(buffer)) > 0) {
                // Only length bytes are written, so a final chunk shorter than 1024 carries no
                // leftover bytes from the buffer; read returns -1 at end of file, which ends the
                // loop.
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
            Toast.makeText(theContext, "Backup Done Succesfully!",
                    Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught first because it is a subclass of IOException; both
            // cases show the same message.
            Toast.makeText(theContext, "Error! Backup Unsuccesfull!",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();

        } catch (IOException e) {
            Toast.makeText(theContext, "Error! Backup Unsuccesfull!",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public static void startImport(Context theContext) {
        try {
            File currentDBPath = theContext.getDatabasePath("diary.db");
            // The backup is opened first, so a missing one leaves the local db as it is.
            File aBackupDir = new File(Environment.getExternalStorageDirectory(), "shooters_diary");
            InputStream myInputs = new FileInputStream(aBackupDir.getPath() + "/shooters_diary_db.sqlite");

            //Open your local db as the output stream
            OutputStream myOutput = new FileOutputStream(currentDBPath);
            // Opening the local file for output has already emptied it, so a read or write error
            // from here on leaves only part of the backup in the live database.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInputs.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInputs.close();
            Toast.makeText(theContext, "Import Done Succesfully!",
                    Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            Toast.makeText(theContext, "Error! Import Unsuccesfull!",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();

        } catch (IOException e) {
            Toast.makeText(theContext, "Error! Import Unsuccesfull!",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
