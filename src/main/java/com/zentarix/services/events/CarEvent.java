/*
 * Defines the event payload types for car results. Each one wraps a single model or list in a
 * public final field. GetCar, UpdateCar and CreateCar all carry a Car and differ only by class.
 */
package com.zentarix.services.events;

import com.zentarix.models.Car;
import com.zentarix.models.CarModel;
import com.zentarix.models.Review;

import java.util.ArrayList;

public class CarEvent {
    public static class GetCar {
        public final Car car;

        public GetCar(Car car) { this.car = car; }
    }

    public static class UpdateCar {
        public final Car car;

        public UpdateCar(Car car) { this.car = car; }
    }

    public static class CreateCar {
        public final Car car;

        public CreateCar(Car car) { this.car = car; }
    }

    public static class GetCarModels {
        /**
         * The list stays mutable and is shared by all subscribers of the event.
         */
        public final ArrayList<CarModel> carModels;

        public GetCarModels(ArrayList<CarModel> carModels) { this.carModels = carModels; }
    }

    public static class CreateReview {
        public final Review review;

        public CreateReview(Review review) { this.review = review; }
    }
}
