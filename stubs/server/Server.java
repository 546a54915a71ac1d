// Stand-in for the app's server: boot lookup, main API, shop/member API, H5 pages, images; state in memory, seeded from data.json.
import com.sun.net.httpserver.*;
import javax.net.ssl.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Server {
  static String BASE;
  static Map<String, Object> D;
  static final Map<String, Map<String, String>> MODELS = new HashMap<>();
  static final Object LOCK = new Object();
  static final Map<String, String> KIND = new HashMap<>();
  static final Map<String, Map> BYID = new HashMap<>();
  static final Map<String, String> CLS = Map.of("scenic", "Scenic", "hotel", "HotelService", "food", "Food", "leisure", "Relaxation",
      "agri", "Agritourism", "route", "Route", "news", "News", "culture", "Culture", "activity", "Activity", "museum", "Museum");
  static final Map<String, String> TARGET = Map.of("scenic", "target.scenic.detail", "hotel", "target.hotel.detail", "food", "target.gourmet.detail",
      "leisure", "target.relax.detail", "agri", "target.agritourism.detail", "route", "target.route.detail", "news", "target.news.detail",
      "activity", "target.info.detail", "culture", "target.cultural.detail", "museum", "target.culturalMap.detail");
  // state
  static final Set<String> KEYS = new HashSet<>();
  static final Set<String> ADSOFF = new HashSet<>(); // ad places taken off the air (test hook "ads")
  static volatile boolean BOOTDOWN; // the boot lookup answers "under maintenance" (test hook "boot")
  static final Map<String, Map> USERS = new LinkedHashMap<>();
  static final Map<String, String> TOKENS = new HashMap<>(), SMS = new HashMap<>(), FTYPE = new java.util.concurrent.ConcurrentHashMap<>();
  static final Map<String, byte[]> FILES = new java.util.concurrent.ConcurrentHashMap<>();
  static final Map<String, Map> PAYS = new HashMap<>();
  static final Map<String, Set<String>> READ = new HashMap<>();
  static final Map<String, List> RATINGS = new HashMap<>();
  static final Map<String, Integer> COUNT = new HashMap<>();
  static final List<Map> ORDERS = new ArrayList<>(), SHOPORDERS = new ArrayList<>(), COMPLAINTS = new ArrayList<>(), ADDRS = new ArrayList<>(),
      CART = new ArrayList<>(), FAVS = new ArrayList<>(), PRINTS = new ArrayList<>();
  static List<Map> COMMENTS, QUESTIONS, ONLINE, CONSULTS;
  static int SEQ = 1000;

  static final class E extends Exception {
    final int code;
    E(int code, String msg) { super(msg); this.code = code; }
  }

  // ---------------------------------------------------------------- start
  public static void main(String[] a) throws Exception {
    Map<String, String> o = new HashMap<>(Map.of("--addr", "127.0.0.1", "--port", "8090", "--https", "443", "--pass", "changeit"));
    for (int i = 0; i + 1 < a.length; i += 2) o.put(a[i], a[i + 1]);
    String addr = o.get("--addr");
    int port = Integer.parseInt(o.get("--port"));
    BASE = "http://" + addr + ":" + port;
    String data = o.getOrDefault("--data", "stubs/server/data.json");
    load(Files.readString(Paths.get(data)));
    HttpServer http = HttpServer.create(new InetSocketAddress(addr, port), 0);
    http.createContext("/", Server::handle);
    http.setExecutor(Executors.newFixedThreadPool(8));
    http.start();
    String ks = o.get("--keystore");
    if (ks != null) {
      KeyStore k = KeyStore.getInstance("PKCS12");
      char[] pw = o.get("--pass").toCharArray();
      try (InputStream in = new FileInputStream(ks)) { k.load(in, pw); }
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(k, pw);
      SSLContext ssl = SSLContext.getInstance("TLS");
      ssl.init(kmf.getKeyManagers(), null, null);
      HttpsServer https = HttpsServer.create(new InetSocketAddress(addr, Integer.parseInt(o.get("--https"))), 0);
      https.setHttpsConfigurator(new HttpsConfigurator(ssl));
      https.createContext("/", Server::handle);
      https.setExecutor(Executors.newFixedThreadPool(4));
      https.start();
    }
    System.out.println("server " + BASE + (ks != null ? " and https://" + addr + ":" + o.get("--https") : "") + " ready");
    if (ks != null) { // the start script makes a new key store when the old one is gone: this server then steps aside
      File f = new File(ks);
      long m = f.lastModified();
      while (f.exists() && f.lastModified() == m) Thread.sleep(1000);
      System.out.println("key store changed or removed: exit");
      System.exit(0);
    }
  }

  static void load(String text) {
    D = (Map) parse(text.replace("{base}", BASE));
    ((Map<String, String>) D.get("models")).forEach((k, v) -> {
      Map<String, String> f = new LinkedHashMap<>();
      for (String t : v.trim().split("\\s+")) { int i = t.indexOf(':'); f.put(i < 0 ? t : t.substring(0, i), i < 0 ? "s" : t.substring(i + 1)); }
      MODELS.put(k, f);
    });
    for (String k : List.of("scenic", "hotel", "food", "leisure", "agri", "route", "news", "culture", "activity", "museum", "goods", "shops"))
      for (Map m : (List<Map>) D.get(k)) { KIND.put(s(m.get("objectId")), k); BYID.put(s(m.get("objectId")), m); }
    for (Map u : L("users")) { u.putIfAbsent("isRandomPwd", false); USERS.put(s(u.get("userObjectId")), u); }
    COMMENTS = L("comments");
    QUESTIONS = L("questions");
    ONLINE = L("onlineComplaints");
    CONSULTS = L("consults");
    SHOPORDERS.addAll(L("shopOrders"));
    for (Map c : CONSULTS) c.put("isReply", c.get("replyContent") != null);
  }

  // ---------------------------------------------------------------- http
  static void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
    int code = 200;
    String ct = "application/json;charset=utf-8";
    byte[] out;
    try {
      byte[] body = ex.getRequestBody().readAllBytes();
      if (path.startsWith("/img/")) { ct = "image/png"; out = png(path); }
      else if (path.startsWith("/files/") && FILES.containsKey(path.substring(7))) { ct = FTYPE.get(path.substring(7)); out = FILES.get(path.substring(7)); }
      else if (path.endsWith(".html")) { ct = "text/html;charset=utf-8"; out = page(path).getBytes(StandardCharsets.UTF_8); }
      else if (path.equals("/rq/zycz.app.api/pro") && BOOTDOWN) out = json(m("code", 1001, "message", "服务器维护中")).getBytes(StandardCharsets.UTF_8);
      else if (path.equals("/rq/zycz.app.api/pro")) {
        URI b = URI.create(BASE);
        out = json(m("code", 1000, "message", "ok", "host", b.getHost(), "port", b.getPort(), "ssl", false, "sslPort", 0, "schema", "http",
            "type", "app", "createDate", now(), "lastChange", now(), "ssl302", false)).getBytes(StandardCharsets.UTF_8);
      } else if (path.startsWith("/v1/") || path.startsWith("/stub/")) {
        Q q = new Q(ex, body);
        Object r;
        try {
          synchronized (LOCK) { r = m("code", 1000, "message", "ok", "data", route(path, q)); }
        } catch (E e) { r = m("code", e.code, "message", e.getMessage(), "data", null); }
        catch (RuntimeException e) { e.printStackTrace(); r = m("code", 1001, "message", "服务异常", "data", null); }
        out = json(r).getBytes(StandardCharsets.UTF_8);
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + ((Map) r).get("code"));
      } else { code = 404; ct = "text/plain"; out = "not found".getBytes(); }
    } catch (Exception e) {
      e.printStackTrace();
      code = 500; ct = "text/plain"; out = String.valueOf(e).getBytes();
    }
    ex.getResponseHeaders().set("Content-Type", ct);
    ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
    try (OutputStream os = ex.getResponseBody()) { os.write(out); }
  }

  /** One request's parameters: query, form, multipart and JSON body merged; info/paging/input parsed. */
  static final class Q {
    final Map<String, String> p = new HashMap<>();
    final List<Map> files = new ArrayList<>();
    Map info, paging, input;
    Double lat, lon;
    int page, size;

    Q(HttpExchange ex, byte[] body) {
      form(ex.getRequestURI().getRawQuery());
      String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
      String b = new String(body, StandardCharsets.UTF_8).trim();
      if (ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
      else if (b.startsWith("{")) ((Map<String, Object>) parse(b)).forEach((k, v) -> p.put(k, v instanceof String ? (String) v : json(v)));
      else form(b);
      info = obj(p.get("info"));
      paging = obj(p.get("paging"));
      input = obj(p.get("input"));
      Map pi = obj(input.get("pagingInput"));
      page = (int) n(first(paging.get("page"), pi.get("page"), p.get("page"), p.get("pageIndex")));
      size = (int) n(first(paging.get("size"), pi.get("size"), p.get("size"), p.get("pageSize"), 10));
      if (size <= 0) size = 10;
      double la = n(first(info.get("latitude"), p.get("latitude"))), lo = n(first(info.get("longitude"), p.get("longitude")));
      if (la != 0 || lo != 0) { lat = la; lon = lo; }
    }

    void form(String s) {
      if (s == null || s.isEmpty()) return;
      for (String kv : s.split("&")) {
        int i = kv.indexOf('=');
        if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
      }
    }

    static String dec(String s) {
      try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (Exception e) { return s; }
    }

    void multipart(byte[] body, String boundary) {
      String all = new String(body, StandardCharsets.ISO_8859_1);
      for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
        int h = part.indexOf("\r\n\r\n");
        if (h < 0) continue;
        String head = part.substring(0, h), data = part.substring(h + 4);
        if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
        String name = attr(head, "name"), file = attr(head, "filename");
        byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
        if (file == null) p.put(name, new String(bytes, StandardCharsets.UTF_8));
        else {
          int c = head.toLowerCase().indexOf("content-type:");
          files.add(m("name", file, "bytes", bytes, "type", c < 0 ? "application/octet-stream" : head.substring(c + 13).trim().split("\r\n")[0]));
        }
      }
    }

    static String attr(String head, String a) {
      java.util.regex.Matcher mt = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
      return mt.find() ? mt.group(1) : null;
    }

    String g(String k) { return p.getOrDefault(k, ""); }
    String i(String k) { return s(info.get(k)); }
  }

  // ---------------------------------------------------------------- routing
  static Object route(String path, Q q) throws E {
    if (path.startsWith("/stub/")) return stub(path.substring(6), q);
    if (!path.startsWith("/v1/chongzhou/sos/key") && !KEYS.contains(q.g("access_key"))) throw new E(1102, "access_key无效");
    return path.startsWith("/v1/chongzhou/") ? api(path.substring(14), q) : shop(path.substring(4), q);
  }

  /** Test hooks: the SMS code sent to a number; the payment stand-in reporting a payment as paid; the hotel confirming or refunding an order. */
  static Object stub(String a, Q q) throws E {
    switch (a) {
      case "sms": return SMS.getOrDefault(q.g("mobile"), "");
      case "pay": {
        boolean hit = false;
        for (Map p : PAYS.values()) if (p.get("merOrderId").equals(q.g("merOrderId")) || !q.g("orderNo").isEmpty() && p.get("orderNo").equals(q.g("orderNo"))) { p.put("paid", true); hit = true; }
        if (hit) return "ok";
        Map o = find(SHOPORDERS, "orderNo", q.g("orderNo"));
        if (o == null || n(o.get("orderStatus")) != 1) throw new E(1001, "没有待支付的订单");
        o.put("orderStatus", 2); o.put("payDate", now()); o.put("payNo", "P" + (++SEQ));
        for (Map i : (List<Map>) o.get("orderItems")) COUNT.merge(s(i.get("productObjectId")), (int) n(i.get("purchaseQuantity")), Integer::sum);
        return "ok";
      }
      case "boot": BOOTDOWN = q.g("down").equals("1"); return "ok";
      case "ads": if (q.g("off").equals("1")) ADSOFF.add(q.g("place")); else ADSOFF.remove(q.g("place")); return "ok";
      case "merchant": { // the hotel's back office: confirms a paid order (200) or refunds a requested one (410)
        Map o = find(ORDERS, "orderNo", q.g("orderNo"));
        if (o == null) throw new E(1001, "订单不存在");
        if (q.g("status").equals("200")) state(o, 110, 200, "订单未支付"); else state(o, 400, 410, "订单未申请退款");
        return "ok";
      }
      case "ship": { // the shop's back office: sends a paid order off with a parcel
        Map o = find(SHOPORDERS, "orderNo", q.g("orderNo"));
        if (o == null || n(o.get("orderStatus")) != 2) throw new E(1001, "没有待发货的订单");
        o.put("orderStatus", 3); o.put("deliveryDate", now());
        ((List) o.get("logistics")).add(m("objectId", "lg" + (++SEQ), "expressNo", "YT" + SEQ, "companyName", "圆通速递", "companyCode", "yuantong"));
        return "ok";
      }
      default: throw new E(1001, "unknown hook");
    }
  }

  static Map user(Q q) throws E {
    Map u = USERS.get(TOKENS.get(q.g("token")));
    if (u == null) throw new E(1103, "登录过期，请重新登录");
    return u;
  }

  static Map userOrNull(Q q) { return USERS.get(TOKENS.get(q.g("token"))); }

  static String reader(Q q) { Map u = userOrNull(q); return u != null ? s(u.get("userObjectId")) : q.g("access_key"); }

  static Object api(String a, Q q) throws E {
    switch (a) {
      // ---- start, misc
      case "sos/key": { String k = "ak" + UUID.randomUUID().toString().replace("-", ""); KEYS.add(k); return m("access_key", k); }
      case "banner": return shape("[@ImgAdMode]", filter(dl("banners", q), b -> b.get("place").equals(q.g("target")) && !ADSOFF.contains(q.g("target"))));
      case "dhts": return "12345";
      case "gyzycd": return BASE + "/h5/about.html";
      case "travel/guide/link": return BASE + "/h5/travel-guide.html";
      case "feedback": return BASE + "/h5/feedback.html";
      case "system/link": return shape("[@CheckMarket]", D.get("markets"));
      case "rsa/password": return q.g("encrypteddata");
      case "update": return m("version", n(q.g("version")), "isForcedUpdate", false, "name", "", "url", "", "imprint", "", "objectId", "", "publishDate", "", "publishDateText", "", "source", 0);
      case "upload/search": case "jqdl/add": case "audio/count": case "activity/count": case "news/read/count/add": case "video/detail/add": {
        count(first(q.g("audioObjectId"), q.g("videosObjectId"), q.g("objectId")).toString());
        return "ok";
      }
      case "live/video/push": return "ok";
      case "bind/id": case "jqdl/lb": return List.of();
      case "fxlr": {
        Map d = BYID.containsKey(q.g("objectId")) ? dec(BYID.get(q.g("objectId")), q) : m("name", "全区旅游", "summary", "游玩、住宿、美食一站式服务", "thumbnail", img("share"));
        return m("title", d.get("name"), "description", d.get("summary"), "thumbnail", d.get("thumbnail"), "url", BASE + "/h5/share-" + q.g("objectId") + ".html");
      }
      case "ssjl": {
        String k = q.g("keyword");
        List<Map> r = new ArrayList<>();
        for (String kind : List.of("scenic", "hotel", "food", "leisure", "agri", "route", "news", "activity"))
          for (Map d : dl(kind, q)) if (!k.isEmpty() && s(d.get("name")).contains(k))
            r.add(m("objectId", d.get("objectId"), "objectType", CLS.get(kind), "target", TARGET.get(kind), "name", d.get("name"), "icon", d.get("thumbnail"),
                "extData", List.of(m("key", "objectId", "value", d.get("objectId")))));
        return shape("[@SearchMode]", slice(r, q));
      }
      case "menus/more/list": {
        List<Map> r = new ArrayList<>();
        for (Map g : L("menus")) {
          List<Map> l = new ArrayList<>();
          for (Map i : (List<Map>) g.get("list")) { Map c = new LinkedHashMap(i); c.put("icon_url", img(s(i.get("objectId")))); c.put("parentsObjectId", g.get("objectId")); l.add(c); }
          Map c = new LinkedHashMap(g); c.put("list", l); r.add(c);
        }
        return shape("[@MoreTypeMode]", r);
      }
      case "special/topic": return shape("[@MoreTypeBanner]", D.get("topics"));
      case "area/list": {
        List<Map> r = new ArrayList<>();
        ((Map<String, String>) D.get("areas")).forEach((c, nm) -> { if (c.startsWith(q.g("code")) && (!c.equals(q.g("code")) || "true".equals(q.g("containAll")))) r.add(m("code", c, "name", nm)); });
        return filters(r);
      }
      case "attraction/type": case "hotel/sort": case "scenic/topic/list": case "hotel/type": case "food/type": case "leisure/type": case "special/service":
      case "consult/type/list": case "residence/types": case "residence/sort/list":
        return filters((List) ((Map) D.get("vocab")).get(a));
      case "culture/type": case "news/type": case "push/type": return shape("[@PlayerPushType]", ((Map) D.get("pushTypes")).get(a));
      case "route/type": return shape("[@RouteType]", D.get("routeTypes"));
      case "home/urls": return home(q);
      case "home/video": {
        List<Map> cams = new ArrayList<>(), vids = new ArrayList<>(), vrs = new ArrayList<>();
        for (Map d : dl("scenic", q)) { cams.addAll((List) d.get("cameras")); vids.addAll((List) d.get("videos")); vrs.add((Map) d.get("vrs")); }
        return m("liveList", shape("[@Video]", cams), "videosList", page(vids, "Video", q), "vrsList", page(vrs, "Video", q));
      }
      case "recommend/more": {
        List<Map> r = new ArrayList<>();
        for (Map d : dl("route", q)) r.add(rec5(d, "route"));
        List<Map> sc = new ArrayList<>();
        for (Map d : dl("scenic", q)) sc.add(rec5(d, "scenic"));
        List<Map> ag = new ArrayList<>();
        for (Map d : dl("agri", q)) ag.add(rec5(d, "agri"));
        return m("inSeasonRoute", r, "inSeasonScenic", sc, "weekendToWhere", sc, "countryTravel", ag, "familyTrip", shape("[@Rec5]", sc));
      }
      // ---- scenic
      case "attraction/type/list": case "wjtjjd": {
        List<Map> l = dl("scenic", q);
        if (a.equals("wjtjjd")) l = filter(l, d -> Boolean.TRUE.equals(d.get("rec")));
        List topics = arr(q.info.get("topicTypeObjectId"));
        l = filter(l, d -> pre(d.get("categoryCodePath"), q.i("categoryCodePath")) && kw(d, q.i("search"))
            && (topics.stream().allMatch(t -> s(t).isEmpty()) || topics.stream().anyMatch(t -> arr(d.get("topics")).contains(t))));
        return page(sort(l, first(q.i("key"), a.equals("wjtjjd") ? "distance_first" : "").toString()), "ScenicItem", q);
      }
      case "wjtjjdrq": return shape("[@ScenicSpot]", slice(sort(filter(dl("scenic", q), d -> Boolean.TRUE.equals(d.get("rec"))), "distance_first"), q));
      case "attraction/detail": case "attraction/photos": case "culture/detail": {
        Map d = detail(q, "AttractionsDetailMode");
        if (((List) d.get("videos")).isEmpty()) d.put("videos", null); // the detail reads videos[0] whenever the field is there
        return d;
      }
      case "rll": { Map d = item(q.g("scenicObjectId"), q); return shape("@TrafficMode", d.get("peoples")); }
      case "cll": { item(q.g("objectId"), q); return m("voidPre", 0.35, "voidPreText", "35%", "rest", 120, "restText", "剩余120个"); }
      case "jqllph": case "jqssk": case "jqczl": {
        List<Map> l = new ArrayList<>();
        for (Map d : dl("scenic", q)) {
          double pc = n(d.get("count")) * 100 / Math.max(1, n(d.get("maxPersonNum")));
          Map c = new LinkedHashMap(d);
          c.putAll(m("Level", ((Map) d.get("level")).get("name"), "countPre", Math.round(pc), "betterPersonNum", Math.round(n(d.get("maxPersonNum")) * 0.6), "pushtime", now(),
              "color", pc < 50 ? "#2E7D32" : pc < 80 ? "#EF6C00" : "#C62828", "state", pc < 50 ? "舒适" : pc < 80 ? "较拥挤" : "拥挤", "openName", "开放中", "weather", D.get("weather")));
          l.add(c);
        }
        // jqllph is read both as LlphMode{list:[X]} and as JqllphMode1{list:[JqllpItem]}
        if (a.equals("jqczl")) return page(l, "JqllpItem", q);
        List<Map> o = new ArrayList<>();
        for (Map c : l) { Map y = (Map) shape("@JqllpItem", c); y.put("pushtime", c.get("pushtime")); o.add(y); }
        return m("list", o, "pushtime", now());
      }
      case "jqdl": return page(filter(dl("scenic", q), d -> pre(d.get("areaCodePath"), q.i("areaCodePath"))), "ScenicTourData", q);
      case "voice/guider": {
        List<Map> l = filter(dl("scenic", q), d -> !((List) ((Map) d.get("audioTourist")).get("audio")).isEmpty() && pre(d.get("areaCodePath"), q.i("areaCodePath"))
            && (q.i("scenicObjectId").isEmpty() || d.get("objectId").equals(q.i("scenicObjectId"))));
        return shape("[@AudioListMode]", slice(sort(l, q.i("key")), q));
      }
      case "video/list": {
        List<Map> l = filter(dl("scenic", q), d -> !(((List) d.get("videos")).isEmpty() && ((List) d.get("cameras")).isEmpty()) && pre(d.get("areaCodePath"), q.i("areaCodePath"))
            && (q.i("scenicObjectId").isEmpty() || d.get("objectId").equals(q.i("scenicObjectId"))));
        List<Map> r = new ArrayList<>();
        for (Map d : sort(l, "distance_first")) {
          String[] p = s(d.get("areaCodePath")).split("/");
          List<String> an = new ArrayList<>();
          for (int i = 2; i <= p.length; i++) an.add(areaName(String.join("/", Arrays.copyOf(p, i)) + "/"));
          Map v = new LinkedHashMap(d); v.put("areas", an); r.add(v);
        }
        return page(r, "VideoListItem", q);
      }
      case "video/detail": case "zbxq": {
        String vid = a.equals("zbxq") ? q.g("cameraId") : q.g("videosObjectId");
        for (Map d : dl("scenic", q)) {
          List<Map> all = new ArrayList<>((List) d.get("videos"));
          all.addAll((List) d.get("cameras"));
          for (Map v : all)
            if (vid.equals(v.get("objectId")) || vid.equals(v.get("cameraObjectId")) || vid.equals(fmt(v.get("cameraId")))) {
              int cc = comments(s(v.get("objectId"))).size();
              return shape("@VideoDetailMode", m("objectId", d.get("objectId"), "videosObjectId", v.get("objectId"), "videosName", v.get("name"), "name", v.get("name"),
                  "link", v.get("url"), "thumbnail", v.get("thumbnail"), "accessCount", v.get("playCount"), "commentCount", cc, "playCount", v.get("playCount"),
                  "playCountText", v.get("playCount") + "次播放", "videosList", d.get(a.equals("zbxq") ? "cameras" : "videos"), "className", "Video",
                  "commentCountText", cc + "", "coverUrl", v.get("coverUrl"), "cdnUrl", v.get("url")));
            }
        }
        throw new E(1001, "视频不存在");
      }
      // ---- hotels, food, leisure, agritourism
      case "hotel/list": case "home/hotel": case "recommend/hotel/list": case "hotel/home/list":
        return place("hotel", a, q, first(q.i("hotelTypeCode"), q.g("hotelTypeCode")).toString(), "HotelDataItem");
      case "foods/list": case "home/food": case "recommend/food/list":
        return place("food", a, q, first(q.i("foodTypeCode"), q.g("foodTypeCode")).toString(), "FoodItem");
      case "leisure/list": case "home/leisure": case "recommend/play/list":
        return place("leisure", a, q, first(q.i("playTypeCode"), q.g("playTypeCode")).toString(), "LeisureItem");
      case "hotel/detail": return detail(q, "HotelDetail");
      case "room/type": {
        Map d = item(q.i("objectId"), q);
        Map c = new LinkedHashMap(d);
        List<Map> rooms = new ArrayList<>();
        List bed = arr(q.info.get("bedTypeObjectId"));
        for (Map r : (List<Map>) d.get("rooms"))
          if (bed.isEmpty() || bed.contains(r.get("bed")))
            rooms.add(m("objectId", r.get("objectId"), "roomObjectId", r.get("objectId"), "name", r.get("name"), "bottomPrice", r.get("price"), "thumbnail", img(s(r.get("objectId"))), "roomStatusData", r.get("status")));
        c.putAll(m("days", days(q.i("checkInDate"), q.i("checkOutDate")), "roomData", rooms, "bedTypes", List.of(m("objectId", "bt1", "name", "大床", "sort", 1), m("objectId", "bt2", "name", "双床", "sort", 2)),
            "checkInTimes", List.of(m("checkInTime", "14:00", "checkInTimeName", "14:00前"), m("checkInTime", "18:00", "checkInTimeName", "18:00前"), m("checkInTime", "22:00", "checkInTimeName", "22:00前"))));
        return shape("@RoomListMode", c);
      }
      case "foods/detail": case "leisure/detail": case "spj": return detail(q, "FoodsMode");
      case "generated/list": case "generated/push": {
        List<Map> l = filter(dl("agri", q), d -> gen(d, q.info) && !d.get("objectId").equals(q.i("agritourismObjectId")));
        return page(sort(l, q.i("key")), "GeneratedItem", q);
      }
      case "generated/rule": case "generated/rule/count": {
        int c = filter(dl("agri", q), d -> gen(d, q.info)).size();
        return m("count", 1, "items", List.of(D.get("genRule")), "outMax", false, "page", 0, "pageCount", 1, "paging", true, "size", 1, "totalCount", c);
      }
      case "generated/detail": return detail(q, "GeneratedDetailMode");
      case "generated/pf/list": {
        Map u = userOrNull(q);
        boolean marked = u != null && COMMENTS.stream().anyMatch(c -> c.get("ownerObjectId").equals(q.g("objectId")) && c.get("userObjectId").equals(u.get("userObjectId")) && c.get("grade") != null);
        List<Map> l = new ArrayList<>();
        for (Map t : L("ratingTemplate")) l.add(m("objectId", t.get("objectId"), "name", t.get("title"), "grade", 0));
        return m("isMark", marked, "item", l);
      }
      // ---- routes
      case "tourism/routeline":
        return page(filter(dl("route", q), d -> q.g("typeObjectId").isEmpty() || d.get("typeObjectId").equals(q.g("typeObjectId"))), "TourismRoute", q);
      case "route/detail": return detail(q, "RouteDetail");
      case "jdlxtj": return page(dl("route", q), "LineItem", q);
      // ---- news, culture, activities, museums
      case "news/list": case "home/news/list": return page(filter(dl("news", q), d -> pre(d.get("areaCodePath"), first(q.g("areaCodePath"), q.i("areaCodePath")).toString())), "NewItem", q);
      case "push/type/list/n": case "push/type/list": {
        List<Map> l = filter(dl("news", q), d -> q.g("categoryCode").isEmpty() || d.get("cat").equals(q.g("categoryCode")));
        return a.endsWith("/n") ? page(l, "NewItem", q) : shape("[@PlayerRecommend]", l);
      }
      case "news/detail": count(q.g("objectId")); // and on: an activity's read is counted by activity/count
      case "activity/detail": return detail(q, "NewItem");
      case "culture/list":
        return page(sort(filter(dl("culture", q), d -> pre(d.get("areaCodePath"), q.g("areaCode")) && (q.g("typeValue").isEmpty() || n(d.get("typeValue")) == n(q.g("typeValue")))), "distance_first"), "NewItem", q);
      case "activitys": case "activity/push": {
        List<Map> l = filter(dl("activity", q), d -> pre(d.get("areaCodePath"), q.g("areaCodePath")) && (q.g("type").isEmpty() || q.g("type").equals(d.get("type"))));
        return a.equals("activitys") ? page(l, "NewItem", q) : shape("[@NewItem]", l);
      }
      case "wc/list":
        return page(sort(filter(dl("museum", q), d -> pre(d.get("areaCodePath"), q.i("areaCodePath")) && kw(d, q.i("search")) && (q.i("type").isEmpty() || n(d.get("type")) == n(q.i("type")))), "distance_first"), "CulturalItem", q);
      // ---- comments, ratings, favourites, history
      case "comment/list": {
        List<Map> l = comments(q.g("objectId"));
        return m("commentCount", l.size(), "commentList", page(cview(l, q), "CommentItem", q));
      }
      case "plxq": {
        Map c = find(COMMENTS, "objectId", q.g("objectId"));
        if (c == null) throw new E(1001, "评论不存在");
        c.put("readCount", n(c.get("readCount")) + 1);
        return shape("@CommentItem", cview(List.of(c), q).get(0));
      }
      case "wdpl": { Map u = user(q); return shape("[@CommentItem]", slice(cview(mine(COMMENTS, u.get("userObjectId")), q), q)); }
      case "comment/add": {
        Map u = user(q);
        Map i = q.info;
        if (s(i.get("content")).isEmpty()) throw new E(1001, "请输入评论内容");
        List<Map> ph = new ArrayList<>();
        for (Map p : (List<Map>) arr(i.get("photos"))) ph.add(m("url", p.get("fullUrl"), "thumbnail", p.get("fullUrl"), "ImgUrl", p.get("fullUrl"), "name", p.get("name")));
        String owner = s(first(i.get("ownerObjectId"), i.get("objectId")));
        COMMENTS.add(0, m("objectId", "cm" + (++SEQ), "ownerObjectId", owner, "userObjectId", u.get("userObjectId"), "content", i.get("content"), "className", i.get("className"),
            "photos", ph, "grade", i.get("grade"), "createDate", now(), "agree", new ArrayList<>(), "replies", new ArrayList<>()));
        if (i.get("grade") != null) {
          List<Map> g = new ArrayList<>();
          for (Map x : (List<Map>) arr(i.get("grade"))) g.add(m("templateConfigObjectId", x.get("objectId"), "score", x.get("grade")));
          RATINGS.put(owner + "|" + u.get("userObjectId"), g);
        }
        return "ok";
      }
      case "comment/replay": {
        Map u = user(q);
        Map c = find(COMMENTS, "objectId", q.i("commentObjectId"));
        if (c == null) throw new E(1001, "评论不存在");
        Map to = USERS.getOrDefault(q.i("to_userObjectId"), Map.of());
        Map r = m("objectId", "rp" + (++SEQ), "from_userObjectId", u.get("userObjectId"), "from_userName", u.get("userName"), "from_userHeadIcon", head(u),
            "to_userObjectId", q.i("to_userObjectId"), "to_userName", s(to.get("userName")), "to_userHeadIcon", to.isEmpty() ? "" : head(to),
            "ownerObjectId", q.i("ownerObjectId"), "commentObjectId", c.get("objectId"), "content", q.i("content"), "createDate", now(), "createDateStr", now());
        ((List) c.computeIfAbsent("replies", k -> new ArrayList<>())).add(r);
        return shape("@Reply", r);
      }
      case "agree/count/add": {
        Map c = find(COMMENTS, "objectId", q.g("objectId"));
        if (c == null) throw new E(1001, "评论不存在");
        List ag = (List) c.computeIfAbsent("agree", k -> new ArrayList<>());
        if (!ag.remove(reader(q))) ag.add(reader(q));
        return String.valueOf(ag.size());
      }
      case "comment/del": {
        Map u = user(q);
        String id = q.g("objectId");
        for (Iterator<Map> it = COMMENTS.iterator(); it.hasNext(); ) {
          Map c = it.next();
          if (c.get("objectId").equals(id)) { if (!c.get("userObjectId").equals(u.get("userObjectId"))) throw new E(1001, "只能删除自己的评论"); it.remove(); return "ok"; }
          for (Iterator<Map> ir = ((List<Map>) c.getOrDefault("replies", new ArrayList<>())).iterator(); ir.hasNext(); )
            if (ir.next().get("objectId").equals(id)) { ir.remove(); return "ok"; }
        }
        throw new E(1001, "评论不存在");
      }
      case "pj/mb": {
        List<Map> tc = new ArrayList<>();
        for (Map t : L("ratingTemplate")) tc.add(stars(t, 0));
        return m("detailTemplate", shape("[@TemplateConfig]", tc), "totalTemplate", shape("@TemplateConfig", stars(m("objectId", "tpl", "title", "总体评价", "showName", "总体评价"), 0)));
      }
      case "pj/result": {
        List<Map> tc = new ArrayList<>();
        double tot = 0;
        for (Map t : L("ratingTemplate")) {
          double sum = 0; int c = 0;
          for (Map.Entry<String, List> e : RATINGS.entrySet())
            if (e.getKey().startsWith(q.g("subjectObjectId") + "|")) for (Map x : (List<Map>) e.getValue()) if (t.get("objectId").equals(x.get("templateConfigObjectId"))) { sum += n(x.get("score")); c++; }
          double avg = c == 0 ? 0 : sum / c;
          tot += avg;
          tc.add(stars(t, avg));
        }
        return m("avgScore", fmt(Math.round(tot / Math.max(1, tc.size()) * 10) / 10.0), "showName", "综合评分", "templateConfigs", shape("[@TemplateConfig]", tc));
      }
      case "pj/jg": {
        Map u = user(q);
        List l = RATINGS.getOrDefault(q.g("subjectObjectId") + "|" + u.get("userObjectId"), List.of());
        double avg = l.stream().mapToDouble(x -> n(((Map) x).get("score"))).average().orElse(0);
        return m("avgScore", Math.round(avg), "comments", l, "subjectObjectId", q.g("subjectObjectId"), "templateObjectId", "tpl");
      }
      case "xzpf": {
        Map u = user(q);
        List<Map> g = new ArrayList<>();
        for (Map x : (List<Map>) arr(q.info.get("comments"))) g.add(m("templateConfigObjectId", x.get("templateConfigObjectId"), "score", n(x.get("score"))));
        RATINGS.put(q.i("fromObjectId") + "|" + u.get("userObjectId"), g);
        return "ok";
      }
      case "sc/add": {
        Map u = user(q);
        if (find(mine(FAVS, u.get("userObjectId")), "fromObjectId", q.i("fromObjectId")) == null)
          FAVS.add(0, m("objectId", "fv" + (++SEQ), "userObjectId", u.get("userObjectId"), "fromObjectId", q.i("fromObjectId"), "title", q.i("title"), "name", q.i("title"), "createDate", now()));
        return "ok";
      }
      case "sc/lb": case "footprint/list": { Map u = user(q); return slice(filter(a.equals("sc/lb") ? FAVS : PRINTS, f -> f.get("userObjectId").equals(u.get("userObjectId"))), q); }
      // ---- Q&A
      case "flag/list": {
        List<Map> l = new ArrayList<>(List.of(m("objectId", "", "name", "全部", "useCount", QUESTIONS.size())));
        for (Map f : L("flags")) l.add(m("objectId", f.get("objectId"), "name", f.get("name"), "useCount", filter(QUESTIONS, x -> arr(x.get("flags")).contains(f.get("objectId"))).size()));
        return shape("[@FlagMode]", l);
      }
      case "question/list": {
        List fl = arr(q.info.get("flagsObjectId"));
        List<Map> l = filter(QUESTIONS, x -> s(x.get("title")).contains(q.i("title")) && (fl.isEmpty() || fl.stream().anyMatch(f -> arr(x.get("flags")).contains(f))));
        Map u = userOrNull(q);
        String uid = u == null ? "" : s(u.get("userObjectId"));
        Set<Object> ppl = new HashSet<>();
        int ans = 0;
        for (Map x : QUESTIONS) { ppl.add(x.get("userObjectId")); for (Map an : (List<Map>) x.get("answers")) { ppl.add(an.get("userObjectId")); if (an.get("userObjectId").equals(uid)) ans++; } }
        return m("questionList", shape("[@QuestionList]", qview(slice(l, q))), "totalParticipant", ppl.size(), "totalQuestion", QUESTIONS.size(),
            "userQuestion", filter(QUESTIONS, x -> x.get("userObjectId").equals(uid)).size(), "userAnswer", ans,
            "userName", u == null ? "" : u.get("userName"), "userheadIcon", u == null ? "" : head(u), "totalCount", l.size());
      }
      case "question/detail": {
        Map x = find(QUESTIONS, "objectId", q.g("objectId"));
        if (x == null) throw new E(1001, "问题不存在");
        x.put("readCount", n(x.get("readCount")) + 1);
        return shape("@QuestionDetail", qview(List.of(x)).get(0));
      }
      case "question/add": {
        Map u = user(q);
        if (q.i("title").isEmpty()) throw new E(1001, "请输入问题");
        List fl = new ArrayList();
        for (Map f : (List<Map>) arr(q.info.get("flags"))) fl.add(f.get("objectId"));
        QUESTIONS.add(0, m("objectId", "q" + (++SEQ), "userObjectId", u.get("userObjectId"), "title", q.i("title"), "content", q.i("content"), "flags", fl,
            "photos", photos(q.info.get("photos")), "createDate", now(), "answers", new ArrayList<>()));
        return "ok";
      }
      case "answer/add": {
        Map u = user(q);
        Map x = find(QUESTIONS, "objectId", q.i("questionObjectId"));
        if (x == null) throw new E(1001, "问题不存在");
        ((List) x.get("answers")).add(m("objectId", "an" + (++SEQ), "userObjectId", u.get("userObjectId"), "content", q.i("content"), "photos", photos(q.info.get("photos")), "createDate", now()));
        return "ok";
      }
      case "wdlywd": {
        Map u = user(q);
        List<Map> l = qview(mine(QUESTIONS, u.get("userObjectId")));
        for (Map x : l) x.put("defaultAnswer", x.get("AnswerList"));
        return shape("[@MyQuestion]", l);
      }
      // ---- complaints, consultation, messages
      case "complaint/object/list": return shape("[@Named]", D.get("complaintObjects"));
      case "nationality/list": return shape("[@Nationality]", D.get("nationalities"));
      case "complaint/add": {
        Map u = user(q);
        Map i = new LinkedHashMap(q.info);
        if (s(i.get("content")).isEmpty()) throw new E(1001, "请输入投诉内容");
        String id = "ts" + (++SEQ);
        i.putAll(m("objectId", id, "typeCode", "onlineComplaint", "type", "在线投诉", "sysNo", "TS" + SEQ, "memberObjectId", u.get("userObjectId"), "memberNickName", u.get("userName"),
            "state", 8, "file", photos(i.get("file")), "createDate", now(), "sex", Boolean.TRUE.equals(i.get("sex")) || "true".equals(i.get("sex"))));
        COMPLAINTS.add(0, i);
        ONLINE.add(0, m("objectId", id, "state", 8, "createDate", now(), "title", i.get("title"), "content", i.get("content")));
        return "ok";
      }
      case "suggestion/add": {
        if (q.g("content").isEmpty()) throw new E(1001, "请输入建议内容");
        Map u = userOrNull(q);
        COMPLAINTS.add(0, m("objectId", "sg" + (++SEQ), "typeCode", "suggest", "type", "意见建议", "suggestContent", q.g("content"), "memberObjectId", u == null ? "" : u.get("userObjectId"), "createDate", now(), "sysNo", "SG" + SEQ));
        return "ok";
      }
      case "tslb": {
        Map u = user(q);
        List<Map> l = new ArrayList<>();
        for (Map c : filter(COMPLAINTS, c -> c.get("memberObjectId").equals(u.get("userObjectId")))) {
          Map v = new LinkedHashMap(c);
          v.put("createDateText", c.get("createDate"));
          if (v.get("audio") != null) { v.put("audioUrl", ((Map) v.get("audio")).get("fullUrl")); v.put("audioTime", Math.round(n(((Map) v.get("audio")).get("timeLength")))); }
          l.add(v);
        }
        return shape("[@Suggestion]", slice(l, q));
      }
      case "zxtsxq": {
        Map c = find(COMPLAINTS, "objectId", q.g("objectId"));
        if (c == null) throw new E(1001, "投诉不存在");
        return shape("@Tslb", c);
      }
      case "complaint/state/list": return shape("[@OnlineComplain]", filter(ONLINE, c -> q.g("state").isEmpty() || n(c.get("state")) == n(q.g("state"))));
      case "yyts": {
        Map u = user(q);
        if (q.i("fullUrl").isEmpty()) throw new E(1001, "请先上传语音");
        Map au = m("name", q.i("name"), "fullUrl", q.i("fullUrl"), "timeLength", n(q.i("timeLength")), "extension", q.i("extension"));
        COMPLAINTS.add(0, m("objectId", "vc" + (++SEQ), "typeCode", "voiceComplaint", "type", "语音投诉", "sysNo", "VC" + SEQ, "memberObjectId", u.get("userObjectId"), "audio", au, "createDate", now()));
        return q.i("fullUrl");
      }
      case "yyts/lb": {
        Map u = user(q);
        List<Map> l = new ArrayList<>();
        for (Map c : filter(COMPLAINTS, c -> c.get("memberObjectId").equals(u.get("userObjectId")) && c.get("audio") != null))
          l.add(0, m("objectId", c.get("objectId"), "audio", c.get("audio"), "audioUrl", ((Map) c.get("audio")).get("fullUrl"), "createDate", c.get("createDate"), "createDateText", c.get("createDate"),
              "isReply", false, "replyContent", "", "replyTip", "我们已收到您的投诉，将尽快处理。"));
        return m("welcomeTip", "您好，请按住按钮说出您要投诉的内容。", "historyRecord", shape("[@HistoryRecord]", l));
      }
      case "consult/list": {
        String k = s(q.input.get("keyword")), t = s(q.input.get("typeObjectId"));
        return shape("[@OnlineInfo]", filter(CONSULTS, c -> s(c.get("consultationContent")).contains(k) && (t.isEmpty() || t.equals(c.get("typeObjectId")))));
      }
      case "consult/add": {
        Map u = user(q);
        if (q.i("consultationContent").isEmpty()) throw new E(1001, "请输入咨询内容");
        CONSULTS.add(0, m("objectId", "cs" + (++SEQ), "typeObjectId", q.i("typeObjectId"), "consultationContent", q.i("consultationContent"), "isReply", false, "createDate", now(), "userObjectId", u.get("userObjectId")));
        return "ok";
      }
      case "push/list": {
        Set<String> rd = READ.getOrDefault(reader(q), Set.of());
        List<Map> l = new ArrayList<>();
        for (Map p : filter(L("push"), p -> q.g("type").isEmpty() || n(p.get("type")) == n(q.g("type")))) l.add(push(p, rd));
        return m("count", filter(l, p -> !Boolean.TRUE.equals(p.get("isRead"))).size(), "list", shape("[@PushData]", l));
      }
      case "bjxxyd": {
        Set<String> rd = READ.computeIfAbsent(reader(q), k -> new HashSet<>());
        if ("true".equals(q.g("allRead"))) for (Map p : L("push")) rd.add(s(p.get("objectId")));
        else rd.add(q.g("objectId"));
        return "ok";
      }
      case "tsxxxx": {
        Map p = find(L("push"), "objectId", q.g("objectId"));
        if (p == null) throw new E(1001, "消息不存在");
        return shape("@PushData", push(p, READ.getOrDefault(reader(q), Set.of())));
      }
      case "wdxx": {
        Set<String> rd = READ.getOrDefault(reader(q), Set.of());
        return filter(L("push"), p -> !rd.contains(p.get("objectId"))).size();
      }
      // ---- account
      case "code/send": sms(q.g("mobile")); return json(m("expired", 60));
      case "code/check": { code(q.g("mobile"), q.g("verifyCode"), false); return "ok"; }
      case "login/code": {
        code(q.g("mobile"), q.g("verifyCode"), true);
        Map u = byMobile(q.g("mobile"));
        if (u == null) {
          String id = "u" + (++SEQ);
          u = m("userObjectId", id, "mobile", q.g("mobile"), "pwd", "", "userName", "用户" + q.g("mobile").substring(7), "isRandomPwd", true);
          USERS.put(id, u);
        }
        return login(u);
      }
      case "login/pwd": {
        Map u = byMobile(q.g("mobile"));
        if (u == null || s(u.get("pwd")).isEmpty() || !u.get("pwd").equals(q.g("pwd"))) throw new E(1001, "账号或密码错误");
        return login(u);
      }
      case "login/wx": {
        if (q.g("code").isEmpty()) throw new E(1001, "微信授权失败");
        // The account id comes only from a hash of the authorization code, so each new code the
        // client sends yields a different user. A real WeChat login exchanges the code with WeChat
        // for an identity that stays the same for the same person.
        String id = "wx" + Integer.toHexString(q.g("code").hashCode());
        Map u = USERS.computeIfAbsent(id, k -> m("userObjectId", k, "mobile", "", "pwd", "", "userName", "微信用户", "isRandomPwd", true));
        return login(u);
      }
      case "user/password/forget": {
        code(q.i("mobile"), q.i("verifyCode"), true);
        Map u = byMobile(q.i("mobile"));
        if (u == null) throw new E(1001, "该手机号未注册");
        if (q.i("newPwd").length() < 6) throw new E(1001, "密码至少6位");
        u.put("pwd", q.i("newPwd")); u.put("isRandomPwd", false);
        return "ok";
      }
      case "user/password/change": {
        Map u = user(q);
        if (!Boolean.TRUE.equals(u.get("isRandomPwd")) && !s(u.get("pwd")).isEmpty() && !u.get("pwd").equals(q.i("pwd"))) throw new E(1001, "原密码错误");
        if (q.i("newPwd").length() < 6) throw new E(1001, "密码至少6位");
        u.put("pwd", q.i("newPwd")); u.put("isRandomPwd", false);
        return "ok";
      }
      case "user/name/change": { Map u = user(q); if (q.g("nickName").isEmpty()) throw new E(1001, "请输入昵称"); u.put("userName", q.g("nickName")); return "ok"; }
      case "xxtx": { Map u = user(q); u.put("headIcon", q.g("headIcon")); return "ok"; }
      case "user/exit": { TOKENS.remove(q.g("token")); return "ok"; }
      case "upload/files": {
        if (q.files.isEmpty()) throw new E(1001, "没有文件");
        Map f = q.files.get(0);
        String nm = s(f.get("name")), ext = nm.contains(".") ? nm.substring(nm.lastIndexOf('.') + 1) : "bin", id = "f" + (++SEQ) + "." + ext;
        byte[] b = (byte[]) f.get("bytes");
        FILES.put(id, b); FTYPE.put(id, s(f.get("type")));
        return m("fullUrl", BASE + "/files/" + id, "url", "/files/" + id, "name", nm, "extension", ext, "contentType", f.get("type"), "length", b.length,
            "md5", hash("MD5", b), "sha1", hash("SHA-1", b), "type", 0, "typeName", "file");
      }
      // ---- hotel orders and payment
      case "order/cost/detail": { user(q); return shape("@OrderXfMode", cost(q.info)); }
      case "order/post": {
        Map u = user(q);
        Map x = cost(q.info);
        Map h = (Map) x.get("hotel"), rs = (Map) x.get("status");
        Map cp = obj(q.info.get("checkInPerson"));
        List names = new ArrayList();
        for (Map ri : (List<Map>) arr(cp.get("roomInfos"))) for (Map pi : (List<Map>) arr(ri.get("personInfos"))) names.add(pi.get("name"));
        if (names.isEmpty() || s(first(cp.get("phone"), cp.get("tel"))).isEmpty()) throw new E(1001, "请填写入住人和联系电话");
        Map o = new LinkedHashMap(x);
        o.putAll(m("objectId", "ho" + (++SEQ), "orderNo", "H" + System.currentTimeMillis() + SEQ, "userObjectId", u.get("userObjectId"), "orderStatusCode", 100,
            "created", System.currentTimeMillis(), "createDate", now(), "hotelName", h.get("name"), "hotelObjectId", h.get("objectId"), "merchantObjectId", h.get("merchantObjectId"),
            "bedTypeName", ((Map) x.get("room")).get("name"), "roomStatusName", rs.get("name"), "breakfastName", rs.get("name"), "cancelRule", rs.get("cancelRule"),
            "checkInDate", q.i("checkInDate"), "checkOutDate", q.i("checkOutDate"), "checkInPersonName", String.join(",", names), "contactPhone", first(cp.get("phone"), cp.get("tel")),
            "arrivalTime", cp.get("arrivalTime"), "paid", 0));
        o.remove("hotel");
        ORDERS.add(0, o);
        return shape("@OrderMode", o);
      }
      case "order/list": {
        Map u = user(q);
        List<Map> l = new ArrayList<>();
        for (Map o : filter(ORDERS, o -> o.get("userObjectId").equals(u.get("userObjectId")) && !Boolean.TRUE.equals(o.get("deleted")))) {
          Map v = oview(o);
          v.put("orderStatus", v.get("orderStatusCode")); v.put("orderDate", o.get("createDate")); v.put("hotelObject", dec(BYID.get(s(o.get("hotelObjectId"))), q));
          l.add(v);
        }
        return page(l, "OrderItem", q);
      }
      case "order/detail": case "order/wait-for-pay/detail": case "order/paid/detail": return shape("@OrderDetail", oview(order(q, null)));
      case "expense/detail": return shape("@OrderXfMode", order(q, null));
      case "order/cancle": { Map o = order(q, user(q)); if (n(oview(o).get("orderStatusCode")) == 110) state(o, 110, 400, ""); else state(o, 100, 120, "当前订单不能取消"); return "ok"; }
      case "order/tk": { Map o = order(q, user(q)); state(o, 200, 400, "当前订单不能退款"); return "ok"; }
      case "order/del": {
        Map o = order(q, user(q));
        if (!List.of(120, 310, 410, 500).contains((int) n(oview(o).get("orderStatusCode")))) throw new E(1001, "当前订单不能删除");
        o.put("deleted", true);
        return "ok";
      }
      case "pay/type": return m("Alipay_2_0", 1, "UnionPay", 1);
      case "pay/parms": {
        Map u = user(q);
        // The payment order is made here in memory, and the ChinaUMS gateway is never called. The
        // order stays unpaid until the /stub/pay hook sets its paid flag, and chinaums/query only
        // reads that flag. With the real gateway, the result comes from the gateway after the user
        // has paid.
        String id = "M" + System.currentTimeMillis() + (++SEQ);
        Map o = ORDERS.stream().filter(x -> x.get("userObjectId").equals(u.get("userObjectId")) && n(oview(x).get("orderStatusCode")) == 100
            && x.get("hotelObjectId").equals(q.input.get("hotelObjectId")) && n(x.get("payable")) == n(q.input.get("totalAmount"))).findFirst().orElse(Map.of());
        PAYS.put(id, m("merOrderId", id, "paid", false, "totalAmount", n(q.input.get("totalAmount")), "targetSys", q.input.get("targetSys"), "orderNo", s(o.get("orderNo"))));
        return shape("@PayMode", m("appPayRequest", json(m("tn", id, "merOrderId", id, "totalAmount", q.input.get("totalAmount"))), "errCode", "SUCCESS", "errMsg", "", "merOrderId", id, "status", "WAIT_BUYER_PAY"));
      }
      case "chinaums/query": {
        Map p = PAYS.get(s(q.input.get("merOrderId")));
        if (p == null) return shape("@OrderResult", m("errCode", "FAIL", "errMsg", "订单不存在", "status", "UNKNOWN"));
        return shape("@OrderResult", m("errCode", "SUCCESS", "status", Boolean.TRUE.equals(p.get("paid")) ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY", "totalAmount", p.get("totalAmount")));
      }
      case "pay/success": {
        Map o = find(ORDERS, "orderNo", q.i("orderNo"));
        Map p = PAYS.get(q.i("payNumber"));
        if (o == null || !o.get("userObjectId").equals(user(q).get("userObjectId"))) throw new E(1001, "订单不存在");
        if (p == null || !Boolean.TRUE.equals(p.get("paid"))) throw new E(1001, "订单未支付");
        if (!s(p.get("orderNo")).isEmpty() && !p.get("orderNo").equals(o.get("orderNo"))) throw new E(1001, "支付单与订单不符");
        if (n(oview(o).get("orderStatusCode")) == 100) {
          Map pi = obj(q.info.get("payInfo"));
          o.putAll(m("orderStatusCode", 110, "paid", o.get("payable"), "payNumber", q.i("payNumber"),
              "payInfo", m("payDate", first(pi.get("payDate"), now()), "payNumber", q.i("payNumber"), "targetSys", s(p.get("targetSys"))))); // the method of the pay/parms request
        }
        return "ok";
      }
      default: throw new E(1001, "接口不存在: " + a);
    }
  }

  // ---------------------------------------------------------------- shop and member (Retrofit) API
  static Object shop(String a, Q q) throws E {
    Map in = q.input;
    switch (a) {
      case "productService/cloud/product/getShopRecommendProductList.api":
        return m("items", shape("[@GoodItem]", gview(filter(L("goods"), g -> s(in.get("shopID")).isEmpty() || g.get("shopObjectId").equals(in.get("shopID"))))));
      case "productService/cloud/Common/getEnum.api":
        return List.of(m("key", "1", "text", "待付款"), m("key", "2", "text", "待发货"), m("key", "3", "text", "待收货"), m("key", "4", "text", "已完成"), m("key", "5", "text", "已取消"), m("key", "6", "text", "支付失败"));
      case "productService/cloud/product/getProductListPaging.api": {
        List<Map> l = gview(filter(L("goods"), g -> s(in.get("categoryID")).isEmpty() || g.get("categoryID").equals(in.get("categoryID"))));
        String sp = s(in.get("productSortPattern"));
        if (sp.equals("2")) l.sort(Comparator.comparingDouble(g -> -n(g.get("payNumber"))));
        if (sp.equals("3") || sp.equals("4")) l.sort(Comparator.comparingDouble(g -> (sp.equals("3") ? 1 : -1) * n(g.get("minPrice"))));
        return m("items", page(l, "GoodItem", q));
      }
      case "productService/cloud/category/getCategoryList.api": case "productService/cloud/category/getCategoryAllPaging.api": {
        List<Map> l = new ArrayList<>();
        for (Map c : L("categories")) { Map v = new LinkedHashMap(c); v.put("parentObjectId", "-1"); l.add(v); }
        return page(l, "Category", q);
      }
      case "productService/cloud/product/getProductDetail.api": {
        Map g = BYID.get(s(in.get("objectId")));
        if (g == null || !"goods".equals(KIND.get(s(g.get("objectId"))))) throw new E(1001, "商品不存在");
        return shape("@GoodDetail", gview(List.of(g)).get(0));
      }
      case "logisticsService/cloud/express/getExpressInfo.api": // the parcel of the shop order that holds this express number
        for (Map o : SHOPORDERS) for (Map lg : (List<Map>) o.get("logistics")) if (lg.get("expressNo").equals(q.g("expressNo"))) {
          boolean signed = n(o.get("orderStatus")) == 4;
          List<Map> tk = new ArrayList<>(List.of(m("objectId", "tk1", "expressNo", q.g("expressNo"), "track", "已揽收", "trackTime", o.get("deliveryDate"))));
          if (signed) tk.add(0, m("objectId", "tk2", "expressNo", q.g("expressNo"), "track", "已签收", "trackTime", o.get("tradeDoneDate")));
          return shape("@Trafic", m("objectId", "ex" + q.g("expressNo"), "expressNo", q.g("expressNo"), "expressCompanyName", lg.get("companyName"), "status", 1, "isSign", signed,
              "takeTime", o.get("deliveryDate"), "updateTime", tk.get(0).get("trackTime"), "tracks", tk));
        }
        throw new E(1001, "没有该单号的物流信息");
      case "member/login/verifycode/send.api": sms(q.g("mobile")); return m("expired", 60);
      case "member/check/verifycode.api": code(q.g("mobile"), q.g("verifyCode"), false); return true;
      case "member/logoutUser.api": {
        Map u = user(q);
        if (!q.g("mobile").equals(u.get("mobile"))) throw new E(1001, "手机号与账号不符");
        SMS.remove(q.g("mobile"));
        USERS.remove(s(u.get("userObjectId")));
        TOKENS.values().removeIf(v -> v.equals(u.get("userObjectId")));
        return true;
      }
    }
    Map u = user(q);
    Object uid = u.get("userObjectId");
    List<Map> cart = mine(CART, uid);
    switch (a) {
      case "saleService/cloud/shoppingCart/buy.api": {
        Map sku = sku(s(in.get("productObjectId")), s(in.get("productSKUObjectId")));
        int qty = (int) Math.max(1, n(in.get("purchaseQuantity")));
        Map c = cart.stream().filter(x -> x.get("productSKUObjectId").equals(sku.get("objectId"))).findFirst().orElse(null);
        if (c != null) c.put("purchaseQuantity", n(c.get("purchaseQuantity")) + qty);
        else CART.add(m("objectId", "ci" + (++SEQ), "userObjectId", uid, "productObjectId", in.get("productObjectId"), "productSKUObjectId", sku.get("objectId"), "purchaseQuantity", qty));
        return "ok";
      }
      case "saleService/cloud/shoppingCart/getUserShoppingCartNum.api": {
        int c = (int) cart.stream().mapToDouble(x -> n(x.get("purchaseQuantity"))).sum();
        return m("count", c, "num", c, "totalCount", c);
      }
      case "saleService/cloud/shoppingCart/getUserShoppingCart.api": {
        Map<Object, List<Map>> by = new LinkedHashMap<>();
        for (Map c : cart) { Map v = cview(c); by.computeIfAbsent(v.get("shopObjectId"), k -> new ArrayList<>()).add(v); }
        List<Map> shops = new ArrayList<>();
        by.forEach((sid, l) -> shops.add(m("shopObjectId", sid, "shopName", BYID.get(s(sid)).get("name"), "shoppingCartItems", shape("[@CartItem]", l))));
        return m("shops", shops);
      }
      case "saleService/cloud/shoppingCart/updateUserItemQuantity.api": case "saleService/cloud/shoppingCart/deleteItem.api": {
        Map c = find(cart, "objectId", s(in.get("cartItemID")));
        if (c == null) throw new E(1001, "购物车中没有该商品");
        if (a.endsWith("deleteItem.api") || n(in.get("quantity")) <= 0) CART.remove(c); else c.put("purchaseQuantity", n(in.get("quantity")));
        return "ok";
      }
      case "orderService/cloud/order/addOrder.api": case "orderService/cloud/order/buyNow.api": {
        Map ad = find(mine(ADDRS, uid), "objectId", s(in.get("consigneeAddressID")));
        if (ad == null) throw new E(1001, "请选择收货地址");
        List<Map> items = new ArrayList<>();
        if (a.endsWith("buyNow.api")) items.add(m("productObjectId", in.get("productId"), "productSKUObjectId", in.get("productSkuId"), "purchaseQuantity", Math.max(1, n(in.get("purchaseQuantity")))));
        else for (Object id : arr(in.get("cartItems"))) { Map c = find(cart, "objectId", s(id)); if (c != null) items.add(c); }
        if (items.isEmpty()) throw new E(1001, "请选择商品");
        Map<Object, List<Map>> by = new LinkedHashMap<>();
        for (Map c : items) { Map v = cview(c); by.computeIfAbsent(v.get("shopObjectId"), k -> new ArrayList<>()).add(v); }
        List<String> nos = new ArrayList<>();
        for (Map.Entry<Object, List<Map>> e : by.entrySet()) {
          String no = "S" + System.currentTimeMillis() + (++SEQ);
          List<Map> oi = new ArrayList<>();
          double total = 0;
          for (Map v : e.getValue()) {
            oi.add(m("orderNo", no, "productObjectId", v.get("productObjectId"), "productName", v.get("productName") + " " + v.get("productSKUName"), "productPrice", v.get("unitPrice"),
                "purchaseQuantity", v.get("purchaseQuantity"), "subtotal", v.get("totalPrice"), "discountAmount", 0, "thumbnail", v.get("thumbnail")));
            total += n(v.get("totalPrice"));
          }
          Map g = BYID.get(s(e.getValue().get(0).get("productObjectId")));
          total += n(g.get("expressPrice"));
          SHOPORDERS.add(0, m("orderNo", no, "userObjectId", uid, "orderStatus", 1, "orderAmountTotal", total, "logistics_fee", n(g.get("expressPrice")), "logisticsFee", n(g.get("expressPrice")),
              "payChannel", n(in.get("payType")), "createDate", now(), "shopObjectId", e.getKey(), "shopName", BYID.get(s(e.getKey())).get("name"), "userMemo", in.get("userMemo"),
              "consigneeAddress", m("address", s(ad.get("province")) + ad.get("city") + ad.get("area") + ad.get("street") + ad.get("detail"), "consignee", ad.get("name"), "phone", ad.get("phone"), "postalCode", ad.get("postcode")),
              "orderItems", oi, "logistics", new ArrayList<>()));
          nos.add(no);
        }
        if (a.endsWith("addOrder.api")) CART.removeAll(items);
        return m("orderNo", String.join(",", nos), "payElement", json(m("orderNo", nos.get(0), "payType", n(in.get("payType")), "tn", "TN" + (++SEQ))), "payID", nos.get(0));
      }
      case "orderService/cloud/order/getOrders.api": {
        String st = s(in.get("orderStatus"));
        List<Map> l = filter(SHOPORDERS, o -> o.get("userObjectId").equals(uid) && (st.isEmpty() || st.equals("0") || n(o.get("orderStatus")) == n(st)));
        l.forEach(Server::sname);
        return page(l, "ShopOrder", q);
      }
      case "orderService/cloud/order/getOrder.api": return shape("@ShopOrder", sorder(uid, q.g("orderNo")));
      case "orderService/cloud/order/getOrderStatus.api": { Map o = sorder(uid, s(in.get("orderNo"))); return m("orderStatus", o.get("orderStatus"), "orderStatusName", o.get("orderStatusName")); }
      case "orderService/cloud/order/payOrder.api": {
        Map o = sorder(uid, s(in.get("orderNo")));
        if (n(o.get("orderStatus")) != 1) throw new E(1001, "订单不是待付款状态");
        o.put("payChannel", n(in.get("payType")));
        return m("orderNo", o.get("orderNo"), "payElement", json(m("orderNo", o.get("orderNo"), "payType", n(in.get("payType")), "tn", "TN" + (++SEQ))), "payID", o.get("orderNo"));
      }
      case "orderService/cloud/order/cancelOrder.api": { Map o = sorder(uid, q.g("orderNo")); if (n(o.get("orderStatus")) != 1) throw new E(1001, "订单不能取消"); o.put("orderStatus", 5); return true; }
      case "orderService/cloud/order/completeOrder.api": {
        Map o = sorder(uid, s(in.get("orderNo")));
        if (n(o.get("orderStatus")) != 2 && n(o.get("orderStatus")) != 3) throw new E(1001, "订单不能确认收货");
        o.put("orderStatus", 4); o.put("tradeDoneDate", now());
        return "ok";
      }
      case "orderService/cloud/order/deleteOrder.api": {
        Map o = sorder(uid, s(in.get("orderNo")));
        if (n(o.get("orderStatus")) != 4 && n(o.get("orderStatus")) != 5) throw new E(1001, "订单不能删除");
        SHOPORDERS.remove(o);
        return "ok";
      }
      case "memberService/cloud/memberexpress/add.api": case "memberService/cloud/memberexpress/modify.api": {
        if (s(in.get("name")).isEmpty() || s(in.get("phone")).isEmpty() || s(in.get("detail")).isEmpty()) throw new E(1001, "请填写完整的收货信息");
        Map ad = a.endsWith("add.api") ? null : find(mine(ADDRS, uid), "objectId", s(in.get("objectId")));
        if (ad == null && a.endsWith("modify.api")) throw new E(1001, "地址不存在");
        if (ad == null) { ad = m("objectId", "ad" + (++SEQ), "userObjectId", uid); ADDRS.add(ad); }
        for (String k : List.of("name", "phone", "province", "city", "area", "street", "detail", "postcode")) ad.put(k, s(in.get(k)));
        boolean def = Boolean.TRUE.equals(in.get("isDefault")) || Boolean.TRUE.equals(in.get("defaultSelect")) || mine(ADDRS, uid).size() == 1;
        if (def) for (Map x : ADDRS) if (x.get("userObjectId").equals(uid)) x.put("isDefault", false);
        ad.put("isDefault", def || Boolean.TRUE.equals(ad.get("isDefault")));
        return "ok";
      }
      case "memberService/cloud/memberexpress/delete.api": {
        Map ad = find(mine(ADDRS, uid), "objectId", q.g("objectId"));
        if (ad == null) throw new E(1001, "地址不存在");
        ADDRS.remove(ad);
        return "ok";
      }
      case "memberService/cloud/memberexpress/list.api": return shape("[@Address]", aview(mine(ADDRS, uid)));
      case "memberService/cloud/memberexpress/detail.api": {
        Map ad = find(mine(ADDRS, uid), "objectId", q.g("objectId"));
        if (ad == null) throw new E(1001, "地址不存在");
        return shape("@Address", aview(List.of(ad)).get(0));
      }
      case "memberService/cloud/memberexpress/default.api": {
        List<Map> l = aview(filter(ADDRS, x -> x.get("userObjectId").equals(uid) && Boolean.TRUE.equals(x.get("isDefault"))));
        if (l.isEmpty()) throw new E(1001, "数据为空");
        return shape("@Address", l.get(0));
      }
      default: throw new E(1001, "接口不存在: " + a);
    }
  }

  static List<Map> gview(List<Map> goods) {
    List<Map> r = new ArrayList<>();
    for (Map g : goods) {
      Map v = new LinkedHashMap(g);
      List<Map> sk = (List) g.get("skus");
      String id = s(g.get("objectId"));
      v.putAll(m("thumbnail", img(id), "photos", List.of(img(id), img(id + "-2")), "productSKUs", sk, "minPrice", sk.stream().mapToDouble(x -> n(x.get("price"))).min().orElse(0),
          "maxPrice", sk.stream().mapToDouble(x -> n(x.get("price"))).max().orElse(0), "payNumber", COUNT.getOrDefault(id, 0), "monthSaleNumber", COUNT.getOrDefault(id, 0),
          "shopName", BYID.get(s(g.get("shopObjectId"))).get("name"), "properties", List.of(m("propertyName", "产地", "propertyValueText", g.get("deliveryAddress")))));
      r.add(v);
    }
    return r;
  }

  static Map sku(String gid, String sid) throws E {
    Map g = BYID.get(gid);
    if (g == null || !"goods".equals(KIND.get(gid))) throw new E(1001, "商品不存在");
    Map s = find((List) g.get("skus"), "objectId", sid);
    if (s == null) throw new E(1001, "商品规格不存在");
    return s;
  }

  static Map cview(Map c) {
    Map g = BYID.get(s(c.get("productObjectId")));
    Map sk = find((List) g.get("skus"), "objectId", s(c.get("productSKUObjectId")));
    double qty = n(c.get("purchaseQuantity"));
    return m("objectId", c.get("objectId"), "productObjectId", g.get("objectId"), "productName", g.get("name"), "thumbnail", img(s(g.get("objectId"))), "productSKUObjectId", sk.get("objectId"),
        "productSKUName", sk.get("name"), "purchaseQuantity", qty, "status", 1, "unitPrice", sk.get("price"), "totalPrice", qty * n(sk.get("price")), "shopObjectId", g.get("shopObjectId"));
  }

  static Map sorder(Object uid, String no) throws E {
    Map o = find(mine(SHOPORDERS, uid), "orderNo", no);
    if (o == null) throw new E(1001, "订单不存在");
    return sname(o);
  }

  static Map sname(Map o) {
    o.put("orderStatusName", List.of("", "待付款", "待发货", "待收货", "已完成", "已取消", "支付失败").get((int) n(o.get("orderStatus"))));
    return o;
  }

  static List<Map> aview(List<Map> l) {
    List<Map> r = new ArrayList<>();
    for (Map x : l) { Map v = new LinkedHashMap(x); v.put("defaultSelect", x.get("isDefault")); r.add(v); }
    return r;
  }

  // ---------------------------------------------------------------- content views
  /** A seed item with the fields its screens read, computed: images, texts, distance from the request's location, counts. */
  static Map dec(Map r, Q q) {
    Map d = new LinkedHashMap(r);
    String id = s(r.get("objectId")), kind = KIND.getOrDefault(id, ""), nm = s(r.get("name")), sum = s(r.get("summary"));
    for (Object[] kv : new Object[][]{{"fromObjectId", id}, {"thumbnail", img(id)}, {"title", nm}, {"className", CLS.getOrDefault(kind, "")}, {"target", TARGET.getOrDefault(kind, "")},
        {"digest", sum}, {"summaryText", sum}, {"describe", sum}, {"subTitle", sum}, {"instanceText", sum}, {"strategy", sum}, {"content", "<p>" + sum + "</p>"},
        {"detail", "<p>" + sum + "</p>"}, {"openingHours", "08:00-18:00"}, {"openingsHours", "08:00-18:00"}, {"openingHourText", "08:00-18:00"}, {"scenicPhone", r.get("phone")},
        {"contactMobile", r.get("phone")}, {"hotelPhone", r.get("phone")}, {"fromObjectType", CLS.getOrDefault(kind, "")}, {"url", BASE + "/h5/" + kind + "-" + id + ".html"}})
      if (kv[1] != null) d.putIfAbsent(kv[0], kv[1]);
    String an = areaName(s(r.get("areaCodePath")));
    d.putAll(m("areaCodePathText", an, "areaName", an, "areas", List.of(an), "subAreas", an, "area", an, "categorys", ((Map) D.get("cats")).getOrDefault(s(r.get("categoryCodePath")), "")));
    Map ty = m("objectId", s(r.get("categoryCodePath")), "name", d.get("categorys"), "value", d.get("categorys"), "sort", 1);
    d.putIfAbsent("type", ty);
    d.put("types", List.of(ty));
    if (r.get("typeObjectId") != null) {
      String tn = s(find(L("routeTypes"), "objectId", s(r.get("typeObjectId"))).get("name"));
      d.putAll(m("type", m("objectId", r.get("typeObjectId"), "value", tn), "typeName", tn, "colorList", List.of("#2E7D32")));
    }
    if (r.get("services") != null) {
      List<Map> sv = new ArrayList<>();
      for (Map g : (List<Map>) ((Map) D.get("genRule")).get("specialService"))
        if (((List) r.get("services")).contains(g.get("objectId"))) sv.add(m("objectId", g.get("objectId"), "name", g.get("name"), "value", g.get("name"), "color", "#2E7D32", "icon_url", img(s(g.get("objectId")))));
      d.putAll(m("SpecialService", sv, "specialService", sv));
    }
    if (r.get("stars") != null) {
      int st = (int) n(r.get("stars"));
      Map lv = m("key", st + "A", "valueInt", st, "objectType", "level", "field", "level", "value", st + "A", "objectId", "lv" + st, "name", "A".repeat(st));
      lv.putAll(obj(r.get("level")));
      d.putAll(m("level", lv, "levelKey", lv.get("key"), "levelText", lv.get("name"), "levelInt", st, "starCount", st));
    }
    if (r.get("price") != null) {
      double p = n(r.get("price"));
      String t = p == 0 ? "免费" : "¥" + fmt(p);
      d.putAll(m("minTicketPrice", p, "avgTicketPrice", p, "startingTicketPrice", p, "bottomPrice", p, "priceText", t, "minTicketPriceText", p == 0 ? t : t + "起",
          "avgTicketPriceText", p == 0 ? t : "人均" + t, "startingTicketPriceText", p == 0 ? t : t + "起", "ticketPriceText", t));
    }
    if (q != null && q.lat != null && r.get("latitude") != null) {
      double km = km(q.lat, q.lon, n(r.get("latitude")), n(r.get("longitude")));
      String t = km < 1 ? Math.round(km * 1000) + "m" : fmt(Math.round(km * 10) / 10.0) + "km";
      d.putAll(m("distance", Math.round(km * 100) / 100.0, "distanceText", t, "distanceName", t));
    } else d.putAll(m("distance", 0, "distanceText", "", "distanceName", ""));
    int cc = comments(id).size();
    d.putAll(m("commentCount", cc, "commentCountText", cc + "", "readCount", COUNT.getOrDefault(id, 0), "accessCount", COUNT.getOrDefault(id, 0), "readCountText", COUNT.getOrDefault(id, 0) + "",
        "guideCountText", COUNT.getOrDefault(id, 0) + "人使用", "link", BASE + "/h5/guide-" + id + ".html"));
    List<Map> ph = new ArrayList<>();
    for (int i = 1; i <= 3; i++) ph.add(m("objectId", id + "-" + i, "fromObjectId", id, "url", img(id + "-" + i), "thumbnail", img(id + "-" + i), "ImgUrl", img(id + "-" + i), "name", nm));
    d.put("photos", ph);
    if (r.get("date") != null) d.putAll(m("createDate", r.get("date"), "createDateText", r.get("date"), "showReleaseTime", r.get("date")));
    if (r.get("topics") != null) {
      List tl = new ArrayList();
      for (Map t : (List<Map>) ((Map) D.get("vocab")).get("scenic/topic/list")) if (((List) r.get("topics")).contains(t.get("code"))) tl.add(t.get("name"));
      d.put("topicTypeList", tl);
    }
    if (kind.equals("scenic")) {
      List<Map> au = new ArrayList<>(), vs = new ArrayList<>(), cs = new ArrayList<>();
      for (Map x : (List<Map>) r.get("audios")) {
        String aid = s(x.get("audioObjectId"));
        int c = COUNT.getOrDefault(aid, 0);
        Map v = new LinkedHashMap(x); v.putAll(m("thumbUrl", img(aid), "voiceUrl", BASE + "/media/" + aid + ".mp3", "accessCount", c, "accessCountText", c + "次收听")); au.add(v);
      }
      for (String k : List.of("videos", "cameras"))
        for (Map x : (List<Map>) r.get(k)) {
          String vid = s(x.get("objectId")), u = BASE + "/media/" + vid + (k.equals("videos") ? ".mp4" : ".m3u8");
          Map v = new LinkedHashMap(x);
          v.putAll(m("url", u, "link", u, "cdnUrl", u, "coverUrl", img(vid), "cover", img(vid), "thumbnail", img(vid), "fromObjectId", id, "ownerObjectId", id,
              "videosObjectId", vid, "className", "Video", "playCount", COUNT.getOrDefault(vid, 0), "commentCount", comments(vid).size(), "areaName", an, "deviceName", x.get("name")));
          (k.equals("videos") ? vs : cs).add(v);
        }
      double max = n(r.get("maxPersonNum")), cnt = n(r.get("count"));
      d.putAll(m("audioTourist", m("cover", m("url", img(id + "-audio")), "audio", au), "videos", vs, "cameras", cs, "ticketPrice", r.get("tickets"),
          "vrs", m("name", nm + "全景", "thumbnail", img(id + "-vr"), "url", BASE + "/h5/vr-" + id + ".html"), "vr", m("name", nm + "全景", "thumbnail", img(id + "-vr"), "url", BASE + "/h5/vr-" + id + ".html"),
          "peoples", m("personNum", cnt, "maxPersonNum", max, "betterPersonNum", Math.round(max * 0.6), "state", cnt < max * 0.5 ? 1 : cnt < max * 0.8 ? 2 : 3),
          "guideLink", BASE + "/h5/guide-" + id + ".html", "guideThumbnail", img(id + "-guide"), "newTravelUrl", BASE + "/h5/travel-" + id + ".html"));
    }
    return d;
  }

  static List<Map> dl(String kind, Q q) {
    List<Map> r = new ArrayList<>();
    for (Map x : (List<Map>) D.get(kind)) r.add(kind.equals("banners") ? banner(x) : dec(x, q));
    return r;
  }

  static Map banner(Map b) {
    Map v = new LinkedHashMap(b);
    String i = img(s(b.get("objectId")));
    v.putAll(m("url", first(b.get("link"), b.get("fromObjectId")), "thumbnail", i, "ImgUrl", i, "Message", b.get("name"), "desc", b.get("name"), "JumpUrl", ""));
    return v;
  }

  static Map item(String id, Q q) throws E {
    Map r = BYID.get(id);
    if (r == null || KIND.get(id).equals("goods") || KIND.get(id).equals("shops")) throw new E(1001, "数据不存在");
    return dec(r, q);
  }

  static Map detail(Q q, String model) throws E {
    Map d = item(q.g("objectId"), q);
    String id = s(d.get("objectId"));
    Map u = userOrNull(q);
    if (u != null) {
      PRINTS.removeIf(p -> p.get("userObjectId").equals(u.get("userObjectId")) && p.get("fromObjectId").equals(id));
      PRINTS.add(0, m("objectId", "fp" + (++SEQ), "userObjectId", u.get("userObjectId"), "fromObjectId", id, "title", d.get("name"), "name", d.get("name"), "thumbnail", d.get("thumbnail"), "className", d.get("className"), "createDate", now()));
    }
    List<Map> fac = List.of(fac("停车场"), fac("WiFi"));
    d.putIfAbsent("specialService", fac);
    d.putAll(m("supportItem", fac, "facilities", fac, "serviceFacilities", fac, "cateringFacilities", List.of(fac("餐厅")), "entertainmentFacilities", List.of(fac("健身房")),
        "weatherModel", D.get("weather"), "photoMore", m("objectId", id, "name", "更多图片", "key", "photos", "value", "3", "url", BASE + "/h5/photos-" + id + ".html"),
        "checkInDate", day(0), "checkOutDate", day(1), "days", 1, "pageUrl", null));
    List<Map> near = new ArrayList<>();
    for (Map x : sort(filter(dl("scenic", q), x -> !x.get("objectId").equals(id)), "distance_first")) near.add(x);
    d.putAll(m("nearScenicList", near, "nearHotelList", slice3(dl("hotel", q), id), "nearGourmetList", slice3(dl("food", q), id), "nearRelaxationList", slice3(dl("leisure", q), id),
        "RecommendList", slice3(dl(KIND.get(id).equals("leisure") ? "leisure" : "food", q), id)));
    if (KIND.get(id).equals("agri")) {
      List<Map> rf = new ArrayList<>();
      for (Map f : slice3(dl("food", q), id)) rf.add(m("objectId", f.get("objectId"), "fromObjectId", f.get("objectId"), "name", f.get("name"), "thumbnail", f.get("thumbnail"), "url", f.get("thumbnail"), "target", "target.gourmet.detail"));
      List<Map> score = new ArrayList<>();
      for (Map t : L("ratingTemplate")) score.add(m("objectId", t.get("objectId"), "name", t.get("title"), "value", "5.0", "valueInt", 5));
      List<Map> vs = new ArrayList<>();
      for (Map x : (List<Map>) arr(d.get("videos"))) { String vu = BASE + "/media/" + x.get("objectId") + ".mp4"; Map v = new LinkedHashMap(x); v.putAll(m("url", vu, "link", vu, "coverUrl", img(s(x.get("objectId"))), "fromObjectId", id)); vs.add(v); }
      d.putAll(m("recommendFood", rf, "totalScoreDetailInfo", score, "videos", vs,
          "specialServiceList", page(filter(dl("agri", q), x -> !x.get("objectId").equals(id) && arr(x.get("services")).stream().anyMatch(arr(d.get("services"))::contains)), "GeneratedItem", q)));
    }
    if (KIND.get(id).equals("route")) {
      List<String> st = new ArrayList<>();
      for (Object sid : arr(d.get("stops"))) st.add(s(BYID.get(s(sid)).get("name")));
      d.putAll(m("routing", String.join(" → ", st), "productFeatures", d.get("summary"), "costDetail", "费用包含：交通、门票、午餐。", "reserveDetail", "请提前一天预订。",
          "typeName", s(find(L("routeTypes"), "objectId", s(d.get("typeObjectId"))).get("name")),
          "travelAgencyModel", m("objectId", "ta1", "name", d.get("travelAgency"), "address", "城区中心路1号", "enterprisePhone", "028-86000001", "latitude", 30.631, "longitude", 103.671)));
    }
    return (Map) shape("@" + model, d);
  }

  static Map fac(String n) { return m("objectId", "fc-" + n, "name", n, "value", n, "icon_url", img("fac-" + Integer.toHexString(n.hashCode())), "sort", 1); }

  static List<Map> slice3(List<Map> l, String except) { return filter(l, x -> !x.get("objectId").equals(except)).stream().limit(3).collect(java.util.stream.Collectors.toList()); }

  static Object place(String kind, String a, Q q, String type, String model) {
    List<Map> voc = (List<Map>) ((Map) D.get("vocab")).get(kind + "/type"); // the type filter sends the FilterMode id it was given
    String t = type.matches("[1-9]\\d?") && voc != null && Integer.parseInt(type) <= voc.size() ? s(voc.get(Integer.parseInt(type) - 1).get("code")) : type;
    List<Map> l = filter(dl(kind, q), d -> pre(d.get("areaCodePath"), q.i("areaCodePath")) && pre(d.get("categoryCodePath"), t) && kw(d, q.i("search"))
        && (!(a.startsWith("recommend/") || a.startsWith("home/")) || Boolean.TRUE.equals(d.get("rec"))));
    return page(sort(l, first(q.i("key"), q.g("key")).toString()), model, q);
  }

  static boolean gen(Map d, Map i) {
    double min = n(i.get("minPriceSpace")), max = n(i.get("maxPriceSpace")), p = n(d.get("price"));
    List lv = arr(i.get("levelObjectId")), sv = arr(i.get("specialServiceObjectId"));
    return pre(d.get("areaCodePath"), s(i.get("areaCodePath"))) && pre(d.get("categoryCodePath"), s(i.get("categoryCodePath"))) && kw(d, s(i.get("search")))
        && p >= min && (max <= 0 || p <= max) && (lv.isEmpty() || lv.contains(((Map) d.get("level")).get("objectId")))
        && (sv.isEmpty() || arr(d.get("services")).containsAll(sv));
  }

  static Map home(Q q) {
    List<Map> sc = sort(dl("scenic", q), "distance_first"), news = dl("news", q), act = dl("activity", q), route = dl("route", q);
    List<Map> play = new ArrayList<>(), pages = new ArrayList<>(), vids = new ArrayList<>(), lives = new ArrayList<>();
    for (Map d : dl("leisure", q)) play.add(m("objectId", d.get("objectId"), "fromObjectId", d.get("objectId"), "name", d.get("name"), "title", d.get("name"), "description", d.get("summary"),
        "fromDigest", d.get("summary"), "thumbnail", d.get("thumbnail"), "target", "target.relax.detail", "url", d.get("url")));
    for (Map p : play) { Map w = new LinkedHashMap(p); w.put("target", p.get("url")); pages.add(w); } // guide, route and culture cards open target as a web page
    for (Map d : sc) {
      for (Map v : (List<Map>) d.get("videos")) vids.add(m("fromObjectId", d.get("objectId"), "videosObjectId", v.get("objectId"), "name", v.get("name"), "link", v.get("url"), "thumbnail", v.get("thumbnail"), "cover", v.get("cover"), "playCount", v.get("playCount")));
      for (Map v : (List<Map>) d.get("cameras")) lives.add(m("fromObjectId", d.get("objectId"), "videosObjectId", v.get("objectId"), "name", v.get("name"), "link", v.get("url"), "thumbnail", v.get("thumbnail"), "cover", v.get("cover"), "cameraId", v.get("cameraId")));
    }
    List<Map> banners = filter(dl("banners", q), b -> b.get("place").equals("home")), spec = new ArrayList<>();
    for (Map d : dl("food", q)) spec.add(m("objectId", d.get("objectId"), "name", d.get("name"), "thumbnail", d.get("thumbnail"), "link", d.get("url")));
    return m("scenicSpot", shape("[@ScenicSpot]", sc), "banner_impression", shape("[@NewItem]", news), "accommodation", shape("[@HotelDataItem]", dl("hotel", q)),
        "travelActivity", shape("[@NewItem]", act), "travelActivityUrl", BASE + "/h5/activities.html", "specialty", shape("[@ClassicsRoute]", spec), "districtSiteList", shape("[@ClassicsRoute]", sc),
        "scenicPointList", shape("[@ScenicTourData]", sc), "audioList", shape("[@AudioListMode]", sc), "weather", shape("@Weather", D.get("weather")), "fashional", shape("[@IndexNewPlay]", play),
        "travelGuide", shape("[@IndexNewPlay]", pages), "travelRoute", shape("[@IndexNewPlay]", pages), "culturalService", shape("[@IndexNewPlay]", pages), "banner", shape("[@ImgAdMode]", banners),
        "liveModel", m("liveList", shape("[@Videos]", lives), "videosList", shape("[@Videos]", vids)), "globalTourMapUrl", m("url", BASE + "/h5/tour-map.html", "thumbnail", img("tour-map")),
        "playerRecommend", shape("[@PlayerRecommend]", news), "scenicNews", shape("[@NewItem]", news), "netRedPunchCard", shape("[@NewItem]", sc));
  }

  /** A rating template with its five score steps (modelConfig) and the given average as score. */
  static Map stars(Map t, double avg) {
    List<Map> mc = new ArrayList<>();
    for (int i = 1; i <= 5; i++) mc.add(m("objectId", t.get("objectId") + "-" + i, "score", i, "showName", List.of("很差", "较差", "一般", "满意", "非常满意").get(i - 1), "iconUrl", img(i <= Math.round(avg) ? "star-on" : "star-off")));
    Map c = new LinkedHashMap(t); c.put("modelConfig", mc); c.put("score", Math.round(avg));
    return c;
  }

  static Map rec5(Map d, String kind) { return m("objectId", d.get("objectId"), "fromObjectId", d.get("objectId"), "fromObjectType", CLS.get(kind), "name", d.get("name"), "thumbnail", d.get("thumbnail")); }

  static Map push(Map p, Set<String> read) {
    Map v = new LinkedHashMap(p);
    v.putAll(m("isRead", read.contains(p.get("objectId")), "pushDateText", p.get("pushDate"), "thumbnail", img(s(p.get("objectId")))));
    return v;
  }

  static List<Map> comments(String owner) { return filter(COMMENTS, c -> c.get("ownerObjectId").equals(owner)); }

  static List<Map> cview(List<Map> l, Q q) {
    List<Map> r = new ArrayList<>();
    String rd = reader(q);
    for (Map c : l) {
      Map u = USERS.getOrDefault(s(c.get("userObjectId")), m("userName", "已注销用户"));
      Map o = BYID.getOrDefault(s(c.get("ownerObjectId")), Map.of());
      List ag = (List) c.getOrDefault("agree", List.of()), rp = (List) c.getOrDefault("replies", List.of());
      Map v = new LinkedHashMap(c);
      v.putAll(m("userName", u.get("userName"), "headIcon", head(u), "agreeCount", ag.size(), "isAgreeCount", ag.contains(rd), "commentCount", rp.size(), "replyList", rp,
          "createDateStr", c.get("createDate"), "checkStatus", 1, "name", s(o.get("name")), "className", first(c.get("className"), CLS.getOrDefault(KIND.getOrDefault(s(c.get("ownerObjectId")), ""), "")),
          "ownerM", m("objectId", c.get("ownerObjectId"), "ownerObjectId", c.get("ownerObjectId"), "name", s(o.get("name")), "thumbnail", img(s(c.get("ownerObjectId"))),
              "className", CLS.getOrDefault(KIND.getOrDefault(s(c.get("ownerObjectId")), ""), ""), "isBind", o.isEmpty(), "area", areaName(s(o.get("areaCodePath"))))));
      r.add(v);
    }
    return r;
  }

  static List<Map> qview(List<Map> l) {
    List<Map> r = new ArrayList<>();
    for (Map x : l) {
      Map u = USERS.getOrDefault(s(x.get("userObjectId")), m("userName", "已注销用户"));
      List<Map> an = new ArrayList<>(), fl = new ArrayList<>();
      for (Map a : (List<Map>) x.get("answers")) {
        Map au = USERS.getOrDefault(s(a.get("userObjectId")), m("userName", "已注销用户"));
        Map v = new LinkedHashMap(a);
        v.putAll(m("from_userObjectId", a.get("userObjectId"), "from_userName", au.get("userName"), "from_userHeadIcon", head(au), "createDateStr", a.get("createDate")));
        an.add(v);
      }
      for (Object f : arr(x.get("flags"))) { Map fm = find(L("flags"), "objectId", s(f)); if (fm != null) fl.add(fm); }
      Map v = new LinkedHashMap(x);
      v.putAll(m("userName", u.get("userName"), "headIcon", head(u), "answerCount", an.size(), "AnswerList", an, "defaultAnswer", an.isEmpty() ? Map.of() : an.get(0), "flags", fl,
          "checkStatus", 1, "checkStatusName", "已审核", "createDateStr", x.get("createDate")));
      r.add(v);
    }
    return r;
  }

  static List<Map> photos(Object l) {
    List<Map> r = new ArrayList<>();
    for (Map p : (List<Map>) arr(l)) { Object u = first(p.get("fullUrl"), p.get("url")); r.add(m("name", p.get("name"), "url", u, "thumbnail", u, "ImgUrl", u)); }
    return r;
  }

  // ---------------------------------------------------------------- accounts, orders
  static Map byMobile(String mobile) { return USERS.values().stream().filter(u -> mobile.equals(u.get("mobile"))).findFirst().orElse(null); }

  /** The SMS stand-in: the code goes to the server's log (and to /stub/sms for tests). */
  static void sms(String mobile) throws E {
    if (!mobile.matches("1\\d{10}")) throw new E(1001, "请输入正确的手机号");
    String c = String.format("%04d", new Random().nextInt(10000));
    SMS.put(mobile, c);
    System.out.println("SMS code for " + mobile + ": " + c);
  }

  static void code(String mobile, String code, boolean use) throws E {
    if (code.isEmpty() || !code.equals(SMS.get(mobile))) throw new E(1001, "验证码错误");
    if (use) SMS.remove(mobile);
  }

  static Object login(Map u) {
    String t = "tk" + UUID.randomUUID().toString().replace("-", "");
    TOKENS.put(t, s(u.get("userObjectId")));
    Map v = new LinkedHashMap(u);
    v.putAll(m("token", t, "account", first(u.get("mobile"), u.get("userObjectId")), "headIcon", head(u)));
    return shape("@UserInfo", v);
  }

  static String head(Map u) { return s(first(u.get("headIcon"), img("avatar"))); }

  static Map cost(Map i) throws E {
    Map h = BYID.get(s(i.get("hotelObjectId")));
    if (h == null || !"hotel".equals(KIND.get(s(h.get("objectId"))))) throw new E(1001, "酒店不存在");
    Map room = find((List) h.get("rooms"), "objectId", s(i.get("roomObjectId")));
    if (room == null) throw new E(1001, "房型不存在");
    Map st = find((List) room.get("status"), "objectId", s(i.get("roomStatusObjectId")));
    if (st == null) st = ((List<Map>) room.get("status")).get(0);
    int days = days(s(i.get("checkInDate")), s(i.get("checkOutDate"))), rooms = (int) Math.max(1, n(i.get("roomCount")));
    double price = n(room.get("price"));
    List<Map> rec = new ArrayList<>();
    String d0 = s(i.get("checkInDate"));
    for (int k = 0; k < days; k++) rec.add(m("checkInDate", plusDays(d0, k), "price", price, "roomCount", rooms, "paid", price * rooms, "preferential", 0, "breakfastName", st.get("name")));
    return m("days", days, "roomCount", rooms, "payable", price * rooms * days, "preferential", 0, "roomSalesRecord", rec, "hotel", h, "room", room, "status", st);
  }

  static Map order(Q q, Map u) throws E {
    Map o = find(ORDERS, "orderNo", first(q.g("orderNo"), q.i("orderNo")).toString());
    if (o == null || Boolean.TRUE.equals(o.get("deleted")) || u != null && !o.get("userObjectId").equals(u.get("userObjectId"))) throw new E(1001, "订单不存在");
    return o;
  }

  /** The order as shown: an unpaid order closes itself after 15 minutes. */
  static Map oview(Map o) {
    long left = 900 - (System.currentTimeMillis() - (long) n(o.get("created"))) / 1000;
    if (n(o.get("orderStatusCode")) == 100 && left <= 0) o.put("orderStatusCode", 120);
    Map v = new LinkedHashMap(o);
    Map h = BYID.get(s(o.get("hotelObjectId")));
    v.putAll(m("remainingSeconds", n(o.get("orderStatusCode")) == 100 ? left : 0, "address", h.get("address"), "hotelPhone", h.get("phone"), "hotelContactName", h.get("name"),
        "latitude", h.get("latitude"), "longitude", h.get("longitude"), "thumbnail", img(s(h.get("objectId"))), "receipts", o.get("paid"), "merchantType", 1,
        "roomInfo", m("area", 30, "bedSpecification", "1.8m", "maxPerson", 2, "thumbnail", img(s(((Map) o.get("room")).get("objectId")))),
        "roomStatusInfo", m("name", o.get("roomStatusName"), "cancelRule", o.get("cancelRule"), "breakfastType", m("objectId", "bf", "name", o.get("breakfastName")))));
    return v;
  }

  static void state(Map o, int from, int to, String msg) throws E {
    if (n(oview(o).get("orderStatusCode")) != from) throw new E(1001, msg);
    o.put("orderStatusCode", to);
  }

  // ---------------------------------------------------------------- lists
  static Object filters(List<Map> l) {
    List<Map> r = new ArrayList<>(), areas = new ArrayList<>(); // the district's areas: the agritourism list's area menu is the first item's areaList
    ((Map<String, String>) D.get("areas")).forEach((c, nm) -> areas.add(m("code", c, "key", c, "value", c, "objectId", c, "siteCode", c, "name", nm)));
    int i = 0;
    for (Map f : l) {
      String c = s(f.get("code"));
      Map v = m("id", ++i, "sort", i, "level", 1, "code", c, "key", c, "value", c, "objectId", c, "siteCode", c, "name", f.get("name"));
      v.put("categoryList", List.of(new LinkedHashMap(v)));
      v.put("areaList", areas);
      r.add(v);
    }
    return shape("[@FilterMode]", r);
  }

  static List<Map> sort(List<Map> l, String key) {
    Comparator<Map> c = switch (key) {
      case "distance_first" -> Comparator.comparingDouble(d -> n(d.get("distance")));
      case "price_asc" -> Comparator.comparingDouble(d -> n(d.get("price")));
      case "price_desc" -> Comparator.comparingDouble(d -> -n(d.get("price")));
      case "comment_desc" -> Comparator.comparingDouble(d -> -n(d.get("commentCount")));
      default -> null;
    };
    if (c != null) l.sort(c);
    return l;
  }

  static <T> List<T> slice(List<T> l, Q q) { return l.subList(Math.min(l.size(), q.page * q.size), Math.min(l.size(), (q.page + 1) * q.size)); }

  static Map page(List<Map> l, String model, Q q) {
    List<Map> s = slice(l, q);
    return m("page", q.page, "size", q.size, "outMax", false, "paging", true, "totalCount", l.size(), "pageCount", (l.size() + q.size - 1) / q.size, "count", s.size(),
        "items", shape("[@" + model + "]", s));
  }

  static <T> List<T> filter(List<T> l, Predicate<T> p) {
    List<T> r = new ArrayList<>();
    for (T x : l) if (p.test(x)) r.add(x);
    return r;
  }

  static List<Map> mine(List<Map> l, Object uid) { return filter(l, x -> uid.equals(x.get("userObjectId"))); }

  static Map find(List<Map> l, String k, String v) {
    for (Map x : l) if (v.equals(s(x.get(k)))) return x;
    return null;
  }

  static List<Map> L(String k) { return (List<Map>) D.get(k); }

  static boolean pre(Object v, String f) { return f == null || f.isEmpty() || s(v).startsWith(f); }

  static boolean kw(Map d, String k) { return k == null || k.isEmpty() || s(d.get("name")).contains(k) || s(d.get("summary")).contains(k); }

  static void count(String id) { COUNT.merge(id, 1, Integer::sum); }

  static String areaName(String c) {
    Map<String, String> a = (Map) D.get("areas");
    return a.getOrDefault(c, a.get("0001/0002/0025/"));
  }

  // ---------------------------------------------------------------- model projection
  /** Gives a value the shape of a model field: every field of the model present, absent ones as "", 0, false, [] or an empty object. */
  static Object shape(String t, Object v) {
    if (t.startsWith("?")) { if (v == null) return null; t = t.substring(1); }
    switch (t.charAt(0)) {
      case '@': {
        Map in = v instanceof Map ? (Map) v : Map.of(), out = new LinkedHashMap();
        MODELS.get(t.substring(1)).forEach((k, ft) -> out.put(k, shape(ft, in.get(k))));
        return out;
      }
      case '[': {
        String e = t.substring(1, t.length() - 1);
        List out = new ArrayList();
        for (Object x : v instanceof List ? (List) v : v instanceof Map ? List.of(v) : List.of()) out.add(e.isEmpty() ? x : shape(e, x));
        return out;
      }
      case '*': return v == null ? "" : v;
      case '0': return v instanceof Number ? v : v instanceof String && ((String) v).matches("-?\\d+(\\.\\d+)?") ? Double.valueOf((String) v) : 0;
      case 'b': return v instanceof Boolean ? v : "true".equals(v);
      case '~': return v == null ? null : shape("s", v);
      default: return v == null || v instanceof List ? "" : v instanceof Map ? s(((Map) v).get("name")) : v instanceof Double ? fmt(v) : String.valueOf(v);
    }
  }

  // ---------------------------------------------------------------- small helpers
  static Map m(Object... kv) {
    Map r = new LinkedHashMap();
    for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
    return r;
  }

  static String s(Object o) { return o == null ? "" : o instanceof Double ? fmt(o) : o.toString(); }

  static double n(Object o) {
    if (o instanceof Number) return ((Number) o).doubleValue();
    try { return Double.parseDouble(s(o).trim()); } catch (Exception e) { return 0; }
  }

  static Object first(Object... a) {
    for (Object o : a) if (o != null && !s(o).isEmpty()) return o;
    return "";
  }

  static Map obj(Object o) {
    if (o instanceof Map) return (Map) o;
    try { Object p = parse(s(o)); return p instanceof Map ? (Map) p : new HashMap(); } catch (Exception e) { return new HashMap(); }
  }

  static List arr(Object o) {
    if (o instanceof List) return (List) o;
    try { Object p = parse(s(o)); return p instanceof List ? (List) p : new ArrayList(); } catch (Exception e) { return new ArrayList(); }
  }

  static String fmt(Object o) {
    double d = n(o);
    return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
  }

  static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

  static String day(int plus) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plus * 86400000L)); }

  static String plusDays(String d, int k) {
    try {
      SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
      return f.format(new Date(f.parse(d).getTime() + k * 86400000L));
    } catch (Exception e) { return day(k); }
  }

  static int days(String in, String out) {
    try {
      SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
      return (int) Math.max(1, Math.round((f.parse(out).getTime() - f.parse(in).getTime()) / 86400000.0));
    } catch (Exception e) { return 1; }
  }

  static double km(double la1, double lo1, double la2, double lo2) {
    double r = Math.PI / 180, a = Math.pow(Math.sin((la2 - la1) * r / 2), 2) + Math.cos(la1 * r) * Math.cos(la2 * r) * Math.pow(Math.sin((lo2 - lo1) * r / 2), 2);
    return 12742 * Math.asin(Math.sqrt(a));
  }

  static String hash(String alg, byte[] b) {
    try { return String.format("%0" + (alg.equals("MD5") ? 32 : 40) + "x", new java.math.BigInteger(1, MessageDigest.getInstance(alg).digest(b))); }
    catch (Exception e) { return ""; }
  }

  static String img(String name) { return BASE + "/img/" + name + ".png"; }

  static String page(String path) {
    String t = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t + "</h1><p>" + path + "</p></body></html>";
  }

  /** A solid placeholder PNG; its colour comes from the image name, so different things look different. */
  static byte[] png(String path) throws IOException {
    int w = 160, h = 120, c = path.endsWith("-on.png") ? 0xFFB300 : path.endsWith("-off.png") ? 0xBDBDBD : java.awt.Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.8f);
    byte[] raw = new byte[h * (1 + 3 * w)];
    for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) { int o = y * (1 + 3 * w) + 1 + 3 * x; raw[o] = (byte) (c >> 16); raw[o + 1] = (byte) (c >> 8); raw[o + 2] = (byte) c; }
    ByteArrayOutputStream z = new ByteArrayOutputStream();
    try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
    chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
    chunk(out, "IDAT", z.toByteArray());
    chunk(out, "IEND", new byte[0]);
    return out.toByteArray();
  }

  static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
    DataOutputStream d = new DataOutputStream(out);
    d.writeInt(data.length);
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    d.write(t); d.write(data);
    CRC32 crc = new CRC32(); crc.update(t); crc.update(data);
    d.writeInt((int) crc.getValue());
  }

  // ---------------------------------------------------------------- JSON
  static Object parse(String s) { return new JP(s).v(); }

  static final class JP {
    final String s;
    int i;
    JP(String s) { this.s = s; }

    Object v() {
      ws();
      char c = s.charAt(i);
      if (c == '{') {
        Map<String, Object> m = new LinkedHashMap<>();
        i++; ws();
        if (s.charAt(i) == '}') { i++; return m; }
        while (true) {
          ws(); String k = str(); ws(); i++;
          m.put(k, v()); ws();
          if (s.charAt(i++) == '}') return m;
        }
      }
      if (c == '[') {
        List<Object> l = new ArrayList<>();
        i++; ws();
        if (s.charAt(i) == ']') { i++; return l; }
        while (true) { l.add(v()); ws(); if (s.charAt(i++) == ']') return l; }
      }
      if (c == '"') return str();
      for (String w : new String[]{"true", "false", "null"}) if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : w.equals("true"); }
      int st = i;
      while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
      if (st == i) throw new IllegalArgumentException("bad JSON at " + i);
      return Double.parseDouble(s.substring(st, i));
    }

    String str() {
      StringBuilder b = new StringBuilder();
      i++;
      while (true) {
        char c = s.charAt(i++);
        if (c == '"') return b.toString();
        if (c != '\\') { b.append(c); continue; }
        c = s.charAt(i++);
        switch (c) {
          case 'n': b.append('\n'); break;
          case 't': b.append('\t'); break;
          case 'r': b.append('\r'); break;
          case 'b': b.append('\b'); break;
          case 'f': b.append('\f'); break;
          case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
          default: b.append(c);
        }
      }
    }

    void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
  }

  static String json(Object o) {
    StringBuilder b = new StringBuilder();
    json(b, o);
    return b.toString();
  }

  static void json(StringBuilder b, Object o) {
    if (o == null) b.append("null");
    else if (o instanceof Number) b.append(fmt(o));
    else if (o instanceof Boolean) b.append(o);
    else if (o instanceof Map) {
      b.append('{');
      boolean f = true;
      for (Map.Entry e : ((Map<?, ?>) o).entrySet()) { if (!f) b.append(','); f = false; json(b, String.valueOf(e.getKey())); b.append(':'); json(b, e.getValue()); }
      b.append('}');
    } else if (o instanceof Collection) {
      b.append('[');
      boolean f = true;
      for (Object x : (Collection) o) { if (!f) b.append(','); f = false; json(b, x); }
      b.append(']');
    } else {
      b.append('"');
      for (char c : o.toString().toCharArray()) {
        if (c == '"' || c == '\\') b.append('\\').append(c);
        else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
        else b.append(c);
      }
      b.append('"');
    }
  }
}
