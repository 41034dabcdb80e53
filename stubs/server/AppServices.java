/*
 * Stands in for the app-level services of the backend: the update check behind
 * network/UpdateService (answers from <dataDir>/updates/<appId>.json, comparing version codes),
 * the Loki log push sent by logger/LogUploader (appends every received entry to
 * <dataDir>/logs/loki.jsonl), the ad config and ads behind network/AdService (always "no ad"), and
 * POST api/v1/auth/key behind network/AuthService (encrypts the key in <dataDir>/api_key.txt with
 * the RSA public key it was sent, so security/ApiKeyManager can decrypt and store it).
 *
 * updates/<appId>.json: {"versionCode": 2, "versionName": "1.1.0", "downloadUrl": "downloads/x.apk",
 *   "fileSize": 123 (optional), "changelog": "...", "forceUpdate": false, "minVersionCode": 1 (optional)}
 */
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;

final class AppServices {
    private final LocalServer server;

    AppServices(LocalServer server) {
        this.server = server;
    }

    LocalServer.Reply checkUpdate(LocalServer.Request r, String appId) throws IOException {
        int current;
        try {
            current = Integer.parseInt(r.query.getOrDefault("versionCode", ""));
        } catch (NumberFormatException e) {
            return LocalServer.Reply.fail(400, "versionCode 无效");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (appId.contains("/") || appId.startsWith(".")) return LocalServer.Reply.fail(400, "appId 无效");
        Map<String, Object> latest = server.readJson("updates/" + appId + ".json");
        long latestCode = latest.get("versionCode") instanceof Number ? ((Number) latest.get("versionCode")).longValue() : 0;
        boolean hasUpdate = latestCode > current;
        reply.put("hasUpdate", hasUpdate);
        if (hasUpdate) {
            long minCode = latest.get("minVersionCode") instanceof Number ? ((Number) latest.get("minVersionCode")).longValue() : 0;
            reply.put("forceUpdate", Boolean.TRUE.equals(latest.get("forceUpdate")) || current < minCode);
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("versionCode", latestCode);
            version.put("versionName", LocalServer.str(latest, "versionName"));
            String url = LocalServer.str(latest, "downloadUrl");
            version.put("downloadUrl", url);
            Object size = latest.get("fileSize");
            File apk = new File(server.dataDir, url);
            if (size == null && !url.startsWith("http") && apk.isFile()) size = apk.length();
            version.put("fileSize", size);
            version.put("changelog", latest.get("changelog"));
            reply.put("latestVersion", version);
        }
        reply.put("message", hasUpdate ? "发现新版本" : "已是最新版本");
        return LocalServer.Reply.json(200, reply);
    }

    @SuppressWarnings("unchecked")
    LocalServer.Reply pushLogs(LocalServer.Request r) throws IOException {
        Object streams = r.json().get("streams");
        if (!(streams instanceof List)) return LocalServer.Reply.fail(400, "缺少 streams");
        StringBuilder out = new StringBuilder();
        int count = 0;
        for (Object s : (List<Object>) streams) {
            Map<String, Object> stream = (Map<String, Object>) s;
            for (Object v : (List<Object>) stream.get("values")) {
                List<Object> value = (List<Object>) v;
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("stream", stream.get("stream"));
                line.put("ts", value.get(0));
                line.put("line", value.get(1));
                out.append(Json.write(line)).append('\n');
                count++;
            }
        }
        File file = new File(server.dataDir, "logs/loki.jsonl");
        synchronized (this) {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), out, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        LocalServer.log("日志 " + count + " 条 (api key " + (r.header("X-API-Key") == null ? "无" : "有") + ")");
        return new LocalServer.Reply(204, new byte[0], "");
    }

    LocalServer.Reply noAd(LocalServer.Request r) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (r.path.equals("/api/v1/app/ad-config")) {
            m.put("enabled", false);
            m.put("adRate", 0.0);
            m.put("durationSeconds", 0);
            m.put("group", "none");
            m.put("reason", "本地服务器不投放广告");
            m.put("position", r.query.getOrDefault("position", "splash_main"));
            return LocalServer.Reply.json(200, m);
        }
        return LocalServer.Reply.ok(List.of(), "暂无广告");
    }

    LocalServer.Reply apiKey(LocalServer.Request r) throws Exception {
        String signature = r.header("X-App-Signature");
        String packageName = r.header("X-Package-Name");
        if (signature == null || signature.isEmpty() || packageName == null || packageName.isEmpty()) {
            return keyError("INVALID_SIGNATURE", "缺少应用签名或包名");
        }
        String pem = LocalServer.str(r.json(), "publicKey");
        PublicKey publicKey;
        try {
            String base64 = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64)));
        } catch (Exception e) {
            return keyError("INVALID_PUBLIC_KEY", "公钥无效");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(serverApiKey().getBytes(StandardCharsets.UTF_8)));
        LocalServer.log("API Key 已发给 " + packageName + " (签名 " + signature + ")");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("encryptedApiKey", encrypted);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("data", data);
        return LocalServer.Reply.json(200, m);
    }

    /** The key this server hands out: <dataDir>/api_key.txt, made on first use. */
    private synchronized String serverApiKey() throws IOException {
        File f = new File(server.dataDir, "api_key.txt");
        if (!f.isFile()) {
            byte[] b = new byte[24];
            new SecureRandom().nextBytes(b);
            Files.writeString(f.toPath(), "zk_" + HexFormat.of().formatHex(b));
        }
        return Files.readString(f.toPath()).trim();
    }

    /** Errors go out as 200 with success false, the shape ApiKeyManager reads (error.code, error.message). */
    private static LocalServer.Reply keyError(String code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("error", error);
        return LocalServer.Reply.json(200, m);
    }
}
