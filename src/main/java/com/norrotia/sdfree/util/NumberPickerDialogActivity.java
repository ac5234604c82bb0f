/*
 * Shows a two-digit number pad as a dialog and hands the entered value back to its host activity.
 * The caller sets a type and a start number through setNumber before the dialog is shown.
 * onCreateDialog builds the AlertDialog from the number_picker_dialog layout and routes every
 * digit button and the OK button to onClick. Each digit press shifts the current number left by
 * one digit, keeping two digits, and refreshes the display. OK passes the unchanged type and the
 * final number to the host through DialogFinishedListener and closes the dialog, and both values
 * survive a recreation through the saved instance state.
 */
package com.norrotia.sdfree.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.norrotia.sdfree.R;

public class NumberPickerDialogActivity extends DialogFragment implements 
                                                                View.OnClickListener 
{
    /**
     * Callback the host activity must implement; onClick casts getActivity() to it when OK is
     * pressed, so a host without it fails with a ClassCastException.
     */
    public interface DialogFinishedListener 
    {
        void onFinishEditDialog(int theType,
                                int theNumber);
    }

    /**
     * Value being edited; after any digit press it lies in 0 to 99.
     */
    private int itsNumber       = 0;
    /**
     * Tag from setNumber that goes back unchanged to the listener, so the host can tell which
     * value was edited.
     */
    private int itsType;
    private TextView itsNumberTextView;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Activity aActivity = getActivity();
        // A dialog made again, e.g. after a rotation, takes the type and number it had.
        if (savedInstanceState != null)
        {
            setNumber(savedInstanceState.getInt("type"), savedInstanceState.getInt("number"));
        }
        
        // getParent is non-null only for an activity embedded in another, so the builder and
        // inflater use the outermost activity.
        while (aActivity.getParent() != null) 
        {
            aActivity = aActivity.getParent();
        }

        final AlertDialog myDialog = new AlertDialog.Builder(aActivity).create();
        final View view = aActivity.getLayoutInflater().inflate(R.layout.number_picker_dialog, null);
        myDialog.setView(view);
        itsNumberTextView = (TextView)view.findViewById(R.id.number_text_view);
        // Shows the start number only once the text view has been found; calling this any earlier
        // would hit a null view.
        setNumberText(itsNumber);
        
        //
        // Add listeners to the number and OK buttons.
        //
        view.findViewById(R.id.button1).setOnClickListener(this);
        view.findViewById(R.id.button2).setOnClickListener(this);
        view.findViewById(R.id.button3).setOnClickListener(this);
        view.findViewById(R.id.button4).setOnClickListener(this);
        view.findViewById(R.id.button5).setOnClickListener(this);
        view.findViewById(R.id.button6).setOnClickListener(this);
        view.findViewById(R.id.button7).setOnClickListener(this);
        view.findViewById(R.id.button8).setOnClickListener(this);
        view.findViewById(R.id.button9).setOnClickListener(this);
        view.findViewById(R.id.button0).setOnClickListener(this);
        view.findViewById(R.id.okButton).setOnClickListener(this);
        
        return myDialog;
    }

    /**
     * The "type" and "number" keys must match the ones read back in onCreateDialog.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("type", itsType);
        outState.putInt("number", itsNumber);
    }

    //
    // Method used to update the number to be entered
    //
    public void setNumber(int theType, int theNumber)
    {
        // Only stores the values, with no display refresh; call it before the dialog is shown,
        // since onCreateDialog sets the display from itsNumber.
        itsType   = theType;
        itsNumber = theNumber;
    }
    
    /**
     * Formats itsNumber with at least two digits, e.g. 7 becomes "07" and 42 stays "42", then
     * shows it.
     */
    private void setNumberText(int theNumber)
    {
        String aNumber = "";

        if (itsNumber < 10)
        {
            aNumber = "0" + itsNumber;
        }
        else
        {
            aNumber = "" + itsNumber;
        }
        
        itsNumberTextView.setText(aNumber);
    }
    
    private void updateNumber(int theNumber)
    {
        // Drops the tens digit and appends the new one: 07 then 3 gives 73, then 5 gives 35, so
        // the value never exceeds 99.
        itsNumber = (itsNumber % 10) * 10 + theNumber;
        
        setNumberText(itsNumber);
    }

    @Override
    public void onClick(View v) 
    {
        switch(v.getId())
        {
            case R.id.button1:
                //
                // Update the number
                //
                updateNumber(1);
                break;
                
            case R.id.button2:
                //
                // Update the number
                //
                updateNumber(2);
                break;
                
            case R.id.button3:
                //
                // Update the number
                //
                updateNumber(3);
                break;
                
            case R.id.button4:
                //
                // Update the number
                //
                updateNumber(4);
                break;
                
            case R.id.button5:
                //
                // Update the number
                //
                updateNumber(5);
                break;
                
            case R.id.button6:
                //
                // Update the number
                //
                updateNumber(6);
                break;
                
            case R.id.button7:
                //
                // Update the number
                //
                updateNumber(7);
                break;
                
            case R.id.button8:
                //
                // Update the number
                //
                updateNumber(8);
                break;
                
            case R.id.button9:
                //
                // Update the number
                //
                updateNumber(9);
                break;
                
            case R.id.button0:
                //
                // Update the number
                //
                updateNumber(0);
                break;
                
            case R.id.okButton:
            {
                //
                // Send the data back to the host and close the dialog
                //
                DialogFinishedListener aDialogFinishedListener = (DialogFinishedListener)getActivity();
                aDialogFinishedListener.onFinishEditDialog(itsType, itsNumber);
                // The listener runs before dismiss, so the host gets the value first.
                dismiss();
                break;
            }
                
            // Only the eleven buttons registered in onCreateDialog are expected here.
            default:
                //
                // Do nothing
                //
                break;
        }
    }
}
