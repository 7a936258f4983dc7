// Stand-in for the agents' backend server (written for local runs and tests).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-memory HTTP stand-in for the agents' backend (the AgentApi / AuthRefreshApi calls of the app).
 * All state lives in this object and changes only through requests. Every route except send-otp,
 * login, registration, refresh-token, the payment page and storage files needs the raw token in
 * the Authorization header. Errors are JSON {code, message, status:false}.
 */
public final class BackendServer {
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long OTP_TTL_MS = 10 * 60 * 1000L;
    private static final Set<String> PUBLIC_ROUTES = Set.of("POST api/agent/send-otp", "POST api/agent/login",
        "POST api/agent/registration", "POST api/agent/refresh-token", "GET digital-payment/sslcommerz/payment");
    private static final Set<String> AUTH_ROUTES = Set.of("GET api/agent/profile", "POST api/agent/profile/update",
        "GET api/agent/companies", "POST api/agent/companies/subscribe", "GET api/agent/trip-requests",
        "POST api/agent/bids", "GET api/agent/bids/pending", "POST api/agent/bids/cancel",
        "GET api/agent/trips/history", "POST api/agent/trips/verify-otp", "GET api/agent/credit",
        "GET api/agent/credit/statements");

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
    private final Map<String, Http.Raw> storage = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final long tokenTtlMs = Long.getLong("backend.tokenTtlSeconds", 30L * 24 * 3600) * 1000L;
    private final boolean autoApprove = Boolean.getBoolean("backend.autoApprove");
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer() {
        Seed.all(this);
    }

    /** Starts a seeded server on 127.0.0.1; port 0 picks a free port. */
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

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for Retrofit, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last code "texted" to the phone (any spelling the app accepts), or null. */
    public synchronized String lastOtp(String phone) {
        Model.Otp otp = otps.get(normalizePhone(phone));
        return otp == null ? null : otp.code;
    }

