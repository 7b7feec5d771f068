/*
 * Base class for tests that run a tag against Spring mock servlet objects and return the HTML it
 * wrote. A tag can be placed under a FormTag that is never rendered, which supplies its command
 * and prefix. Tag bodies are stubbed with fixed HTML, and map builds commands and items from
 * key/value pairs.
 */
package com.alrivex;

import com.alrivex.config.AppConfig;
import com.alrivex.tag.form.FormTag;
import com.jfinal.config.Plugins;
import com.jfinal.plugin.IPlugin;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.tagext.JspFragment;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/** Drives tags as the JSP container does and returns the HTML they write. */
public abstract class TagTests {

	/**
	 * JUnit creates a new instance for each test method, so each test gets its own request and
	 * session.
	 */
	protected final MockHttpServletRequest request = new MockHttpServletRequest();

	/** Starts the database plugins as the web app's own config adds them. */
	protected static void startPlugins() {
		Plugins plugins = new Plugins();
		new AppConfig().configPlugin(plugins);
		// Plugins start in list order, so the pool is running before ActiveRecord needs it.
		for (IPlugin plugin : plugins.getPluginList()) plugin.start();
	}

	protected String render(SimpleTagSupport tag, Object command, String prefix) throws Exception {
		FormTag form = new FormTag();
		form.setCommand(command);
		form.setPrefix(prefix);
		tag.setParent(form);
		return render(tag);
	}

	protected String render(SimpleTagSupport tag) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// Set before anything is written, so the Chinese text survives the trip through
		// getContentAsString.
		response.setCharacterEncoding("UTF-8");
		tag.setJspContext(new MockPageContext(new MockServletContext(), request, response));
		tag.doTag();
		return response.getContentAsString();
	}

	protected static JspFragment body(final String html) {
		return new JspFragment() {
			public void invoke(Writer out) throws java.io.IOException { out.write(html); }
			public JspContext getJspContext() { return null; }
		};
	}

	protected static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Arguments alternate key, then value. Keys must be Strings, and a later duplicate key
		// replaces the earlier one.
		for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}
}
