// Stand-in for the agents' backend server (written for local runs and tests): request parsing and responses.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Small HTTP helpers: query/form/multipart parsing, typed parameter access and sending bytes. */
final class Http {
    private Http() {
    }

    /** An error answered as JSON {code, message, status:false} with the given HTTP status. */
    static final class ApiError extends RuntimeException {
        final int http;

        ApiError(int http, String message) {
            super(message);
            this.http = http;
        }
    }

    /** One multipart file part. */
    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    /** A non-JSON answer (HTML page, stored file). */
    static final class Raw {
        final String contentType;
        final byte[] body;

        Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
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
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(400, "The " + name + " field is required");
            }
            return v.trim();
        }

        int requireInt(String name) {
            String v = require(name);
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "The " + name + " field must be a number");
            }
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    static Req read(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Req r = new Req(ex.getRequestMethod().toUpperCase(Locale.ROOT), path);
        ex.getRequestHeaders().forEach((k, v) -> {
            if (!v.isEmpty()) {
                r.headers.put(k.toLowerCase(Locale.ROOT), v.get(0));
            }
        });
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.params);
        r.body = ex.getRequestBody().readAllBytes();
        String type = r.header("Content-Type");
        if (type != null && r.body.length > 0) {
            String lower = type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(r.body, StandardCharsets.UTF_8), r.params);
            } else if (lower.startsWith("multipart/form-data")) {
                parseMultipart(r.body, type, r);
            }
        }
        return r;
    }

    static void parseUrlEncoded(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Parses multipart/form-data: parts with a filename go to files, the rest to params (UTF-8 text). */
    static void parseMultipart(byte[] body, String contentType, Req into) {
        String boundary = headerAttribute(contentType, "boundary");
        if (boundary == null || boundary.isEmpty()) {
            throw new ApiError(400, "Multipart boundary missing");
        }
        // ISO-8859-1 maps every byte to one char, so string offsets are byte offsets.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = s.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (s.startsWith("--", start)) {
                break;
            }
            start = skipLineBreak(s, start);
            int next = s.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                throw new ApiError(400, "Malformed multipart body");
            }
            int headerEnd = s.indexOf("\r\n\r\n", start);
            if (headerEnd < 0 || headerEnd > next) {
                throw new ApiError(400, "Malformed multipart part");
            }
            String name = null;
            String filename = null;
            String partType = null;
            for (String line : s.substring(start, headerEnd).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (key.equals("content-disposition")) {
                    name = headerAttribute(value, "name");
                    filename = headerAttribute(value, "filename");
                } else if (key.equals("content-type")) {
                    partType = value;
                }
            }
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next);
            if (name != null) {
                if (filename != null) {
                    Part p = new Part();
                    p.name = name;
                    p.filename = filename;
                    p.contentType = partType;
                    p.data = data;
                    into.files.put(name, p);
                } else {
                    into.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static int skipLineBreak(String s, int i) {
        return s.startsWith("\r\n", i) ? i + 2 : i;
    }

    /** Reads attr=value or attr="value" from a header value such as Content-Disposition. */
    static String headerAttribute(String header, String attr) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(attr)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static String escapeHtml(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
