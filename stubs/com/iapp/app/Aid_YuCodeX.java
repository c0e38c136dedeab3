/*
 * Stand-in for the com.iapp.app runtime, which can't be had here. It runs the app's script commands
 * on a headless model of the screen: windows built from the .iyu layouts in the assets, their views,
 * list rows and dialogs live in memory, and main() drives them with typed commands (see README).
 */
package com.iapp.app;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import java.io.*;
import java.lang.reflect.*;
import java.math.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.*;
import org.json.*;

public class Aid_YuCodeX
{
	public static final Object LOCK = new Object();
	public static final Map<String, Object> sss = new ConcurrentHashMap<>();
	public static final List<String> said = new CopyOnWriteArrayList<>();
	static final List<Window> windows = new CopyOnWriteArrayList<>();
	static final Map<String, Layout> loaded = new ConcurrentHashMap<>();
	static final AtomicInteger busy = new AtomicInteger();
	static Object[] dialog;
	static String cookie;

	public static class View
	{
		public final String id, kind;
		public final Map<String, Object> attrs = new ConcurrentHashMap<>();
		public List<Map<String, Object>> rows = new ArrayList<>();
		public List<Layout> layouts = new CopyOnWriteArrayList<>();
		String rowLayout;
		Layout owner;
		View(String id, String kind) { this.id = id; this.kind = kind; }
	}

	public static class Layout
	{
		public final String name;
		public final Map<String, View> views = new LinkedHashMap<>();
		final Properties p;
		final Window window;
		Layout(String name, Window window) { this.name = name; this.window = window; p = props(name); }
	}

	public static class Window
	{
		public Layout layout;
		final Map<String, Object> ss = new ConcurrentHashMap<>();
		final Map<String, Layout> shown = new LinkedHashMap<>();
	}

	static final class Node
	{
		final String line;
		List<Node> block;
		Node(String line) { this.line = line; }
	}

	final Window window;
	final Map<String, Object> vars = new ConcurrentHashMap<>();

	public Aid_YuCodeX(Window window) { this.window = window; }

	// ---- the members that the app's classes call

	public Object addv(String a) { return exec("addv" + a); }
	public Object cls(String a) { return exec("cls" + a); }
	public Object dh(String a) { return exec("dh" + a); }
	public Object dht(String a) { return exec("dht" + a); }
	public Object end() { return exec("end()"); }
	public Object f(String a) { return exec("f" + a); }
	public Object fe(String a) { return exec("fe" + a); }
	public Object fl(String a) { return exec("fl" + a); }
	public Object for_y(String a) { return exec("for_y" + a); }
	public Object function(String a) { return exec("fn " + a.trim()); }
	public Object gvs(String a) { return exec("gvs" + a); }
	public Object hws(String a) { return exec("hws" + a); }
	public Object java(String a) { return exec("java" + a); }
	public Object javacb(String a) { return exec("javacb" + a); }
	public Object javags(String a) { return exec("javags" + a); }
	public Object javanew(String a) { return exec("javanew" + a); }
	public Object javax(String a) { return exec("javax" + a); }
	public Object ngde(String a) { return exec("ngde" + a); }
	public Object nvw(String a) { return exec("nvw" + a); }
	public Object sbp(String a) { return exec("sbp" + a); }
	public Object sj(String a) { return exec("sj" + a); }
	public Object ss(String a) { return exec("ss" + a); }
	public Object swh(String a) { return exec("swh" + a); }
	public Object sxb(String a) { return exec("sxb" + a); }
	public Object t(String a) { return exec("t" + a); }
	public Object tw(String a) { return exec("tw" + a); }
	public Object ug(String a) { return exec("ug" + a); }
	public Object uigo(String a) { return exec("uigo" + a); }
	public Object ula(String a) { return exec("ula" + a); }
	public Object ulag(String a) { return exec("ulag" + a); }
	public Object uls(String a) { return exec("uls" + a); }
	public Object us(String a) { return exec("us" + a); }
	public Object utw(String a) { return exec("utw" + a); }
	public Object uycl(String a) { return exec("uycl" + a); }

	public boolean is(Object o) { return Boolean.TRUE.equals(o); }

	public Object dims(String a, int level)
	{
		int e = a.indexOf('=');
		String name = a.substring(0, e).trim(), given = System.getProperty("sss." + name);
		Object v = level == 2 && given != null ? given : eval(a.substring(e + 1));
		set((level == 2 ? "sss." : level == 1 ? "ss." : "") + name, v);
		return v;
	}

