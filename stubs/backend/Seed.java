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
import java.util.ArrayList;
import java.util.List;

/**
 * Fills a fresh server: three companies with UP/DOWN boarding points, the trip requests from the
 * data file, and one approved demo agent with a subscription, a pending bid, two bookings dated
 * today and two credit statements.
 */
final class Seed {
    static final String DEMO_PHONE = "01711000000";
    static final String DEFAULT_DATA = "stubs/backend/trip_requests.json";

    private Seed() {
    }

    static void all(BackendServer s) {
        companies(s);
        tripRequests(s, Path.of(System.getProperty("backend.data", DEFAULT_DATA)));
        demoAgent(s);
    }

    private static void companies(BackendServer s) {
        String stamp = BackendServer.format(LocalDateTime.now().minusMonths(6).withNano(0));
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
            c.created_at = stamp;
            c.updated_at = stamp;
            for (Object[] bpRow : (Object[][]) row[5]) {
                Model.BoardingPoint bp = new Model.BoardingPoint();
                bp.id = s.nextId("boardingPoint");
                bp.company_id = c.id;
                bp.name = (String) bpRow[0];
                bp.direction = (String) bpRow[1];
                bp.latitude = (Double) bpRow[2];
                bp.longitude = (Double) bpRow[3];
                bp.created_at = stamp;
                bp.updated_at = stamp;
                c.points.add(bp);
                s.boardingPoints.put(bp.id, bp);
            }
            s.companies.put(c.id, c);
        }
    }

    private static void tripRequests(BackendServer s, Path file) {
        String json;
        try {
            json = Files.readString(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read trip requests from " + file.toAbsolutePath()
                + " (set -Dbackend.data=<file> or run from the repository root)", e);
        }
        Model.TripRequest[] loaded;
        try {
            loaded = new Gson().fromJson(json, Model.TripRequest[].class);
        } catch (JsonParseException e) {
            throw new IllegalStateException("Bad trip request data in " + file.toAbsolutePath(), e);
        }
        if (loaded == null) {
            throw new IllegalStateException("No trip requests in " + file.toAbsolutePath());
        }
        for (Model.TripRequest r : loaded) {
            if (r.cancelled_by == null) {
                r.cancelled_by = "";
            }
            s.requests.put(r.id, r);
        }
    }

    private static void demoAgent(BackendServer s) {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        String today = LocalDate.now().toString();

        Model.Agent a = new Model.Agent();
        a.id = s.nextId("agent");
        a.name = "Demo Agent";
        a.email = "demo.agent@example.com";
        a.mobile = DEMO_PHONE;
        a.status = "APPROVED";
        a.address = "House 12, Road 5, Dhanmondi, Dhaka";
        a.contact = DEMO_PHONE;
        a.nid = "1990123456789";
        a.from_list = "Dhaka";
        a.to_list = "Chattogram";
        a.rating = 4;
        a.created_at = BackendServer.format(now.minusMonths(3));
        a.approved_at = BackendServer.format(now.minusMonths(3).plusDays(1));
        a.updated_at = a.approved_at;
        s.addAgent(a);

        Model.Company greenLine = s.companies.get(1);
        Model.Subscription sub = new Model.Subscription();
        sub.id = s.nextId("subscription");
        sub.agent_id = a.id;
        sub.company_id = greenLine.id;
        sub.direction = "BOTH";
        sub.created_at = a.approved_at;
        sub.updated_at = a.approved_at;
        s.subscriptions.put(a.id, new ArrayList<>(List.of(sub)));

        // One open bid (on the first trip request) so the pending list is not empty.
        Model.BoardingPoint kalabagan = greenLine.points.get(0);
        Model.TripRequest first = s.requests.values().iterator().next();
        Model.Bid bid = new Model.Bid();
        bid.id = s.nextId("bid");
        bid.agent_id = a.id;
        bid.booking_id = first.id;
        bid.company = greenLine.name;
        bid.company_id = greenLine.id;
        bid.boarding_point_id = kalabagan.id;
        bid.bid_amount = 200;
        bid.fee = BackendServer.bidFee(bid.bid_amount);
        bid.seat = "A1";
        bid.trip_start_date_time = BackendServer.format(now.toLocalDate().plusDays(1).atTime(8, 0));
        bid.created_at = BackendServer.format(now.minusHours(2));
        bid.updated_at = bid.created_at;
        s.bids.put(bid.id, bid);

        // Credit history: a recharge, then the fee of the seeded bid, leaving 500.
        a.credit = 0;
        s.addStatement(a, 500 + bid.fee, "CREDIT", "Credit recharge", BackendServer.format(now.minusDays(2)));
        s.addStatement(a, -bid.fee, "DEBIT", "Bid fee for trip request " + first.booking_id, bid.created_at);

        s.bookings.add(booking(s, 9001, "CYT-B-5001", a, greenLine, kalabagan, "CONFIRMED", "4821",
            today + " 18:30:00", "", passenger(301, "Rahim", "Uddin", "male", "01819000001", now)));
        s.bookings.add(booking(s, 9002, "CYT-B-5002", a, greenLine, greenLine.points.get(1), "COMPLETED",
            "7315", today + " 07:00:00", today + " 12:45:00",
            passenger(302, "Karima", "Begum", "female", "01819000002", now)));
    }

    private static Model.Booking booking(BackendServer s, int id, String code, Model.Agent a, Model.Company c,
                                         Model.BoardingPoint bp, String status, String otp, String start,
                                         String completedAt, Model.Passenger user) {
        Model.Booking b = new Model.Booking();
        b.id = id;
        b.booking_id = code;
        b.user_id = user.id;
        b.user = user;
        b.agent_id = a.id;
        b.available_time = 60;
        b.waiting_time = 15;
        b.seat_quantity = 2;
        b.seat = "B1,B2";
        b.sub_total = 2400;
        b.user_commission = 120;
        b.bid_amount = 2300;
        b.boarding_point = bp;
        b.boarding_point_id = bp.id;
        b.company = c.name;
        b.company_id = c.id;
        b.condition = c.condition;
        b.from = c.from;
        b.to = c.to;
        b.otp = otp;
        b.status = status;
        String created = BackendServer.format(LocalDateTime.now().withNano(0).minusDays(1));
        b.request_date_time = created;
        b.created_at = created;
        b.confirmed_at = created;
        b.completed_at = completedAt;
        b.updated_at = completedAt.isEmpty() ? created : completedAt;
        b.trip_start_date_time = start;
        return b;
    }

    private static Model.Passenger passenger(int id, String first, String last, String gender, String phone,
                                             LocalDateTime now) {
        Model.Passenger p = new Model.Passenger();
        p.id = id;
        p.first_name = first;
        p.last_name = last;
        p.phone = phone;
        p.email = first.toLowerCase(java.util.Locale.ROOT) + "@example.com";
        p.gender = gender;
        p.address = "Mirpur, Dhaka";
        p.city = "Dhaka";
        p.division = "Dhaka";
        p.my_ref_code = "REF" + id;
        p.point = 40;
        p.rating = 4.5;
        p.created_at = BackendServer.format(now.minusYears(1));
        p.updated_at = p.created_at;
        return p;
    }
}
