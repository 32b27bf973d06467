/*
 * Envelope that Gson fills from a list reply; the ResultType beside it tells whether the load
 * worked.
 */
package tsou.lib.bean;

import java.util.List;

/** One list that the server answered. */
public class AsyncResult<T> {

	public enum ResultType {
		SUCCESS, FAIL
	}

	public List<T> list;
	public String msg;
}
