/*
 * Part of the stand-in for the app's servers (tests and the start): the CMS routes of a school's
 * service (cms/getTypeList, cms/getListByType, cms/getDetail, cms/download, and the share page
 * cms/share). Data: cms.json; the owner of a CMS app is the school (xxdm).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.server.Data.str;
import static stub.server.StubServer.Host.SCHOOL;

final class CmsRoutes {

    private static final String API = "/mobileapi/service/cms/";

    private JsonObject file;

    void register(StubServer server) {
        file = server.data().read("cms.json").getAsJsonObject();
        server.route(SCHOOL, API + "getTypeList", this::categories);
        server.route(SCHOOL, API + "getListByType", this::articles);
        server.route(SCHOOL, API + "getDetail", this::detail);
        server.route(SCHOOL, API + "download", this::download);
        server.route(SCHOOL, API + "share", this::share);
    }

    /** The categories of the owner's CMS app of this type. */
    private Object categories(Call call) {
        call.user();
        String owner = owner(call);
        JsonElement types = file.getAsJsonObject("owners").getAsJsonObject(owner).get(call.need("type"));
        if (types == null) {
            throw Call.fail("栏目不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement type : types.getAsJsonArray()) {
            JsonObject row = type.getAsJsonObject().deepCopy();
            row.addProperty("owner", owner);
            list.add(row);
        }
        return list;
    }

    /** One page (pageNum from 1, pageSize) of a category's articles, newest first as kept. */
    private Object articles(Call call) {
        call.user();
        String owner = owner(call);
        String type = call.need("type");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement article : file.getAsJsonObject("articles").getAsJsonArray(owner)) {
            if (type.equals(str(article.getAsJsonObject(), "wbtreeid"))) {
                found.add(article.getAsJsonObject());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject article : LoginRoutes.page(found, call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
            JsonObject row = new JsonObject();
            row.addProperty("owner", owner);
            for (String field : new String[]{"wbnewsid", "wbtitle", "wbdate", "wbsummary"}) {
                row.addProperty(field, str(article, field));
            }
            row.addProperty("wbhasattach", hasAttachments(article));
            list.add(row);
        }
        return list;
    }

    /** An article with its HTML body and its attachment list. */
    private Object detail(Call call) {
        call.user();
        String owner = owner(call);
        JsonObject article = article(owner, call.need("wbnewsid"));
        JsonObject map = new JsonObject();
        map.addProperty("owner", owner);
        for (String field : new String[]{"wbnewsid", "wbtitle", "wbauthor", "wbdate", "wbcontent"}) {
            map.addProperty(field, str(article, field));
        }
        map.addProperty("wbhasattach", hasAttachments(article));
        JsonArray attachments = new JsonArray();
        for (JsonElement element : article.getAsJsonArray("attachments")) {
            JsonObject attachment = element.getAsJsonObject().deepCopy();
            attachment.remove("body");
            attachment.addProperty("wbnewsid", str(article, "wbnewsid"));
            attachments.add(attachment);
        }
        map.add("attachmentlist", attachments);
        return map;
    }

    /** The file of an attachment (url = its wbfilepath), sent as it is. */
    private Object download(Call call) {
        call.user();
        String path = call.need("url");
        for (JsonElement article : file.getAsJsonObject("articles").getAsJsonArray(str(call.school, "xxdm"))) {
            for (JsonElement attachment : article.getAsJsonObject().getAsJsonArray("attachments")) {
                if (path.equals(str(attachment.getAsJsonObject(), "wbfilepath"))) {
                    String type = ".pdf".equals(str(attachment.getAsJsonObject(), "wbext")) ? "application/pdf" : "text/plain; charset=UTF-8";
                    return new StubServer.Page(type, str(attachment.getAsJsonObject(), "body"));
                }
            }
        }
        throw Call.fail("文件不存在");
    }

    /** The article as a page for people the user shares it with (no session needed). */
    private Object share(Call call) {
        String owner = call.need("owner");
        if (!file.getAsJsonObject("articles").has(owner)) {
            throw Call.fail("文章不存在");
        }
        JsonObject article = article(owner, call.need("wbnewsid"));
        return new StubServer.Page("text/html; charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>"
                + str(article, "wbtitle") + "</title></head><body><h1>" + str(article, "wbtitle") + "</h1>"
                + str(article, "wbcontent") + "</body></html>");
    }

    /** The owner named in the call, which must be the called school. */
    private String owner(Call call) {
        String owner = call.need("owner");
        if (!owner.equals(str(call.school, "xxdm")) || !file.getAsJsonObject("owners").has(owner)) {
            throw Call.fail("栏目不存在");
        }
        return owner;
    }

    private JsonObject article(String owner, String id) {
        for (JsonElement article : file.getAsJsonObject("articles").getAsJsonArray(owner)) {
            if (id.equals(str(article.getAsJsonObject(), "wbnewsid"))) {
                return article.getAsJsonObject();
            }
        }
        throw Call.fail("文章不存在");
    }

    private static String hasAttachments(JsonObject article) {
        return article.getAsJsonArray("attachments").size() == 0 ? "0" : "1";
    }
}
