/*
 * Stand-in for the app's server: the HTTP API behind Api.BaseUrl (http://127.0.0.1:8090). A small
 * working replacement on the JDK's HttpServer: state in memory, seeded from data.json, every answer
 * computed from that state and the request. Answers {"Status":"1","Result":...}; an error answers
 * Status = a code (40001: no or unknown login token) and Result = the message the app shows.
 * Also the update service of the update stand-in (/update/latest and the build file) and the
 * uploaded images (/images/<name>). Plain JDK + Gson + DEScoder: no android.* classes.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tikt.tools.DEScoder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Backend {

    // ---------------- 数据（data.json 的形状） ----------------
    static class Data {
        About About;
        Build LatestBuild;
        Map<String, String> Pay = new HashMap<>();
        Map<String, String> Images = new HashMap<>();   // 名字 -> 颜色：占位图
        List<Company> Companies = new ArrayList<>();
        List<Site> Sites = new ArrayList<>();
        List<Account> Accounts = new ArrayList<>();
        List<Driver> Drivers = new ArrayList<>();
        List<Parcel> Parcels = new ArrayList<>();
        List<Double> Deposits = new ArrayList<>();
        List<Message> Messages = new ArrayList<>();
        List<Entry> Income = new ArrayList<>();        // Owner = DriverID
        List<Entry> Wallet = new ArrayList<>();        // Owner = 账户手机号
        List<Booking> Bookings = new ArrayList<>();
        List<Map<String, Object>> Feedback = new ArrayList<>();
        int NextSearchNum = 1;
    }

    static class About { String Name, Email, Contact, Logo; }
    static class Build { int VersionCode; String VersionName, File, Notes; }
    static class Company { String ID, Name, Image; }
    static class Site {
        String SiteID, SiteName, SiteManager, Phone, Address;
        double Lat, Lng, Allowance;
        List<String> Area = new ArrayList<>();
        int Total, Available, Booked;
    }
    static class Account {
        String Phone, NickName, Image = "", Token = "", RegID;
        int Identity;
        boolean IsApplied;
        double Lat, Lng, Balance;
        Map<String, String> Application;
    }
    static class Driver {
        String DriverID, Phone, Name, Image, NumberPlates, IDCard, Address, WorkAddress, RefundAccount;
        boolean IsPay, ApplyBack;
        double Deposit, Average;
        int RatingCount;
    }
    static class Parcel {
        String ID, Number, Owner, Consignee, ConsignPhone, ConsignAddress, SiteID, CompanyID, DriverID = "",
                Insured = "0", CreateTime, ReceiptTime = "", SignImage;
        int Status;
        double MyRating, PlatStar;
    }
    static class Message {
        String Phone, Title, Content, CreateTime = now();
    }
    static class Entry {
        String Owner, Describe, CreateTime = now();
        double Money;

        Entry() {
        }

        Entry(String owner, String describe, double money) {
            Owner = owner;
            Describe = describe;
            Money = money;
        }
    }
    static class Booking { String DriverID, SiteID, Time, Address; int Quantity; boolean Done; }

    /** 业务拒绝：Status 为 code，Result 为 message。 */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** when 成立就拒绝：Status 为 code（缺省 "0"），Result 为 message。 */
    static void refuse(boolean when, String code, String message) {
        if (when) {
            throw new Fail(code, message);
        }
    }

    static void refuse(boolean when, String message) {
        refuse(when, "0", message);
    }

    /** 一个请求：路径、参数（查询串与表单/多段表单合并）、上传的文件、登录的账户。 */
    static class Req {
        String method, path;
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        Account user;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        double d(String key, double def) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String key, int def) {
            return (int) d(key, def);
        }
    }

    private static final String[] STATUS = {"等待司机取件", "派件中", "已签收", "已评价"};
    private static final List<String> POSTS = Arrays.asList("/api/User/Register", "/api/Photo/UpdateForImage",
            "/api/User/JoinExpressDriver", "/api/Feedback/Add", "/api/User/Comment", "/api/User/AfterScanExpress");
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer server;
    private final Data data;
    private final Map<String, String[]> codes = new HashMap<>();    // 手机号 -> {验证码, 发送时间}
    private final Map<String, byte[]> images = new HashMap<>();
    private String base;    // 本次请求的 http://host:port

    private Backend(HttpServer server, Data data) {
        this.server = server;
        this.data = data;
        routes();
    }

    public static Backend start(int port, String dataFile) {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            Data data = new Gson().fromJson(reader, Data.class);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final Backend backend = new Backend(server, data);
            server.createContext("/", ex -> backend.handle(ex));
            server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot start on port " + port + " with " + dataFile, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        String file = args.length > 0 ? args[0] : "stubs/backend/data.json";
        start(8090, file);
        System.out.println("Backend listening on http://127.0.0.1:8090 (data: " + file + ")");
    }

    // ---------------- HTTP ----------------

    /** HttpServer 的默认执行器在一个线程里依次处理请求，状态不会被并发改动。 */
    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                Req r = parse(ex, path);
                try {
                    json(ex, 200, m("Status", "1", "Result", api(r, ex.getRequestHeaders().getFirst("token"))));
                } catch (Fail f) {
                    json(ex, 200, m("Status", f.code, "Result", f.getMessage()));
                }
            } else if (path.equals("/update/latest")) {
                Build b = data.LatestBuild;
                json(ex, 200, m("code", 0, "message", "", "data", m("versionCode", String.valueOf(b.VersionCode),
                        "versionName", b.VersionName, "downloadURL", base + "/update/" + b.File, "releaseNote", b.Notes)));
            } else if (path.equals("/update/" + data.LatestBuild.File)) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (path.startsWith("/images/") && image(path.substring(8)) != null) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image(path.substring(8)));
            } else {
                json(ex, 404, m("Status", "404", "Result", "没有这个地址：" + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, m("Status", "500", "Result", "服务器错误"));
        }
    }

    private void json(HttpExchange ex, int code, Object answer) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** 查询串，再加上表单（x-www-form-urlencoded）或多段表单（multipart/form-data）的参数。 */
    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (b.find()) {
                multipart(body, b.group(1), r);
            }
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\""), fileName = Pattern.compile("filename=\"([^\"]*)\"");
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;     // 分隔行后的 CRLF
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = name.matcher(head), f = fileName.matcher(head);
            if (n.find()) {
                if (f.find()) {
                    r.files.put(n.group(1), content);
                    r.fileNames.put(n.group(1), f.group(1));
                } else {
                    r.p.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** 上传的图片，或 data.json 里 Images 列出的占位图（按颜色现做）。 */
    private byte[] image(String name) throws IOException {
        if (!images.containsKey(name) && data.Images.containsKey(name)) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[96 * 96];
            Arrays.fill(pixels, Integer.decode(data.Images.get(name)));
            img.setRGB(0, 0, 96, 96, pixels, 0, 96);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(name, out.toByteArray());
        }
        return images.get(name);
    }

    /** 最新版本的安装包：一个小 zip（APK 即 zip），内容写着版本。 */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // The archive holds only this text entry, with no AndroidManifest.xml, classes.dex or
            // signature, so unlike a real build the Android package installer would refuse it as
            // an APK.
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nVersion-Code: " + data.LatestBuild.VersionCode + "\nVersion-Name: "
                    + data.LatestBuild.VersionName + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---------------- 接口 ----------------

    /** 路径 -> 答复的 Result；open 里的不需要登录。 */
    private final Map<String, Function<Req, Object>> open = new HashMap<>(), routes = new HashMap<>();

    private void routes() {
        open.put("/api/VerifyCode/Send", this::sendCode);
        open.put("/api/VerifyCode/Verify", r -> {
            checkCode(r.s("phone"), r.s("code"), false);
            return "验证成功";
        });
        open.put("/api/User/Register", this::register);
        open.put("/api/About/Info", r -> m("Name", data.About.Name, "Email", data.About.Email, "Contact", data.About.Contact,
                "Logo", url(data.About.Logo)));
        routes.put("/api/User/Info", r -> m("Image", url(r.user.Image), "NickName", r.user.NickName, "Identity", r.user.Identity,
                "IsApplied", r.user.IsApplied, "PlatformPhone", data.About.Contact, "Phone", r.user.Phone));
        routes.put("/api/Home/Info", this::homeInfo);
        routes.put("/api/User/DriverLocate", r -> {
            refuse(r.s("Lat").isEmpty() || r.s("Lng").isEmpty(), "缺少位置");
            r.user.Lat = r.d("Lat", 0);
            r.user.Lng = r.d("Lng", 0);
            return "位置已更新";
        });
        routes.put("/api/User/ExpressList", this::expressList);
        routes.put("/api/User/Comment", this::comment);
        routes.put("/api/User/MsgList", this::msgList);
        routes.put("/api/Feedback/Add", this::feedback);
        routes.put("/api/User/AnalyzeArea", r -> {
            Site site = siteFor(r.s("Address"));
            refuse(site == null, "“" + r.s("Address") + "”暂无服务站点");
            return "“" + r.s("Address") + "”由" + site.SiteName + "服务\n地址：" + site.Address + "\n电话：" + site.Phone;
        });
        routes.put("/api/Photo/UpdateForImage", this::upload);
        routes.put("/api/User/JoinExpressDriver", this::join);
        routes.put("/api/User/DriverInfo", r -> driverInfo(driver(r)));
        routes.put("/api/User/GetDeposit", r -> select(data.Deposits, money -> true, money -> m("Money", money)));
        routes.put("/api/User/SubmitDeposit", this::submitDeposit);
        routes.put("/api/User/SubmitDepositBack", this::depositBack);
        routes.put("/api/User/DriverIncome", this::income);
        routes.put("/api/User/CommentList", this::commentList);
        routes.put("/api/User/Wallet", this::wallet);
        routes.put("/api/User/Withdraw", this::withdraw);
        routes.put("/api/User/SiteList", this::siteList);
        routes.put("/api/User/QueryAllowance", this::allowance);
        routes.put("/api/User/Book", this::book);
        routes.put("/api/User/DriverExpressList", this::driverExpressList);
        routes.put("/api/User/DriverExpress", r -> driverParcel(deliveringParcel(r, driver(r))));
        routes.put("/api/User/SubmitExpressSign", this::sign);
        routes.put("/api/User/AfterScanDriver", this::afterScanDriver);
        routes.put("/api/User/AfterScanExpress", this::afterScanExpress);
        routes.put("/api/User/SearchNum", r -> {
            warehouse(r);
            return String.format("%06d", data.NextSearchNum++);
        });
        routes.put("/api/User/SearchTool", this::searchTool);
    }

    private Object api(Req r, String token) {
        boolean post = POSTS.contains(r.path);
        refuse(!open.containsKey(r.path) && !routes.containsKey(r.path), "404", "没有这个接口：" + r.path);
        refuse(post != "POST".equals(r.method), "405", "请求方式错误，应为 " + (post ? "POST" : "GET"));
        if (open.containsKey(r.path)) {
            return open.get(r.path).apply(r);
        }
        r.user = token == null || token.isEmpty() ? null : find(data.Accounts, a -> token.equals(a.Token));
        refuse(r.user == null, "40001", "登录已失效，请重新登录");
        return routes.get(r.path).apply(r);
    }

    // ---- 登录 ----

    private Object sendCode(Req r) {
        String phone;
        try {
            phone = DEScoder.decrypt(r.s("phone"));
        } catch (Exception e) {
            phone = "";
        }
        refuse(!PHONE.matcher(phone).matches(), "40002", "手机号码不正确");
        String[] last = codes.get(phone);
        refuse(last != null && System.currentTimeMillis() - Long.parseLong(last[1]) < 60_000, "40003", "请勿重复获取验证码");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        // The code is only printed to the server's console and no SMS goes out, so whoever signs
        // in reads the four digits from this output.
        System.out.println("SMS to " + phone + ": 【车库快递】验证码 " + code);
        return "验证码已发送";
    }

    private void checkCode(String phone, String code, boolean consume) {
        String[] sent = codes.get(phone);
        refuse(sent == null || !sent[0].equals(code), "40010", "验证码错误");
        if (consume) {
            codes.remove(phone);
        }
    }

    private Object register(Req r) {
        String phone = r.s("Phone");
        refuse(!PHONE.matcher(phone).matches(), "40002", "手机号码不正确");
        checkCode(phone, r.s("Code"), true);
        Account a = account(phone);
        if (a == null) {
            a = new Account();
            a.Phone = phone;
            a.NickName = "用户" + phone.substring(7);
            data.Accounts.add(a);
            message(phone, "欢迎使用车库快递", "您的快件到达车库站后，可在首页地图上查看位置。");
        }
        a.Lat = r.d("Lat", a.Lat);
        a.Lng = r.d("Lng", a.Lng);
        a.RegID = r.s("ID");
        a.Token = UUID.randomUUID().toString().replace("-", "");
        return m("Token", a.Token, "Identity", a.Identity);
    }

    // ---- 首页与订单 ----

    private Object homeInfo(Req r) {
        List<Map<String, Object>> list = select(data.Parcels, p -> p.Owner.equals(r.user.Phone) && p.Status <= 1, this::parcel);
        int received = select(data.Parcels, p -> p.Owner.equals(r.user.Phone) && p.Status >= 2, p -> p).size();
        return m("ExpressList", list, "Indelivery", list.size(), "Received", received);
    }

    private Object expressList(Req r) {
        boolean received = r.i("Delivery", 0) == 1;
        return page(select(newestFirst(data.Parcels, p -> p.CreateTime), p -> p.Owner.equals(r.user.Phone) && (p.Status >= 2) == received
                && p.Number.contains(r.s("Number")), this::parcel), r.i("pageIndex", 1), r.i("pageSize", 10));
    }

    /** 一件快件：等待取件的在站点，派件中的在司机最后上报的位置。 */
    private Map<String, Object> parcel(Parcel p) {
        Site s = site(p.SiteID);
        Company c = company(p.CompanyID);
        Driver d = driverById(p.DriverID);
        double lat = s.Lat, lng = s.Lng;
        String current = s.Address;
        if (p.Status == 1 && d != null) {
            Account da = account(d.Phone);
            if (da != null && (da.Lat != 0 || da.Lng != 0)) {
                lat = da.Lat;
                lng = da.Lng;
            }
            current = d.Name + "正在派送，当前位于" + nearest(lat, lng).SiteName + "附近";
        }
        return m("ID", p.ID, "Number", p.Number, "Consignee", p.Consignee, "ConsignPhone", p.ConsignPhone,
                "ConsignAddress", p.ConsignAddress, "Status", p.Status, "StatusDescribe", STATUS[p.Status],
                "SiteName", s.SiteName, "SiteManager", s.SiteManager, "Phone", s.Phone,
                "PhoneDiscribe", "站点电话：" + s.Phone, "PhoneDescribe", "站点电话：" + s.Phone,
                "Company", c.Name, "CompanyImage", url(c.Image), "CurrentAddress", current, "Lat", lat, "Lng", lng,
                "Driver", d == null ? null : m("Name", d.Name, "Average", d.Average, "NumberPlates", d.NumberPlates, "Phone", d.Phone),
                "MyRating", p.MyRating, "ReceiptTime", p.ReceiptTime);
    }

    private Object comment(Req r) {
        Parcel p = parcelByCode(r.s("ID"));
        refuse(p == null || !p.Owner.equals(r.user.Phone), "没有这个快件");
        refuse(p.Status != 2, p.Status == 3 ? "该快件已评价" : "快件签收后才能评价");
        int star = r.i("Star", 0);
        refuse(star < 1 || star > 5, "请选择1到5星的评分");
        Driver d = driverById(p.DriverID);
        d.Average = (Math.round((d.Average * d.RatingCount + star) / (d.RatingCount + 1) * 10) / 10.0);
        d.RatingCount++;
        p.Status = 3;
        p.MyRating = star;
        p.PlatStar = d.Average;
        return "评价成功";
    }

    private Object msgList(Req r) {
        List<Map<String, Object>> list = select(data.Messages, msg -> msg.Phone.equals(r.user.Phone),
                msg -> m("Title", msg.Title, "Content", msg.Content, "CreateTime", msg.CreateTime));
        Collections.reverse(list);
        return page(list, r.i("PageIndex", 1), r.i("PageSize", 10));
    }

    private Object feedback(Req r) {
        refuse(r.s("title").isEmpty() || r.s("content").isEmpty(), "请填写标题和内容");
        data.Feedback.add(m("Account", r.user.Phone, "Title", r.s("title"), "Content", r.s("content"), "Phone", r.s("phone"),
                "CreateTime", now()));
        return "感谢您的反馈（第" + data.Feedback.size() + "条）";
    }

    // ---- 加入司机 ----

    private Object upload(Req r) {
        byte[] bytes = r.files.get("image");
        refuse(bytes == null || bytes.length == 0, "没有收到图片");
        String original = r.fileNames.get("image").toLowerCase();
        String name = "up" + (images.size() + 1) + "_" + Long.toString(System.currentTimeMillis(), 36)
                + (original.endsWith(".jpg") || original.endsWith(".jpeg") ? ".jpg" : ".png");
        images.put(name, bytes);
        String link = base + "/images/" + name;
        return "1".equals(r.s("type")) ? link : Collections.singletonList(link);
    }

    private Object join(Req r) {
        for (String key : new String[]{"Name", "IDCrad", "Address", "WorkAddress", "Phone", "NumberPlates",
                "CardFront", "CardBack", "DrivingPermit", "CarPermit"}) {
            refuse(r.s(key).isEmpty(), "40008", "资料不完整：" + key);
        }
        refuse(driverByPhone(r.user.Phone) != null, "40008", "您已是认证司机");
        checkCode(r.s("Phone"), r.s("Code"), true);
        r.user.Application = new LinkedHashMap<>(r.p);
        r.user.Application.put("CreateTime", now());
        r.user.IsApplied = true;
        return "申请已提交，请等待审核";
    }

    // ---- 司机 ----

    private Driver driver(Req r) {
        Driver d = driverByPhone(r.user.Phone);
        refuse(d == null, "您还不是认证司机");
        return d;
    }

    private Object driverInfo(Driver d) {
        return m("Image", url(d.Image), "Name", d.Name, "Average", d.Average, "NumberPlates", d.NumberPlates,
                "IsPay", d.IsPay, "Deposit", d.Deposit, "DriverID", d.DriverID, "ApplyBack", d.ApplyBack,
                "IDCard", d.IDCard, "Address", d.Address, "WorkAddress", d.WorkAddress, "Phone", d.Phone);
    }

    /** 押金下单：只生成支付参数，从不确认付款（押金保持未缴）。 */
    private Object submitDeposit(Req r) {
        Driver d = driver(r);
        refuse(d.IsPay, "您已缴纳保证金");
        double money = r.d("DepositInApp", 0);
        refuse(!data.Deposits.contains(money), "保证金金额不正确");
        String order = "DP" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + d.DriverID;
        if (r.i("PayType", 0) == 0) {
            String unsigned = "app_id=" + data.Pay.get("AlipayAppId") + "&method=alipay.trade.app.pay&charset=utf-8"
                    + "&timestamp=" + now() + "&biz_content={\"out_trade_no\":\"" + order + "\",\"total_amount\":\""
                    + String.format("%.2f", money) + "\",\"subject\":\"司机保证金\"}";
            // Unlike a real Alipay order string, which carries an RSA or RSA2 signature and a
            // sign_type field, this sign is a plain SHA-1 hex of the text, so Alipay would reject
            // the order.
            return unsigned + "&sign=" + digest("SHA-1", unsigned);
        }
        refuse(r.i("PayType", 0) != 1, "不支持的支付方式");
        String nonce = Long.toHexString(random.nextLong()), time = String.valueOf(System.currentTimeMillis() / 1000);
        // WeChat Pay issues the prepay id from its unified order call, but here it is made from
        // the order number. The Sign below is an MD5 of four values joined together, not WeChat's
        // signature over the sorted key=value pairs plus the merchant key, so WeChat would reject
        // both.
        String prepay = "wx" + digest("MD5", order).substring(0, 28);
        return m("AppId", data.Pay.get("WeChatAppId"), "PartnerId", data.Pay.get("WeChatPartnerId"), "PrepayId", prepay,
                "package", "Sign=WXPay", "NonceStr", nonce, "TimeStamp", time,
                "Sign", digest("MD5", data.Pay.get("WeChatAppId") + prepay + nonce + time).toUpperCase());
    }

    private Object depositBack(Req r) {
        Driver d = driver(r);
        refuse(!d.IsPay, "您还未缴纳保证金");
        refuse(d.ApplyBack, "押金退还申请已提交，请勿重复申请");
        refuse(r.s("Account").isEmpty(), "请输入退款帐号");
        d.ApplyBack = true;
        d.RefundAccount = r.s("Account");
        return "退款申请已提交，" + money(d.Deposit) + "元将退至" + d.RefundAccount;
    }

    /** 按条分页，再按月归组（新的在前）。 */
    private Object income(Req r) {
        Driver d = driver(r);
        List<Entry> mine = select(newestFirst(data.Income, e -> e.CreateTime), e -> e.Owner.equals(d.DriverID), e -> e);
        Map<String, List<Object>> months = new LinkedHashMap<>();
        for (Entry e : page(mine, r.i("pageIndex", 1), r.i("pageSize", 10))) {
            months.computeIfAbsent(e.CreateTime.substring(0, 7), month -> new ArrayList<>())
                    .add(m("Describe", e.Describe, "CreateTime", e.CreateTime, "Money", signed(e.Money)));
        }
        return select(new ArrayList<>(months.entrySet()), e -> true, e -> m("Month", e.getKey(), "Items", e.getValue()));
    }

    private Object commentList(Req r) {
        Driver d = driver(r);
        return page(select(newestFirst(data.Parcels, p -> p.CreateTime), p -> p.Status == 3 && p.DriverID.equals(d.DriverID),
                p -> m("Number", p.Number, "Company", company(p.CompanyID).Name, "CompanyImage", url(company(p.CompanyID).Image),
                        "ReceiptTime", p.ReceiptTime, "Star", p.MyRating, "PlatStar", p.PlatStar)), r.i("pageIndex", 1), r.i("pageSize", 10));
    }

    private Object wallet(Req r) {
        List<Map<String, Object>> list = select(newestFirst(data.Wallet, e -> e.CreateTime), e -> e.Owner.equals(r.user.Phone),
                e -> m("CreateTime", e.CreateTime, "Money", signed(e.Money), "Describe", e.Describe));
        return m("Balance", round(r.user.Balance), "Items", page(list, r.i("PageIndex", 1), r.i("PageSize", 10)));
    }

    private Object withdraw(Req r) {
        double amount = round(r.d("Money", 0));
        refuse(amount <= 0, "请输入正确的金额");
        refuse(r.s("Account").isEmpty(), "请输入提现帐号");
        refuse(amount > r.user.Balance, "余额不足，当前余额" + money(r.user.Balance) + "元");
        String channel = r.i("Type", 0) == 1 ? "微信" : "支付宝";
        r.user.Balance = round(r.user.Balance - amount);
        data.Wallet.add(new Entry(r.user.Phone, "提现到" + channel + " " + r.s("Account"), -amount));
        return "提现申请已提交，" + money(amount) + "元将转入" + channel + "帐号" + r.s("Account");
    }

    private Object siteList(Req r) {
        final double lat = r.d("Lat", r.user.Lat), lng = r.d("Lng", r.user.Lng);
        List<Site> sites = new ArrayList<>(data.Sites);
        sites.sort(Comparator.comparingDouble(s -> distance(lat, lng, s.Lat, s.Lng)));
        return select(page(sites, r.i("PageIndex", 1), r.i("PageSize", 10)), s -> true, s -> {
            double km = distance(lat, lng, s.Lat, s.Lng);
            return m("SiteID", s.SiteID, "SiteName", s.SiteName, "Address", s.Address,
                    "Distance", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km),
                    "Total", s.Total, "Available", s.Available, "Booked", s.Booked);
        });
    }

    private Object allowance(Req r) {
        Site s = site(r.s("SiteID"));
        refuse(s == null, "没有这个站点");
        refuse(r.s("Address").isEmpty(), "预约送货点不能为空");
        boolean served = siteFor(r.s("Address")) == s;
        return "站点：" + s.SiteName + "\n送货点：" + r.s("Address") + "\n"
                + (served ? "每件补贴" + money(s.Allowance) + "元" : "送货点不在本站服务范围内，无补贴");
    }

    private Object book(Req r) {
        Driver d = driver(r);
        Site s = site(r.s("SiteID"));
        int quantity = r.i("Quantity", 0), minutes = r.i("Time", 0);
        refuse(s == null, "没有这个站点");
        refuse(quantity < 1 || minutes < 1 || r.s("Address").isEmpty(), "请填写件数、时间和送货点");
        refuse(quantity > s.Available, s.SiteName + "只剩" + s.Available + "件可预约");
        s.Available -= quantity;
        s.Booked += quantity;
        Booking b = new Booking();
        b.DriverID = d.DriverID;
        b.SiteID = s.SiteID;
        b.Quantity = quantity;
        b.Address = r.s("Address");
        b.Time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + minutes * 60_000L));
        data.Bookings.add(b);
        return "预约成功：" + s.SiteName + " " + quantity + "件，" + b.Time + "前送至" + b.Address;
    }

    private Object driverExpressList(Req r) {
        Driver d = driver(r);
        boolean signed = r.i("Delivery", 0) == 1;
        return page(select(newestFirst(data.Parcels, p -> p.CreateTime), p -> p.DriverID.equals(d.DriverID) && (signed ? p.Status >= 2 : p.Status == 1),
                this::driverParcel), r.i("pageIndex", 1), r.i("pageSize", 10));
    }

    private Map<String, Object> driverParcel(Parcel p) {
        Company c = company(p.CompanyID);
        return m("ExpressID", p.ID, "Number", p.Number, "Company", c.Name, "CompanyImage", url(c.Image),
                "Consignee", p.Consignee, "ConsignPhone", p.ConsignPhone, "ConsignAddress", p.ConsignAddress, "Insured", p.Insured);
    }

    /** 司机扫到的快件（编号或运单号）：须是他正在派送的。 */
    private Parcel deliveringParcel(Req r, Driver d) {
        Parcel p = parcelByCode(r.s("ExpressID"));
        refuse(p == null, "没有这个快件：" + r.s("ExpressID"));
        refuse(!p.DriverID.equals(d.DriverID), "该快件不是您派送的");
        refuse(p.Status != 1, p.Status == 0 ? "该快件尚未出库" : "该快件已签收");
        return p;
    }

    private Object sign(Req r) {
        Driver d = driver(r);
        Parcel p = deliveringParcel(r, d);
        refuse(r.s("ImageUrl").isEmpty(), "请先上传签名");
        p.Status = 2;
        p.ReceiptTime = now();
        p.SignImage = r.s("ImageUrl");
        message(p.Owner, "快件已签收", "您的快件 " + company(p.CompanyID).Name + " " + p.Number + " 已由" + d.Name + "送达签收。");
        return "签收成功";
    }

    // ---- 仓库管理员 ----

    private void warehouse(Req r) {
        refuse(r.user.Identity != 2, "仅仓库管理员可用");
    }

    private Object afterScanDriver(Req r) {
        warehouse(r);
        Driver d = driverById(r.s("DriverID"));
        refuse(d == null, "40011", "没有这个司机：" + r.s("DriverID"));
        Booking b = openBooking(d);
        String example = "", info = "暂无预约";
        if (b != null) {
            Site s = site(b.SiteID);
            Parcel waiting = find(data.Parcels, p -> p.Status == 0 && p.SiteID.equals(b.SiteID));
            example = waiting == null ? "" : waiting.Number;
            info = "预约" + s.SiteName + " " + b.Quantity + "件，" + b.Time + "前送至" + b.Address;
        }
        return m("Name", d.Name, "Image", url(d.Image), "DriverID", d.DriverID, "NumberPlates", d.NumberPlates,
                "ExpressCount", b == null ? 0 : b.Quantity, "ExpressExampleNumber", example, "AppointmentInfo", info);
    }

    /** 扫过的快件（逗号分隔）交给该司机派送，司机钱包与收入加上 PayDriver。 */
    private Object afterScanExpress(Req r) {
        warehouse(r);
        Driver d = driverById(r.s("DriverID"));
        refuse(d == null, "40011", "没有这个司机：" + r.s("DriverID"));
        double pay = round(r.d("PayDriver", -1));
        refuse(pay < 0, "请输入正确的价钱");
        List<String> out = new ArrayList<>();
        for (String code : r.s("ExpressIDList").split("[,;\\s]+")) {
            Parcel p = parcelByCode(code);
            if (p != null && p.Status == 0 && !out.contains(p.ID)) {
                p.Status = 1;
                p.DriverID = d.DriverID;
                out.add(p.ID);
                message(p.Owner, "快件派送中", "您的快件 " + company(p.CompanyID).Name + " " + p.Number + " 已由" + d.Name
                        + "（" + d.NumberPlates + "）开始派送。");
            }
        }
        refuse(out.isEmpty(), "没有可出库的快件");
        Booking b = openBooking(d);
        if (b != null) {
            b.Done = true;
        }
        Account da = account(d.Phone);
        String describe = "派件收入 " + String.join(",", out);
        data.Income.add(new Entry(d.DriverID, describe, pay));
        if (da != null) {
            da.Balance = round(da.Balance + pay);
            data.Wallet.add(new Entry(da.Phone, describe, pay));
        }
        return "出库" + out.size() + "件，交由" + d.Name + "派送，支付" + money(pay) + "元";
    }

    private Object searchTool(Req r) {
        warehouse(r);
        Parcel p = parcelByCode(r.s("ExpressNumber"));
        refuse(p == null, "未查询到快件" + r.s("ExpressNumber"));
        Site s = site(p.SiteID);
        Driver d = driverById(p.DriverID);
        return company(p.CompanyID).Name + " " + p.Number + "：" + STATUS[p.Status] + "，归属" + s.SiteName + "（" + s.Address + "）"
                + (d == null ? "" : "，司机" + d.Name);
    }

    // ---------------- 查找与小工具 ----------------

    /** list 里第一个满足 test 的，没有时为 null。 */
    private static <T> T find(List<T> list, Predicate<T> test) {
        for (T t : list) {
            if (test.test(t)) {
                return t;
            }
        }
        return null;
    }

    private Account account(String phone) {
        return find(data.Accounts, a -> a.Phone.equals(phone));
    }

    private Driver driverByPhone(String phone) {
        return find(data.Drivers, d -> d.Phone.equals(phone));
    }

    private Driver driverById(String id) {
        return find(data.Drivers, d -> d.DriverID.equalsIgnoreCase(id));
    }

    private Site site(String id) {
        return find(data.Sites, s -> s.SiteID.equals(id));
    }

    private Company company(String id) {
        return find(data.Companies, c -> c.ID.equals(id));
    }

    /** 编号（ID）或运单号（Number）都认。 */
    private Parcel parcelByCode(String code) {
        return find(data.Parcels, p -> p.ID.equalsIgnoreCase(code) || p.Number.equalsIgnoreCase(code));
    }

    /** 服务该地址的站点：地址含有站点服务区域的某个关键词。 */
    private Site siteFor(String address) {
        return find(data.Sites, s -> s.Area.stream().anyMatch(address::contains));
    }

    private Site nearest(double lat, double lng) {
        return Collections.min(data.Sites, Comparator.comparingDouble(s -> distance(lat, lng, s.Lat, s.Lng)));
    }

    private Booking openBooking(Driver d) {
        Booking open = null;
        for (Booking b : data.Bookings) {
            if (b.DriverID.equals(d.DriverID) && !b.Done) {
                open = b;
            }
        }
        return open;
    }

    private void message(String phone, String title, String content) {
        Message msg = new Message();
        msg.Phone = phone;
        msg.Title = title;
        msg.Content = content;
        data.Messages.add(msg);
    }

    /** 种子数据里的图片只存名字，答复时成为本服务的地址。 */
    private String url(String image) {
        return image == null || image.isEmpty() || image.startsWith("http") ? image : base + "/images/" + image;
    }

    /** 按时间（yyyy-MM-dd HH:mm）新的在前；同一时间的，后加入的在前。 */
    private static <T> List<T> newestFirst(List<T> list, Function<T, String> time) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        copy.sort(Comparator.comparing(time).reversed());
        return copy;
    }

    /** list 里满足 test 的，各自变成 row(t)。 */
    private static <T, R> List<R> select(List<T> list, Predicate<T> test, Function<T, R> row) {
        return list.stream().filter(test).map(row).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> list, int index, int size) {
        int from = Math.max(0, (index - 1) * Math.max(size, 1));
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** 两点间的距离（公里）。 */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String signed(double v) {
        return (v >= 0 ? "+" : "-") + money(Math.abs(v));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 有序的 JSON 对象：m("键", 值, "键", 值, ...)。 */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }
}
