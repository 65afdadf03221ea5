/*
 * Asks UserService for a user in onCreate and fills the three texts when a UserEvent.GetUser
 * arrives on the event bus. The activity receives bus events only between onStart and onStop. The
 * text views come from the ButterKnife bind in onCreate.
 */
package com.zentarix.ui.travelbank;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentarix.ZentarixApplication;
import com.zentarix.R;
import com.zentarix.models.TravelBank;
import com.zentarix.services.UserService;
import com.zentarix.services.events.UserEvent;
import com.zentarix.ui.BaseActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Loads the user named by the "userid" extra and shows its travel bank.
 */
public class TravelBankActivity extends BaseActivity {

    @BindView(R.id.travel_bank_balance)
    TextView balance;
    @BindView(R.id.travel_bank_cash_balance)
    TextView cashBalance;
    @BindView(R.id.travel_bank_day_balance)
    TextView dayBalance;

    @Inject
    EventBus bus;
    @Inject
    UserService userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_bank);

        ZentarixApplication.getApplicationComponent().inject(this);
        // Injection must come before the request below, because userService stays null until
        // inject runs.
        ButterKnife.bind(this);

        // With no userid extra, the id defaults to 0, and 0 is what gets requested.
        long userid = getIntent().getLongExtra("userid", 0);
        userService.get(userid);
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
    public void onEvent(UserEvent.GetUser event) {
        TravelBank travelBank = event.user.getTravelBank();
        // Money values get a dollar sign and two decimals, so 12.5 shows as $12.50; the decimal
        // separator follows the default locale.
        balance.setText(String.format("$%.2f", travelBank.getBalance()));
        cashBalance.setText(String.format("$%.2f", travelBank.getCashBalance()));
        // The day balance is shown in its plain String.valueOf form, with no dollar sign and no
        // rounding.
        dayBalance.setText(String.valueOf(travelBank.getDayBalance()));
    }
}