	// ---- the script

	Object exec(String script)
	{
		Object[] first = { null };
		run(parse(script), first);
		return first[0];
	}

	static List<Node> parse(String text)
	{
		Deque<List<Node>> outer = new ArrayDeque<>();
		List<Node> cur = new ArrayList<>(), top = cur;
		for (String raw : text.split("\n"))
		{
			String s = raw.trim();
			if (s.equals("{"))
			{
				outer.push(cur);
				cur = cur.get(cur.size() - 1).block = new ArrayList<>();
			}
			else if (s.equals("}"))
				cur = outer.pop();
			else if (!s.isEmpty())
				cur.add(new Node(s));
		}
		return top;
	}

	/** Runs the statements; false when endcode ended the script. */
	boolean run(List<Node> nodes, Object[] first)
	{
		for (int i = 0; nodes != null && i < nodes.size(); i++, first = null)
		{
			Node n = nodes.get(i);
			if (n.line.equals("endcode"))
				return false;
			if (!n.line.startsWith("f("))
			{
				Object r = stmt(n);
				if (first != null)
					first[0] = r;
				continue;
			}
			boolean held = truthy(eval(inner(n.line))), go = !held || run(n.block, null);
			if (first != null)
				first[0] = held;
			while (i + 1 < nodes.size() && nodes.get(i + 1).line.startsWith("else"))
			{
				Node e = nodes.get(++i);
				String rest = e.line.substring(4).trim();
				if (!held && (rest.isEmpty() || truthy(eval(inner(rest)))))
				{
					held = true;
					go = run(e.block, null);
				}
			}
			if (!go)
				return false;
		}
		return true;
	}

	static String inner(String line)
	{
		return line.substring(line.indexOf('(') + 1, line.lastIndexOf(')'));
	}

