// Stand-in for the update server that the plug-in's Updater asks (not the real one): on
// /servermods/files it lists the plug-in jars in one folder, oldest first, and it serves them.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.jar.JarFile;

import org.bukkit.plugin.PluginDescriptionFile;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UpdateServer {
    /** Usage: UpdateServer <port> <folder>; it answers on this machine's loopback address. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/servermods/files", exchange -> {
            // The projectIds query is ignored and every jar in the folder is listed, unlike the
            // real servermods API, which lists only the named projects' files and also gives
            // fields such as releaseType and gameVersion.
            JsonArray files = new JsonArray();
            for (File jar : jars(folder)) {
                PluginDescriptionFile description;
                try (JarFile file = new JarFile(jar)) {
                    description = new PluginDescriptionFile(file.getInputStream(file.getEntry("plugin.yml")));
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("name", description.getName() + " v" + description.getVersion());
                entry.addProperty("fileName", jar.getName());
                entry.addProperty("downloadUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + jar.getName());
                files.add(entry);
            }
            send(exchange, 200, files.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            for (File jar : jars(folder)) {
                if (jar.getName().equals(name)) {
                    send(exchange, 200, Files.readAllBytes(jar.toPath()));
                    return;
                }
            }
            send(exchange, 404, new byte[0]);
        });
        server.start();
        return server;
    }

    private static List<File> jars(File folder) {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        List<File> jars = new ArrayList<File>(Arrays.asList(files == null ? new File[0] : files));
        jars.sort(Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
        return jars;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
