package com.zentarix.ui.pickup;

import android.support.v4.app.Fragment;

/**
 * A page of PickupActivity's pager; the activity's next button calls the current page's
 * buttonNext, which moves the pager on when the page is done.
 */
public abstract class PickupFragment extends Fragment {

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void buttonNext();
}
