// Stand-in for the agents' backend server (written for local runs and tests): seed data.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

/**
 * Fills a fresh server: three companies with UP/DOWN boarding points, the trip requests from the
 * data file (-Dbackend.data, default stubs/backend/trip_requests.json relative to the working
 * directory), and the approved demo agent 01711000000 with credit 500, one subscription, one
 * pending bid, two bookings dated today (passenger codes 48213 CONFIRMED, 73150 COMPLETED) and two
 * credit statements.
 */
final class Seed {
    static final String DEMO_PHONE = "01711000000";
    static final String DEFAULT_DATA = "stubs/backend/trip_requests.json";
    private static final Gson GSON = new Gson();

    private Seed() {
    }

    static void all(BackendServer s) {
        companies(s);
        tripRequests(s, Path.of(System.getProperty("backend.data", DEFAULT_DATA)));
        demoAgent(s);
    }

    private static void companies(BackendServer s) {
        String stamp = BackendServer.format(LocalDateTime.now().minusMonths(6));
        Object[][] rows = {
            {"Green Line Paribahan", "AC", "Dhaka", "Chattogram", "Cumilla", new Object[][]{
                {"Kalabagan", "UP", 23.7507, 90.3838}, {"Sayedabad", "UP", 23.7196, 90.4262},
                {"GEC Circle", "DOWN", 22.3590, 91.8217}, {"Dampara", "DOWN", 22.3530, 91.8230}}},
            {"Hanif Enterprise", "NON AC", "Dhaka", "Sylhet", "Bhairab", new Object[][]{
                {"Gabtoli", "UP", 23.7830, 90.3440}, {"Mohakhali", "UP", 23.7780, 90.4050},
                {"Kadamtali", "DOWN", 24.8800, 91.8680}}},
            {"Shyamoli Paribahan", "AC", "Dhaka", "Rajshahi", "Sirajganj", new Object[][]{
                {"Kallyanpur", "UP", 23.7820, 90.3600},
                {"Shiroil", "DOWN", 24.3700, 88.6050}, {"Natore", "DOWN", 24.4100, 88.9800}}},
        };
        for (Object[] row : rows) {
            Model.Company c = new Model.Company();
            c.id = s.nextId("company");
            c.name = (String) row[0];
            c.condition = (String) row[1];
            c.from = (String) row[2];
            c.to = (String) row[3];
            c.via = (String) row[4];
            c.created_at = c.updated_at = stamp;
            for (Object[] point : (Object[][]) row[5]) {
                Model.BoardingPoint bp = new Model.BoardingPoint();
                bp.id = s.nextId("boardingPoint");
                bp.company_id = c.id;
                bp.name = (String) point[0];
                bp.direction = (String) point[1];
                bp.latitude = (Double) point[2];
                bp.longitude = (Double) point[3];
                bp.created_at = bp.updated_at = stamp;
                c.points.add(bp);
                s.boardingPoints.put(bp.id, bp);
            }
            s.companies.put(c.id, c);
        }
    }

    private static void tripRequests(BackendServer s, Path file) {
        Model.TripRequest[] loaded;
        try {
            loaded = GSON.fromJson(Files.readString(file, StandardCharsets.UTF_8), Model.TripRequest[].class);
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("Cannot load trip requests from " + file.toAbsolutePath()
                + " (set -Dbackend.data=<file> or run from the repository root)", e);
        }
        if (loaded == null || loaded.length == 0) {
            throw new IllegalStateException("No trip requests in " + file.toAbsolutePath());
        }
        LocalDateTime start = LocalDateTime.now();
        for (Model.TripRequest r : loaded) {
            // Stamped relative to the start: created_at in minutes before it, request_date_time as
            // "days after its date, time of day".
            r.created_at = BackendServer.format(start.minusMinutes(Long.parseLong(r.created_at)));
            String[] day = r.request_date_time.split(" ");
            r.request_date_time = BackendServer.format(start.toLocalDate().plusDays(Long.parseLong(day[0]))
                .atTime(LocalTime.parse(day[1])));
            s.requests.put(r.id, r);
        }
    }

