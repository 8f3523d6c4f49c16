// Stand-in for the consumer API server and for the games' own pages, which can't be had here.
// Run after a build (Gson comes from the local Maven repository):
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar stubs/ApiServer.java PORT DATA
// GET /games and /competitions answer with those lists of DATA, which a client may cache for five
// minutes. GET /games/{id} answers with the URL of that game's page, GET /play/{id}; an unknown id is a 404.
// The page's buttons call the app's GamePlayer bridge: gameOver(json) with the score typed in and
// the game's reward from DATA, if it has one, or exit().

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ApiServer {
  private static final String PAGE = """
      <!DOCTYPE html>
      <html><body>
      <h1 id="title"></h1>
      <label>Score <input id="score" type="number" value="0"></label>
      <button onclick="finish()">Finish</button>
      <button onclick="GamePlayer.exit()">Exit</button>
      <script>
      var game = %s;
      document.getElementById('title').textContent = game.title;
      function finish() {
        var score = parseInt(document.getElementById('score').value) || 0;
        GamePlayer.gameOver(JSON.stringify({score: score, title: game.title,
          message: 'You scored ' + score + ' points', confetti: score > 0, play_again: true,
          reward: game.reward || null}));
      }
      </script>
      </body></html>
      """;

  public static void main(String[] args) throws IOException {
    int port = Integer.parseInt(args[0]);
    JsonObject data = JsonParser.parseString(Files.readString(Path.of(args[1]))).getAsJsonObject();
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/", exchange -> {
      // "/games/7" splits into "", "games", "7"
      String[] path = exchange.getRequestURI().getPath().split("/");
      JsonObject game = path.length == 3 ? find(data, path[2]) : null;
      if (path.length == 2 && data.has(path[1])) {
        exchange.getResponseHeaders().set("Cache-Control", "max-age=300");
        send(exchange, 200, "application/json", data.get(path[1]).toString());
      } else if (game != null && path[1].equals("games")) {
        send(exchange, 200, "text/plain", "http://localhost:" + port + "/play/" + path[2]);
      } else if (game != null && path[1].equals("play")) {
        send(exchange, 200, "text/html", PAGE.formatted(game));
      } else {
        send(exchange, 404, "text/plain", "Not found");
      }
    });
    server.start();
    System.out.println("API stand-in on http://localhost:" + port + "/");
  }

  private static JsonObject find(JsonObject data, String id) {
    for (JsonElement game : data.getAsJsonArray("games")) {
      if (game.getAsJsonObject().get("id").getAsString().equals(id)) {
        return game.getAsJsonObject();
      }
    }
    return null;
  }

  private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
