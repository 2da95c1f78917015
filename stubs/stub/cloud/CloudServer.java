/*
 * Stand-in for the app's cloud ("daikiri") service, which can't be had here. Used by the tests and
 * by the README's start command:
 *     java -cp <classes> stub.cloud.CloudServer <port> [<static-file-dir>]
 * It listens on 127.0.0.1 only and does the real work of every operation the app's Retrofit
 * interfaces (com.lanretix.android.datatransfer.model.api.*) call: `POST|GET v1/service`, chosen by
 * the X-Service-Method header, plus the notice list, model info and version info files. It keeps
 * what is uploaded per user (the user is found from the cpAuoneToken parameter) and serves it back.
 * Plain JDK only (com.sun.net.httpserver, java.util.zip).
 */
package stub.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudServer {

    /** Format of every *_dtime value; must agree with the app's R.string.format_date_time. */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final long MIB = 1L << 20;
    private static final long GIB = 1L << 30;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final int FILE_TYPE_PICTURE = 1;
    private static final int FILE_TYPE_VIDEO = 2;
    private static final int FILE_TYPE_ADDRESS = 3;

    // ------------------------------------------------------------------ stored state

    private static final class User {
        final int id;
        final String account;
        Session session;

        User(int id, String account) {
            this.id = id;
            this.account = account;
        }
    }

    private static final class Session {
        long id;
        String createdDtime;
        boolean ended;
        String uploadDeviceId;
        Integer uploadOs;
        String uploadOsVersion;
        String uploadDevice;
        int uploadStatus;
        String latestUploadDtime;
        String logicalDeleteDtime;
        final Map<String, Download> downloads = new LinkedHashMap<>();
        final TreeMap<Long, Media> media = new TreeMap<>();
        AddressFile file;
    }

    private static final class Download {
        String deviceId;
        String device;
        Integer os;
        String osVersion;
        int status;
        String latestDtime;
    }

    private static final class Media {
        long id;
        int fileType;
        String name;
        String contentType;
        byte[] data;
        String hash1;
        String hash2;
        String directoryPath;
        String lowestDirectoryName;
        String takenDtime;
        String savedDtime;
        String sub1;
        String sub2;
        String sub3;
        String uploadDtime;
        String updateDtime;
    }

    private static final class AddressFile {
        long id;
        String name;
        Integer count;
        byte[] data;
        String sub1;
        String sub2;
        String sub3;
        String uploadDtime;
    }

    /** A refusal, answered as {"stat":"fail","code":…,"message":…,"subcode":…,"submessage":…}. */
    private static final class Refusal extends Exception {
        final String code;
        final String subcode;
        final String submessage;

        Refusal(String code, String subcode, String message, String submessage) {
            super(message);
            this.code = code;
            this.subcode = subcode;
            this.submessage = submessage;
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /**
     * All state is kept in memory under this one lock, so every account, upload and set-up is lost
     * when the process ends or a new CloudServer is made.
     */
    private final Object lock = new Object();
    private final Map<String, String> tokenAccounts = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Set<String> expiredTokens = new HashSet<>();
    private final Map<String, Deque<String[]>> failures = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, String>> inquiries = new ArrayList<>();
    private int nextUserId = 1;
    private long nextSessionId = 1;
    private long nextMediaId = 1;
    private long nextFileId = 1;

    private long capacity = 50 * GIB;
    private boolean busy;
    private final long maxPhotoSize = 100 * MIB;
    private final long maxVideoSize = 4 * GIB;
    private final long maxFileSize = 4 * GIB;
    private final int maxThreadNum = 4;
    private final int retentionDays = 30;

    private HttpServer server;
    private ExecutorService executor;
    private Path fileRoot;

    // ------------------------------------------------------------------ life cycle

    /** Starts listening on 127.0.0.1:port (0 = any free port); see port(). */
    public CloudServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        executor = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/": the value for the app's server-URL preferences. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public static void main(String[] args) throws Exception {
        CloudServer cloud = new CloudServer();
        if (args.length > 1) cloud.fileRoot = Paths.get(args[1]);
        cloud.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("cloud service stand-in listening on " + cloud.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ set-up for tests

    /** Makes `token` a token of `account` (several tokens may share one account and its data). */
    public void registerToken(String token, String account) {
        synchronized (lock) {
            tokenAccounts.put(token, account);
        }
    }

    /** Later calls with this token are refused as an expired token (00003 / HNY14003). */
    public void expireToken(String token) {
        synchronized (lock) {
            expiredTokens.add(token);
        }
    }

    /** Ends the current session of the token's user: its calls get 10003, and its data is gone. */
    public void endSession(String token) {
        synchronized (lock) {
            User user = users.get(accountOf(token));
            if (user != null && user.session != null) user.session.ended = true;
        }
    }

    /** true: getServerStatus answers server_status 2 (busy, heavy traffic). */
    public void setBusy(boolean busy) {
        synchronized (lock) {
            this.busy = busy;
        }
    }

    /** Capacity per user in bytes; uploads beyond it are refused with 30003. */
    public void setCapacity(long bytes) {
        synchronized (lock) {
            capacity = bytes;
        }
    }

    /**
     * The next call of `operation` (e.g. "uploadFile", "uploadMedia", "getServerStatus") is
     * refused with this code and subcode, once per call to this method.
     */
    public void failNext(String operation, String code, String subcode) {
        synchronized (lock) {
            failures.computeIfAbsent(operation, k -> new ArrayDeque<>()).add(new String[] {code, subcode});
        }
    }

    /** Served at .../announcement/list/{fileName} (NoticeListApi). */
    public void setNoticeList(String fileName, String xml) {
        putFile("announcement/list/" + fileName, xml);
    }

    /** Served at /setting/{fileName} (VersionInfoApi). */
    public void setVersionInfo(String fileName, String content) {
        putFile("setting/" + fileName, content);
    }

    /** Served at .../account/contact/{key} (ModelInfoApi). */
    public void setModelInfo(String key, String content) {
        putFile("account/contact/" + key, content);
    }

    /** Every inquiry received, as its fields (without the token). */
    public List<Map<String, String>> inquiries() {
        synchronized (lock) {
            return new ArrayList<>(inquiries);
        }
    }

    private void putFile(String path, String content) {
        synchronized (lock) {
            files.put(path, content.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = answer(ex);
        } catch (Exception e) {
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
        ex.close();
    }

    private Reply answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        Wire.parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (!path.endsWith("/v1/service")) {
            if (!ex.getRequestMethod().equals("GET")) return notFound();
            return staticFile(path);
        }
        Map<String, Wire.Part> parts = new HashMap<>();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            for (Wire.Part part : Wire.parseMultipart(body, Wire.boundaryOf(contentType))) {
                parts.put(part.name, part);
                if (part.filename == null && part.name != null) {
                    params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            }
        } else if (contentType != null && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            Wire.parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String method = ex.getRequestHeaders().getFirst("X-Service-Method");
        if (method == null) method = params.get("method");
        String op = method == null ? "" : method.substring(method.lastIndexOf('.') + 1);
        synchronized (lock) {
            try {
                // Failures queued by failNext are served before any token or session check, one
                // per matching call, so even a call with a missing or expired token gets the
                // queued refusal.
                String[] failure = failures.containsKey(op) ? failures.get(op).poll() : null;
                if (failure != null) {
                    throw new Refusal(failure[0], failure[1], "failure set up for " + op, "failure set up for " + op);
                }
                return operation(op, params, parts);
            } catch (Refusal r) {
                return json(Wire.obj("stat", "fail", "code", r.code, "message", r.getMessage(),
                        "subcode", r.subcode, "submessage", r.submessage));
            }
        }
    }

    private Reply operation(String op, Map<String, String> p, Map<String, Wire.Part> parts) throws Refusal, IOException {
        switch (op) {
            case "createSession": return createSession(p);
            case "getUserSessionStatus": return getUserSessionStatus(p);
            case "setUlStatusInfo": return setUlStatusInfo(p);
            case "setDlStatusInfo": return setDlStatusInfo(p);
            case "getServerStatus": return getServerStatus(p);
            case "searchMedia": return searchMedia(p);
            case "uploadMedia": return uploadMedia(p, parts.get("media_data"));
            case "setMediaInfo": return setMediaInfo(p);
            case "deleteMedia": return deleteMedia(p);
            case "downloadMedia": return downloadMedia(p);
            case "getFileInfo": return getFileInfo(p);
            case "uploadFile": return uploadFile(p, parts.get("file_data"));
            case "downloadFile": return downloadFile(p);
            case "deleteFile": return deleteFile(p);
            case "inquiry": return inquiry(p);
            default:
                return new Reply(400, "application/json; charset=utf-8", Wire.json(Wire.obj("stat", "fail",
                        "code", "10001", "message", "unknown method: " + op, "subcode", "", "submessage", ""))
                        .getBytes(StandardCharsets.UTF_8));
        }
    }

    private Reply staticFile(String path) throws IOException {
        String key = null;
        for (String prefix : new String[] {"announcement/list/", "account/contact/", "setting/"}) {
            int at = path.indexOf("/" + prefix);
            if (at >= 0) key = path.substring(at + 1);
        }
        if (key == null || key.contains("..")) return notFound();
        byte[] data;
        synchronized (lock) {
            data = files.get(key);
        }
        if (data == null && fileRoot != null && Files.isRegularFile(fileRoot.resolve(key))) {
            data = Files.readAllBytes(fileRoot.resolve(key));
        }
        if (data == null) return notFound();
        String text = new String(data, 0, Math.min(data.length, 64), StandardCharsets.UTF_8).trim();
        String type = text.startsWith("<") ? "application/xml; charset=utf-8"
                : text.startsWith("{") || text.startsWith("[") ? "application/json; charset=utf-8"
                : "text/plain; charset=utf-8";
        return new Reply(200, type, data);
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(Map<String, Object> reply) {
        return new Reply(200, "application/json; charset=utf-8", Wire.json(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok(Map<String, Object> response) {
        return json(Wire.obj("stat", "ok", "response", response));
    }

    // ------------------------------------------------------------------ checks

    private String accountOf(String token) {
        String account = tokenAccounts.get(token);
        return account != null ? account : token;
    }

    /** The token's user, created on first sight; refuses a missing or expired token. */
    private User user(Map<String, String> p) throws Refusal {
        String token = p.get("cpAuoneToken");
        if (token == null || token.isEmpty()) {
            throw new Refusal("00003", "HNY14005", "authentication failed", "cpAuoneToken missing");
        }
        if (expiredTokens.contains(token)) {
            throw new Refusal("00003", "HNY14003", "authentication failed", "cpAuoneToken expired");
        }
        String account = accountOf(token);
        User user = users.get(account);
        // Any token that is not marked expired is accepted here without checking it against an
        // account service, and a token that was never registered counts as its own account.
        if (user == null) {
            user = new User(nextUserId++, account);
            users.put(account, user);
        }
        return user;
    }

    /** The live session named by session_id; refuses an unknown or ended one with 10003. */
    private static Session session(User user, Map<String, String> p) throws Refusal {
        Session s = user.session;
        if (s == null || s.ended || !String.valueOf(s.id).equals(p.get("session_id"))) {
            throw new Refusal("10003", "", "session not found or ended", "session_id " + p.get("session_id"));
        }
        return s;
    }

    private static Session liveSession(User user) {
        return user.session != null && !user.session.ended ? user.session : null;
    }

    private static Refusal invalid(String field) {
        return new Refusal("10001", "02", "invalid parameter", "invalid parameter: " + field);
    }

    private static String required(Map<String, String> p, String field) throws Refusal {
        String v = p.get(field);
        if (v == null || v.isEmpty()) throw invalid(field);
        return v;
    }

    private static int requiredInt(Map<String, String> p, String field) throws Refusal {
        try {
            return Integer.parseInt(required(p, field).trim());
        } catch (NumberFormatException e) {
            throw invalid(field);
        }
    }

    private static long requiredLong(Map<String, String> p, String field) throws Refusal {
        try {
            return Long.parseLong(required(p, field).trim());
        } catch (NumberFormatException e) {
            throw invalid(field);
        }
    }

    /** The value, or null for absent, empty or the text "null" (StatusInfoRepositoryImpl sends it). */
    private static String optional(Map<String, String> p, String field) {
        String v = p.get(field);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    private static Integer optionalInt(Map<String, String> p, String field) throws Refusal {
        String v = optional(p, field);
        if (v == null) return null;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw invalid(field);
        }
    }

    private static String dtime(long millis) {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date(millis));
    }

    private String deleteDtimeFromNow() {
        return dtime(System.currentTimeMillis() + retentionDays * DAY_MILLIS);
    }

    private static long usedSize(Session s) {
        long used = s.file != null ? s.file.data.length : 0;
        for (Media m : s.media.values()) used += m.data.length;
        return used;
    }

    private void checkRoom(Session s, long size, long maxSize) throws Refusal {
        if (size > maxSize) {
            throw new Refusal("30003", "", "file too large", "size " + size + " exceeds " + maxSize);
        }
        if (usedSize(s) + size > capacity) {
            throw new Refusal("30003", "", "capacity exceeded", "capacity " + capacity + " bytes is full");
        }
    }

    // ------------------------------------------------------------------ sessions and status

    /** daikiri.api.member.createSession: a new session replaces the user's deposit. */
    private Reply createSession(Map<String, String> p) throws Refusal {
        User user = user(p);
        Session s = new Session();
        s.id = nextSessionId++;
        s.createdDtime = dtime(System.currentTimeMillis());
        s.uploadDeviceId = p.getOrDefault("upload_device_id", "");
        s.uploadOs = optionalInt(p, "upload_os");
        s.uploadOsVersion = optional(p, "upload_os_version");
        s.uploadDevice = optional(p, "upload_device");
        user.session = s;
        return ok(Wire.obj(
                "create_session_dtime", s.createdDtime,
                "session_id", s.id,
                "upload_device", s.uploadDevice,
                "upload_device_id", s.uploadDeviceId,
                "upload_os", s.uploadOs == null ? 0 : s.uploadOs,
                "upload_os_version", s.uploadOsVersion,
                "user_id", user.id));
    }

    /** daikiri.api.member.getUserSessionStatus (no session_id is sent). */
    private Reply getUserSessionStatus(Map<String, String> p) throws Refusal {
        User user = user(p);
        Session s = liveSession(user);
        Map<String, Object> r = Wire.obj("alias_auid", user.account, "capacity_size", capacity);
        if (s == null) {
            r.putAll(Wire.obj("deadline_dtime", null, "download_complete_flag", null, "download_list", null,
                    "latest_session_id", null, "latest_upload_dtime", null, "logical_delete_dtime", null,
                    "remain_size", capacity, "upload_complete_flag", null, "upload_device", null,
                    "upload_device_id", null, "upload_list", null, "upload_os", null, "upload_os_version", null,
                    "upload_status", 0, "used_size", 0L, "user_id", user.id));
            return ok(r);
        }
        List<Object> downloads = new ArrayList<>();
        boolean downloadComplete = false;
        for (Download d : s.downloads.values()) {
            downloads.add(downloadEntry(d));
            downloadComplete |= d.status == 2;
        }
        long[] count = new long[4];
        long[] size = new long[4];
        for (Media m : s.media.values()) {
            count[m.fileType]++;
            size[m.fileType] += m.data.length;
        }
        if (s.file != null) {
            count[FILE_TYPE_ADDRESS] = s.file.count != null ? s.file.count : 1;
            size[FILE_TYPE_ADDRESS] = s.file.data.length;
        }
        List<Object> uploads = new ArrayList<>();
        for (int type = FILE_TYPE_PICTURE; type <= FILE_TYPE_ADDRESS; type++) {
            uploads.add(Wire.obj("count", count[type], "file_type", type, "size", size[type]));
        }
        long used = usedSize(s);
        r.putAll(Wire.obj(
                "deadline_dtime", s.logicalDeleteDtime,
                "download_complete_flag", downloadComplete ? 1 : 0,
                "download_list", downloads.isEmpty() ? null : downloads,
                "latest_session_id", s.id,
                "latest_upload_dtime", s.latestUploadDtime,
                "logical_delete_dtime", s.logicalDeleteDtime,
                "remain_size", Math.max(0, capacity - used),
                "upload_complete_flag", s.uploadStatus == 2 ? 1 : 0,
                "upload_device", s.uploadDevice,
                "upload_device_id", s.uploadDeviceId,
                "upload_list", uploads,
                "upload_os", s.uploadOs,
                "upload_os_version", s.uploadOsVersion,
                "upload_status", s.uploadStatus,
                "used_size", used,
                "user_id", user.id));
        return ok(r);
    }

    private static Map<String, Object> downloadEntry(Download d) {
        return Wire.obj("download_device", d.device, "download_device_id", d.deviceId, "download_os", d.os,
                "download_os_version", d.osVersion, "download_status", d.status,
                "latest_download_dtime", d.latestDtime);
    }

    /** daikiri.api.member.setUlStatusInfo: only the session's upload device may set it. */
    private Reply setUlStatusInfo(Map<String, String> p) throws Refusal {
        User user = user(p);
        Session s = session(user, p);
        int status = requiredInt(p, "upload_status");
        if (status < 0 || status > 2) throw invalid("upload_status");
        String deviceId = p.getOrDefault("upload_device_id", "");
        if (!deviceId.equals(s.uploadDeviceId)) {
            throw new Refusal("10001", "01", "deposited data has been updated by another device",
                    "upload_device_id " + deviceId);
        }
        s.uploadStatus = status;
        // The logical delete date is only recorded and reported, and nothing here ever removes a
        // session's data once that date has passed.
        if (status != 0) s.logicalDeleteDtime = deleteDtimeFromNow();
        s.latestUploadDtime = dtime(System.currentTimeMillis());
        return ok(Wire.obj(
                "logical_delete_dtime", s.logicalDeleteDtime != null ? s.logicalDeleteDtime : "",
                "session_id", s.id,
                "upload_complete_flag", s.uploadStatus == 2 ? 1 : 0,
                "upload_status", s.uploadStatus,
                "user_id", user.id));
    }

    /** daikiri.api.member.setDlStatusInfo: one device, or several comma-joined device ids. */
    private Reply setDlStatusInfo(Map<String, String> p) throws Refusal {
        User user = user(p);
        Session s = session(user, p);
        int status = requiredInt(p, "download_status");
        if (status < 0 || status > 2) throw invalid("download_status");
        String ids = p.get("download_device_id");
        if (ids == null) throw invalid("download_device_id");
        String[] deviceIds = ids.contains(",") ? ids.split(",") : new String[] {ids};
        String now = dtime(System.currentTimeMillis());
        for (String id : deviceIds) {
            if (deviceIds.length > 1 && id.isEmpty()) continue;
            Download d = s.downloads.computeIfAbsent(id, k -> new Download());
            d.deviceId = id;
            d.status = status;
            d.latestDtime = now;
            if (deviceIds.length == 1) {
                if (optional(p, "download_device") != null) d.device = optional(p, "download_device");
                if (optional(p, "download_os") != null) d.os = optionalInt(p, "download_os");
                if (optional(p, "download_os_version") != null) d.osVersion = optional(p, "download_os_version");
            }
        }
        List<Object> list = new ArrayList<>();
        for (Download d : s.downloads.values()) list.add(downloadEntry(d));
        return ok(Wire.obj(
                "download_device_list", list,
                "download_complete_flag", status == 2 ? 1 : 0,
                "session_id", s.id,
                "user_id", user.id));
    }

    /** daikiri.api.server.getServerStatus (no session_id; device_id and calculation_flag are sent). */
    private Reply getServerStatus(Map<String, String> p) throws Refusal {
        User user = user(p);
        Session s = liveSession(user);
        String deleteDtime = deleteDtimeFromNow();
        return ok(Wire.obj(
                "capacity_size", capacity,
                "current_dtime", dtime(System.currentTimeMillis()),
                "current_logical_deadline_dtime", deleteDtime,
                "current_logical_delete_dtime", deleteDtime,
                "max_file_size", maxFileSize,
                "max_photo_size", maxPhotoSize,
                "max_thread_num", maxThreadNum,
                "max_video_size", maxVideoSize,
                "server_status", busy ? 2 : 1,
                "session_id", s != null ? s.id : null,
                "upload_device_id", s != null ? s.uploadDeviceId : null,
                "user_id", user.id,
                "sub1", null, "sub2", null, "sub3", null));
    }

    // ------------------------------------------------------------------ media

    private static int mediaFileType(Map<String, String> p) throws Refusal {
        int type = requiredInt(p, "file_type");
        if (type != FILE_TYPE_PICTURE && type != FILE_TYPE_VIDEO) throw invalid("file_type");
        return type;
    }

    private static Media media(Session s, Map<String, String> p) throws Refusal {
        long id = requiredLong(p, "media_id");
        Media m = s.media.get(id);
        if (m == null) throw new Refusal("30001", "", "media not found", "media_id " + id);
        return m;
    }

    /**
     * daikiri.api.media.searchMedia: with nothing stored of that type, a JSON SearchMediaResult;
     * otherwise multipart/mixed with that JSON as its first part and a zip part whose one entry is
     * the JSON array of MediaTemporaryInfo (read by MultipartParser.parseMediaMultiPart2).
     */
    private Reply searchMedia(Map<String, String> p) throws Refusal, IOException {
        User user = user(p);
        Session s = session(user, p);
        int type = mediaFileType(p);
        List<Object> list = new ArrayList<>();
        for (Media m : s.media.values()) {
            if (m.fileType != type) continue;
            list.add(Wire.obj("media_id", m.id, "media_name", m.name, "media_size", (long) m.data.length,
                    "hash1", m.hash1, "hash2", m.hash2, "lowest_directory_name", m.lowestDirectoryName,
                    "directory_path", m.directoryPath, "taken_dtime", m.takenDtime, "saved_dtime", m.savedDtime,
                    "sub1", m.sub1, "sub2", m.sub2, "sub3", m.sub3));
        }
        Map<String, Object> head = Wire.obj("stat", "ok", "response", Wire.obj("user_id", user.id,
                "session_id", s.id, "file_type", type, "media_search_list_count", list.size()));
        if (list.isEmpty()) return json(head);
        byte[] zip = Wire.zip("media_list.json", Wire.json(list).getBytes(StandardCharsets.UTF_8));
        byte[] body = new Wire.Mixed()
                .line("application/json", Wire.json(head))
                .data("application/zip", zip)
                .end();
        return new Reply(200, "multipart/mixed; boundary=" + Wire.BOUNDARY, body);
    }

    /** daikiri.api.media.uploadMedia (multipart/form-data, file part media_data). */
    private Reply uploadMedia(Map<String, String> p, Wire.Part data) throws Refusal {
        User user = user(p);
        Session s = session(user, p);
        int type = mediaFileType(p);
        String name = required(p, "media_name");
        String hash1 = required(p, "hash1");
        if (data == null) throw invalid("media_data");
        String dir = optional(p, "directory_path");
        String lowest = optional(p, "lowest_directory_name");
        for (Media m : s.media.values()) {
            if (m.fileType == type && m.name.equals(name) && m.hash1.equals(hash1)
                    && java.util.Objects.equals(m.directoryPath, dir)
                    && java.util.Objects.equals(m.lowestDirectoryName, lowest)) {
                throw new Refusal("30005", "", "media already registered", "media_id " + m.id);
            }
        }
        checkRoom(s, data.data.length, type == FILE_TYPE_PICTURE ? maxPhotoSize : maxVideoSize);
        Media m = new Media();
        m.id = nextMediaId++;
        m.fileType = type;
        m.name = name;
        m.contentType = data.contentType != null ? data.contentType : "application/octet-stream";
        m.data = data.data;
        m.hash1 = hash1;
        m.hash2 = optional(p, "hash2");
        m.directoryPath = dir;
        m.lowestDirectoryName = lowest;
        m.takenDtime = optional(p, "taken_dtime");
        m.savedDtime = optional(p, "saved_dtime");
        m.sub1 = optional(p, "sub1");
        m.sub2 = optional(p, "sub2");
        m.sub3 = optional(p, "sub3");
        m.uploadDtime = dtime(System.currentTimeMillis());
        m.updateDtime = m.uploadDtime;
        s.media.put(m.id, m);
        s.latestUploadDtime = m.uploadDtime;
        return ok(Wire.obj("file_type", type, "media_id", m.id, "session_id", s.id,
                "upload_dtime", m.uploadDtime, "user_id", user.id));
    }

    /** daikiri.api.media.setMediaInfo: name and dates; an absent taken_dtime means none. */
    private Reply setMediaInfo(Map<String, String> p) throws Refusal {
        User user = user(p);
        Session s = session(user, p);
        Media m = media(s, p);
        m.name = required(p, "media_name");
        m.takenDtime = optional(p, "taken_dtime");
        m.savedDtime = optional(p, "saved_dtime");
        m.updateDtime = dtime(System.currentTimeMillis());
        return ok(Wire.obj("user_id", user.id));
    }

    /** daikiri.api.media.deleteMedia: an unknown media_id is 30001 (the app counts it as done). */
    private Reply deleteMedia(Map<String, String> p) throws Refusal {
        User user = user(p);
        Session s = session(user, p);
        s.media.remove(media(s, p).id);
        return ok(Wire.obj("user_id", user.id));
    }

    /**
     * daikiri.api.media.downloadMedia: multipart/mixed, first a one-line DownloadMediaResult JSON
     * part, then the stored bytes with Content-Length; refusals are a one-line JSON body.
     */
    private Reply downloadMedia(Map<String, String> p) throws Refusal {
        User user = user(p);
        Session s = session(user, p);
        Media m = media(s, p);
        Map<String, Object> head = Wire.obj("stat", "ok", "response", Wire.obj(
                "media_name", m.name, "directory_path", m.directoryPath, "hash1", m.hash1, "hash2", m.hash2,
                "lowest_directory_name", m.lowestDirectoryName, "media_id", m.id,
                "media_size", (long) m.data.length, "saved_dtime", m.savedDtime, "session_id", s.id,
                "sub1", m.sub1, "sub2", m.sub2, "sub3", m.sub3, "taken_dtime", m.takenDtime,
                "upload_device_id", s.uploadDeviceId != null ? s.uploadDeviceId : "",
                "update_dtime", m.updateDtime, "upload_os", s.uploadOs,
                "upload_os_version", s.uploadOsVersion, "user_id", user.id));
        byte[] body = new Wire.Mixed()
                .line("application/json", Wire.json(head))
                .data(m.contentType, m.data)
                .end();
        return new Reply(200, "multipart/mixed; boundary=" + Wire.BOUNDARY, body);
    }

    // ------------------------------------------------------------------ address file

    private static AddressFile addressFile(Session s, Map<String, String> p) throws Refusal {
        String id = p.get("file_id");
        if (s.file == null || !String.valueOf(s.file.id).equals(id)) {
            throw new Refusal("30001", "", "file not found", "file_id " + id);
        }
        return s.file;
    }

    /** daikiri.api.file.getFileInfo: get_info_result 1 with the file's fields, 0 with none. */
    private Reply getFileInfo(Map<String, String> p) throws Refusal {
        User user = user(p);
        Session s = session(user, p);
        if (requiredInt(p, "file_type") != FILE_TYPE_ADDRESS) throw invalid("file_type");
        AddressFile f = s.file;
        return ok(Wire.obj("user_id", user.id, "session_id", s.id, "get_info_result", f != null ? 1 : 0,
                "file_id", f != null ? f.id : null,
                "file_type", f != null ? FILE_TYPE_ADDRESS : null,
                "file_name", f != null ? f.name : null,
                "file_count", f != null ? f.count : null,
                "file_size", f != null ? (Long) (long) f.data.length : null,
                "sub1", f != null ? f.sub1 : null, "sub2", f != null ? f.sub2 : null,
                "sub3", f != null ? f.sub3 : null));
    }

    /** daikiri.api.file.uploadFile (multipart/form-data, file part file_data): replaces the file. */
    private Reply uploadFile(Map<String, String> p, Wire.Part data) throws Refusal {
        User user = user(p);
        Session s = session(user, p);
        if (requiredInt(p, "file_type") != FILE_TYPE_ADDRESS) throw invalid("file_type");
        if (data == null) throw invalid("file_data");
        String name = optional(p, "file_name") != null ? p.get("file_name") : data.filename;
        if (name == null) throw invalid("file_name");
        AddressFile old = s.file;
        s.file = null;
        try {
            checkRoom(s, data.data.length, maxFileSize);
        } catch (Refusal r) {
            s.file = old;
            throw r;
        }
        AddressFile f = new AddressFile();
        f.id = nextFileId++;
        f.name = name;
        f.count = optionalInt(p, "file_count");
        f.data = data.data;
        f.sub1 = optional(p, "sub1");
        f.sub2 = optional(p, "sub2");
        f.sub3 = optional(p, "sub3");
        f.uploadDtime = dtime(System.currentTimeMillis());
        s.file = f;
        s.latestUploadDtime = f.uploadDtime;
        return ok(Wire.obj("file_id", f.id, "file_type", FILE_TYPE_ADDRESS, "session_id", s.id,
                "upload_dtime", f.uploadDtime, "user_id", user.id));
    }

    /** daikiri.api.file.downloadFile: the stored bytes as application/zip; refusals as JSON. */
    private Reply downloadFile(Map<String, String> p) throws Refusal {
        User user = user(p);
        Session s = session(user, p);
        return new Reply(200, "application/zip", addressFile(s, p).data);
    }

    /** daikiri.api.file.deleteFile */
    private Reply deleteFile(Map<String, String> p) throws Refusal {
        User user = user(p);
        Session s = session(user, p);
        addressFile(s, p);
        s.file = null;
        return ok(Wire.obj("user_id", user.id));
    }

    // ------------------------------------------------------------------ inquiry

    /** daikiri.api.media.inquiry: form or multipart fields, kept for inquiries(). */
    private Reply inquiry(Map<String, String> p) throws Refusal {
        user(p);
        Map<String, String> fields = new LinkedHashMap<>(p);
        fields.remove("cpAuoneToken");
        inquiries.add(fields);
        return ok(Wire.obj());
    }
}
