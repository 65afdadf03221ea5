/*
 * Lets the user enter a promo code for an airport, checks it through the coupon service and
 * returns the code to the caller when it is valid. onCreate injects dependencies, binds views and
 * reads the airport id from the intent, finishing at once when there is none. submit requires a
 * non-empty field, starts the loading state and asks for validation. The answer comes back as a
 * CouponEvent.ValidateCoupon on the event bus, and the activity is registered there only between
 * onStart and onStop. A valid code is returned under "code" with RESULT_OK, while cancel returns
 * RESULT_CANCELED.
 */
package com.zentarix.ui.promocode;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.zentarix.ZentarixApplication;
import com.zentarix.R;
import com.zentarix.services.CouponService;
import com.zentarix.services.events.CouponEvent;
import com.zentarix.ui.BaseActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PromoCodeActivity extends BaseActivity {

	/**
	 * Intent extra key for a drawable resource id shown as the background; without it the small
	 * vehicle background is used.
	 */
	public static final String BACKGROUND_IMAGE = "bgResId";

	@Inject
	CouponService couponService;
	@Inject
	EventBus bus;

	@BindView(R.id.code)
	EditText codeEditText;
	@BindView(R.id.code_inputlayout)
	TextInputLayout codeInputLayout;
	@BindView(R.id.background)
	ImageView background;

	/**
	 * Read from the "airportId" extra; 0 means no airport.
	 */
	private long airportId;
	/**
	 * Saved at submit so the success dialog returns the exact code that was validated, even if the
	 * field changes meanwhile.
	 */
	private String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promo_code);
		// Injection has to happen here because onStart uses bus.
		ZentarixApplication.getApplicationComponent().inject(this);
		ButterKnife.bind(this);

		if (getIntent() != null) {
			// getLongExtra returns 0 when the extra is absent, so a missing id and an explicit 0
			// both close the screen.
			airportId = getIntent().getLongExtra("airportId", 0);

		}

		if (airportId == 0) {
			finish();
		} else {
			int bgResId = getIntent().getIntExtra(BACKGROUND_IMAGE, R.drawable.vehicle_size_small_bg);
			Glide.with(this).load(bgResId).centerCrop().into(background);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Events posted while the activity is stopped are not delivered to onEvent, because it is
		// registered only while started.
		bus.register(this);
	}

	@Override
	protected void onStop() {
		bus.unregister(this);
		super.onStop();
	}

	/**
	 * The View parameter matches the signature required by the android:onClick layout attribute.
	 */
	public void cancel(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}

	public void submit(View view) {
		if (validate(codeEditText, codeInputLayout)) {
			code = codeEditText.getText().toString();
			loadingEvent(getResources().getColor(R.color.pink));
			// Checked for the airport this screen was started with; the service posts a
			// CouponEvent.ValidateCoupon, which ends the loading state in onEvent.
			couponService.validateCoupon(airportId, code);
		}
	}

	/**
	 * Only emptiness is checked, so whitespace-only text passes. On failure the layout shows an
	 * error and focus moves to the field; on success any earlier error is cleared.
	 */
	private boolean validate(EditText editText, TextInputLayout inputLayout) {
		if (TextUtils.isEmpty(editText.getText())) {
			inputLayout.setError("This field may not be blank");
			editText.requestFocus();
			return false;
		} else {
			inputLayout.setErrorEnabled(false);
		}

		return true;
	}

	@Subscribe
	public void onEvent(CouponEvent.ValidateCoupon event) {
		// Ends the loading state started in submit, whichever way the check went.
		stopLoadingEvent();
		// A valid code finishes the screen once the dialog is confirmed. An invalid one only
		// dismisses the dialog, so the user can edit the code and submit again.
		if (event.valid) {
			new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
					.setTitleText("Success")
					.setContentText("Your coupon is valid and has been applied.")
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismissWithAnimation();
							Intent intent = new Intent();
							// Uses the saved code, not the field's current text.
							intent.putExtra("code", code);
							setResult(RESULT_OK, intent);
							finish();
						}
					})
					.show();
		} else {
			new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
					.setTitleText("Sorry")
					.setContentText("Your coupon is invalid.")
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismissWithAnimation();
						}
					})
					.show();
		}
	}
}
