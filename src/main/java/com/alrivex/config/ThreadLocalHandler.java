/*
 * Stores each incoming request in ThreadLocalKit for the current thread, then passes the call down
 * the handler chain unchanged.
 */
package com.alrivex.config;

import com.alrivex.kit.ThreadLocalKit;
import com.jfinal.handler.Handler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 把当前请求放入ThreadLocalKit；jsp在handler返回后才渲染，所以这里不清除
 */
public class ThreadLocalHandler extends Handler {

	@Override
	public void handle(String target, HttpServletRequest request, HttpServletResponse response, boolean[] isHandled) {
		// Set before next.handle, so everything further down this thread can reach the session.
		ThreadLocalKit.setRequest(request);
		next.handle(target, request, response, isHandled);
	}
}
