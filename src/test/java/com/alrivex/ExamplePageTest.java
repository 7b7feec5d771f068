/*
 * Boots Jetty on the loopback address, serving the web app from src/main/webapp at the root. It
 * fetches index.jsp over HTTP and checks that the page holds each tag's markup, with bound values
 * and options that come from the database.
 */
package com.alrivex;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/** Serves src/main/webapp as the start command does and reads the example page. */
public class ExamplePageTest {

	@Test
	public void examplePageShowsEveryTag() throws Exception {
		Server server = new Server();
		// No port is set, so the connector binds a free one; getLocalPort reads it back once the
		// server has started.
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		server.setHandler(new WebAppContext("src/main/webapp", "/"));
		server.start();
		String html;
		try (InputStream in = new URL("http://127.0.0.1:" + connector.getLocalPort() + "/index.jsp").openStream()) {
			// The \A delimiter makes next() return the whole response body as one string.
			html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			// Stopping the server in finally releases the port even when the fetch throws.
			server.stop();
		}
		// Fragments must match exactly, whitespace included. The last one expects the export
		// button's trailing \r\n, followed by the page's own newline, just before </form>.
		String[] expected = {
			"<input type=\"text\" id=\"keyword\" name=\"keyword\" value=\"\"><div class=\"search-item\">",
			"<form method=\"post\" action=\"save\">\n<table cellpadding=\"5\" style=\"width:971px;\" class=\"jr-form-1000-2\">",
			"<input type=\"text\" id=\"title\" name=\"user.title\" value=\"&lt;示例&gt;\">",
			"<input type=\"hidden\" id=\"token\" name=\"user.token\" value=\"t-1\">",
			"<input type=\"file\" id=\"attachment\" name=\"user.attachment\" value=\"\">",
			"id=\"logo\" name=\"user.logo\" src=\"/resources/images/logo.png\">",
			"<input type=\"checkbox\" id=\"agree\" name=\"user.agree\" checked=\"checked\" value=\"1\"><label for=\"agree\">同意</label>",
			"<input type=\"checkbox\" id=\"hobbies3\" name=\"user.hobbies\" checked=\"checked\" value=\"3\"><label for=\"hobbies3\">旅行</label>",
			"<input type=\"radio\" id=\"sexm\" name=\"user.sex\" checked=\"checked\" value=\"m\"><label for=\"sexm\">男</label>",
			"<input type=\"radio\" id=\"level2\" name=\"user.level\" checked=\"checked\" value=\"2\"><label for=\"level2\">中级</label>",
			"<option value=\"1\" selected=\"selected\">广东省</option>",
			"<option value=\"11\" selected=\"selected\">广州市</option>",
			"<option value=\"111\">天河区</option>",
			"<input type=\"file\" id=\"upload_for_photo\"",
			"iconCls=\"icon-upload\" style=\"vertical-align:1px;margin-top:4px;width:56px;\" data-id=\"photo\">上传</a>",
			"iconCls=\"icon-cancel\">关闭</a>",
			"iconCls=\"icon-print\">导出</a>\r\n\n</form>"};
		for (String part : expected) assertTrue(part + " in " + html, html.contains(part));
		assertTrue(html, !html.contains("删除"));
	}
}
