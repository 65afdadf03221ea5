/*
 * Exposes car operations as fire-and-forget calls: each method enqueues one CarApi request and
 * returns at once. On success a CarEvent carrying the response body is posted on the shared
 * EventBus, so callers see results only by subscribing.
 */
package com.zentarix.services;

import com.zentarix.api.CarApi;
import com.zentarix.api.ZentarixCallback;
import com.zentarix.models.Car;
import com.zentarix.models.CarModel;
import com.zentarix.models.Review;
import com.zentarix.services.events.CarEvent;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

@Singleton
public class CarService {

    private EventBus bus;
    private CarApi carApi;

    @Inject
    public CarService(EventBus bus, CarApi carApi) {
        this.bus = bus;
        this.carApi = carApi;
    }

    /**
     * Subscribers get the Car the server returns, not the object passed in.
     */
    public void create(Car car) {
        carApi.create(car).enqueue(new ZentarixCallback<Car>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Car> response) {
                bus.post(new CarEvent.CreateCar(response.body()));
            }
        });
    }

    public void get(long id) {
        carApi.get(id).enqueue(new ZentarixCallback<Car>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Car> response) {
                bus.post(new CarEvent.GetCar(response.body()));
            }
        });
    }

    /**
     * Takes the id alongside the Car; the updated Car from the reply is posted as UpdateCar.
     */
    public void update(long id, Car car) {
        carApi.update(id, car).enqueue(new ZentarixCallback<Car>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Car> response) {
                bus.post(new CarEvent.UpdateCar(response.body()));
            }
        });
    }

    /**
     * Filters by maker, while the no-argument overload below asks for models without one. Both
     * post GetCarModels, so with both in flight a subscriber cannot tell which list answers which
     * call.
     */
    public void getModels(String maker) {
        carApi.getModels(maker).enqueue(new ZentarixCallback<ArrayList<CarModel>>(bus) {
            @Override
            public void onSuccessfulResponse(Response<ArrayList<CarModel>> response) {
                bus.post(new CarEvent.GetCarModels(response.body()));
            }
        });
    }

    public void getModels() {
        carApi.getModels().enqueue(new ZentarixCallback<ArrayList<CarModel>>(bus) {
            @Override
            public void onSuccessfulResponse(Response<ArrayList<CarModel>> response) {
                bus.post(new CarEvent.GetCarModels(response.body()));
            }
        });
    }

    /**
     * Safety and quality reviews use different endpoints but both post CreateReview, so the event
     * does not say which kind was created.
     */
    public void createSafetyReview(Review review) {
        carApi.createSafetyReview(review).enqueue(new ZentarixCallback<Review>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Review> response) {
                bus.post(new CarEvent.CreateReview(response.body()));
            }
        });
    }

    public void createQualityReview(Review review) {
        carApi.createQualityReview(review).enqueue(new ZentarixCallback<Review>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Review> response) {
                bus.post(new CarEvent.CreateReview(response.body()));
            }
        });
    }
}
