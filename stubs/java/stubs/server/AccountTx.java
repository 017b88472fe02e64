// Stand-in for the collaboration server: sign-up, teams and groups, passwords, certification and invitations.
package stubs.server;

import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account transactions of the entry screens, on the Store's users, companies and projects.
 * <p>
 * A company row (Store.companies) is a team or group: BSNN_NM its name, DOMAIN the sub-domain
 * typed at login ("" for a group or a personal account), JNNG_ATHZ_DSNC "1" when joining waits for
 * an admin, USE_INTT_INRD its introduction and ADMIN_NM its admins' names. A user waiting for
 * approval has JOIN_STTS "0" (what COLABO2_BUY_R001 reports). Sign-up adds EMAIL_CONF_YN (set to
 * "Y" when the user follows the mail's link) and EMAIL_SENT_CNT. A certified phone becomes the
 * user's CLPH_NO.
 * <p>
 * A project row may carry INVT_KEY, the key of its invitation link, with INVT_STTS ("0" usable,
 * "9" withdrawn), and JOIN_REQS, the users (by id) who asked to join it.
 * <p>
 * The profile card of the certification screens (b2bccstm38 read, b2bccstm40 saved) and the
 * profile photo (b2bccstm39) are the user's own row.
 */
final class AccountTx {

    static final String TAKEN = "1001";
    static final String NOT_FOUND = "1000";
    static final String MISSING = "1003";
    static final String CERT_MISMATCH = "2001";

    private static final Random RANDOM = new Random();

    private AccountTx() {
    }

    static void register(Dispatch dispatch) {
        dispatch.addOpen("COLABO2_REGISTER_R001", AccountTx::emailCheck);
        dispatch.addOpen("COLABO2_REGISTER_C001", AccountTx::signUp);
        dispatch.add("COLABO2_EMAIL_C001", AccountTx::sendCertMail);
        dispatch.add("COLABO2_EMAIL_R001", AccountTx::mailCertified);
        dispatch.addOpen("COLABO2_PWD_R001", AccountTx::passwordResetMail);
        dispatch.add("COLABO2_PWD_U002", AccountTx::changePassword);
        dispatch.add("COLABO2_NTNL_R001", AccountTx::nations);
        dispatch.add("COLABO2_CRTC_R001", AccountTx::sendCertSms);
        dispatch.add("COLABO2_CRTC_R002", AccountTx::checkCertNumber);
        dispatch.addOpen("FLOW_SUB_DOM_R001", AccountTx::team);
        dispatch.addOpen("FLOW_SUB_DOM_C001", AccountTx::createTeam);
        dispatch.add("FLOW_JOIN_C001", AccountTx::joinTeam);
        dispatch.add("groupList", AccountTx::groups);
        dispatch.add("groupJoin", AccountTx::joinGroup);
        dispatch.add("groupCreate", AccountTx::createGroup);
        dispatch.addOpen("COLABO2_INVT_R001", AccountTx::invitation);
        dispatch.add("COLABO2_INVT_U001", AccountTx::answerInvitation);
        dispatch.add("b2bccstm38", AccountTx::profileCard);
        dispatch.add("b2bccstm39", AccountTx::profilePhoto);
        dispatch.add("b2bccstm40", AccountTx::saveProfileCard);
    }

    /** The profile card keys b2bccstm38 reads and b2bccstm40 writes beside PeopleTx's profile keys. */
    private static final String[] CARD_KEYS = {"FXNO", "FXNO_NTNL_CD", "DTPL_ZPCD", "DTPL_POST_ADRS",
            "DTPL_DTL_ADRS", "DTPL_NTNL_CD"};

    /** b2bccstm38: the sender's profile card (FLNM its name, CMNM its company). */
    static JSONObject profileCard(Call c) throws JSONException {
        JSONObject user = c.user();
        if (user == null) return Call.error(NOT_FOUND, "No account matches this ID.");
        JSONObject card = Call.pick(user, "CLPH_NO", "CLPH_NTNL_CD", "PRFL_PHTG", "EML", "DVSN_NM", "JBCL_NM",
                "RSPT_NM", "SLGN", "CMPN_TLPH_NO", "CMPN_TLPH_NTNL_CD");
        for (String key : CARD_KEYS) card.put(key, user.optString(key));
        return Call.ok(card.put("FLNM", user.optString("USER_NM")).put("CMNM", user.optString("BSNN_NM")));
    }

    /** b2bccstm40: stores the card's fields as COLABO2_USER_PRFL_U002 does, with the fax and address. */
    static JSONObject saveProfileCard(Call c) throws JSONException {
        JSONObject reply = PeopleTx.updateProfile(c);
        JSONObject user = c.user();
        for (String key : CARD_KEYS) {
            if (user != null && !c.str(key).isEmpty()) user.put(key, c.str(key));
        }
        return reply;
    }

    /** b2bccstm39: IMG_FILE (a picture in Base64) becomes the sender's photo; IMG_URL its address. */
    static JSONObject profilePhoto(Call c) throws JSONException {
        JSONObject user = c.user();
        if (user == null) return Call.error(NOT_FOUND, "No account matches this ID.");
        byte[] bytes;
        try {
            bytes = java.util.Base64.getMimeDecoder().decode(c.str("IMG_FILE"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) return Call.error("1005", "The picture cannot be read.");
        String url = c.store.saveFile(c.baseUrl, user.optString("USER_ID"), c.str("IMG_NM"), "image/png",
                bytes, null, "", "").optString("IMG_PATH");
        user.put("PRFL_PHTG", url);
        return Call.ok(new JSONObject().put("IMG_URL", url));
    }

    /** A reply whose record carries ERR_CD and ERR_MSG, as the sign-up screens read them. */
    private static JSONObject result(String code, String message) throws JSONException {
        return Call.ok(new JSONObject().put("ERR_CD", code).put("ERR_MSG", message));
    }

    private static JSONObject companyByDomain(Store store, String domain) {
        if (domain.isEmpty()) return null;
        for (JSONObject company : store.companies.values()) {
            if (domain.equalsIgnoreCase(company.optString("DOMAIN"))) return company;
        }
        return null;
    }

    private static JSONObject newCompany(Store store, String name, String domain, String intro)
            throws JSONException {
        String id = "INTT_" + store.nextSerial("company");
        JSONObject company = new JSONObject()
                .put("USE_INTT_ID", id)
                .put("BSNN_NM", name)
                .put("BSNN_NO", "")
                .put("DOMAIN", domain)
                .put("USE_INTT_INRD", intro)
                .put("JNNG_ATHZ_DSNC", "0")
                .put("ADMIN_NM", "");
        store.companies.put(id, company);
        return company;
    }

    /** A new user of the company, with the sign-up's own name and e-mail. */
    private static JSONObject newUser(Store store, String userId, String password, String name,
                                      JSONObject company) throws JSONException {
        return store.addUser(userId, password, name, company.optString("USE_INTT_ID"))
                .put("EML", userId)
                .put("CLPH_NO", "")
                .put("DVSN_NM", "")
                .put("EMAIL_CONF_YN", "N")
                .put("EMAIL_SENT_CNT", 0);
    }

    /** Moves a user into a company; joining waits for an admin where the company asks for it. */
    private static void enter(JSONObject user, JSONObject company) throws JSONException {
        boolean approval = "1".equals(company.optString("JNNG_ATHZ_DSNC"));
        user.put("USE_INTT_ID", company.optString("USE_INTT_ID"))
                .put("BSNN_NM", company.optString("BSNN_NM"))
                .put("BSNN_NO", company.optString("BSNN_NO"))
                .put("JOIN_STTS", approval ? "0" : "");
    }

    private static int members(Store store, String companyId) {
        int count = 0;
        for (JSONObject user : store.users.values()) {
            if (companyId.equals(user.optString("USE_INTT_ID")) && !"0".equals(user.optString("JOIN_STTS"))) {
                count++;
            }
        }
        return count;
    }

    /** COLABO2_REGISTER_R001: whether the e-mail (USER_ID) is still free. */
    static JSONObject emailCheck(Call c) throws JSONException {
        String userId = c.str("USER_ID").trim();
        if (userId.isEmpty()) return result(MISSING, "Enter your e-mail.");
        if (c.store.user(userId) != null) return result(TAKEN, "This e-mail is already registered.");
        return result("0000", "");
    }

    /**
     * COLABO2_REGISTER_C001: a new account. With SUB_DOM it joins that team, else it gets a
     * personal company of its own. The reply's JNNG_ATHZ_YN is "Y" when joining waits for an admin.
     */
    static JSONObject signUp(Call c) throws JSONException {
        String userId = c.str("USER_ID").trim();
        String password = c.str("PWD");
        if (userId.isEmpty() || password.isEmpty()) return result(MISSING, "Enter your e-mail and password.");
        if (c.store.user(userId) != null) return result(TAKEN, "This e-mail is already registered.");
        String domain = c.str("SUB_DOM").trim();
        JSONObject company = companyByDomain(c.store, domain);
        if (!domain.isEmpty() && company == null) return result(NOT_FOUND, "No team uses the domain " + domain + ".");
        String name = c.str("USER_NM").trim().isEmpty() ? userId : c.str("USER_NM").trim();
        if (company == null) company = newCompany(c.store, name, "", "");
        JSONObject user = newUser(c.store, userId, password, name, company);
        enter(user, company);
        JSONObject reply = result("0000", "");
        reply.getJSONArray("RESP_DATA").getJSONObject(0)
                .put("EMAIL_INIT_YN", "Y")
                .put("JNNG_ATHZ_YN", "0".equals(user.optString("JOIN_STTS")) ? "Y" : "N");
        return reply;
    }

    /** COLABO2_EMAIL_C001: sends (here: counts) the certification mail. */
    static JSONObject sendCertMail(Call c) throws JSONException {
        JSONObject user = c.user();
        if (user == null) return Call.error(NOT_FOUND, "No account matches this ID.");
        user.put("EMAIL_SENT_CNT", user.optInt("EMAIL_SENT_CNT") + 1);
        return Call.ok();
    }

    /** COLABO2_EMAIL_R001: whether the user has followed the certification mail's link. */
    static JSONObject mailCertified(Call c) throws JSONException {
        JSONObject user = c.user();
        if (user == null) return Call.error(NOT_FOUND, "No account matches this ID.");
        return Call.ok(new JSONObject().put("EMAIL_CONF_YN", user.optString("EMAIL_CONF_YN", "Y")));
    }

    /** COLABO2_PWD_R001: the mail to reset the password of an existing account. */
    static JSONObject passwordResetMail(Call c) throws JSONException {
        String userId = c.str("USER_ID").trim();
        if (userId.isEmpty()) return result(MISSING, "Enter your e-mail.");
        JSONObject user = c.store.user(userId);
        if (user == null) return result(NOT_FOUND, "No account matches this e-mail.");
        user.put("PWD_RESET_CNT", user.optInt("PWD_RESET_CNT") + 1);
        return result("0000", "");
    }

    /** COLABO2_PWD_U002: the new password of the sender, which ends its must-change state (PWD_CHG_YN). */
    static JSONObject changePassword(Call c) throws JSONException {
        JSONObject user = c.user();
        if (user == null) return Call.error(NOT_FOUND, "No account matches this ID.");
        if (c.str("PWD").isEmpty()) return Call.error(MISSING, "Enter the new password.");
        user.put("PWD", c.str("PWD")).put("PWD_ERR_CNT", 0).put("PWD_CHG_YN", "N");
        return Call.ok(new JSONObject().put("RSLT_CD", "0000").put("RSLT_MSG", ""));
    }

    private static final String[][] NATIONS = {
            {"KR", "82", "Korea"}, {"US", "1", "United States"}, {"JP", "81", "Japan"},
            {"CN", "86", "China"}, {"GB", "44", "United Kingdom"}, {"DE", "49", "Germany"},
            {"FR", "33", "France"}, {"VN", "84", "Vietnam"}};

    /** COLABO2_NTNL_R001: the countries a phone number can belong to. */
    static JSONObject nations(Call c) throws JSONException {
        JSONArray rec = new JSONArray();
        for (String[] nation : NATIONS) {
            rec.put(new JSONObject().put("NTNL_CD", nation[0]).put("NTNL_TLPH_CD", nation[1]).put("NTNL_NM", nation[2]));
        }
        return Call.ok(new JSONObject().put("NTNL_REC", rec));
    }

    private static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    /**
     * COLABO2_CRTC_R001: a new six-digit code for the phone, kept in Store.certifications as the SMS
     * that carries it (the request need not name the user).
     */
    static JSONObject sendCertSms(Call c) throws JSONException {
        String phone = digits(c.str("CLPH_NO"));
        if (phone.length() < 7) return Call.error(MISSING, "Enter your phone number.");
        c.store.certifications.put(phone, new JSONObject()
                .put("CLPH_NO", phone)
                .put("CLPH_NTL_CD", c.str("CLPH_NTL_CD"))
                .put("CRTC_NO", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000))));
        return Call.ok();
    }

    /** COLABO2_CRTC_R002: the code typed for the phone; a match makes it the user's phone number. */
    static JSONObject checkCertNumber(Call c) throws JSONException {
        String phone = digits(c.str("CLPH_NO"));
        JSONObject cert = c.store.certifications.get(phone);
        if (cert == null || !cert.optString("CRTC_NO").equals(c.str("CRTC_NO").trim())) {
            return Call.error(CERT_MISMATCH, "The certification number does not match.");
        }
        c.store.certifications.remove(phone);
        JSONObject user = c.user();
        if (user != null) user.put("CLPH_NO", phone).put("CLPH_NTNL_CD", cert.optString("CLPH_NTL_CD"));
        return Call.ok(new JSONObject().put("RESULT_CODE", "0000").put("MSG", ""));
    }

    private static JSONObject teamRecord(Call c, JSONObject company) throws JSONException {
        String domain = company.optString("DOMAIN");
        return new JSONObject()
                .put("ERR_CD", "0000").put("ERR_MSG", "")
                .put("SUB_DOM", domain)
                .put("SUB_DOM_NM", company.optString("BSNN_NM"))
                .put("SUB_DOM_LOGO_URL", "")
                .put("SUB_DOM_URL", domain + "." + c.baseUrl.replaceFirst("^https?://", ""))
                .put("DOMAIN_URL", c.baseUrl)
                .put("CHAT_URL", "");
    }

    /** FLOW_SUB_DOM_R001: the team of a domain. */
    static JSONObject team(Call c) throws JSONException {
        JSONObject company = companyByDomain(c.store, c.str("SUB_DOM").trim());
        if (company == null) return result(NOT_FOUND, "No team uses the domain " + c.str("SUB_DOM") + ".");
        return Call.ok(teamRecord(c, company));
    }

    /**
     * FLOW_SUB_DOM_C001: a new team on a free domain, managed by the user (made here with PWD when
     * the account does not exist yet).
     */
    static JSONObject createTeam(Call c) throws JSONException {
        String domain = c.str("SUB_DOM").trim().toLowerCase(Locale.ROOT);
        String name = c.str("SUB_DOM_NM").trim();
        if (!domain.matches("[a-z0-9]{2,30}") || name.isEmpty()) return result(MISSING, "Enter the team's name and domain.");
        if (companyByDomain(c.store, domain) != null) return result(TAKEN, "The domain " + domain + " is already in use.");
        JSONObject user = c.user();
        if (user == null && c.str("PWD").isEmpty()) return result(NOT_FOUND, "No account matches this ID.");
        JSONObject company = newCompany(c.store, name, domain, "");
        if (user == null) user = newUser(c.store, c.str("USER_ID").trim(), c.str("PWD"), c.str("USER_NM").trim(), company);
        enter(user, company);
        user.put("MNGR_DSNC", "Y");
        company.put("ADMIN_NM", user.optString("USER_NM"));
        return Call.ok(teamRecord(c, company));
    }

    /** FLOW_JOIN_C001: the user joins the team of SUB_DOM; JNNG_ATHZ_YN "Y" when no admin has to approve. */
    static JSONObject joinTeam(Call c) throws JSONException {
        JSONObject user = c.user();
        JSONObject company = companyByDomain(c.store, c.str("SUB_DOM").trim());
        if (user == null || company == null) return Call.error(NOT_FOUND, "No team uses the domain " + c.str("SUB_DOM") + ".");
        enter(user, company);
        return Call.ok(new JSONObject().put("JNNG_ATHZ_YN", "0".equals(user.optString("JOIN_STTS")) ? "N" : "Y"));
    }

    /** groupList: the groups whose name holds SRCH_WD. */
    static JSONObject groups(Call c) throws JSONException {
        String word = c.str("SRCH_WD").trim().toLowerCase(Locale.ROOT);
        JSONArray rec = new JSONArray();
        for (JSONObject company : c.store.companies.values()) {
            String name = company.optString("BSNN_NM");
            if (name.isEmpty() || !name.toLowerCase(Locale.ROOT).contains(word)) continue;
            rec.put(Call.pick(company, "USE_INTT_ID", "BSNN_NM", "USE_INTT_INRD", "ADMIN_NM", "BSNN_NO")
                    .put("JNNG_ATHZ_DSNC", company.optString("JNNG_ATHZ_DSNC", "0"))
                    .put("USER_CNT", String.valueOf(members(c.store, company.optString("USE_INTT_ID"))))
                    .put("RPPR_NM", company.optString("ADMIN_NM")));
        }
        return Call.ok(new JSONObject().put("RSLT_CD", "0000").put("RSLT_MSG", "")
                .put("TOT_CNT", String.valueOf(rec.length())).put("REC", rec));
    }

    /** groupJoin: the user joins the group; "5200" when already in it. */
    static JSONObject joinGroup(Call c) throws JSONException {
        JSONObject user = c.user();
        JSONObject company = c.store.companies.get(c.str("USE_INTT_ID"));
        if (user == null || company == null) return Call.ok(new JSONObject().put("RSLT_CD", NOT_FOUND).put("RSLT_MSG", "The group does not exist."));
        if (company.optString("USE_INTT_ID").equals(user.optString("USE_INTT_ID"))) {
            return Call.ok(new JSONObject().put("RSLT_CD", "5200").put("RSLT_MSG", "You are already in this group."));
        }
        enter(user, company);
        return Call.ok(new JSONObject().put("RSLT_CD", "0000").put("RSLT_MSG", "")
                .put("STTS", "0".equals(user.optString("JOIN_STTS")) ? "0" : "1")
                .put("USE_INTT_ID", company.optString("USE_INTT_ID")));
    }

    /** groupCreate: a new group managed by the user; a taken name is refused. */
    static JSONObject createGroup(Call c) throws JSONException {
        JSONObject user = c.user();
        String name = c.str("BSNN_NM").trim();
        if (user == null || name.isEmpty()) return Call.ok(new JSONObject().put("RSLT_CD", MISSING).put("RSLT_MSG", "Enter the group's name."));
        for (JSONObject company : c.store.companies.values()) {
            if (name.equalsIgnoreCase(company.optString("BSNN_NM"))) {
                return Call.ok(new JSONObject().put("RSLT_CD", TAKEN).put("RSLT_MSG", "A group with this name already exists."));
            }
        }
        JSONObject company = newCompany(c.store, name, "", c.str("USE_INTT_INRD"));
        enter(user, company);
        user.put("MNGR_DSNC", "Y");
        company.put("ADMIN_NM", user.optString("USER_NM"));
        return Call.ok(new JSONObject().put("RSLT_CD", "0000").put("RSLT_MSG", "")
                .put("USE_INTT_ID", company.optString("USE_INTT_ID")));
    }

    private static JSONObject invitedProject(Call c) {
        String key = c.str("INVT_KEY");
        for (JSONObject project : c.store.projects.values()) {
            if (key.isEmpty() ? project.optString("COLABO_SRNO").equals(c.str("COLABO_SRNO"))
                    : key.equals(project.optString("INVT_KEY"))) {
                return project;
            }
        }
        return null;
    }

    /**
     * COLABO2_INVT_R001: the project an invitation key (or serial number) leads to. PASS_YN is "Y"
     * for a member (who goes straight in), "C" while the user's join request waits, else "N".
     */
    static JSONObject invitation(Call c) throws JSONException {
        JSONObject project = invitedProject(c);
        if (project == null) return Call.error(NOT_FOUND, "This invitation does not exist.");
        String userId = c.str("USER_ID");
        JSONObject members = project.optJSONObject("MEMBERS");
        JSONObject requests = project.optJSONObject("JOIN_REQS");
        String pass = members != null && members.has(userId) ? "Y"
                : requests != null && requests.has(userId) ? "C" : "N";
        JSONObject inviter = c.store.user(project.optString("RGSR_ID"));
        return Call.ok(new JSONObject()
                .put("COLABO_SRNO", project.optString("COLABO_SRNO"))
                .put("TTL", project.optString("TTL"))
                .put("FLNM", project.optString("RGSR_NM"))
                .put("CMNM", project.optString("RSGR_CORP_NM"))
                .put("PRFL_PHTG", inviter == null ? "" : inviter.optString("PRFL_PHTG"))
                .put("SENDIENCE_CNT", String.valueOf(members == null ? 0 : members.length()))
                .put("JNNG_ATHZ_YN", project.optString("JNNG_ATHZ_YN", "N"))
                .put("STTS", project.optString("INVT_STTS", "0"))
                .put("PASS_YN", pass));
    }

    /**
     * COLABO2_INVT_U001: the user's answer to the invitation of COLABO_SRNO: "1" accept (becomes a
     * member), "2" reject, "3" ask to join (waits for the project's manager), "4" delete, "7" withdraw
     * the request to join; "5" / "6" are a manager's answer to another user's request (ProjectTx).
     */
    static JSONObject answerInvitation(Call c) throws JSONException {
        JSONObject user = c.user();
        JSONObject project = c.store.projects.get(c.str("COLABO_SRNO"));
        if (user == null || project == null) return Call.error(NOT_FOUND, "This invitation does not exist.");
        String userId = user.optString("USER_ID");
        JSONObject requests = project.optJSONObject("JOIN_REQS");
        if (requests == null) project.put("JOIN_REQS", requests = new JSONObject());
        switch (c.str("STTS")) {
            case "1":
                project.getJSONObject("MEMBERS").put(userId, ProjectTx.memberRow(user, "1"));
                requests.remove(userId);
                break;
            case "3":
                requests.put(userId, Store.now());
                break;
            case "2":
            case "4":
            case "7":
                requests.remove(userId);
                break;
            case "5": // the project's manager approves or refuses IN_RCVR_USER_ID
            case "6":
                return ProjectTx.answerJoinRequest(c, project);
            default:
                return Call.error(MISSING, "Unknown answer " + c.str("STTS") + ".");
        }
        return Call.ok();
    }
}
