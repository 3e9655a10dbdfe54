/* Stand-in for the app's content servers (the *.example hosts of the sticker, jewelry, filter and effect-store lists,
   and their zip packs and images). A local com.sun.net.httpserver server builds every answer from a folder of packs
   (default stubs/contentserver/packs, or the system property contentserver.packs). start() sets the JVM's
   http.proxyHost/http.proxyPort to it, so the app's URLs stay as written: the request path picks the answer, the host
   is ignored.
   packs/stickers/<group>/ and packs/jewelry/<group>/: icon.png, banner.png, thumbs.png and the stickers 1.png..N.png
     -> getGroupStickers / getGroupJewelry lists; the group zip holds 1.data..N.data (data_size = its exact length).
   packs/effects/<pack>/: icon.png (list row), image.png (detail header) and one folder per effect with its files
     (info.json, icon.data) -> getOnlineStore?type=effect list and getGroupFilters list; an effect's zip holds its folder's files. */
package contentserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves every request from one server shared across the JVM: the first start creates it on a free
 * loopback port with the given packs folder, later starts ignore their folder and only set the
 * proxy properties again, and stop clears them so the next start begins afresh.
 */
public class ContentServer {
    private static final String BASE = "http://s1.materials.example";
    private static HttpServer server;
    private static File packs;

    /** Starts the server once (later calls return the same port) and routes the JVM's HTTP through it. */
    public static synchronized int start() throws IOException {
        return start(new File(System.getProperty("contentserver.packs", "stubs/contentserver/packs")));
    }

