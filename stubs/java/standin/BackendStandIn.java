package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the salon back-end (which can't be had here). Listens on 127.0.0.1 and answers every request with
 * the value of the longest data key that its path contains (404 when none does), and records every request.
 * Data: a JSON object {"/user/login": {"code":"0","msg":"","data":{...}}, ...}; a value is the whole body (a JSON
 * string value is sent as its text). A key "path?name=value&..." answers only requests that also carry those form
 * fields or query parameters (one account's login, say); being longer, it wins over the plain path. Also takes absolute-form request lines, as plain-http loads sent to it as
 * the http proxy have. Command line: java standin.BackendStandIn DATA.json [PORT]
 */
public class BackendStandIn implements Closeable {

    /** One recorded request. */
    public static class Request {
        public final String method, path, query, json;
        public final Map<String, String> form;

        Request(String method, String path, String query, Map<String, String> form, String json) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.json = json;
        }

        /** A form field, or else a query parameter (decoded); null if neither. */
        public String param(String name) {
            return form.containsKey(name) ? form.get(name) : decodeForm(query).get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + (query != null ? "?" + query : "") + (form.isEmpty() ? "" : " " + form) + (json != null ? " " + json : "");
        }
    }

    private final Map<String, String> data = new LinkedHashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private ServerSocket server;
    private Thread acceptor;

    /** A stand-in answering from this JSON data. */
    public BackendStandIn(String json) {
        putAll(json);
    }

    /** Adds or replaces keys from a JSON object of key → body. */
    public void putAll(String json) {
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            put(e.getKey(), v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() ? v.getAsString() : v.toString());
        }
    }

    /** Adds or replaces one key's body. */
    public synchronized void put(String key, String body) {
        data.put(key, body);
    }

    /** Starts listening on 127.0.0.1:port (0 = any free port). */
    public BackendStandIn start(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "standin-" + port);
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The requests so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** Stops listening; the port is free when this returns. */
    @Override
    public void close() throws IOException {
        server.close();
        try {
            acceptor.join(2000); // the socket is released when the blocked accept returns
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(s);
                    }
                }, "standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** Reads one request, records it, answers it and closes the connection. */
    private void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            String line = readLine(in);
            String[] parts = line.split(" ");
            if (parts.length < 2) return;
            int length = 0;
            String type = "";
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                String name = h.substring(0, Math.max(0, h.indexOf(':'))).trim().toLowerCase();
                String value = h.substring(h.indexOf(':') + 1).trim();
                if (name.equals("content-length")) length = Integer.parseInt(value);
                if (name.equals("content-type")) type = value.toLowerCase();
            }
            byte[] body = new byte[length];
            for (int n = 0, r; n < length && (r = in.read(body, n, length - n)) > 0; ) n += r;
            String target = parts[1].replaceFirst("^[a-zA-Z]+://[^/?]*", "");
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            String query = q < 0 ? null : target.substring(q + 1);
            String text = new String(body, StandardCharsets.UTF_8);
            Map<String, String> form = type.startsWith("application/x-www-form-urlencoded") ? decodeForm(text) : new LinkedHashMap<String, String>();
            String answer;
            synchronized (this) {
                Request request = new Request(parts[0], path, query, form, type.startsWith("application/json") ? text : null);
                requests.add(request);
                String best = null;
                for (String key : data.keySet()) {
                    if (matches(key, request) && (best == null || key.length() > best.length())) best = key;
                }
                answer = best == null ? null : data.get(best);
            }
            byte[] out = (answer == null ? "no data for " + path : answer).getBytes(StandardCharsets.UTF_8);
            String head = "HTTP/1.1 " + (answer == null ? "404 Not Found" : "200 OK") + "\r\n"
                    + "Content-Type: " + (answer == null ? "text/plain" : "application/json") + "; charset=utf-8\r\n"
                    + "Content-Length: " + out.length + "\r\nConnection: close\r\n\r\n";
            OutputStream os = socket.getOutputStream();
            os.write(head.getBytes(StandardCharsets.UTF_8));
            os.write(out);
            os.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    /** The path contains the key; a key "path?a=1&b=2" also needs those form fields or query parameters. */
    private static boolean matches(String key, Request request) {
        int q = key.indexOf('?');
        if (!request.path.contains(q < 0 ? key : key.substring(0, q))) return false;
        if (q >= 0) {
            for (Map.Entry<String, String> c : decodeForm(key.substring(q + 1)).entrySet()) {
                if (!c.getValue().equals(request.param(c.getKey()))) return false;
            }
        }
        return true;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') b.write(c);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> decodeForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        try {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return m;
    }

    /** java standin.BackendStandIn DATA.json [PORT]: serves until killed, printing each request. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java standin.BackendStandIn DATA.json [PORT]");
            System.exit(2);
        }
        String json = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        BackendStandIn standIn = new BackendStandIn(json).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stand-in on http://127.0.0.1:" + standIn.port());
        for (int seen = 0; ; Thread.sleep(200)) {
            List<Request> r = standIn.requests();
            for (; seen < r.size(); seen++) System.out.println(r.get(seen));
        }
    }
}
