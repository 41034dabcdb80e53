/*
 * Stands in for the user-data part of the app's backend (service/UpdateProfile.kt, UploadAvatar.kt,
 * DownloadAvatar.kt, FetchPreferencesLambda.kt, UploadPreferencesLambda.kt): stores the profile,
 * the avatar and the preferences it is sent in its data folder (users.json, avatars/,
 * preferences.json) and returns them. A preferences upload older than the stored copy gets 409.
 */
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

final class UserStore {
    private final LocalServer server;

    UserStore(LocalServer server) {
        this.server = server;
    }

    /** The stored profile of a user (empty map if none). */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> profile(String userId) throws IOException {
        Object p = server.readJson("users.json").get(userId);
        return p instanceof Map ? (Map<String, Object>) p : new LinkedHashMap<>();
    }

    synchronized void saveProfile(String userId, Map<String, Object> fields) throws IOException {
        Map<String, Object> all = server.readJson("users.json");
        Map<String, Object> p = profile(userId);
        p.put("userId", userId);
        p.putAll(fields);
        p.put("updatedAt", now());
        all.put(userId, p);
        server.writeJson("users.json", all);
    }

    LocalServer.Reply updateProfile(LocalServer.Request r) throws IOException {
        Map<String, Object> body = r.json();
        String userId = LocalServer.str(body, "userId");
        if (userId.isEmpty()) return LocalServer.Reply.fail(400, "缺少 userId");
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String k : new String[] {"firmName", "userName", "email", "phone"}) if (body.containsKey(k)) fields.put(k, LocalServer.str(body, k));
        saveProfile(userId, fields);
        return LocalServer.Reply.ok(profile(userId), "资料已更新");
    }

    LocalServer.Reply uploadAvatar(LocalServer.Request r) throws IOException {
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return LocalServer.Reply.fail(400, "需要 multipart/form-data");
        Map<String, Part> parts = multipart(r.body, type.substring(b + "boundary=".length()).replace("\"", ""));
        Part userPart = parts.get("userId");
        Part avatar = parts.get("avatar");
        if (userPart == null || avatar == null || avatar.bytes.length == 0) return LocalServer.Reply.fail(400, "缺少 userId 或 avatar");
        String userId = new String(userPart.bytes, StandardCharsets.UTF_8).trim().replaceAll("[^A-Za-z0-9_-]", "_");
        String ext = avatar.fileName.contains(".") ? avatar.fileName.substring(avatar.fileName.lastIndexOf('.') + 1) : "jpg";
        if (!ext.matches("[A-Za-z0-9]{1,4}")) ext = "jpg";
        File dir = new File(server.dataDir, "avatars");
        dir.mkdirs();
        Files.write(new File(dir, userId + "." + ext).toPath(), avatar.bytes);
        String url = "api/v1/users/avatar/" + userId + "." + ext;
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("avatarUrl", url);
        saveProfile(userId, fields);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatarUrl", url);
        data.put("size", avatar.bytes.length);
        return LocalServer.Reply.ok(data, "头像已上传");
    }

    LocalServer.Reply avatar(String name) throws IOException {
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".webp") ? "image/webp" : "image/jpeg";
        return LocalServer.serveFile(new File(server.dataDir, "avatars"), name, type);
    }

    @SuppressWarnings("unchecked")
    LocalServer.Reply getPreferences(LocalServer.Request r) throws IOException {
        String userId = r.query.getOrDefault("userId", "");
        if (userId.isEmpty()) return LocalServer.Reply.fail(400, "缺少 userId");
        Object stored = server.readJson("preferences.json").get(userId);
        Map<String, Object> data = stored instanceof Map ? (Map<String, Object>) stored : new LinkedHashMap<>();
        return LocalServer.Reply.ok(data, null);
    }

    @SuppressWarnings("unchecked")
    LocalServer.Reply postPreferences(LocalServer.Request r) throws IOException {
        Map<String, Object> body = r.json();
        String userId = LocalServer.str(body, "userId");
        if (userId.isEmpty() || !(body.get("preferences") instanceof Map)) return LocalServer.Reply.fail(400, "缺少 userId 或 preferences");
        synchronized (this) {
            Map<String, Object> all = server.readJson("preferences.json");
            Object stored = all.get(userId);
            String sent = LocalServer.str(body, "updatedAt");
            if (stored instanceof Map) {
                Instant serverTime = parse(LocalServer.str((Map<String, Object>) stored, "updatedAt"));
                Instant sentTime = parse(sent);
                // The server copy wins when the upload carries no time or an older one.
                if (serverTime != null && (sentTime == null || sentTime.isBefore(serverTime))) {
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("success", false);
                    reply.put("message", "服务器端有更新的数据");
                    reply.put("data", stored);
                    return LocalServer.Reply.json(409, reply);
                }
            }
            Map<String, Object> copy = new LinkedHashMap<>();
            copy.put("preferences", body.get("preferences"));
            copy.put("updatedAt", parse(sent) != null ? sent : now());
            all.put(userId, copy);
            server.writeJson("preferences.json", all);
            return LocalServer.Reply.ok(copy, "偏好设置已保存");
        }
    }

    /** The current UTC time as the app writes it (milliseconds at most). */
    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    private static Instant parse(String iso) {
        try {
            return iso == null || iso.isEmpty() ? null : Instant.parse(iso);
        } catch (Exception e) {
            return null;
        }
    }

    static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** Splits a multipart/form-data body into its named parts. */
    static Map<String, Part> multipart(byte[] body, String boundary) {
        Map<String, Part> parts = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // the CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, contentEnd));
            String name = attribute(headers, "name");
            if (name != null) parts.put(name, new Part(attribute(headers, "filename") == null ? "" : attribute(headers, "filename"), content));
            pos = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 4;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
