/*
 * Sets UTF-8 as the encoding of every request before passing it down the chain; the init and
 * destroy hooks do nothing.
 */
package asit.not.web;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Reads the posted forms, which the pages send in UTF-8, as UTF-8.
 */
public class EncodingFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		// This only has an effect if nothing has read parameters or the body before, so the filter
		// has to come early in the chain.
		request.setCharacterEncoding("UTF-8");
		chain.doFilter(request, response);
	}

	public void destroy() {
	}
}
