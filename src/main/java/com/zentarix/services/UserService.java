/*
 * Wraps the user endpoints of UserApi so that results reach callers as events on the shared
 * EventBus instead of as return values. Each public method enqueues its call asynchronously with a
 * ZentarixCallback built on that bus and returns at once. On a successful response, the callback
 * posts a UserEvent that wraps the response body. A caller must therefore be registered on the
 * same bus to see the outcome. Several requests can be in flight together, and their events arrive
 * in the order the replies complete, not the order of the calls.
 */
package com.zentarix.services;

import com.zentarix.api.ZentarixCallback;
import com.zentarix.api.UserApi;
import com.zentarix.models.PaymentMethod;
import com.zentarix.models.Session;
import com.zentarix.models.User;
import com.zentarix.models.UserImage;
import com.zentarix.services.events.UserEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Singleton scope gives the whole component one instance, so every injection point shares this bus
 * and this UserApi.
 */
@Singleton
public class UserService {
    /**
     * The bus is handed to every callback and also used to post each success event, so both paths
     * share one channel.
     */
    private EventBus bus;
    private UserApi userApi;

    @Inject
    public UserService(EventBus bus, UserApi userApi) {
        this.bus = bus;
        this.userApi = userApi;
    }

    public void login(String email, String password) {
        // The callback is given the bus, so non-success and failure paths are handled by
        // ZentarixCallback; this class posts only the success event.
        userApi.login(email, password).enqueue(new ZentarixCallback<Session>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Session> response) {
                // The Session is posted exactly as parsed from the body; nothing in it is checked
                // here.
                bus.post(new UserEvent.Login(response.body()));
            }
        });
    }

    public void resetPassword(String email) {
        userApi.resetPassword(email).enqueue(new ZentarixCallback<Void>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Void> response) {
                // The reply has no body, so the event carries no payload and only its arrival
                // signals success.
                bus.post(new UserEvent.ResetPassword());
            }
        });
    }

    /**
     * This posts the same UserEvent.Login as email login, so a subscriber cannot tell from the
     * event which sign-in method produced the session.
     */
    public void loginWithFacebook(String token) {
        userApi.loginWithFacebook(token).enqueue(new ZentarixCallback<Session>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Session> response) {
                bus.post(new UserEvent.Login(response.body()));
            }
        });
    }

    /**
     * This posts UserEvent.Login like the other two sign-in methods.
     */
    public void loginWithGoogle(String token) {
        userApi.loginWithGoogle(token).enqueue(new ZentarixCallback<Session>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Session> response) {
                bus.post(new UserEvent.Login(response.body()));
            }
        });
    }

    public void register(String email, String password) {
        userApi.register(email, password).enqueue(new ZentarixCallback<Session>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Session> response) {
                bus.post(new UserEvent.Register(response.body()));
            }
        });
    }

    /**
     * This overload sends the names as well, but it posts the same UserEvent.Register as the
     * two-argument version.
     */
    public void register(String email, String password, String firstName, String lastName) {
        userApi.register(email, password, firstName, lastName).enqueue(new ZentarixCallback<Session>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Session> response) {
                bus.post(new UserEvent.Register(response.body()));
            }
        });
    }

    public void get(long id) {
        userApi.get(id).enqueue(new ZentarixCallback<User>(bus) {
            @Override
            public void onSuccessfulResponse(Response<User> response) {
                bus.post(new UserEvent.GetUser(response.body()));
            }
        });
    }

    public void update(long id, User user) {
        userApi.update(id, user).enqueue(new ZentarixCallback<User>(bus) {
            @Override
            public void onSuccessfulResponse(Response<User> response) {
                // The event carries the User returned by the server, not the user object passed
                // in, so subscribers see any server-side changes.
                bus.post(new UserEvent.UpdateUser(response.body()));
            }
        });
    }

    /**
     * The photo body is passed to the API unchanged, and the reply is a UserImage rather than a
     * full User.
     */
    public void updatePicture(long id, RequestBody photo) {
        userApi.updatePicture(id, photo).enqueue(new ZentarixCallback<UserImage>(bus) {
            @Override
            public void onSuccessfulResponse(Response<UserImage> response) {
                bus.post(new UserEvent.UpdateImage(response.body()));
            }
        });
    }

    public void createPaymentMethod(String token) {
        userApi.createPaymentMethod(token).enqueue(new ZentarixCallback<PaymentMethod>(bus) {
            @Override
            public void onSuccessfulResponse(Response<PaymentMethod> response) {
                bus.post(new UserEvent.CreatePaymentMethod(response.body()));
            }
        });
    }
}
