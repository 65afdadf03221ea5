/*
 * Defines the success payloads that UserService posts. Login and Register carry a Session, GetUser
 * and UpdateUser carry a User, UpdateImage carries a UserImage, CreatePaymentMethod carries a
 * PaymentMethod, and ResetPassword carries nothing. Subscribers tell the events apart by class.
 */
package com.zentarix.services.events;

import com.zentarix.models.PaymentMethod;
import com.zentarix.models.Session;
import com.zentarix.models.User;
import com.zentarix.models.UserImage;

public class UserEvent {

    /**
     * All three sign-in methods of UserService post this event.
     */
    public static class Login {
        public final Session session;

        public Login(Session session) {
            this.session = session;
        }
    }

    /**
     * This is a marker event with no fields; only its arrival matters, and it signals that the
     * reset request succeeded.
     */
    public static class ResetPassword {

    }

    public static class Register {
        public final Session session;

        public Register(Session session) {
            this.session = session;
        }
    }

    public static class GetUser {
        public final User user;

        public GetUser(User user) {
            this.user = user;
        }
    }

    public static class UpdateUser {
        public final User user;

        public UpdateUser(User user) { this.user = user; }
    }

    public static class UpdateImage {
        public final UserImage photo;

        public UpdateImage(UserImage photo) { this.photo = photo; }
    }

    public static class CreatePaymentMethod {
        public final PaymentMethod paymentMethod;

        public CreatePaymentMethod(PaymentMethod paymentMethod) { this.paymentMethod = paymentMethod; }
    }
}
