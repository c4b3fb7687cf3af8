/*
 * Part of the content API stand-in (see ContentServer): answers /api/v2/... from a data folder.
 *
 * Data folder: regions.json, translations.json and alerts.json, and a folder per region id holding
 * news.json, media.json, events.json, fighters.json, octagon_girls.json,
 * stats_filter_key_values.json and fighter_stats.json. Each file is a JSON list; it is read at each
 * request. A string value "now+30d" / "now-2h" / "now-15m" is served as that time in the API's
 * date format (yyyy-MM-dd'T'HH:mm:ssZ), so sample dates stay relative to today.
 *
 * Paths (repeated slashes and a trailing ".json" are ignored):
 *   regions, regions/translations, alerts
 *   <region>/<news|media|events|fighters|octagon_girls>           the list
 *   <region>/<collection>/<id>                                     one item (media: a gallery with its photos)
 *   <region>/fighters/<id>/news      news whose article_fighter_id is the fighter
 *   <region>/fighters/<id>/media     the media listed in the fighter's media_ids
 *   <region>/events/<id>/highlights  the media listed in the event's media_ids
 *   <region>/fighters/stats_filter_key_values
 *   <region>/fighters/stats/[weight_class/<value>/][born_country/<value>/]  fighter_stats.json
 *       filtered on WeightClassDescription / Born (compared on letters and digits, any case)
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ContentApi implements HttpHandler {
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final String PREFIX = "/api/v2/";
    private static final List<String> COLLECTIONS =
            Arrays.asList("news", "media", "events", "fighters", "octagon_girls");
    private static final Map<String, String> STAT_FILTERS = new HashMap<String, String>();
    static {
        STAT_FILTERS.put("weight_class", "WeightClassDescription");
        STAT_FILTERS.put("born_country", "Born");
    }
    private static final Pattern RELATIVE_DATE = Pattern.compile("\"now([+-]\\d+)([dhm])\"");

    private final File mData;

    ContentApi(File dataDir) {
        mData = dataDir;
    }

    /** A request for something the data doesn't hold. */
    private static class NotFound extends Exception {
        NotFound(String message) {
            super(message);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!ContentServer.log(exchange)) {
            return;
        }
        String path = exchange.getRequestURI().getRawPath();
        List<String> segments = new ArrayList<String>();
        for (String s : path.substring(PREFIX.length()).split("/")) {
            if (!s.isEmpty()) {
                segments.add(URLDecoder.decode(s, "UTF-8"));
            }
        }
        int last = segments.size() - 1;
        if (last >= 0 && segments.get(last).endsWith(".json")) {
            segments.set(last, segments.get(last).substring(0, segments.get(last).length() - 5));
        }
        try {
            ContentServer.send(exchange, 200, answer(segments).toString());
        } catch (NotFound e) {
            ContentServer.sendError(exchange, 404, e.getMessage() + " (" + path + ")");
        } catch (RuntimeException e) {
            ContentServer.sendError(exchange, 500, "Bad data: " + e);
        }
    }

    private JsonElement answer(List<String> s) throws NotFound, IOException {
        if (s.equals(Arrays.asList("regions"))) {
            return list(mData, "regions");
        }
        if (s.equals(Arrays.asList("regions", "translations"))) {
            return list(mData, "translations");
        }
        if (s.equals(Arrays.asList("alerts"))) {
            return list(mData, "alerts");
        }
        if (s.size() < 2) {
            throw new NotFound("Unknown path");
        }
        File region = new File(mData, s.get(0));
        if (!s.get(0).matches("\\d+") || !region.isDirectory()) {
            throw new NotFound("Unknown region " + s.get(0));
        }
        String collection = s.get(1);
        List<String> rest = s.subList(2, s.size());
        if (collection.equals("fighters") && rest.equals(Arrays.asList("stats_filter_key_values"))) {
            return list(region, "stats_filter_key_values");
        }
        if (collection.equals("fighters") && !rest.isEmpty() && rest.get(0).equals("stats")) {
            return stats(region, rest.subList(1, rest.size()));
        }
        if (!COLLECTIONS.contains(collection)) {
            throw new NotFound("Unknown collection " + collection);
        }
        JsonArray items = list(region, collection);
        if (rest.isEmpty()) {
            return items;
        }
        JsonObject item = null;
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(rest.get(0))) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            throw new NotFound("No " + collection + " item " + rest.get(0));
        }
        if (rest.size() == 1) {
            return item;
        }
        String related = collection + "/" + rest.get(1);
        if (rest.size() == 2 && related.equals("fighters/news")) {
            JsonArray news = new JsonArray();
            for (JsonElement e : list(region, "news")) {
                JsonElement fighter = e.getAsJsonObject().get("article_fighter_id");
                if (fighter != null && fighter.getAsString().equals(rest.get(0))) {
                    news.add(e);
                }
            }
            return news;
        }
        if (rest.size() == 2 && (related.equals("fighters/media") || related.equals("events/highlights"))) {
            JsonArray media = new JsonArray();
            JsonArray ids = item.has("media_ids") ? item.getAsJsonArray("media_ids") : new JsonArray();
            for (JsonElement e : list(region, "media")) {
                if (ids.contains(e.getAsJsonObject().get("id"))) {
                    media.add(e);
                }
            }
            return media;
        }
        throw new NotFound("Unknown path");
    }

    private JsonArray stats(File region, List<String> filters) throws NotFound, IOException {
        if (filters.size() % 2 != 0) {
            throw new NotFound("Stat filter without a value");
        }
        JsonArray stats = list(region, "fighter_stats");
        for (int i = 0; i < filters.size(); i += 2) {
            String field = STAT_FILTERS.get(filters.get(i));
            if (field == null) {
                throw new NotFound("Unknown stat filter " + filters.get(i));
            }
            JsonArray kept = new JsonArray();
            for (JsonElement e : stats) {
                JsonElement value = e.getAsJsonObject().get(field);
                if (value != null && letters(value.getAsString()).equals(letters(filters.get(i + 1)))) {
                    kept.add(e);
                }
            }
            stats = kept;
        }
        return stats;
    }

    private static String letters(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    private static JsonArray list(File dir, String name) throws NotFound, IOException {
        File file = new File(dir, name + ".json");
        String json;
        try {
            json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (FileNotFoundException | java.nio.file.NoSuchFileException e) {
            throw new NotFound("No " + name + " data");
        }
        return JsonParser.parseString(withDates(json)).getAsJsonArray();
    }

    /** Replaces the relative dates ("now-2d") of the data with dates in the API's format. */
    static String withDates(String json) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        Matcher m = RELATIVE_DATE.matcher(json);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            long unit = m.group(2).equals("d") ? 86400000L : m.group(2).equals("h") ? 3600000L : 60000L;
            long time = now + Long.parseLong(m.group(1)) * unit;
            m.appendReplacement(out, "\"" + format.format(new Date(time)) + "\"");
        }
        m.appendTail(out);
        return out.toString();
    }
}
