/*
 * Decides where the app goes at start. A VIEW intent whose link holds a token and a numeric user
 * id opens a session and goes straight to HomeActivity. Otherwise an active session triggers a
 * user lookup. With no session, the user goes to the intro screens on first launch or to sign-in.
 * Results come back as bus events handled between onStart and onStop: a loaded user opens
 * HomeActivity with the user parcelled in, and an error shows one non-cancelable dialog whose
 * confirm leads to sign-in.
 */
package com.zentarix.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zentarix.ZentarixApplication;
import com.zentarix.R;
import com.zentarix.SessionManager;
import com.zentarix.models.Session;
import com.zentarix.services.UserService;
import com.zentarix.services.events.ErrorEvent;
import com.zentarix.services.events.UserEvent;
import com.zentarix.ui.howitworks.LearnActivity;
import com.zentarix.ui.signin.SignInActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class LauncherActivity extends AppCompatActivity {

  @Inject SessionManager sessionManager;
  @Inject UserService userService;
  @Inject EventBus bus;

  private SweetAlertDialog dialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ZentarixApplication.getApplicationComponent().inject(this);
    setContentView(R.layout.activity_launcher);

    String link = "";
    Intent intent = getIntent();
    if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
      Uri uri = intent.getData();
      link = uri != null ? uri.toString() : "";

      // The link path carries the session token and the user id; the last character is dropped.
      // A link without both starts the app as a launch without a link does.
      String[] tokens = TextUtils.isEmpty(link) ? new String[0] : link.substring(0, link.length() - 1).split("/");
      // At most 18 digits always fits in a long, so parseLong cannot overflow; an id with a letter
      // or with 19 digits falls through to the normal start.
      if (tokens.length > 3 && tokens[3].matches("\\d{1,18}")) {
        Session session = new Session(tokens[2], Long.parseLong(tokens[3]));
        sessionManager.start(session);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
        return;
      }
    }

    if (sessionManager.isActive()) {
      userService.get(sessionManager.current().getUserId());
    } else {
      // The flag defaults to true, so with no stored value LearnActivity is shown.
      boolean first = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("first", true);
      if (first) {
        finish();
        startActivity(new Intent(this, LearnActivity.class));
      } else {
        finish();
        Intent signIn = new Intent(this, SignInActivity.class);
        // The link, empty unless a VIEW intent carried data, travels to sign-in under the "google"
        // key.
        signIn.putExtra("google", link);
        startActivity(signIn);
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    bus.register(this);
  }

  @Override
  protected void onStop() {
    bus.unregister(this);
    super.onStop();
  }

  @Subscribe
  public void onEvent(UserEvent.GetUser user) {
    finish();
    Intent intent = new Intent(this, HomeActivity.class);
    intent.putExtra("user", Parcels.wrap(user.user));
    startActivity(intent);
  }

  @Subscribe
  public void onEvent(ErrorEvent.Failure error) {
    final Throwable t = error.throwable;

    // Only one error dialog exists at a time; further errors that arrive while it is up are
    // dropped.
    if (dialog == null) {
      dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
          .setTitleText(getString(R.string.error))
          .setContentText(t.getLocalizedMessage())
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
              dialog.dismissWithAnimation();
              dialog = null;
              finish();
              startActivity(new Intent(LauncherActivity.this, SignInActivity.class));
            }
          });
      // The dialog can't be cancelled, so the only way out is confirm, which clears the field and
      // moves to sign-in.
      dialog.setCancelable(false);
      dialog.show();
    }
  }

  @Subscribe
  public void onEvent(ErrorEvent.Unsuccessful error) {
    // The session is ended on this reply even when a dialog is already showing.
    if (error.message.equals("Invalid token")) {
      sessionManager.destroy();
    }

    if (dialog == null) {
      dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
          .setTitleText(getString(R.string.error))
          .setContentText(error.message)
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
              dialog.dismissWithAnimation();
              dialog = null;
              finish();
              startActivity(new Intent(LauncherActivity.this, SignInActivity.class));
            }
          });
      dialog.setCancelable(false);
      dialog.show();
    }
  }
}