    public static synchronized int start(File packsDir) throws IOException {
        if (server == null) {
            packs = packsDir;
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ContentServer::handle);
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/octet-stream";
        try {
            // Routes match by path suffix, so any prefix, such as /api/getGroupStickers, gets the
            // same list. Unknown paths, missing files and RuntimeExceptions all end as a 404 with
            // no body.
            if (path.endsWith("/getGroupStickers")) {
                body = stickerList("stickers");
            } else if (path.endsWith("/getGroupJewelry")) {
                body = stickerList("jewelry");
            } else if (path.endsWith("/getGroupFilters")) {
                body = filterList();
            } else if (path.endsWith("/getOnlineStore")) {
                body = effectStoreList();
            } else if (path.startsWith("/zip/") && path.endsWith(".zip")) {
                body = zip(path.substring(5, path.length() - 4));
            } else if (path.startsWith("/packs/")) {
                File f = file(path.substring(7));
                body = f != null && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
                type = path.endsWith(".png") ? "image/png" : type;
            }
            // Paths without a dot are the JSON lists; a /packs/ path ending in .png keeps
            // image/png, and other files stay octet-stream.
            if (body != null && path.indexOf('.') < 0) {
                type = "application/json; charset=utf-8";
            }
        } catch (RuntimeException e) {
            body = null;
        }
        ex.getRequestBody().close();
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** A file under the packs folder, or null for a path leading out of it. */
    private static File file(String rel) throws IOException {
        File f = new File(packs, rel).getCanonicalFile();
        // The separator suffix rejects both the packs folder itself and sibling folders that share
        // its name as a prefix, such as packs2.
        return f.getPath().startsWith(packs.getCanonicalPath() + File.separator) ? f : null;
    }

    private static File[] dirs(File parent) {
        File[] list = parent.listFiles(File::isDirectory);
        if (list == null) {
            return new File[0];
        }
        Arrays.sort(list);
        return list;
    }

    private static int stickerCount(File group) {
        int n = 0;
        while (new File(group, (n + 1) + ".png").isFile()) {
            n++;
        }
        return n;
    }

    private static byte[] stickerList(String kind) throws IOException {
        JSONArray conf = new JSONArray();
        int sort = 1;
        for (File group : dirs(new File(packs, kind))) {
            String url = BASE + "/packs/" + kind + "/" + group.getName() + "/";
            JSONObject material = new JSONObject(true);
            material.put("name", group.getName());
            material.put("image", url + "banner.png");
            material.put("icon", url + "icon.png");
            material.put("banner", url + "banner.png");
            material.put("thumbs", url + "thumbs.png");
            material.put("data_zip", BASE + "/zip/" + kind + "/" + group.getName() + ".zip");
            // data_size builds the whole zip a second time just to measure it; with fixed entry
            // times it matches the bytes that /zip/ later serves.
            material.put("data_size", zip(kind + "/" + group.getName()).length);
            material.put("data_number", stickerCount(group));
            JSONObject item = new JSONObject(true);
            item.put("sort_num", String.valueOf(sort++));
            item.put("material", material);
            conf.add(item);
        }
        return data(conf);
    }

    private static byte[] data(JSONArray conf) {
        JSONObject group = new JSONObject(true);
        group.put("conf", conf);
        JSONArray data = new JSONArray();
        data.add(group);
        JSONObject root = new JSONObject(true);
        root.put("data", data);
        return root.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] effectStoreList() {
        JSONArray data = new JSONArray();
        for (File pack : dirs(new File(packs, "effects"))) {
            String url = BASE + "/packs/effects/" + pack.getName() + "/";
            JSONObject group = new JSONObject(true);
            group.put("name", pack.getName());
            group.put("icon", url + "icon.png");
            group.put("image", url + "image.png");
            JSONArray conf = new JSONArray();
            for (File effect : dirs(pack)) {
                JSONObject material = new JSONObject(true);
                material.put("name", effect.getName());
                material.put("icon", url + effect.getName() + "/icon.data");
                material.put("data_zip", BASE + "/zip/effects/" + pack.getName() + "/" + effect.getName() + ".zip");
                JSONObject item = new JSONObject(true);
                item.put("material", material);
                conf.add(item);
            }
            group.put("conf", conf);
            data.add(group);
        }
        JSONObject root = new JSONObject(true);
        root.put("data", data);
        return root.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] filterList() {
        JSONArray data = new JSONArray();
        int id = 1;
        for (File pack : dirs(new File(packs, "effects"))) {
            String url = BASE + "/packs/effects/" + pack.getName() + "/";
            JSONObject group = new JSONObject(true);
            group.put("name", pack.getName());
            group.put("icon", url + "icon.png");
            JSONArray conf = new JSONArray();
            for (File effect : dirs(pack)) {
                JSONObject material = new JSONObject(true);
                material.put("id", id);
                material.put("name", effect.getName());
                material.put("icon", url + effect.getName() + "/icon.data");
                material.put("image", url + "image.png");
                material.put("banner", url + "icon.png");
                material.put("effect_zip", BASE + "/zip/effects/" + pack.getName() + "/" + effect.getName() + ".zip");
                material.put("data_zip", BASE + "/zip/effects/" + pack.getName() + "/" + effect.getName() + ".zip");
                material.put("data_size", "0");
                material.put("data_number", String.valueOf(new File(effect, "icon.data").isFile() ? 1 : 0));
                material.put("desc", effect.getName());
                JSONObject item = new JSONObject(true);
                item.put("uniqid", pack.getName() + "_" + effect.getName());
                item.put("position", String.valueOf(id));
                for (String flag : new String[]{"is_lock", "is_hot", "is_new", "is_rec", "is_m_banner", "is_h_banner", "is_h_cell", "is_paid"}) {
                    item.put(flag, "0");
                }
                item.put("sort_num", String.valueOf(id));
                item.put("min_version", "1");
                item.put("max_version", "999");
                item.put("update_time", "0");
                item.put("g_id", pack.getName());
                item.put("material", material);
                conf.add(item);
                id++;
            }
            group.put("conf", conf);
            data.add(group);
        }
        JSONObject root = new JSONObject(true);
        root.put("data", data);
        return root.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    /** stickers|jewelry/<group>: N.png stored as N.data; effects/<pack>/<effect>: the folder's files. Fixed times keep the bytes stable. */
    private static byte[] zip(String rel) throws IOException {
        File dir = file(rel);
        if (dir == null || !dir.isDirectory()) {
            return null;
        }
        boolean sticker = !rel.startsWith("effects/");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if (sticker) {
                // Stickers count from 1 with no gaps: with 1.png, 2.png and 4.png, only two
                // entries are zipped.
                for (int i = 1; i <= stickerCount(dir); i++) {
                    put(zip, i + ".data", new File(dir, i + ".png"));
                }
            } else {
                File[] files = dir.listFiles(File::isFile);
                Arrays.sort(files);
                for (File f : files) {
                    put(zip, f.getName(), f);
                }
            }
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, File f) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(Files.readAllBytes(f.toPath()));
        zip.closeEntry();
    }
}
