// Stand-in for the game's socket.io server (https://game-server.example:8443), not the real one: a plain
// netty-socketio server written only from this repository's client code (AlphabetGameActivity's opponent lobby and
// MultiPlayerActivityAlphabetGame's duel, see shared/map/server.md). It lists the players who announced themselves,
// pairs two of them when one chooses the other, and relays what one player of a pair sends to the other.
// Engine.IO 3 / Socket.IO 2, as socket.io-client 1.0.0 speaks it. The app reaches it through
// Routing.installGameServer(port). Start: GameServer.start() (once per class loader); tests call reset().
package stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class GameServer {
    /** Delay before a searchRoomEvent is answered: the client asks again after every answer, so this paces the loop. */
    public static final long SEARCH_ANSWER_DELAY_MS = 400;
    private static final String DEFAULT_PICTURE = "https://game-server.example/android_test/user-54.png";
    private static GameServer instance;

    private final SocketIOServer server;
    private final int port;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "game-server-timer");
        t.setDaemon(true);
        return t;
    });

    /** Connected players by socket id (the engine.io session id, which is the client's socket.id()). */
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Map<String, Object>> games = new ArrayList<>();

    private static final class Player {
        final SocketIOClient client;
        final String id;
        String uniqueId, name;
        int level;
        boolean listed, answerPending, ready, reported;
        int coins, dots;
        Room room;

        Player(SocketIOClient client) {
            this.client = client;
            this.id = client.getSessionId().toString();
        }
    }

    private static final class Room {
        final Player host, guest;
        boolean started, finishing, over;

        Room(Player host, Player guest) {
            this.host = host;
            this.guest = guest;
        }

        Player other(Player p) {
            return p == host ? guest : host;
        }
    }

    /** Starts the server once (later calls return the running one). Bound on stubs.host (127.0.0.1), free port. */
    public static synchronized GameServer start() {
        if (instance == null) instance = new GameServer(freePort());
        return instance;
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private GameServer(int port) {
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname(Backend.host());
        config.setPort(port);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        // Long polling only. On a WebSocket probe netty-socketio answers the pending poll once; a client that reads
        // that answer before the probe's pong waits on its next poll, which nothing answers, with what it emits held
        // back (adduser too) until the upgrade times out and the session is dropped, so the player is never listed.
        config.setTransports(Transport.POLLING);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            synchronized (this) {
                Player p = new Player(client);
                players.put(p.id, p);
            }
        });
        server.addDisconnectListener(client -> {
            synchronized (this) {
                Player p = players.remove(client.getSessionId().toString());
                if (p != null && p.room != null && !p.room.finishing && !p.room.over) {
                    leave(p, Backend.obj("listenUnmount", true, "reason", "disconnected"));
                }
            }
        });
        // adduser: unique id, a kind (always 3), first name, level size
        server.addMultiTypeEventListener("adduser", (client, args, ack) -> {
            synchronized (this) {
                Player p = player(client);
                p.uniqueId = args.<String>get(0);
                Integer level = args.size() > 3 ? args.<Integer>get(3) : null;
                p.name = args.size() > 2 ? args.<String>get(2) : null;
                p.level = level == null ? 0 : level;
                p.listed = true;
            }
            client.sendEvent("showSearchBtn", "search");
        }, String.class, Integer.class, String.class, Integer.class);
        server.addEventListener("searchRoomEvent", String.class, (client, id, ack) -> search(client));
        server.addMultiTypeEventListener("users_choice", (client, args, ack) -> choose(client, args.<String>get(1)),
                String.class, String.class);
        server.addEventListener("attemptToJoin", String.class, (client, id, ack) -> attempt(client));
        server.addEventListener("letterFlag", Map.class, (client, data, ack) -> letter(client, data));
        server.addEventListener("thisUserProgress", Map.class, (client, data, ack) -> progress(client, data, "thisUser", "this_"));
        server.addEventListener("thatUserProgress", Map.class, (client, data, ack) -> progress(client, data, "thatUser", "that_"));
        server.addEventListener("componentWillUnmount", Map.class, (client, data, ack) -> {
            synchronized (this) {
                Player p = player(client);
                p.listed = false;
                if (p.room != null) leave(p, data);
            }
        });
        server.start();
        System.out.println("Game server stand-in on " + config.getHostname() + ":" + port);
    }

    public int port() {
        return port;
    }

    /** Forgets every player, room and finished game, and drops the connected clients (they reconnect unannounced). */
    public synchronized void reset() {
        for (Player p : new ArrayList<>(players.values())) p.client.disconnect();
        players.clear();
        games.clear();
    }

    /**
     * Finished matches, oldest first: players (name, unique_id, coins, dots as last reported), winner (the winner's
     * unique_id, "" for a draw) and how the match ended ("finished": both reported their score; "left": a player left or
     * dropped, the other wins).
     */
    public synchronized List<Map<String, Object>> games() {
        return new ArrayList<>(games);
    }

    private synchronized Player player(SocketIOClient client) {
        return players.computeIfAbsent(client.getSessionId().toString(), k -> new Player(client));
    }

    /** Answers with the other announced players who are not in a match, after a pause; players in a match get no answer. */
    private synchronized void search(SocketIOClient client) {
        Player p = player(client);
        if (p.room != null || p.answerPending) return;
        p.answerPending = true;
        timer.schedule(() -> {
            List<Object> free = new ArrayList<>();
            synchronized (this) {
                p.answerPending = false;
                if (p.room != null || players.get(p.id) != p) return;
                for (Player o : players.values()) {
                    if (o == p || !o.listed || o.room != null) continue;
                    free.add(Backend.obj("id", o.id, "realyName", o.name == null ? "" : o.name, "level", o.level,
                            "image", DEFAULT_PICTURE));
                }
            }
            client.sendEvent("otherLevelFreeRooms", Backend.obj("choiceData", free));
        }, SEARCH_ANSWER_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    /** The chooser joins the chosen player's room as its guest; both are asked to join (prepareToJoin 1). */
    private synchronized void choose(SocketIOClient client, String chosenId) {
        Player guest = player(client);
        Player host = players.get(chosenId);
        if (host == null || host == guest || !host.listed || host.room != null || guest.room != null) return;
        Room room = new Room(host, guest);
        for (Player p : new Player[] {host, guest}) {
            p.room = room;
            p.ready = false;
            p.reported = false;
            p.coins = 0;
            p.dots = 0;
            p.client.sendEvent("prepareToJoin", 1);
        }
    }

    /** When both players of a room have attempted to join, both get onJoin with the pair. */
    private synchronized void attempt(SocketIOClient client) {
        Player p = player(client);
        Room room = p.room;
        if (room == null || room.started) return;
        p.ready = true;
        if (!room.host.ready || !room.guest.ready) return;
        room.started = true;
        List<Object> pair = new ArrayList<>();
        pair.add(room.host.id);
        pair.add(Backend.obj("id", room.host.id, "status", "hasGuest", "name", Backend.nz(room.host.name)));
        pair.add(Backend.obj("id", room.guest.id, "status", "isGuest", "name", Backend.nz(room.guest.name)));
        Map<String, Object> join = Backend.obj("joining", true, "pair", pair, "and_room_id", room.host.id);
        room.host.client.sendEvent("onJoin", join);
        room.guest.client.sendEvent("onJoin", join);
    }

    /** A player's move goes to the other player only (receiveChat). */
    private synchronized void letter(SocketIOClient client, Map<?, ?> data) {
        Player p = player(client);
        Room room = p.room;
        if (room == null || room.over) return;
        if ("prepareToGameEnd".equals(data.get("gameState"))) room.finishing = true;
        room.other(p).client.sendEvent("receiveChat", data);
    }

    /** A player's final score (its own coins and dots); once both are in, each gets onGameEnd with its own total. */
    private synchronized void progress(SocketIOClient client, Map<?, ?> data, String key, String prefix) {
        Player p = player(client);
        Room room = p.room;
        if (room == null || room.over || !(data.get(key) instanceof Map)) return;
        Map<?, ?> score = (Map<?, ?>) data.get(key);
        room.finishing = true;
        p.coins = num(score.get(prefix + "coins"));
        p.dots = num(score.get(prefix + "Dots"));
        p.reported = true;
        Player o = room.other(p);
        if (!o.reported) return;
        Player winner = p.coins == o.coins ? null : p.coins > o.coins ? p : o;
        end(room, winner, "finished");
        for (Player x : new Player[] {p, o}) {
            x.client.sendEvent("onGameEnd", Backend.obj("client_id", x.id, "allCoins", x.coins, "winner", winner == null ? "" : winner.id));
        }
    }

    /** The player leaves its match: the other player gets receiveUnmount (with what the leaver sent) and wins. */
    private void leave(Player p, Map<?, ?> data) {
        Room room = p.room;
        Player o = room.other(p);
        end(room, o, "left");
        if (players.get(o.id) == o) o.client.sendEvent("receiveUnmount", data);
    }

    private void end(Room room, Player winner, String how) {
        room.over = true;
        List<Object> both = new ArrayList<>();
        for (Player p : new Player[] {room.host, room.guest}) {
            p.room = null;
            p.listed = false;
            both.add(Backend.obj("name", Backend.nz(p.name), "unique_id", Backend.nz(p.uniqueId), "coins", p.coins, "dots", p.dots));
        }
        games.add(Backend.obj("players", both, "winner", winner == null ? "" : Backend.nz(winner.uniqueId), "ended", how));
    }

    private static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return Integer.parseInt(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
