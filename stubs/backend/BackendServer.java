// Stand-in for the agents' backend server (written for local runs and tests).
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static backend.Http.check;

/**
 * In-memory HTTP stand-in for the agents' backend (the app's AgentApi and AuthRefreshApi calls).
 * All state lives in this object and changes only through requests. Every route except send-otp,
 * login, registration, refresh-token, the payment page and storage files needs the raw token in
 * the Authorization header (401 otherwise). Errors are JSON {code, message, status:false}.
 * System property: backend.data (trip request file). Tokens last 30 days; new agents are PENDING.
 */
public final class BackendServer {
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long OTP_TTL_MS = 10 * 60 * 1000L;
    private static final long TOKEN_TTL_MS = 30L * 24 * 3600 * 1000;
    private static final String JSON = "application/json; charset=utf-8";
    private static final List<String> ROUTES = List.of("POST api/agent/send-otp", "POST api/agent/login",
        "POST api/agent/registration", "POST api/agent/refresh-token", "GET digital-payment/sslcommerz/payment",
        "GET api/agent/profile", "POST api/agent/profile/update", "GET api/agent/companies",
        "POST api/agent/companies/subscribe", "GET api/agent/trip-requests", "POST api/agent/bids",
        "GET api/agent/bids/pending", "POST api/agent/bids/cancel", "GET api/agent/trips/history",
        "POST api/agent/trips/verify-otp", "GET api/agent/credit", "GET api/agent/credit/statements");
    private static final int PUBLIC_ROUTES = 5; // the first five need no token

    final Map<Integer, Model.Company> companies = new LinkedHashMap<>();
    final Map<Integer, Model.BoardingPoint> boardingPoints = new HashMap<>();
    final Map<Integer, Model.TripRequest> requests = new LinkedHashMap<>();
    final Map<String, Model.Agent> agentsByPhone = new HashMap<>();
    final Map<Integer, Model.Agent> agentsById = new HashMap<>();
    final Map<Integer, List<Model.Subscription>> subscriptions = new HashMap<>();
    final Map<Integer, Model.Bid> bids = new LinkedHashMap<>();
    final List<Model.Booking> bookings = new ArrayList<>();
    final Map<Integer, List<Model.Statement>> statements = new HashMap<>();
    private final Map<String, Model.Token> tokens = new HashMap<>();
    private final Map<String, Model.Otp> otps = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Http.Raw> storage = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    /**
     * Every request reads and changes only these in-memory maps, so agents, bids, tokens and
     * uploaded avatars last only as long as this server object; a freshly started server holds
     * nothing but what Seed.all puts in.
     */
    private BackendServer() {
        Seed.all(this);
    }

    /** Starts a freshly seeded server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot bind 127.0.0.1:" + port, e);
        }
        s.executor = Executors.newFixedThreadPool(4);
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last code "texted" to the phone (any spelling the app accepts), used or not; null if none. */
    public synchronized String lastOtp(String phone) {
        return lastCodes.get(normalizePhone(phone));
    }

