/*
 * Handles a button press on an in-app dialog: it picks an action from the action type given at
 * construction, then may finish the activity that showed the dialog.
 */
package com.Obtador.koboDriver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A class that handles the interactions between the user and our in app dialogs
 */
public class DialogUtils implements DialogInterface.OnClickListener{


    public static  final  int DO_NOTHING = 0;
    /**
     * Only DO_NOTHING has its own branch; these values fall to the default branch, which takes no
     * action.
     */
    public static final int WHATSAPP_SUPPORT_NUMBER_SAVE = 1;
    public static final int WHATSAPP_SUPPORT_NUMBER_EXISTS = 2;

    private Context context;
    private int actionType;
    private boolean shouldParentClose;

    /**
     * Initialize the DialogUtils class
     * @param context The current context
     * @param actionType Decides what action to execute
     * @param shouldParentClose Should the parent be closed after dismissing this dialog?
     */
    public DialogUtils(Context context, int actionType, boolean shouldParentClose) {
        // When shouldParentClose is true this context must be an Activity, because onClick casts
        // it to one to finish it.
        this.context = context;
        this.actionType = actionType;
        this.shouldParentClose = shouldParentClose;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

            // Only DO_NOTHING dismisses the dialog here; other types leave that to the dialog, and
            // the parent check below runs for every action type.
            switch (actionType){
                case DO_NOTHING:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
            //Should our parent be closed?
            if(shouldParentClose){
                ((Activity)context).finish();
            }
    }
}