    private static void demoAgent(BackendServer s) {
        LocalDateTime now = LocalDateTime.now();
        Model.Agent a = GSON.fromJson("""
            {"name": "Demo Agent", "email": "demo.agent@example.com", "mobile": "%s", "status": "APPROVED"}
            """.formatted(DEMO_PHONE), Model.Agent.class);
        a.id = s.nextId("agent");
        s.addAgent(a);

        Model.Company greenLine = s.companies.get(1);
        Model.Subscription sub = new Model.Subscription();
        sub.id = s.nextId("subscription");
        sub.agent_id = a.id;
        sub.company_id = greenLine.id;
        sub.direction = "BOTH";
        sub.created_at = sub.updated_at = BackendServer.format(now.minusMonths(3));
        s.subscriptions.get(a.id).add(sub);

        // One open bid (on the first trip request) so the pending list is not empty.
        Model.TripRequest first = s.requests.values().iterator().next();
        Model.Bid bid = new Model.Bid();
        bid.id = s.nextId("bid");
        bid.agent_id = a.id;
        bid.booking_id = first.id;
        bid.company = greenLine.name;
        bid.company_id = greenLine.id;
        bid.boarding_point_id = greenLine.points.get(0).id;
        bid.bid_amount = 200;
        bid.fee = BackendServer.bidFee(bid.bid_amount);
        bid.seat = "A1";
        bid.trip_start_date_time = BackendServer.format(now.toLocalDate().plusDays(1).atTime(8, 0));
        bid.created_at = bid.updated_at = BackendServer.format(now.minusHours(2));
        s.bids.put(bid.id, bid);

        // Credit history: a recharge, then the fee of the seeded bid, leaving 500.
        s.addStatement(a, 500 + bid.fee, "CREDIT", "Credit recharge", BackendServer.format(now.minusDays(2)));
        s.addStatement(a, -bid.fee, "DEBIT", "Bid fee for trip request " + first.booking_id, bid.created_at);

        // Two bookings on today's date, one still to board (code 48213) and one done.
        String today = LocalDate.now().toString();
        String yesterday = BackendServer.format(now.minusDays(1));
        Model.Booking[] seeded = GSON.fromJson("""
            [{"id": 9001, "booking_id": "CYT-B-5001", "status": "CONFIRMED", "otp": "48213", "boarding_point_id": 1,
              "seat": "B1,B2", "seat_quantity": 2, "sub_total": 2400, "user_commission": 120, "bid_amount": 2300,
              "trip_start_date_time": "TODAY 18:30:00", "completed_at": "", "updated_at": "YESTERDAY",
              "user": {"id": 301, "first_name": "Rahim", "last_name": "Uddin", "phone": "01819000001",
                       "email": "rahim@example.com", "gender": "male", "my_ref_code": "REF301"}},
             {"id": 9002, "booking_id": "CYT-B-5002", "status": "COMPLETED", "otp": "73150", "boarding_point_id": 2,
              "seat": "C3", "seat_quantity": 1, "sub_total": 1200, "user_commission": 60, "bid_amount": 1150,
              "trip_start_date_time": "TODAY 07:00:00", "completed_at": "TODAY 12:45:00",
              "updated_at": "TODAY 12:45:00",
              "user": {"id": 302, "first_name": "Karima", "last_name": "Begum", "phone": "01819000002",
                       "email": "karima@example.com", "gender": "female", "my_ref_code": "REF302"}}]
            """.replace("TODAY", today).replace("YESTERDAY", yesterday), Model.Booking[].class);
        for (Model.Booking b : seeded) {
            b.agent_id = a.id;
            b.user_id = b.user.id;
            b.boarding_point = s.boardingPoints.get(b.boarding_point_id);
            b.company = greenLine.name;
            b.company_id = greenLine.id;
            b.condition = greenLine.condition;
            b.from = greenLine.from;
            b.to = greenLine.to;
            b.available_time = 60;
            b.waiting_time = 15;
            b.request_date_time = b.created_at = b.confirmed_at = yesterday;
            b.user.address = "Mirpur, Dhaka";
            b.user.city = "Dhaka";
            b.user.division = "Dhaka";
            b.user.point = 40;
            b.user.rating = 4.5;
            b.user.created_at = b.user.updated_at = BackendServer.format(now.minusYears(1));
            s.bookings.add(b);
        }
    }
}
