// Stand-in for the agents' backend server (written for local runs and tests): request parsing and responses.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Small HTTP helpers: query/form/multipart parsing, typed parameter access and sending bytes. */
final class Http {
    private Http() {
    }

    /** An error answered as JSON {code, message, status:false} with the given HTTP status. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;

        ApiError(int http, String message) {
            super(message);
            this.http = http;
        }
    }

    /** Throws ApiError(http, message) unless ok. */
    static void check(boolean ok, int http, String message) {
        if (!ok) {
            throw new ApiError(http, message);
        }
    }

    /** One multipart file part. */
    record Part(String filename, String contentType, byte[] data) {
    }

    /** A non-JSON answer (HTML page, stored file). */
    record Raw(String contentType, byte[] body) {
    }

    /** A parsed request: query string, url-encoded form and multipart text parts all land in params. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        byte[] body = new byte[0];

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String param(String name) {
            return params.get(name);
        }

        String require(String name) {
            String v = params.get(name);
            check(v != null && !v.isBlank(), 400, "The " + name + " field is required");
            return v.trim();
        }

        int requireInt(String name) {
            try {
                return Integer.parseInt(require(name));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "The " + name + " field must be a number");
            }
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    static Req read(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Req r = new Req(ex.getRequestMethod().toUpperCase(Locale.ROOT), path);
        ex.getRequestHeaders().forEach((k, v) -> {
            if (!v.isEmpty()) {
                r.headers.put(k.toLowerCase(Locale.ROOT), v.get(0));
            }
        });
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.params);
        r.body = ex.getRequestBody().readAllBytes();
        String type = r.header("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(r.body, StandardCharsets.UTF_8), r.params);
        } else if (lower.startsWith("multipart/form-data")) {
            parseMultipart(r.body, type, r);
        }
        return r;
    }

    static void parseUrlEncoded(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Parses multipart/form-data: parts with a filename go to files, the rest to params (UTF-8 text). */
    static void parseMultipart(byte[] body, String contentType, Req into) {
        String boundary = headerAttribute(contentType, "boundary");
        check(boundary != null && !boundary.isEmpty(), 400, "Multipart boundary missing");
        // ISO-8859-1 maps every byte to one char, so string offsets are byte offsets.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = s.indexOf(delimiter);
        while (pos >= 0 && !s.startsWith("--", pos + delimiter.length())) {
            int start = pos + delimiter.length();
            start = s.startsWith("\r\n", start) ? start + 2 : start;
            int next = s.indexOf("\r\n" + delimiter, start);
            int headerEnd = s.indexOf("\r\n\r\n", start);
            check(next >= 0 && headerEnd >= 0 && headerEnd <= next, 400, "Malformed multipart body");
            String name = null;
            String filename = null;
            String partType = null;
            for (String line : s.substring(start, headerEnd).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = headerAttribute(line.substring(20), "name");
                    filename = headerAttribute(line.substring(20), "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, next);
            if (name != null && filename != null) {
                into.files.put(name, new Part(filename, partType, data));
            } else if (name != null) {
                into.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    /** Reads attr=value or attr="value" from a header value such as Content-Disposition. */
    static String headerAttribute(String header, String attr) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(attr)) {
                String v = p.substring(eq + 1).trim();
                return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        // For the JDK HttpExchange, a length of -1 means no response body, while 0 would mean a
        // chunked body of unknown length; this is why an empty body is sent as -1 and its stream
        // is never opened.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static String escapeHtml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
