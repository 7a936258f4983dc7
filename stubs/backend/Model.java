// Stand-in for the agents' backend server (written for local runs and tests): in-memory records.
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Records kept in memory. Field names are the JSON keys the app's response classes read
 * (co.cyteto.api.apiresponse.*), so Gson writes them as-is; transient fields stay server-side.
 */
final class Model {
    private Model() {
    }

    /** profile/Agent. */
    static final class Agent {
        int id, credit, flag;
        String name, email, mobile, avatar, status, address, approved_at, contact, device_token, from_list, to_list, nid;
        Object flag_cause = "", remarks = "";
        Integer need_verification = 0, rating = 0;
        String created_at, updated_at;
        transient String gender, division, referralCode, deviceId, deviceType;
    }

    /** agent/company/AllCompany; with boarding_points added it is CompanyWithBoardings. */
    static final class Company {
        int id, status = 1;
        String name, condition, from, to, via, created_at, updated_at;
        transient List<BoardingPoint> points = new ArrayList<>();
    }

    /** agent/company/BoardingPoint (same shape in awaittrip, triphistory, verifyotp). */
    static final class BoardingPoint {
        int id, company_id, status = 1;
        String name, direction;
        double latitude, longitude;
        String created_at, updated_at;
    }

    /** agent/company/SubscribedCompany without company_with_boardings (added when written). */
    static final class Subscription {
        int id, agent_id, company_id;
        String direction, created_at, updated_at;
    }

    /** triprequest/BookingRequest, loaded from trip_requests.json. */
    static final class TripRequest {
        int id, user_id, seat_quantity, available_time, waiting_time, bid_amount, sub_total, user_commission;
        Integer agent_id, boarding_point_id;
        String booking_id, from, to, condition, seat, status, otp, request_date_time, trip_start_date_time;
        String cancelled_by = "", cancelled_at, rejected_at, created_at, updated_at;
    }

    /** awaittrip/AwaitTrip without boarding_point and booking (added when written). */
    static final class Bid {
        int id, agent_id, booking_id, company_id, boarding_point_id, bid_amount, status;
        String company, seat, trip_start_date_time, cancelled_by = "", cancellation_cause = "", created_at, updated_at;
        transient int fee;
    }

    /** triphistory/User and verifyotp/User (the passenger). */
    static final class Passenger {
        int id, point, role_id = 3, status = 1, tracking_status;
        double rating;
        String first_name, last_name, phone, email, image = "", gender, address, city, my_ref_code;
        Object division;
        String balance = "0", date_of_birth = "", device_id = "", device_token = "", device_type = "android";
        String refer_by = "", tracking_active_to_date = "", created_at, updated_at;
    }

    /** triphistory/Booking and verifyotp/Booking (the union of both). */
    static final class Booking {
        int id, user_id, agent_id, available_time, waiting_time, bid_amount, sub_total, user_commission;
        int boarding_point_id, company_id, seat_quantity;
        BoardingPoint boarding_point;
        Passenger user;
        String booking_id, company, condition, from, to, otp, seat, status, request_date_time, trip_start_date_time;
        String confirmed_at, completed_at = "", cancelled_by = "", created_at, updated_at;
        Object cancellation_cause, cancelled_at, rejected_at, customer_rating, customer_review;
    }

    /** creditstatement/Statement. */
    static final class Statement {
        String remark, type, created_at;
        int previous, owner_id, processed, current;
    }

    /** A login token; expired ones can still be refreshed. */
    static final class Token {
        final int agentId;
        long expiresAt;

        Token(int agentId, long expiresAt) {
            this.agentId = agentId;
            this.expiresAt = expiresAt;
        }
    }

    /** A one-time code sent by "SMS". */
    record Otp(String code, long expiresAt) {
    }
}
