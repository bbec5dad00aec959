// Stand-in server: routes a method and a path pattern to a handler. In a pattern "{}" matches one
// path segment, handed to the handler as req.arg(0), req.arg(1)... Area files add their routes in
// a static register(Router) called by StubServer.
package stubserver;

import java.util.ArrayList;
import java.util.List;

final class Router {

    /** Answers the reply's data (null for none), or throws StubServer.Fail. */
    interface Handler {
        Object handle(Req req);
    }

    static final class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** A route for a signed-in user (req.user set). */
    void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A route that needs no token. */
    void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** The first route matching the request; its "{}" segments go into req.args. */
    Route find(Req req) {
        String[] segments = req.path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(req.method) || route.segments.length != segments.length) {
                continue;
            }
            List<String> args = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < segments.length && match; i++) {
                if (route.segments[i].equals("{}")) {
                    args.add(segments[i]);
                } else {
                    match = route.segments[i].equals(segments[i]);
                }
            }
            if (match) {
                req.args.addAll(args);
                return route;
            }
        }
        return null;
    }
}
