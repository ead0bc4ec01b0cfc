package com.fendato.xishuashua.stubserver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's in-memory state, seeded from stubserver-data.json. Everything here lives
 * as long as the server; nothing is written back to the file.
 *
 * Passwords are kept exactly as the app sent them (RSA ciphertext in Base64, which cannot be read
 * here; see StubServer).
 */
public class Store {

    public static final String DATA_FILE = "stubserver-data.json";

    // ------------------------------------------------------------------ entities

    public static class User {
        public int userId;
        public int userDetailId;
        public String tel;
        public String password;
        public String payPassword;
        public String nickName;
        public String realName;
        public String avatar;
        public int gender;
        public int buyerLevel;
        public String rankName;
        public String rankIconUrl;
        public String inviteCode;
        public Integer superiorId;
        public int companyId;
        /** Balance in cents. */
        public int balance;
        /** Income not yet rolled out to the balance, in cents. */
        public int benefit;
        /** Points (乐享值), counted in cents like money. */
        public int score;
        public String registerTime;
        public String idNumber;
        public String passportId;
        public String birthday;
        public String province;
        public String city;
        /** 1 = on the white list (share-to-earn, emergency orders). */
        public int whiteList;
        /** 1 = has bought the membership package. */
        public int registered;
    }

    public static class Trade {
        public String userTradeId;
        public int userId;
        public String tradeType;
        /** 1 in, 2 out. */
        public int flow;
        public int amount;
        public int balance;
        public String createTime;
        public String payType;
        public String orderId;
        /** Seed only: the record's age in days, turned into createTime at start. */
        public int daysAgo;
    }

    /** Income and points records. typeId 1 = income (收益), 2 = points (积分/乐享值). */
    public static class Benefit {
        public String tradeId;
        public int userId;
        public int typeId;
        public String tradeName;
        public int tradeMoney;
        public int afterBalance;
        /** 1 in (from an order), 2 out (rolled out / redeemed). */
        public int flow;
        public String tradeTime;
        public String orderId;
        public int rebateType;
        /** Seed only: the record's age in days, turned into tradeTime at start. */
        public int daysAgo;
    }

    public static class Channel {
        public int channelid;
        public String title;
        public String miniUrl;
    }

    public static class Spec {
        public String key;
        public String value;

        public Spec() {
        }

