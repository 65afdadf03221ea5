/*
 * Base activity that keeps one SweetAlertDialog field for both a progress dialog and error
 * dialogs. loadingEvent shows a non-cancelable progress dialog, and stopLoadingEvent dismisses it.
 * The two EventBus handlers close any progress dialog, show an error, and pass the message to the
 * run hook once the user confirms. Every show path checks or clears the field first, so only one
 * dialog is tracked at a time.
 */
package com.zentarix.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zentarix.R;
import com.zentarix.services.events.ErrorEvent;

import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity {
    /**
     * Null means no dialog is tracked; both progress and error dialogs are stored here.
     */
    protected SweetAlertDialog dialog;
    /**
     * True only while the field holds the dialog from loadingEvent, so stopLoadingEvent never
     * closes an error dialog.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void loadingEvent(int color){
        // If any dialog is already held, the call does nothing: the color is ignored and no second
        // progress dialog stacks.
        if(dialog == null) {
            dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText("Loading");
            dialog.getProgressHelper().setBarColor(color);
            dialog.setCancelable(false);
            dialog.show();
            loading = true;
        }
    }

    public void stopLoadingEvent(){
        // Both checks are needed, because an error dialog leaves loading false and must stay up.
        if(loading && dialog!=null) {
            dialog.dismissWithAnimation();
            dialog = null;
            loading = false;
        }
    }

    protected void showErrorDialog(){
        showErrorDialog("Oops! Something went wrong.");
    }


    protected void showErrorDialog(String message){
        // Any held dialog, progress or error, is replaced at once, without animation; a replaced
        // progress dialog no longer counts as loading, so stopLoadingEvent leaves the error up.
        if(dialog!=null) {
            dialog.dismiss();
            dialog = null;
            loading = false;
        }
        dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.error))
                .setContentText(message)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismissWithAnimation();
                        dialog = null;
                    }
                });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * An empty hook that the onEvent handlers call with the error message after the user confirms
     * their dialog; subclasses can override it.
     */
    protected void run(String message){

    }

    @Subscribe
    public void onEvent(ErrorEvent.Failure event){
        // This clears a progress dialog so the check below passes; if an error dialog is already
        // showing, the event is dropped and nothing is shown.
        stopLoadingEvent();
        final Throwable t = event.throwable;
        if(dialog==null) {
            dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(t.getLocalizedMessage())
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.dismissWithAnimation();
                            dialog = null;
                            run(t.getLocalizedMessage());
                        }
                    });
            // Back and outside taps can't close it, so the confirm button is the only way out and
            // run is always reached.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Subscribe
    public void onEvent(ErrorEvent.Unsuccessful event){
        stopLoadingEvent();
        if(dialog==null) {
            dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(event.message)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.dismissWithAnimation();
                            dialog = null;
                            // This runs after the field is cleared, so run can show a new dialog
                            // of its own.
                            run(event.message);
                        }
                    });
            dialog.setCancelable(false);
            dialog.show();
        }
    }



}