    /** Marks every token issued so far as expired; they can still be refreshed. */
    public synchronized void expireTokens() {
        long past = System.currentTimeMillis() - 1;
        tokens.values().forEach(t -> t.expiresAt = Math.min(t.expiresAt, past));
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        BackendServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Agents' backend stand-in listening on " + s.baseUrl()
            + " (demo agent phone " + Seed.DEMO_PHONE + "; OTP codes are printed here as SMS)");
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
                Http.send(ex, 200, raw.contentType, raw.body);
            } else {
                Http.send(ex, 200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Http.ApiError e) {
            status = e.http;
            sendError(ex, e.http, e.getMessage());
        } catch (Exception e) {
            status = 500;
            e.printStackTrace();
            sendError(ex, 500, "Server error: " + e);
        } finally {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + status);
            ex.close();
        }
    }

    private void sendError(HttpExchange ex, int http, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", http);
        body.put("message", message);
        body.put("status", false);
        try {
            Http.send(ex, http, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // client went away
        }
    }

    private Object route(Http.Req r) {
        String key = r.method + " " + r.path;
        if (r.method.equals("GET") && r.path.startsWith("storage/")) {
            return storedFile(r.path.substring("storage/".length()));
        }
        switch (key) {
            case "POST api/agent/send-otp": return sendOtp(r);
            case "POST api/agent/login": return login(r);
            case "POST api/agent/registration": return registration(r);
            case "POST api/agent/refresh-token": return refreshToken(r);
            case "GET digital-payment/sslcommerz/payment": return paymentPage(r);
            default: break;
        }
        if (!AUTH_ROUTES.contains(key)) {
            boolean otherMethod = java.util.stream.Stream.concat(PUBLIC_ROUTES.stream(), AUTH_ROUTES.stream())
                .anyMatch(k -> k.substring(k.indexOf(' ') + 1).equals(r.path));
            throw otherMethod ? new Http.ApiError(405, "Method not allowed") : new Http.ApiError(404, "Not found");
        }
        Model.Agent a = authenticate(r);
        switch (key) {
            case "GET api/agent/profile": return profile(r, a);
            case "POST api/agent/profile/update": return updateProfile(r, a);
            case "GET api/agent/companies": return companyList(a);
            case "POST api/agent/companies/subscribe": return subscribe(r, a);
            case "GET api/agent/trip-requests": return tripRequests(r, a);
            case "POST api/agent/bids": return confirmBid(r, a);
            case "GET api/agent/bids/pending": return awaitTrips(a);
            case "POST api/agent/bids/cancel": return cancelBid(r, a);
            case "GET api/agent/trips/history": return tripHistory(r, a);
            case "POST api/agent/trips/verify-otp": return verifyOtp(r, a);
            case "GET api/agent/credit": return ok("Credit balance").with("credit", a.credit);
            default: return ok("Credit statements").with("statements", reversed(statements.get(a.id)));
        }
    }

    private Model.Agent authenticate(Http.Req r) {
        String token = r.header("Authorization");
        if (token == null || token.isBlank()) {
            throw new Http.ApiError(401, "Unauthenticated");
        }
        Model.Token t = tokens.get(token.trim());
        if (t == null) {
            throw new Http.ApiError(401, "Invalid token");
        }
        if (t.expiresAt <= System.currentTimeMillis()) {
            throw new Http.ApiError(401, "Token expired");
        }
        Model.Agent a = agentsById.get(t.agentId);
        if (a == null) {
            throw new Http.ApiError(401, "Unauthenticated");
        }
        return a;
    }

    // ---------------------------------------------------------------- auth

    private Body sendOtp(Http.Req r) {
        String phone = requirePhone(r, "phone");
        r.require("secret_code");
        String code = String.valueOf(1000 + random.nextInt(9000));
        otps.put(phone, new Model.Otp(code, System.currentTimeMillis() + OTP_TTL_MS));
        System.out.println("SMS to " + phone + ": your code is " + code);
        return ok("OTP sent to " + phone);
    }

    private Body login(Http.Req r) {
        String phone = requirePhone(r, "phone");
        checkOtp(phone, r.require("otp"));
        Model.Agent a = agentsByPhone.get(phone);
        if (a == null) {
            // The code stays valid: the app signs up next with the same code.
            throw new Http.ApiError(404, "Agent not found");
        }
        otps.remove(phone);
        String deviceToken = r.param("device_token");
        if (deviceToken != null && !deviceToken.isBlank()) {
            a.device_token = deviceToken;
        }
        return ok("Login successful").with("token", issueToken(a));
    }

    private Body registration(Http.Req r) {
        String phone = requirePhone(r, "mobile");
        String name = r.require("name");
        checkOtp(phone, r.require("otp"));
        if (agentsByPhone.containsKey(phone)) {
            throw new Http.ApiError(409, "This phone number is already registered");
        }
        String email = blankToNull(r.param("email"));
        checkEmail(email);
        String now = now();
        Model.Agent a = new Model.Agent();
        a.id = nextId("agent");
        a.mobile = phone;
        a.contact = phone;
        a.name = name;
        a.email = email;
        a.status = autoApprove ? "APPROVED" : "PENDING";
        a.approved_at = autoApprove ? now : null;
        a.nid = blankToNull(r.param("nid"));
        a.address = blankToNull(r.param("address"));
        a.gender = blankToNull(r.param("gender"));
        a.division = blankToNull(r.param("division"));
        a.referralCode = blankToNull(r.param("referral_code"));
        a.device_token = blankToNull(r.param("device_token"));
        a.created_at = now;
        a.updated_at = now;
        a.avatar = saveAvatar(r.files.get("avatar"), a.id);
        addAgent(a);
        subscriptions.put(a.id, new ArrayList<>());
        otps.remove(phone);
        return ok("Registration successful").with("token", issueToken(a));
    }

    private Body refreshToken(Http.Req r) {
        String old = r.param("token");
        if (old == null || old.isBlank()) {
            old = r.header("Authorization");
        }
        Model.Token t = old == null ? null : tokens.get(old.trim());
        if (t == null || !agentsById.containsKey(t.agentId)) {
            throw new Http.ApiError(401, "Invalid token");
        }
        // The old token stops working for calls but may still be refreshed (parallel 401s).
        t.expiresAt = Math.min(t.expiresAt, System.currentTimeMillis() - 1);
        return ok("Token refreshed").with("token", issueToken(agentsById.get(t.agentId)));
    }

    private void checkOtp(String phone, String otp) {
        Model.Otp o = otps.get(phone);
        if (o == null || o.expiresAt < System.currentTimeMillis() || !o.code.equals(otp.trim())) {
            throw new Http.ApiError(400, "Invalid OTP code");
        }
    }

    private String issueToken(Model.Agent a) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        tokens.put(sb.toString(), new Model.Token(a.id, System.currentTimeMillis() + tokenTtlMs));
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
        String email = r.param("email");
        if (email != null) {
            checkEmail(blankToNull(email));
            a.email = email.trim();
        }
        a.name = valueOr(r.param("name"), a.name);
        a.device_token = valueOr(r.param("device_token"), a.device_token);
        String avatar = saveAvatar(r.files.get("avatar"), a.id);
        if (avatar != null) {
            a.avatar = avatar;
        }
        a.updated_at = now();
        Map<String, Object> agent = new LinkedHashMap<>();
        agent.put("avatar", a.avatar);
        agent.put("email", a.email == null ? "" : a.email);
        agent.put("mobile", a.mobile);
        agent.put("name", a.name == null ? "" : a.name);
        return ok("Profile updated successfully").with("agent", agent);
    }

    private Body companyList(Model.Agent a) {
        return ok("Company list").with("all_companies", new ArrayList<>(companies.values()))
            .with("subscribed_companies", subscribedCompanies(a));
    }

    private Body subscribe(Http.Req r, Model.Agent a) {
        JsonArray selected;
        try {
            JsonElement root = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
            selected = root.getAsJsonObject().getAsJsonArray("selected_companies");
        } catch (RuntimeException e) {
            selected = null;
        }
        if (selected == null) {
            throw new Http.ApiError(400, "Body must be JSON {\"selected_companies\":[{\"direction\",\"id\"}]}");
        }
        Map<Integer, String> chosen = new LinkedHashMap<>();
        for (JsonElement e : selected) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if (!o.has("id") || !o.has("direction")) {
                throw new Http.ApiError(400, "Each selected company needs id and direction");
            }
            int id = o.get("id").getAsInt();
            String direction = o.get("direction").getAsString().trim().toUpperCase(Locale.ROOT);
            if (!companies.containsKey(id)) {
                throw new Http.ApiError(400, "Unknown company id " + id);
            }
            if (!Set.of("UP", "DOWN", "BOTH").contains(direction)) {
                throw new Http.ApiError(400, "Direction must be UP, DOWN or BOTH");
            }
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
            s.created_at = now;
            s.updated_at = now;
            subs.add(s);
        });
        subscriptions.put(a.id, subs);
        return ok("Subscription updated successfully").with("subscribed_companies", subscribedCompanies(a));
    }

    private List<JsonObject> subscribedCompanies(Model.Agent a) {
        List<JsonObject> out = new ArrayList<>();
        for (Model.Subscription s : subscriptions.getOrDefault(a.id, List.of())) {
            JsonObject o = gson.toJsonTree(s).getAsJsonObject();
            Model.Company c = companies.get(s.company_id);
            JsonObject company = gson.toJsonTree(c).getAsJsonObject();
            company.add("boarding_points", gson.toJsonTree(c.points));
            o.add("company_with_boardings", company);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- trip requests and bids

    private Body tripRequests(Http.Req r, Model.Agent a) {
        String raw = r.param("page");
        int page;
        try {
            page = raw == null || raw.isBlank() ? 1 : Integer.parseInt(raw.trim());
        } catch (NumberFormatException e) {
            throw new Http.ApiError(400, "The page field must be a number");
        }
        if (page < 1) {
            throw new Http.ApiError(400, "The page must be 1 or more");
        }
        List<Model.TripRequest> open = new ArrayList<>();
        for (Model.TripRequest t : requests.values()) {
            if ("PENDING".equals(t.status) && findBid(a, t.id) == null) {
                open.add(t);
            }
        }
        int from = Math.min((page - 1) * PAGE_SIZE, open.size());
        int to = Math.min(from + PAGE_SIZE, open.size());
        return ok("Available trip requests").with("booking_requests", open.subList(from, to))
            .with("current_page", page).with("per_page", PAGE_SIZE).with("total", open.size())
            .with("last_page", Math.max(1, (open.size() + PAGE_SIZE - 1) / PAGE_SIZE));
    }

    private Body confirmBid(Http.Req r, Model.Agent a) {
        if (!"APPROVED".equals(a.status)) {
            throw new Http.ApiError(403, "Your account is not approved yet");
        }
        Model.TripRequest request = requests.get(r.requireInt("booking_id"));
        if (request == null) {
            throw new Http.ApiError(400, "Unknown trip request");
        }
        if (!"PENDING".equals(request.status)) {
            throw new Http.ApiError(400, "This trip request is no longer open");
        }
        Model.Company company = companies.get(r.requireInt("company_id"));
        if (company == null) {
            throw new Http.ApiError(400, "Unknown company");
        }
        Model.BoardingPoint bp = boardingPoints.get(r.requireInt("boarding_point_id"));
        if (bp == null || bp.company_id != company.id) {
            throw new Http.ApiError(400, "Unknown boarding point for this company");
        }
        String start = r.require("trip_start_date_time");
        try {
            LocalDateTime.parse(start, FORMAT);
        } catch (DateTimeParseException e) {
            throw new Http.ApiError(400, "The trip_start_date_time must be yyyy-MM-dd HH:mm:ss");
        }
        int amount = r.requireInt("bid_amount");
        if (amount <= 0) {
            throw new Http.ApiError(400, "The bid_amount must be more than 0");
        }
        String seat = r.require("seat");
        String companyName = r.require("company");
        if (findBid(a, request.id) != null) {
            throw new Http.ApiError(409, "You have already bid on this trip request");
        }
        int fee = bidFee(amount);
        if (a.credit < fee) {
            throw new Http.ApiError(404, "Insufficient credit");
        }
        Model.Bid bid = new Model.Bid();
        bid.id = nextId("bid");
        bid.agent_id = a.id;
        bid.booking_id = request.id;
        bid.company = companyName;
        bid.company_id = company.id;
        bid.boarding_point_id = bp.id;
        bid.bid_amount = amount;
        bid.fee = fee;
        bid.seat = seat;
        bid.trip_start_date_time = start;
        bid.created_at = now();
        bid.updated_at = bid.created_at;
        bids.put(bid.id, bid);
        addStatement(a, -fee, "DEBIT", "Bid fee for trip request " + request.booking_id, bid.created_at);
        // Echoed like form input: amounts and ids as strings (confirmbid/Bid).
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", bid.id);
        out.put("agent_id", bid.agent_id);
        out.put("booking_id", String.valueOf(bid.booking_id));
        out.put("company", bid.company);
        out.put("company_id", String.valueOf(bid.company_id));
        out.put("boarding_point_id", String.valueOf(bid.boarding_point_id));
        out.put("bid_amount", String.valueOf(bid.bid_amount));
        out.put("seat", bid.seat);
        out.put("trip_start_date_time", bid.trip_start_date_time);
        out.put("created_at", bid.created_at);
        out.put("updated_at", bid.updated_at);
        return ok("Bid placed successfully").with("bid", out);
    }

    private Body awaitTrips(Model.Agent a) {
        List<JsonObject> out = new ArrayList<>();
        for (Model.Bid bid : bids.values()) {
            if (bid.agent_id != a.id) {
                continue;
            }
            JsonObject o = gson.toJsonTree(bid).getAsJsonObject();
            o.add("boarding_point", gson.toJsonTree(boardingPoints.get(bid.boarding_point_id)));
            // The request as awaittrip/Booking: filled in with this bid's choices.
            JsonObject booking = gson.toJsonTree(requests.get(bid.booking_id)).getAsJsonObject();
            booking.addProperty("agent_id", bid.agent_id);
            booking.addProperty("boarding_point_id", bid.boarding_point_id);
            booking.addProperty("company", bid.company);
            booking.addProperty("company_id", String.valueOf(bid.company_id));
            booking.addProperty("bid_amount", bid.bid_amount);
            booking.addProperty("seat", bid.seat);
            booking.addProperty("trip_start_date_time", bid.trip_start_date_time);
            booking.addProperty("cancellation_cause", "");
            booking.addProperty("completed_at", "");
            o.add("booking", booking);
            out.add(o);
        }
        Collections.reverse(out);
        return ok("Pending bids").with("await_trips", out);
    }

    private Body cancelBid(Http.Req r, Model.Agent a) {
        Model.Bid bid = bids.get(r.requireInt("bidding_id"));
        if (bid == null || bid.agent_id != a.id) {
            throw new Http.ApiError(404, "Bid not found");
        }
        String cause = valueOr(r.param("cancellation_cause"), "");
        bids.remove(bid.id);
        addStatement(a, bid.fee, "CREDIT", "Refund of bid fee for trip request "
            + requests.get(bid.booking_id).booking_id + (cause.isEmpty() ? "" : " (" + cause + ")"), now());
        return ok("Bid cancelled successfully");
    }

    private Model.Bid findBid(Model.Agent a, int requestId) {
        for (Model.Bid b : bids.values()) {
            if (b.agent_id == a.id && b.booking_id == requestId) {
                return b;
            }
        }
        return null;
    }

    /** 10% of the bid, at least 10. */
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
        List<Model.Booking> out = new ArrayList<>();
        for (Model.Booking b : bookings) {
            if (b.agent_id == a.id && b.trip_start_date_time.startsWith(date)) {
                out.add(b);
            }
        }
        return ok("Trip history").with("bookings", out);
    }

    private Body verifyOtp(Http.Req r, Model.Agent a) {
        String otp = r.require("otp");
        for (Model.Booking b : bookings) {
            if (b.agent_id == a.id && otp.equals(b.otp)) {
                if ("CONFIRMED".equals(b.status)) {
                    b.status = "COMPLETED";
                    b.completed_at = now();
                    b.updated_at = b.completed_at;
                }
                return ok("Booking verified").with("booking", b);
            }
        }
        throw new Http.ApiError(404, "No booking found for this code");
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

    private Http.Raw paymentPage(Http.Req r) {
        String invoice = valueOr(r.param("invoice"), "");
        String[] parts = invoice.split("@");
        String who = parts.length == 4 ? "agent " + parts[1] + ", amount " + parts[3] : "unreadable invoice";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment unavailable</title></head>"
            + "<body><h1>Payment not available</h1>"
            + "<p>This is a test stand-in for the billing gateway. Online payment is not available here: "
            + "nothing was charged and no credit was added.</p>"
            + "<p>Invoice: <code>" + Http.escapeHtml(invoice) + "</code> (" + Http.escapeHtml(who) + ")</p>"
            + "<p>Status: <b>UNPAID</b></p></body></html>";
        return new Http.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Http.Raw storedFile(String name) {
        Http.Raw file = storage.get(name);
        if (file == null) {
            throw new Http.ApiError(404, "File not found");
        }
        return file;
    }

    /** Keeps the upload in memory; the returned name is served at storage/&lt;name&gt;. */
    private String saveAvatar(Http.Part part, int agentId) {
        if (part == null || part.data.length == 0) {
            return null;
        }
        String lower = part.filename == null ? "" : part.filename.toLowerCase(Locale.ROOT);
        String ext = ".jpg";
        for (String e : List.of(".png", ".jpeg", ".webp", ".gif")) {
            if (lower.endsWith(e)) {
                ext = e;
            }
        }
        String name = "avatar_" + agentId + "_" + System.currentTimeMillis() + ext;
        String type = part.contentType == null || part.contentType.isBlank() ? "image/jpeg" : part.contentType;
        storage.put(name, new Http.Raw(type, part.data));
        return name;
    }

    // ---------------------------------------------------------------- helpers

    void addAgent(Model.Agent a) {
        agentsByPhone.put(a.mobile, a);
        agentsById.put(a.id, a);
        statements.putIfAbsent(a.id, new ArrayList<>());
    }

    int nextId(String kind) {
        return ids.merge(kind, 1, Integer::sum);
    }

    static String format(LocalDateTime t) {
        return t.format(FORMAT);
    }

    private static String now() {
        return format(LocalDateTime.now());
    }

    /** Bangladeshi mobile numbers in the forms the app accepts become 01XXXXXXXXX. */
    static String normalizePhone(String raw) {
        String p = raw == null ? "" : raw.replaceAll("[^0-9+]", "");
        if (p.startsWith("+88")) {
            p = p.substring(3);
        } else if (p.startsWith("88") && p.length() == 13) {
            p = p.substring(2);
        }
        if (p.length() == 10 && p.startsWith("1")) {
            p = "0" + p;
        }
        return p;
    }

    private static String requirePhone(Http.Req r, String field) {
        String phone = normalizePhone(r.require(field));
        if (!phone.matches("01\\d{9}")) {
            throw new Http.ApiError(400, "Invalid phone number");
        }
        return phone;
    }

    private static void checkEmail(String email) {
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Http.ApiError(400, "The email must be a valid email address");
        }
    }

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s.trim();
    }

    private static String valueOr(String s, String fallback) {
        return s == null || s.isBlank() ? fallback : s.trim();
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list == null ? List.of() : list);
        Collections.reverse(copy);
        return copy;
    }

    private static Body ok(String message) {
        Body b = new Body();
        b.put("code", 200);
        b.put("message", message);
        b.put("status", true);
        return b;
    }

    /** A JSON object answer {code, message, status, ...}. */
    private static final class Body extends LinkedHashMap<String, Object> {
        Body with(String key, Object value) {
            put(key, value);
            return this;
        }
    }
}
