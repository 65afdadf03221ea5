/*
 * STAND-IN: a small replacement for the app's REST backend, which can't be reached from here.
 * It is not the real service. An HTTP server on 127.0.0.1 (JDK HttpServer + Gson) that
 * keeps its data in memory, seeded at start from stubs/backend/seed.json, and serves under /api/
 * only the routes the app's code calls, doing their work for real.
 * Errors come back as {"details": "..."} (message first, as ZentarixCallback reads it).
 *
 * Start from the project root: mvn -q test-compile &&
 *   java -cp "target/test-classes:$(cat target/cp.txt)" com.zentarix.stubs.backend.BackendServer [port] [seed]
 * (port 8089 by default); the app reaches it with -Dzentarix.api.url=http://127.0.0.1:8089/api/
 * Tests start it in-process: BackendServer.start(0), port(), stop().
 */
package com.zentarix.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    public static final String DEFAULT_SEED = "stubs/backend/seed.json";
    public static final int DEFAULT_PORT = 8089;

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final long HOUR = 3600000L, DAY = 24 * HOUR;
    private static final DateTimeFormatter UTC_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final List<String> AIRPORT_KEYS = Arrays.asList("id", "local_code", "name",
            "full_address", "lat", "lon", "lot_street", "lot_city", "lot_state", "lot_zip",
            "lot_directions", "lot_lat", "lot_lon", "hours_start_time", "hours_end_time",
            "timezone_name", "location_name");
    private static final List<String> USER_EDITABLE = Arrays.asList("email", "first_name",
            "last_name", "dob", "country", "state", "address", "address2", "city", "zipcode",
            "about_me", "can_drive_manual");
    private static final List<String> PROFILE_FIELDS = Arrays.asList("email", "first_name",
            "last_name", "dob", "country", "state", "address", "city", "zipcode", "about_me",
            "profile_image");
    private static final Map<String, String[]> VEHICLE_CLASS = new HashMap<>();
    static {
        VEHICLE_CLASS.put("s", new String[]{"EC", "EC"});
        VEHICLE_CLASS.put("m", new String[]{"FS", "LX"});
        VEHICLE_CLASS.put("l", new String[]{"SU", "PV"});
        VEHICLE_CLASS.put("xl", new String[]{"MV", "MV"});
    }

    /** A rental or a listing; both take their ids from one sequence. */
    private static class Trip {
        boolean rental, luxury, cancelled;
        long id, userId, airportId, carId, ddiId;
        long start, end;
        Long checkedIn, checkedOut;
        String size, vehicleClass, confirmation;
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Long> facebookUsers = new HashMap<>();
    private final Map<Long, byte[]> images = new HashMap<>();
    private final Map<Long, JsonObject> airports = new LinkedHashMap<>();
    private final Map<Long, JsonObject> carModels = new LinkedHashMap<>();
    private final Map<Long, JsonObject> cars = new LinkedHashMap<>();
    private final Map<Long, JsonObject> paymentMethods = new LinkedHashMap<>();
    private final Map<Long, Trip> trips = new LinkedHashMap<>();
    private final Map<Long, JsonObject> ddis = new LinkedHashMap<>();
    private JsonArray policies, coupons;
    private long nextUserId = 1, nextCarId = 1, nextTripId = 1, nextPaymentId = 1, nextDdiId = 1,
            nextTravelBankId = 1;

    private BackendServer(int port, Path seed) throws IOException {
        load(new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8))
                .getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_SEED));
    }

    public static BackendServer start(int port, Path seed) throws IOException {
        return new BackendServer(port, seed);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer s = start(port, Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED));
        System.out.println("Backend stand-in on http://127.0.0.1:" + s.port() + "/api/");
    }

    // ---------------------------------------------------------------- seed

    private void load(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("car_models")) {
            carModels.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        policies = seed.getAsJsonArray("policies");
        coupons = seed.getAsJsonArray("coupons");
        JsonObject defaults = seed.getAsJsonObject("airport_defaults");
        Map<String, JsonObject> airlines = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("airlines")) {
            airlines.put(e.getAsJsonObject().get("iata").getAsString(), e.getAsJsonObject());
        }
        long addOnId = 1, feeId = 1, optionId = 1, terminalId = 1;
        for (JsonElement e : seed.getAsJsonArray("airports")) {
            JsonObject a = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> d : defaults.entrySet()) {
                if (!a.has(d.getKey())) a.add(d.getKey(), d.getValue().deepCopy());
            }
            double factor = a.get("price_factor").getAsDouble();
            for (JsonElement x : a.getAsJsonArray("allotments")) {
                JsonObject g = x.getAsJsonObject();
                g.addProperty("standard_price_per_day", money(g.get("standard_price_per_day").getAsDouble() * factor));
                g.addProperty("luxury_price_per_day", money(g.get("luxury_price_per_day").getAsDouble() * factor));
            }
            for (JsonElement x : a.getAsJsonArray("add_ons")) x.getAsJsonObject().addProperty("id", addOnId++);
            for (JsonElement x : a.getAsJsonArray("fees")) x.getAsJsonObject().addProperty("id", feeId++);
            for (JsonElement x : a.getAsJsonArray("pickup_options")) {
                x.getAsJsonObject().addProperty("id", optionId++);
                x.getAsJsonObject().addProperty("airport_id", a.get("id").getAsLong());
            }
            JsonArray terminals = new JsonArray();
            for (JsonElement x : a.getAsJsonArray("terminals")) {
                JsonObject t = x.getAsJsonObject().deepCopy();
                t.addProperty("id", terminalId++);
                JsonArray list = new JsonArray();
                for (JsonElement iata : t.getAsJsonArray("airlines")) list.add(airlines.get(iata.getAsString()));
                t.add("airlines", list);
                terminals.add(t);
            }
            a.add("pickup_terminals", terminals);
            airports.put(a.get("id").getAsLong(), a);
        }
        long now = System.currentTimeMillis();
        Map<String, Long> carsByName = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            long uid = newUser(s.get("email").getAsString(), s.get("password").getAsString());
            JsonObject u = users.get(uid);
            for (String k : USER_EDITABLE) if (s.has(k)) u.add(k, s.get(k));
            JsonObject bank = u.getAsJsonObject("travel_bank");
            bank.addProperty("balance", s.get("travel_bank_balance").getAsFloat());
            bank.addProperty("cash_balance", s.get("travel_bank_cash_balance").getAsFloat());
            bank.addProperty("day_balance", s.get("travel_bank_day_balance").getAsInt());
            if (s.has("tokens")) for (JsonElement t : s.getAsJsonArray("tokens")) tokens.put(t.getAsString(), uid);
            for (JsonElement c : s.getAsJsonArray("cars")) {
                JsonObject car = storeCar(uid, 0, c.getAsJsonObject());
                carsByName.put(car.get("name").getAsString(), car.get("id").getAsLong());
            }
            for (JsonElement p : s.getAsJsonArray("payment_methods")) {
                storePaymentMethod(uid, p.getAsJsonObject());
            }
        }
        long uid = 0;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            uid++;
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("trips")) {
                JsonObject t = x.getAsJsonObject();
                Trip trip = new Trip();
                trip.rental = t.get("kind").getAsString().equals("rental");
                trip.userId = uid;
                trip.airportId = airportByCode(t.get("airport").getAsString()).get("id").getAsLong();
                trip.start = now + Math.round(t.get("start_in_hours").getAsDouble() * HOUR) / 60000 * 60000;
                trip.end = trip.start + t.get("duration_hours").getAsLong() * HOUR;
                trip.carId = t.has("car") ? carsByName.get(t.get("car").getAsString()) : 0;
                if (t.has("checked_in") && t.get("checked_in").getAsBoolean()) trip.checkedIn = trip.start;
                if (trip.end < now) trip.checkedOut = trip.end;
                if (trip.rental) {
                    trip.size = t.get("size").getAsString();
                    trip.luxury = t.get("luxury").getAsBoolean();
                    trip.vehicleClass = VEHICLE_CLASS.get(trip.size)[trip.luxury ? 1 : 0];
                }
                storeTrip(trip);
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static class Req {
        String method, host, contentType;
        String[] seg;
        Map<String, String> query;
        byte[] body;
        String auth;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            r.body = readAll(ex.getRequestBody());
            r.query = parseForm(ex.getRequestURI().getRawQuery());
            String[] raw = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").split("/");
            r.seg = new String[raw.length];
            for (int i = 0; i < raw.length; i++) r.seg[i] = URLDecoder.decode(raw[i], "UTF-8");
            if (r.seg.length == 3 && r.seg[0].equals("media") && r.method.equals("GET")) {
                out = image(r);
                type = "image/jpeg";
            } else if (r.seg.length > 1 && r.seg[0].equals("api")) {
                r.seg = Arrays.copyOfRange(r.seg, 1, r.seg.length);
                JsonElement result;
                synchronized (this) {
                    result = route(r);
                }
                out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            } else {
                throw new HttpError(404, "Not found.");
            }
        } catch (HttpError e) {
            status = e.status;
            out = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            out = error("Bad request: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("details", message);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private JsonElement route(Req r) {
        String m = r.method;
        String[] s = r.seg;
        int n = s.length;
        // public routes
        if (n == 1 && s[0].equals("login") && m.equals("POST")) return login(r);
        if (n == 1 && s[0].equals("users") && m.equals("POST")) return register(r);
        if (n == 2 && s[0].equals("users") && s[1].equals("forgot-password") && m.equals("POST")) return forgotPassword(r);
        if (n == 4 && s[0].equals("social") && s[1].equals("token") && s[2].equals("facebook") && m.equals("GET")) return facebook(s[3]);
        if (n == 1 && s[0].equals("policies") && m.equals("GET")) return policies();
        if (n == 1 && s[0].equals("airports") && m.equals("GET")) return activeAirports();
        if (n == 2 && s[0].equals("airports") && m.equals("GET") && "true".equals(r.query.get("checkout"))) return airportCheckout(airport(s[1]));
        if (n == 2 && s[0].equals("airports") && m.equals("GET") && "true".equals(r.query.get("pickup"))) return airportPickup(airport(s[1]), r.query.get("event_type"));
        if (n == 1 && s[0].equals("car_models") && m.equals("GET")) return GSON.toJsonTree(carModels.values());
        // routes for a signed-in user
        boolean known = n == 2 && s[0].equals("users") && (m.equals("GET") || m.equals("PATCH"))
                || n == 3 && s[0].equals("users") && (s[2].equals("listing-history") || s[2].equals("rental-history")) && m.equals("GET")
                || n == 1 && s[0].equals("payment_methods") && m.equals("POST")
                || n == 1 && s[0].equals("cars") && m.equals("POST")
                || n == 2 && s[0].equals("cars") && m.equals("PATCH")
                || n == 1 && s[0].equals("allotment-groups") && m.equals("GET")
                || n == 1 && s[0].equals("rentals") && m.equals("POST")
                || n == 2 && (s[0].equals("rentals") || s[0].equals("listings")) && m.equals("PATCH")
                || n == 1 && s[0].equals("listings") && m.equals("POST")
                || n == 2 && s[0].equals("listings") && s[1].equals("potential-payout") && m.equals("POST")
                || n == 2 && s[0].equals("coupon") && s[1].equals("validate") && m.equals("POST")
                || n == 2 && s[0].equals("driver_dash_items") && (m.equals("GET") || m.equals("PATCH"));
        if (!known) throw new HttpError(404, "Not found.");
        long uid = authenticate(r);
        switch (s[0]) {
            case "users":
                JsonObject u = ownUser(uid, s[1]);
                if (n == 3) return history(u, s[2].equals("rental-history"));
                if (m.equals("GET")) return userJson(u);
                if (r.contentType != null && r.contentType.startsWith("multipart/")) return updatePicture(u, r);
                return updateUser(u, json(r));
            case "payment_methods":
                return GSON.toJsonTree(publicPaymentMethod(createPaymentMethod(uid, form(r).get("token"))));
            case "cars":
                if (n == 1) return carJson(storeCar(uid, 0, json(r)));
                JsonObject car = cars.get(parseId(s[1]));
                if (car == null || car.get("owner_id").getAsLong() != uid) throw new HttpError(404, "Not found.");
                return carJson(storeCar(uid, car.get("id").getAsLong(), json(r)));
            case "allotment-groups":
                return allotments(r.query);
            case "rentals":
                if (n == 2) return cancel(uid, s[1], true, form(r));
                return "true".equals(r.query.get("calculate")) ? checkout(uid, json(r), false) : checkout(uid, json(r), true);
            case "listings":
                if (n == 1) return createListing(uid, json(r));
                if (s[1].equals("potential-payout")) return potentialPayout(form(r));
                return cancel(uid, s[1], false, form(r));
            case "coupon":
                Map<String, String> f = form(r);
                JsonObject valid = new JsonObject();
                valid.addProperty("valid", coupon(parseId(f.get("airport_id")), f.get("code")) != null);
                return valid;
            default:
                return driverDashItem(uid, s[1], m.equals("PATCH") ? json(r) : null);
        }
    }

    private long authenticate(Req r) {
        if (r.auth == null || !r.auth.startsWith("Token ")) {
            throw new HttpError(401, "Authentication credentials were not provided.");
        }
        Long uid = tokens.get(r.auth.substring("Token ".length()).trim());
        if (uid == null) throw new HttpError(401, "Invalid token");
        return uid;
    }

    // ---------------------------------------------------------------- users

    private JsonElement login(Req r) {
        Map<String, String> f = form(r);
        Long uid = userByEmail(f.get("email"));
        if (uid == null || f.get("password") == null || !f.get("password").equals(passwords.get(uid))) {
            throw new HttpError(400, "Unable to log in with provided credentials.");
        }
        return session(uid);
    }

    private JsonElement register(Req r) {
        Map<String, String> f = form(r);
        String email = f.get("email"), password = f.get("password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new HttpError(400, "Enter a valid email address.");
        if (password == null || password.isEmpty()) throw new HttpError(400, "A password is required.");
        if (userByEmail(email) != null) throw new HttpError(400, "A user with that email already exists.");
        long uid = newUser(email, password);
        if (f.containsKey("first_name")) users.get(uid).addProperty("first_name", f.get("first_name"));
        if (f.containsKey("last_name")) users.get(uid).addProperty("last_name", f.get("last_name"));
        return session(uid);
    }

    private JsonElement forgotPassword(Req r) {
        if (userByEmail(form(r).get("email")) == null) throw new HttpError(400, "No account uses this email address.");
        JsonObject o = new JsonObject();
        o.addProperty("details", "Password reset e-mail has been sent.");
        return o;
    }

    /** Stand-in for the Facebook sign-in: each access token has a user of its own. */
    private JsonElement facebook(String accessToken) {
        Long uid = facebookUsers.get(accessToken);
        if (uid == null) {
            uid = newUser(null, null);
            users.get(uid).addProperty("first_name", "Facebook");
            users.get(uid).addProperty("last_name", "User");
            facebookUsers.put(accessToken, uid);
        }
        return session(uid);
    }

    private long newUser(String email, String password) {
        long uid = nextUserId++;
        JsonObject u = new JsonObject();
        u.addProperty("id", uid);
        u.addProperty("email", email);
        for (String k : USER_EDITABLE) if (!u.has(k)) u.add(k, JsonNull.INSTANCE);
        u.addProperty("can_drive_manual", false);
        u.addProperty("profile_image", "");
        JsonObject bank = new JsonObject();
        bank.addProperty("id", nextTravelBankId++);
        bank.addProperty("balance", 0f);
        bank.addProperty("cash_balance", 0f);
        bank.addProperty("day_balance", 0);
        u.add("travel_bank", bank);
        u.add("payment_method_ids", new JsonArray());
        users.put(uid, u);
        if (password != null) passwords.put(uid, password);
        return uid;
    }

    private Long userByEmail(String email) {
        for (JsonObject u : users.values()) {
            if (email != null && !u.get("email").isJsonNull() && u.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return u.get("id").getAsLong();
            }
        }
        return null;
    }

    private JsonObject session(long uid) {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        tokens.put(token.toString(), uid);
        JsonObject o = new JsonObject();
        o.addProperty("token", token.toString());
        o.addProperty("user_id", uid);
        return o;
    }

    private JsonObject ownUser(long uid, String id) {
        if (parseId(id) != uid) throw new HttpError(403, "You do not have permission to perform this action.");
        return users.get(uid);
    }

    private JsonObject userJson(JsonObject u) {
        long uid = u.get("id").getAsLong();
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        for (String k : Arrays.asList("id", "email", "first_name", "last_name", "dob", "country", "state",
                "address", "address2", "city", "zipcode", "about_me", "profile_image", "can_drive_manual")) {
            o.add(k, u.get(k));
        }
        int filled = 0;
        for (String k : PROFILE_FIELDS) {
            if (!u.get(k).isJsonNull() && !u.get(k).getAsString().trim().isEmpty()) filled++;
        }
        o.addProperty("completeness", filled * 100 / PROFILE_FIELDS.size());
        JsonArray listings = new JsonArray(), rentals = new JsonArray();
        long pickupDdiId = 0;
        for (Trip t : sortedTrips(uid)) {
            if (t.cancelled || t.checkedOut != null || t.end < now) continue;
            // a rental starting within the home screen's take-over window gets its airport pickup
            if (t.rental && t.ddiId == 0 && t.checkedIn == null && t.start > now - 4 * HOUR && t.start < now + 8 * HOUR) {
                createDdi(t);
            }
            if (t.rental && pickupDdiId == 0 && t.ddiId > 0) pickupDdiId = t.ddiId;
            (t.rental ? rentals : listings).add(tripJson(t));
        }
        o.addProperty("pickup_ddi_id", pickupDdiId);
        o.add("relevant_listings", listings);
        o.add("relevant_rentals", rentals);
        JsonArray methods = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("payment_method_ids")) {
            methods.add(publicPaymentMethod(paymentMethods.get(id.getAsLong())));
        }
        o.add("payment_methods", methods);
        JsonArray carList = new JsonArray();
        for (JsonObject c : cars.values()) {
            if (c.get("owner_id").getAsLong() == uid) carList.add(carJson(c));
        }
        o.add("cars", carList);
        o.add("travel_bank", u.get("travel_bank"));
        return o;
    }

    private JsonElement updateUser(JsonObject u, JsonObject body) {
        long uid = u.get("id").getAsLong();
        if (body.has("email") && !body.get("email").isJsonNull()) {
            Long other = userByEmail(body.get("email").getAsString());
            if (other != null && other != uid) throw new HttpError(400, "A user with that email already exists.");
        }
        for (String k : USER_EDITABLE) {
            if (body.has(k) && !body.get(k).isJsonNull()) u.add(k, body.get(k));
        }
        if (body.has("payment_methods") && body.get("payment_methods").isJsonArray()) {
            JsonArray ids = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("payment_methods")) {
                long id = e.getAsJsonObject().get("id").getAsLong();
                JsonObject pm = paymentMethods.get(id);
                if (pm != null && pm.get("user_id").getAsLong() == uid && !ids.contains(pm.get("id"))) ids.add(pm.get("id"));
            }
            u.add("payment_method_ids", ids);
        }
        return userJson(u);
    }

    private JsonElement updatePicture(JsonObject u, Req r) {
        String boundary = r.contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] picture = multipartPart(r.body, boundary, "profile_image");
        if (picture == null || picture.length == 0) throw new HttpError(400, "profile_image: no file was submitted.");
        long uid = u.get("id").getAsLong();
        images.put(uid, picture);
        u.addProperty("profile_image", "http://" + r.host + "/media/profile/" + uid + "-" + Integer.toHexString(Arrays.hashCode(picture)) + ".jpg");
        JsonObject o = new JsonObject();
        o.addProperty("id", uid);
        o.add("profile_image", u.get("profile_image"));
        return o;
    }

    private byte[] image(Req r) {
        if (!r.seg[1].equals("profile")) throw new HttpError(404, "Not found.");
        byte[] picture = images.get(parseId(r.seg[2].replaceAll("-.*", "")));
        if (picture == null || !r.seg[2].equals(r.seg[2].replaceAll("-.*", "") + "-" + Integer.toHexString(Arrays.hashCode(picture)) + ".jpg")) {
            throw new HttpError(404, "Not found.");
        }
        return picture;
    }

    private JsonObject createPaymentMethod(long uid, String cardToken) {
        if (cardToken == null || cardToken.trim().isEmpty()) throw new HttpError(400, "token: this field is required.");
        JsonObject card = new JsonObject();
        card.addProperty("stripe_id", cardToken);
        card.addProperty("card_kind", "Card");
        card.addProperty("card_last_4", cardToken.length() >= 4 ? cardToken.substring(cardToken.length() - 4) : cardToken);
        card.addProperty("card_funding", "unknown");
        return storePaymentMethod(uid, card);
    }

    private JsonObject storePaymentMethod(long uid, JsonObject card) {
        JsonObject pm = card.deepCopy();
        pm.addProperty("id", nextPaymentId++);
        pm.addProperty("user_id", uid);
        paymentMethods.put(pm.get("id").getAsLong(), pm);
        users.get(uid).getAsJsonArray("payment_method_ids").add(pm.get("id"));
        return pm;
    }

    private static JsonObject publicPaymentMethod(JsonObject pm) {
        JsonObject o = pm.deepCopy();
        o.remove("user_id");
        return o;
    }

    // ---------------------------------------------------------------- cars

    private JsonObject storeCar(long uid, long id, JsonObject body) {
        JsonObject car = id > 0 ? cars.get(id) : new JsonObject();
        if (id == 0) {
            car.addProperty("id", nextCarId++);
            car.addProperty("owner_id", uid);
        }
        long modelId = body.has("car_model_id") ? body.get("car_model_id").getAsLong() : 0;
        if (modelId == 0 && body.has("car_model") && body.get("car_model").isJsonObject()) {
            modelId = body.getAsJsonObject("car_model").get("id").getAsLong();
        }
        if (modelId != 0 || id == 0) {
            if (!carModels.containsKey(modelId)) throw new HttpError(400, "car_model_id: unknown car model.");
            car.addProperty("car_model_id", modelId);
        }
        for (String k : Arrays.asList("name", "year", "seats", "mileage", "transmission")) {
            if (body.has(k) && !body.get(k).isJsonNull()) car.add(k, body.get(k));
            else if (!car.has(k)) car.add(k, JsonNull.INSTANCE);
        }
        cars.put(car.get("id").getAsLong(), car);
        return car;
    }

    private JsonObject carJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("name", c.get("name"));
        o.add("car_model", carModels.get(c.get("car_model_id").getAsLong()));
        o.add("car_model_id", c.get("car_model_id"));
        for (String k : Arrays.asList("year", "seats", "mileage", "transmission")) o.add(k, c.get(k));
        JsonObject u = users.get(c.get("owner_id").getAsLong()), owner = new JsonObject();
        for (String k : Arrays.asList("id", "first_name", "last_name", "city", "about_me", "profile_image")) owner.add(k, u.get(k));
        o.add("owner", owner);
        return o;
    }

    // ---------------------------------------------------------------- policies and airports

    private JsonElement policies() {
        JsonArray list = new JsonArray();
        for (JsonElement e : policies) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            StringBuilder html = new StringBuilder();
            for (JsonElement paragraph : p.getAsJsonArray("paragraphs")) html.append("<p>").append(paragraph.getAsString()).append("</p>");
            p.remove("paragraphs");
            p.addProperty("text", html.toString());
            list.add(p);
        }
        return list;
    }

    private JsonObject airport(String id) {
        JsonObject a = airports.get(parseId(id));
        if (a == null) throw new HttpError(404, "Not found.");
        return a;
    }

    private JsonObject airportByCode(String code) {
        for (JsonObject a : airports.values()) if (a.get("local_code").getAsString().equals(code)) return a;
        throw new IllegalArgumentException("seed: no airport " + code);
    }

    private static ZoneId zone(JsonObject a) {
        return ZoneId.of(a.get("timezone_name").getAsString());
    }

    private JsonObject airportJson(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : AIRPORT_KEYS) o.add(k, a.has(k) ? a.get(k) : JsonNull.INSTANCE);
        o.addProperty("timezone_offset", zone(a).getRules().getOffset(Instant.now()).getId());
        return o;
    }

    private JsonElement activeAirports() {
        JsonArray list = new JsonArray();
        for (JsonObject a : airports.values()) if (a.get("active").getAsBoolean()) list.add(airportJson(a));
        return list;
    }

    private JsonElement airportCheckout(JsonObject a) {
        JsonObject o = airportJson(a);
        JsonArray addOns = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("add_ons")) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            x.addProperty("quantity", 0);
            addOns.add(x);
        }
        o.add("add_ons", addOns);
        o.add("airportfees", a.get("fees"));
        for (String k : Arrays.asList("pickup_name", "pickup_door", "pickup_instructions", "pickup_image_url")) o.add(k, a.get(k));
        return o;
    }

    private JsonElement airportPickup(JsonObject a, String eventType) {
        JsonObject o = airportJson(a);
        for (String k : Arrays.asList("pickup_name", "pickup_door", "pickup_instructions", "pickup_image_url")) o.add(k, a.get(k));
        JsonArray options = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("pickup_options")) {
            JsonElement type = e.getAsJsonObject().get("event_type");
            if (eventType == null || type.isJsonNull() || type.getAsString().equals(eventType)) options.add(e);
        }
        o.add("pickup_options", options);
        o.add("pickup_terminals", a.get("pickup_terminals"));
        o.add("drivers", new JsonArray());
        o.add("pickup_steps", new JsonArray());
        return o;
    }

    // ---------------------------------------------------------------- rentals

    /** Query/form dates of allotment-groups and potential-payout: the airport's wall time with a literal Z. */
    private static long localTime(JsonObject a, String s) {
        if (s == null) throw new HttpError(400, "start and end are required.");
        return LocalDateTime.parse(s.replace("Z", "")).atZone(zone(a)).toInstant().toEpochMilli();
    }

    private static int days(long start, long end) {
        if (end <= start) throw new HttpError(400, "The end must be after the start.");
        return (int) ((end - start - 1) / DAY) + 1;
    }

    private int available(long airportId, String size, boolean luxury, long start, long end) {
        JsonObject g = allotment(airports.get(airportId), size);
        int count = g.get(luxury ? "luxury_inventory" : "inventory").getAsInt();
        for (Trip t : trips.values()) {
            if (t.rental && !t.cancelled && t.airportId == airportId && t.size.equals(size)
                    && t.luxury == luxury && t.start < end && t.end > start) count--;
        }
        return Math.max(count, 0);
    }

    private static JsonObject allotment(JsonObject a, String size) {
        for (JsonElement e : a.getAsJsonArray("allotments")) {
            if (e.getAsJsonObject().get("size").getAsString().equals(size)) return e.getAsJsonObject();
        }
        throw new HttpError(400, "size: \"" + size + "\" is not a valid choice.");
    }

    private JsonElement allotments(Map<String, String> q) {
        JsonObject a = airport(q.get("airport"));
        long start = localTime(a, q.get("start")), end = localTime(a, q.get("end"));
        int days = days(start, end);
        long id = a.get("id").getAsLong();
        JsonArray list = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("allotments")) {
            JsonObject g = e.getAsJsonObject(), o = new JsonObject();
            String size = g.get("size").getAsString();
            boolean luxury = g.get("luxury_inventory").getAsInt() > 0;
            o.addProperty("size", size);
            o.add("description", g.get("description"));
            o.addProperty("standard_availability", available(id, size, false, start, end));
            o.addProperty("luxury_availability", luxury ? available(id, size, true, start, end) : 0);
            o.add("standard_price_per_day", g.get("standard_price_per_day"));
            o.addProperty("luxury_price_per_day", luxury ? g.get("luxury_price_per_day").getAsDouble() : 0);
            o.addProperty("standard_total", money(g.get("standard_price_per_day").getAsDouble() * days));
            o.addProperty("luxury_total", luxury ? money(g.get("luxury_price_per_day").getAsDouble() * days) : 0);
            o.addProperty("luxury_available", luxury);
            o.add("free_miles_per_day", g.get("free_miles_per_day"));
            o.addProperty("free_miles_total", g.get("free_miles_per_day").getAsInt() * days);
            o.addProperty("standard_image", "");
            o.addProperty("luxury_image", "");
            list.add(o);
        }
        return list;
    }

    private JsonObject coupon(long airportId, String code) {
        JsonObject a = airports.get(airportId);
        if (a == null || code == null) return null;
        for (JsonElement e : coupons) {
            JsonObject c = e.getAsJsonObject();
            JsonArray at = c.getAsJsonArray("airports");
            if (c.get("code").getAsString().equalsIgnoreCase(code.trim())
                    && (at.contains(a.get("local_code")) || at.contains(new com.google.gson.JsonPrimitive("*")))) {
                return c;
            }
        }
        return null;
    }

    /** POST rentals: computes the checkout; with store it books the rental and answers it. */
    private JsonElement checkout(long uid, JsonObject body, boolean store) {
        JsonObject a = airport(body.get("airport_id").getAsString());
        long airportId = a.get("id").getAsLong();
        String size = body.get("size").getAsString();
        boolean luxury = body.has("luxury") && body.get("luxury").getAsBoolean();
        JsonObject g = allotment(a, size);
        if (luxury && g.get("luxury_inventory").getAsInt() == 0) throw new HttpError(400, "No luxury class for this size.");
        long start = utc(body.get("start")), end = utc(body.get("end"));
        int days = days(start, end);
        JsonArray items = new JsonArray();
        double perDay = g.get(luxury ? "luxury_price_per_day" : "standard_price_per_day").getAsDouble();
        double subtotal = perDay * days;
        items.add(item("rental", g.get("description").getAsString() + " x " + days + " days", subtotal, 0));
        Map<Long, Double> addOnTotals = new LinkedHashMap<>();
        if (body.has("add_ons")) {
            for (JsonElement e : body.getAsJsonArray("add_ons")) {
                long id = e.getAsJsonObject().get("id").getAsLong();
                int quantity = e.getAsJsonObject().has("quantity") ? e.getAsJsonObject().get("quantity").getAsInt() : 1;
                JsonObject addOn = null;
                for (JsonElement x : a.getAsJsonArray("add_ons")) {
                    if (x.getAsJsonObject().get("id").getAsLong() == id) addOn = x.getAsJsonObject();
                }
                if (addOn == null) throw new HttpError(400, "add_ons: unknown add-on " + id + " for this airport.");
                double price = addOn.get("price").getAsDouble() * days * quantity;
                double cap = addOn.get("max_price").getAsDouble() * quantity;
                if (cap > 0) price = Math.min(cap, price);
                addOnTotals.put(id, (addOnTotals.containsKey(id) ? addOnTotals.get(id) : 0) + price);
            }
        }
        for (Map.Entry<Long, Double> e : addOnTotals.entrySet()) {
            for (JsonElement x : a.getAsJsonArray("add_ons")) {
                if (x.getAsJsonObject().get("id").getAsLong() == e.getKey()) {
                    items.add(item("add_on", x.getAsJsonObject().get("name").getAsString(), e.getValue(), e.getKey()));
                }
            }
            subtotal += e.getValue();
        }
        for (JsonElement e : a.getAsJsonArray("fees")) {
            JsonObject fee = e.getAsJsonObject();
            boolean daily = fee.get("per_day").getAsBoolean();
            // per-day fees are listed at their daily price: the app multiplies them by the days
            items.add(item("fee", fee.get("name").getAsString(), fee.get("price").getAsDouble(), fee.get("id").getAsLong()));
            subtotal += fee.get("price").getAsDouble() * (daily ? days : 1);
        }
        JsonObject coupon = body.has("coupon") && !body.get("coupon").isJsonNull()
                ? coupon(airportId, body.get("coupon").getAsString()) : null;
        double discount = coupon == null ? 0 : Math.min(coupon.get("price").getAsDouble(), subtotal);
        JsonObject bank = users.get(uid).getAsJsonObject("travel_bank");
        double credit = Math.min(bank.get("balance").getAsDouble(), subtotal - discount);
        Trip t = new Trip();
        t.rental = true;
        t.userId = uid;
        t.airportId = airportId;
        t.start = start;
        t.end = end;
        t.size = size;
        t.luxury = luxury;
        t.vehicleClass = VEHICLE_CLASS.get(size)[luxury ? 1 : 0];
        if (store) {
            if (available(airportId, size, luxury, start, end) == 0) {
                throw new HttpError(400, "No vehicles of this class are available for these dates.");
            }
            bank.addProperty("balance", money(bank.get("balance").getAsDouble() - credit));
            storeTrip(t);
            return tripJson(t);
        }
        JsonObject o = tripJson(t);
        o.addProperty("subtotal", money(subtotal));
        o.addProperty("cross_discount", 0);
        o.addProperty("zentarix_credit", money(credit));
        o.addProperty("grand_total", money(subtotal - discount - credit));
        if (coupon != null) {
            JsonObject c = new JsonObject();
            c.add("name", coupon.get("name"));
            c.addProperty("price", money(discount));
            o.add("coupon", c);
            items.add(item("coupon", coupon.get("name").getAsString(), -discount, 0));
        } else {
            o.add("coupon", JsonNull.INSTANCE);
        }
        if (credit > 0) items.add(item("credit", "Travel bank", -credit, 0));
        o.add("rental_calculator_items", items);
        return o;
    }

    private static JsonObject item(String category, String name, double price, long objectId) {
        JsonObject o = new JsonObject();
        o.addProperty("category", category);
        o.addProperty("name", name);
        o.addProperty("price", money(price));
        o.addProperty("content_object_id", objectId);
        return o;
    }

    // ---------------------------------------------------------------- listings and trips

    private JsonElement potentialPayout(Map<String, String> f) {
        JsonObject a = airport(f.get("airport_id"));
        int days = days(localTime(a, f.get("start")), localTime(a, f.get("end")));
        int paid = (int) Math.round(a.get("owner_rate_per_day").getAsDouble() * days);
        int saved = (int) Math.round(a.get("parking_rate_per_day").getAsDouble() * days);
        JsonObject o = new JsonObject();
        o.addProperty("amount_paid", paid);
        o.addProperty("amount_saved", saved);
        o.addProperty("potential_value", paid + saved);
        return o;
    }

    private JsonElement createListing(long uid, JsonObject body) {
        Trip t = new Trip();
        t.userId = uid;
        t.airportId = airport(body.get("airport_id").getAsString()).get("id").getAsLong();
        t.start = utc(body.get("start"));
        t.end = utc(body.get("end"));
        days(t.start, t.end);
        t.carId = body.has("car_id") ? body.get("car_id").getAsLong() : 0;
        if (t.carId == 0) {
            JsonObject car = new JsonObject();
            car.add("car_model_id", body.get("car_model_id"));
            car.add("year", body.get("car_year"));
            car.add("seats", body.get("car_number_of_seats"));
            car.add("mileage", body.get("car_mileage"));
            car.add("transmission", body.get("car_transmission"));
            car.add("name", body.get("car_nickname"));
            t.carId = storeCar(uid, 0, car).get("id").getAsLong();
        } else if (!cars.containsKey(t.carId) || cars.get(t.carId).get("owner_id").getAsLong() != uid) {
            throw new HttpError(400, "car_id: not one of your cars.");
        }
        storeTrip(t);
        return tripJson(t);
    }

    private void storeTrip(Trip t) {
        t.id = nextTripId++;
        t.confirmation = String.format("%s%06d", t.rental ? "ZR" : "ZL", t.id);
        trips.put(t.id, t);
    }

    private List<Trip> sortedTrips(long uid) {
        List<Trip> list = new ArrayList<>();
        for (Trip t : trips.values()) if (t.userId == uid) list.add(t);
        list.sort((x, y) -> Long.compare(x.start, y.start));
        return list;
    }

    private JsonElement cancel(long uid, String id, boolean rental, Map<String, String> f) {
        Trip t = trips.get(parseId(id));
        if (t == null || t.rental != rental || t.userId != uid) throw new HttpError(404, "Not found.");
        if ("true".equals(f.get("cancelled"))) t.cancelled = true;
        return tripJson(t);
    }

    private JsonElement history(JsonObject u, boolean rentals) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (Trip t : sortedTrips(u.get("id").getAsLong())) {
            if (t.rental == rentals && !t.cancelled && (t.checkedOut != null || t.end < now)) list.add(tripJson(t));
        }
        JsonObject o = new JsonObject();
        o.add("id", u.get("id"));
        o.add(rentals ? "rental_history" : "listing_history", list);
        return o;
    }

    private JsonObject tripJson(Trip t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("start", UTC_FORMAT.format(Instant.ofEpochMilli(t.start)));
        o.addProperty("end", UTC_FORMAT.format(Instant.ofEpochMilli(t.end)));
        o.add("airport", airportJson(airports.get(t.airportId)));
        o.add("car", t.carId > 0 ? carJson(cars.get(t.carId)) : JsonNull.INSTANCE);
        o.addProperty("driver_dash_item_id", t.ddiId);
        o.addProperty("confirmation", t.confirmation);
        o.addProperty("cancelled", t.cancelled);
        o.addProperty("checked_in_time", t.checkedIn == null ? null : UTC_FORMAT.format(Instant.ofEpochMilli(t.checkedIn)));
        o.addProperty("checked_out_time", t.checkedOut == null ? null : UTC_FORMAT.format(Instant.ofEpochMilli(t.checkedOut)));
        if (t.rental) o.addProperty("vehicle_class", t.vehicleClass);
        return o;
    }

    // ---------------------------------------------------------------- airport pickup (driver dash items)

    private void createDdi(Trip t) {
        JsonObject a = airports.get(t.airportId), option = null;
        for (JsonElement e : a.getAsJsonArray("pickup_options")) {
            if (option == null || e.getAsJsonObject().get("event_type_default").getAsBoolean()) option = e.getAsJsonObject();
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", nextDdiId++);
        d.addProperty("terminal_id", 0);
        d.addProperty("airport_id", t.airportId);
        d.addProperty("item_type", t.rental ? "RP" : "LP");
        d.addProperty("object_id", t.id);
        d.addProperty("driver_id", 0);
        d.add("pickup_option_id", option.get("id"));
        d.add("pickup_option", option);
        d.add("phone_number", JsonNull.INSTANCE);
        d.addProperty("party", 1);
        d.addProperty("created_with_app", false);
        d.add("description", JsonNull.INSTANCE);
        d.addProperty("status", "pending");
        d.add("estimated_wait_time", option.get("wait_time"));
        d.addProperty("taxi_customer", false);
        d.addProperty("oversized_luggage", false);
        for (String k : Arrays.asList("driver_phone_number", "driver_first_name", "driver_last_name", "driver_car", "waybill")) {
            d.add(k, JsonNull.INSTANCE);
        }
        ddis.put(d.get("id").getAsLong(), d);
        t.ddiId = d.get("id").getAsLong();
    }

    /** GET, or PATCH with the pickup request: the request is taken by one of the airport's drivers. */
    private JsonElement driverDashItem(long uid, String id, JsonObject request) {
        JsonObject d = ddis.get(parseId(id));
        if (d == null || trips.get(d.get("object_id").getAsLong()).userId != uid) throw new HttpError(404, "Not found.");
        if (request != null) {
            for (String k : Arrays.asList("terminal_id", "airport_id", "item_type", "object_id", "phone_number",
                    "party", "description", "oversized_luggage")) {
                if (request.has(k)) d.add(k, request.get(k));
            }
            d.addProperty("created_with_app", true);
            JsonArray drivers = airports.get(d.get("airport_id").getAsLong()).getAsJsonArray("drivers");
            JsonObject driver = drivers.get((int) (d.get("id").getAsLong() % drivers.size())).getAsJsonObject();
            d.addProperty("status", "accepted");
            d.addProperty("driver_id", d.get("id").getAsLong() % drivers.size() + 1);
            d.add("driver_first_name", driver.get("first_name"));
            d.add("driver_last_name", driver.get("last_name"));
            d.add("driver_phone_number", driver.get("phone_number"));
            d.add("driver_car", driver.get("car"));
        }
        return d;
    }

    // ---------------------------------------------------------------- helpers

    private static double money(double x) {
        return Math.round(x * 100) / 100.0;
    }

    private static long parseId(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException | NullPointerException e) {
            throw new HttpError(404, "Not found.");
        }
    }

    private static long utc(JsonElement e) {
        if (e == null || e.isJsonNull()) throw new HttpError(400, "start and end are required.");
        return Instant.parse(e.getAsString()).toEpochMilli();
    }

    private static JsonObject json(Req r) {
        JsonElement e = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8));
        if (!e.isJsonObject()) throw new HttpError(400, "A JSON object is expected.");
        return e.getAsJsonObject();
    }

    private static Map<String, String> form(Req r) {
        return parseForm(new String(r.body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        try {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    /** The body of the multipart part with the given name, or null. */
    private static byte[] multipartPart(byte[] body, String boundary, String name) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headersStart = pos + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) return null;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            if (headers.matches("(?is).*content-disposition:[^\r\n]*name=\"" + name + "\".*")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
