/*
 * Exposes one shared p_2 instance, built with 4, as an interface constant.
 */
package concurrency;

import app.ads2.p_2;

public interface Observer {

	public static p_2 sharedPool = new p_2(4);
}
