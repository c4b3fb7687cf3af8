/*
 * Part of the content API stand-in (see ContentServer): the live fight feeds, the events' fight
 * cards and the round votes the live screen asks for (io/livemodel/LiveViewModel,
 * ui/fmlive/RoundScoringFragment), on the hosts liveapi.fightmetric.com, events-api.example and
 * data-api.example. Written from the app's requests and models (io/model/fightmetrics); not the
 * real services.
 *
 * Data folder, beside ContentApi's:
 *   live/V1/<event statid>/Fnt.json, live/V2/<event statid>/<fight statid>/Stats.json,
 *   live/V1/<event statid>/<fight statid>/FightRhythm.json    the feeds, read at each request
 *   <region>/fights.json    the fight cards, a JSON list; /api/v2/<region>/events/<id>/fights
 *                           answers those whose event_id is id
 *   live/votes/<fight statid>.json    the fight's votes, {"round":{"<n>":{"fighter":{"<fighter
 *                           statid>":count}}}}: /api/v2/default/fights/<fight>/votes answers them
 *                           ({} when none); .../fights/<fight>/round/<n>/fighter/<fighter>/vote/<device>
 *                           adds the vote to the file and answers the votes.
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LiveApi implements HttpHandler {
    private static final List<String> HOSTS =
            Arrays.asList("liveapi.fightmetric.com", "events-api.example", "data-api.example");
    private static final Pattern FEED = Pattern.compile("/(V1/\\d+/Fnt|V2/\\d+/\\d+/Stats|V1/\\d+/\\d+/FightRhythm)\\.json");
    private static final Pattern FIGHTS = Pattern.compile("/api/v2/(\\d+)/events/(\\d+)/fights/?");
    private static final Pattern VOTES = Pattern.compile("/api/v2/default/fights/(\\d+)/votes/?");
    private static final Pattern VOTE =
            Pattern.compile("/api/v2/default/fights/(\\d+)/round/(\\d+)/fighter/(\\d+)/vote/[^/]+/?");

    private final File mData;

    LiveApi(File dataDir) {
        mData = dataDir;
    }

    /** Whether the request is for one of this API's hosts. */
    static boolean serves(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null && HOSTS.contains(host.replaceFirst(":\\d+$", ""));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!ContentServer.log(exchange)) {
            return;
        }
        String path = exchange.getRequestURI().getPath();
        Matcher m;
        try {
            if ((m = FEED.matcher(path)).matches()) {
                ContentServer.send(exchange, 200, read(new File(mData, "live/" + m.group(1) + ".json")).toString());
            } else if ((m = FIGHTS.matcher(path)).matches()) {
                JsonArray fights = new JsonArray();
                for (JsonElement fight : read(new File(mData, m.group(1) + "/fights.json")).getAsJsonArray()) {
                    if (fight.getAsJsonObject().get("event_id").getAsString().equals(m.group(2))) {
                        fights.add(fight);
                    }
                }
                ContentServer.send(exchange, 200, fights.toString());
            } else if ((m = VOTES.matcher(path)).matches()) {
                ContentServer.send(exchange, 200, votes(m.group(1)).toString());
            } else if ((m = VOTE.matcher(path)).matches()) {
                ContentServer.send(exchange, 200, vote(m.group(1), m.group(2), m.group(3)).toString());
            } else {
                ContentServer.sendError(exchange, 404, "Unknown path " + path);
            }
        } catch (java.nio.file.NoSuchFileException e) {
            ContentServer.sendError(exchange, 404, "No data for " + path);
        } catch (RuntimeException e) {
            ContentServer.sendError(exchange, 500, "Bad data: " + e);
        }
    }

    private static JsonElement read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private File votesFile(String fight) {
        return new File(mData, "live/votes/" + fight + ".json");
    }

    private JsonObject votes(String fight) throws IOException {
        File file = votesFile(fight);
        return file.exists() ? read(file).getAsJsonObject() : new JsonObject();
    }

    /** Adds one vote for the fighter in the round, keeps it in the data folder, answers the votes. */
    private synchronized JsonObject vote(String fight, String round, String fighter) throws IOException {
        JsonObject votes = votes(fight);
        JsonObject fighters = child(child(child(votes, "round"), round), "fighter");
        fighters.addProperty(fighter, (fighters.has(fighter) ? fighters.get(fighter).getAsInt() : 0) + 1);
        File file = votesFile(fight);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), votes.toString().getBytes(StandardCharsets.UTF_8));
        return votes;
    }

    private static JsonObject child(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }
}
