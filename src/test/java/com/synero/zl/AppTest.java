/*
 * Runs each user job end to end. One Server on a free local port serves every test, and each test
 * points the runtime replacement at it and at its own temporary data folder before driving windows
 * with typed commands. Results are read from the lines the runtime printed, from view attributes
 * and list rows looked up as layout.id, and from the server's own accounts, codes and files.
 * Because the server and its file list are shared, each test signs in its own phone number.
 */
package com.synero.zl;

import static org.junit.jupiter.api.Assertions.*;

import appsite.Server;
import com.iapp.app.Aid_YuCodeX;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.http.*;
import java.nio.file.*;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Each job as a user drives it: typed commands on the runtime replacement, against the server replacement. */
class AppTest
{
	static Server server;
	static String url;
	@TempDir
	Path data;

	@BeforeAll
	static void serve() throws IOException
	{
		// Port 0 lets the system pick a free port, read back through port(). The extra argument
		// makes an account with login old and password secret, which moveOlderAccountsFiles moves
		// files from.
		server = new Server(0, "1.1", "old:secret");
		url = "http://127.0.0.1:" + server.port() + "/";
	}

	@AfterAll
	static void close()
	{
		server.stop();
	}

	@BeforeEach
	void point()
	{
		// For sss variables, dims takes a System property named sss.NAME in place of the script's
		// own value. path() puts $-paths under iapp.data, so the app talks to this server and
		// keeps user.txt in this test's folder.
		System.setProperty("iapp.data", data.toString());
		System.setProperty("sss.url", url);
	}

	@AfterEach
	void noErrors()
	{
		// said is cleared by every start, so this sees only the lines printed since the test's
		// last start.
		assertTrue(Aid_YuCodeX.said.stream().noneMatch(l -> l.startsWith("error:")), Aid_YuCodeX.said::toString);
	}

	static void cmd(String... lines)
	{
		for (String l : lines)
			Aid_YuCodeX.cmd(l);
	}

	static Object attr(String ref, String attr)
	{
		// An id that the layout does not declare logs an error line and then fails here on null.
		return Aid_YuCodeX.viewOf(ref).attrs.get(attr);
	}

	static List<Map<String, Object>> rows(String ref)
	{
		return Aid_YuCodeX.viewOf(ref).rows;
	}

	static String top()
	{
		return Aid_YuCodeX.top().layout.name;
	}

	static void said(String line)
	{
		assertTrue(Aid_YuCodeX.said.contains(line), () -> line + " not in " + Aid_YuCodeX.said);
	}

	static String get(String link) throws IOException
	{
		// A plain GET reaches the server's get(), which serves an item by its api path or by
		// id/url and adds one to its count.
		try (InputStream in = new URL(link).openStream())
		{
			return new String(in.readAllBytes());
		}
	}

	static Server.Item item(String phone, String name)
	{
		// The server stores names without their extension, so a.txt is found as a. When no item
		// matches, this throws NoSuchElementException.
		return server.files.stream().filter(i -> i.owner.user.equals(phone) && i.name.equals(name)).findFirst().get();
	}

	/** Signs a phone number in through the login window, from a start with no saved sign-in. */
	void signIn(String phone) throws IOException
	{
		// user.txt holds phone|password. Removing it makes start show the login window even if
		// this test signed in before.
		Files.deleteIfExists(data.resolve("user.txt"));
		Aid_YuCodeX.start("mian");
		// The first click has the server store a code in codes. The server removes that code once
		// a sign-in with it succeeds.
		cmd("type login.32 " + phone, "click login.55");
		cmd("type login.54 " + server.codes.get(phone), "click login.9");
	}

	/** Uploads one file of that size through the upload window's file browser, then goes back home. */
	void upload(String name, int size) throws IOException
	{
		// Each call uses a fresh folder that holds only this file, and sss.oo makes the browser
		// open there. Row 0 is the parent-folder entry (see fileBrowser), so row 1 is the file.
		Path dir = Files.createTempDirectory(data, "up");
		Files.write(dir.resolve(name), new byte[size]);
		System.setProperty("sss.oo", dir.toString());
		cmd("click index.6", "click upload.3", "row a1.4 1", "key 4", "key 4");
	}

