/*
 * Keeps one request per thread and hands out that request's session.
 */
package com.alrivex.kit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ThreadLocalKit {

	private static final ThreadLocal<HttpServletRequest> request = new ThreadLocal<HttpServletRequest>();
	
	public static void setRequest(HttpServletRequest req) {
		request.set(req);
	}
	
	public static HttpSession getSession() {
		// Throws NullPointerException on a thread where setRequest was never called. getSession()
		// creates a session when none exists yet.
		return request.get().getSession();
	}
}
