/*
 * Serves in-memory tables over local HTTP and HTTPS. The constructor maps each endpoint path to a
 * Route, start binds the ports, and handle dispatches every request by path to a route, a stored
 * photo or the geocoding answer. handle, insert, list and setLatestVersion are all synchronized on
 * the instance, so direct test calls never interleave with requests.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Stand-in for the app's web backend (the PHP endpoints under the placeholder hosts in the code)
 * and for Mapbox's reverse geocoding (api.mapbox.com/geocoding/v5), for tests and the start run
 * on this machine. It keeps users, listings and their photos in memory and answers each endpoint
 * in the form that the app parses; Users/call.php answers from offices.tsv, app/update-new.json
 * (AppUpdater's file) from the version that setLatestVersion sets. Tests and the start run add
 * records with insert.
 * <p>
 * The app's addresses reach it unchanged through JVM settings: plain http through
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=N (it answers absolute-URI proxy requests by path);
 * https through -Djdk.net.hosts.file=stubs/backend/hosts (those names to 127.0.0.1, port 443) and
 * -Djavax.net.ssl.trustStore/-Password naming the keystore that Keystore makes for those names.
 * <p>
 * An endpoint is one line in the constructor: on(path, (form, host) -> answer), the form being the
 * POST's fields and a null answer a 404.
 */
public final class Backend {

    /** One endpoint: the answer to a request with these form fields, sent to this host. */
    interface Route {
        String answer(Map<String, String> form, String host);
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final Map<String, Table> lists = new HashMap<>();
    private String latestVersion;
    private HttpServer http;
    private HttpsServer https;
    private boolean log;