        public Spec(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static class Media {
        /** 1/2 image, 3 video, 4 detail image. */
        public int type;
        public String url;
    }

    public static class Sku {
        public int cskuId;
        public int skuId;
        public String pic;
        public List<Spec> specs = new ArrayList<>();
        /** Our price in cents. */
        public int groupPrice;
        /** Retail price in cents. */
        public int originalPrice;
        /** Forecast income for the seller in cents. */
        public int estimatedReturn;
        public int restNum;
        public int limitMode;
        public int limitNum;
        public int freight;
    }

    public static class Spu {
        public int cspuId;
        public String title;
        public String pic;
        public String miniUrl;
        public int channelId;
        /** 1 on sale, 2 not yet on sale, 3 removed, 4 sold out, 5 ended. */
        public int isSale = 1;
        /** 1 normal, 2 cross-border (needs real-name identity). */
        public int delivery = 1;
        public int foreignGoods;
        /** 1 = a membership (registration) package. */
        public int isRegister;
        public String instruction;
        public int saleNum;
        public long saleStartTime;
        public long saleEndTime;
        public String microAppId;
        public List<Media> media = new ArrayList<>();
        public List<String> introductionPics = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();
        public List<Integer> recommend = new ArrayList<>();
        public boolean home = true;
    }

    /** One banner / ad slot item. slot: carousel, top, active, homeActivity, activityBanner, register. */
    public static class Banner {
        public String slot;
        public int position;
        public int adPlaceid;
        public int type;
        public int remark;
        public String externalSn;
        public String channelName;
        public String url;
        public String miniUrl;
        public String backgroundUrl;
        public String name;
        public String subTitle;
        public String picUrl;
        public int status;
        /** Millis left on the countdown when the server starts; 0 = none. */
        public long time;
    }

    /** A group-buy activity on one goods. */
    public static class Activity {
        public int cspuActivityId;
        public int cloudSpuId;
        public String activityName;
        public int groupNum;
        public int activityPrice;
        public int originalPrice;
        public int estimatedReturn;
        public boolean today;
        public int status = 1;
        /** How long a group stays open, ms. */
        public long groupLife = 24L * 3600 * 1000;
    }

    /** An open or finished group of a group-buy activity. */
    public static class Group {
        public String groupInfoId;
        public int cspuActivityId;
        public int cloudSpuId;
        public int cskuId;
        public int headId;
        public List<Integer> memberIds = new ArrayList<>();
        /** 1 forming, 2 succeeded, 3 failed. */
        public int status = 1;
        public long createTime;
        public long endTime;
        public String succeedTime;
        public int isAlonebBuy;
    }

    public static class LiveGoods {
        public String name;
        public String cover_img;
        public int price_type;
        public int price;
        public int price2;
    }

    public static class LiveRoom {
        public String roomid;
        public String name;
        public String anchor_name;
        public String share_img;
        public int live_status;
        /** Millis from server start (may be negative). */
        public long start_offset;
        public List<LiveGoods> goods = new ArrayList<>();
    }

    public static class Bank {
        public String bankName;
        public String bankLogo;
    }

    public static class BankCard {
        public String id;
        public int userId;
        public String bankName;
        public String bankPic;
        public String cardNumber;
        public String cardholder;
        public String bankCardBranchName;
        public String phone;
        /** "0" = default, "1" = not. */
        public String isDefault;
        public int cardType = 1;
    }

    public static class Address {
        public String addressId;
        public int userId;
        public String name;
        public String tel;
        public String country = "中国";
        public int countryId = 1;
        public String province;
        public int provinceId;
        public String city;
        public int cityId;
        public String district;
        public int districtId;
        public String detail;
        /** "0" = default, "1" = not. */
        public String isDefault;
    }

    public static class Region {
        public int regionId;
        public int parentId;
        public int areaLevel;
        public String name;
    }

    public static class CartItem {
        public int userId;
        public int cskuId;
        public int num;
        public long addTime;
    }

    public static class OrderLine {
        public String subOrderId;
        public int cspuId;
        public int cskuId;
        public String title;
        public String pic;
        public List<Spec> specs = new ArrayList<>();
        public int num;
        public int unitPrice;
        public int freight;
        public int estimateProfit;
        /** Set when a refund is applied for: 1 applied, 2 refunded, 3 refused. */
        public int refundStatus;
        public String refundId;
        public String afterSaleId;
        /**
         * 1 waiting for payment, 2 waiting to ship, 3 shipped, 4 received, 5 in after-sale,
         * 7 closed, 8 refunded, 9 after-sale done.
         */
        public int status = 1;
    }

    public static class Logistics {
        /** The sub-order that this parcel holds. */
        public String subOrderId;
        public String deliveryCompany;
        public String deliveryNo;
        public String createTime;
        public List<Spec> events = new ArrayList<>();
    }

    public static class Order {
        public String orderId;
        public int userId;
        /** 1 normal, 2 membership package (OrderApi.REGISTER_ORDER), 4 group-buy (OrderApi.GROUP_ORDER). */
        public int orderType = 1;
        /**
         * 1 waiting for payment, 2 paid / waiting to ship, 3 shipped, 4 received, 7 closed
         * (cancelled or timed out), 8 refunded, 9 in after-sale.
         */
        public int status = 1;
        public List<OrderLine> lines = new ArrayList<>();
        public Address address;
        public int productAmount;
        public int freightAmount;
        public int payAmount;
        public String createTime;
        public long createMillis;
        public String payTime;
        public String payType;
        public String payId;
        public String remark;
        public String closeTime;
        public String closeRemark;
        public int ocrId;
        public String groupInfoId;
        public int cspuActivityId;
        /** 1: a group goods bought alone at its single-buy price (the app's 仅购买), no partners needed. */
        public int isAlonebBuy;
        public boolean deleted;
        public List<Logistics> logistics = new ArrayList<>();
        /** 1 = a mini-program (应急/Xcx) order. */
        public int xcx;
    }

    /** One payment attempt (readyForPay) over one or more orders. */
    public static class Payment {
        public String payId;
        public int userId;
        public List<String> orderIds = new ArrayList<>();
        /** 1 balance, 2 WeChat, 3 Alipay. */
        public int payMethod;
        public int amount;
        public boolean paid;
        public String tradeTime;
    }

    public static class Refund {
        public String refundId;
        public String orderId;
        public List<String> subOrderIds = new ArrayList<>();
        public int userId;
        public int reasonId;
        public String reason;
        public int amount;
        /** 1 applied, 2 refunded, 3 refused. */
        public int status = 1;
        public String createTime;
        public String doneTime;
    }

    public static class AfterSale {
        public String afterSaleId;
        public String orderId;
        public String subOrderId;
        public int userId;
        public int afterSaleTypeId;
        public int afterSaleReasonId;
        public int format;
        public List<String> urls = new ArrayList<>();
        public int goodsNum;
        public int cskuId;
        public int exchangeNum;
        public String description;
        public String addressId;
        public String alipayName;
        public String alipayNum;
        public String orderUserName;
        public String orderUserTel;
        /** 1 waiting for review ... see Api. */
        public int status = 1;
        public String createTime;
        public long createMillis;
        public String deliveryCompany;
        public String deliveryNo;
        public int logisticsPrice;
        public List<String[]> history = new ArrayList<>();
        public boolean deleted;
    }

    public static class Ocr {
        public int ocrId;
        public int userId;
        /** 1 ID card, 2 passport. */
        public int type;
        public String name;
        public String identityNo;
        public String validStartTime;
        public String validEndTime;
        public String imageUrl;
    }

    public static class Withdrawal {
        public String transferAccountId;
        public int userId;
        public int amount;
        public int fee;
        public int collectionMethod = 1;
        public int status = 1;
        public int remitStatus = -1;
        public String createTime;
        public String bankCardId;
        public String bankName;
        public String cardIcon;
        public String cardHolder;
    }

    public static class AppVersion {
        public String latestVersion;
    }

    /** An SMS code sent by the stand-in. */
    public static class Sms {
        public String codeKey;
        public String phone;
        public String code;
        public long sentAt;
        public boolean checked;
    }

    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The shape of the data file. */
    static class Seed {
        List<User> users = new ArrayList<>();
        List<Trade> trades = new ArrayList<>();
        List<Benefit> benefits = new ArrayList<>();
        List<Channel> channels = new ArrayList<>();
        List<Spu> goods = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Activity> activities = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        List<LiveRoom> liveRooms = new ArrayList<>();
        List<Bank> banks = new ArrayList<>();
        List<BankCard> bankCards = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        List<Region> regions = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<String> validInviteCodes = new ArrayList<>();
        AppVersion appVersion;
        String posterTemplate;
        String weChatMiniAppId;
        String appDownloadUrl;
    }

    // ------------------------------------------------------------------ state

    public final String host;
    public final long startMillis = System.currentTimeMillis();
    final Seed seed;
    public final List<User> users;
    public final List<Trade> trades;
    public final List<Benefit> benefits;
    public final List<Channel> channels;
    public final List<Spu> goods;
    public final List<Banner> banners;
    public final List<Activity> activities;
    public final List<Group> groups;
    public final List<LiveRoom> liveRooms;
    public final List<Bank> banks;
    public final List<BankCard> bankCards;
    public final List<Address> addresses;
    public final List<Region> regions;
    public final List<Order> orders;
    public final List<CartItem> cart = new ArrayList<>();
    public final List<Refund> refunds = new ArrayList<>();
    public final List<AfterSale> afterSales = new ArrayList<>();
    public final List<Ocr> ocrs = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final Map<String, Payment> payments = new HashMap<>();
    public final Map<String, Integer> sessions = new HashMap<>();
    public final Map<String, Sms> smsByKey = new HashMap<>();
    public final Map<String, String> lastSms = new HashMap<>();
    public final Map<String, StoredFile> files = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int counter = 20000;

    private Store(String host, Seed seed) {
        this.host = host;
        this.seed = seed;
        this.users = seed.users;
        this.trades = seed.trades;
        this.benefits = seed.benefits;
        this.channels = seed.channels;
        this.goods = seed.goods;
        this.banners = seed.banners;
        this.activities = seed.activities;
        this.groups = seed.groups;
        this.liveRooms = seed.liveRooms;
        this.banks = seed.banks;
        this.bankCards = seed.bankCards;
        this.addresses = seed.addresses;
        this.regions = seed.regions;
        this.orders = seed.orders;
        for (Trade t : trades) {
            if (t.createTime == null) {
                t.createTime = time(startMillis - t.daysAgo * 24L * 3600 * 1000);
            }
        }
        for (Benefit b : benefits) {
            if (b.tradeTime == null) {
                b.tradeTime = time(startMillis - b.daysAgo * 24L * 3600 * 1000);
            }
        }
        for (Group g : groups) {
            // seeded groups carry times relative to the start (negative = in the past)
            g.createTime += startMillis;
            g.endTime += startMillis;
        }
        for (Order o : orders) {
            for (OrderLine l : o.lines) {
                l.status = o.status;
            }
            if (o.createMillis <= 0) {
                o.createMillis = startMillis + o.createMillis;
            }
            o.createTime = time(o.createMillis);
        }
        for (Spu s : goods) {
            if (s.saleStartTime != 0) {
                s.saleStartTime += startMillis;
            }
            if (s.saleEndTime != 0) {
                s.saleEndTime += startMillis;
            }
        }
    }

    /**
     * Reads the data file: first from the class path (beside this class), else from
     * stubs/server/com/fendato/xishuashua/stubserver/ below the working directory. "${host}" in
     * the file becomes the server's own http://127.0.0.1:port, so pictures are served by it.
     */
    static Store load(String host) throws IOException {
        InputStream in = Store.class.getResourceAsStream(DATA_FILE);
        if (in == null) {
            File f = new File("stubs/server/com/fendato/xishuashua/stubserver/" + DATA_FILE);
            if (!f.exists()) {
                throw new IOException("stand-in data file " + DATA_FILE + " not found on the class path or at " + f.getAbsolutePath());
            }
            in = new ByteArrayInputStream(Files.readAllBytes(f.toPath()));
        }
        String text = new String(StubServer.readAll(in), StandardCharsets.UTF_8);
        in.close();
        text = text.replace("${host}", host);
        Seed seed = StubServer.GSON.fromJson(text, Seed.class);
        return new Store(host, seed);
    }

    // ------------------------------------------------------------------ helpers

    synchronized String nextId(String prefix) {
        counter++;
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + counter;
    }

    synchronized int nextInt() {
        return ++counter;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String randomToken() {
        StringBuilder sb = new StringBuilder();
        String chars = "abcdef0123456789";
        for (int i = 0; i < 32; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    /** A stored upload's address on this server. */
    String storeFile(String name, String contentType, byte[] bytes) {
        files.put(name, new StoredFile(contentType == null ? "application/octet-stream" : contentType, bytes));
        return host + StubServer.FILES_PATH + name;
    }

    // ------------------------------------------------------------------ look-ups

    User userById(Integer id) {
        if (id == null) {
            return null;
        }
        for (User u : users) {
            if (u.userId == id) {
                return u;
            }
        }
        return null;
    }

    User userByTel(String tel) {
        for (User u : users) {
            if (u.tel != null && u.tel.equals(tel)) {
                return u;
            }
        }
        return null;
    }

    User userByInviteCode(String code) {
        for (User u : users) {
            if (u.inviteCode != null && u.inviteCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    User userBySession(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        return userById(sessions.get(sessionId));
    }

    String newSession(User u) {
        String s = randomToken();
        sessions.put(s, u.userId);
        return s;
    }

    Spu spu(Integer cspuId) {
        if (cspuId == null) {
            return null;
        }
        for (Spu s : goods) {
            if (s.cspuId == cspuId) {
                return s;
            }
        }
        return null;
    }

    Sku sku(Integer cskuId) {
        if (cskuId == null) {
            return null;
        }
        for (Spu s : goods) {
            for (Sku k : s.skus) {
                if (k.cskuId == cskuId) {
                    return k;
                }
            }
        }
        return null;
    }

    Spu spuOfSku(int cskuId) {
        for (Spu s : goods) {
            for (Sku k : s.skus) {
                if (k.cskuId == cskuId) {
                    return s;
                }
            }
        }
        return null;
    }

    Activity activityOfSpu(int cspuId) {
        for (Activity a : activities) {
            if (a.cloudSpuId == cspuId) {
                return a;
            }
        }
        return null;
    }

    Activity activity(int cspuActivityId) {
        for (Activity a : activities) {
            if (a.cspuActivityId == cspuActivityId) {
                return a;
            }
        }
        return null;
    }

    Group group(String groupInfoId) {
        for (Group g : groups) {
            if (g.groupInfoId.equals(groupInfoId)) {
                return g;
            }
        }
        return null;
    }

    Order order(String orderId) {
        if (orderId == null) {
            return null;
        }
        for (Order o : orders) {
            if (o.orderId.equals(orderId) && !o.deleted) {
                return o;
            }
            for (OrderLine l : o.lines) {
                if (orderId.equals(l.subOrderId) && !o.deleted) {
                    return o;
                }
            }
        }
        return null;
    }

    Address address(String addressId) {
        for (Address a : addresses) {
            if (a.addressId.equals(addressId)) {
                return a;
            }
        }
        return null;
    }

    Region region(int regionId) {
        for (Region r : regions) {
            if (r.regionId == regionId) {
                return r;
            }
        }
        return null;
    }

    Channel channel(int id) {
        for (Channel c : channels) {
            if (c.channelid == id) {
                return c;
            }
        }
        return null;
    }

    List<User> directTeam(int userId) {
        List<User> out = new ArrayList<>();
        for (User u : users) {
            if (u.superiorId != null && u.superiorId == userId) {
                out.add(u);
            }
        }
        return out;
    }

    /** Everyone below the user, at any depth. */
    List<User> wholeTeam(int userId) {
        List<User> out = new ArrayList<>();
        List<User> level = directTeam(userId);
        while (!level.isEmpty()) {
            out.addAll(level);
            List<User> next = new ArrayList<>();
            for (User u : level) {
                next.addAll(directTeam(u.userId));
            }
            level = next;
        }
        return out;
    }

    // ------------------------------------------------------------------ SMS

    /** Makes, keeps and prints a new code for the phone; answers the key that identifies it. */
    Sms sendSms(String phone) {
        Sms s = new Sms();
        s.codeKey = randomToken();
        s.phone = phone;
        s.code = randomDigits(6);
        s.sentAt = System.currentTimeMillis();
        smsByKey.put(s.codeKey, s);
        lastSms.put(phone, s.code);
        System.out.println("[stubserver] SMS code for " + phone + ": " + s.code);
        return s;
    }

    String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /**
     * Checks a code against the code sent under codeKey, or, when no key is given, against the
     * last code sent to the phone. Codes last 10 minutes.
     */
    boolean smsMatches(String phone, String code, String codeKey) {
        if (code == null || code.isEmpty()) {
            return false;
        }
        if (codeKey != null && !codeKey.isEmpty() && smsByKey.containsKey(codeKey)) {
            Sms s = smsByKey.get(codeKey);
            boolean fresh = System.currentTimeMillis() - s.sentAt < 10 * 60 * 1000L;
            return fresh && s.code.equals(code) && (phone == null || phone.isEmpty() || phone.equals(s.phone));
        }
        if (phone != null) {
            for (Sms s : smsByKey.values()) {
                if (s.phone.equals(phone) && s.code.equals(code)
                        && System.currentTimeMillis() - s.sentAt < 10 * 60 * 1000L) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ money

    void addTrade(User u, String type, int flow, int amount, String payType, String orderId) {
        Trade t = new Trade();
        t.userTradeId = nextId("T");
        t.userId = u.userId;
        t.tradeType = type;
        t.flow = flow;
        t.amount = amount;
        t.balance = u.balance;
        t.createTime = now();
        t.payType = payType;
        t.orderId = orderId;
        trades.add(0, t);
    }

    void addBenefit(User u, int typeId, String name, int flow, int money, String orderId) {
        Benefit b = new Benefit();
        b.tradeId = nextId("B");
        b.userId = u.userId;
        b.typeId = typeId;
        b.tradeName = name;
        b.flow = flow;
        b.tradeMoney = money;
        b.afterBalance = typeId == 1 ? u.benefit : u.score;
        b.tradeTime = now();
        b.orderId = orderId;
        benefits.add(0, b);
    }
}