	@Test
	void start() throws IOException
	{
		Aid_YuCodeX.start("mian");
		assertEquals("login", top());
		signIn("13800000001");
		// This start finds the user.txt that signIn saved. New accounts get their phone as name.
		Aid_YuCodeX.start("mian");
		assertEquals("home", top());
		assertEquals("13800000001", attr("my.6", "text"));

		// This second server has version 1.2 and no older accounts. It builds the apk link in its
		// update reply from the request's Host header.
		Server newer = new Server(0, "1.2");
		System.setProperty("sss.url", "http://127.0.0.1:" + newer.port() + "/");
		Aid_YuCodeX.start("mian");
		said("dialog: 发现新版本 1.2 | 修复了已知问题，请更新到 1.2 [立即更新]");
		cmd("ok");
		said("browser: http://127.0.0.1:" + newer.port() + "/app/zl-1.2.apk");
		newer.stop();
	}

	@Test
	void signInWithTextMessageCode() throws IOException
	{
		Files.deleteIfExists(data.resolve("user.txt"));
		Aid_YuCodeX.start("mian");
		cmd("click login.55");
		said("toast: 请输入手机号码！");
		cmd("type login.32 13800000002", "click login.55");
		said("toast: 验证码已发送");
		assertEquals("59", attr("login.55", "text"));
		cmd("click login.9");
		said("toast: 请输入验证码！");
		// Codes are made with %06d, so they are six digits and 000000x can never match.
		cmd("type login.54 000000x", "click login.9");
		said("toast: 验证码错误！");
		cmd("type login.54 " + server.codes.get("13800000002"), "click login.9");
		assertEquals("home", top());
		// Each code sign-in gives the account a fresh 16-character password, so the file must hold
		// the current one.
		assertEquals("13800000002|" + server.accounts.get("13800000002").pwd, Files.readString(data.resolve("user.txt")));
	}

	@Test
	void homeListsNewestFirst() throws IOException
	{
		signIn("13800000003");
		assertEquals("visible", attr("index.17", "visibility"));
		// 2621440 bytes is 2.5 × 1048576, which row 1 shows as 2.5 MB. The server lists files in
		// upload order.
		upload("old.bin", 2621440);
		upload("new.txt", 10);
		assertEquals("gone", attr("index.17", "visibility"));
		assertEquals(List.of("new.txt", "old.bin"), rows("index.3").stream().map(r -> r.get("8")).toList());
		assertEquals("2.5 MB", rows("index.3").get(1).get("11"));

		// This renames the item on the server only. The extension stays txt because the server
		// keeps it apart from the name.
		item("13800000003", "new").name = "newer";
		cmd("refresh index.2");
		assertEquals("newer.txt", rows("index.3").get(0).get("8"));
		// Setting bin moves the item from the list reply to the binlist reply. Closing the window
		// that my.14 opened fires restart on the window below it.
		item("13800000003", "newer").bin = true;
		cmd("click my.14", "key 4");
		assertEquals(1, rows("index.3").size());
	}

	@Test
	void fileSheetCopiesAndOpensLink() throws IOException
	{
		signIn("13800000004");
		upload("a.txt", 3);
		Server.Item a = item("13800000004", "a");
		// Three zero bytes read back as three characters. This download also raises the item's
		// count to 1, the value that tc.9 shows.
		assertEquals(3, get(url + a.api).length());
		cmd("refresh index.2", "row index.3 0");
		assertEquals(List.of("a.txt", "1", a.create, "0 MB"), List.of(attr("tc.7", "text"), attr("tc.9", "text"), attr("tc.10", "text"), attr("tc.11", "text")));
		cmd("click tc.2");
		said("clipboard: " + url + a.api);
		cmd("row index.3 0", "click tc.5");
		said("browser: " + url + a.api);
	}