    public Backend() throws IOException {
        String listing = "id iduser name phone nama lat lng space price echecked details"
                + " photo1 photo2 photo3 photo4 photo5 photo6 photo7 photo8 photo9 photo10 photoName1 photoName2"
                + " photoName3 photoName4 photoName5 photoName6 photoName7 photoName8 photoName9 photoName10"
                + " date dateend counteye countryU dirName permission";
        Table land = new Table("users", "id iduser name password nama lat lng space price echecked photo photoName"
                + " checkBox date dateend counteye countryU details dirName permission", photos);
        Table houses = new Table("usersh", listing + " checkBox rooms floors wc", photos);
        Table buildings = new Table("buildings", listing + " apartments floors", photos);
        Table apartments = new Table("apartments", listing + " rooms wc", photos);
        Table furnished = new Table("apartmentsf", listing + " rooms wc", photos);
        Table shops = new Table("shops", listing, photos);
        Table users = new Table("useri", "id name phone location permission count dirname countPub dateStart dateEnd", photos);
        Table offices = new Table("infocall", "id name phone location whatsapp email", photos);
        readOffices(offices);

        list("/Earth/markers.php", land);
        list("/House/markers.php", houses);
        list("/Buildings/markers.php", buildings);
        list("/Apartments/markers.php", apartments);
        list("/Apartmentsf/markers.php", furnished);
        list("/Shops/markers.php", shops);
        list("/Users/usersinfo.php", users);
        list("/Users/call.php", offices);
        on("/insert/registerU.php", (form, host) -> "registered " + users.insert(form, host));
        on("/insert/registerH.php", (form, host) -> "registered " + houses.insert(form, host));
        edit("/insert/countU.php", users);
        edit("/insert/editU.php", users);
        on("/insert/registerB.php", (form, host) -> "registered " + buildings.insert(form, host));
        edit("/insert/countB.php", buildings);
        on("/insert/registerA.php", (form, host) -> "registered " + apartments.insert(form, host));
        on("/insert/registerAf.php", (form, host) -> "registered " + furnished.insert(form, host));
        edit("/insert/countA.php", apartments);
        edit("/insert/countAf.php", furnished);
        on("/insert/register.php", (form, host) -> "registered " + land.insert(form, host));
        edit("/insert/edit.php", land);
        edit("/insert/count.php", land);
        edit("/insert/countH.php", houses);
        edit("/insert/editA.php", apartments);
        edit("/insert/editAf.php", furnished);
        edit("/insert/editB.php", buildings);
        edit("/insert/editH.php", houses);
        edit("/insert/editSh.php", shops);
        remove("/insert/remove.php", land);
        remove("/insert/removeA.php", apartments);
        remove("/insert/removeAf.php", furnished);
        remove("/insert/removeB.php", buildings);
        remove("/insert/removeH.php", houses);
        remove("/insert/removeSh.php", shops);
        on("/insert/registerSh.php", (form, host) -> "registered " + shops.insert(form, host));
        edit("/insert/countSh.php", shops);
        on("/app/update-new.json", (form, host) -> latestVersion == null ? null
                : "{\"latestVersion\":\"" + latestVersion + "\",\"url\":\"https://updates.example/app/wayn-" + latestVersion + ".apk\"}");
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    private void list(String path, Table table) {
        lists.put(path, table);
        on(path, (form, host) -> table.list());
    }

    /** Adds a record with these fields to the list that path answers (e.g. "/House/markers.php"); its id. */
    public synchronized int insert(String path, Map<String, String> fields) {
        return lists.get(path).insert(fields, null);
    }

    /** The answer of the list at path, as the app gets it. */
    public synchronized String list(String path) {
        return lists.get(path).list();
    }

    /** The version that /app/update-new.json offers (none until set: the file is missing). */
    public synchronized void setLatestVersion(String version) {
        latestVersion = version;
    }

    private void edit(String path, Table table) {
        on(path, (form, host) -> table.update(form, host) ? "updated" : null);
    }

    private void remove(String path, Table table) {
        on(path, (form, host) -> table.remove(form) ? "removed" : null);
    }

    private static void readOffices(Table offices) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Backend.class.getResourceAsStream("offices.tsv"), StandardCharsets.UTF_8))) {
            String[] keys = in.readLine().split("\t");
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] values = line.split("\t");
                Map<String, String> form = new HashMap<>();
                for (int i = 0; i < keys.length; i++) form.put(keys[i], values[i]);
                offices.insert(form, null);
            }
        }
    }

    /**
     * Starts a fresh stand-in on the ports and keystore that the JVM's settings name
     * (http.proxyPort, 443, javax.net.ssl.trustStore and trustStorePassword). While another one
     * holds the ports, it waits up to ten minutes for them.
     */
    public static Backend start() throws IOException, GeneralSecurityException, InterruptedException {
        String keystore = System.getProperty("javax.net.ssl.trustStore");
        String password = System.getProperty("javax.net.ssl.trustStorePassword");
        String port = System.getProperty("http.proxyPort");
        if (keystore == null || password == null || port == null) {
            throw new IllegalStateException("set http.proxyPort, javax.net.ssl.trustStore and trustStorePassword");
        }
        Backend backend = new Backend();
        backend.listen(Integer.parseInt(port), new File(keystore), password.toCharArray());
        return backend;
    }

    private void listen(int port, File keystore, char[] password)
            throws IOException, GeneralSecurityException, InterruptedException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        // SunJSSE by name: under Robolectric, Conscrypt may come first among the providers.
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), new TrustManager[0], null);
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        for (long until = System.currentTimeMillis() + 600000; https == null; Thread.sleep(200)) {
            try {
                http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
                https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            } catch (BindException e) {
                // An unstarted server keeps its port until its dispatcher has run: start it to stop it.
                if (http != null) {
                    http.start();
                    http.stop(0);
                }
                http = null;
                if (System.currentTimeMillis() > until) throw e;
            }
        }
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/", this::handle);
        https.createContext("/", this::handle);
        http.start();
        https.start();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            Map<String, String> form = form(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
            Route route = routes.get(path);
            if (route != null) {
                String answer = route.answer(form, host);
                send(exchange, answer == null ? 404 : 200, answer != null && answer.startsWith("{")
                        ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                        (answer == null ? "no such record" : answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/photos/") && photos.containsKey(path.substring(8))) {
                send(exchange, 200, "image/jpeg", photos.get(path.substring(8)));
            } else if (path.startsWith("/geocoding/v5/") && path.endsWith(".json")) {
                send(exchange, 200, "application/json; charset=utf-8", geocode(path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * Reverse geocoding of /geocoding/v5/{mode}/{lng},{lat}.json: a GeocodingResponse with one
     * feature named after the coordinates.
     */
    private static String geocode(String path) {
        String query = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
        String[] lngLat = query.split(",");
        double lng = Double.parseDouble(lngLat[0]);
        double lat = Double.parseDouble(lngLat[1]);
        JsonArray center = new JsonArray();
        center.add(lng);
        center.add(lat);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        geometry.add("coordinates", center);
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.addProperty("id", "place." + Math.abs(query.hashCode()));
        // Mapbox's reverse geocoding names real places, usually in several features. Here the
        // single feature is named only after the coordinates, latitude first, to four decimals: a
        // path ending "/32.5,15.6.json" gives text "15.6000, 32.5000".
        feature.addProperty("text", String.format(Locale.ROOT, "%.4f, %.4f", lat, lng));
        feature.addProperty("place_name", String.format(Locale.ROOT, "Place at %.4f, %.4f", lat, lng));
        feature.add("center", center);
        feature.add("geometry", geometry);
        feature.add("properties", new JsonObject());
        JsonArray queryWords = new JsonArray();
        queryWords.add(lngLat[0]);
        queryWords.add(lngLat[1]);
        JsonArray features = new JsonArray();
        features.add(feature);
        JsonObject response = new JsonObject();
        response.addProperty("type", "FeatureCollection");
        response.add("query", queryWords);
        response.add("features", features);
        response.addProperty("attribution", "backend stand-in");
        return response.toString();
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (log) System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the stand-in until the JVM ends, with the same settings as the app's JVM (see the class
     * comment); makes the keystore first when it is missing or older than the hosts file.
     */
    public static void main(String[] args) throws Exception {
        Keystore.make(new File(System.getProperty("jdk.net.hosts.file")),
                new File(System.getProperty("javax.net.ssl.trustStore")),
                System.getProperty("javax.net.ssl.trustStorePassword"));
        Backend backend = start();
        backend.log = true;
        System.out.println("backend stand-in: http proxy on 127.0.0.1:" + System.getProperty("http.proxyPort")
                + ", https on 127.0.0.1:443");
    }
}
