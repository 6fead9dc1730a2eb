// Stands in for the app's backend: computes the answer to each JUDGEMETHOD from the data file
// (stubs/backend/data.json, kept in memory with every change) and the request.
//
// Every answer holds RESULTCODE ("0000" success) and ERRORDESTRIPTION; every scalar is a string;
// lists are always present. "0002" = not logged in (m_uid/m_session do not match).
// Request keys -> reply keys:
// FIRSTPAGE-CAROUSEPIC  -                         -> HEADPICLIST[m_id m_headpiclist m_flag m_url m_goodsid m_bid m_nid]
// FIRSTPAGESHOW         -                         -> m_goodslist[m_gcid m_name m_picture m_type m_url],
//                         m_goodslist2[m_id m_title], m_goodslist3[m_gbid m_picture m_title],
//                         m_goodslist4[m_gbid m_name m_listpic m_soldnum m_allnum m_zytype m_bankname m_goodsidN m_goodspicN m_priceN (N=1..3)]
// USER-SIGNACTION       m_uid m_session           -> score_value
// SCAN-QRCODEISTEAM     m_uid m_session m_puid    -> (ERRORDESTRIPTION)
// NEARYSHOP             m_flag m_cid m_coordinatex(lng) m_coordinatey(lat)
//                                                 -> m_courselist[m_bid m_name m_listpic m_compaddress m_area m_cname m_distance m_unit m_soldallnum m_allnum m_zytype]
// NEARYSHOPCLASSTWO     as NEARYSHOP + m_cidtwo   -> as NEARYSHOP
// BUSINESSCLASSLIST     -                         -> m_buscalist[m_cid m_name]
// REQUIREMENTLIST       m_flag m_cid              -> m_courselist[m_bid m_name m_content m_buildtime]
// SEARCHREQUIREMENT     m_content m_flag m_cid    -> m_courselist (as REQUIREMENTLIST)
// SEARCH                m_content                 -> GOODSINFO[m_type "0": m_bid m_bname m_logo m_soldallnum m_allnum |
//                                                              m_type "1": m_goodsid m_name m_picturelist m_price m_salescount]
// TWOTYPE               m_cid                     -> m_typelist[m_cid m_name m_picture m_threeclass[m_cid m_name m_picture]]
// SHOPVIDEOLIST         m_bid                     -> EVALUATEINFO[m_name m_headpicture m_buildtime m_content(video url)]
// SHOPPHONELIST         m_bid                     -> EVALUATEINFO[m_name m_headpicture m_buildtime m_content(phone)]
// SETTLEMENTAGREEMENT   m_flag                    -> m_content
// GETADVICES-SERVICEPHONE -                       -> SERVICEPHONE[m_name m_phone m_headpic]
// LEAVEMESSAGEACT       m_content m_uid m_name m_telphone m_type m_bid m_goodsid -> -
// FEEDBACKCOMMIT        m_content m_uid           -> -
// REQUIREMENTCOMMIT     m_content m_uid m_name m_telphone -> -
// GETRECOMMENDLIST      m_uid m_session m_page    -> m_name m_num m_totalporfit m_pageSize m_list[m_name m_buildtime m_totalporfit]
// GET-MYSCORE           m_uid m_session m_page    -> m_totalporfit m_monporfit m_dayporfit m_pageSize m_list[m_name m_buildtime m_totalporfit]
// CONFIRMMONEYPWD       m_uid m_session m_sign m_orderno m_price m_password -> (ERRORDESTRIPTION); "0001" wrong password or order refused
// ALIPAY-SIGN           m_content                 -> m_sign (Base64 HMAC-SHA256 of m_content with alipayKey)
// LOGIN                 m_phone m_password        -> userid session token phone name headpic appHeadpic imagetime check checkreson cardprice
// GETUSERINFO           m_uid m_session           -> as LOGIN (same session)
// GETCARDINFO           m_uid m_session           -> check checkreson cardprice
// GETFRIENDINFO         m_uid (the friend)        -> userid name headpic
// ORDERLIST             m_uid m_session m_state (an OrderState name, "" all) -> m_list[m_orderno m_price m_state m_shopname m_buildtime]
// USERDELACCOUNT        m_uid m_session           -> - (the user is removed)
// USERDETAIL            m_uid m_session           -> m_name m_phone m_sex m_birthday m_cardno m_education m_company m_post m_email m_marriage m_houseaddr
// UPDATEUSERINFO        m_uid m_session + any of m_name m_headpic m_education m_company m_post m_email m_marriage m_houseaddr -> -
// CARDAPPLY             m_uid m_session m_name m_sex m_cardno m_birthday m_phone m_cardpic -> - (check becomes "O")
// MYCARDLIST            m_uid m_session           -> m_list[m_id m_name m_top m_bottom m_price] m_name m_cardno m_bankcardno m_bankname m_phone m_recomcode
// BINDBANKCARD          m_uid m_session m_name m_cardno m_bankcardno m_bankname m_phone m_code -> -
// ADDRESSLIST           m_uid m_session           -> m_list[m_id m_name m_phone m_province m_city m_district m_detial m_default]
// CONTACTLIST           m_uid m_session           -> m_list[m_uid m_nickname m_notesname m_headpic]
// SHOPGOODSLIST         m_bid                     -> m_bid m_name m_listpic m_content m_cname m_phone m_compaddress m_lng m_lat m_detailpic
//                         m_video m_license m_orgcode m_threelicense m_zytype, m_goodscatrgory[m_name m_goodslist[GOODS]]
//                         (GOODS = m_goodsid m_name m_picture m_price m_salescount m_introduce)
// GOODSDETAIL           m_goodsid                 -> GOODS keys but m_picture, m_picturelist[m_picture] m_standardlist[m_guigeid m_name m_price]
//                         m_commentlist[m_name m_buildtime m_content] m_bid m_bname m_logo m_compaddress m_zytype
// HOTGOODSLIST          -                         -> m_goodslist[GOODS]
// YiKaoLaMartShoppingcart m_uid m_session         -> m_shoplist[m_bid m_bname m_logo m_goodslist[m_goodsid m_name m_picture m_price m_guigeid m_num]]
// MODIFYSHOPPINGCART    m_uid m_session m_goodsid m_guigeid m_num -> -; "0001" when m_num < 1
// DELETESHOPPINGCART    m_uid m_session m_goodsid m_guigeid -> -
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class Dispatcher {

    private static final int PAGE_SIZE = 10;

    private final JSONObject data;

    Dispatcher(JSONObject data) {
        this.data = data;
    }

    JSONObject handle(JSONObject req) throws Exception {
        switch (s(req, "JUDGEMETHOD")) {
            case "FIRSTPAGE-CAROUSEPIC":
                return firstPageCarousePic();
            case "FIRSTPAGESHOW":
                return firstPageShow();
            case "USER-SIGNACTION":
                return userSignAction(req);
            case "SCAN-QRCODEISTEAM":
                return scanQrcodeIsTeam(req);
            case "NEARYSHOP":
                return nearyShop(req, "");
            case "NEARYSHOPCLASSTWO":
                return nearyShop(req, s(req, "m_cidtwo"));
            case "BUSINESSCLASSLIST":
                return businessClassList();
            case "REQUIREMENTLIST":
                return requirementList(req, "");
            case "SEARCHREQUIREMENT":
                return searchRequirement(req);
            case "SEARCH":
                return search(req);
            case "TWOTYPE":
                return twoType(req);
            case "SHOPVIDEOLIST":
                return shopList(req, "videos");
            case "SHOPPHONELIST":
                return shopList(req, "shopPhones");
            case "SETTLEMENTAGREEMENT":
                return settlementAgreement(req);
            case "GETADVICES-SERVICEPHONE":
                return getAdvicesServicePhone();
            case "LEAVEMESSAGEACT":
                return leaveMessageAct(req);
            case "FEEDBACKCOMMIT":
                return feedbackCommit(req);
            case "REQUIREMENTCOMMIT":
                return requirementCommit(req);
            case "GETRECOMMENDLIST":
                return getRecommendList(req);
            case "GET-MYSCORE":
                return getMyScore(req);
            case "CONFIRMMONEYPWD":
                return confirmMoneyPwd(req);
            case "ALIPAY-SIGN":
                return alipaySign(req);
            case "LOGIN":
                return login(req);
            case "GETUSERINFO":
                return getUserInfo(req);
            case "GETCARDINFO":
                return getCardInfo(req);
            case "GETFRIENDINFO":
                return getFriendInfo(req);
            case "CONTACTLIST":
                return contactList(req);
            case "SHOPGOODSLIST":
                return shopGoodsList(req);
            case "GOODSDETAIL":
                return goodsDetail(req);
            case "HOTGOODSLIST":
                return hotGoodsList();
            case "YiKaoLaMartShoppingcart":
                return shoppingCart(req);
            case "MODIFYSHOPPINGCART":
                return modifyShoppingCart(req);
            case "DELETESHOPPINGCART":
                return deleteShoppingCart(req);
            case "ORDERLIST":
                return orderList(req);
            case "USERDELACCOUNT":
                return userDelAccount(req);
            case "USERDETAIL":
                return userDetail(req);
            case "UPDATEUSERINFO":
                return updateUserInfo(req);
            case "CARDAPPLY":
                return cardApply(req);
            case "MYCARDLIST":
                return myCardList(req);
            case "BINDBANKCARD":
                return bindBankCard(req);
            case "ADDRESSLIST":
                return addressList(req);
            default:
                return fail("9998", "不支持的请求：" + s(req, "JUDGEMETHOD"));
        }
    }

    private JSONObject firstPageCarousePic() throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject b : rows("banners")) {
            list.put(copy(b, "m_id", "id", "m_headpiclist", "picture", "m_flag", "flag", "m_url", "url",
                    "m_goodsid", "goodsid", "m_bid", "bid", "m_nid", "nid"));
        }
        return ok("成功").put("HEADPICLIST", list);
    }

    private JSONObject firstPageShow() throws Exception {
        JSONArray tiles = new JSONArray();
        for (JSONObject t : rows("tiles")) {
            tiles.put(copy(t, "m_gcid", "gcid", "m_name", "name", "m_picture", "picture", "m_type", "type", "m_url", "url"));
        }
        JSONArray notices = new JSONArray();
        for (JSONObject n : rows("notices")) {
            notices.put(copy(n, "m_id", "id", "m_title", "title"));
        }
        JSONArray hot = new JSONArray();
        for (JSONObject g : rows("goods")) {
            if ("1".equals(s(g, "hot"))) {
                hot.put(copy(g, "m_gbid", "id", "m_picture", "picture", "m_title", "name"));
            }
        }
        JSONArray shops = new JSONArray();
        for (JSONObject shop : rows("shops")) {
            if (!"1".equals(s(shop, "recommend"))) {
                continue;
            }
            JSONObject item = copy(shop, "m_gbid", "id", "m_name", "name", "m_listpic", "logo", "m_soldnum", "soldnum",
                    "m_allnum", "allnum", "m_zytype", "zytype", "m_bankname", "bankname");
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : rows("goods")) {
                if (s(g, "shop").equals(s(shop, "id"))) {
                    goods.add(g);
                }
            }
            for (int n = 1; n <= 3; n++) {
                JSONObject g = n <= goods.size() ? goods.get(n - 1) : new JSONObject();
                item.put("m_goodsid" + n, s(g, "id")).put("m_goodspic" + n, s(g, "picture")).put("m_price" + n, s(g, "price"));
            }
            shops.put(item);
        }
        return ok("成功").put("m_goodslist", tiles).put("m_goodslist2", notices)
                .put("m_goodslist3", hot).put("m_goodslist4", shops);
    }

    private JSONObject userSignAction(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        String today = now("yyyyMMdd");
        for (JSONObject e : rows("scores")) {
            if (s(e, "uid").equals(s(user, "id")) && "每日签到".equals(s(e, "name")) && s(e, "time").startsWith(today)) {
                return fail("0001", "今日已签到，请明天再来");
            }
        }
        int points = Integer.parseInt(s(data, "signPoints"));
        table("scores").put(new JSONObject().put("uid", s(user, "id")).put("name", "每日签到")
                .put("time", now("yyyyMMddHHmmss")).put("points", String.valueOf(points)));
        return ok("签到成功").put("score_value", "签到成功，获得" + points + "共建值");
    }

    private JSONObject scanQrcodeIsTeam(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        JSONObject leader = find("users", "id", s(req, "m_puid"));
        if (leader == null) {
            return fail("0001", "二维码无效，未找到该用户");
        }
        if (leader == user) {
            return fail("0001", "不能加入自己的团队");
        }
        if (!s(user, "leader").isEmpty()) {
            return fail("0001", "您已加入团队，不能重复加入");
        }
        user.put("leader", s(leader, "id"));
        return ok("已加入" + s(leader, "name") + "的团队");
    }

    /** NEARYSHOP and NEARYSHOPCLASSTWO: m_flag 0/9 all near→far, 1 all far→near, 2/8 by type near→far, 3 by type far→near. */
    private JSONObject nearyShop(JSONObject req, String classId) throws Exception {
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(s(req, "m_coordinatex"));
            lat = Double.parseDouble(s(req, "m_coordinatey"));
        } catch (NumberFormatException e) {
            return fail("0001", "未获取到您的位置");
        }
        String flag = s(req, "m_flag");
        boolean byType = "2".equals(flag) || "3".equals(flag) || "8".equals(flag);
        final boolean farFirst = "1".equals(flag) || "3".equals(flag);
        String type = s(req, "m_cid");
        List<JSONObject> found = new ArrayList<>();
        List<Double> dist = new ArrayList<>();
        for (JSONObject shop : rows("shops")) {
            if (byType && !type.isEmpty() && !type.equals(s(shop, "type"))) {
                continue;
            }
            if (!classId.isEmpty() && !("," + s(shop, "classes") + ",").contains("," + classId + ",")) {
                continue;
            }
            double d = distance(lat, lng, Double.parseDouble(s(shop, "lat")), Double.parseDouble(s(shop, "lng")));
            int i = 0;
            while (i < dist.size() && (farFirst ? dist.get(i) >= d : dist.get(i) <= d)) {
                i++;
            }
            found.add(i, shop);
            dist.add(i, d);
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < found.size(); i++) {
            JSONObject shop = found.get(i);
            JSONObject t = find("businessTypes", "id", s(shop, "type"));
            double d = dist.get(i);
            list.put(copy(shop, "m_bid", "id", "m_name", "name", "m_listpic", "logo", "m_compaddress", "address",
                    "m_area", "area", "m_soldallnum", "soldnum", "m_allnum", "allnum", "m_zytype", "zytype")
                    .put("m_cname", t == null ? "" : s(t, "name"))
                    .put("m_distance", d < 1000 ? String.valueOf(Math.round(d)) : String.format(Locale.US, "%.2f", d / 1000))
                    .put("m_unit", d < 1000 ? "m" : "km"));
        }
        return ok("成功").put("m_courselist", list);
    }

    private JSONObject businessClassList() throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject t : rows("businessTypes")) {
            list.put(copy(t, "m_cid", "id", "m_name", "name"));
        }
        return ok("成功").put("m_buscalist", list);
    }

    /** Newest first; m_cid "" or "0" means every type. */
    private JSONObject requirementList(JSONObject req, String keyword) throws Exception {
        String type = s(req, "m_cid");
        JSONArray list = new JSONArray();
        for (JSONObject r : newestFirst(rows("requirements"))) {
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(s(r, "type"))) {
                continue;
            }
            if (!s(r, "content").contains(keyword) && !s(r, "name").contains(keyword)) {
                continue;
            }
            list.put(copy(r, "m_bid", "id", "m_name", "name", "m_content", "content", "m_buildtime", "time"));
        }
        return ok("成功").put("m_courselist", list);
    }

    private JSONObject searchRequirement(JSONObject req) throws Exception {
        if (s(req, "m_content").isEmpty()) {
            return fail("0001", "请输入搜索内容");
        }
        return requirementList(req, s(req, "m_content"));
    }

    private JSONObject search(JSONObject req) throws Exception {
        String keyword = s(req, "m_content");
        if (keyword.isEmpty()) {
            return fail("0001", "请输入搜索内容");
        }
        JSONArray list = new JSONArray();
        for (JSONObject shop : rows("shops")) {
            if (s(shop, "name").contains(keyword)) {
                list.put(copy(shop, "m_bid", "id", "m_bname", "name", "m_logo", "logo", "m_soldallnum", "soldnum",
                        "m_allnum", "allnum").put("m_type", "0"));
            }
        }
        for (JSONObject g : rows("goods")) {
            if (s(g, "name").contains(keyword)) {
                list.put(copy(g, "m_goodsid", "id", "m_name", "name", "m_picturelist", "picture", "m_price", "price",
                        "m_salescount", "sales").put("m_type", "1"));
            }
        }
        return ok("成功").put("GOODSINFO", list);
    }

    private JSONObject twoType(JSONObject req) throws Exception {
        JSONArray list = new JSONArray();
        JSONObject top = find("catalogue", "id", s(req, "m_cid"));
        if (top != null) {
            for (int i = 0; i < top.getJSONArray("children").length(); i++) {
                JSONObject second = top.getJSONArray("children").getJSONObject(i);
                JSONArray third = new JSONArray();
                for (int j = 0; j < second.getJSONArray("children").length(); j++) {
                    third.put(copy(second.getJSONArray("children").getJSONObject(j), "m_cid", "id", "m_name", "name", "m_picture", "picture"));
                }
                list.put(copy(second, "m_cid", "id", "m_name", "name", "m_picture", "picture").put("m_threeclass", third));
            }
        }
        return ok("成功").put("m_typelist", list);
    }

    /** SHOPVIDEOLIST (table videos, content = video url) and SHOPPHONELIST (table shopPhones, content = phone). */
    private JSONObject shopList(JSONObject req, String table) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject v : rows(table)) {
            if (s(v, "shop").equals(s(req, "m_bid"))) {
                list.put(copy(v, "m_name", "name", "m_headpicture", "picture", "m_buildtime", "time", "m_content", "content"));
            }
        }
        return ok("成功").put("EVALUATEINFO", list);
    }

    private JSONObject settlementAgreement(JSONObject req) throws Exception {
        String text = s(data.getJSONObject("agreements"), s(req, "m_flag"));
        if (text.isEmpty()) {
            return fail("0001", "暂无内容");
        }
        return ok("成功").put("m_content", text);
    }

    private JSONObject getAdvicesServicePhone() throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject p : rows("servicePhones")) {
            list.put(copy(p, "m_name", "name", "m_phone", "phone", "m_headpic", "headpic"));
        }
        return ok("成功").put("SERVICEPHONE", list);
    }

    private JSONObject leaveMessageAct(JSONObject req) throws Exception {
        if (s(req, "m_content").isEmpty() || s(req, "m_telphone").isEmpty()) {
            return fail("0001", "请填写留言内容和联系电话");
        }
        table("messages").put(copy(req, "uid", "m_uid", "name", "m_name", "phone", "m_telphone", "type", "m_type",
                "shop", "m_bid", "goodsid", "m_goodsid", "content", "m_content").put("time", now("yyyyMMddHHmmss")));
        return ok("留言成功");
    }

    private JSONObject feedbackCommit(JSONObject req) throws Exception {
        if (s(req, "m_content").isEmpty()) {
            return fail("0001", "请填写反馈内容");
        }
        table("feedback").put(copy(req, "uid", "m_uid", "content", "m_content").put("time", now("yyyyMMddHHmmss")));
        return ok("提交成功");
    }

    private JSONObject requirementCommit(JSONObject req) throws Exception {
        if (s(req, "m_content").isEmpty()) {
            return fail("0001", "请填写需求内容");
        }
        JSONObject user = find("users", "id", s(req, "m_uid"));
        String name = s(req, "m_name");
        if (name.isEmpty()) {
            name = user != null ? s(user, "name") : s(req, "m_telphone");
        }
        table("requirements").put(copy(req, "uid", "m_uid", "phone", "m_telphone", "content", "m_content")
                .put("id", String.valueOf(rows("requirements").size() + 1))
                .put("name", name.isEmpty() ? "匿名" : name).put("type", "").put("time", now("yyyyMMddHHmmss")));
        return ok("提交成功");
    }

    private JSONObject getRecommendList(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        List<JSONObject> team = new ArrayList<>();
        for (JSONObject u : rows("users")) {
            if (s(u, "leader").equals(s(user, "id"))) {
                team.add(u);
            }
        }
        JSONObject leader = find("users", "id", s(user, "leader"));
        JSONArray list = new JSONArray();
        for (JSONObject u : page(team, s(req, "m_page"))) {
            list.put(new JSONObject().put("m_name", s(u, "name"))
                    .put("m_buildtime", shown(s(u, "buildtime"), false))
                    .put("m_totalporfit", String.valueOf(score(s(u, "id"), ""))));
        }
        return ok("成功").put("m_name", leader == null ? "" : s(leader, "name")).put("m_num", String.valueOf(team.size()))
                .put("m_totalporfit", String.valueOf(score(s(user, "id"), "")))
                .put("m_pageSize", String.valueOf(pages(team.size()))).put("m_list", list);
    }

    private JSONObject getMyScore(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        String uid = s(user, "id");
        List<JSONObject> ledger = new ArrayList<>();
        for (JSONObject e : rows("scores")) {
            if (s(e, "uid").equals(uid)) {
                ledger.add(e);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject e : page(newestFirst(ledger), s(req, "m_page"))) {
            list.put(new JSONObject().put("m_name", s(e, "name")).put("m_totalporfit", s(e, "points"))
                    .put("m_buildtime", shown(s(e, "time"), true)));
        }
        return ok("成功").put("m_totalporfit", String.valueOf(score(uid, "")))
                .put("m_monporfit", String.valueOf(score(uid, now("yyyyMM"))))
                .put("m_dayporfit", String.valueOf(score(uid, now("yyyyMMdd"))))
                .put("m_pageSize", String.valueOf(pages(ledger.size()))).put("m_list", list);
    }

    /** Pays the user's unpaid order m_orderno of m_price from the wallet balance. */
    private JSONObject confirmMoneyPwd(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        if (!s(user, "paypassword").equals(s(req, "m_password"))) {
            return fail("0001", "支付密码错误");
        }
        JSONObject order = find("orders", "orderno", s(req, "m_orderno"));
        if (order == null || !s(order, "uid").equals(s(user, "id")) || !"0".equals(s(order, "state"))) {
            return fail("0001", "订单不存在或已支付");
        }
        BigDecimal price = new BigDecimal(s(order, "price"));
        if (s(req, "m_price").isEmpty() || price.compareTo(new BigDecimal(s(req, "m_price"))) != 0) {
            return fail("0001", "订单金额不符");
        }
        BigDecimal balance = new BigDecimal(s(user, "balance"));
        if (balance.compareTo(price) < 0) {
            return fail("0001", "余额不足");
        }
        user.put("balance", balance.subtract(price).toPlainString());
        order.put("state", "1").put("paytype", s(req, "m_sign"));
        return ok("支付成功");
    }

    private JSONObject alipaySign(JSONObject req) throws Exception {
        if (s(req, "m_content").isEmpty()) {
            return fail("0001", "签名内容为空");
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(s(data, "alipayKey").getBytes("UTF-8"), "HmacSHA256"));
        String sign = Base64.getEncoder().encodeToString(mac.doFinal(s(req, "m_content").getBytes("UTF-8")));
        return ok("成功").put("m_sign", sign);
    }

    /** A new session each login, so an older login's session stops working. */
    private JSONObject login(JSONObject req) throws Exception {
        JSONObject user = find("users", "phone", s(req, "m_phone"));
        if (user == null || s(req, "m_password").isEmpty() || !s(user, "password").equals(s(req, "m_password"))) {
            return fail("0001", "手机号或密码错误");
        }
        user.put("session", UUID.randomUUID().toString());
        return userInfo(user, ok("登录成功"));
    }

    private JSONObject getUserInfo(JSONObject req) throws Exception {
        JSONObject user = user(req);
        return user == null ? relogin() : userInfo(user, ok("成功"));
    }

    private JSONObject getCardInfo(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        return ok("成功").put("check", s(user, "check")).put("checkreson", s(user, "checkreson"))
                .put("cardprice", s(user, "cardprice"));
    }

    private JSONObject getFriendInfo(JSONObject req) throws Exception {
        JSONObject user = find("users", "id", s(req, "m_uid"));
        if (user == null) {
            return fail("0001", "用户不存在");
        }
        return ok("成功").put("userid", s(user, "id")).put("name", s(user, "name")).put("headpic", s(user, "headpic"));
    }

    private JSONObject contactList(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        JSONArray list = new JSONArray();
        for (JSONObject f : rows("friends")) {
            JSONObject friend = find("users", "id", s(f, "fid"));
            if (s(f, "uid").equals(s(user, "id")) && friend != null) {
                list.put(copy(friend, "m_uid", "id", "m_nickname", "name", "m_headpic", "headpic")
                        .put("m_notesname", s(f, "notesname")));
            }
        }
        return ok("成功").put("m_list", list);
    }

    /** The shop's details and its goods by category, categories in order of first appearance. */
    private JSONObject shopGoodsList(JSONObject req) throws Exception {
        JSONObject shop = find("shops", "id", s(req, "m_bid"));
        if (shop == null) {
            return fail("0001", "店铺不存在");
        }
        JSONArray categories = new JSONArray();
        List<String> names = new ArrayList<>();
        for (JSONObject g : rows("goods")) {
            if (!s(g, "shop").equals(s(shop, "id"))) {
                continue;
            }
            if (!names.contains(s(g, "category"))) {
                names.add(s(g, "category"));
                categories.put(new JSONObject().put("m_name", s(g, "category")).put("m_goodslist", new JSONArray()));
            }
            categories.getJSONObject(names.indexOf(s(g, "category"))).getJSONArray("m_goodslist").put(copy(g, "m_goodsid", "id",
                    "m_name", "name", "m_picture", "picture", "m_price", "price", "m_salescount", "sales", "m_introduce", "introduce"));
        }
        JSONObject type = find("businessTypes", "id", s(shop, "type"));
        return copy(shop, "m_bid", "id", "m_name", "name", "m_listpic", "logo", "m_content", "content", "m_phone", "phone",
                "m_compaddress", "address", "m_lng", "lng", "m_lat", "lat", "m_detailpic", "detailpic", "m_video", "taxreg",
                "m_license", "license", "m_orgcode", "orgcode", "m_threelicense", "threelicense", "m_zytype", "zytype")
                .put("m_cname", type == null ? "" : s(type, "name")).put("m_goodscatrgory", categories)
                .put("RESULTCODE", "0000").put("ERRORDESTRIPTION", "成功");
    }

    /** One goods item with its standards, its shop and the messages left on it (newest first) as comments. */
    private JSONObject goodsDetail(JSONObject req) throws Exception {
        JSONObject g = find("goods", "id", s(req, "m_goodsid"));
        if (g == null) {
            return fail("0001", "商品不存在");
        }
        JSONArray standards = new JSONArray();
        for (JSONObject st : rows("standards")) {
            if (s(st, "goods").equals(s(g, "id"))) {
                standards.put(copy(st, "m_guigeid", "id", "m_name", "name", "m_price", "price"));
            }
        }
        JSONArray comments = new JSONArray();
        for (JSONObject m : newestFirst(rows("messages"))) {
            if (s(m, "goodsid").equals(s(g, "id"))) {
                comments.put(new JSONObject().put("m_name", s(m, "name").isEmpty() ? "匿名" : s(m, "name"))
                        .put("m_content", s(m, "content")).put("m_buildtime", shown(s(m, "time"), true)));
            }
        }
        JSONObject shop = find("shops", "id", s(g, "shop"));
        return copy(g, "m_goodsid", "id", "m_name", "name", "m_price", "price", "m_salescount", "sales", "m_introduce", "introduce")
                .put("m_picturelist", new JSONArray().put(new JSONObject().put("m_picture", s(g, "picture"))))
                .put("m_standardlist", standards).put("m_commentlist", comments)
                .put("m_bid", s(shop, "id")).put("m_bname", s(shop, "name")).put("m_logo", s(shop, "logo"))
                .put("m_compaddress", s(shop, "address")).put("m_zytype", s(shop, "zytype"))
                .put("RESULTCODE", "0000").put("ERRORDESTRIPTION", "成功");
    }

    /** The goods marked hot, best-selling first. */
    private JSONObject hotGoodsList() throws Exception {
        List<JSONObject> hot = new ArrayList<>();
        for (JSONObject g : rows("goods")) {
            if ("1".equals(s(g, "hot"))) {
                hot.add(g);
            }
        }
        Collections.sort(hot, (a, b) -> Integer.parseInt(s(b, "sales")) - Integer.parseInt(s(a, "sales")));
        JSONArray list = new JSONArray();
        for (JSONObject g : hot) {
            list.put(copy(g, "m_goodsid", "id", "m_name", "name", "m_picture", "picture", "m_price", "price",
                    "m_salescount", "sales", "m_introduce", "introduce"));
        }
        return ok("成功").put("m_goodslist", list);
    }

    /** The user's cart (table carts: uid goodsid guigeid num), grouped by shop. */
    private JSONObject shoppingCart(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        JSONArray shops = new JSONArray();
        List<String> ids = new ArrayList<>();
        for (JSONObject c : rows("carts")) {
            JSONObject g = find("goods", "id", s(c, "goodsid"));
            if (g == null || !s(c, "uid").equals(s(user, "id"))) {
                continue;
            }
            if (!ids.contains(s(g, "shop"))) {
                ids.add(s(g, "shop"));
                shops.put(copy(find("shops", "id", s(g, "shop")), "m_bid", "id", "m_bname", "name", "m_logo", "logo")
                        .put("m_goodslist", new JSONArray()));
            }
            shops.getJSONObject(ids.indexOf(s(g, "shop"))).getJSONArray("m_goodslist").put(copy(g, "m_goodsid", "id",
                    "m_name", "name", "m_picture", "picture", "m_price", "price").put("m_guigeid", s(c, "guigeid"))
                    .put("m_num", s(c, "num")));
        }
        return ok("成功").put("m_shoplist", shops);
    }

    /** Sets the count of a cart line (adding the line when missing); the count is at least 1. */
    private JSONObject modifyShoppingCart(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        int num;
        try {
            num = Integer.parseInt(s(req, "m_num"));
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num < 1) {
            return fail("0001", "商品数量不能少于1件");
        }
        if (find("goods", "id", s(req, "m_goodsid")) == null) {
            return fail("0001", "商品不存在");
        }
        int line = cartLine(user, req);
        if (line >= 0) {
            table("carts").getJSONObject(line).put("num", String.valueOf(num));
            return ok("修改成功");
        }
        table("carts").put(new JSONObject().put("uid", s(user, "id")).put("goodsid", s(req, "m_goodsid"))
                .put("guigeid", s(req, "m_guigeid")).put("num", String.valueOf(num)));
        return ok("修改成功");
    }

    private JSONObject deleteShoppingCart(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        int line = cartLine(user, req);
        if (line < 0) {
            return fail("0001", "购物车中没有该商品");
        }
        table("carts").remove(line);
        return ok("删除成功");
    }

    /** The index in carts of the user's line for m_goodsid and m_guigeid, or -1. */
    private int cartLine(JSONObject user, JSONObject req) throws Exception {
        List<JSONObject> carts = rows("carts");
        for (int i = 0; i < carts.size(); i++) {
            JSONObject c = carts.get(i);
            if (s(c, "uid").equals(s(user, "id")) && s(c, "goodsid").equals(s(req, "m_goodsid"))
                    && s(c, "guigeid").equals(s(req, "m_guigeid"))) {
                return i;
            }
        }
        return -1;
    }

    private JSONObject userInfo(JSONObject user, JSONObject reply) throws Exception {
        reply.put("userid", s(user, "id"));
        for (String k : new String[]{"session", "token", "phone", "name", "headpic", "appHeadpic", "imagetime",
                "check", "checkreson", "cardprice"}) {
            reply.put(k, s(user, k));
        }
        return reply;
    }

    /** Order states by their stored code (the OrderState order): "0" unpaid, "1" paid, ... */
    private static final String[] ORDER_STATES = {"NoPay", "Unshipped", "Undelivered", "PendingEvaluation",
            "Completed", "Canceled", "SalersReturn", "Canceling"};

    private JSONObject orderList(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        JSONArray list = new JSONArray();
        for (JSONObject o : rows("orders")) {
            String state = ORDER_STATES[Integer.parseInt(s(o, "state"))];
            if (s(o, "uid").equals(s(user, "id")) && (s(req, "m_state").isEmpty() || s(req, "m_state").equals(state))) {
                JSONObject shop = find("shops", "id", s(o, "shop"));
                list.put(copy(o, "m_orderno", "orderno", "m_price", "price").put("m_state", state)
                        .put("m_shopname", shop == null ? "" : s(shop, "name"))
                        .put("m_buildtime", shown(s(o, "orderno"), false)));
            }
        }
        return ok("成功").put("m_list", list);
    }

    private JSONObject userDelAccount(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        JSONArray users = table("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i) == user) {
                users.remove(i);
                break;
            }
        }
        return ok("账号已注销");
    }

    private JSONObject userDetail(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        JSONObject reply = ok("成功");
        for (String k : new String[]{"name", "phone", "sex", "birthday", "cardno", "education", "company", "post",
                "email", "marriage", "houseaddr"}) {
            reply.put("m_" + k, s(user, k));
        }
        return reply;
    }

    /** Stores the m_* profile fields the request carries; a new picture also gets a new version. */
    private JSONObject updateUserInfo(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        if (req.has("m_name") && s(req, "m_name").isEmpty()) {
            return fail("0001", "昵称不能为空");
        }
        for (String k : new String[]{"name", "headpic", "education", "company", "post", "email", "marriage", "houseaddr"}) {
            if (req.has("m_" + k)) {
                user.put(k, s(req, "m_" + k));
            }
        }
        if (req.has("m_headpic")) {
            user.put("appHeadpic", s(req, "m_headpic")).put("imagetime", String.valueOf(System.currentTimeMillis()));
        }
        return ok("修改成功");
    }

    /** A card application: the identity and its picture are stored and the card goes under review ("O"). */
    private JSONObject cardApply(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        for (String k : new String[]{"m_name", "m_sex", "m_cardno", "m_birthday", "m_cardpic"}) {
            if (s(req, k).isEmpty()) {
                return fail("0001", "请填写完整信息");
            }
        }
        if ("Y".equals(s(user, "check")) || "O".equals(s(user, "check"))) {
            return fail("0001", "您已申请过卡片");
        }
        for (String k : new String[]{"name", "sex", "cardno", "birthday", "cardpic"}) {
            user.put(k, s(req, "m_" + k));
        }
        user.put("check", "O").put("checkreson", "");
        return ok("提交成功");
    }

    private JSONObject myCardList(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        JSONArray list = new JSONArray();
        for (JSONObject c : rows("cards")) {
            if (s(c, "uid").equals(s(user, "id"))) {
                list.put(copy(c, "m_id", "id", "m_name", "name", "m_top", "top", "m_bottom", "bottom", "m_price", "price"));
            }
        }
        return ok("成功").put("m_list", list).put("m_name", s(user, "name")).put("m_cardno", s(user, "cardno"))
                .put("m_bankcardno", s(user, "bankcardno")).put("m_bankname", s(user, "bankname"))
                .put("m_phone", s(user, "bankphone")).put("m_recomcode", s(user, "recomcode"));
    }

    private JSONObject bindBankCard(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        if (!s(req, "m_bankcardno").matches("\\d{12,19}")) {
            return fail("0001", "银行卡号格式不正确");
        }
        if (!s(user, "cardno").isEmpty() && !s(user, "cardno").equals(s(req, "m_cardno"))) {
            return fail("0001", "身份证号码与申请信息不符");
        }
        user.put("bankcardno", s(req, "m_bankcardno")).put("bankname", s(req, "m_bankname"))
                .put("bankphone", s(req, "m_phone")).put("recomcode", s(req, "m_code"));
        return ok("绑定成功");
    }

    private JSONObject addressList(JSONObject req) throws Exception {
        JSONObject user = user(req);
        if (user == null) {
            return relogin();
        }
        JSONArray list = new JSONArray();
        for (JSONObject a : rows("addresses")) {
            if (s(a, "uid").equals(s(user, "id"))) {
                list.put(copy(a, "m_id", "id", "m_name", "name", "m_phone", "phone", "m_province", "province",
                        "m_city", "city", "m_district", "district", "m_detial", "detail", "m_default", "default"));
            }
        }
        return ok("成功").put("m_list", list);
    }

    // ---- helpers for every method ----

    /** The value as a string; missing, null and "" are all "". */
    static String s(JSONObject o, String key) {
        Object v = o.opt(key);
        return v == null || v == JSONObject.NULL ? "" : String.valueOf(v);
    }

    static JSONObject ok(String message) throws Exception {
        return new JSONObject().put("RESULTCODE", "0000").put("ERRORDESTRIPTION", message);
    }

    static JSONObject fail(String code, String message) throws Exception {
        return new JSONObject().put("RESULTCODE", code).put("ERRORDESTRIPTION", message);
    }

    static JSONObject relogin() throws Exception {
        return fail("0002", "登录已失效，请重新登录");
    }

    /** A new object with to-key/from-key pairs copied as strings ("" when missing). */
    static JSONObject copy(JSONObject from, String... pairs) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.put(pairs[i], s(from, pairs[i + 1]));
        }
        return o;
    }

    static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    /** A time that starts yyyyMMddHHmm as "yyyy-MM-dd", with " HH:mm" when withTime. */
    static String shown(String t, boolean withTime) {
        String day = t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8);
        return withTime ? day + " " + t.substring(8, 10) + ":" + t.substring(10, 12) : day;
    }

    /** The data table (created when missing); rows added to it are kept. */
    JSONArray table(String name) throws Exception {
        if (data.optJSONArray(name) == null) {
            data.put(name, new JSONArray());
        }
        return data.getJSONArray(name);
    }

    List<JSONObject> rows(String name) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = table(name);
        for (int i = 0; i < a.length(); i++) {
            l.add(a.getJSONObject(i));
        }
        return l;
    }

    JSONObject find(String name, String key, String value) throws Exception {
        for (JSONObject o : rows(name)) {
            if (!value.isEmpty() && value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** The user named by m_uid if m_session is that user's current session, else null. */
    JSONObject user(JSONObject req) throws Exception {
        JSONObject u = find("users", "id", s(req, "m_uid"));
        return u != null && !s(u, "session").isEmpty() && s(u, "session").equals(s(req, "m_session")) ? u : null;
    }

    /** Sorted by their "time" (yyyyMMddHHmmss), newest first. */
    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        Collections.sort(rows, (a, b) -> s(b, "time").compareTo(s(a, "time")));
        return rows;
    }

    /** The rows of 1-based page m_page (PAGE_SIZE each). */
    static List<JSONObject> page(List<JSONObject> all, String pageNo) {
        int p = pageNo.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageNo));
        int from = Math.min(all.size(), (p - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    static int pages(int count) {
        return Math.max(1, (count + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** Sum of the user's score entries whose time starts with the prefix. */
    int score(String uid, String timePrefix) throws Exception {
        int sum = 0;
        for (JSONObject e : rows("scores")) {
            if (s(e, "uid").equals(uid) && s(e, "time").startsWith(timePrefix)) {
                sum += Integer.parseInt(s(e, "points"));
            }
        }
        return sum;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