	static String[] split(String s, char sep)
	{
		List<String> out = new ArrayList<>();
		int depth = 0, from = 0;
		boolean quoted = false;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '"')
				quoted = !quoted;
			else if (!quoted && (c == '(' || c == ')'))
				depth += c == '(' ? 1 : -1;
			else if (!quoted && depth == 0 && c == sep)
			{
				out.add(s.substring(from, i).trim());
				from = i + 1;
			}
		}
		out.add(s.substring(from).trim());
		return out.toArray(new String[0]);
	}

	static final Pattern ASSIGN = Pattern.compile("(sss|ss|s) +([^\\s=(]+) *=(.*)");

	Object stmt(Node n)
	{
		Matcher m = ASSIGN.matcher(n.line);
		if (m.matches())
		{
			set((m.group(1).equals("s") ? "" : m.group(1) + ".") + m.group(2), eval(m.group(3)));
			return null;
		}
		if (n.line.startsWith("fn "))
		{
			String c = n.line.substring(3, n.line.indexOf('(')).trim();
			callApp(c.substring(0, c.indexOf('.')), c.substring(c.indexOf('.') + 1), this);
			return null;
		}
		String name = n.line.substring(0, n.line.indexOf('(')).trim();
		String[] a = split(inner(n.line), name.equals("for_y") ? ';' : ',');
		switch (name)
		{
		case "ss": return set(a[1], str(eval(a[0])));
		case "s": return set(a[1], (long) num(eval(a[0])));
		case "s2": return set(a[1], new BigDecimal(num(eval(a[0]))).setScale(2, RoundingMode.HALF_UP).doubleValue());
		case "s-": return set(a[1], (long) (num(get(a[1])) - num(eval(a[0]))));
		case "sj":
		{
			String t = str(eval(a[0]));
			Object b = eval(a[1]), e = eval(a[2]);
			int from = b == null ? 0 : t.indexOf(str(b)), to;
			if (from < 0)
				return set(a[3], null);
			from += b == null ? 0 : str(b).length();
			to = e == null ? t.length() : t.indexOf(str(e), from);
			return set(a[3], to < 0 ? null : t.substring(from, to));
		}
		case "slof": return set(a[2], (long) str(eval(a[0])).lastIndexOf(str(eval(a[1]))));
		case "ssg": return set(a[3], str(eval(a[0])).substring((int) num(eval(a[1])), (int) num(eval(a[2]))));
		case "us":
		{
			View v = view(a[0]);
			String attr = str(eval(a[1]));
			Object val = eval(a[2]);
			if (v != null && val != null)
				v.attrs.put(attr, attr.equals("text") ? str(val) : val);
			return null;
		}
		case "ug":
		{
			View v = view(a[0]);
			String attr = str(eval(a[1]));
			Object val = v == null ? null : v.attrs.get(attr);
			return set(a[2], attr.equals("visibility") ? (Object) ("gone".equals(val) ? 8 : 0) : attr.equals("text") && val == null ? "" : val);
		}
		case "ula":
		{
			@SuppressWarnings("unchecked") List<Map<String, Object>> list = (List<Map<String, Object>>) get(a[0]);
			if (list == null)
				set(a[0], list = new CopyOnWriteArrayList<>());
			if (a[1].equals("\"clear\""))
				list.clear();
			else
			{
				Map<String, Object> row = new LinkedHashMap<>();
				for (int i = 1; i < a.length; i++)
				{
					int e = a[i].indexOf('=');
					Object v = eval(a[i].substring(e + 1));
					row.put(a[i].substring(0, e).trim(), v == null ? "" : v);
				}
				list.add(row);
			}
			return null;
		}
		case "uls":
		{
			View v = view(a[0]);
			@SuppressWarnings("unchecked") List<Map<String, Object>> list = (List<Map<String, Object>>) eval(a[1]);
			v.rows = list == null ? new ArrayList<>() : new ArrayList<>(list);
			v.rowLayout = str(eval(a[2])).replace(".iyu", "");
			for (Map<String, Object> row : v.rows)
				fire(v.owner.window, v.rowLayout, props(v.rowLayout), "loading", "st_vW", row);
			return null;
		}
		case "ulag": return set(a[2], ((Map<?, ?>) eval(a[0])).get(str(eval(a[1]))));
		case "hs": return set(a[a.length - 1], http(str(eval(a[0])), str(eval(a[1])), null, a.length > 4));
		case "huf": return set(a[4], http(str(eval(a[0])), str(eval(a[1])), str(eval(a[2])), false));
		case "json": return set(a[a.length - 1], a.length == 2 ? parseJson(eval(a[0])) : json(eval(a[0]), str(eval(a[1])), a.length > 3 ? eval(a[2]) : null));
		case "fe": return set(a[1], Files.exists(path(str(eval(a[0])))));
		case "fr":
			try
			{
				return set(a[1], Files.readString(path(str(eval(a[0]))), UTF_8));
			}
			catch (IOException e)
			{
				return set(a[1], null);
			}
		case "fw":
			try
			{
				Path p = path(str(eval(a[0])));
				Files.createDirectories(p.toAbsolutePath().getParent());
				return Files.writeString(p, str(eval(a[1])), UTF_8);
			}
			catch (IOException e)
			{
				return error("fw: " + e);
			}
		case "fl":
		{
			boolean dirs = truthy(eval(a[1]));
			File[] all = new File(str(eval(a[0]))).listFiles();
			return set(a[2], all == null ? new String[0] : Arrays.stream(all).filter(x -> x.isDirectory() == dirs).map(File::getName).sorted().toArray(String[]::new));
		}
		case "fdir": return set(a[1], new File(str(eval(a[0]))).getAbsolutePath());
		case "tw": return say("toast: " + str(eval(a[0])));
		case "sxb": return say("clipboard: " + str(eval(a[0])));
		case "hws": return say("browser: " + str(eval(a[0])));
		case "utw":
			dialog = new Object[] { str(eval(a[1])) + " | " + str(eval(a[2])) + " [" + str(eval(a[3])) + "]", n.block, this };
			return say("dialog: " + dialog[0]);
		case "endutw": return dialog = null;
		case "syso": System.out.println(str(eval(a[0]))); return null;
		case "gvs":
		{
			if (a.length == 2)
				return set(a[1], view(a[0]));
			View box = (View) eval(a[0]);
			Matcher r = REF.matcher(a[1]);
			String layout = r.matches() ? r.group(1) : null, id = r.matches() ? r.group(2) : str(eval(a[1]));
			for (Layout l : box.layouts)
				if ((layout == null || l.name.equals(layout)) && l.views.containsKey(id))
					return set(a[2], l.views.get(id));
			return error("view " + a[1] + " is not in that container");
		}
		case "nvw":
		{
			if (a.length > 2)
				return set(a[4], new View("-1", "panel"));
			View at = view(a[1]);
			if (at != null)
				at.layouts = ((View) eval(a[0])).layouts;
			return null;
		}
		case "addv":
		{
			Object box = eval(a[0]);
			if (box instanceof View)
				for (String name2 : str(eval(a[1])).split("\\|"))
					((View) box).layouts.add(load(name2.replace(".iyu", ""), window));
			return null;
		}
		case "ngde": return set(a[2], str(eval(a[1])) + " r" + str(eval(a[0])));
		case "swh": return set(a[1], str(eval(a[0])).equals("h") ? 1920 : 1080);
		case "sbp": return set(a[1], eval(a[0]));
		case "dht":
		case "dhs":
		{
			Map<String, Object> anim = new ConcurrentHashMap<>();
			anim.put("kind", name);
			return set(a[0], anim);
		}
		case "dh":
		{
			@SuppressWarnings("unchecked") Map<String, Object> anim = (Map<String, Object>) eval(a[0]);
			return anim.put(str(eval(a[1])), eval(a[2]));
		}
		case "dhon": run(n.block, null); return null;
		case "uycl":
		case "lan": return null;
		case "cls": return set(a[1], type(eval(a[0])));
		case "java":
		{
			String full = str(eval(a[2]));
			int d = full.lastIndexOf('.');
			return set(a[0], invoke(eval(a[1]), full.substring(0, d), full.substring(d + 1), a, 3, n.block));
		}
		case "javax": return set(a[0], invoke(eval(a[1]), eval(a[2]), str(eval(a[3])), a, 4, n.block));
		case "javags":
		{
			Object obj = a.length > 3 ? eval(a[1]) : null;
			Class<?> c = type(eval(a[a.length - 2]));
			String f = str(eval(a[a.length - 1]));
			try
			{
				Field fd = c.getField(f.substring(f.lastIndexOf('.') + 1));
				return set(a[0], Modifier.isStatic(fd.getModifiers()) ? fd.get(null) : c.isInstance(obj) ? fd.get(obj) : null);
			}
			catch (ReflectiveOperationException | RuntimeException e)
			{
				return set(a[0], null);
			}
		}
		case "javanew":
		{
			Class<?> c = type(eval(a[1]));
			if (c == null)
				return set(a[0], new View("-1", "panel"));
			Class<?>[] ts = new Class<?>[(a.length - 2) / 2];
			Object[] vs = args(ts, a, 2, n.block);
			try
			{
				return set(a[0], c.getConstructor(ts).newInstance(vs));
			}
			catch (ReflectiveOperationException | RuntimeException e)
			{
				return set(a[0], new View("-1", "panel"));
			}
		}
		case "javacb":
		{
			Class<?> c = type(eval(a[1]));
			return set(a[0], c == null ? null : listener(c, n.block));
		}
		case "call":
		{
			String cm = str(eval(a[2]));
			Object[] vs = new Object[a.length - 3];
			for (int i = 0; i < vs.length; i++)
				vs[i] = eval(a[i + 3]);
			try
			{
				for (Method me : appClass(cm.substring(0, cm.lastIndexOf('.'))).getMethods())
					if (me.getName().equals(cm.substring(cm.lastIndexOf('.') + 1)) && me.getParameterCount() == vs.length)
						return set(a[0], me.invoke(null, vs));
			}
			catch (ReflectiveOperationException e)
			{
				return error("call " + cm + ": " + e.getCause());
			}
			return error("call: no " + cm);
		}
		case "w":
			while (truthy(eval(a[0])))
				run(n.block, null);
			return null;
		case "for_y":
		{
			Object arr = eval(a[1]);
			for (Object o : arr instanceof Object[] ? Arrays.asList((Object[]) arr) : arr instanceof Iterable ? (Iterable<?>) arr : List.of())
			{
				set(a[0], o);
				run(n.block, null);
			}
			return false;
		}
		case "t":
		{
			busy.incrementAndGet();
			Thread th = new Thread(() -> {
				try
				{
					run(n.block, null);
				}
				catch (RuntimeException e)
				{
					error(e.toString());
				}
				finally
				{
					busy.decrementAndGet();
				}
			});
			th.setDaemon(true);
			th.start();
			return null;
		}
		case "ufnsui":
			synchronized (LOCK)
			{
				run(n.block, null);
			}
			return null;
		case "stop":
			busy.decrementAndGet();
			try
			{
				Thread.sleep((long) num(eval(a[0])));
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
			finally
			{
				busy.incrementAndGet();
			}
			return null;
		case "uigo": open(str(eval(a[0])).replace(".iyu", "")); return null;
		case "end": close(window); return null;
		default: return error("unknown command " + name);
		}
	}

	// ---- expressions: "text", numbers, true/false/null, variables, + - / == > || and ? (contains)

	Object eval(String s)
	{
		int[] at = { 0 };
		return or(s.trim(), at);
	}

	Object or(String s, int[] at)
	{
		Object l = cmp(s, at);
		while (ahead(s, at, "||"))
		{
			Object r = cmp(s, at);
			l = truthy(l) || truthy(r);
		}
		return l;
	}

	Object cmp(String s, int[] at)
	{
		Object l = sum(s, at);
		while (true)
			if (ahead(s, at, "=="))
				l = same(l, sum(s, at));
			else if (ahead(s, at, ">"))
				l = num(l) > num(sum(s, at));
			else if (ahead(s, at, "?"))
				l = str(l).contains(str(sum(s, at)));
			else
				return l;
	}

	Object sum(String s, int[] at)
	{
		Object l = div(s, at);
		while (true)
			if (ahead(s, at, "+"))
			{
				Object r = div(s, at);
				l = l instanceof Number && r instanceof Number ? arith(l, r, num(l) + num(r)) : str(l) + str(r);
			}
			else if (ahead(s, at, "-"))
			{
				Object r = div(s, at);
				l = arith(l, r, num(l) - num(r));
			}
			else
				return l;
	}

	Object div(String s, int[] at)
	{
		Object l = prim(s, at);
		while (ahead(s, at, "/"))
			l = num(l) / num(prim(s, at));
		return l;
	}

	Object prim(String s, int[] at)
	{
		skip(s, at);
		int from = at[0];
		if (from >= s.length())
			return null;
		char c = s.charAt(from);
		if (c == '"')
		{
			at[0] = s.indexOf('"', from + 1) + 1;
			return s.substring(from + 1, at[0] - 1);
		}
		if (c == '(')
		{
			at[0]++;
			Object v = or(s, at);
			ahead(s, at, ")");
			return v;
		}
		at[0]++;
		while (at[0] < s.length() && (Character.isLetterOrDigit(s.charAt(at[0])) || "_.$".indexOf(s.charAt(at[0])) >= 0))
			at[0]++;
		String w = s.substring(from, at[0]);
		if (c == '-' || Character.isDigit(c))
			return w.contains(".") ? (Object) Double.parseDouble(w) : (Object) Long.parseLong(w);
		return w.equals("true") ? Boolean.TRUE : w.equals("false") ? Boolean.FALSE : w.equals("null") ? null : get(w);
	}

	static void skip(String s, int[] at)
	{
		while (at[0] < s.length() && s.charAt(at[0]) == ' ')
			at[0]++;
	}

	static boolean ahead(String s, int[] at, String op)
	{
		skip(s, at);
		if (!s.startsWith(op, at[0]))
			return false;
		at[0] += op.length();
		return true;
	}

	static Object arith(Object l, Object r, double v)
	{
		return l instanceof Double || r instanceof Double ? (Object) v : (Object) (long) v;
	}

	static boolean same(Object l, Object r)
	{
		if (l == null || r == null)
			return l == r;
		if (l instanceof Number || r instanceof Number)
			return num(l) == num(r);
		return str(l).equals(str(r));
	}

	static boolean truthy(Object o)
	{
		return Boolean.TRUE.equals(o);
	}

	static double num(Object o)
	{
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		try
		{
			return Double.parseDouble(str(o).trim());
		}
		catch (NumberFormatException e)
		{
			return Double.NaN;
		}
	}

	public static String str(Object o)
	{
		if (o instanceof Double || o instanceof Float)
			return BigDecimal.valueOf(((Number) o).doubleValue()).stripTrailingZeros().toPlainString();
		return o == null ? "" : o.toString();
	}

	Object get(String name)
	{
		if (name.startsWith("sss."))
			return sss.get(name.substring(4));
		if (name.startsWith("ss."))
			return window.ss.get(name.substring(3));
		return vars.get(name);
	}

	Object set(String name, Object v)
	{
		Map<String, Object> map = name.startsWith("sss.") ? sss : name.startsWith("ss.") ? window.ss : vars;
		String key = map == vars ? name : name.substring(name.indexOf('.') + 1);
		if (name.equals("null"))
			return v;
		if (v == null)
			map.remove(key);
		else
			map.put(key, v);
		return v;
	}

	// ---- views, layouts and windows

	static final Pattern REF = Pattern.compile("([^\\s.\"]+)\\.(-?\\d+)");

	View view(String e)
	{
		Matcher m = REF.matcher(e.trim());
		if (m.matches() && !m.group(1).matches("ss|sss"))
			return find(loaded.get(m.group(1)), m.group(2), e);
		Object o = eval(e);
		return o instanceof Number ? find(window.layout, str(o), e) : o instanceof View ? (View) o : null;
	}

	static View find(Layout l, String id, String ref)
	{
		View v = l == null ? null : l.views.get(id);
		if (v == null)
			error("view " + ref + " is not declared in its layout");
		return v;
	}

	static Properties props(String name)
	{
		Properties p = new Properties();
		try (InputStream in = Aid_YuCodeX.class.getResourceAsStream("/" + name + ".iyu"))
		{
			p.load(new InputStreamReader(in, UTF_8));
		}
		catch (IOException | NullPointerException e)
		{
			error("no layout " + name + ".iyu");
		}
		return p;
	}

	static Layout load(String name, Window w)
	{
		Layout l = new Layout(name, w);
		for (String k : new TreeSet<>(l.p.stringPropertyNames()))
			if (k.matches("-?\\d+"))
			{
				View v = new View(k, l.p.getProperty(k));
				v.owner = l;
				l.views.put(k, v);
			}
		for (String k : l.p.stringPropertyNames())
		{
			String[] ka = k.split("\\.", 2);
			if (ka.length == 2 && l.views.containsKey(ka[0]) && !ka[1].matches("click|refresh"))
				l.views.get(ka[0]).attrs.put(ka[1], l.p.getProperty(k));
		}
		loaded.put(name, l);
		w.shown.put(name, l);
		if (w.layout == null)
			w.layout = l;
		fire(l, "loading");
		fire(l, "loadcomplete");
		return l;
	}

	static boolean fire(Layout l, String key, Object... locals)
	{
		return fire(l.window, l.name, l.p, key, locals);
	}

	/** Runs the handler that the layout binds to key, in a fresh Aid_YuCodeX; false when none is bound. */
	static boolean fire(Window w, String cls, Properties p, String key, Object... locals)
	{
		String method = p.getProperty(key);
		if (method == null)
			return false;
		Aid_YuCodeX ui = new Aid_YuCodeX(w);
		for (int i = 0; i < locals.length; i += 2)
			ui.set((String) locals[i], locals[i + 1]);
		synchronized (LOCK)
		{
			callApp(cls, method, ui);
		}
		return true;
	}

	static Class<?> appClass(String name) throws ClassNotFoundException
	{
		return Class.forName(com.synero.zl.IConfig.packageName() + "." + name);
	}

	static void callApp(String cls, String method, Aid_YuCodeX ui)
	{
		try
		{
			Class<?> c = appClass(cls);
			c.getMethod(method, Aid_YuCodeX.class).invoke(c.getConstructor().newInstance(), ui);
		}
		catch (InvocationTargetException e)
		{
			error(cls + "." + method + ": " + e.getCause());
		}
		catch (ReflectiveOperationException e)
		{
			error("no method " + cls + "." + method);
		}
	}

	static void open(String name)
	{
		synchronized (LOCK)
		{
			Window w = new Window();
			windows.add(w);
			load(name, w);
		}
	}

	static void close(Window w)
	{
		synchronized (LOCK)
		{
			boolean wasTop = top() == w;
			windows.remove(w);
			if (wasTop && top() != null)
				fire(top().layout, "restart");
		}
	}

	public static Window top()
	{
		return windows.isEmpty() ? null : windows.get(windows.size() - 1);
	}

	/** View ID of the layout NAME loaded last, as "NAME.ID". */
	public static View viewOf(String ref)
	{
		String[] r = ref.split("\\.", 2);
		return find(loaded.get(r[0]), r[1], ref);
	}

	static Object say(String line)
	{
		System.out.println(line);
		said.add(line);
		return null;
	}

	static Object error(String line)
	{
		return say("error: " + line);
	}

	// ---- files, network, JSON and reflection

	static Path path(String p)
	{
		return p.startsWith("$") ? Paths.get(System.getProperty("iapp.data", "data"), p.substring(1)) : Paths.get(p);
	}

	static String http(String url, String post, String file, boolean keep)
	{
		try
		{
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setDoOutput(true);
			if (keep && cookie != null)
				c.setRequestProperty("Cookie", cookie);
			String b = "----iapp" + System.nanoTime();
			c.setRequestProperty("Content-Type", file == null ? "application/x-www-form-urlencoded" : "multipart/form-data; boundary=" + b);
			try (OutputStream out = c.getOutputStream())
			{
				if (file == null)
					out.write(post.getBytes(UTF_8));
				else
				{
					for (String kv : post.split("&"))
						out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + kv.substring(0, kv.indexOf('=')) + "\"\r\n\r\n" + kv.substring(kv.indexOf('=') + 1) + "\r\n").getBytes(UTF_8));
					out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + new File(file).getName() + "\"\r\n\r\n").getBytes(UTF_8));
					out.write(Files.readAllBytes(Paths.get(file)));
					out.write(("\r\n--" + b + "--\r\n").getBytes(UTF_8));
				}
			}
			String set = c.getHeaderField("Set-Cookie");
			if (keep && set != null)
				cookie = set.split(";")[0];
			try (InputStream in = c.getInputStream())
			{
				return new String(in.readAllBytes(), UTF_8);
			}
		}
		catch (IOException e)
		{
			System.err.println("hs " + url + ": " + e);
			return null;
		}
	}

	static Object parseJson(Object text)
	{
		try
		{
			return str(text).trim().startsWith("[") ? new JSONArray(str(text)) : new JSONObject(str(text));
		}
		catch (JSONException e)
		{
			return null;
		}
	}

	static Object json(Object o, String op, Object key)
	{
		Object v = op.equals("size") && o instanceof JSONArray ? ((JSONArray) o).length()
			: op.equals("data") && o instanceof JSONArray ? ((JSONArray) o).opt((int) num(key))
			: op.equals("get") && o instanceof JSONObject ? ((JSONObject) o).opt(str(key)) : null;
		return v == JSONObject.NULL ? "null" : v;
	}

	static Class<?> type(Object t)
	{
		if (t instanceof Class || t == null)
			return (Class<?>) t;
		String n = str(t).replaceFirst("^\\.", "");
		switch (n)
		{
		case "int": return int.class;
		case "boolean": return boolean.class;
		case "String": return String.class;
		case "byte[]": return byte[].class;
		case "Context": n = "android.content.Context";
		}
		try
		{
			return Class.forName(n, false, Aid_YuCodeX.class.getClassLoader());
		}
		catch (ClassNotFoundException | LinkageError e)
		{
			return null;
		}
	}

	Object[] args(Class<?>[] ts, String[] a, int from, List<Node> block)
	{
		Object[] vs = new Object[ts.length];
		for (int i = 0; i < ts.length; i++)
		{
			ts[i] = type(eval(a[from + 2 * i]));
			Object v = eval(a[from + 2 * i + 1]);
			vs[i] = ts[i] == int.class ? (Object) (int) num(v) : ts[i] == boolean.class ? (Object) truthy(v)
				: ts[i] != null && ts[i].isInterface() && block != null ? listener(ts[i], block) : v;
		}
		return vs;
	}

	/** A call on null, on a model object (but a web view's postUrl) or on a class that is not here does nothing and gives null. */
	Object invoke(Object obj, Object cls, String method, String[] a, int from, List<Node> block)
	{
		Class<?> c = type(cls);
		Class<?>[] ts = new Class<?>[(a.length - from) / 2];
		Object[] vs = args(ts, a, from, block);
		// Android's WebView.postUrl loads the page by a POST of the given bytes. Here a model view
		// only keeps the url and the body, decoded as UTF-8, in its url and post attributes, and
		// nothing is sent.
		if (obj instanceof View && method.equals("postUrl"))
		{
			((View) obj).attrs.put("url", vs[0]);
			return ((View) obj).attrs.put("post", new String((byte[]) vs[1], UTF_8));
		}
		if (c == null || Arrays.asList(ts).contains(null))
			return null;
		try
		{
			Method m = c.getMethod(method, ts);
			boolean statik = Modifier.isStatic(m.getModifiers());
			return statik || c.isInstance(obj) ? m.invoke(statik ? null : obj, vs) : null;
		}
		catch (NoSuchMethodException e)
		{
			return null;
		}
		catch (ReflectiveOperationException e)
		{
			return error(method + ": " + e.getCause());
		}
	}

	Object listener(Class<?> c, List<Node> block)
	{
		return java.lang.reflect.Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] { c }, (p, m, args) -> {
			if (m.getDeclaringClass() == Object.class)
				return m.invoke(block, args);
			synchronized (LOCK)
			{
				vars.put("st_mD", m);
				run(block, null);
			}
			return null;
		});
	}

	// ---- the host: typed commands

	/** Starts the app afresh at the window NAME and waits until its threads are idle. */
	public static void start(String name)
	{
		windows.clear();
		loaded.clear();
		sss.clear();
		said.clear();
		dialog = null;
		cookie = null;
		open(name);
		idle();
	}

	/** Runs one typed command under the lock, then waits until the threads it started are idle. */
	public static void cmd(String line)
	{
		String[] w = line.trim().split(" +", 3);
		synchronized (LOCK)
		{
			Window t = top();
			View v = w.length > 1 && w[1].contains(".") ? viewOf(w[1]) : null;
			Layout l = v == null ? loaded.get(w.length > 1 ? w[1] : "") : v.owner;
			if (l != null && l.window != t)
				w[0] = "not on top: " + w[1];
			switch (w[0])
			{
			case "click":
				if (!fire(l, v == null ? "click" : v.id + ".click"))
					error(w[1] + " has no click");
				break;
			case "type": v.attrs.put("text", w.length > 2 ? w[2] : ""); break;
			case "refresh": fire(l, v.id + ".refresh"); break;
			case "row":
			{
				String[] nk = (w.length > 2 ? w[2] : "0").split(" ");
				Properties p = props(v.rowLayout);
				if (nk.length > 1 && !p.containsKey(nk[1]))
					error("view " + nk[1] + " is not declared in " + v.rowLayout);
				else
					fire(v.owner.window, v.rowLayout, p, nk.length > 1 ? nk[1] + ".click" : "click", "st_vW", v.rows.get(Integer.parseInt(nk[0])));
				break;
			}
			case "key":
				if (!fire(t.layout, "downkey", "st_kC", Long.parseLong(w[1])) && w[1].equals("4"))
					close(t);
				break;
			case "ok":
				Object[] d = dialog;
				dialog = null;
				if (d != null)
					((Aid_YuCodeX) d[2]).run((List<Node>) d[1], null);
				break;
			case "result":
				Intent it = new Intent().setData(Uri.fromFile(new File(w[2])));
				fire(t.layout, "onactivityresult", "st_lC", Activity.RESULT_OK, "st_sC", Long.parseLong(w[1]), "st_iT", it);
				break;
			case "show": System.out.print(show()); break;
			default: error(w[0] + " (commands: click, type, refresh, row, key, ok, result, show)");
			}
		}
		idle();
	}

	/** Waits until every t() thread has finished or sleeps in stop(). */
	static void idle()
	{
		for (long end = System.currentTimeMillis() + 20000; busy.get() > 0 && System.currentTimeMillis() < end;)
			try
			{
				Thread.sleep(5);
			}
			catch (InterruptedException e)
			{
				return;
			}
	}

	/** The top window: its layouts' views and values, list rows, and the dialog. */
	public static String show()
	{
		StringBuilder b = new StringBuilder("window " + top().layout.name + " (" + windows.size() + " open)\n");
		for (Layout l : top().shown.values())
			for (View v : l.views.values())
			{
				b.append("  ").append(l.name).append('.').append(v.id).append(' ').append(v.kind).append(' ').append(v.attrs).append('\n');
				for (int i = 0; i < v.rows.size(); i++)
					b.append("    row ").append(i).append(' ').append(v.rows.get(i)).append('\n');
			}
		return b.append(dialog == null ? "" : "  dialog: " + dialog[0] + "\n").toString();
	}

	public static void main(String[] args) throws IOException
	{
		open(args.length > 0 ? args[0] : "mian");
		idle();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
		for (String line; (line = in.readLine()) != null;)
			if (!line.isBlank())
				try
				{
					cmd(line);
				}
				catch (RuntimeException e)
				{
					error(line + ": " + e);
				}
		System.exit(0);
	}
}
