/*
 * Stand-in for the app's API server, which can't be had. It serves the requests the app makes
 * (see the README) on 127.0.0.1, computing every answer from stubs/api/data.json: filters, order,
 * pages and counts. A path or school that the data lacks gets an error answer.
 *
 * Alone: java -cp <gson jar> stubs/api/ApiServer.java [port], from the project's folder.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ApiServer {

    private static final String DATA_FILE = "stubs/api/data.json";

    /** The parts of a school that its list record leaves out. */
    private static final String[] PARTS = {"detail", "admission", "upgrades", "ranks"};

    private static HttpServer server;

    private final JsonObject data;

    private ApiServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server on the port (0: a free one) and returns its base URL. */
    public static String start(int port) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(new FileInputStream(DATA_FILE), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        ApiServer api = new ApiServer(data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", api::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops the server, as if the network were down. */
    public static void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(1), query(exchange.getRequestURI().getRawQuery()));
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "{\"status\":0,\"msg\":\"not found\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    /** The answer to a request, or null for one the data can't answer. */
    private JsonObject answer(String path, Map<String, String> q) {
        JsonObject school = school(q.get("id"));
        switch (path) {
            case "home/lists_ads":
                return withData(sorted(filter(list("ads"), ad -> ad.get("type").getAsString().equals(q.get("type"))
                        && ad.get("status").getAsInt() == 1), "order", false));
            case "schuni/school/date_clicks":
                return withData(page(sorted(schools(), "clicks", true), q, 10));
            case "schuni/tpl/lists":
                if ("bs_hot_school".equals(q.get("type"))) {
                    List<JsonObject> hot = sorted(schools(), "clicks", true);
                    hot.forEach(hotSchool -> hotSchool.addProperty("type", hotSchool.get("boarding_id").getAsInt() == 1 ? 0 : 1));
                    return withData(hot);
                }
                return "schuni_city".equals(q.get("type")) ? counts("cities", "city", "city") : null;
            case "schuni/tpl/lists_2lev":
                return "bs_region".equals(q.get("type")) ? counts("states", "state", "text") : null;
            case "esearch/article_all":
                return hits(sorted(filter(list("articles"), a -> !q.containsKey("category")
                        || a.get("category").getAsString().equals(q.get("category"))), "updated_at", true), q, 10);
            case "esearch/special_all":
                return hits(sorted(list("topics"), "updated_at", true), q, 10);
            case "esearch/org_all":
                JsonObject orgs = hits(list("organizations"), q, 10);
                orgs.addProperty("status", 1);
                return orgs;
            case "schuni/rank/school_lists":
                return withData(page(ranked(q.get("rank_type")), q, 10));
            case "esearch/schuni_all":
                return search(q);
            case "schuni/school/detail":
                if (school == null) {
                    JsonObject unknown = new JsonObject();
                    unknown.addProperty("status", 0);
                    return unknown;
                }
                JsonObject detail = withData(detail(school));
                detail.addProperty("status", 1);
                return detail;
            case "schuni/school/admission":
                return school == null ? null : withData(admission(school));
            case "schuni/school/upgrade_lists":
                return school == null ? null : withData(page(upgrades(school, q), q, 10));
            default:
                return null;
        }
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(name)) {
            list.add(element.getAsJsonObject().deepCopy());
        }
        return list;
    }

    private static JsonObject record(JsonObject school) {
        for (String part : PARTS) {
            school.remove(part);
        }
        return school;
    }

    /** The schools as list records. */
    private List<JsonObject> schools() {
        List<JsonObject> schools = list("schools");
        schools.forEach(ApiServer::record);
        return schools;
    }

    private JsonObject school(String id) {
        for (JsonObject school : list("schools")) {
            if (school.get("school_id").getAsString().equals(id)) {
                return school;
            }
        }
        return null;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : list) {
            if (keep.test(item)) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String field, boolean descending) {
        Comparator<JsonObject> order = (x, y) -> {
            String a = x.get(field).getAsString();
            String b = y.get(field).getAsString();
            return isNumber(a) && isNumber(b) ? Double.compare(Double.parseDouble(a), Double.parseDouble(b)) : a.compareTo(b);
        };
        list.sort(descending ? order.reversed() : order);
        return list;
    }

    private static boolean isNumber(String text) {
        return text.matches("-?\\d+(\\.\\d+)?");
    }

    private static List<JsonObject> page(List<JsonObject> list, Map<String, String> q, int defaultSize) {
        int size = q.containsKey("size") ? Integer.parseInt(q.get("size")) : defaultSize;
        int from = Math.min(list.size(), (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static JsonObject withData(Object value) {
        JsonObject answer = new JsonObject();
        answer.add("data", new Gson().toJsonTree(value));
        return answer;
    }

    /** {"data":{"total":n,"hits":[one page]}} */
    private static JsonObject hits(List<JsonObject> all, Map<String, String> q, int defaultSize) {
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(all.size()));
        data.add("hits", new Gson().toJsonTree(page(all, q, defaultSize)));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** Each state or city of the data with the number of schools in it. */
    private JsonObject counts(String names, String schoolField, String nameField) {
        JsonArray rows = new JsonArray();
        for (JsonElement name : data.getAsJsonArray(names)) {
            JsonObject row = new JsonObject();
            row.add(nameField, name);
            row.addProperty("school_count", String.valueOf(filter(schools(),
                    school -> school.get(schoolField).equals(name)).size()));
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("total", String.valueOf(rows.size()));
        answer.add("data", rows);
        return answer;
    }

    /** The schools of a ranking, by their place in it. */
    private List<JsonObject> ranked(String rankType) {
        List<JsonObject> ranked = filter(list("schools"), school -> school.getAsJsonObject("ranks").has(rankType));
        ranked.forEach(school -> school.addProperty("rank", school.getAsJsonObject("ranks").get(rankType).getAsInt()));
        sorted(ranked, "rank", false).forEach(ApiServer::record);
        return ranked;
    }

    private JsonObject search(Map<String, String> q) {
        List<JsonObject> found = schools();
        for (String field : new String[]{"boarding", "sex_id", "religious", "has_summer_school"}) {
            List<String> wanted = values(q.get(field));
            String schoolField = field.equals("boarding") ? "boarding_id" : field.equals("religious") ? "religious_id" : field;
            found = filter(found, school -> wanted.isEmpty() || wanted.contains(school.get(schoolField).getAsString()));
        }
        List<String> regions = values(q.get("search"));
        found = filter(found, school -> regions.isEmpty() || regions.contains(school.get("state").getAsString())
                || regions.contains(school.get("city").getAsString()));
        List<String> grades = values(q.get("grade_ranges"));
        found = filter(found, school -> grades.isEmpty() || grades.stream().anyMatch(range -> {
            double[] bounds = range(range);
            return school.get("from_grade_id").getAsInt() <= bounds[1] && school.get("to_grade_id").getAsInt() >= bounds[0];
        }));
        for (String field : new String[]{"tuition_max", "teacher_student_ratio", "student_num", "ap_count", "international_ratio"}) {
            String text = q.get(field);
            if (text != null && !text.isEmpty()) {
                double[] bounds = range(text);
                double scale = field.equals("international_ratio") ? 100 : 1;
                found = filter(found, school -> {
                    double value = school.get(field).getAsDouble() * scale;
                    return value >= bounds[0] && value <= bounds[1];
                });
            }
        }
        String order = q.get("order");
        if (order != null && !order.isEmpty()) {
            found = sorted(found, order, "desc".equals(q.get("descOrAsc")));
        }
        return hits(found, q, 10);
    }

    private static List<String> values(String commaList) {
        return commaList == null || commaList.isEmpty() ? new ArrayList<>() : Arrays.asList(commaList.split(","));
    }

    private static double[] range(String minTildeMax) {
        String[] bounds = minTildeMax.split("~");
        return new double[]{Double.parseDouble(bounds[0]), Double.parseDouble(bounds[1])};
    }

    /** The school's record with every field of its detail. */
    private static JsonObject detail(JsonObject school) {
        JsonObject detail = school.deepCopy();
        detail.addProperty("id", school.get("school_id").getAsInt());
        for (Map.Entry<String, JsonElement> field : school.getAsJsonObject("detail").entrySet()) {
            detail.add(field.getKey(), field.getValue());
        }
        return record(detail);
    }

    private static JsonObject admission(JsonObject school) {
        JsonObject detail = school.getAsJsonObject("detail");
        JsonObject admission = school.getAsJsonObject("admission");
        JsonObject info = new JsonObject();
        info.add("admission_director", admission.get("admission_director"));
        info.add("phone", detail.get("phone"));
        info.add("email", detail.get("email"));
        info.add("web_address", detail.get("homepage"));
        JsonObject condition = new JsonObject();
        for (String field : new String[]{"admission_enroll_ratio", "admission_ssat_ratio", "admission_toefl_min"}) {
            condition.add(field, detail.get(field));
        }
        JsonObject answer = new JsonObject();
        answer.add("info", info);
        answer.add("condition", condition);
        answer.add("material", admission.get("material"));
        return answer;
    }

    /** The universities that the school's graduates entered in the years asked, most first. */
    private List<JsonObject> upgrades(JsonObject school, Map<String, String> q) {
        int from = Integer.parseInt(q.get("from_year"));
        int to = Integer.parseInt(q.get("to_year"));
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (JsonElement element : school.getAsJsonArray("upgrades")) {
            JsonObject upgrade = element.getAsJsonObject();
            int year = upgrade.get("year").getAsInt();
            if (year >= from && year <= to) {
                sums.merge(upgrade.get("university_id").getAsString(), upgrade.get("num").getAsInt(), Integer::sum);
            }
        }
        List<JsonObject> universities = new ArrayList<>();
        for (JsonObject university : list("universities")) {
            Integer sum = sums.get(university.get("id").getAsString());
            if (sum != null && university.get("university_type").getAsString().equals(q.get("university_type"))) {
                university.addProperty("enrollment_num", String.valueOf(sum));
                universities.add(university);
            }
        }
        return sorted(universities, "enrollment_num", true);
    }
}
