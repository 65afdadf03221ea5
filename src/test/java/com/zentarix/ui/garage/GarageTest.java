/*
 * Drives the garage as the demo user, who starts with one car. Adding a car goes through pager
 * page 1 for the name and page 2 for the model; tapping a row reopens those pages filled for that
 * car. awaitCars waits until the pager is back on page 0 and the list shows exactly the given
 * names in order.
 */
package com.zentarix.ui.garage;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentarix.R;
import com.zentarix.ui.BookingTestSupport;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The garage (home drawer → garage) against the backend stand-in: add a car, then edit one. */
@RunWith(RobolectricTestRunner.class)
public class GarageTest extends BookingTestSupport {

    @Test
    public void addACarThenRenameOne() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        Activity garage = openGarage();
        assertEquals(Arrays.asList("Blue Civic"), carNames(garage));

        tap(garage.findViewById(R.id.garage_add_car));
        assertEquals(1, page(garage));
        nameTheCar(page(garage, CarAddFragment.class), "Weekend Van");
        assertEquals(2, page(garage));
        aboutTheCar(page(garage, CarAboutFragment.class), "Honda Odyssey");
        awaitCars(garage, "Blue Civic", "Weekend Van");

        // The first row is the existing car; its pages come prefilled, and continuing with the
        // model unchanged saves only the new name.
        tap(((ViewGroup) garage.findViewById(R.id.garage_layout)).getChildAt(0));
        CarAddFragment add = page(garage, CarAddFragment.class);
        assertEquals("Blue Civic", text(add, R.id.car_add_name));
        nameTheCar(add, "Blue Civic II");
        CarAboutFragment about = page(garage, CarAboutFragment.class);
        assertEquals("Honda Civic", ((TextView) about.getView().findViewById(R.id.car_about_model)).getText().toString());
        tap(about, R.id.toolbar_bottom_continue);
        awaitCars(garage, "Blue Civic II", "Weekend Van");
    }

    @Test
    public void theGarageAfterARotation() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        // The activity is recreated, as on a rotation, before its list has been awaited.
        Activity garage = recreate(openGarage());
        awaitCars(garage, "Blue Civic");
        tap(((ViewGroup) garage.findViewById(R.id.garage_layout)).getChildAt(0));
        assertEquals("Blue Civic", text(page(garage, CarAddFragment.class), R.id.car_add_name));
    }

    private static void awaitCars(Activity garage, String... names) throws Exception {
        // Both must hold at once, so a matching list while a form page is still showing does not
        // count.
        await("the garage's list", () -> page(garage) == 0 && carNames(garage).equals(Arrays.asList(names)));
    }
}