	@Test
	void rename() throws IOException
	{
		signIn("13800000005");
		upload("a.txt", 3);
		cmd("row index.3 0", "click tc.4");
		assertEquals("a", attr("cmm.11", "text"));
		// A type command given no text sets the field to the empty string.
		cmd("type cmm.11", "click cmm.2");
		said("toast: 请输入命名！");
		cmd("type cmm.11 report", "click cmm.2");
		assertEquals("report.txt", rows("index.3").get(0).get("8"));
	}

	@Test
	void customLink() throws IOException
	{
		signIn("13800000006");
		upload("a.txt", 4);
		Server.Item a = item("13800000006", "a");
		cmd("row index.3 0", "click tc.3", "type wail.11", "click wail.2");
		said("toast: 请输入自定义url");
		// Setting an item's own link again is accepted, because the uniqueness loop skips the item
		// itself. The reply data is id/link.
		cmd("type wail.11 " + a.url, "click wail.2");
		said("clipboard: " + url + a.id + "/" + a.url);
		assertEquals("home", top());
		cmd("row index.3 0", "click tc.3", "type wail.11 mine" + a.id, "click wail.2");
		said("clipboard: " + url + a.id + "/mine" + a.id);
		assertEquals(4, get(url + a.id + "/mine" + a.id).length());
	}

	@Test
	void deleteRestoreAndPurge() throws IOException
	{
		signIn("13800000007");
		upload("a.txt", 1);
		upload("b.txt", 1);
		cmd("row index.3 0", "click tc.6", "row index.3 0", "click tc.6");
		assertTrue(rows("index.3").isEmpty());
		cmd("click my.11");
		assertEquals(2, rows("depot.8").size());
		// A second number clicks that view of the row's own layout, here for row 0.
		cmd("row depot.8 0 2");
		said("toast: 已恢复");
		cmd("row depot.8 0 3");
		said("toast: 已彻底删除");
		assertEquals("visible", attr("depot.10", "visibility"));
		// The purge removed one item from the server's list and its bytes from disk.
		assertEquals(1, server.files.stream().filter(i -> i.owner.user.equals("13800000007")).count());
		cmd("click depot.1");
		assertEquals("b.txt", rows("index.3").get(0).get("8"));
	}

	@Test
	void uploadWindowShowsUploadPage() throws IOException, InterruptedException
	{
		signIn("13800000008");
		cmd("click index.6");
		// The runtime replacement records postUrl on a view as url and post attributes.
		assertEquals(url + "upload/index", attr("upload.4", "url"));
		String post = "user=13800000008&pwd=" + server.accounts.get("13800000008").pwd;
		assertEquals(post, attr("upload.4", "post"));
		Aid_YuCodeX.viewOf("upload.4").attrs.clear();
		cmd("click upload.2");
		assertEquals(post, attr("upload.4", "post"));
		HttpRequest page = HttpRequest.newBuilder(URI.create(url + "upload/index")).POST(HttpRequest.BodyPublishers.ofString(post)).build();
		// This posts the same body as a form. The server checks the account and answers with user
		// and pwd as hidden fields.
		assertTrue(HttpClient.newHttpClient().send(page, HttpResponse.BodyHandlers.ofString()).body().contains("name=\"user\" value=\"13800000008\""));
		cmd("key 4");
		said("toast: 再按一次返回！");
		assertEquals("upload", top());
		cmd("key 4");
		assertEquals("home", top());
	}

	@Test
	void fileBrowser() throws IOException
	{
		signIn("13800000009");
		Files.createDirectories(data.resolve("sd/sub"));
		Files.writeString(data.resolve("sd/sub/in.txt"), "in");
		Files.writeString(data.resolve("sd/top.txt"), "top");
		System.setProperty("sss.oo", data.resolve("sd").toString());
		cmd("click index.6", "click upload.3");
		assertEquals(List.of("../上层文件夹", "sub", "top.txt"), rows("a1.4").stream().map(r -> r.get("5")).toList());
		cmd("row a1.4 1");
		assertEquals(List.of("../上层文件夹", "in.txt"), rows("a1.4").stream().map(r -> r.get("5")).toList());
		// Row 0 goes back up to sd. In the list shown above, top.txt is at row 2 there.
		cmd("row a1.4 0", "row a1.4 2");
		said("toast: 上传成功");
		assertEquals("top.txt", rows("index.3").get(0).get("8"));
	}