    /** Marks every token issued so far as expired (calls get 401); they can still be refreshed. */
    public synchronized void expireTokens() {
        long past = System.currentTimeMillis() - 1;
        tokens.values().forEach(t -> t.expiresAt = Math.min(t.expiresAt, past));
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) {
        int status = 200;
        try {
            Http.Req r = Http.read(ex);
            Object result;
            synchronized (this) {
                result = route(r);
            }
            if (result instanceof Http.Raw raw) {
                Http.send(ex, 200, raw.contentType(), raw.body());
            } else {
                Http.send(ex, 200, JSON, gson.toJson(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            status = e instanceof Http.ApiError api ? api.http : 500;
            if (status == 500) {
                e.printStackTrace();
            }
            Body body = new Body().with("code", status).with("message", status == 500 ? "Server error: " + e
                : e.getMessage()).with("status", false);
            try {
                Http.send(ex, status, JSON, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + status);
            ex.close();
        }
    }

    private Object route(Http.Req r) {
        if (r.method.equals("GET") && r.path.startsWith("storage/")) {
            Http.Raw file = storage.get(r.path.substring("storage/".length()));
            check(file != null, 404, "File not found");
            return file;
        }
        int index = ROUTES.indexOf(r.method + " " + r.path);
        check(index >= 0, 404, "Not found");
        Model.Agent a = index < PUBLIC_ROUTES ? null : authenticate(r);
        switch (index) {
            case 0: return sendOtp(r);
            case 1: return login(r);
            case 2: return registration(r);
            case 3: return refreshToken(r);
            case 4: return paymentPage(r);
            case 5: return profile(r, a);
            case 6: return updateProfile(r, a);
            case 7: return ok("Company list").with("all_companies", new ArrayList<>(companies.values()))
                .with("subscribed_companies", subscribedCompanies(a));
            case 8: return subscribe(r, a);
            case 9: return tripRequests(r, a);
            case 10: return confirmBid(r, a);
            case 11: return awaitTrips(a);
            case 12: return cancelBid(r, a);
            case 13: return tripHistory(r, a);
            case 14: return verifyOtp(r, a);
            case 15: return ok("Credit balance").with("credit", a.credit);
            default:
                List<Model.Statement> list = new ArrayList<>(statements.getOrDefault(a.id, List.of()));
                Collections.reverse(list);
                return ok("Credit statements").with("statements", list);
        }
    }

    private Model.Agent authenticate(Http.Req r) {
        String token = r.header("Authorization");
        check(token != null && !token.isBlank(), 401, "Unauthenticated");
        Model.Token t = tokens.get(token.trim());
        check(t != null, 401, "Invalid token");
        check(t.expiresAt > System.currentTimeMillis(), 401, "Token expired");
        Model.Agent a = agentsById.get(t.agentId);
        check(a != null, 401, "Unauthenticated");
        return a;
    }

    // ---------------------------------------------------------------- sign-in

    private Body sendOtp(Http.Req r) {
        String phone = requirePhone(r, "phone");
        r.require("secret_code");
        String code = String.valueOf(1000 + random.nextInt(9000));
        otps.put(phone, new Model.Otp(code, System.currentTimeMillis() + OTP_TTL_MS));
        lastCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": your code is " + code);
        return ok("OTP sent to " + phone);
    }

    private Body login(Http.Req r) {
        String phone = requirePhone(r, "phone");
        checkOtp(phone, r.require("otp"));
        Model.Agent a = agentsByPhone.get(phone);
        // Unknown phone: the code stays valid, the app signs up next with it.
        check(a != null, 404, "Agent not found");
        otps.remove(phone);
        a.device_token = valueOr(r.param("device_token"), a.device_token);
        return ok("Login successful").with("token", issueToken(a));
    }

    private Body registration(Http.Req r) {
        String phone = requirePhone(r, "mobile");
        String name = r.require("name");
        checkOtp(phone, r.require("otp"));
        check(!agentsByPhone.containsKey(phone), 409, "This phone number is already registered");
        Model.Agent a = new Model.Agent();
        a.id = nextId("agent");
        a.mobile = a.contact = phone;
        a.name = name;
        a.email = checkEmail(blankToNull(r.param("email")));
        a.status = "PENDING";
        a.created_at = a.updated_at = now();
        a.nid = blankToNull(r.param("nid"));
        a.address = blankToNull(r.param("address"));
        a.gender = blankToNull(r.param("gender"));
        a.division = blankToNull(r.param("division"));
        a.referralCode = blankToNull(r.param("referral_code"));
        a.device_token = blankToNull(r.param("device_token"));
        a.avatar = saveAvatar(r.files.get("avatar"), a.id);
        addAgent(a);
        otps.remove(phone);
        return ok("Registration successful").with("token", issueToken(a));
    }

    private Body refreshToken(Http.Req r) {
        String old = valueOr(r.param("token"), r.header("Authorization"));
        Model.Token t = old == null ? null : tokens.get(old.trim());
        // Refused with 403, not 401: a 401 here would send the app's authenticator into another refresh.
        check(t != null && agentsById.containsKey(t.agentId), 403, "Invalid token");
        // The old token stops working for calls but may be refreshed again (parallel 401s).
        t.expiresAt = Math.min(t.expiresAt, System.currentTimeMillis() - 1);
        return ok("Token refreshed").with("token", issueToken(agentsById.get(t.agentId)));
    }

    private void checkOtp(String phone, String otp) {
        Model.Otp o = otps.get(phone);
        check(o != null && o.expiresAt() >= System.currentTimeMillis() && o.code().equals(otp), 400,
            "Invalid OTP code");
    }

    private String issueToken(Model.Agent a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(String.format("%08x", random.nextInt()));
        }
        tokens.put(sb.toString(), new Model.Token(a.id, System.currentTimeMillis() + TOKEN_TTL_MS));
        return sb.toString();
    }

    // ---------------------------------------------------------------- profile and companies

    private Body profile(Http.Req r, Model.Agent a) {
        a.deviceType = valueOr(r.param("device_type"), a.deviceType);
        a.deviceId = valueOr(r.param("device_id"), a.deviceId);
        a.device_token = valueOr(r.param("device_token"), a.device_token);
        return ok("Agent profile").with("agent", a).with("subscribed_companies", subscribedCompanies(a));
    }

    private Body updateProfile(Http.Req r, Model.Agent a) {
        if (r.param("email") != null) {
            a.email = checkEmail(blankToNull(r.param("email")));
        }
        a.name = valueOr(r.param("name"), a.name);
        a.device_token = valueOr(r.param("device_token"), a.device_token);
        a.avatar = valueOr(saveAvatar(r.files.get("avatar"), a.id), a.avatar);
        a.updated_at = now();
        return ok("Profile updated successfully").with("agent", new Body().with("avatar", a.avatar)
            .with("email", valueOr(a.email, "")).with("mobile", a.mobile).with("name", valueOr(a.name, "")));
    }

    private Body subscribe(Http.Req r, Model.Agent a) {
        JsonArray selected = null;
        try {
            JsonElement root = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
            selected = root.getAsJsonObject().getAsJsonArray("selected_companies");
        } catch (RuntimeException ignored) {
            // answered below
        }
        check(selected != null, 400, "Body must be JSON {\"selected_companies\":[{\"direction\",\"id\"}]}");
        Map<Integer, String> chosen = new LinkedHashMap<>();
        for (JsonElement e : selected) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            check(o.has("id") && o.has("direction"), 400, "Each selected company needs id and direction");
            int id = o.get("id").getAsInt();
            String direction = o.get("direction").getAsString().trim().toUpperCase(Locale.ROOT);
            check(companies.containsKey(id), 400, "Unknown company id " + id);
            check(Set.of("UP", "DOWN", "BOTH").contains(direction), 400, "Direction must be UP, DOWN or BOTH");
            chosen.put(id, direction);
        }
        String now = now();
        List<Model.Subscription> subs = new ArrayList<>();
        chosen.forEach((companyId, direction) -> {
            Model.Subscription s = new Model.Subscription();
            s.id = nextId("subscription");
            s.agent_id = a.id;
            s.company_id = companyId;
            s.direction = direction;
            s.created_at = s.updated_at = now;
            subs.add(s);
        });
        subscriptions.put(a.id, subs);
        return ok("Subscription updated successfully").with("subscribed_companies", subscribedCompanies(a));
    }

    /** SubscribedCompany objects, each with company_with_boardings (all its boarding points). */
    private List<JsonObject> subscribedCompanies(Model.Agent a) {
        List<JsonObject> out = new ArrayList<>();
        for (Model.Subscription s : subscriptions.getOrDefault(a.id, List.of())) {
            Model.Company c = companies.get(s.company_id);
            JsonObject company = gson.toJsonTree(c).getAsJsonObject();
            company.add("boarding_points", gson.toJsonTree(c.points));
            JsonObject o = gson.toJsonTree(s).getAsJsonObject();
            o.add("company_with_boardings", company);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- trip requests and bids

    private Body tripRequests(Http.Req r, Model.Agent a) {
        int page = r.param("page") == null ? 1 : r.requireInt("page");
        check(page >= 1, 400, "The page must be 1 or more");
        List<Model.TripRequest> open = new ArrayList<>();
        for (Model.TripRequest t : requests.values()) {
            if ("PENDING".equals(t.status) && findBid(a, t.id) == null) {
                open.add(t);
            }
        }
        int from = Math.min((page - 1) * PAGE_SIZE, open.size());
        return ok("Available trip requests")
            .with("booking_requests", open.subList(from, Math.min(from + PAGE_SIZE, open.size())))
            .with("current_page", page).with("per_page", PAGE_SIZE).with("total", open.size())
            .with("last_page", Math.max(1, (open.size() + PAGE_SIZE - 1) / PAGE_SIZE));
    }

    private Body confirmBid(Http.Req r, Model.Agent a) {
        check("APPROVED".equals(a.status), 403, "Your account is not approved yet");
        Model.TripRequest request = requests.get(r.requireInt("booking_id"));
        check(request != null, 400, "Unknown trip request");
        check("PENDING".equals(request.status), 400, "This trip request is no longer open");
        Model.Company company = companies.get(r.requireInt("company_id"));
        check(company != null, 400, "Unknown company");
        Model.BoardingPoint bp = boardingPoints.get(r.requireInt("boarding_point_id"));
        check(bp != null && bp.company_id == company.id, 400, "Unknown boarding point for this company");
        String start = r.require("trip_start_date_time");
        try {
            LocalDateTime.parse(start, FORMAT);
        } catch (DateTimeParseException e) {
            throw new Http.ApiError(400, "The trip_start_date_time must be yyyy-MM-dd HH:mm:ss");
        }
        int amount = r.requireInt("bid_amount");
        check(amount > 0, 400, "The bid_amount must be more than 0");
        Model.Bid bid = new Model.Bid();
        bid.seat = r.require("seat");
        bid.company = r.require("company");
        check(findBid(a, request.id) == null, 409, "You have already bid on this trip request");
        bid.fee = bidFee(amount);
        check(a.credit >= bid.fee, 404, "Insufficient credit");
        bid.id = nextId("bid");
        bid.agent_id = a.id;
        bid.booking_id = request.id;
        bid.company_id = company.id;
        bid.boarding_point_id = bp.id;
        bid.bid_amount = amount;
        bid.trip_start_date_time = start;
        bid.created_at = bid.updated_at = now();
        bids.put(bid.id, bid);
        addStatement(a, -bid.fee, "DEBIT", "Bid fee for trip request " + request.booking_id, bid.created_at);
        // confirmbid/Bid: amounts and ids echoed as strings, like form input.
        return ok("Bid placed successfully").with("bid", new Body().with("id", bid.id).with("agent_id", a.id)
            .with("booking_id", String.valueOf(request.id)).with("company", bid.company)
            .with("company_id", String.valueOf(company.id)).with("boarding_point_id", String.valueOf(bp.id))
            .with("bid_amount", String.valueOf(amount)).with("seat", bid.seat)
            .with("trip_start_date_time", start).with("created_at", bid.created_at)
            .with("updated_at", bid.updated_at));
    }

    /** The agent's open bids, newest first, as awaittrip/AwaitTrip. */
    private Body awaitTrips(Model.Agent a) {
        List<JsonObject> out = new ArrayList<>();
        for (Model.Bid bid : bids.values()) {
            if (bid.agent_id != a.id) {
                continue;
            }
            JsonObject o = gson.toJsonTree(bid).getAsJsonObject();
            o.add("boarding_point", gson.toJsonTree(boardingPoints.get(bid.boarding_point_id)));
            // The trip request as awaittrip/Booking, filled in with this bid's choices.
            JsonObject booking = gson.toJsonTree(requests.get(bid.booking_id)).getAsJsonObject();
            Map<String, Object> filled = Map.of("agent_id", bid.agent_id, "boarding_point_id", bid.boarding_point_id,
                "company", bid.company, "company_id", String.valueOf(bid.company_id), "bid_amount", bid.bid_amount,
                "seat", bid.seat, "trip_start_date_time", bid.trip_start_date_time, "cancellation_cause", "",
                "completed_at", "");
            filled.forEach((k, v) -> booking.add(k, gson.toJsonTree(v)));
            o.add("booking", booking);
            out.add(0, o);
        }
        return ok("Pending bids").with("await_trips", out);
    }

    private Body cancelBid(Http.Req r, Model.Agent a) {
        Model.Bid bid = bids.get(r.requireInt("bidding_id"));
        check(bid != null && bid.agent_id == a.id, 404, "Bid not found");
        String cause = valueOr(r.param("cancellation_cause"), "");
        bids.remove(bid.id);
        addStatement(a, bid.fee, "CREDIT", "Refund of bid fee for trip request "
            + requests.get(bid.booking_id).booking_id + (cause.isEmpty() ? "" : " (" + cause + ")"), now());
        return ok("Bid cancelled successfully");
    }

    private Model.Bid findBid(Model.Agent a, int requestId) {
        return bids.values().stream().filter(b -> b.agent_id == a.id && b.booking_id == requestId)
            .findFirst().orElse(null);
    }

    /** The bid fee taken from the agent's credit: 10% of the bid, at least 10. */
    static int bidFee(int bidAmount) {
        return Math.max(10, (bidAmount + 9) / 10);
    }

    // ---------------------------------------------------------------- bookings and credit

    private Body tripHistory(Http.Req r, Model.Agent a) {
        String date = r.require("date");
        try {
            LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            throw new Http.ApiError(400, "The date must be yyyy-MM-dd");
        }
        return ok("Trip history").with("bookings", bookings.stream()
            .filter(b -> b.agent_id == a.id && b.trip_start_date_time.startsWith(date)).toList());
    }

    /** Passenger shows the code at boarding: a CONFIRMED booking becomes COMPLETED. */
    private Body verifyOtp(Http.Req r, Model.Agent a) {
        String otp = r.require("otp");
        Model.Booking b = bookings.stream().filter(x -> x.agent_id == a.id && otp.equals(x.otp)).findFirst()
            .orElseThrow(() -> new Http.ApiError(404, "No booking found for this code"));
        if ("CONFIRMED".equals(b.status)) {
            b.status = "COMPLETED";
            b.completed_at = b.updated_at = now();
        }
        return ok("Booking verified").with("booking", b);
    }

    void addStatement(Model.Agent a, int delta, String type, String remark, String createdAt) {
        Model.Statement s = new Model.Statement();
        s.owner_id = a.id;
        s.previous = a.credit;
        s.processed = Math.abs(delta);
        a.credit += delta;
        s.current = a.credit;
        s.type = type;
        s.remark = remark;
        s.created_at = createdAt;
        statements.computeIfAbsent(a.id, k -> new ArrayList<>()).add(s);
    }

    // ---------------------------------------------------------------- billing page and files

    /** Billing stand-in: always unpaid, never adds credit. */
    private Http.Raw paymentPage(Http.Req r) {
        String invoice = valueOr(r.param("invoice"), "");
        String[] parts = invoice.split("@");
        String who = parts.length == 4 ? "agent " + parts[1] + ", amount " + parts[3] : "unreadable invoice";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment unavailable</title></head>"
            + "<body><h1>Payment not available</h1><p>This is a test stand-in for the billing gateway. Online "
            + "payment is not available here: nothing was charged and no credit was added.</p>"
            + "<p>Invoice: <code>" + Http.escapeHtml(invoice) + "</code> (" + Http.escapeHtml(who) + ")</p>"
            + "<p>Status: <b>UNPAID</b></p></body></html>";
        return new Http.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps the upload in memory; the returned name is served at storage/&lt;name&gt;. */
    private String saveAvatar(Http.Part part, int agentId) {
        if (part == null || part.data().length == 0) {
            return null;
        }
        String lower = part.filename().toLowerCase(Locale.ROOT);
        String ext = List.of(".png", ".jpeg", ".webp", ".gif").stream().filter(lower::endsWith).findFirst().orElse(".jpg");
        String name = "avatar_" + agentId + "_" + System.currentTimeMillis() + ext;
        storage.put(name, new Http.Raw(valueOr(part.contentType(), "image/jpeg"), part.data()));
        return name;
    }

    // ---------------------------------------------------------------- helpers

    void addAgent(Model.Agent a) {
        agentsByPhone.put(a.mobile, a);
        agentsById.put(a.id, a);
        subscriptions.putIfAbsent(a.id, new ArrayList<>());
        statements.putIfAbsent(a.id, new ArrayList<>());
    }

    int nextId(String kind) {
        return ids.merge(kind, 1, Integer::sum);
    }

    static String format(LocalDateTime t) {
        return t.withNano(0).format(FORMAT);
    }

    private static String now() {
        return format(LocalDateTime.now());
    }

    /** Bangladeshi mobile numbers in the forms the app accepts become 01XXXXXXXXX. */
    static String normalizePhone(String raw) {
        String p = raw == null ? "" : raw.replaceAll("[^0-9+]", "");
        p = p.startsWith("+88") ? p.substring(3) : p.startsWith("88") && p.length() == 13 ? p.substring(2) : p;
        return p.length() == 10 && p.startsWith("1") ? "0" + p : p;
    }

    private static String requirePhone(Http.Req r, String field) {
        String phone = normalizePhone(r.require(field));
        check(phone.matches("01\\d{9}"), 400, "Invalid phone number");
        return phone;
    }

    private static String checkEmail(String email) {
        check(email == null || email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), 400,
            "The email must be a valid email address");
        return email;
    }

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s.trim();
    }

    private static String valueOr(String s, String fallback) {
        return s == null || s.isBlank() ? fallback : s.trim();
    }

    private static Body ok(String message) {
        return new Body().with("code", 200).with("message", message).with("status", true);
    }

    /** A JSON object answer, e.g. {code, message, status, ...}. */
    private static final class Body extends LinkedHashMap<String, Object> {
        private static final long serialVersionUID = 1L;

        Body with(String key, Object value) {
            put(key, value);
            return this;
        }
    }
}
