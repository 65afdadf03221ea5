package com.zentarix.ui.pickup;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zentarix.ZentarixApplication;
import com.zentarix.services.AirportService;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Started, never bound, service that asks AirportService for a driver dash item by id; the result
 * is delivered elsewhere.
 */
public class PickupOptionService extends Service {

  @Inject EventBus bus;
  @Inject AirportService airportService;

  protected interface OnGetDDIRequestListener {
    void onGetDDIRequest();
  }

  class GetDDIRequestEvent {}

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Not supporting binding.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Injection must happen in onCreate, before onStartCommand uses airportService.
    ZentarixApplication.getApplicationComponent().inject(this);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A missing extra becomes -1 and is still requested. A null intent, as on a sticky restart,
    // carries no request.
    if (intent != null) {
      long ddiId = intent.getLongExtra("ddi_id", -1);
      getDDI(ddiId);
    }
    return super.onStartCommand(intent, flags, startId);
  }

  // Send an Airport Service request to get the DDI.
  private void getDDI(long ddiId) {
    Timber.d("getDDI %d", ddiId);
    airportService.getDriverDashItem(ddiId, getApplicationContext());
  }

}