	@Test
	void profile() throws IOException
	{
		signIn("13800000010");
		cmd("click my.10", "click info.3", "type name.9", "click name.2");
		said("toast: 请输入昵称！");
		cmd("type name.9 小明", "click name.2");
		assertEquals("小明", attr("info.16", "text"));
		assertEquals("小明", server.accounts.get("13800000010").name);

		Path png = Files.write(data.resolve("me.png"), new byte[] { 1, 2, 3 });
		// result fires onactivityresult with request code 2, RESULT_OK and a file: Uri.
		// uri.getRealPath answers a file: Uri from its path alone, without a query.
		cmd("click info.2", "result 2 " + png);
		String icon = server.accounts.get("13800000010").icon;
		assertEquals(url + icon, attr("info.9", "src"));
		assertEquals(3, get(url + icon).length());
	}

	@Test
	void apiNotes() throws IOException
	{
		signIn("13800000011");
		cmd("click my.12");
		assertEquals(List.of("自定义外链", "直链下载"), rows("apiword.7").stream().map(r -> r.get("11")).toList());
		cmd("row apiword.7 1");
		assertEquals("直链下载", attr("aw.4", "text"));
		assertEquals(rows("apiword.7").get(1).get("3"), attr("aw.9", "text"));
	}

	@Test
	void moveOlderAccountsFiles() throws IOException
	{
		// The saved sign-in is the old account, so this upload belongs to old until the move.
		Files.writeString(data.resolve("user.txt"), "old|secret");
		Aid_YuCodeX.start("mian");
		upload("legacy.txt", 5);
		signIn("13800000012");
		cmd("click my.13", "click data.13");
		said("toast: 请填写完整！");
		// The move needs a session and the old account's correct password. It refuses the
		// signed-in account itself.
		cmd("type data.11 old", "type data.12 wrong", "click data.13");
		said("toast: 账号或密码错误！");
		cmd("type data.12 secret", "click data.13");
		said("toast: 已迁移 1 个文件");
		assertEquals("legacy.txt", rows("index.3").get(0).get("8"));
	}

	@Test
	void about() throws IOException
	{
		signIn("13800000013");
		cmd("click my.14");
		assertEquals("Version 1.1.0", attr("about.10", "text"));
		cmd("click about.2");
		assertEquals("visible", attr("about.26", "visibility"));
		cmd("click about.2", "click about.3");
		assertEquals("gone", attr("about.26", "visibility"));
		assertEquals("visible", attr("about.31", "visibility"));
		cmd("click about.32");
		said("clipboard: 123456789");
	}

	@Test
	void sideMenu() throws IOException
	{
		signIn("13800000014");
		cmd("click index.5");
		String[][] entries = { { "5", "info" }, { "10", "info" }, { "11", "depot" }, { "12", "apiword" }, { "13", "data" }, { "14", "about" } };
		for (String[] e : entries)
		{
			cmd("click my." + e[0]);
			assertEquals(e[1], top());
			cmd("key 4");
			assertEquals("home", top());
		}
		// This runs fn cs.showTestToast(), which calls that method on a new instance of the app
		// class cs.
		new Aid_YuCodeX(Aid_YuCodeX.top()).function("cs.showTestToast()");
		said("toast: 66");
	}

	@Test
	void refusals() throws IOException
	{
		Files.writeString(data.resolve("user.txt"), "13800000099|stale");
		Aid_YuCodeX.start("mian");
		assertEquals("login", top());

		signIn("13800000015");
		upload("a.txt", 1);
		upload("b.txt", 1);
		// Rows are newest first, so row 1 is a.txt. Giving a.txt the link that b already holds
		// hits the server's uniqueness check.
		cmd("row index.3 1", "click tc.3", "type wail.11 " + item("13800000015", "b").url, "click wail.2");
		said("toast: 该外链已被占用！");
		assertEquals("wail", top());
	}
}
