/*
 * Stand-in for the app's server (file.appsite.example), which can't be had here: accounts, sessions
 * and files in memory, uploaded bytes in a temporary folder, on the JDK's HTTP server. The SMS
 * gateway's part is a line on standard output.
 * Usage: appsite.Server PORT [VERSION (default 1.1)] [login:password ...]
 */
package appsite;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class Server
{
	public static class Account
	{
		public String user, pwd, name, icon;
		Account(String user, String pwd) { this.user = user; this.pwd = pwd; name = user; }
	}

	public static class Item
	{
		public int id, count;
		public Account owner;
		public String name, ext, api, url, create;
		public boolean bin;
		long size;
		Path data;
	}

	public final Map<String, Account> accounts = new ConcurrentHashMap<>();
	public final Map<String, String> codes = new ConcurrentHashMap<>();
	public final List<Item> files = new CopyOnWriteArrayList<>();
	final Map<String, Account> sessions = new ConcurrentHashMap<>();
	final SecureRandom random = new SecureRandom();
	final HttpServer http;
	final String version;
	final Path dir;
	int next = 1;

	public Server(int port, String version, String... older) throws IOException
	{
		this.version = version;
		for (String o : older)
			accounts.put(o.split(":")[0], new Account(o.split(":")[0], o.split(":", 2)[1]));
		dir = Files.createTempDirectory("appsite");
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", x -> {
			try
			{
				handle(x);
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
				send(x, 500, e.toString().getBytes(UTF_8), "text/plain");
			}
		});
		http.start();
	}

	public int port()
	{
		return http.getAddress().getPort();
	}

	public void stop()
	{
		http.stop(0);
	}

	public static void main(String[] a) throws IOException
	{
		Server s = new Server(Integer.parseInt(a[0]), a.length > 1 ? a[1] : "1.1", Arrays.copyOfRange(a, Math.min(2, a.length), a.length));
		System.out.println("appsite on http://127.0.0.1:" + s.port() + "/");
	}

	String token(int n)
	{
		StringBuilder b = new StringBuilder();
		while (b.length() < n)
			b.append("abcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(32)));
		return b.toString();
	}

	Account check(String user, String pwd)
	{
		Account a = user == null ? null : accounts.get(user);
		return a != null && a.pwd.equals(pwd) ? a : null;
	}

	Item own(Account a, String id)
	{
		for (Item i : files)
			if (i.owner == a && String.valueOf(i.id).equals(id))
				return i;
		return null;
	}

	void handle(HttpExchange x) throws IOException
	{
		String path = x.getRequestURI().getPath().substring(1);
		if (x.getRequestMethod().equals("GET"))
		{
			get(x, path);
			return;
		}
		byte[] body = x.getRequestBody().readAllBytes();
		String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
		Map<String, Object> in = type.startsWith("multipart/") ? multipart(body, type.substring(type.indexOf("boundary=") + 9)) : form(new String(body, UTF_8));
		if (path.equals("upload/index"))
		{
			String page = check((String) in.get("user"), (String) in.get("pwd")) == null ? "<p>账号或密码错误！</p>"
				: "<form method=\"post\" enctype=\"multipart/form-data\" action=\"/home/upload/add\"><input type=\"hidden\" name=\"user\" value=\"" + in.get("user")
					+ "\"><input type=\"hidden\" name=\"pwd\" value=\"" + in.get("pwd") + "\"><input type=\"file\" name=\"file\"><button>上传</button></form>";
			send(x, 200, ("<html><meta charset=\"utf-8\"><body>" + page + "</body></html>").getBytes(UTF_8), "text/html; charset=utf-8");
			return;
		}
		JSONObject out = new JSONObject().put("code", 0).put("data", JSONObject.NULL);
		reply(x, path, in, out);
		send(x, 200, out.toString().getBytes(UTF_8), "application/json; charset=utf-8");
	}

	void reply(HttpExchange x, String path, Map<String, Object> in, JSONObject out) throws IOException
	{
		String cookie = String.valueOf(x.getRequestHeaders().getFirst("Cookie"));
		Account me = sessions.get(cookie.replaceAll(".*sid=([^;]*).*", "$1"));
		String phone = (String) in.get("phone");
		switch (path)
		{
		case "home/index/up":
			ok(out, "获取成功", new JSONObject().put("version", version).put("title", "发现新版本 " + version).put("content", "修复了已知问题，请更新到 " + version)
				.put("urls", "http://" + x.getRequestHeaders().getFirst("Host") + "/app/zl-" + version + ".apk"));
			return;
		case "home/user/sendphone":
			if (phone == null || phone.isEmpty())
			{
				out.put("msg", "请输入手机号码！");
				return;
			}
			codes.put(phone, String.format("%06d", random.nextInt(1000000)));
			// The code goes to standard output instead of through an SMS gateway, so a test must
			// read it from the console. Only the latest code per phone number is kept, and a
			// successful login removes it.
			System.out.println("SMS to " + phone + ": 您的验证码是 " + codes.get(phone));
			ok(out, "验证码已发送", null);
			return;
		case "home/user/logreg":
			if (phone == null || !codes.remove(phone, in.get("value")))
			{
				out.put("msg", "验证码错误！");
				return;
			}
			me = accounts.computeIfAbsent(phone, p -> new Account(p, null));
			me.pwd = token(16);
			signIn(x, me, out).getJSONObject("data").put("key", me.pwd);
			return;
		case "home/user/logins":
			me = check((String) in.get("user"), (String) in.get("pwd"));
			if (me == null)
				out.put("msg", "账号或密码错误！");
			else
				signIn(x, me, out);
			return;
		case "home/api/list":
			ok(out, "获取成功", new JSONArray()
				.put(new JSONObject().put("id", 1).put("title", "直链下载").put("content", "GET 文件的 api 路径（如 api/xxxx），返回文件本身，下载次数加一。").put("update_time", "2026-08-01"))
				.put(new JSONObject().put("id", 2).put("title", "自定义外链").put("content", "GET 文件ID/外链（如 12/mylink），返回文件本身；外链在全站唯一。").put("update_time", "2026-08-01")));
			return;
		case "home/upload/add":
		case "home/upload/icon":
			upload(path.endsWith("icon"), check((String) in.get("user"), (String) in.get("pwd")), in, out);
			return;
		}
		if (me == null)
		{
			out.put("msg", "请先登录！");
			return;
		}
		Item item = own(me, (String) in.get("id"));
		String text = path.equals("home/file/edit") ? (String) in.get("fileName") : path.equals("home/file/url") ? (String) in.get("url") : (String) in.get("name");
		switch (path)
		{
		case "home/file/list":
		case "home/file/binlist":
		{
			JSONArray list = new JSONArray();
			for (Item i : files)
				if (i.owner == me && i.bin == path.endsWith("binlist"))
					list.put(new JSONObject().put("id", i.id).put("url", i.url).put("ext", i.ext).put("file_name", i.name).put("file_size", i.size)
						.put("api", i.api).put("count", i.count).put("create", i.create));
			ok(out, "获取成功", new JSONObject().put("cou", list.length()).put("list", list));
			return;
		}
		case "home/users/name":
			if (text == null || text.isEmpty())
				out.put("msg", "请输入昵称！");
			else
			{
				me.name = text;
				ok(out, "修改成功", null);
			}
			return;
		case "home/file/move":
		{
			Account old = check((String) in.get("user"), (String) in.get("pwd"));
			if (old == null || old == me)
			{
				out.put("msg", "账号或密码错误！");
				return;
			}
			int n = 0;
			for (Item i : files)
				if (i.owner == old)
				{
					i.owner = me;
					n++;
				}
			ok(out, "已迁移 " + n + " 个文件", null);
			return;
		}
		}
		if (item == null)
			out.put("msg", "文件不存在！");
		else if (path.equals("home/file/del") || path.equals("home/file/binrenew"))
		{
			item.bin = path.endsWith("del");
			ok(out, item.bin ? "已移入回收站" : "已恢复", null);
		}
		else if (path.equals("home/file/bindel"))
		{
			files.remove(item);
			Files.deleteIfExists(item.data);
			ok(out, "已彻底删除", null);
		}
		else if (text == null || text.isEmpty())
			out.put("msg", "内容不能为空！");
		else if (path.equals("home/file/edit"))
		{
			item.name = text;
			ok(out, "修改成功", null);
		}
		else if (path.equals("home/file/url"))
		{
			for (Item i : files)
				if (i != item && text.equals(i.url))
				{
					out.put("msg", "该外链已被占用！");
					return;
				}
			item.url = text;
			ok(out, "修改成功", item.id + "/" + text);
		}
		else
			out.put("msg", "未知接口");
	}

	JSONObject signIn(HttpExchange x, Account a, JSONObject out)
	{
		String sid = token(24);
		sessions.put(sid, a);
		x.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
		return ok(out, "登录成功", new JSONObject().put("icon", a.icon == null ? JSONObject.NULL : a.icon).put("name", a.name));
	}

	void upload(boolean icon, Account a, Map<String, Object> in, JSONObject out) throws IOException
	{
		Object[] file = (Object[]) in.get("file");
		if (a == null || file == null)
		{
			out.put("msg", a == null ? "账号或密码错误！" : "请选择文件！");
			return;
		}
		String name = (String) file[0];
		int dot = name.lastIndexOf('.');
		Item i = new Item();
		i.name = dot < 0 ? name : name.substring(0, dot);
		i.ext = dot < 0 ? "" : name.substring(dot + 1);
		i.data = Files.write(dir.resolve(token(12) + "." + i.ext), (byte[]) file[1]);
		if (icon)
		{
			a.icon = "icon/" + i.data.getFileName();
			ok(out, "头像已更新", a.icon);
			return;
		}
		synchronized (this)
		{
			i.id = next++;
		}
		i.owner = a;
		i.size = ((byte[]) file[1]).length;
		i.api = "api/" + token(8);
		i.url = token(6);
		i.create = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
		files.add(i);
		ok(out, "上传成功", null);
	}

	void get(HttpExchange x, String path) throws IOException
	{
		if (path.startsWith("icon/"))
		{
			Path icon = dir.resolve(path.substring(5)).normalize();
			if (icon.getParent().equals(dir) && Files.exists(icon))
			{
				send(x, 200, Files.readAllBytes(icon), "image/*");
				return;
			}
		}
		for (Item i : files)
			if (path.equals(i.api) || path.equals(i.id + "/" + i.url))
			{
				i.count++;
				send(x, 200, Files.readAllBytes(i.data), "application/octet-stream");
				return;
			}
		send(x, 404, "not found".getBytes(UTF_8), "text/plain");
	}

	static JSONObject ok(JSONObject out, String msg, Object data)
	{
		return out.put("code", 1).put("msg", msg).put("data", data == null ? JSONObject.NULL : data);
	}

	static void send(HttpExchange x, int status, byte[] body, String type) throws IOException
	{
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, body.length);
		try (OutputStream out = x.getResponseBody())
		{
			out.write(body);
		}
	}

	static Map<String, Object> form(String body)
	{
		Map<String, Object> m = new HashMap<>();
		for (String kv : body.split("&"))
			if (kv.contains("="))
				m.put(kv.substring(0, kv.indexOf('=')), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), UTF_8));
		return m;
	}

	/** Fields as text; the part "file" as {file name, bytes}. */
	static Map<String, Object> multipart(byte[] body, String boundary)
	{
		Map<String, Object> m = new HashMap<>();
		for (String part : new String(body, ISO_8859_1).split("--" + boundary))
		{
			int end = part.indexOf("\r\n\r\n");
			if (end < 0)
				continue;
			String head = new String(part.substring(0, end).getBytes(ISO_8859_1), UTF_8), name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
			byte[] value = part.substring(end + 4, part.length() - 2).getBytes(ISO_8859_1);
			m.put(name, head.contains("filename=\"") ? new Object[] { head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), value } : new String(value, UTF_8));
		}
		return m;
	}
}
