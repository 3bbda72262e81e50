/*
 * Stand-in for NoHttp's request methods (not served by any registry).
 */
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    /**
     * Only GET and POST; real NoHttp has more.
     */
    GET, POST
}
