/*
 * Stands in for the sign-in and account server behind service/AuthApiService (send code, login by
 * password and by code, register, reset password, change email, change password, user info). A plain stand-in: it
 * keeps the accounts it was sent (accounts.json in its data folder, passwords as salted SHA-256),
 * checks passwords and the codes it issued, and prints issued codes to its log instead of mailing
 * them. Errors answer {success:false, message}: 401 wrong email/password or code, 429 after five
 * failed logins in ten minutes, 409 with a message containing "已被注册" for a taken email.
 * Login answers data {userId, token, userData{nickName, name, email, timestamp, avatarUrl,
 * userName, firmName, phone}}; send-code answers data {countdown} (seconds before a new code).
 */
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AccountStub {
    private static final int CODE_SECONDS = 60;
    private static final int MAX_FAILURES = 5;
    private static final long LOCK_MILLIS = 10 * 60 * 1000L;

    private final LocalServer server;
    private final UserStore users;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, long[]> failures = new ConcurrentHashMap<>();

    AccountStub(LocalServer server, UserStore users) {
        this.server = server;
        this.users = users;
    }

    synchronized LocalServer.Reply handle(LocalServer.Request r, String action) throws IOException {
        if (action.equals("user-info") && r.method.equals("GET")) return userInfo(r);
        if (!r.method.equals("POST")) return null;
        Map<String, Object> b = r.json();
        String email = LocalServer.str(b, "email").trim().toLowerCase();
        switch (action) {
            case "send-code":
                return sendCode(email, LocalServer.str(b, "purpose"));
            case "send-reset-code":
                return sendCode(email, "reset_password");
            case "login":
                return login(email, account -> account != null && hash(LocalServer.str(b, "password"), LocalServer.str(account, "salt")).equals(LocalServer.str(account, "passwordHash")));
            case "login-by-code":
                return login(email, account -> account != null && takeCode("login", email, LocalServer.str(b, "code")));
            case "register":
                return register(email, b);
            case "reset-password":
                return resetPassword(email, b);
            case "change-email":
                return changeEmail(b);
            case "change-password":
                return changePassword(r, b);
            default:
                return null;
        }
    }

    private LocalServer.Reply sendCode(String email, String purpose) throws IOException {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return LocalServer.Reply.fail(400, "邮箱格式不正确");
        boolean registered = account(email) != null;
        if ((purpose.equals("register") || purpose.equals("change_email")) && registered) return LocalServer.Reply.fail(409, "该邮箱已被注册");
        if ((purpose.equals("login") || purpose.equals("reset_password")) && !registered) return LocalServer.Reply.fail(404, "该邮箱未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + email, code);
        LocalServer.log("验证码 [" + purpose + "] " + email + ": " + code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("countdown", CODE_SECONDS);
        return LocalServer.Reply.ok(data, "验证码已发送");
    }

    /** True once for the code last issued for this purpose and email. */
    private boolean takeCode(String purpose, String email, String code) {
        return !code.isEmpty() && codes.remove(purpose + ":" + email, code);
    }

    private interface Check {
        boolean passes(Map<String, Object> account) throws IOException;
    }

    private LocalServer.Reply login(String email, Check check) throws IOException {
        long[] f = failures.computeIfAbsent(email, k -> new long[2]);
        if (f[0] >= MAX_FAILURES && System.currentTimeMillis() - f[1] < LOCK_MILLIS) {
            return LocalServer.Reply.fail(429, "登录失败次数过多，请稍后再试");
        }
        Map<String, Object> account = account(email);
        if (!check.passes(account)) {
            f[0] = System.currentTimeMillis() - f[1] < LOCK_MILLIS ? f[0] + 1 : 1;
            f[1] = System.currentTimeMillis();
            return LocalServer.Reply.fail(401, "邮箱或密码错误");
        }
        failures.remove(email);
        String token = UUID.randomUUID().toString();
        String userId = LocalServer.str(account, "userId");
        tokens.put(token, userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", userId);
        data.put("token", token);
        data.put("userData", userData(account));
        return LocalServer.Reply.ok(data, "登录成功");
    }

    private LocalServer.Reply register(String email, Map<String, Object> b) throws IOException {
        if (account(email) != null) return LocalServer.Reply.fail(409, "该邮箱已被注册");
        String password = LocalServer.str(b, "password");
        if (password.length() < 8 || !password.equals(LocalServer.str(b, "passwordConfirm"))) return LocalServer.Reply.fail(400, "密码至少 8 位且两次输入一致");
        if (!takeCode("register", email, LocalServer.str(b, "emailCode"))) return LocalServer.Reply.fail(401, "验证码错误或已失效");
        Map<String, Object> account = new LinkedHashMap<>();
        String userId = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        account.put("userId", userId);
        account.put("email", email);
        setPassword(account, password);
        account.put("createdAt", UserStore.now());
        saveAccount(email, account);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("email", email);
        for (String k : new String[] {"userName", "firmName", "phone"}) profile.put(k, LocalServer.str(b, k));
        users.saveProfile(userId, profile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", userId);
        return LocalServer.Reply.ok(data, "注册成功");
    }

    private LocalServer.Reply resetPassword(String email, Map<String, Object> b) throws IOException {
        Map<String, Object> account = account(email);
        String password = LocalServer.str(b, "newPassword");
        if (account == null) return LocalServer.Reply.fail(404, "该邮箱未注册");
        if (password.length() < 8 || !password.equals(LocalServer.str(b, "newPasswordConfirm"))) return LocalServer.Reply.fail(400, "密码至少 8 位且两次输入一致");
        if (!takeCode("reset_password", email, LocalServer.str(b, "emailCode"))) return LocalServer.Reply.fail(401, "验证码错误或已失效");
        setPassword(account, password);
        saveAccount(email, account);
        failures.remove(email);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", LocalServer.str(account, "userId"));
        data.put("userData", userData(account));
        return LocalServer.Reply.ok(data, "密码已重置");
    }

    @SuppressWarnings("unchecked")
    private LocalServer.Reply changeEmail(Map<String, Object> b) throws IOException {
        String userId = LocalServer.str(b, "userId");
        String newEmail = LocalServer.str(b, "newEmail").trim().toLowerCase();
        Map<String, Object> all = server.readJson("accounts.json");
        String oldEmail = null;
        for (Map.Entry<String, Object> e : all.entrySet()) {
            if (userId.equals(LocalServer.str((Map<String, Object>) e.getValue(), "userId"))) oldEmail = e.getKey();
        }
        if (oldEmail == null) return LocalServer.Reply.fail(404, "用户不存在");
        if (all.containsKey(newEmail)) return LocalServer.Reply.fail(409, "该邮箱已被注册");
        if (!takeCode("change_email", newEmail, LocalServer.str(b, "verifyCode"))) return LocalServer.Reply.fail(401, "验证码错误或已失效");
        Map<String, Object> account = (Map<String, Object>) all.remove(oldEmail);
        account.put("email", newEmail);
        all.put(newEmail, account);
        server.writeJson("accounts.json", all);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("email", newEmail);
        users.saveProfile(userId, profile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", userId);
        data.put("email", newEmail);
        return LocalServer.Reply.ok(data, "邮箱已修改");
    }

    @SuppressWarnings("unchecked")
    private LocalServer.Reply changePassword(LocalServer.Request r, Map<String, Object> b) throws IOException {
        String auth = r.header("Authorization");
        String userId = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer\\s+", ""));
        if (userId == null || !userId.equals(LocalServer.str(b, "userId"))) return LocalServer.Reply.fail(401, "未登录或登录已过期");
        String password = LocalServer.str(b, "newPassword");
        if (password.length() < 8) return LocalServer.Reply.fail(400, "密码至少 8 位");
        for (Map.Entry<String, Object> e : server.readJson("accounts.json").entrySet()) {
            Map<String, Object> account = (Map<String, Object>) e.getValue();
            if (!userId.equals(LocalServer.str(account, "userId"))) continue;
            setPassword(account, password);
            saveAccount(e.getKey(), account);
            return LocalServer.Reply.ok(new LinkedHashMap<>(), "密码已修改");
        }
        return LocalServer.Reply.fail(404, "用户不存在");
    }

    @SuppressWarnings("unchecked")
    private LocalServer.Reply userInfo(LocalServer.Request r) throws IOException {
        String auth = r.header("Authorization");
        String userId = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer\\s+", ""));
        if (userId == null) return LocalServer.Reply.fail(401, "未登录或登录已过期");
        for (Object a : server.readJson("accounts.json").values()) {
            Map<String, Object> account = (Map<String, Object>) a;
            if (userId.equals(LocalServer.str(account, "userId"))) return LocalServer.Reply.ok(userData(account), null);
        }
        return LocalServer.Reply.fail(404, "用户不存在");
    }

    private Map<String, Object> userData(Map<String, Object> account) throws IOException {
        Map<String, Object> p = users.profile(LocalServer.str(account, "userId"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", LocalServer.str(account, "userId"));
        d.put("nickName", LocalServer.str(p, "userName"));
        d.put("name", LocalServer.str(p, "firmName"));
        d.put("email", LocalServer.str(account, "email"));
        d.put("timestamp", LocalServer.str(account, "createdAt"));
        d.put("avatarUrl", LocalServer.str(p, "avatarUrl"));
        d.put("userName", LocalServer.str(p, "userName"));
        d.put("firmName", LocalServer.str(p, "firmName"));
        d.put("phone", LocalServer.str(p, "phone"));
        return d;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> account(String email) throws IOException {
        Object a = server.readJson("accounts.json").get(email);
        return a instanceof Map ? (Map<String, Object>) a : null;
    }

    private void saveAccount(String email, Map<String, Object> account) throws IOException {
        Map<String, Object> all = server.readJson("accounts.json");
        all.put(email, account);
        server.writeJson("accounts.json", all);
    }

    private void setPassword(Map<String, Object> account, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        String s = HexFormat.of().formatHex(salt);
        account.put("salt", s);
        account.put("passwordHash", hash(password, s));
    }

    private static String hash(String password, String salt) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
